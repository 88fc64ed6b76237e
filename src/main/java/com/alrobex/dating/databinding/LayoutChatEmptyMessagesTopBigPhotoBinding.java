/*
 * Binds the empty-chat header layout with a big photo: a LinearLayout root plus a description, a
 * title and a photo view found among its descendants. inflate builds the views from the layout
 * resource. bind returns a binding only once all three are found; otherwise it throws.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutChatEmptyMessagesTopBigPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyChatDescription;

  @NonNull
  public final TextView emptyChatTitle;

  @NonNull
  public final ImageView topLayoutPhoto;

  private LayoutChatEmptyMessagesTopBigPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyChatDescription, @NonNull TextView emptyChatTitle,
      @NonNull ImageView topLayoutPhoto) {
    this.rootView = rootView;
    this.emptyChatDescription = emptyChatDescription;
    this.emptyChatTitle = emptyChatTitle;
    this.topLayoutPhoto = topLayoutPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBigPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The view is attached afterwards,
    // and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_empty_messages_top_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEmptyMessagesTopBigPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The three lookups run description, then title, then photo. id holds whichever was tried
      // last, so the first gap found is the one reported.
      id = R.id.empty_chat_description;
      TextView emptyChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatDescription == null) {
        break missingId;
      }

      id = R.id.empty_chat_title;
      TextView emptyChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatTitle == null) {
        break missingId;
      }

      id = R.id.top_layout_photo;
      ImageView topLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutPhoto == null) {
        break missingId;
      }

      // The root type is checked only here, after all lookups. A missing child is therefore
      // reported even when the root is not a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutChatEmptyMessagesTopBigPhotoBinding((LinearLayout) rootView,
          emptyChatDescription, emptyChatTitle, topLayoutPhoto);
    }
    // The message carries the package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
