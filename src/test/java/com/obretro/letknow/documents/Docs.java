package com.obretro.letknow.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.Screens;
import com.obretro.letknow.model.DeleteCategory;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.model.request.Category;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.model.request.UploadDoc;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.repository.service.DataService;
import com.obretro.letknow.utils.PreferenceManager;

import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/** Support for the sub-category and document screen tests: a session, own data on the stand-in server, rows, touches. */
final class Docs {
    /** Heart Failure: a seed leaf under Cardiology; the tests' own categories go below it and are deleted after. */
    static final int HOME = 5;

    private Docs() {}

    static DataService api() {
        Screens.server();
        return RetrofitClient.getDataService();
    }

    /** Signs in on the stand-in server and keeps the session as LoginActivity does. */
    static void signIn(String login, String password) throws IOException {
        LoginResponse reply = api().getLoginDetails(new LoginRequest(login, password, "0123456789abcdef")).execute().body();
        PreferenceManager session = new PreferenceManager(RuntimeEnvironment.getApplication());
        session.saveLanguageList(reply.getLanguageList());
        session.saveUserDetails(reply.getUser());
    }

    /** Adds a category under parent and returns its id (the reply names none, so it is found by name). */
    static int addCategory(int parent, String name) throws IOException {
        Category category = new Category();
        category.setName(name);
        category.setDescription(name + " notes");
        category.setId_parent_category(parent);
        category.setUser("admin");
        assertEquals("true", api().saveCategory(category).execute().body().getStatus());
        return children(parent).stream().filter(s -> s.getName().equals(name)).findFirst().get().getId_subject();
    }

    static List<Subject> children(int parent) throws IOException {
        return api().getSubjectsList(parent).execute().body().getSubjectList();
    }

    /** Deletes the category with everything under it. */
    static void deleteCategory(int id) throws IOException {
        api().deleteCategory(new DeleteCategory(id)).execute();
    }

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
        assertEquals("true", api().uploadDocument(doc).execute().body().getStatus());
    }

    static Documents document(int subject, String name) throws IOException {
        return api().getSubjects(subject).execute().body().getDocumentsList().stream()
                .filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }

    static <T> T onMain(Supplier<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        Screens.onMain(() -> value.set(read.get()));
        return value.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown row whose TextView nameId reads name, or null; call on the main thread. */
    static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), nameId))) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Drags the row sideways by dx (negative: left) and lets go, then taps the button that uncovered
     * (utils.SwipeController). Frames are drawn by hand between the touches, as a device draws them;
     * the row settles before the tap.
     */
    static void swipeAndTap(RecyclerView list, int nameId, String name, float dx) {
        float x = list.getWidth() / 2f;
        float y = onMain(() -> row(list, nameId, name).getTop() + 16f); // the name line, no card under it
        Screens.onMain(() -> {
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= 4; i++) touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
            draw(list);
            touch(list, MotionEvent.ACTION_UP, x + dx, y);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.onMain(() -> {
            draw(list);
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

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
