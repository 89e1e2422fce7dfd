package com.obretro.letknow.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.AppResources;
import com.obretro.letknow.Screens;
import com.obretro.letknow.view.activity.DashboardActivity;

import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Dashboard test support: a signed-in start and the subject rows as the list shows them. */
final class Dash {
    private Dash() {}

    /** Signs in on the stand-in server and keeps the session as LoginActivity does, then opens the dashboard. */
    static DashboardActivity open(String login, String password) throws IOException {
        Screens.signIn(login, password);
        DashboardActivity activity = Screens.launch(DashboardActivity.class, new Intent());
        shown(activity, "Cardiology");
        return activity;
    }

    static RecyclerView list(DashboardActivity activity) {
        return activity.findViewById(AppResources.id.rvSubject);
    }

    /** The shown row of the subject with this name, or null (then scrolled to it); call on the main thread. */
    static RecyclerView.ViewHolder row(DashboardActivity activity, String name) {
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
            TextView title = holder.itemView.findViewById(AppResources.id.tvSubjectName);
            View row = holder.itemView;
            if (name.contentEquals(title.getText()) && row.getTop() >= 0 && row.getBottom() <= rv.getHeight()) return holder;
        }
        for (int i = 0; i < activity.getSubjectList().size(); i++) {
            if (activity.getSubjectList().get(i).getName().equals(name)) {
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            }
        }
        return null;
    }

    /** Waits for the row of the subject with this name to be shown. */
    static RecyclerView.ViewHolder shown(DashboardActivity activity, String name) {
        Screens.await(() -> row(activity, name) != null);
        return Screens.onMain(() -> row(activity, name));
    }

    static void click(View view) {
        Screens.onMain(view::performClick);
        Screens.idle();
    }

    /** Chooses an entry of a dropdown field the way a tap on its open list does. */
    static void pick(AutoCompleteTextView field, int position) {
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        Screens.onMain(() -> {
            field.showDropDown();
            popup.setSelection(position);
        });
        Screens.idle();
        Screens.onMain(() -> popup.performItemClick(position));
        Screens.idle();
    }

    static Dialog latestDialog() {
        return Screens.onMain(ShadowDialog::getLatestDialog);
    }
}
