package com.obretro.letknow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obretro.letknow.AppResources;
import com.obretro.letknow.Screens;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LogoutTest {
    private static Dialog openLogout(DashboardActivity dashboard) {
        Screens.onMain(() -> dashboard.findViewById(AppResources.id.ivLogOut).performClick());
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void noClosesDialogAndYesClearsSessionAndOpensLogin() {
        DashboardActivity dashboard = Screens.launch(DashboardActivity.class, LoginActivityTest.signIn("user", "user123"));
        PreferenceManager session = new PreferenceManager(dashboard);

        Dialog dialog = openLogout(dashboard);
        Screens.onMain(() -> dialog.findViewById(AppResources.id.tvNo).performClick());
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertTrue(session.isLoggedIn());
        assertNull(shadowOf(dashboard).peekNextStartedActivity());

        Dialog again = openLogout(dashboard);
        Screens.onMain(() -> again.findViewById(AppResources.id.tvYes).performClick());
        Screens.idle();
        assertFalse(again.isShowing());
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserDetails());
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login now stays on its own screen.
        assertFalse(Screens.launch(LoginActivity.class, next).isFinishing());
    }
}
