/*
 * Wraps the subject_item layout: a CardView root containing two more CardViews, cvDoc and
 * cvSubCat, and three TextViews, tvDocCount, tvSubCatCount and tvSubjectName. inflate builds the
 * tree and hands it to bind. bind resolves all five children by id before the private constructor
 * runs, so every public field is set once and never null.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.obretro.letknow.AppResources;

public final class SubjectItemBinding {
  /**
   * rootView and the nested cvDoc and cvSubCat are all CardViews but distinct objects; the root is
   * the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvDoc;

  @NonNull
  public final CardView cvSubCat;

  @NonNull
  public final TextView tvDocCount;

  @NonNull
  public final TextView tvSubCatCount;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only provides layout parameters, and addView attaches
    // when asked, needing parent non-null.
    View view = inflater.inflate(AppResources.layout.subject_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private SubjectItemBinding(@NonNull CardView rootView, @NonNull CardView cvDoc,
      @NonNull CardView cvSubCat, @NonNull TextView tvDocCount, @NonNull TextView tvSubCatCount,
      @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.cvDoc = cvDoc;
    this.cvSubCat = cvSubCat;
    this.tvDocCount = tvDocCount;
    this.tvSubCatCount = tvSubCatCount;
    this.tvSubjectName = tvSubjectName;
  }

  /**
   * Children are looked up in the order cvDoc, cvSubCat, tvDocCount, tvSubCatCount, tvSubjectName,
   * and id is overwritten before each lookup. Example: with cvDoc and cvSubCat present but
   * tvDocCount absent, the break leaves id at tvDocCount's id, and the thrown message names that
   * resource even if later views are also missing.
   */
  @NonNull
  public static SubjectItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = AppResources.id.cvDoc;
      CardView cvDoc = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDoc == null) {
        break missingId;
      }

      id = AppResources.id.cvSubCat;
      CardView cvSubCat = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSubCat == null) {
        break missingId;
      }

      id = AppResources.id.tvDocCount;
      TextView tvDocCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDocCount == null) {
        break missingId;
      }

      id = AppResources.id.tvSubCatCount;
      TextView tvSubCatCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCatCount == null) {
        break missingId;
      }

      id = AppResources.id.tvSubjectName;
      TextView tvSubjectName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      return new SubjectItemBinding((CardView) rootView, cvDoc, cvSubCat, tvDocCount, tvSubCatCount,
          tvSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
