/*
 * Click listener for one RegisterActivity, where kind picks the handler. Kind 0 calls onNextClick,
 * 1 calls onPreviousClick, and any other value, negatives included, calls onRegisterClick, each
 * with the activity and the clicked view.
 */
package com.obretro.letknow.view.activity;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int kind;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RegisterActivity.onNextClick(activity, view);
                break;
            case 1:
                RegisterActivity.onPreviousClick(activity, view);
                break;
            default:
                RegisterActivity.onRegisterClick(activity, view);
                break;
        }
    }
}
