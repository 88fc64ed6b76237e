/*
 * Binds the five child views of fr_teach_to_upload_photos_bottom_sheet, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind finds each view by id,
 * stops at the first one missing and throws, and otherwise returns a binding holding all five.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.RoundedCornersGreenImageView;
import com.alrobex.ui.views.RoundedCornersWhiteImageView;

public final class FrTeachToUploadPhotosBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout teachDetailsBar;

  @NonNull
  public final RoundedCornersWhiteImageView teachToUpload1;

  @NonNull
  public final RoundedCornersGreenImageView teachToUpload2;

  /**
   * Same id name as the FrameLayout field in FrTeachToUploadPhotosBinding, but typed TextView
   * here; each binding searches only under its own root, so the two layouts can give that id
   * different classes.
   */
  @NonNull
  public final TextView teachToUploadSelectFromPhone;

  @NonNull
  public final TextView teachToUploadTakeAPhoto;

  private FrTeachToUploadPhotosBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout teachDetailsBar,
      @NonNull RoundedCornersWhiteImageView teachToUpload1,
      @NonNull RoundedCornersGreenImageView teachToUpload2,
      @NonNull TextView teachToUploadSelectFromPhone, @NonNull TextView teachToUploadTakeAPhoto) {
    this.rootView = rootView;
    this.teachDetailsBar = teachDetailsBar;
    this.teachToUpload1 = teachToUpload1;
    this.teachToUpload2 = teachToUpload2;
    this.teachToUploadSelectFromPhone = teachToUploadSelectFromPhone;
    this.teachToUploadTakeAPhoto = teachToUploadTakeAPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTeachToUploadPhotosBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTeachToUploadPhotosBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's FrameLayout root; attaching, if
    // requested, is done separately through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_teach_to_upload_photos_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTeachToUploadPhotosBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found,
    // e.g. teach_to_upload_2 when teach_details_bar and teach_to_upload_1 were found but that one
    // was not.
    missingId: {
      id = R.id.teach_details_bar;
      LinearLayout teachDetailsBar = ViewBindings.findChildViewById(rootView, id);
      if (teachDetailsBar == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_1;
      // The two numbered views use different image view classes; the class the layout declares for
      // each id must match the local's type, or the assignment throws ClassCastException.
      RoundedCornersWhiteImageView teachToUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (teachToUpload1 == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_2;
      RoundedCornersGreenImageView teachToUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (teachToUpload2 == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_select_from_phone;
      TextView teachToUploadSelectFromPhone = ViewBindings.findChildViewById(rootView, id);
      if (teachToUploadSelectFromPhone == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_take_a_photo;
      TextView teachToUploadTakeAPhoto = ViewBindings.findChildViewById(rootView, id);
      if (teachToUploadTakeAPhoto == null) {
        break missingId;
      }

      // The cast holds only if rootView is this layout's FrameLayout root.
      return new FrTeachToUploadPhotosBottomSheetBinding((FrameLayout) rootView, teachDetailsBar,
          teachToUpload1, teachToUpload2, teachToUploadSelectFromPhone, teachToUploadTakeAPhoto);
    }
    // The failing id becomes a readable resource name in the NullPointerException message, as in
    // the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
