package com.obretro.letknow.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.os.Build;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.font.loader.FontFileLoader;
import app.font.loader.FontRequestCallback;
import app.font.loader.Installer;

@RunWith(RobolectricTestRunner.class)
public class FontFileLoaderTest {
    static final byte[] FONT = "a small font file".getBytes(StandardCharsets.US_ASCII);

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Assets of a package holding fonts/a.ttf stored as is and packed.bin compressed. */
    static AssetManager fontAssets(File dir) throws IOException {
        File apk = new File(dir, "fonts.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            CRC32 crc = new CRC32();
            crc.update(FONT);
            ZipEntry stored = new ZipEntry("assets/fonts/a.ttf");
            stored.setMethod(ZipEntry.STORED);
            stored.setSize(FONT.length);
            stored.setCrc(crc.getValue());
            out.putNextEntry(stored);
            out.write(FONT);
            out.putNextEntry(new ZipEntry("assets/packed.bin"));
            out.write(new byte[4096]);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return assets;
    }

    private final List<Object> calls = new ArrayList<>();
    private final FontRequestCallback callback = new FontRequestCallback() {
        @Override public void onResult(int result, Serializable series) {
            calls.add(result);
            calls.add(series);
        }

        @Override public void onCompressedAsset() {
            calls.add("compressed");
        }
    };

    @Test
    public void opensStoredAssetsAndReportsCompressedOnes() throws IOException {
        AssetManager assets = fontAssets(tmp.getRoot());
        FontFileLoader loader = new FontFileLoader(assets, Runnable::run, callback, "fonts/a.ttf", tmp.newFile());
        try (FileInputStream in = loader.openAssetStream(assets, "fonts/a.ttf")) {
            assertArrayEquals(FONT, in.readNBytes(FONT.length));
        }
        assertTrue(calls.isEmpty());

        assertNull(loader.openAssetStream(assets, "packed.bin"));
        assertEquals(Arrays.asList("compressed"), calls);
        assertNull(loader.openAssetStream(assets, "fonts/missing.ttf"));
        assertEquals(1, calls.size());
    }

    @Test
    public void resultReachesCallbackOnlyThroughExecutor() {
        List<Runnable> queued = new ArrayList<>();
        FontFileLoader loader = new FontFileLoader(null, queued::add, callback, "fonts/a.ttf", null);
        loader.notifyCallback(Installer.RESULT_INSTALLED, "fonts/a.ttf");
        assertTrue(calls.isEmpty());
        queued.get(0).run();
        assertEquals(Arrays.asList(Installer.RESULT_INSTALLED, "fonts/a.ttf"), calls);
    }

    @Test
    public void digestKeyFollowsSdkLevel() {
        int[] levels = {31, 30, 28, 27, 26, 25};
        byte[][] keys = {Installer.API_31, Installer.API_28, Installer.API_28, Installer.API_27, Installer.API_26, null};
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (int i = 0; i < levels.length; i++) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", levels[i]);
                assertSame("SDK " + levels[i], keys[i],
                        new FontFileLoader(null, Runnable::run, callback, "f", null).digestKey);
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
