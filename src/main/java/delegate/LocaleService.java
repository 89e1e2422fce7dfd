package delegate;

import android.app.LocaleManager;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

/**
 * Calls on the platform LocaleManager, passed as Object so callers need not name the API 33 type.
 */
@RequiresApi(33)
public final class LocaleService {
    private LocaleService() {}

    public static LocaleList getLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
