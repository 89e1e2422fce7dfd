/*
 * Runnable whose action is chosen by kind. Kind 0 casts target to DashboardActivity and calls
 * clearDoublePressFlag. Any other kind casts it to ViewDocActivity and calls reloadWebView, so
 * target must match kind.
 */
package com.obretro.letknow.view.activity;

public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DashboardActivity.clearDoublePressFlag((DashboardActivity) target);
                break;
            default:
                ViewDocActivity.reloadWebView((ViewDocActivity) target);
                break;
        }
    }
}
