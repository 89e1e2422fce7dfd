/*
 * Holds typed references to the views of the expandable_fab layout: a ConstraintLayout root, three
 * FloatingActionButtons and two TextViews. Both inflate overloads end in bind, which can also take
 * a view inflated elsewhere. bind resolves every child by id and only then calls the private
 * constructor, so each public field is set once and is never null.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obretro.letknow.AppResources;

public final class ExpandableFabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addDoc;

  @NonNull
  public final FloatingActionButton addSubCat;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvSubCat;

  /**
   * With no parent, the inflated root's layout parameters are not resolved for any container, and
   * the view stays detached.
   */
  @NonNull
  public static ExpandableFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ExpandableFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; the view is attached by addView below, so
    // parent must be non-null when attachToParent is true.
    View view = inflater.inflate(AppResources.layout.expandable_fab, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ExpandableFabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addDoc, @NonNull FloatingActionButton addSubCat,
      @NonNull FloatingActionButton fab, @NonNull TextView tvDoc, @NonNull TextView tvSubCat) {
    this.rootView = rootView;
    this.addDoc = addDoc;
    this.addSubCat = addSubCat;
    this.fab = fab;
    this.tvDoc = tvDoc;
    this.tvSubCat = tvSubCat;
  }

  /**
   * Lookups run in the order addDoc, addSubCat, fab, tvDoc, tvSubCat, and id is set before each
   * one. Example: if addDoc is found but addSubCat is not, the break leaves id at addSubCat's id,
   * and the exception names that resource even if fab is also missing.
   */
  @NonNull
  public static ExpandableFabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = AppResources.id.addDoc;
      FloatingActionButton addDoc = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addDoc == null) {
        break missingId;
      }

      id = AppResources.id.addSubCat;
      FloatingActionButton addSubCat = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addSubCat == null) {
        break missingId;
      }

      id = AppResources.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = AppResources.id.tvDoc;
      TextView tvDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = AppResources.id.tvSubCat;
      TextView tvSubCat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCat == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ExpandableFabBinding((ConstraintLayout) rootView, addDoc, addSubCat, fab, tvDoc,
          tvSubCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
