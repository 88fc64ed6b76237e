/*
 * Gives callers typed access to the "about me" editor: its save button, text field and counter
 * text. inflate builds the tree and calls bind. bind looks up saveBtn, then
 * textInputEditTextOwnWords, then textLimit. It throws on the first one it cannot find, or passes
 * all three with the root to the private constructor. The instance keeps only final references
 * into that single tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_own_words, the "about me" editor: a text field, its length counter
 * and a save button. Every view is required and is looked up under the CoordinatorLayout root.
 */
public final class FragmentOwnWordsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * In this layout saveBtn is a MaterialButton, while fragment_my_interests binds the same id as a
   * ButtonProgress, so code that handles the save button can differ between the two screens.
   */
  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextInputEditText textInputEditTextOwnWords;

  /**
   * A plain TextView. Nothing here links it to the text field; whoever updates the count must keep
   * it in step with textInputEditTextOwnWords.
   */
  @NonNull
  public final TextView textLimit;

  private FragmentOwnWordsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton saveBtn, @NonNull TextInputEditText textInputEditTextOwnWords,
      @NonNull TextView textLimit) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.textInputEditTextOwnWords = textInputEditTextOwnWords;
    this.textLimit = textLimit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root even when the root stays unattached.
   */
  @NonNull
  public static FragmentOwnWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_own_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnWordsBinding bind(@NonNull View rootView) {
    // Lookups run in field order. id always holds the id being tried, so a break leaves the
    // missing one in it.
    int id;
    missingId: {
      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.textInputEditTextOwnWords;
      TextInputEditText textInputEditTextOwnWords = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOwnWords == null) {
        break missingId;
      }

      id = R.id.textLimit;
      TextView textLimit = ViewBindings.findChildViewById(rootView, id);
      if (textLimit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, after all three
      // children have already been found.
      return new FragmentOwnWordsBinding((CoordinatorLayout) rootView, saveBtn,
          textInputEditTextOwnWords, textLimit);
    }
    // Example: with saveBtn and the text field present but no textLimit, id is R.id.textLimit, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
