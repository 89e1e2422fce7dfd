/*
 * Binds the registration screen's layout to typed fields. inflate builds the view tree from
 * activity_register and hands the root to bind. bind looks up each required child by id, casts it
 * to its widget type and passes them all to the private constructor. The result is one object with
 * final fields that give direct access to the three buttons, the six text inputs and the three
 * LinearLayout groups, while getRoot returns the top ConstraintLayout.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obretro.letknow.AppResources;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It stays private and is exposed only through getRoot, and it is
   * the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etLoginId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llContactDetails;

  @NonNull
  public final LinearLayout llLoginCredential;

  @NonNull
  public final LinearLayout llPersonalDetails;

  /**
   * This field holds the root itself, not a child: bind assigns rootView to it, so main and
   * getRoot() always return one object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null from construction on.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnRegister,
      @NonNull EditText etConfirmPassword, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull EditText etLoginId, @NonNull EditText etPassword,
      @NonNull EditText etPhoneNumber, @NonNull LinearLayout llContactDetails,
      @NonNull LinearLayout llLoginCredential, @NonNull LinearLayout llPersonalDetails,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnRegister = btnRegister;
    this.etConfirmPassword = etConfirmPassword;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etLoginId = etLoginId;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.llContactDetails = llContactDetails;
    this.llLoginCredential = llLoginCredential;
    this.llPersonalDetails = llPersonalDetails;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for that
   * container, with attachment always false. When attachToParent is true, the root is added by
   * hand afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Walks the twelve required ids in a fixed order and builds the binding only if every child is
   * found. rootView must be a ConstraintLayout, or the casts at the end throw ClassCastException.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that was not
      // found. For example, with btnNext and btnPrevious present but btnRegister absent, the block
      // exits with id set to btnRegister and the message names it.
      id = AppResources.id.btnNext;
      // findChildViewById searches the views under rootView, not rootView itself. A view found
      // with this id but of another class fails the cast with ClassCastException instead of
      // reaching the null check.
      MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.btnPrevious;
      MaterialButton btnPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = AppResources.id.btnRegister;
      MaterialButton btnRegister = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = AppResources.id.etConfirmPassword;
      EditText etConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = AppResources.id.etFirstName;
      EditText etFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = AppResources.id.etLastName;
      EditText etLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = AppResources.id.etLoginId;
      EditText etLoginId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLoginId == null) {
        break missingId;
      }

      id = AppResources.id.etPassword;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = AppResources.id.etPhoneNumber;
      EditText etPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.id.llContactDetails;
      LinearLayout llContactDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContactDetails == null) {
        break missingId;
      }

      id = AppResources.id.llLoginCredential;
      LinearLayout llLoginCredential = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoginCredential == null) {
        break missingId;
      }

      id = AppResources.id.llPersonalDetails;
      LinearLayout llPersonalDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonalDetails == null) {
        break missingId;
      }

      // No lookup is needed for main: it is the root, cast to its layout type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          btnRegister, etConfirmPassword, etFirstName, etLastName, etLoginId, etPassword,
          etPhoneNumber, llContactDetails, llLoginCredential, llPersonalDetails, main);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
