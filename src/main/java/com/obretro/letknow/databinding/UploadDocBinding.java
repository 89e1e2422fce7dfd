/*
 * Wraps the upload_doc layout, a LinearLayout root with nine required children: three
 * MaterialAutoCompleteTextViews, two EditTexts, an ImageView, a MaterialButton and two TextViews.
 * Both inflate overloads pass the inflated tree to bind, which resolves every child by id in
 * declaration order and only then calls the private constructor. A layout missing any of them
 * yields no binding at all, only an exception naming the first missing id. The fields are final
 * and public, so callers read views directly and cannot swap them.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.obretro.letknow.AppResources;

public final class UploadDocBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvLanguage;

  @NonNull
  public final MaterialAutoCompleteTextView actvParent;

  @NonNull
  public final MaterialAutoCompleteTextView actvSubCat;

  @NonNull
  public final EditText etFileDesc;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbtnSubmit;

  @NonNull
  public final TextView tvAttached;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static UploadDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static UploadDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added by addView after inflating, so a true
    // flag with a null parent fails at that call.
    View view = inflater.inflate(AppResources.layout.upload_doc, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private UploadDocBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvLanguage,
      @NonNull MaterialAutoCompleteTextView actvParent,
      @NonNull MaterialAutoCompleteTextView actvSubCat, @NonNull EditText etFileDesc,
      @NonNull EditText etFileName, @NonNull ImageView ivClose,
      @NonNull MaterialButton mbtnSubmit, @NonNull TextView tvAttached, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actvLanguage = actvLanguage;
    this.actvParent = actvParent;
    this.actvSubCat = actvSubCat;
    this.etFileDesc = etFileDesc;
    this.etFileName = etFileName;
    this.ivClose = ivClose;
    this.mbtnSubmit = mbtnSubmit;
    this.tvAttached = tvAttached;
    this.tvTitle = tvTitle;
  }

  /**
   * The nine lookups share one id variable, and each is assigned just before its lookup, so a
   * break leaves the failing id in it. Example: if the first five are found and ivClose is absent,
   * id holds ivClose's id, and the message reads "Missing required view with ID: " followed by its
   * full resource name.
   */
  @NonNull
  public static UploadDocBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = AppResources.id.actvLanguage;
      // Each result is cast to the field type, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      MaterialAutoCompleteTextView actvLanguage = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.actvParent;
      MaterialAutoCompleteTextView actvParent = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvParent == null) {
        break missingId;
      }

      id = AppResources.id.actvSubCat;
      MaterialAutoCompleteTextView actvSubCat = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvSubCat == null) {
        break missingId;
      }

      id = AppResources.id.etFileDesc;
      EditText etFileDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFileDesc == null) {
        break missingId;
      }

      id = AppResources.id.etFileName;
      EditText etFileName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = AppResources.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.mbtnSubmit;
      MaterialButton mbtnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbtnSubmit == null) {
        break missingId;
      }

      id = AppResources.id.tvAttached;
      TextView tvAttached = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttached == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root itself is cast to LinearLayout here.
      return new UploadDocBinding((LinearLayout) rootView, actvLanguage, actvParent, actvSubCat,
          etFileDesc, etFileName, ivClose, mbtnSubmit, tvAttached, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
