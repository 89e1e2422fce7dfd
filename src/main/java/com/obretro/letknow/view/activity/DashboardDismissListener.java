/*
 * Dialog dismiss listener for one DashboardActivity, where kind selects which of four static reset
 * methods runs when a dialog closes. Kind 0 is the upload reset, 1 the click reset and 2 the edit
 * reset. The DialogInterface that was dismissed is passed through unchanged.
 */
package com.obretro.letknow.view.activity;

import android.content.DialogInterface;

public final class DashboardDismissListener implements DialogInterface.OnDismissListener {
    public final DashboardActivity activity;
    public final int kind;

    public DashboardDismissListener(DashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any value outside 0 to 2, including negatives, falls through to the logout reset.
        switch (kind) {
            case 0:
                DashboardActivity.resetStatusBarOnUploadDismiss(activity, dialog);
                break;
            case 1:
                DashboardActivity.resetStatusBarOnClickDismiss(activity, dialog);
                break;
            case 2:
                DashboardActivity.resetStatusBarOnEditDismiss(activity, dialog);
                break;
            default:
                DashboardActivity.resetStatusBarOnLogoutDismiss(activity, dialog);
                break;
        }
    }
}
