package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    /**
     * Values kept for views outside their own tags; weak keys let the views be collected.
     */
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    private ViewCompat() {}
}
