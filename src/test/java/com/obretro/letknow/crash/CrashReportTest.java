package com.obretro.letknow.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obretro.letknow.Screens;
import com.obretro.letknow.utils.Utility;
import com.obretro.letknow.view.activity.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Crash reports: from an exception that escapes a screen, and from the error bar's Report action. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CrashReportTest {
    private final String token = UUID.randomUUID().toString();

    private Map<String, String> awaitReport() {
        AtomicReference<Map<String, String>> found = new AtomicReference<>();
        Screens.await(() -> {
            for (Map<String, String> r : Screens.server().crashReports()) {
                if (r.get("error_desc").contains(token)) found.set(r);
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void escapedExceptionIsWrittenSentAndOpensCrashScreen() throws Exception {
        LoginActivity activity = Screens.launch(LoginActivity.class, new Intent());
        // Robolectric's shadow of Looper.loop() swallows what escapes on the main looper, so the
        // exception escapes a worker thread and reaches the process-wide handler BaseActivity sets.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("escaped " + token);
        });
        worker.start();
        worker.join();
        Map<String, String> report = awaitReport();

        String trace = new String(Files.readAllBytes(new File(activity.getFilesDir(), "stack.trace").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(trace.contains("java.lang.IllegalStateException: escaped " + token));
        assertEquals(trace, report.get("error_desc"));
        assertEquals("YOUR_APP_ID", report.get("id_app"));
        assertEquals("USER-END", report.get("place_of_origin"));
        assertEquals("DEMOCORP", report.get("corp_id"));
        assertEquals(Utility.getDeviceId(activity), report.get("mob_device_id"));
        assertEquals("", report.get("report_by_id"));
        assertTrue(report.get("report_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // No frame of the worker's stack names an Activity class: the module name is sent empty.
        assertEquals("", report.get("app_module_name"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trace, started.getStringExtra("report"));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void errorEndingTheMainThreadIsReportedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Stands for the handler Android installs, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            LoginActivity activity = Screens.launch(LoginActivity.class, new Intent());
            Error error = new StackOverflowError("main " + token);
            // What the main thread's loop lets through: BaseActivity's nested loop catches only Exception.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), error);
            awaitReport();
            assertEquals(CrashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(List.of(error), handedOn);

            // A worker's exception leaves the main thread running: it is not handed on.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker " + token);
            });
            worker.start();
            worker.join();
            assertEquals(List.of(error), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Shows the error bar on a launched screen, checks it and clicks its Report action. */
    private static LoginActivity clickReport(String logMessage) {
        LoginActivity activity = Screens.launch(LoginActivity.class, new Intent());
        AtomicReference<TextView> action = new AtomicReference<>();
        Screens.onMain(() -> {
            View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            Utility.showErrorMessage(root, logMessage);
        });
        Screens.idle();
        Screens.onMain(() -> {
            assertEquals("Error Occurred", Screens.errorBar(activity));
            action.set(activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action));
        });
        assertEquals("Report", action.get().getText().toString());
        Screens.onMain(action.get()::performClick);
        return activity;
    }

    @Test
    public void errorBarReportActionSendsReportAndShowsServerMessage() {
        // A zone where it is afternoon now: the report's time of day is on the 24-hour clock.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - LocalTime.now(ZoneOffset.UTC).getHour())));
        Map<String, String> report;
        try {
            clickReport("error " + token);
            report = awaitReport();
        } finally {
            TimeZone.setDefault(zone);
        }
        assertTrue(report.get("report_date"), report.get("report_date").matches(".* 1[56]:.*"));
        assertEquals("error " + token, report.get("error_desc"));
        assertEquals("LoginActivity", report.get("app_module_name"));
        assertEquals("LETKNOW", report.get("corp_id"));
        Screens.await(() -> "Crash report saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportRefusedByServerShowsItsAnswer() {
        String url = Screens.server().crashReportUrl();
        System.setProperty("letknow.crash_report_url", url + "-missing");
        try {
            clickReport("error " + token);
            Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                    .matches("Fail to get response = .*Not found: POST api/crash_report/save-missing.*"));
        } finally {
            System.setProperty("letknow.crash_report_url", url);
        }
    }
}
