package com.obretro.letknow.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.view.activity.SubCatActivity;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The sub-category list, opened as SubjectAdapter opens it: children, title, admin swipes, back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SubCatActivityTest {
    private final String name = "Docs parent " + System.nanoTime();
    private int parent;

    @Before
    public void ownCategories() throws IOException {
        parent = Screens.addCategory(Docs.HOME, name, name + " notes");
        Screens.addCategory(parent, "Angina", "Angina notes");
        Screens.addCategory(parent, "Arrhythmia", "Arrhythmia notes");
    }

    @After
    public void dropOwnCategories() throws IOException {
        Screens.deleteCategory(parent);
    }

    private SubCatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("subjectId", parent).putExtra("subjectName", name);
        SubCatActivity activity = Screens.launch(SubCatActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rvSubject);
        Screens.await(() -> list.getChildCount() == 2);
        assertEquals(name, Screens.text(activity.getWindow().getDecorView(), R.id.tvTitle));
        return activity;
    }

    private List<String> childNames() throws IOException {
        return Screens.children(parent).stream().map(Subject::getName).sorted().collect(Collectors.toList());
    }

    private static void click(Dialog dialog, int id) {
        Screens.onMain(() -> dialog.findViewById(id).performClick());
    }

    @Test
    public void adminEditsAndDeletesChildrenBySwipeThenBackCloses() throws IOException {
        Screens.signIn("admin", "admin123");
        SubCatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvSubject);

        // Swipe left edits.
        Docs.swipeAndTap(list, R.id.tvSubjectName, "Angina", -310);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Angina", Screens.text(edit.getWindow().getDecorView(), R.id.tvTitle));
        Screens.onMain(() -> ((EditText) edit.findViewById(R.id.etCatName)).setText("Stable Angina"));
        click(edit, R.id.mbtnSubmit);
        Screens.await(() -> Docs.row(list, R.id.tvSubjectName, "Stable Angina") != null);
        assertEquals(List.of("Arrhythmia", "Stable Angina"), childNames());

        // Swipe right deletes after asking: Cancel keeps the row, OK deletes it on the server.
        Docs.swipeAndTap(list, R.id.tvSubjectName, "Arrhythmia", 310);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask, R.id.tvNegative);
        assertEquals(List.of("Arrhythmia", "Stable Angina"), childNames());
        Docs.swipeAndTap(list, R.id.tvSubjectName, "Arrhythmia", 310);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cat_delete_message),
                Screens.text(again.getWindow().getDecorView(), R.id.tvMessage));
        click(again, R.id.tvPositive);
        Screens.await(() -> list.getChildCount() == 1);
        assertEquals(List.of("Stable Angina"), childNames());

        Screens.onMain(() -> activity.findViewById(R.id.ivBack).performClick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userGetsNoSwipeActions() throws IOException {
        Screens.signIn("user", "user123");
        RecyclerView list = open().findViewById(R.id.rvSubject);
        Dialog loading = ShadowDialog.getLatestDialog();
        Docs.swipeAndTap(list, R.id.tvSubjectName, "Angina", -310);
        Docs.swipeAndTap(list, R.id.tvSubjectName, "Angina", 310);
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
