/*
 * Holds typed references to the views of the fragment_add_photos layout, whose root must be a
 * ConstraintLayout. Callers use inflate, which inflates the layout and passes its root to bind, or
 * call bind directly on a root that is already inflated. bind looks up all eighteen child views by
 * id in a fixed order. It either builds an instance that holds them all or throws a
 * NullPointerException naming the first id it could not find. The constructor is private and only
 * bind calls it, so every field of an instance is non-null.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.PointIndicator;

public final class FragmentAddPhotosBinding implements ViewBinding {
  /**
   * The layout root is kept private, so callers reach it only through getRoot from the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references, and those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group hasNotPhotosGroup;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final ImageView noImageLabel;

  @NonNull
  public final TextView noText;

  @NonNull
  public final PointIndicator pointIndicator;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton selectFromPhoneBtn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final MaterialButton takePhotoBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView yes1Image;

  @NonNull
  public final ImageView yes1ImageLabel;

  @NonNull
  public final TextView yes1Text;

  @NonNull
  public final ImageView yes2Image;

  @NonNull
  public final ImageView yes2ImageLabel;

  @NonNull
  public final TextView yes2Text;

  private FragmentAddPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton continueBtn, @NonNull Group hasNotPhotosGroup,
      @NonNull ImageView noImage, @NonNull ImageView noImageLabel, @NonNull TextView noText,
      @NonNull PointIndicator pointIndicator, @NonNull RecyclerView recycler,
      @NonNull MaterialButton selectFromPhoneBtn, @NonNull TextView skip,
      @NonNull MaterialButton takePhotoBtn, @NonNull TextView title, @NonNull ImageView yes1Image,
      @NonNull ImageView yes1ImageLabel, @NonNull TextView yes1Text, @NonNull ImageView yes2Image,
      @NonNull ImageView yes2ImageLabel, @NonNull TextView yes2Text) {
    this.rootView = rootView;
    this.body = body;
    this.continueBtn = continueBtn;
    this.hasNotPhotosGroup = hasNotPhotosGroup;
    this.noImage = noImage;
    this.noImageLabel = noImageLabel;
    this.noText = noText;
    this.pointIndicator = pointIndicator;
    this.recycler = recycler;
    this.selectFromPhoneBtn = selectFromPhoneBtn;
    this.skip = skip;
    this.takePhotoBtn = takePhotoBtn;
    this.title = title;
    this.yes1Image = yes1Image;
    this.yes1ImageLabel = yes1ImageLabel;
    this.yes1Text = yes1Text;
    this.yes2Image = yes2Image;
    this.yes2ImageLabel = yes2ImageLabel;
    this.yes2Text = yes2Text;
  }

  /**
   * Returns the same root that was handed to bind, typed as ConstraintLayout rather than View
   * through a covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentAddPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is non-null, the root still gets layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_add_photos, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Attaching only after inflation keeps root as the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all eighteen ids. The root itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentAddPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared exit. Each step stores its id before the lookup and
    // breaks out on null, so after the block id names the missing view. For example, if noText is
    // absent, the first five lookups succeed, id is left at R.id.noText, and the message reports
    // that name. Lookups stop at the first gap, so only one missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.hasNotPhotosGroup;
      Group hasNotPhotosGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasNotPhotosGroup == null) {
        break missingId;
      }

      id = R.id.noImage;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.noImageLabel;
      ImageView noImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (noImageLabel == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.pointIndicator;
      PointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectFromPhoneBtn;
      MaterialButton selectFromPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFromPhoneBtn == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      MaterialButton takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes1Image;
      ImageView yes1Image = ViewBindings.findChildViewById(rootView, id);
      if (yes1Image == null) {
        break missingId;
      }

      id = R.id.yes1ImageLabel;
      ImageView yes1ImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (yes1ImageLabel == null) {
        break missingId;
      }

      id = R.id.yes1Text;
      TextView yes1Text = ViewBindings.findChildViewById(rootView, id);
      if (yes1Text == null) {
        break missingId;
      }

      id = R.id.yes2Image;
      ImageView yes2Image = ViewBindings.findChildViewById(rootView, id);
      if (yes2Image == null) {
        break missingId;
      }

      id = R.id.yes2ImageLabel;
      ImageView yes2ImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (yes2ImageLabel == null) {
        break missingId;
      }

      id = R.id.yes2Text;
      TextView yes2Text = ViewBindings.findChildViewById(rootView, id);
      if (yes2Text == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout, since nothing
      // before it checks the type.
      return new FragmentAddPhotosBinding((ConstraintLayout) rootView, body, continueBtn,
          hasNotPhotosGroup, noImage, noImageLabel, noText, pointIndicator, recycler,
          selectFromPhoneBtn, skip, takePhotoBtn, title, yes1Image, yes1ImageLabel, yes1Text,
          yes2Image, yes2ImageLabel, yes2Text);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
