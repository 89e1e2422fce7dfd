package delegate;

import android.os.LocaleList;

public final class LocaleListParser {
    private LocaleListParser() {}

    /**
     * Parses comma-separated language tags such as "en-US,fr". Null or "" gives the empty list.
     */
    public static LocaleList parse(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
