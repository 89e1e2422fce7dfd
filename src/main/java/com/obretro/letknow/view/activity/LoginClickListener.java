/*
 * Click listener for one LoginActivity. Kind 0 forwards the click to dispatchLoginClick and any
 * other kind to dispatchRegisterClick, in each case passing the activity and the clicked view.
 */
package com.obretro.letknow.view.activity;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LoginActivity.dispatchLoginClick(activity, view);
                break;
            default:
                LoginActivity.dispatchRegisterClick(activity, view);
                break;
        }
    }
}
