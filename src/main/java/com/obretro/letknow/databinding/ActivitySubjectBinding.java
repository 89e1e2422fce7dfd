/*
 * Binds the activity_subject layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the language dropdown, an included section, two images, the progress
 * bar, the documents list and the title by id, casts each one and stores them with the root in one
 * object with final fields. The included section is stored as a nested ExpandableFabBinding built
 * from the found view rather than as a raw view, so callers reach its parts through that object.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.obretro.letknow.AppResources;

public final class ActivitySubjectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvLanguage;

  /**
   * Holds a nested binding, not a View; bind creates it from the view found under the fabLayout
   * id.
   */
  @NonNull
  public final ExpandableFabBinding fabLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBidDis;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView tvTitle;

  private ActivitySubjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvLanguage, @NonNull ExpandableFabBinding fabLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBidDis, @NonNull CoordinatorLayout main,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDocuments,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actvLanguage = actvLanguage;
    this.fabLayout = fabLayout;
    this.ivBack = ivBack;
    this.ivBidDis = ivBidDis;
    this.main = main;
    this.progressBar = progressBar;
    this.rvDocuments = rvDocuments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true, the root is added to parent
   * afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first of the seven ids not found, in the order they are tried, by leaving the
   * block with id still set to that id.
   */
  @NonNull
  public static ActivitySubjectBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.actvLanguage;
      MaterialAutoCompleteTextView actvLanguage = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.fabLayout;
      // Taken as a plain View with no cast, since only the null check applies before it is
      // wrapped.
      View fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later id is missing, this wrapper is discarded
      // when the method throws.
      ExpandableFabBinding binding_fabLayout = ExpandableFabBinding.bind(fabLayout);

      id = AppResources.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.ivBidDis;
      ImageView ivBidDis = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBidDis == null) {
        break missingId;
      }

      // main is the root cast to CoordinatorLayout, with no lookup; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = AppResources.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.rvDocuments;
      RecyclerView rvDocuments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySubjectBinding((CoordinatorLayout) rootView, actvLanguage,
          binding_fabLayout, ivBack, ivBidDis, main, progressBar, rvDocuments, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
