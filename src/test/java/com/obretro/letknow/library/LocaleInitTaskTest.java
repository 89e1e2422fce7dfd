package com.obretro.letknow.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.LocaleList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.font.loader.LocaleInitTask;
import delegate.DelegateImpl;
import delegate.LocaleDelegate;

@RunWith(RobolectricTestRunner.class)
public class LocaleInitTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private volatile Thread assetReader;

    /** The app with a packaged font, noting which thread reads its assets. */
    private Context appWithFont() throws IOException {
        AssetManager assets = FontFileLoaderTest.fontAssets(tmp.getRoot());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public AssetManager getAssets() {
                assetReader = Thread.currentThread();
                return assets;
            }
        };
    }

    private static File installedFont() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "fonts/a.ttf");
    }

    @Test
    public void typeOneInstallsFontsOnTheCallingThread() throws IOException {
        new LocaleInitTask(appWithFont(), 1).run();
        assertSame(Thread.currentThread(), assetReader);
        assertArrayEquals(FontFileLoaderTest.FONT, Files.readAllBytes(installedFont().toPath()));
    }

    @Test
    public void typeZeroInstallsOnItsPool() throws Exception {
        new LocaleInitTask(appWithFont(), 0).run();
        long end = System.currentTimeMillis() + 10_000;
        while (installedFont().length() < FontFileLoaderTest.FONT.length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotSame(Thread.currentThread(), assetReader);
        assertEquals(FontFileLoaderTest.FONT.length, installedFont().length());
    }

    @Test
    public void storedLocalesGoToThePlatformOnce() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        LocaleManager platform = app.getSystemService(LocaleManager.class);
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        LocaleDelegate.localesSynced = false;
        store(app, "fr-FR,de");
        new LocaleInitTask(app, 2).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR,de"), platform.getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(LocaleDelegate.localesSynced);

        // Done once: a later run leaves the platform's list alone.
        store(app, "it");
        new LocaleInitTask(app, 2).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR,de"), platform.getApplicationLocales());

        // A choice the platform already holds (seen through a live delegate) is kept.
        app.getPackageManager().setComponentEnabledSetting(holder, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        platform.setApplicationLocales(LocaleList.forLanguageTags("es"));
        DelegateImpl live = new DelegateImpl(app);
        WeakReference<LocaleDelegate> delegate = new WeakReference<>(live);
        LocaleDelegate.activeDelegates.add(delegate);
        try {
            new LocaleInitTask(app, 2).run();
        } finally {
            LocaleDelegate.activeDelegates.remove(delegate);
            Reference.reachabilityFence(live);
        }
        assertEquals(LocaleList.forLanguageTags("es"), platform.getApplicationLocales());
    }

    /** Writes appcompat's app-locales record. */
    private static void store(Context app, String tags) throws IOException {
        try (FileOutputStream out = app.openFileOutput(
                "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE)) {
            out.write(("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><locales application_locales=\""
                    + tags + "\" />").getBytes(StandardCharsets.UTF_8));
        }
    }
}
