package app.font.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Copies the fonts packaged under the assets folder FONT_DIR into the same folder of the app's
 * files. Each platform release family has its own key; releases without one install nothing.
 * Every outcome reaches the reporter through the executor as a RESULT_ code.
 */
public final class Installer {
    public static final byte[] API_31 = {'0', '1', '5', 0};
    public static final byte[] API_28 = {'0', '1', '0', 0};
    public static final byte[] API_27 = {'0', '0', '9', 0};
    public static final byte[] API_26 = {'0', '0', '5', 0};

    public static final String FONT_DIR = "fonts";

    public static final int RESULT_INSTALLED = 1;
    public static final int RESULT_ALREADY_INSTALLED = 2;
    public static final int RESULT_UNSUPPORTED_SDK = 3;
    public static final int RESULT_UNREADABLE_ASSET = 4;
    public static final int RESULT_IO_FAILED = 5;
    public static final int RESULT_NO_FONTS = 6;

    /**
     * Logs every report under the tag "Installer".
     */
    public static final FontRequestCallback DEFAULT_REPORTER = new FontRequestCallback() {
        @Override
        public void onResult(int result, Serializable series) {
            Log.d("Installer", "result " + result + " for " + series);
        }

        @Override
        public void onCompressedAsset() {
            Log.w("Installer", "a font asset is stored compressed and cannot be opened as a file");
        }
    };

    private Installer() {}

    /**
     * Reports one result per font (series is its asset path), or RESULT_NO_FONTS once when the
     * folder holds none. An installed font is kept unless force is set.
     */
    public static void install(Context context, Executor executor, FontRequestCallback reporter, boolean force) {
        AssetManager assets = context.getAssets();
        String[] names;
        try {
            names = assets.list(FONT_DIR);
        } catch (IOException e) {
            names = null;
        }
        if (names == null || names.length == 0) {
            executor.execute(() -> reporter.onResult(RESULT_NO_FONTS, null));
            return;
        }
        File dir = new File(context.getFilesDir(), FONT_DIR);
        for (String name : names) {
            String path = FONT_DIR + "/" + name;
            FontFileLoader loader = new FontFileLoader(assets, executor, reporter, path, new File(dir, name));
            loader.notifyCallback(copy(loader, assets, force), path);
        }
    }

    private static int copy(FontFileLoader loader, AssetManager assets, boolean force) {
        if (loader.digestKey == null) {
            return RESULT_UNSUPPORTED_SDK;
        }
        if (!force && loader.file.exists()) {
            return RESULT_ALREADY_INSTALLED;
        }
        try (FileInputStream in = loader.openAssetStream(assets, loader.fileName)) {
            if (in == null) {
                return RESULT_UNREADABLE_ASSET;
            }
            loader.file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(loader.file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return RESULT_INSTALLED;
        } catch (IOException e) {
            // A partly written copy would pass for installed on the next run.
            loader.file.delete();
            return RESULT_IO_FAILED;
        }
    }
}
