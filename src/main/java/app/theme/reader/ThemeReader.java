package app.theme.reader;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

public final class ThemeReader {
    public final float density;
    public final int primaryAttr;
    public final int secondaryAttr;
    public final int tertiaryAttr;
    public final boolean useCompact;
    /**
     * Math.round on a double returns a long, so the cast to int is needed. Here 5.1000000000000005
     * rounds to 5.
     */
    public static final int ROUND_VALUE = (int) Math.round(5.1000000000000005);

    public ThemeReader(Context context) {
        boolean compact = d_2.V(context, 2130903455, false);
        int primary = c_2.y(context, 2130903454, 0);
        int secondary = c_2.y(context, 2130903453, 0);
        int tertiary = c_2.y(context, 2130903328, 0);
        // Density is read once at construction, so a later configuration change is not reflected
        // in this object.
        float density = context.getResources().getDisplayMetrics().density;
        this.useCompact = compact;
        this.primaryAttr = primary;
        this.secondaryAttr = secondary;
        this.tertiaryAttr = tertiary;
        this.density = density;
    }
}
