/*
 * Wraps the interests popup layout in a holder with eleven public references under a FrameLayout
 * root. Ten of them come from id lookups. The eleventh, root, is the root view itself obtained by
 * a cast, so root and getRoot return the same object. inflate builds the tree unattached, attaches
 * it on request and passes it to bind. bind checks the views in field order and throws for the
 * first absent id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.dating.R;

public final class FrPopupInterestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionInterests;

  /**
   * Both dividers are typed as plain View, so a view of any class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * A Material TextInputEditText; a plain EditText with this id would fail the cast on assignment.
   */
  @NonNull
  public final TextInputEditText input;

  /**
   * Typed as View rather than a specific container, so any view class with this id is accepted.
   */
  @NonNull
  public final View interestsListContainer;

  @NonNull
  public final RecyclerView listInterests;

  /**
   * The same object as rootView, taken by a cast rather than a lookup, so it needs no null check.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional. Several share a type (two ImageViews, three TextViews, three Views),
   * so swapping two of them would compile but bind the wrong views.
   */
  private FrPopupInterestsBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull TextView descriptionInterests,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull TextInputEditText input,
      @NonNull View interestsListContainer, @NonNull RecyclerView listInterests,
      @NonNull FrameLayout root, @NonNull ImageView sendButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.descriptionInterests = descriptionInterests;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.input = input;
    this.interestsListContainer = interestsListContainer;
    this.listInterests = listInterests;
    this.root = root;
    this.sendButton = sendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPopupInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPopupInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent layout params without attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_popup_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPopupInterestsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. For example, if close resolves but description does not, id
      // becomes R.id.description and nothing after it is searched.
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }
      TextView descriptionInterests = ViewBindings.findChildViewById(rootView, R.id.descriptionInterests);
      if (descriptionInterests == null) {
        id = R.id.descriptionInterests;
        break missingId;
      }
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        id = R.id.dividerBottom;
        break missingId;
      }
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        id = R.id.dividerTop;
        break missingId;
      }
      TextInputEditText input = ViewBindings.findChildViewById(rootView, R.id.input);
      if (input == null) {
        id = R.id.input;
        break missingId;
      }
      View interestsListContainer = ViewBindings.findChildViewById(rootView, R.id.interestsListContainer);
      if (interestsListContainer == null) {
        id = R.id.interestsListContainer;
        break missingId;
      }
      RecyclerView listInterests = ViewBindings.findChildViewById(rootView, R.id.listInterests);
      if (listInterests == null) {
        id = R.id.listInterests;
        break missingId;
      }
      // This cast runs before sendButton and title are checked, so a root that is not a
      // FrameLayout throws ClassCastException even when those views are also absent.
      FrameLayout root = (FrameLayout) rootView;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, R.id.sendButton);
      if (sendButton == null) {
        id = R.id.sendButton;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Passes the rootView cast and root separately even though they are one object, to match the
      // constructor's fields.
      return new FrPopupInterestsBinding((FrameLayout) rootView, close, description,
          descriptionInterests, dividerBottom, dividerTop, input, interestsListContainer,
          listInterests, root, sendButton, title);
    }
    // Turns the failed id into a name such as com.alrobex.dating:id/sendButton for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
