/*
 * Binds the three views of the fr_my_own_words layout, two buttons and a text field, to final
 * fields under a CoordinatorLayout root. inflate creates the layout and hands it to bind. bind
 * looks up each id in order and either builds the instance or throws naming the first id it could
 * not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrMyOwnWordsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button myOwnWordsExamples;

  @NonNull
  public final Button myOwnWordsSave;

  @NonNull
  public final EditText myOwnWordsText;

  private FrMyOwnWordsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button myOwnWordsExamples, @NonNull Button myOwnWordsSave,
      @NonNull EditText myOwnWordsText) {
    this.rootView = rootView;
    this.myOwnWordsExamples = myOwnWordsExamples;
    this.myOwnWordsSave = myOwnWordsSave;
    this.myOwnWordsText = myOwnWordsText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMyOwnWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyOwnWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind always gets the layout root rather than the
    // parent. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fr_my_own_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMyOwnWordsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.my_own_words_examples;
      Button myOwnWordsExamples = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsExamples == null) {
        break missingId;
      }

      id = R.id.my_own_words_save;
      Button myOwnWordsSave = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsSave == null) {
        break missingId;
      }

      id = R.id.my_own_words_text;
      EditText myOwnWordsText = ViewBindings.findChildViewById(rootView, id);
      if (myOwnWordsText == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the root must also be a CoordinatorLayout for this
      // cast to succeed.
      return new FrMyOwnWordsBinding((CoordinatorLayout) rootView, myOwnWordsExamples,
          myOwnWordsSave, myOwnWordsText);
    }
    // Reached only through a break. If my_own_words_save and my_own_words_text are both absent,
    // the message names my_own_words_save, because it is checked first and the check after it
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
