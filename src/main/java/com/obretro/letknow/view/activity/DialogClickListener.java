/*
 * Click listener that holds only an AlertDialog and no activity. Kind 0 passes the dialog and the
 * clicked view to DashboardActivity.dismissUploadDialog, and any other kind passes them to
 * dismissDialogOnClick.
 */
package com.obretro.letknow.view.activity;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DashboardActivity.dismissUploadDialog(dialog, view);
                break;
            default:
                DashboardActivity.dismissDialogOnClick(dialog, view);
                break;
        }
    }
}
