/*
 * Binds one documents_item entry to typed fields. inflate builds the card's view tree and passes
 * its root to bind, which finds two LinearLayouts, the document image and four text views by id.
 * They are stored with the CardView root in one object with final fields, so each entry's widgets
 * are reached through fields of its own binding.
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
import com.obretro.letknow.AppResources;

public final class DocumentsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Two LinearLayouts are bound, delete and llDelete, each from its own id, so they are looked up
   * and checked separately.
   */
  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvSize;

  private DocumentsItemBinding(@NonNull CardView rootView, @NonNull LinearLayout delete,
      @NonNull ImageView ivDocument, @NonNull LinearLayout llDelete, @NonNull TextView tvCancel,
      @NonNull TextView tvDesc, @NonNull TextView tvDocumentName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.delete = delete;
    this.ivDocument = ivDocument;
    this.llDelete = llDelete;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvDocumentName = tvDocumentName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflated card gets layout params for that container even if
   * attachToParent is false. Attaching happens only through addView and then needs a non-null
   * parent.
   */
  @NonNull
  public static DocumentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.documents_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in field order; the first one not found ends the block with id still
   * holding it.
   */
  @NonNull
  public static DocumentsItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.delete;
      LinearLayout delete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = AppResources.id.ivDocument;
      ImageView ivDocument = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = AppResources.id.llDelete;
      LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = AppResources.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvDocumentName;
      TextView tvDocumentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = AppResources.id.tvSize;
      TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child lookup has passed; a root of
      // another type throws ClassCastException at this point.
      return new DocumentsItemBinding((CardView) rootView, delete, ivDocument, llDelete, tvCancel,
          tvDesc, tvDocumentName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
