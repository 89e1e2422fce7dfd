package com.obretro.letknow.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The crash screen: its animations and vibration, and Home by the saved session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CrashActivityTest {
    /** Clicks Home and checks the screen it opens; the crash screen finishes with its task. */
    private static void home(CrashActivity activity, Class<?> next) {
        Screens.onMain(activity.findViewById(R.id.cvHome)::performClick);
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animatesVibratesAndHomeOpensLoginWhenSignedOut() {
        // Read the shake before the looper runs its frames: it lasts 1.2 s, then the view drops it.
        AtomicReference<CrashActivity> started = new AtomicReference<>();
        AtomicReference<Animation> shake = new AtomicReference<>();
        Screens.onMain(() -> {
            started.set(Robolectric.buildActivity(CrashActivity.class, new Intent()).setup().get());
            shake.set(started.get().findViewById(R.id.imageView).getAnimation());
        });
        CrashActivity activity = started.get();
        assertTrue(shake.get() instanceof TranslateAnimation);
        assertEquals(5, shake.get().getRepeatCount());
        Screens.idle();
        Animation arrow = activity.findViewById(R.id.ivArrow).getAnimation();
        assertTrue(arrow instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, arrow.getRepeatCount());
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        home(activity, LoginActivity.class);
    }

    @Test
    public void homeOpensDashboardWhenSignedIn() throws Exception {
        Screens.server();
        new PreferenceManager(RuntimeEnvironment.getApplication()).saveUserDetails(RetrofitClient.getDataService()
                .getLoginDetails(new LoginRequest("user", "user123", "device")).execute().body().getUser());
        home(Screens.launch(CrashActivity.class, new Intent()), DashboardActivity.class);
    }
}
