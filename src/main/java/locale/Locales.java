package locale;

import android.os.LocaleList;

/**
 * A set of app locales; EMPTY stands for "none chosen".
 */
public final class Locales {
    public static final Locales EMPTY = new Locales(new LocaleWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleWrapper wrapper;

    public Locales(LocaleWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
