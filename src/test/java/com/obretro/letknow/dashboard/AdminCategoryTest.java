package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The admin's category work: add through the FAB's dialog, edit and delete through the row swipes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminCategoryTest {
    private final String tag = UUID.randomUUID().toString().substring(0, 8);
    private final List<Integer> made = new ArrayList<>();

    @After
    public void removeOwnCategories() throws Exception {
        for (int id : made) Screens.deleteCategory(id);
    }

    private static Subject find(int parent, String name) throws Exception {
        return Screens.children(parent).stream().filter(s -> s.getName().equals(name)).findFirst().orElse(null);
    }

    private static void setText(Dialog dialog, int id, String value) {
        Screens.onMain(() -> ((EditText) dialog.findViewById(id)).setText(value));
    }

    @Test
    public void fabAddsCategoryUnderParentOrTopLevel() throws Exception {
        DashboardActivity activity = Dash.open("admin", "admin123");
        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        RecyclerView list = Dash.list(activity);
        Screens.onMain(() -> list.scrollBy(0, 40));
        assertEquals(View.GONE, fab.getVisibility());
        Screens.onMain(() -> list.scrollBy(0, -40));
        assertEquals(View.VISIBLE, fab.getVisibility());

        Dash.click(fab);
        Dialog dialog = Dash.latestDialog();
        EditText name = dialog.findViewById(R.id.etCatName);
        Dash.click(dialog.findViewById(R.id.mbtnSubmit));
        assertEquals("Category Name Mandatory", String.valueOf(name.getError()));
        setText(dialog, R.id.etCatName, "Child " + tag);
        Dash.click(dialog.findViewById(R.id.mbtnSubmit));
        assertEquals("Please Fill Description", String.valueOf(((EditText) dialog.findViewById(R.id.etCatDesc)).getError()));
        setText(dialog, R.id.etCatDesc, "under Gastroenterology");
        // The parent list starts with a blank entry for "none".
        Dash.pick(dialog.findViewById(R.id.actvParent), Screens.onMain(() -> activity.getSubjectList().stream()
                .map(Subject::getName).toList().indexOf("Gastroenterology")) + 1);
        Dash.click(dialog.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !dialog.isShowing());
        assertEquals("Category Added Successful", ShadowToast.getTextOfLatestToast());
        Subject child = find(2, "Child " + tag);
        made.add(child.getId_subject());
        assertEquals("under Gastroenterology", child.getDescription());
        String count = String.valueOf(Screens.children(2).size());
        Screens.await(() -> {
            RecyclerView.ViewHolder row = Dash.row(activity, "Gastroenterology");
            return row != null && count.equals(Screens.text(row.itemView, R.id.tvSubCatCount));
        });

        // A new dialog submitted with no parent picked adds at the top level.
        Dash.click(fab);
        Dialog second = Dash.latestDialog();
        setText(second, R.id.etCatName, "Top " + tag);
        setText(second, R.id.etCatDesc, "no parent");
        Dash.click(second.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !second.isShowing());
        made.add(find(0, "Top " + tag).getId_subject());
        Dash.shown(activity, "Top " + tag);

        Dash.click(fab);
        Dialog third = Dash.latestDialog();
        setText(third, R.id.etCatName, "Blank " + tag);
        setText(third, R.id.etCatDesc, "parent picked, then the blank entry");
        Dash.pick(third.findViewById(R.id.actvParent), 1);
        Dash.pick(third.findViewById(R.id.actvParent), 0);
        Dash.click(third.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !third.isShowing());
        made.add(find(0, "Blank " + tag).getId_subject());
    }

    @Test
    public void swipeLeftEditsAndSwipeRightDeletes() throws Exception {
        String name = "Swipe " + tag;
        int id = Screens.addCategory(0, name, "made by a dashboard test");
        made.add(id);
        DashboardActivity activity = Dash.open("admin", "admin123");

        Screens.swipeAndTap(Dash.list(activity), Dash.shown(activity, name).itemView, -310);
        Dialog edit = Dash.latestDialog();
        assertTrue(edit.isShowing());
        assertEquals("Update " + name, Screens.text(edit.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(name, Screens.text(edit.getWindow().getDecorView(), R.id.etCatName));
        assertEquals("made by a dashboard test", Screens.text(edit.getWindow().getDecorView(), R.id.etCatDesc));
        setText(edit, R.id.etCatName, name + " edited");
        Dash.click(edit.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !edit.isShowing());
        assertEquals(name + " edited", find(0, name + " edited").getName());
        Dash.shown(activity, name + " edited");

        Screens.swipeAndTap(Dash.list(activity), Dash.shown(activity, name + " edited").itemView, 310);
        Dialog confirm = Dash.latestDialog();
        assertEquals(activity.getString(R.string.cat_delete_message), Screens.text(confirm.getWindow().getDecorView(), R.id.tvMessage));
        Dash.click(confirm.findViewById(R.id.tvPositive));
        Screens.await(() -> activity.getSubjectList().stream().noneMatch(s -> s.getId_subject() == id));
        assertEquals(null, find(0, name + " edited"));
        made.clear();
    }
}
