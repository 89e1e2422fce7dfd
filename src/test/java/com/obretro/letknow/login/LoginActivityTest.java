package com.obretro.letknow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obretro.letknow.AppResources;
import com.obretro.letknow.Screens;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LoginActivityTest {
    /** Types the credentials into the login screen and clicks Login; a toast or a started screen is the answer. */
    static LoginActivity submit(String userName, String password) {
        LoginActivity activity = Screens.launch(LoginActivity.class, new Intent());
        Screens.onMain(() -> {
            ((EditText) activity.findViewById(AppResources.id.etUserName)).setText(userName);
            ((EditText) activity.findViewById(AppResources.id.etPassword)).setText(password);
            activity.findViewById(AppResources.id.activity_login_btn_login).performClick();
        });
        return activity;
    }

    /** Signs in through the login screen and returns the screen it starts. */
    static Intent signIn(String userName, String password) {
        int toasts = ShadowToast.shownToastCount();
        LoginActivity activity = submit(userName, password);
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened; toast: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    private static String awaitToast() {
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyUsernameOrPasswordIsRefused() {
        submit("  ", "user123");
        Screens.idle();
        assertEquals("Please enter a username", ShadowToast.getTextOfLatestToast());
        submit("user", "");
        Screens.idle();
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightCredentialsSaveSessionAndReopeningGoesToDashboard() {
        Intent next = signIn("user", "user123");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        PreferenceManager session = new PreferenceManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("user", session.getUserDetails().getUser_name());
        assertFalse(session.getLanguageList().isEmpty());
        Screens.launch(DashboardActivity.class, next);

        // (b) With the session saved, the login screen passes straight on to the dashboard.
        Activity again = Screens.launch(LoginActivity.class, new Intent());
        assertTrue(again.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = submit("user", "wrong");
        assertEquals("Invalid login id or password", awaitToast());
        assertFalse(new PreferenceManager(activity).isLoggedIn());
    }

    @Test
    public void unreachableServerShowsError() throws Exception {
        String baseUrl = Screens.server().baseUrl();
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("letknow.base_url", "http://127.0.0.1:" + port + "/");
        try {
            LoginActivity activity = submit("user", "user123");
            String message = awaitToast();
            assertTrue(message, message.contains(String.valueOf(port)));
            assertNull(shadowOf(activity).peekNextStartedActivity());
        } finally {
            System.setProperty("letknow.base_url", baseUrl);
        }
    }
}
