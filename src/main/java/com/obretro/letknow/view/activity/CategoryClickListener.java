/*
 * Click listener that captures the activity, an AddCategoryLayoutBinding, a Subject and an
 * AlertDialog when it is built. On each click it hands all four, plus the clicked view, to a
 * static edit-submit handler. Kind 0 goes to DashboardActivity.onEditCategorySubmit, and any other
 * kind goes to SubCatActivity.dispatchEditSubmit.
 */
package com.obretro.letknow.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.databinding.AddCategoryLayoutBinding;
import com.obretro.letknow.model.Subject;

public final class CategoryClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final AddCategoryLayoutBinding binding;
    public final Subject subject;
    public final int kind;
    public final AlertDialog dialog;

    public CategoryClickListener(BaseActivity activity, AddCategoryLayoutBinding binding, Subject subject, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
        this.subject = subject;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // activity is cast to the subclass its kind names, so a kind paired with the other
        // activity type throws ClassCastException on the first click.
        switch (kind) {
            case 0:
                DashboardActivity.onEditCategorySubmit((DashboardActivity) activity, binding, subject, dialog, view);
                break;
            default:
                SubCatActivity.dispatchEditSubmit((SubCatActivity) activity, binding, subject, dialog, view);
                break;
        }
    }
}
