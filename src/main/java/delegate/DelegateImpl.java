package delegate;

import android.content.Context;

/**
 * A delegate bound to the context it serves.
 */
public class DelegateImpl extends LocaleDelegate {
    public final Context context;

    public DelegateImpl(Context context) {
        this.context = context;
    }
}
