package app.font.loader;

import java.io.Serializable;

public interface FontRequestCallback {
    void onResult(int result, Serializable series);

    /**
     * Runs before openAssetStream returns null for an asset stored compressed.
     */
    void onCompressedAsset();
}
