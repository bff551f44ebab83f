/*
 * Fixed Compose colors built once at class load from packed ARGB longs, with getters for the
 * primary, secondary and background values.
 */
package ui.style;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    /**
     * ColorKt.Color yields the color in its packed long form, so each field and getter deals in
     * raw longs rather than Color objects.
     */
    private static final long primaryColor = ColorKt.Color(4283376814L);
    private static final long secondaryColor = ColorKt.Color(4285154746L);
    private static final long backgroundColor = ColorKt.Color(4279966498L);
    private static final long accentColor = ColorKt.Color(4285229931L);
    private static final long errorColor = ColorKt.Color(4291611852L);

    public static final long getPrimaryColor() {
        return primaryColor;
    }

    public static final long getDarkBackgroundColor() {
        return backgroundColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }
}
