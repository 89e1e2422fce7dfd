package com.obretro.letknow.documents;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.Screens;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.request.UploadDoc;

import java.io.IOException;
import java.util.Base64;

/** Support for the sub-category and document screen tests: own data on the stand-in server, rows. */
final class Docs {
    /** Heart Failure: a seed leaf under Cardiology; the tests' own categories go below it and are deleted after. */
    static final int HOME = 5;

    private Docs() {}

    static void upload(int subject, int language, String name, int bytes) throws IOException {
        UploadDoc doc = new UploadDoc();
        doc.setFile(Base64.getEncoder().encodeToString(new byte[bytes]));
        doc.setName(name);
        doc.setDescription("About " + name);
        doc.setUpload_by("admin");
        doc.setExtension("pdf");
        doc.setId_language(language);
        doc.setId_subject(subject);
        doc.setSize(bytes);
        assertEquals("true", Screens.api().uploadDocument(doc).execute().body().getStatus());
    }

    static Documents document(int subject, String name) throws IOException {
        return Screens.api().getSubjects(subject).execute().body().getDocumentsList().stream()
                .filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }

    /** The shown row whose TextView nameId reads name, or null; call on the main thread. */
    static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(Screens.text(list.getChildAt(i), nameId))) return list.getChildAt(i);
        }
        return null;
    }

    /** Swipes the shown row whose TextView nameId reads name by dx and taps the uncovered button. */
    static void swipeAndTap(RecyclerView list, int nameId, String name, float dx) {
        Screens.swipeAndTap(list, Screens.onMain(() -> row(list, nameId, name)), dx);
    }
}
