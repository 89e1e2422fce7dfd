package app.font.loader;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import tasks.CallbackTask;

/**
 * Results reach the callback only through the executor.
 */
public final class FontFileLoader {
    public SignatureEntry[] signatures;
    public boolean initialized;
    public final Executor executor;
    public final FontRequestCallback callback;
    public final String fileName;
    public final File file;
    public final byte[] digestKey;
    public byte[] signatureBytes;

    public FontFileLoader(AssetManager assetManager, Executor executor,  FontRequestCallback callback, String fileName, File file) {
        initialized = false;
        this.executor = executor;
        this.callback = callback;
        this.fileName = fileName;
        this.file = file;
        // The key depends on the platform release; unsupported releases get none.
        if (Build.VERSION.SDK_INT >= 31) {
            digestKey = Installer.API_31;
        } else {
            byte[] key = null;
            switch (Build.VERSION.SDK_INT) {
                // 30 and 29 fall through and share the 28 key.
                case 30:
                case 29:
                case 28:
                    key = Installer.API_28;
                    break;
                case 27:
                    key = Installer.API_27;
                    break;
                case 26:
                    key = Installer.API_26;
                    break;
            }
            digestKey = key;
        }
    }

    /**
     * A missing asset returns null instead of throwing. openFd cannot open compressed assets, so a
     * message mentioning "compressed" first triggers onCompressedAsset. Other IOExceptions
     * propagate to the caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String path) throws IOException
    {
        FileInputStream stream;
        try {
            stream = assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null && msg.contains("compressed")) {
                callback.onCompressedAsset();
            }
            stream = null;
        }
        return stream;
    }

    /**
     * Delivery goes through the executor, so its thread and timing decide when the callback runs.
     */
    public final void notifyCallback(int result, Serializable series) {
        CallbackTask task = new CallbackTask(result, 2, this, series);
        this.executor.execute(task);
    }
}
