package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.view.activity.DashboardActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The admin's upload: confirmation, the PDF picker, the size limit, the upload dialog and the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminUploadTest {
    private static final String FILES = "com.obretro.letknow.dashboard.files";
    private final String tag = UUID.randomUUID().toString().substring(0, 8);
    private int parent;

    /** A document provider as the picker hands its files out: name, size and content of files in the cache folder. */
    public static class PickedFiles extends ContentProvider {
        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file(uri).getName(), file(uri).length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void removeOwnCategories() throws Exception {
        Screens.deleteCategory(parent);
    }

    private static Uri write(String name, byte[] bytes) throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), bytes);
        return Uri.parse("content://" + FILES + "/" + name);
    }

    /** Taps the upload icon, confirms, and answers the picker with this file; returns the picker's request. */
    private static Intent pick(DashboardActivity activity, Uri file) {
        Dash.click(activity.findViewById(R.id.ivUpload));
        Dialog confirm = Dash.latestDialog();
        assertEquals(activity.getString(R.string.doc_upload_message), ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        Dash.click(confirm.findViewById(R.id.tvPositive));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Screens.onMain(() -> shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file)));
        Screens.idle();
        return request;
    }

    @Test
    public void pickedPdfIsUploadedUnderTheChosenSubCategory() throws Exception {
        parent = Screens.addCategory(0, "Upload " + tag, "made by a dashboard test");
        int child = Screens.addCategory(parent, "Upload child " + tag, "made by a dashboard test");
        Robolectric.setupContentProvider(PickedFiles.class, FILES);
        byte[] pdf = ("%PDF-1.4\n% " + tag + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
        DashboardActivity activity = Dash.open("admin", "admin123");

        Intent request = pick(activity, write("big.pdf", new byte[1_600_000]));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertArrayEquals(new String[] {"application/pdf"}, request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals("File size should be less than 1.5 MB", ShadowToast.getTextOfLatestToast());
        assertNull(Dash.latestDialog().findViewById(R.id.etFileName));

        pick(activity, write("small.pdf", pdf));
        Dialog upload = Dash.latestDialog();
        assertTrue(upload.isShowing());
        EditText name = upload.findViewById(R.id.etFileName);
        Dash.click(upload.findViewById(R.id.mbtnSubmit));
        assertEquals("Mandatory field", String.valueOf(name.getError()));
        Screens.onMain(() -> name.setText("Doc " + tag));
        Dash.click(upload.findViewById(R.id.mbtnSubmit));
        assertEquals("Mandatory field", String.valueOf(((EditText) upload.findViewById(R.id.etFileDesc)).getError()));
        Screens.onMain(() -> ((EditText) upload.findViewById(R.id.etFileDesc)).setText("uploaded by a test"));

        List<String> subjects = Screens.onMain(() -> activity.getSubjectList().stream().map(s -> s.getName()).toList());
        Dash.pick(upload.findViewById(R.id.actvParent), subjects.indexOf("Upload " + tag));
        AutoCompleteTextView subCat = upload.findViewById(R.id.actvSubCat);
        Screens.await(() -> subCat.getAdapter() != null && subCat.getAdapter().getCount() == 1);
        Dash.pick(subCat, 0);
        Dash.pick(upload.findViewById(R.id.actvLanguage), 1);
        Dash.click(upload.findViewById(R.id.mbtnSubmit));
        Screens.await(() -> !upload.isShowing());
        assertEquals("Document Uploaded Successful", ShadowToast.getTextOfLatestToast());

        List<Documents> documents = RetrofitClient.getDataService().getSubjects(child).execute().body().getDocumentsList();
        assertEquals(1, documents.size());
        Documents document = documents.get(0);
        assertEquals("Doc " + tag, document.getName());
        assertEquals("pdf", document.getExtension());
        assertEquals("Hindi", document.getLanguage_name());
        assertEquals(String.valueOf(pdf.length), document.getSize());

        // The next upload's dialog starts with no subject and no language: the server refuses it.
        pick(activity, write("second.pdf", pdf));
        Dialog second = Dash.latestDialog();
        Screens.onMain(() -> {
            ((EditText) second.findViewById(R.id.etFileName)).setText("Second " + tag);
            ((EditText) second.findViewById(R.id.etFileDesc)).setText("nothing chosen");
        });
        Dash.click(second.findViewById(R.id.mbtnSubmit));
        Thread.sleep(1000);
        Screens.idle();
        assertTrue(second.isShowing());
        assertEquals(1, RetrofitClient.getDataService().getSubjects(child).execute().body().getDocumentsList().size());
    }
}
