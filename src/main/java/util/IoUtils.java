package util;

import java.nio.ByteBuffer;

public final class IoUtils {
    private IoUtils() {}

    /**
     * Ends one reader's use of a buffer. A ByteBuffer holds nothing to release, so this moves it
     * back to position 0 for the next reader and never throws.
     */
    public static void closeQuietly(ByteBuffer buffer) {
        buffer.position(0);
    }
}
