/*
 * Wraps the spinner_item layout, whose root is itself a single TextView. bind does no id lookup:
 * it casts the root and passes the same object as both rootView and tvTitle, so getRootView() and
 * tvTitle refer to one view.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obretro.letknow.AppResources;

public final class SpinnerItemBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(AppResources.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts unchanged and be stored, since casting
    // null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SpinnerItemBinding((TextView) rootView, textView);
  }
}
