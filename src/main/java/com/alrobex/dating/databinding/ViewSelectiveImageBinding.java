/*
 * Binds a selectable image layout that is inflated into a caller-supplied parent, with two frame
 * layouts, two square image views and a title text view. inflate attaches the layout's views to
 * the parent and binds that parent, so it becomes the root. bind requires all five children,
 * checks them in a fixed order, and throws with the resource name of the first one that is absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareImageView;

import java.util.Objects;

public final class ViewSelectiveImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout imageCheckerContainer;

  /**
   * The found view is cast to SquareImageView on assignment, so a plain ImageView under this id
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SquareImageView imageIconColored;

  @NonNull
  public final SquareImageView imageIconSelected;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final FrameLayout imageTitleContainer;

  private ViewSelectiveImageBinding(@NonNull View rootView,
      @NonNull FrameLayout imageCheckerContainer, @NonNull SquareImageView imageIconColored,
      @NonNull SquareImageView imageIconSelected, @NonNull TextView imageTitle,
      @NonNull FrameLayout imageTitleContainer) {
    this.rootView = rootView;
    this.imageCheckerContainer = imageCheckerContainer;
    this.imageIconColored = imageIconColored;
    this.imageIconSelected = imageIconSelected;
    this.imageTitle = imageTitle;
    this.imageTitleContainer = imageTitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the views to parent, which is then the view bind searches and keeps as root.
    inflater.inflate(R.layout.view_selective_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectiveImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break carries the failing id out. If
    // image_icon_selected is missing, the message names it, and image_title and
    // image_title_container are not searched.
    missingId: {
      id = R.id.image_checker_container;
      FrameLayout imageCheckerContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckerContainer == null) {
        break missingId;
      }

      id = R.id.image_icon_colored;
      SquareImageView imageIconColored = ViewBindings.findChildViewById(rootView, id);
      if (imageIconColored == null) {
        break missingId;
      }

      id = R.id.image_icon_selected;
      SquareImageView imageIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageIconSelected == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_title_container;
      FrameLayout imageTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleContainer == null) {
        break missingId;
      }

      return new ViewSelectiveImageBinding(rootView, imageCheckerContainer, imageIconColored,
          imageIconSelected, imageTitle, imageTitleContainer);
    }
    // Reached only via a break, and converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
