package app.theme.reader;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ThemeReader {
    public final float density;
    public final int primaryAttr;
    public final int secondaryAttr;
    public final int tertiaryAttr;
    public final boolean useCompact;
    public static final int ROUND_VALUE = 5;

    public ThemeReader(Context context) {
        boolean compact = MaterialAttributes.resolveBoolean(context, 2130903455, false);
        int primary = MaterialColors.getColor(context, 2130903454, 0);
        int secondary = MaterialColors.getColor(context, 2130903453, 0);
        int tertiary = MaterialColors.getColor(context, 2130903328, 0);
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
