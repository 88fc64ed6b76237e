/*
 * Binds a bar layout with chat, fave and wink ImageButtons inside a FrameLayout root, which is
 * exposed both as profileBar and through getRoot. inflate inflates without attaching, adds the
 * root to a parent on request, and calls bind. bind looks up the three buttons in a fixed order
 * and throws on the first one absent, so a returned binding has every field set.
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

public final class LayoutProfileBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton chatButton;

  /**
   * Refers to the root itself, not to a child view.
   */
  @NonNull
  public final FrameLayout profileBar;

  @NonNull
  public final ImageButton profileBarFave;

  @NonNull
  public final ImageButton profileBarWink;

  private LayoutProfileBarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton chatButton,
      @NonNull FrameLayout profileBar, @NonNull ImageButton profileBarFave,
      @NonNull ImageButton profileBarWink) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.profileBar = profileBar;
    this.profileBarFave = profileBarFave;
    this.profileBarWink = profileBarWink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws. parent is also handed to
   * the inflater for layout parameters.
   */
  @NonNull
  public static LayoutProfileBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id set to the ID that was not found, and control goes to the
    // throw below.
    missingId: {
      id = R.id.chat_button;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // This cast sits between lookups, so the root type is checked only after chat_button is
      // found; a root that is not a FrameLayout then throws ClassCastException.
      FrameLayout profileBar = (FrameLayout) rootView;

      // If fave and wink are both missing, only fave is named.
      id = R.id.profile_bar_fave;
      ImageButton profileBarFave = ViewBindings.findChildViewById(rootView, id);
      if (profileBarFave == null) {
        break missingId;
      }

      id = R.id.profile_bar_wink;
      ImageButton profileBarWink = ViewBindings.findChildViewById(rootView, id);
      if (profileBarWink == null) {
        break missingId;
      }

      return new LayoutProfileBarBinding((FrameLayout) rootView, chatButton, profileBar,
          profileBarFave, profileBarWink);
    }
    // getResourceName gives the full resource name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
