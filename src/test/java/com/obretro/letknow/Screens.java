package com.obretro.letknow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        // A device has an ANDROID_ID (Utility.getDeviceId reads it for every sign-in); Robolectric's is null.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AtomicReference<T> activity = new AtomicReference<>();
        onMain(() -> activity.set(Robolectric.buildActivity(type, intent).setup().get()));
        idle();
        return activity.get();
    }

    public static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for replies that come over the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            AtomicReference<Boolean> done = new AtomicReference<>();
            onMain(() -> done.set(condition.getAsBoolean()));
            if (done.get()) {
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
        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        onMain(() -> {
            View root = activity.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            bitmap.set(b);
        });
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.get().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
