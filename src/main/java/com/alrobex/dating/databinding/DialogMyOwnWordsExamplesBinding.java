/*
 * Wraps the dialog_my_own_words_examples layout, whose root must be a LinearLayout, and exposes a
 * WrapViewPager and two ImageViews as final fields. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves every required child by ID before the private constructor runs,
 * so a binding that exists never holds a missing view.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.WrapViewPager;

public final class DialogMyOwnWordsExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myOwnWordsNextExample;

  @NonNull
  public final WrapViewPager myOwnWordsPager;

  @NonNull
  public final ImageView myOwnWordsPrevExample;

  private DialogMyOwnWordsExamplesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myOwnWordsNextExample, @NonNull WrapViewPager myOwnWordsPager,
      @NonNull ImageView myOwnWordsPrevExample) {
    this.rootView = rootView;
    this.myOwnWordsNextExample = myOwnWordsNextExample;
    this.myOwnWordsPager = myOwnWordsPager;
    this.myOwnWordsPrevExample = myOwnWordsPrevExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyOwnWordsExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_ attributes
    // on the root tag are dropped until a caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyOwnWordsExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is done in
    // the next step. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_my_own_words_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyOwnWordsExamplesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a check breaks out of this labeled block, id
    // still holds the first view that was not found, and the order of the lookups decides which
    // one is reported.
    missingId: {
      id = R.id.my_own_words_next_example;
      ImageView myOwnWordsNextExample = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsNextExample == null) {
        break missingId;
      }

      id = R.id.my_own_words_pager;
      WrapViewPager myOwnWordsPager = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsPager == null) {
        break missingId;
      }

      id = R.id.my_own_words_prev_example;
      ImageView myOwnWordsPrevExample = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsPrevExample == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogMyOwnWordsExamplesBinding((LinearLayout) rootView, myOwnWordsNextExample,
          myOwnWordsPager, myOwnWordsPrevExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
