package ui.style;

import n0.v0_2;

public abstract class ColorPalette {
    /**
     * Each color is converted once at class load, and the getters return that same long every
     * time.
     */
    private static final long primaryColor = v0_2.d(4283376814L);
    private static final long secondaryColor = v0_2.d(4285154746L);
    private static final long backgroundColor = v0_2.d(4279966498L);
    private static final long accentColor = v0_2.d(4285229931L);
    private static final long errorColor = v0_2.d(4291611852L);

    public static final long getPrimaryColor() {
        return primaryColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }
}
