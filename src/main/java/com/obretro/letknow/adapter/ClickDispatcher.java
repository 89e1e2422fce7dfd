package com.obretro.letknow.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.utils.MyAlartDialog;
import com.obretro.letknow.utils.Utility;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared click listener; {@code type} selects which action runs on {@code target} with {@code argument}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes type 4. The view becomes target and the text becomes argument, the order
     * Utility.onReportClicked expects.
     */
    public ClickDispatcher(View view, String text) {
        this.type = 4;
        this.argument = text;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        // Casts happen only at click time. A type that does not match the target or argument
        // classes throws ClassCastException when clicked, not when built.
        switch (type) {
            case 0:
                ((CarouselImageAdapter) target).notifyImageClick((String) argument, view);
                return;
            case 1:
                ((DocumentsAdapter.ViewHolder) target).confirmDelete((Documents) argument, view);
                return;
            case 2:
                ((SubjectAdapter.ViewHolder) target).openSubCat((Subject) argument, view);
                return;
            case 3:
                MyAlartDialog.onDialogButtonClick((MyAlartDialog) target, (AlertDialog) argument, view);
                return;
            case 4:
                Utility.onReportClicked((String) argument, (View) target, view);
                return;
            // Any type other than 0 to 4 lands here. Target must be a Snackbar and argument a
            // View.OnClickListener.
            default: {
                // Runs the wrapped listener, then dismisses the Snackbar
                Snackbar bar = (Snackbar) target;
                ((View.OnClickListener) argument).onClick(view);
                // Runs only after the wrapped listener returns. If that listener throws, dismiss() is
                // skipped.
                bar.dismiss();
                return;
            }
        }
    }
}
