/*
 * Binds the bulleted-text layout: a bullet image, a TextView and a SafetyFormattedTextView.
 * inflate adds the layout into the caller's parent and then binds that parent, so the parent is
 * the root and all three children are searched for beneath it. bind fails with a
 * NullPointerException naming the first child it cannot find.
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
import com.alrobex.ui.views.SafetyFormattedTextView;

public final class ViewBulletedTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bulletedImage;

  @NonNull
  public final TextView bulletedText;

  @NonNull
  public final SafetyFormattedTextView text;

  private ViewBulletedTextBinding(@NonNull View rootView, @NonNull ImageView bulletedImage,
      @NonNull TextView bulletedText, @NonNull SafetyFormattedTextView text) {
    this.rootView = rootView;
    this.bulletedImage = bulletedImage;
    this.bulletedText = bulletedText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBulletedTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked here so a null parent fails at once with a named exception instead of later, inside
    // inflation or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bulleted_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBulletedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bulleted_image;
      ImageView bulletedImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletedImage == null) {
        break missingId;
      }

      id = R.id.bulleted_text;
      TextView bulletedText = ViewBindings.findChildViewById(rootView, id);
      if (bulletedText == null) {
        break missingId;
      }

      id = R.id.text;
      // The lookup is generic, so the result is assigned as a SafetyFormattedTextView without a
      // written cast. A view of another type under this id fails with a ClassCastException at this
      // line.
      SafetyFormattedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewBulletedTextBinding(rootView, bulletedImage, bulletedText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
