/*
 * Binds the widgets of the default toolbar layout to typed fields so callers reach them without
 * their own ID lookups. inflate adds the layout's contents directly to a supplied parent and then
 * calls bind on that parent, so the parent becomes the binding's root. bind resolves fifteen child
 * IDs in a fixed order. It either builds an instance holding all of them or throws, naming the
 * first ID it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

/**
 * Instances exist only through bind, so every public field refers to a view that was present at
 * binding time, and the final fields never change afterwards.
 */
public final class ViewToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView contextMenu;

  @NonNull
  public final LinearLayout customView;

  @NonNull
  public final ImageView hideSearch;

  @NonNull
  public final FrameLayout mainButtonContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final EditText searchEditor;

  @NonNull
  public final Space spaceMargin;

  /**
   * Typed as a plain View, so the element with this ID may be of any view class; the other lookups
   * are assigned to their declared widget types.
   */
  @NonNull
  public final View statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after confirming each view exists, can call it; the arguments
   * follow the order of the lookups in bind.
   */
  private ViewToolbarDefaultBinding(@NonNull View rootView, @NonNull TextView age,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView close,
      @NonNull ImageView contextMenu, @NonNull LinearLayout customView,
      @NonNull ImageView hideSearch, @NonNull FrameLayout mainButtonContainer,
      @NonNull TextView name, @NonNull ImageView photo, @NonNull FrameLayout photoLayout,
      @NonNull EditText searchEditor, @NonNull Space spaceMargin, @NonNull View statusIcon,
      @NonNull TextView statusText, @NonNull TextView title) {
    this.rootView = rootView;
    this.age = age;
    this.buttonContainer = buttonContainer;
    this.close = close;
    this.contextMenu = contextMenu;
    this.customView = customView;
    this.hideSearch = hideSearch;
    this.mainButtonContainer = mainButtonContainer;
    this.name = name;
    this.photo = photo;
    this.photoLayout = photoLayout;
    this.searchEditor = searchEditor;
    this.spaceMargin = spaceMargin;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For bindings made by inflate this is the parent that was passed in, because the layout's
    // contents are added to that parent.
    return rootView;
  }

  @NonNull
  public static ViewToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    parent = Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so they
    // become its children rather than a separate tree.
    inflater.inflate(R.layout.view_toolbar_default, parent);
    // Binding parent rather than the inflate result lets the lookups reach the newly attached
    // children.
    return bind(parent);
  }

  @NonNull
  public static ViewToolbarDefaultBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and reaching its end means every view
    // was found. Example: if age and button_container are found but close is not, id is left as
    // R.id.close, the error names close, and later IDs are never checked.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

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

      id = R.id.custom_view;
      LinearLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.hide_search;
      ImageView hideSearch = ViewBindings.findChildViewById(rootView, id);
      if (hideSearch == null) {
        break missingId;
      }

      id = R.id.main_button_container;
      FrameLayout mainButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.search_editor;
      EditText searchEditor = ViewBindings.findChildViewById(rootView, id);
      if (searchEditor == null) {
        break missingId;
      }

      id = R.id.space_margin;
      Space spaceMargin = ViewBindings.findChildViewById(rootView, id);
      if (spaceMargin == null) {
        break missingId;
      }

      id = R.id.status_icon;
      View statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewToolbarDefaultBinding(rootView, age, buttonContainer, close, contextMenu,
          customView, hideSearch, mainButtonContainer, name, photo, photoLayout, searchEditor,
          spaceMargin, statusIcon, statusText, title);
    }
    // Turns the numeric ID into its full resource name for the message; this runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at once instead of leaving null in a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
