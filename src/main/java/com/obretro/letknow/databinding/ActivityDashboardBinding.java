/*
 * Typed holder for the activity_dashboard layout's views. inflate produces the layout's root and
 * bind fills the holder: nine children are looked up by id, and the root, which must be a
 * CoordinatorLayout, is exposed both as the root and as main. The first child lookup that returns
 * null stops bind with a NullPointerException naming that id, so a built holder has no null field.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obretro.letknow.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivLogOut;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivUpload;

  /**
   * Not looked up: this is the same object as the root, taken from the cast in bind.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 vpAdsCarousel;

  private ActivityDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cvProfile, @NonNull FloatingActionButton fab, @NonNull ImageView ivLogOut,
      @NonNull ImageView ivProfile, @NonNull ImageView ivUpload, @NonNull CoordinatorLayout main,
      @NonNull RecyclerView rvSubject, @NonNull TextView tvGreetings, @NonNull TextView tvUserName,
      @NonNull ViewPager2 vpAdsCarousel) {
    this.rootView = rootView;
    this.cvProfile = cvProfile;
    this.fab = fab;
    this.ivLogOut = ivLogOut;
    this.ivProfile = ivProfile;
    this.ivUpload = ivUpload;
    this.main = main;
    this.rvSubject = rvSubject;
    this.tvGreetings = tvGreetings;
    this.tvUserName = tvUserName;
    this.vpAdsCarousel = vpAdsCarousel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The root is added by hand so bind always gets the
    // layout root, and passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null wins. With both fab and tvUserName absent, the
    // message names fab.
    missingId: {
      id = R.id.cvProfile;
      CardView cvProfile = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivLogOut;
      ImageView ivLogOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogOut == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // The root is cast here, after five lookups. A root of another type throws
      // ClassCastException only if those five lookups succeeded; otherwise the first missing id is
      // reported.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.rvSubject;
      RecyclerView rvSubject = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tvGreetings;
      TextView tvGreetings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreetings == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vpAdsCarousel;
      ViewPager2 vpAdsCarousel = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAdsCarousel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView and main receive the same cast
      // root.
      return new ActivityDashboardBinding((CoordinatorLayout) rootView, cvProfile, fab, ivLogOut,
          ivProfile, ivUpload, main, rvSubject, tvGreetings, tvUserName, vpAdsCarousel);
    }
    // The message holds the full resource name, e.g. "com.obretro.letknow:id/fab" when the fab
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
