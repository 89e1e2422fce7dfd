package locale;

import android.os.LocaleList;

/**
 * Holds a platform locale list.
 */
public final class LocaleWrapper {
    public final LocaleList list;

    public LocaleWrapper(LocaleList list) {
        this.list = list;
    }
}
