/*
 * Binds the add-category form layout to typed fields. inflate builds the view tree from
 * add_category_layout and passes its root to bind. bind finds the parent dropdown, the name and
 * description inputs, the submit button, a TextInputLayout and the title text by id. All six are
 * stored with the root LinearLayout in one object with final fields, so callers reach each widget
 * through a field rather than by searching the tree.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.obretro.letknow.AppResources;

public final class AddCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvParent;

  @NonNull
  public final EditText etCatDesc;

  @NonNull
  public final EditText etCatName;

  @NonNull
  public final MaterialButton mbtnSubmit;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after all six lookups succeed, so no field is ever null.
   */
  private AddCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvParent, @NonNull EditText etCatDesc,
      @NonNull EditText etCatName, @NonNull MaterialButton mbtnSubmit,
      @NonNull TextInputLayout tilCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actvParent = actvParent;
    this.etCatDesc = etCatDesc;
    this.etCatName = etCatName;
    this.mbtnSubmit = mbtnSubmit;
    this.tilCategory = tilCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only. When attachToParent is true, the root is added to it
   * after inflation, so parent must then be non-null.
   */
  @NonNull
  public static AddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.add_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the six ids in field order and stops at the first one not found. No field holds the root
   * here, so the root is cast only when the object is built.
   */
  @NonNull
  public static AddCategoryLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.actvParent;
      MaterialAutoCompleteTextView actvParent = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvParent == null) {
        break missingId;
      }

      id = AppResources.id.etCatDesc;
      EditText etCatDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCatDesc == null) {
        break missingId;
      }

      id = AppResources.id.etCatName;
      EditText etCatName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCatName == null) {
        break missingId;
      }

      id = AppResources.id.mbtnSubmit;
      MaterialButton mbtnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbtnSubmit == null) {
        break missingId;
      }

      id = AppResources.id.tilCategory;
      // Looked up by its own id like the inputs. A view with this id but of another class throws
      // ClassCastException rather than being reported as missing.
      TextInputLayout tilCategory = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails only after all six
      // children have been found.
      return new AddCategoryLayoutBinding((LinearLayout) rootView, actvParent, etCatDesc, etCatName,
          mbtnSubmit, tilCategory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
