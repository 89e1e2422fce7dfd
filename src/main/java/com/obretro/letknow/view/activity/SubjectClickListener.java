package com.obretro.letknow.view.activity;

import android.view.View;

/**
 * One listener class serves three buttons, and clickAction picks which handler runs.
 */
public final class SubjectClickListener implements View.OnClickListener {
    public final int clickAction;
    public final SubjectActivity activity;

    public SubjectClickListener(SubjectActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 is the disclaimer and 1 is the fab. Any other value falls through to back.
        switch (clickAction) {
            case 0:
                SubjectActivity.onDisclaimerClick(activity, v);
                return;
            case 1:
                SubjectActivity.onFabClick(activity, v);
                return;
            default:
                SubjectActivity.onBackClick(activity, v);
        }
    }
}
