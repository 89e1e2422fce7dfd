package com.obretro.letknow.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.view.activity.SubjectActivity;
import com.obretro.letknow.view_model.SubjectsViewModel;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The document list, opened with the extras the dashboard and SubCatActivity pass. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SubjectActivityTest {
    private final String name = "Docs subject " + System.nanoTime();
    private int subject;

    @Before
    public void ownDocuments() throws IOException {
        subject = Screens.addCategory(Docs.HOME, name, name + " notes");
        Docs.upload(subject, 1, "Echo Guide", 1572864);
        Docs.upload(subject, 1, "ECG Primer", 2048);
        Docs.upload(subject, 2, "ECG Primer (Hindi)", 2048);
    }

    @After
    public void dropOwnDocuments() throws IOException {
        Screens.deleteCategory(subject);
    }

    private Intent intent(int id) throws IOException {
        return new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class)
                .putExtra("subjectId", id).putExtra("subjectName", name).putExtra("subjectDescription", "")
                .putParcelableArrayListExtra("subjectList", new ArrayList<Subject>(Screens.children(Docs.HOME)));
    }

    private SubjectActivity open(String login, String password) throws IOException {
        Screens.signIn(login, password);
        SubjectActivity activity = Screens.launch(SubjectActivity.class, intent(subject));
        Screens.await(() -> list(activity).getChildCount() == 2);
        return activity;
    }

    private static RecyclerView list(SubjectActivity activity) {
        return activity.findViewById(R.id.rvDocuments);
    }

    private static View row(SubjectActivity activity, String document) {
        return Screens.onMain(() -> Docs.row(list(activity), R.id.tvDocumentName, document));
    }

    /** Picks the language from the dropdown's own popup list, as a tap does. */
    private static void choose(SubjectActivity activity, String language) {
        AutoCompleteTextView dropdown = activity.findViewById(R.id.actvLanguage);
        Screens.onMain(dropdown::showDropDown);
        Screens.idle();
        Screens.onMain(() -> {
            ListView popup = ReflectionHelpers.<ListPopupWindow>getField(dropdown, "mPopup").getListView();
            for (int i = 0; i < popup.getChildCount(); i++) {
                if (language.equals(popup.getItemAtPosition(i))) popup.performItemClick(popup.getChildAt(i), i, i);
            }
        });
        Screens.idle();
    }

    private static Intent tap(SubjectActivity activity, String document) {
        Screens.onMain(() -> Docs.row(list(activity), R.id.tvDocumentName, document).performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsFirstSavedLanguageAndFiltersByChosenOne() throws IOException {
        SubjectActivity activity = open("user", "user123");
        View root = activity.getWindow().getDecorView();
        assertEquals(name, Screens.text(root, R.id.tvTitle));
        assertEquals("English", Screens.text(root, R.id.actvLanguage));
        View echo = row(activity, "Echo Guide");
        assertEquals("About Echo Guide", Screens.text(echo, R.id.tvDesc));
        assertEquals("1.50 MB", Screens.text(echo, R.id.tvSize));
        ListAdapter languages = ((AutoCompleteTextView) activity.findViewById(R.id.actvLanguage)).getAdapter();
        Set<Object> offered = new HashSet<>();
        for (int i = 0; i < languages.getCount(); i++) offered.add(languages.getItem(i));
        assertEquals(Set.of("English", "Hindi"), offered);

        choose(activity, "Hindi");
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Hindi", Screens.text(root, R.id.actvLanguage));
        assertEquals("ECG Primer (Hindi)", Screens.text(list(activity).getChildAt(0), R.id.tvDocumentName));

        // A user gets no delete bar and no add button.
        Screens.onMain(() -> list(activity).getChildAt(0).performLongClick());
        assertEquals(View.GONE, list(activity).getChildAt(0).findViewById(R.id.llDelete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void tappedDocumentOpensInPdfViewerInEitherLanguage() throws IOException {
        SubjectActivity activity = open("user", "user123");
        Intent english = tap(activity, "ECG Primer");
        assertEquals(PdfViewerActivity.class.getName(), english.getComponent().getClassName());
        assertEquals(Docs.document(subject, "ECG Primer").getDownload_link(), english.getStringExtra("pdf_file_url"));
        assertEquals("ECG Primer", english.getStringExtra("pdf_file_title"));
        assertFalse(english.getBooleanExtra("from_assests", true));
        assertFalse(english.getBooleanExtra("enable_download", true));

        choose(activity, "Hindi");
        Intent hindi = tap(activity, "ECG Primer (Hindi)");
        assertEquals(Docs.document(subject, "ECG Primer (Hindi)").getDownload_link(), hindi.getStringExtra("pdf_file_url"));
        assertEquals("ECG Primer (Hindi)", hindi.getStringExtra("pdf_file_title"));

        // The stand-in always sends a link, so a document without one is put in the shown list here.
        Documents noFile = new Gson().fromJson("{\"name\":\"Lost\",\"download_link\":\"\"}", Documents.class);
        ReflectionHelpers.setField(activity, "documentsList", List.of(noFile));
        Screens.onMain(() -> activity.onClick(0));
        assertEquals("No valid file available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The viewer downloads the document from its link on the stand-in server. Robolectric has no PDF
        // renderer (android.graphics.pdf.PdfRenderer fails once the file is there), so the test stops at the download.
        PdfViewerActivity viewer = Screens.launch(PdfViewerActivity.class, english);
        Screens.await(() -> {
            File[] pdfs = viewer.getCacheDir().listFiles((dir, file) -> file.endsWith(".pdf"));
            return pdfs.length == 1 && pdfs[0].length() == 2048;
        });
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adminLongPressShowsDeleteBarThatCancelsOrDeletesOnServer() throws IOException {
        SubjectActivity activity = open("admin", "admin123");
        View primer = row(activity, "ECG Primer");
        View bar = primer.findViewById(R.id.llDelete);
        Screens.onMain(() -> primer.performLongClick());
        assertEquals(View.VISIBLE, bar.getVisibility());
        Screens.onMain(() -> primer.findViewById(R.id.tvCancel).performClick());
        assertEquals(View.GONE, bar.getVisibility());

        Screens.onMain(() -> primer.performLongClick());
        Screens.onMain(() -> primer.findViewById(R.id.delete).performClick());
        Screens.await(() -> list(activity).getChildCount() == 1);
        assertEquals("Document ECG Primer deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(Docs.document(subject, "ECG Primer"));
        assertEquals("Echo Guide", Screens.text(list(activity).getChildAt(0), R.id.tvDocumentName));
    }

    @Test
    public void deleteBarStaysWithTheRowItWasOpenedOn() throws IOException {
        SubjectActivity activity = open("admin", "admin123");
        Screens.onMain(() -> {
            for (int i = 0; i < list(activity).getChildCount(); i++) list(activity).getChildAt(i).performLongClick();
        });
        // The rows are bound again to the other language's document.
        choose(activity, "Hindi");
        assertEquals(View.GONE, row(activity, "ECG Primer (Hindi)").findViewById(R.id.llDelete).getVisibility());
    }

    @Test
    public void refusedOrFailedCallsShowTheirMessage() throws IOException {
        SubjectActivity activity = open("admin", "admin123");
        Intent again = intent(subject);
        String base = Screens.server().baseUrl();
        System.setProperty("letknow.base_url", base + "missing/");
        try {
            // Every call from here on is answered 404, with no body the app reads.
            ReflectionHelpers.setField(activity, "subjectsViewModel", new SubjectsViewModel(subject));
            View primer = row(activity, "ECG Primer");
            Screens.onMain(() -> primer.performLongClick());
            Screens.onMain(() -> primer.findViewById(R.id.delete).performClick());
            Screens.await(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast()));
            SubjectActivity refused = Screens.launch(SubjectActivity.class, again);
            Screens.await(() -> "Error Occurred".equals(Screens.errorBar(refused)));
        } finally {
            System.setProperty("letknow.base_url", base);
        }

        // A subject that is gone: the first load reports a failed status.
        SubjectActivity gone = Screens.launch(SubjectActivity.class, intent(Integer.MAX_VALUE));
        Screens.await(() -> "Subject not found".equals(ShadowToast.getTextOfLatestToast()));
        Screens.idle();
        assertEquals(0, ((AutoCompleteTextView) gone.findViewById(R.id.actvLanguage)).getAdapter().getCount());
        assertEquals(0, list(gone).getChildCount());
    }

    @Test
    public void disclaimerOpensItsPdfFabTogglesAndBackCloses() throws IOException {
        SubjectActivity activity = open("admin", "admin123");
        Screens.onMain(() -> activity.findViewById(R.id.ivBidDis).performClick());
        Intent disclaimer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), disclaimer.getComponent().getClassName());
        assertEquals("https://docs.example/mobile/Documents/disclaimer-bibliography.pdf", disclaimer.getStringExtra("pdf_file_url"));
        assertEquals("Disclaimer Note", disclaimer.getStringExtra("pdf_file_title"));
        assertTrue(disclaimer.getBooleanExtra("enable_download", false));
        assertNotNull(disclaimer.getParcelableExtra("headers"));

        int[] actions = {R.id.addDoc, R.id.addSubCat, R.id.tvDoc, R.id.tvSubCat};
        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        Screens.onMain(fab::performClick);
        for (int id : actions) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        Screens.onMain(fab::performClick);
        for (int id : actions) assertEquals(View.GONE, activity.findViewById(id).getVisibility());

        Screens.onMain(() -> activity.findViewById(R.id.ivBack).performClick());
        assertTrue(activity.isFinishing());
    }
}
