/*
 * Offers one randomly chosen gift, matched to the person's sex, over a backdrop of their main
 * photo. The gift is picked once in onCreate, so it stays the same if the view is rebuilt while
 * the fragment lives. Tapping the button or the gift image sends it if the viewer is VIP or the
 * gift timer has passed; otherwise it opens a purchase screen, and a blocked person gets a dialog
 * instead. Sending updates the shared profile first and then fires a GraphQL mutation whose reply
 * stores the next allowed gift time. Last, it tells the parent fragment, chosen by the Reason, to
 * react.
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
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.SendGiftMutation;
import com.alrobex.models.Gift;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoBig;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.UserGift;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.ToastUtils;

import java.util.List;
import java.util.Random;

public class FrSendGift extends FrBase {

  /**
   * Names the parent that hosts this page. initView and sendPendingGift cast getParentFragment()
   * to the type that matches each value, so the fragment must be added as a child of that type.
   */
  public enum Reason {
    PHOTOS_SLIDER,
    PROFILE_GIFT_FRAGMENT,
    PROFILE_PHOTOS_SLIDER
  }

  private PeopleAroundProfile mPeopleAroundProfile;

  private Button mButton;
  private Gift mGift;
  private PresenterBase mPresenter;
  private Reason mReason;

  public static Fragment getInstance(PeopleAroundProfile peopleAroundProfile, Reason reason) {
    Bundle args = new Bundle();
    args.putParcelable("people_around_profile", peopleAroundProfile);
    args.putSerializable("send_gift_reason", reason);
    Fragment fragment = new FrSendGift();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new PresenterBase(getActivity());
    mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    mReason = (Reason) getArguments().getSerializable("send_gift_reason");
    initRandomGift();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
    View view = initView(inflater, container, R.layout.fr_page_send_gift);
    initView(view);
    initBackground(view);
    initHeader(view);
    initGiftImage(view);
    initGiftMessage(view);
    initButton(view);
    return view;
  }

  private void initRandomGift() {
    List<Gift> list = Data.APP_CONFIG.getGiftsBySex(mPeopleAroundProfile.getSex());
    // Random.nextInt needs a positive bound, so the config must hold at least one gift for this
    // sex, or IllegalArgumentException is thrown.
    mGift = list.get(new Random().nextInt(list.size()));
  }

  /**
   * Handles a tap anywhere on the page. PROFILE_PHOTOS_SLIDER has no case here, so a tap does
   * nothing in that host.
   */
  private void initView(View view) {
    view.setOnClickListener(v -> {
      switch (mReason) {
        case PHOTOS_SLIDER:
          FrPartnerPhotosSlider parent = (FrPartnerPhotosSlider) getParentFragment();
          parent.changeHidingMode();
          break;
        case PROFILE_GIFT_FRAGMENT:
          FrPartnerProfile profileFragment = (FrPartnerProfile) getParentFragment();
          profileFragment.openPartnerPhotosSlider();
          break;
      }
    });
  }

  private void initBackground(View view) {
    PhotosEdge photosEdge = mPeopleAroundProfile.getPhotos().getMainPhotosEdge();
    // A profile without a main photo keeps the layout's default background.
    if (photosEdge != null) {
      PhotoBig photoBig = photosEdge.getNode().getPhotoBig();
      ImageView imageView = view.findViewById(R.id.send_gift_background);
      ImageUtils.setImageByUrl(photoBig.getUrl(), imageView);
    }
  }

  private void initHeader(View view) {
    // Any value other than "male" picks the female header.
    boolean isMale = mPeopleAroundProfile.getSex().equals("male");
    TextView headerTv = view.findViewById(R.id.send_gift_header);
    headerTv.setText(isMale ? R.string.send_gift_header_male : R.string.send_gift_header_female);
  }

  private void initGiftImage(View view) {
    ViewGroup container = view.findViewById(R.id.send_gift_image_container);
    // mButton is still null at this point, because initButton runs later. The lambda reads the
    // field only when tapped, and by then it is set.
    container.setOnClickListener(view1 -> mButton.callOnClick());

    ImageView imageView = view.findViewById(R.id.send_gift_image);
    ImageUtils.setImageByUrlInGoodQuality(mGift.getImgUrl(), imageView);
  }

  private void initGiftMessage(View view) {
    TextView textView = view.findViewById(R.id.send_gift_gift_message);
    textView.setText(mGift.getMessage());
  }

  private void initButton(View view) {
    mButton = view.findViewById(R.id.footer_button);
    mButton.setOnClickListener(v -> {
      if (!mPeopleAroundProfile.getViewerRelated().getBlocked()) {
        // Epoch time in seconds, compared with the next gift time stored from the last send reply.
        // For example, if now is 1000 and the next gift time is 1200, a non-VIP user goes to the
        // purchase screen; at 1200 or later the gift is sent.
        int currentSeconds = (int) (System.currentTimeMillis() / 1000);
        boolean isVip = Data.PROFILE.getIsVip();
        if (isVip || currentSeconds >= Data.PROFILE.getNextGiftDt()) {
          sendPendingGift();
        } else {
          // Each Reason maps to its own request code, 23, 24 or 25, so the purchase result can be
          // told apart by host. The initial 0 is always replaced, because the switch covers all
          // three values.
          int requestCode = 0;
          switch (mReason) {
            case PHOTOS_SLIDER:
              requestCode = 23;
              break;
            case PROFILE_GIFT_FRAGMENT:
              requestCode = 24;
              break;
            case PROFILE_PHOTOS_SLIDER:
              requestCode = 25;
              break;
          }
          Fragment fragment = SystemUtils.getPurchaseFragment(
            mPresenter, 8,
            Constants.SubPurchasePropertyValue.UNLIM_GIFTS, true
          );
          openFragmentSingleForResult(fragment, requestCode);
        }
      } else {
        DialogShower.showBlockedUserDialog(getFragmentManager(), mPeopleAroundProfile);
      }
    });
  }

  /**
   * Applies the gift locally before the server replies. The gift count, a gift message and the
   * gallery flag change in the shared profile, the mutation is sent without waiting, and the toast
   * and analytics event follow at once.
   */
  public void sendPendingGift() {
    String giftId = mGift.getId();
    saveGift(giftId);
    mPeopleAroundProfile.addMessage(null, giftId, null);
    mPeopleAroundProfile.getPhotos().setGiftAlreadySentFromGallery(true);
    sendGift();
    showToast();
    AnalyticsUtils.sendGift(mGift, Constants.GiftPropertyValue.GALLERY);

    // The parent is notified by Reason: the photos slider closes, while the profile handles a gift
    // sent either from its fragment container or from its inner photos slider.
    switch (mReason) {
      case PHOTOS_SLIDER:
        FrPartnerPhotosSlider parent = (FrPartnerPhotosSlider) getParentFragment();
        parent.closeSlider();
        break;
      case PROFILE_GIFT_FRAGMENT:
        FrPartnerProfile profileFragment = (FrPartnerProfile) getParentFragment();
        profileFragment.sendGiftFromFragmentContainer();
        break;
      case PROFILE_PHOTOS_SLIDER:
        profileFragment = (FrPartnerProfile) getParentFragment();
        profileFragment.sendGiftFromPhotosInnerSlider();
        break;
    }
  }

  /**
   * Gift counts are kept per id. An existing entry has its count raised by one; an id not yet
   * present is appended with a count of 1. Neither path adds a second entry for an id already in
   * the list.
   */
  private void saveGift(String giftId) {
    boolean isSuchGiftExists = false;
    List<UserGift> giftList = mPeopleAroundProfile.getGifts();
    for (UserGift gift : giftList) {
      if (gift.getId().equals(giftId)) {
        isSuchGiftExists = true;
        gift.incrementCount();
        break;
      }
    }

    if (!isSuchGiftExists) {
      UserGift userGift = new UserGift();
      userGift.setId(giftId);
      userGift.setCount(1);
      giftList.add(userGift);
    }
  }

  private void sendGift() {
    GraphqlSingleton.mutation(
      new ObserverStub(mPresenter, new SendGiftMutation(mPeopleAroundProfile.getId(), mGift.getId())) {
        @Override
        public void onNext(GraphqlData graphqlData) {
          // Only a successful reply is handled here. The new next-gift time it carries gates the
          // next non-VIP send in initButton.
          Data.PROFILE.setNextGiftDt(graphqlData.sendGift.viewer.getProfile().getNextGiftDt());
        }
      }
    );
  }

  private void showToast() {
    // The nominative form of the name is filled into the toast text.
    String name = mPeopleAroundProfile.getNominativeCase();
    String message = String.format(getString(R.string.toast_send_gift), name);
    ToastUtils.showToast(getActivity(), message, R.drawable.ic_toast_gift_40dp);
  }

}
