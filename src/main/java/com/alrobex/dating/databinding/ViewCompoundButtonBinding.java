/*
 * Binds a compound button layout made of a container, an image, and a text layout holding a title
 * and subtitle. inflate attaches the layout to the caller's parent and binds the parent as the
 * root, so getRoot hands back the parent. bind checks the five children in alphabetical order of
 * their ids and throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ViewCompoundButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, so every instance has passed the child lookups.
   */
  private ViewCompoundButtonBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull LinearLayout textLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate is used here. bind(parent) then works because the new views now sit
    // beneath parent.
    inflater.inflate(R.layout.view_compound_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCompoundButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // subtitle is looked up before text_layout and title. If several views are missing, the
      // message names subtitle rather than title.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. subtitle and title are both
      // TextViews, so swapping them would compile without any error.
      return new ViewCompoundButtonBinding(rootView, container, image, subtitle, textLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
