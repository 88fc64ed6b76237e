/*
 * Shows one full-size photo of a nearby person as a single pager page, picked by its position from
 * the profile's photo edges. The factory packs the position and profile into arguments, onCreate
 * unpacks them, and onCreateView loads the image. Once the bitmap arrives, a private photo seen by
 * a non-VIP user gets a lock overlay. The overlay's button opens a purchase screen and waits for
 * its result.
 */
package com.alrobex.fragments.main.people_nearby.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoBig;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.SystemUtils;

public class FrPartnerPhotoInner extends FrBase {

  /**
   * Index into the profile's photo edges; it must be in range, or get(...) in initPhoto throws
   * IndexOutOfBoundsException.
   */
  private int mPosition;
  private PeopleAroundProfile mPeopleAroundProfile;
  private PresenterBase mPresenter;

  public static Fragment getInstance(int position, PeopleAroundProfile peopleAroundProfile) {
    Bundle args = new Bundle();
    args.putInt("view_pager_position", position);
    args.putParcelable("people_around_profile", peopleAroundProfile);
    Fragment fragment = new FrPartnerPhotoInner();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new PresenterBase(getActivity());
    mPosition = getArguments().getInt("view_pager_position");
    mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
    View view = initView(inflater, container, R.layout.fr_page_partner_photo_inner);
    initPhoto(view);
    return view;
  }

  private void initPhoto(View view) {
    PhotosEdge photosEdge = mPeopleAroundProfile.getPhotos().getEdges().get(mPosition);
    final PhotosNode photo = photosEdge.getNode();
    PhotoBig photoBig = photo.getPhotoBig();
    ImageView photoIv = view.findViewById(R.id.photo);
    // The lock check runs inside the load callback, so the overlay appears only after the image
    // has loaded, on top of it. The photo's private flag and the current user's VIP flag are both
    // read at that moment.
    ImageUtils.setImageByUrl(this, photoBig.getUrl(), photoIv, bitmap -> {
      if (photo.getPrivate() && !Data.PROFILE.getIsVip()) initPrivatePhotoLayout(view);
    });
  }

  private void initPrivatePhotoLayout(View parentView) {
    ViewGroup container = parentView.findViewById(R.id.private_photo_container);
    container.setVisibility(View.VISIBLE);
    TextView description = parentView.findViewById(R.id.lock_description);
    // The lock text is a format string filled with the person's first name.
    description.setText(String.format(getString(R.string.lock_description), mPeopleAroundProfile.getFirstName()));
    Button upgradeToView = parentView.findViewById(R.id.upgrade_to_view);
    // Only a photo that got the overlay has this button wired.
    upgradeToView.setOnClickListener(view -> {
      Fragment fragment = SystemUtils.getPurchaseFragment(
        mPresenter, 9,
        Constants.SubPurchasePropertyValue.PRIVATE_PHOTO
      );
      // Opens the purchase fragment built for the private-photo property and waits for its result
      // under request code 21.
      openFragmentSingleForResult(fragment, 21);
    });
  }

}
