/*
 * Binds a bar layout with chat, dislike and like ImageButtons inside a FrameLayout root, which is
 * exposed both as profileBar and through getRoot. inflate inflates without attaching, adds the
 * root to a parent when asked, and calls bind. bind looks up chat, dislike and like in that order
 * and constructs the binding only after all three are found.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutProfileBarQmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton chatButton;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout profileBar;

  @NonNull
  public final ImageButton profileBarDislike;

  @NonNull
  public final ImageButton profileBarLike;

  private LayoutProfileBarQmBinding(@NonNull FrameLayout rootView, @NonNull ImageButton chatButton,
      @NonNull FrameLayout profileBar, @NonNull ImageButton profileBarDislike,
      @NonNull ImageButton profileBarLike) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.profileBar = profileBar;
    this.profileBarDislike = profileBarDislike;
    this.profileBarLike = profileBarLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBarQmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; addView does so only when asked, and it needs a non-null
   * parent.
   */
  @NonNull
  public static LayoutProfileBarQmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_bar_qm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBarQmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits the block with id set to the missing view's ID, and control skips to the
    // exception below.
    missingId: {
      id = R.id.chat_button;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // Runs only after chat_button is found. A root of another type then throws
      // ClassCastException before the remaining lookups.
      FrameLayout profileBar = (FrameLayout) rootView;

      // dislike comes before like, so when both are missing, the message names dislike.
      id = R.id.profile_bar_dislike;
      ImageButton profileBarDislike = ViewBindings.findChildViewById(rootView, id);
      if (profileBarDislike == null) {
        break missingId;
      }

      id = R.id.profile_bar_like;
      ImageButton profileBarLike = ViewBindings.findChildViewById(rootView, id);
      if (profileBarLike == null) {
        break missingId;
      }

      return new LayoutProfileBarQmBinding((FrameLayout) rootView, chatButton, profileBar,
          profileBarDislike, profileBarLike);
    }
    // The integer ID is converted to its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
