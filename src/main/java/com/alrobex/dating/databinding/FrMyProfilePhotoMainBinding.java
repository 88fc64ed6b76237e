/*
 * Binds the fr_my_profile_photo_main layout, a ConstraintLayout root, to final fields. The fields
 * are a main photo, an addPhoto image, four numbered photo images each paired with a CardView
 * container, an add-photo card, and five images with ids private1 to private5. inflate creates the
 * layout detached and calls bind. bind looks up all sixteen required ids in a fixed order and
 * builds the binding only when none is missing; otherwise it throws with the first missing id's
 * name.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * Every field is final and non-null, assigned once by the private constructor, which only bind
 * reaches.
 */
public final class FrMyProfilePhotoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPhoto;

  /**
   * photoN and photoNContainer come in pairs for N from 2 to 5, each container a separate CardView
   * field. Numbering starts at 2, and the only other photo ImageView is photoMain.
   */
  @NonNull
  public final ImageView photo2;

  @NonNull
  public final CardView photo2Container;

  @NonNull
  public final ImageView photo3;

  @NonNull
  public final CardView photo3Container;

  @NonNull
  public final ImageView photo4;

  @NonNull
  public final CardView photo4Container;

  @NonNull
  public final ImageView photo5;

  @NonNull
  public final CardView photo5Container;

  /**
   * The add-photo CardView is looked up on its own, apart from the addPhoto ImageView field.
   */
  @NonNull
  public final CardView photoAddContainer;

  @NonNull
  public final ImageView photoMain;

  /**
   * private1 through private5 are five separate ImageView fields with no container fields of their
   * own.
   */
  @NonNull
  public final ImageView private1;

  @NonNull
  public final ImageView private2;

  @NonNull
  public final ImageView private3;

  @NonNull
  public final ImageView private4;

  @NonNull
  public final ImageView private5;

  /**
   * Sixteen views are passed by position, eleven of them ImageViews and five CardViews, so
   * reordering two arguments of the same type would compile and bind the wrong view.
   */
  private FrMyProfilePhotoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPhoto, @NonNull ImageView photo2, @NonNull CardView photo2Container,
      @NonNull ImageView photo3, @NonNull CardView photo3Container, @NonNull ImageView photo4,
      @NonNull CardView photo4Container, @NonNull ImageView photo5,
      @NonNull CardView photo5Container, @NonNull CardView photoAddContainer,
      @NonNull ImageView photoMain, @NonNull ImageView private1, @NonNull ImageView private2,
      @NonNull ImageView private3, @NonNull ImageView private4, @NonNull ImageView private5) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.photo2 = photo2;
    this.photo2Container = photo2Container;
    this.photo3 = photo3;
    this.photo3Container = photo3Container;
    this.photo4 = photo4;
    this.photo4Container = photo4Container;
    this.photo5 = photo5;
    this.photo5Container = photo5Container;
    this.photoAddContainer = photoAddContainer;
    this.photoMain = photoMain;
    this.private1 = private1;
    this.private2 = private2;
    this.private3 = private3;
    this.private4 = private4;
    this.private5 = private5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as bind received it, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FrMyProfilePhotoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyProfilePhotoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root for bind. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_my_profile_photo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMyProfilePhotoMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Any null lookup breaks out of this labeled block to the throw; the success path returns from
    // inside it, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.addPhoto;
      ImageView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.photo2;
      ImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo2Container;
      CardView photo2Container = ViewBindings.findChildViewById(rootView, id);
      if (photo2Container == null) {
        break missingId;
      }

      id = R.id.photo3;
      ImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo3Container;
      CardView photo3Container = ViewBindings.findChildViewById(rootView, id);
      if (photo3Container == null) {
        break missingId;
      }

      id = R.id.photo4;
      ImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo4Container;
      CardView photo4Container = ViewBindings.findChildViewById(rootView, id);
      if (photo4Container == null) {
        break missingId;
      }

      id = R.id.photo5;
      ImageView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo5Container;
      CardView photo5Container = ViewBindings.findChildViewById(rootView, id);
      if (photo5Container == null) {
        break missingId;
      }

      id = R.id.photoAddContainer;
      CardView photoAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoAddContainer == null) {
        break missingId;
      }

      id = R.id.photoMain;
      ImageView photoMain = ViewBindings.findChildViewById(rootView, id);
      if (photoMain == null) {
        break missingId;
      }

      id = R.id.private1;
      ImageView private1 = ViewBindings.findChildViewById(rootView, id);
      if (private1 == null) {
        break missingId;
      }

      id = R.id.private2;
      ImageView private2 = ViewBindings.findChildViewById(rootView, id);
      if (private2 == null) {
        break missingId;
      }

      id = R.id.private3;
      ImageView private3 = ViewBindings.findChildViewById(rootView, id);
      if (private3 == null) {
        break missingId;
      }

      id = R.id.private4;
      ImageView private4 = ViewBindings.findChildViewById(rootView, id);
      if (private4 == null) {
        break missingId;
      }

      id = R.id.private5;
      ImageView private5 = ViewBindings.findChildViewById(rootView, id);
      if (private5 == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded here; the root must also be a ConstraintLayout for this
      // cast to succeed.
      return new FrMyProfilePhotoMainBinding((ConstraintLayout) rootView, addPhoto, photo2,
          photo2Container, photo3, photo3Container, photo4, photo4Container, photo5, photo5Container,
          photoAddContainer, photoMain, private1, private2, private3, private4, private5);
    }
    // If private3 is missing while every view before it exists, the message names private3, and
    // private4 and private5 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, so the report identifies the
    // layout id rather than the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
