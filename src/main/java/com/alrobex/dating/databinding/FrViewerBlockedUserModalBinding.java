/*
 * Binds the fr_viewer_blocked_user_modal layout, a ConstraintLayout root with six required
 * descendants: three ImageViews, two TextViews and one Button. inflate creates the tree detached
 * and passes the root to bind. bind resolves each id in turn and, once all six are found, hands
 * them to the private constructor; otherwise it throws naming the first missing id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrViewerBlockedUserModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView shiftLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unblock;

  /**
   * Private; only bind calls it, after every lookup returned a non-null view.
   */
  private FrViewerBlockedUserModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView content, @NonNull ImageView imageView3,
      @NonNull ImageView shiftLine, @NonNull TextView title, @NonNull Button unblock) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.imageView3 = imageView3;
    this.shiftLine = shiftLine;
    this.title = title;
    this.unblock = unblock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrViewerBlockedUserModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrViewerBlockedUserModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_viewer_blocked_user_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrViewerBlockedUserModalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves id at the failing id and exits this block. For example, if title is
    // missing, close, content, imageView3 and shiftLine are found first, id stays R.id.title, and
    // unblock is never looked up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.shiftLine;
      ImageView shiftLine = ViewBindings.findChildViewById(rootView, id);
      if (shiftLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unblock;
      Button unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FrViewerBlockedUserModalBinding((ConstraintLayout) rootView, close, content,
          imageView3, shiftLine, title, unblock);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
