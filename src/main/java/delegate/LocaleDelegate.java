package delegate;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

import locale.Locales;

/**
 * Process-wide locale state shared by the delegates.
 */
public abstract class LocaleDelegate {
    /**
     * Live delegates, held weakly so a finished host can be collected.
     */
    public static final ArraySet<WeakReference<LocaleDelegate>> activeDelegates = new ArraySet<>();
    /**
     * Locales the app asked for; null until a request is made.
     */
    public static Locales requestedLocales;
    /**
     * True once the stored locales were checked against the platform in this process.
     */
    public static boolean localesSynced;
}
