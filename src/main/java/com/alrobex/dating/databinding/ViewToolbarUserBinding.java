/*
 * Binds the user toolbar layout's four widgets to typed fields. inflate adds the layout's contents
 * to the given parent and binds that parent, which becomes the root. bind looks up
 * button_container, close, context_menu and main_button_container in that order and throws on the
 * first one absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class ViewToolbarUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView contextMenu;

  @NonNull
  public final FrameLayout mainButtonContainer;

  private ViewToolbarUserBinding(@NonNull View rootView, @NonNull LinearLayout buttonContainer,
      @NonNull ImageView close, @NonNull ImageView contextMenu,
      @NonNull FrameLayout mainButtonContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.close = close;
    this.contextMenu = contextMenu;
    this.mainButtonContainer = mainButtonContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    parent = Objects.requireNonNull(parent, "parent");
    // With a non-null parent the inflated views are attached to it, which is why bind is called on
    // parent afterwards.
    inflater.inflate(R.layout.view_toolbar_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToolbarUserBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out on the first null lookup, leaving id on that missing view. For example, a layout
    // lacking context_menu yields an error naming context_menu after button_container and close
    // were found.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.context_menu;
      ImageView contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.main_button_container;
      FrameLayout mainButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonContainer == null) {
        break missingId;
      }

      return new ViewToolbarUserBinding(rootView, buttonContainer, close, contextMenu,
          mainButtonContainer);
    }
    // Only reached after a break; converts the failing ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
