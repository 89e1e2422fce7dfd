/*
 * Typed holder for the activity_crash layout's views. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up the four required children by id and builds the holder
 * only when all of them are found; otherwise it throws NullPointerException naming the first
 * missing id. The root must be a LinearLayout, since bind casts it.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.obretro.letknow.R;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHome;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvErrorHeader;

  private ActivityCrashBinding(@NonNull LinearLayout rootView, @NonNull CardView cvHome,
      @NonNull ImageView imageView, @NonNull ImageView ivArrow, @NonNull TextView tvErrorHeader) {
    this.rootView = rootView;
    this.cvHome = cvHome;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.tvErrorHeader = tvErrorHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its own layout_ attributes are not applied and it is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand, so bind receives the layout's own root rather
    // than the parent. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When several views are missing, only the first in this order is named. For example, with
    // cvHome and tvErrorHeader both absent, the message reports cvHome.
    missingId: {
      id = R.id.cvHome;
      CardView cvHome = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHome == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvErrorHeader;
      TextView tvErrorHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHeader == null) {
        break missingId;
      }

      return new ActivityCrashBinding((LinearLayout) rootView, cvHome, imageView, ivArrow,
          tvErrorHeader);
    }
    // getResourceName gives "package:type/entry", e.g. "com.obretro.letknow:id/cvHome".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
