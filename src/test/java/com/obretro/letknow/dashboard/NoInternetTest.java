package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obretro.letknow.Screens;
import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.view.activity.LoginActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowConnectivityManager;

/** BaseActivity's no-connection dialog, on two screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoInternetTest {

    private static AlertDialog noInternet(Activity screen) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("alertDialog");
        field.setAccessible(true);
        return (AlertDialog) field.get(screen);
    }

    @Test
    public void everyScreenShowsTheDialogUntilTheNetworkReturns() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        network.setDefaultNetworkActive(false);
        Activity[] screens = {Dash.open("admin", "admin123"), Screens.launch(LoginActivity.class, new Intent())};
        for (Activity screen : screens) {
            AlertDialog dialog = noInternet(screen);
            assertTrue(screen.getClass().getSimpleName(), dialog.isShowing());
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            assertEquals("No Internet Connection", title.getText().toString());
        }

        network.setDefaultNetworkActive(true);
        Network active = manager.getActiveNetwork();
        Screens.onMain(() -> {
            for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) callback.onAvailable(active);
        });
        Screens.idle();
        for (Activity screen : screens) assertFalse(screen.getClass().getSimpleName(), noInternet(screen).isShowing());
    }
}
