package com.obretro.letknow.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obretro.letknow.adapter.ClickDispatcher;
import com.obretro.letknow.databinding.WarningLayoutBinding;

/**
 * Two-button dialog on the warning_layout view. Either button closes it and reports the choice:
 * true for the positive button, false for the negative one.
 */
public class MyAlartDialog {
    private final Context context;
    private final String title;
    private final String message;
    private final String yes;
    private final String no;
    private final OnChooseListener listener;
    private WarningLayoutBinding binding;

    public interface OnChooseListener {
        void onChoose(boolean choose);
    }

    /**
     * Two-method form of OnChooseListener.
     */
    public interface OnItemClickListener extends OnChooseListener {
        void onYesClick();

        void onNoClick();

        @Override
        default void onChoose(boolean choose) {
            if (choose) {
                onYesClick();
            } else {
                onNoClick();
            }
        }
    }

    public MyAlartDialog(Context context, String title, String message, String yes, String no, OnChooseListener listener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.yes = yes;
        this.no = no;
        this.listener = listener;
    }

    public void show() {
        binding = WarningLayoutBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvPositive.setText(yes);
        binding.tvNegative.setText(no);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.tvPositive.setOnClickListener(new ClickDispatcher(3, this, alertDialog));
        binding.tvNegative.setOnClickListener(new ClickDispatcher(3, this, alertDialog));
        alertDialog.show();
    }

    public static void onDialogButtonClick(MyAlartDialog dialog, AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        dialog.listener.onChoose(view == dialog.binding.tvPositive);
    }
}
