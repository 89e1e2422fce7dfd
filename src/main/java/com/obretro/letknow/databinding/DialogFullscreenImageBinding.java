/*
 * Binds the dialog_fullscreen_image layout to typed fields. bind finds the image and the name text
 * under the root and stores them with the root, which also appears as the llRoot field. inflate
 * builds the view tree and delegates to bind, attaching to a parent by hand only when asked.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.obretro.letknow.AppResources;

public final class DialogFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fullscreenImageView;

  /**
   * Not a child: bind assigns the root LinearLayout here, so llRoot and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  private DialogFullscreenImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fullscreenImageView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fullscreenImageView = fullscreenImageView;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation and then needs a non-null parent.
   */
  @NonNull
  public static DialogFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the image is found but no view sits under the tvName id, the block breaks with id set to
   * tvName and the message names it. The root cast in between does not touch id.
   */
  @NonNull
  public static DialogFullscreenImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.fullscreenImageView;
      ImageView fullscreenImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImageView == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = AppResources.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogFullscreenImageBinding((LinearLayout) rootView, fullscreenImageView, llRoot,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
