/*
 * Binds the top area of an empty chat screen: a photo inside a frame and two text groups, each a
 * container with a title and a description. inflate creates the views, and bind looks up eight
 * descendants by id in a fixed order and stores them in final fields. The root LinearLayout is
 * kept apart and is not one of the eight. Either every field is set, or bind throws naming the
 * first absent id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutChatEmptyMessagesTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout matchedContainer;

  @NonNull
  public final TextView matchedDescription;

  @NonNull
  public final TextView matchedTitle;

  @NonNull
  public final ImageView topLayoutPhoto;

  @NonNull
  public final FrameLayout topLayoutPhotoContainer;

  @NonNull
  public final LinearLayout wantsChatContainer;

  @NonNull
  public final TextView wantsChatDescription;

  @NonNull
  public final TextView wantsChatTitle;

  private LayoutChatEmptyMessagesTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout matchedContainer, @NonNull TextView matchedDescription,
      @NonNull TextView matchedTitle, @NonNull ImageView topLayoutPhoto,
      @NonNull FrameLayout topLayoutPhotoContainer, @NonNull LinearLayout wantsChatContainer,
      @NonNull TextView wantsChatDescription, @NonNull TextView wantsChatTitle) {
    this.rootView = rootView;
    this.matchedContainer = matchedContainer;
    this.matchedDescription = matchedDescription;
    this.matchedTitle = matchedTitle;
    this.topLayoutPhoto = topLayoutPhoto;
    this.topLayoutPhotoContainer = topLayoutPhotoContainer;
    this.wantsChatContainer = wantsChatContainer;
    this.wantsChatDescription = wantsChatDescription;
    this.wantsChatTitle = wantsChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params while the view stays unattached. It
    // is added below only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_chat_empty_messages_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in order: the matched group, then the photo and its container, then the
      // wants-chat group. id is reassigned before each search, so after a break it holds the id
      // that failed.
      id = R.id.matched_container;
      LinearLayout matchedContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchedContainer == null) {
        break missingId;
      }

      id = R.id.matched_description;
      TextView matchedDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchedDescription == null) {
        break missingId;
      }

      id = R.id.matched_title;
      TextView matchedTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchedTitle == null) {
        break missingId;
      }

      // The search covers only descendants of this binding's root. The photo must be inside this
      // layout even if other layouts use the same id.
      id = R.id.top_layout_photo;
      ImageView topLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.top_layout_photo_container;
      FrameLayout topLayoutPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutPhotoContainer == null) {
        break missingId;
      }

      id = R.id.wants_chat_container;
      LinearLayout wantsChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wantsChatContainer == null) {
        break missingId;
      }

      id = R.id.wants_chat_description;
      TextView wantsChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (wantsChatDescription == null) {
        break missingId;
      }

      id = R.id.wants_chat_title;
      TextView wantsChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wantsChatTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed; any other root type
      // throws ClassCastException here.
      return new LayoutChatEmptyMessagesTopBinding((LinearLayout) rootView, matchedContainer,
          matchedDescription, matchedTitle, topLayoutPhoto, topLayoutPhotoContainer,
          wantsChatContainer, wantsChatDescription, wantsChatTitle);
    }
    // For example, a layout lacking only wants_chat_title passes seven lookups and reports a name
    // ending in id/wants_chat_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
