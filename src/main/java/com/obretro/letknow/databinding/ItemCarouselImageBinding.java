/*
 * Wraps the item_carousel_image layout: a FrameLayout root holding one ImageView. Either inflate
 * overload ends in bind, which finds that ImageView by id and throws if it is absent, so a built
 * instance always has both references set.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.obretro.letknow.AppResources;

public final class ItemCarouselImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCarousel;

  @NonNull
  public static ItemCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false; the view is added by addView afterwards,
    // which needs parent non-null.
    View view = inflater.inflate(AppResources.layout.item_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private ItemCarouselImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewCarousel) {
    this.rootView = rootView;
    this.imageViewCarousel = imageViewCarousel;
  }

  /**
   * With one child, the labelled block has a single exit: on a null lookup, id is
   * imageViewCarousel's id, and its resource name goes into the message.
   */
  @NonNull
  public static ItemCarouselImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = AppResources.id.imageViewCarousel;
      ImageView imageViewCarousel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarousel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check.
      return new ItemCarouselImageBinding((FrameLayout) rootView, imageViewCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
