package runnables;

import android.app.Activity;

import com.obretro.letknow.utils.Utility;

/**
 * Shows a message on the UI thread; kind 4 is a failed server response.
 */
public final class UiMessageRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String text;

    public UiMessageRunnable(int kind, Activity activity, String text) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                Utility.showFailedResponse(activity, text);
                break;
            default:
                Utility.showMessage(activity, text);
                break;
        }
    }
}
