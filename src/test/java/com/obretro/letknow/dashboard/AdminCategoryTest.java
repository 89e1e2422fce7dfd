package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
        for (int id : made) Dash.deleteCategory(id);
    }

    private static Subject find(int parent, String name) throws Exception {
        return Dash.children(parent).stream().filter(s -> s.getName().equals(name)).findFirst().orElse(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
        Dash.pick(dialog.findViewById(R.id.actvParent), Dash.onMain(() -> activity.getSubjectList().stream()
                .map(Subject::getName).toList().indexOf("Gastroenterology")) + 1);
        Dash.click(dialog.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !dialog.isShowing());
        assertEquals("Category Added Successful", ShadowToast.getTextOfLatestToast());
        Subject child = find(2, "Child " + tag);
        made.add(child.getId_subject());
        assertEquals("under Gastroenterology", child.getDescription());
        String count = String.valueOf(Dash.children(2).size());
        Screens.await(() -> {
            RecyclerView.ViewHolder row = Dash.row(activity, "Gastroenterology");
            return row != null && count.equals(text(row.itemView, R.id.tvSubCatCount));
        });

        Dash.click(fab);
        Dialog second = Dash.latestDialog();
        setText(second, R.id.etCatName, "Top " + tag);
        setText(second, R.id.etCatDesc, "no parent");
        Dash.pick(second.findViewById(R.id.actvParent), 0);
        Dash.click(second.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !second.isShowing());
        made.add(find(0, "Top " + tag).getId_subject());
        Dash.shown(activity, "Top " + tag);
    }

    /** Swipes a row through the list's own touch handling, redrawing as a frame would, then taps the uncovered button. */
    private static void swipeAndTap(DashboardActivity activity, String name, int direction) {
        RecyclerView list = Dash.list(activity);
        View row = Dash.shown(activity, name).itemView;
        Screens.onMain(() -> {
            Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
            float y = row.getTop() + 20;
            float from = direction < 0 ? row.getRight() - 5 : row.getLeft() + 5;
            touch(list, MotionEvent.ACTION_DOWN, from, y);
            for (int step = 1; step <= 8; step++) {
                touch(list, MotionEvent.ACTION_MOVE, from + direction * 40 * step, y);
                list.draw(canvas);
            }
            touch(list, MotionEvent.ACTION_UP, from + direction * 320, y);
            list.draw(canvas);
            float x = direction < 0 ? row.getRight() - 40 : row.getLeft() + 40;
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            touch(list, MotionEvent.ACTION_UP, x, y);
        });
        Screens.idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipeLeftEditsAndSwipeRightDeletes() throws Exception {
        String name = "Swipe " + tag;
        int id = Dash.addCategory(name, 0);
        made.add(id);
        DashboardActivity activity = Dash.open("admin", "admin123");

        swipeAndTap(activity, name, -1);
        Dialog edit = Dash.latestDialog();
        assertTrue(edit.isShowing());
        assertEquals("Update " + name, text(edit.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(name, text(edit.getWindow().getDecorView(), R.id.etCatName));
        assertEquals("made by a dashboard test", text(edit.getWindow().getDecorView(), R.id.etCatDesc));
        setText(edit, R.id.etCatName, name + " edited");
        Dash.click(edit.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !edit.isShowing());
        assertEquals(name + " edited", find(0, name + " edited").getName());
        Dash.shown(activity, name + " edited");

        swipeAndTap(activity, name + " edited", 1);
        Dialog confirm = Dash.latestDialog();
        assertEquals(activity.getString(R.string.cat_delete_message), text(confirm.getWindow().getDecorView(), R.id.tvMessage));
        Dash.click(confirm.findViewById(R.id.tvPositive));
        Screens.await(() -> activity.getSubjectList().stream().noneMatch(s -> s.getId_subject() == id));
        assertEquals(null, find(0, name + " edited"));
        made.clear();
    }
}
