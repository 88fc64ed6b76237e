/*
 * Binds the collapsible checker layout. It holds a header, a value text and a mark image, an inner
 * foreground view, a DraggableRecyclerView, and a Ruler with a container and a metric/imperial
 * system switch. inflate adds these views to the caller's parent and binds the parent, so the
 * parent is the root. bind resolves all ten children in declaration order and builds the object
 * only after every lookup succeeds, so callers can use any field without null checks.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Ruler;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class ViewCollapsibleCheckerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView checkerHeader;

  @NonNull
  public final ImageView checkerMark;

  @NonNull
  public final TextView checkerValue;

  /**
   * Plain View type, so the lookup accepts a view of any type with this id.
   */
  @NonNull
  public final View innerForeground;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  @NonNull
  public final Ruler ruler;

  /**
   * bind requires both this LinearLayout and rulerSystemContainer, whichever of them a caller
   * later uses.
   */
  @NonNull
  public final LinearLayout rulerContainer;

  @NonNull
  public final LinearLayout rulerSystemContainer;

  @NonNull
  public final TextView rulerSystemImperial;

  @NonNull
  public final TextView rulerSystemMetric;

  private ViewCollapsibleCheckerBinding(@NonNull View rootView, @NonNull TextView checkerHeader,
      @NonNull ImageView checkerMark, @NonNull TextView checkerValue,
      @NonNull View innerForeground, @NonNull DraggableRecyclerView recyclerView,
      @NonNull Ruler ruler, @NonNull LinearLayout rulerContainer,
      @NonNull LinearLayout rulerSystemContainer, @NonNull TextView rulerSystemImperial,
      @NonNull TextView rulerSystemMetric) {
    this.rootView = rootView;
    this.checkerHeader = checkerHeader;
    this.checkerMark = checkerMark;
    this.checkerValue = checkerValue;
    this.innerForeground = innerForeground;
    this.recyclerView = recyclerView;
    this.ruler = ruler;
    this.rulerContainer = rulerContainer;
    this.rulerSystemContainer = rulerSystemContainer;
    this.rulerSystemImperial = rulerSystemImperial;
    this.rulerSystemMetric = rulerSystemMetric;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsibleCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the views to parent, so bind receives parent and searches its
    // descendants.
    inflater.inflate(R.layout.view_collapsible_checker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCollapsibleCheckerBinding bind(@NonNull View rootView) {
    // The ten checks run in sequence and the first absent id ends the search. For example, a
    // layout lacking ruler_system_metric passes nine lookups and then throws with that id's
    // resource name.
    int id;
    missingId: {
      id = R.id.checker_header;
      TextView checkerHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkerHeader == null) {
        break missingId;
      }

      id = R.id.checker_mark;
      ImageView checkerMark = ViewBindings.findChildViewById(rootView, id);
      if (checkerMark == null) {
        break missingId;
      }

      id = R.id.checker_value;
      TextView checkerValue = ViewBindings.findChildViewById(rootView, id);
      if (checkerValue == null) {
        break missingId;
      }

      id = R.id.inner_foreground;
      View innerForeground = ViewBindings.findChildViewById(rootView, id);
      if (innerForeground == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ruler;
      // The result type is inferred from the variable. A view under R.id.ruler that is not a Ruler
      // therefore throws ClassCastException rather than the missing-id exception.
      Ruler ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.ruler_container;
      LinearLayout rulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerContainer == null) {
        break missingId;
      }

      id = R.id.ruler_system_container;
      LinearLayout rulerSystemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemContainer == null) {
        break missingId;
      }

      id = R.id.ruler_system_imperial;
      TextView rulerSystemImperial = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemImperial == null) {
        break missingId;
      }

      id = R.id.ruler_system_metric;
      TextView rulerSystemMetric = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemMetric == null) {
        break missingId;
      }

      // All ten references are passed by position. Several neighbouring parameters share a type,
      // such as the three TextViews at the end, so a reordering here would still compile while
      // assigning views to the wrong fields.
      return new ViewCollapsibleCheckerBinding(rootView, checkerHeader, checkerMark, checkerValue,
          innerForeground, recyclerView, ruler, rulerContainer, rulerSystemContainer,
          rulerSystemImperial, rulerSystemMetric);
    }
    // id still holds the failing lookup's value here, because each break happens right after id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
