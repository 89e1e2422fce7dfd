/*
 * Click listener whose target type depends on kind. Kind 0 expects a RegisterActivity for
 * onOkClick, 1 expects a Dialog for DashboardActivity.dismissFullScreenDialog, and any other value
 * expects a SubCatActivity for dispatchBackClick. A target of the wrong type fails its cast when
 * clicked.
 */
package com.obretro.letknow.view.activity;

import android.app.Dialog;
import android.view.View;

public final class GenericClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public GenericClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RegisterActivity.onOkClick((RegisterActivity) target, view);
                break;
            case 1:
                DashboardActivity.dismissFullScreenDialog((Dialog) target, view);
                break;
            default:
                SubCatActivity.dispatchBackClick((SubCatActivity) target, view);
                break;
        }
    }
}
