/*
 * Gives typed access to the send-gift modal layout: a LinearLayout root with a close ImageView, a
 * DraggableRecyclerView and a send Button. The inflate overloads inflate the layout and delegate
 * to bind. bind looks up the three children in order and either constructs the binding or throws
 * an exception naming the first missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrSendGiftModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  /**
   * Looked up last, so it is checked only once close and recycler_view are known to exist.
   */
  @NonNull
  public final Button sendGift;

  private FrSendGiftModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull DraggableRecyclerView recyclerView, @NonNull Button sendGift) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSendGiftModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root takes no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSendGiftModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens below when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_send_gift_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSendGiftModalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_gift;
      Button sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new FrSendGiftModalBinding((LinearLayout) rootView, close, recyclerView, sendGift);
    }
    // If, say, recycler_view and send_gift are both missing, only recycler_view appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
