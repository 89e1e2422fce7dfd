/*
 * Typed holder for the activity_login layout's views. inflate produces the layout's root and bind
 * fills the holder: six children are looked up by id, and the root, which must be a
 * CoordinatorLayout, doubles as main. The first lookup that returns null ends bind with a
 * NullPointerException naming that id.
 */
package com.obretro.letknow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obretro.letknow.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to the view with id activity_login_btn_login. The field and id names differ, so search
   * the layout by the id.
   */
  @NonNull
  public final MaterialButton activityLoginBtnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  /**
   * Same object as the root, cast in bind rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvContact;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton activityLoginBtnLogin, @NonNull MaterialButton btnRegister,
      @NonNull EditText etPassword, @NonNull EditText etUserName, @NonNull CoordinatorLayout main,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.activityLoginBtnLogin = activityLoginBtnLogin;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.main = main;
    this.progressBar = progressBar;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so bind always receives the layout root. Passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the message: with etPassword and tvContact both missing, etPassword is
    // named.
    missingId: {
      id = R.id.activity_login_btn_login;
      MaterialButton activityLoginBtnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (activityLoginBtnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      // Cast after four lookups, so a root of another type surfaces as ClassCastException only
      // once those four views are found.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // All six lookups succeeded. main and rootView get the same root.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, activityLoginBtnLogin,
          btnRegister, etPassword, etUserName, main, progressBar, tvContact);
    }
    // Reported in "package:type/entry" form, e.g. "com.obretro.letknow:id/etPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
