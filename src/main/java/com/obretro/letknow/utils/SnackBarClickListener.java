/*
 * Forwards each click, with its view, to CustomSnackBar.onReportClicked unchanged.
 */
package com.obretro.letknow.utils;

import android.view.View;

public final class SnackBarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CustomSnackBar.onReportClicked(view);
    }
}
