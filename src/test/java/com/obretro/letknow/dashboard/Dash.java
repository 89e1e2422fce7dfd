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
import com.obretro.letknow.model.DeleteCategory;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.model.request.Category;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.view.activity.DashboardActivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Dashboard test support: a signed-in start and the subject rows as the list shows them. */
final class Dash {
    private Dash() {}

    /** Signs in on the stand-in server and keeps the session as LoginActivity does, then opens the dashboard. */
    static DashboardActivity open(String login, String password) throws IOException {
        Screens.server();
        LoginResponse reply = RetrofitClient.getDataService()
                .getLoginDetails(new LoginRequest(login, password, "0123456789abcdef")).execute().body();
        PreferenceManager session = new PreferenceManager(RuntimeEnvironment.getApplication());
        session.saveLanguageList(reply.getLanguageList());
        session.saveUserDetails(reply.getUser());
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
        return onMain(() -> row(activity, name));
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
        return onMain(ShadowDialog::getLatestDialog);
    }

    /** The sub-categories the server holds under parent (0: top level). */
    static List<Subject> children(int parent) throws IOException {
        Screens.server();
        return RetrofitClient.getDataService().getSubjectsList(parent).execute().body().getSubjectList();
    }

    /** Adds a category on the server directly and returns its id. */
    static int addCategory(String name, int parent) throws IOException {
        Screens.server();
        Category category = new Category();
        category.setName(name);
        category.setDescription("made by a dashboard test");
        category.setId_parent_category(parent);
        category.setUser("admin");
        RetrofitClient.getDataService().saveCategory(category).execute();
        return children(parent).stream().filter(s -> s.getName().equals(name)).findFirst().get().getId_subject();
    }

    static void deleteCategory(int id) throws IOException {
        RetrofitClient.getDataService().deleteCategory(new DeleteCategory(id)).execute();
    }

    static <T> T onMain(java.util.function.Supplier<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        Screens.onMain(() -> value.set(read.get()));
        return value.get();
    }
}
