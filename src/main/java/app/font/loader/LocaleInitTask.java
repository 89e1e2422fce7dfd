package app.font.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import collection.CompactSetIterator;
import delegate.DelegateImpl;
import delegate.LocaleDelegate;
import delegate.LocaleService;
import locale.LocaleWrapper;
import locale.Locales;
import storage.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * taskType 0 queues a type 1 task on a new pool. Type 1 installs on the current thread, and any
 * other value syncs app locales.
 */
public final class LocaleInitTask implements Runnable {
    public final int taskType;
    public final Context context;

    public LocaleInitTask(Context context, int taskType){
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                // In the normal path this runs on the pool thread started by type 0, so the
                // install stays off the caller's thread.
                Installer.install(context, new DirectExecutor(), Installer.DEFAULT_REPORTER, false);
                return;
            case 0:
                // A core size of 0 with a keep-alive of 0 lets the single worker exit once the
                // queue drains. The pool is never shut down but keeps no idle thread.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new LocaleInitTask(context, 1));
                return;
            default:
                // Once per install: hand stored app locales to the platform, then enable the holder service.
                if(Build.VERSION.SDK_INT >= 33) {
                    ComponentName c = new ComponentName(this.context,"androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = this.context.getPackageManager();
                    // Once the component is enabled, this check skips the whole transfer on every
                    // later launch.
                    if(pm.getComponentEnabledSetting(c) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
                        Locales globalState;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object localeManager = null;
                            CompactSetIterator iterator = new CompactSetIterator(LocaleDelegate.activeDelegates);
                            // Only the first delegate that still has a context is asked.
                            while (iterator.hasNext()) {
                                LocaleDelegate h = (LocaleDelegate)((WeakReference)iterator.next()).get();
                                if (h == null) {
                                    continue;
                                }
                                Context delegateContext = ((DelegateImpl) h).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                // "locale" is the platform LocaleManager service name.
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if(localeManager != null){
                                globalState = new Locales(new LocaleWrapper(LocaleService.getLocales(localeManager)));
                            } else {
                                globalState = Locales.EMPTY;
                            }
                        }else {
                            globalState = LocaleDelegate.requestedLocales;
                            if(globalState == null) {
                                globalState = Locales.EMPTY;
                            }
                        }
                        // Stored locales are pushed only when the platform holds none, so a choice
                        // already made in system settings is kept.
                        if (globalState.wrapper.list.isEmpty()) {
                            String s = LocaleStore.read(this.context);
                            Object localeService = this.context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleService.setLocales(localeService, LocaleList.forLanguageTags(s));
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        pm.setComponentEnabledSetting(c, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // This is set for every type other than 0 and 1, even below 33 or when the
                // component was already enabled. It records that the check ran, not that locales
                // were written.
                LocaleDelegate.localesSynced = true;
        }
    }
}
