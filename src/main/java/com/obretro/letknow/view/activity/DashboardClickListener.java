/*
 * View click listener bound to one DashboardActivity, where kind picks the handler that gets the
 * clicked view. Kind 0 calls forwardUploadClick, 1 calls onLogoutClicked, and any other value,
 * negatives included, calls onAddCategoryClicked.
 */
package com.obretro.letknow.view.activity;

import android.view.View;

public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final int kind;

    public DashboardClickListener(DashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DashboardActivity.forwardUploadClick(activity, view);
                break;
            case 1:
                DashboardActivity.onLogoutClicked(activity, view);
                break;
            default:
                DashboardActivity.onAddCategoryClicked(activity, view);
                break;
        }
    }
}
