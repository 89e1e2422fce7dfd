package com.obretro.letknow.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.view.activity.ViewDocActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ViewDocActivityTest {
    @Test
    public void showsTheLocalFileNamedByFilePathAndReloadsItOnce() throws IOException {
        File file = File.createTempFile("note", ".html");
        Files.writeString(file.toPath(), "<h1>Note</h1>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDocActivity.class)
                .putExtra("file_path", file.getAbsolutePath());
        ViewDocActivity activity = Screens.launch(ViewDocActivity.class, intent);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        assertEquals("file://" + file.getAbsolutePath(), web.getLastLoadedUrl());
        assertEquals(0, web.getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, web.getReloadInvocations());
    }
}
