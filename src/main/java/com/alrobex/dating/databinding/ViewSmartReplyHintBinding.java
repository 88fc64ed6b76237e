/*
 * Binds a smart reply hint layout that is inflated into a caller-supplied parent, with a close
 * image and two text views. inflate attaches the layout's views to the parent and binds that
 * parent as the root. bind throws with the name of the first missing child.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class ViewSmartReplyHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintTitle;

  private ViewSmartReplyHintBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull TextView hintContent, @NonNull TextView hintTitle) {
    this.rootView = rootView;
    this.close = close;
    this.hintContent = hintContent;
    this.hintTitle = hintTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartReplyHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent, so bind searches parent rather than a returned view.
    inflater.inflate(R.layout.view_smart_reply_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSmartReplyHintBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; if close exists but hintContent does not, id stays
    // R.id.hintContent and hintTitle is never checked.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hintContent;
      TextView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hintTitle;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      return new ViewSmartReplyHintBinding(rootView, close, hintContent, hintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
