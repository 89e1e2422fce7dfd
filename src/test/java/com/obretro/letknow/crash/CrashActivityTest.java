package com.obretro.letknow.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The crash screen: its animations and vibration, and Home by the saved session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CrashActivityTest {
    private static CrashActivity launch() {
        return Screens.launch(CrashActivity.class, new Intent().putExtra("report", "report"));
    }

    /** Clicks Home and checks the screen it opens; the crash screen finishes with its task. */
    private static void home(CrashActivity activity, Class<?> next) {
        Screens.onMain(activity.findViewById(R.id.cvHome)::performClick);
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animatesVibratesAndHomeOpensLoginWhenSignedOut() {
        System.out.println("T0 " + android.os.SystemClock.uptimeMillis());
        CrashActivity activity = launch();
        System.out.println("T1 " + android.os.SystemClock.uptimeMillis() + " " + activity.findViewById(R.id.imageView).getAnimation() + " rot " + activity.findViewById(R.id.imageView).getRotation());
        Screens.idle();
        System.out.println("T2 " + android.os.SystemClock.uptimeMillis());
        Animation arrow = activity.findViewById(R.id.ivArrow).getAnimation();
        assertTrue(arrow instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, arrow.getRepeatCount());
        View image = activity.findViewById(R.id.imageView);
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The rocking rotation starts 1.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1750));
        System.out.println("T3 " + android.os.SystemClock.uptimeMillis() + " rot " + image.getRotation());
        assertNotEquals(0f, image.getRotation(), 0.5f);
        home(activity, LoginActivity.class);
    }

    @Test
    public void homeOpensDashboardWhenSignedIn() throws Exception {
        Screens.server();
        new PreferenceManager(RuntimeEnvironment.getApplication()).saveUserDetails(RetrofitClient.getDataService()
                .getLoginDetails(new LoginRequest("user", "user123", "device")).execute().body().getUser());
        home(launch(), DashboardActivity.class);
    }
}
