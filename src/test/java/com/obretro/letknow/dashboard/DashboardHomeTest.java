package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.SubCatActivity;
import com.obretro.letknow.view.activity.SubjectActivity;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: greeting, the subject list from the server, and where its cards lead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardHomeTest {

    @Test
    public void greetsByTimeOfDayAndListsSubjectsFromServer() throws Exception {
        DashboardActivity activity = Dash.open("user", "user123");
        Screens.png(activity, "dashboard-user");
        int hour = LocalTime.now().getHour();
        String greeting = hour >= 5 && hour < 12 ? "Good Morning " : hour >= 12 && hour < 17 ? "Good Afternoon " : "Good Evening ";
        assertEquals(greeting, Screens.text(activity.getWindow().getDecorView(), R.id.tvGreetings));
        assertEquals("Ravi", Screens.text(activity.getWindow().getDecorView(), R.id.tvUserName));

        View cardiology = Dash.shown(activity, "Cardiology").itemView;
        assertEquals(View.VISIBLE, cardiology.findViewById(R.id.cvSubCat).getVisibility());
        assertEquals(String.valueOf(Screens.children(1).size()), Screens.text(cardiology, R.id.tvSubCatCount));
        assertEquals(String.valueOf(RetrofitClient.getDataService().getSubjects(1).execute().body().getDocumentsList().size()),
                Screens.text(cardiology, R.id.tvDocCount));
        View pediatrics = Dash.shown(activity, "Pediatrics").itemView;
        assertEquals(View.GONE, pediatrics.findViewById(R.id.cvSubCat).getVisibility());
        // A user gets neither the add button nor the upload icon.
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivUpload).getVisibility());
    }

    @Test
    public void refusedSubjectListShowsErrorBarAndClosesProgress() throws Exception {
        Screens.signIn("user", "user123");
        String base = Screens.server().baseUrl();
        System.setProperty("letknow.base_url", base + "missing/");
        try {
            DashboardActivity activity = Screens.launch(DashboardActivity.class, new Intent());
            Screens.await(() -> "Error Occurred".equals(Screens.errorBar(activity)) && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, Dash.list(activity).getChildCount());
        } finally {
            System.setProperty("letknow.base_url", base);
        }
    }

    @Test
    public void cardsOpenTheSubjectAndItsSubCategories() throws Exception {
        DashboardActivity activity = Dash.open("user", "user123");
        Dash.click(Dash.shown(activity, "Pediatrics").itemView.findViewById(R.id.cvDoc));
        assertEquals("No Document Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        View cardiology = Dash.shown(activity, "Cardiology").itemView;
        Dash.click(cardiology.findViewById(R.id.cvDoc));
        Intent subject = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals(1, subject.getIntExtra("subjectId", 0));
        assertEquals("Cardiology", subject.getStringExtra("subjectName"));

        Dash.click(cardiology.findViewById(R.id.cvSubCat));
        Intent subCat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), subCat.getComponent().getClassName());
        SubCatActivity children = Screens.launch(SubCatActivity.class, subCat);
        RecyclerView rv = children.findViewById(R.id.rvSubject);
        Screens.await(() -> rv.getChildCount() >= 2);
        List<String> names = Screens.onMain(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rv.getChildCount(); i++) shown.add(Screens.text(rv.getChildAt(i), R.id.tvSubjectName));
            return shown;
        });
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Hypertension", "Heart Failure")));
        assertEquals("Cardiology", Screens.text(children.getWindow().getDecorView(), R.id.tvTitle));
    }
}
