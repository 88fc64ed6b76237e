/*
 * Binds the fragment_age_page layout, whose root must be a ConstraintLayout, to four views: two
 * TextViews, a TextInputLayout and a TextInputEditText. inflate inflates the layout and passes its
 * root to bind. bind finds each view by id in declaration order and throws a NullPointerException
 * naming the first id it does not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;

public final class FragmentAgePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * The TextInputEditText is the field that holds the typed text. The TextInputLayout below is the
   * Material container that shows hint and error state.
   */
  @NonNull
  public final TextInputEditText textInputEditTextAge;

  @NonNull
  public final TextInputLayout textInputLayoutAge;

  @NonNull
  public final TextView title;

  private FragmentAgePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextInputEditText textInputEditTextAge,
      @NonNull TextInputLayout textInputLayoutAge, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.textInputEditTextAge = textInputEditTextAge;
    this.textInputLayoutAge = textInputLayoutAge;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when parent is given. parent
    // only supplies layout params until the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_age_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out on a null result leaves id at the
    // missing view. For example, if textInputLayoutAge is absent, body and textInputEditTextAge
    // resolve, id holds R.id.textInputLayoutAge, and the exception names it.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.textInputEditTextAge;
      TextInputEditText textInputEditTextAge = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextAge == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAge;
      TextInputLayout textInputLayoutAge = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAgePageBinding((ConstraintLayout) rootView, body, textInputEditTextAge,
          textInputLayoutAge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
