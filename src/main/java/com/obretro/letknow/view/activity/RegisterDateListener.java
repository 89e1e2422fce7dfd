/*
 * Stateless date listener that passes the picker, year, month and day straight to
 * RegisterActivity.onDateSet. The month keeps DatePicker's zero-based value.
 */
package com.obretro.letknow.view.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class RegisterDateListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        RegisterActivity.onDateSet(view, year, month, dayOfMonth);
    }
}
