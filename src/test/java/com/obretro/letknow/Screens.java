package com.obretro.letknow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obretro.letknow.model.DeleteCategory;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.model.request.Category;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.repository.service.DataService;
import com.obretro.letknow.utils.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Test support: screens run on the main looper's own thread as on a device (BaseActivity re-enters
 * Looper.loop() for good), against one stand-in server for the whole run.
 */
public final class Screens {
    private static StandInServer server;

    private Screens() {}

    /** Starts the stand-in server once and points the app's settings at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0, Paths.get("stubs/data.json"));
            System.setProperty("letknow.base_url", server.baseUrl());
            System.setProperty("letknow.crash_report_url", server.crashReportUrl());
        }
        return server;
    }

    /** The app's own DataService, pointed at the stand-in server. */
    public static DataService api() {
        server();
        return RetrofitClient.getDataService();
    }

    /** Signs in on the stand-in server and keeps the session as LoginActivity does. */
    public static void signIn(String login, String password) throws IOException {
        LoginResponse reply = api().getLoginDetails(new LoginRequest(login, password, "0123456789abcdef")).execute().body();
        PreferenceManager session = new PreferenceManager(RuntimeEnvironment.getApplication());
        session.saveLanguageList(reply.getLanguageList());
        session.saveUserDetails(reply.getUser());
    }

    /** The categories the server holds under parent (0: top level). */
    public static List<Subject> children(int parent) throws IOException {
        return api().getSubjectsList(parent).execute().body().getSubjectList();
    }

    /** Adds a category under parent and returns its id (the reply names none, so it is found by name). */
    public static int addCategory(int parent, String name, String description) throws IOException {
        Category category = new Category();
        category.setName(name);
        category.setDescription(description);
        category.setId_parent_category(parent);
        category.setUser("admin");
        assertEquals("true", api().saveCategory(category).execute().body().getStatus());
        return children(parent).stream().filter(s -> s.getName().equals(name)).findFirst().get().getId_subject();
    }

    /** Deletes the category with everything under it. */
    public static void deleteCategory(int id) throws IOException {
        api().deleteCategory(new DeleteCategory(id)).execute();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        // A device has an ANDROID_ID (Utility.getDeviceId reads it for every sign-in); Robolectric's is null.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        T activity = onMain(() -> Robolectric.buildActivity(type, intent).setup().get());
        idle();
        return activity;
    }

    public static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    /** Runs read on the main thread and returns its value. */
    public static <T> T onMain(Supplier<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        onMain(() -> value.set(read.get()));
        return value.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for replies that come over the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (onMain(condition::getAsBoolean)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the activity's window into a PNG under target/screens and returns the file. */
    public static File png(Activity activity, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        Bitmap bitmap = onMain(() -> draw(activity.getWindow().getDecorView()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Draws the view into a new bitmap, as a frame does; call on the main thread. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The text of the bar that Utility.showErrorMessage shows on the activity, or null; call on the main thread. */
    public static String errorBar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Drags the row sideways by dx (negative: left) and lets go, then taps the button that uncovered
     * (utils.SwipeController). Frames are drawn by hand between the touches, as a device draws them;
     * the row settles before the tap.
     */
    public static void swipeAndTap(RecyclerView list, View row, float dx) {
        float x = list.getWidth() / 2f;
        float y = onMain(() -> row.getTop() + 16f); // the name line, no card under it
        onMain(() -> {
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= 4; i++) touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
            draw(list);
            touch(list, MotionEvent.ACTION_UP, x + dx, y);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        onMain(() -> {
            draw(list);
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            touch(list, MotionEvent.ACTION_UP, x, y);
        });
        idle();
    }
}
