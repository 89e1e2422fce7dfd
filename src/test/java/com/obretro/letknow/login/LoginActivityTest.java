package com.obretro.letknow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.obretro.letknow.AppResources;
import com.obretro.letknow.Screens;
import com.obretro.letknow.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LoginActivityTest {
    @Test
    public void emptyUsernameIsRefused() {
        LoginActivity activity = Screens.launch(LoginActivity.class, new Intent());
        assertNotNull(activity.findViewById(AppResources.id.etUserName));
        assertNotNull(activity.findViewById(AppResources.id.etPassword));
        View login = activity.findViewById(AppResources.id.activity_login_btn_login);
        Screens.onMain(login::performClick);
        Screens.idle();
        assertEquals("Please enter a username", ShadowToast.getTextOfLatestToast());
    }
}
