package ui.style;

import V0.i_2;

public abstract class DimensPresets {
    /**
     * Every field is given explicitly, including appLogoSize 0 and a non-null startedImageSize.
     */
    private static final DimensSet customDimens = new DimensSet(i_2.g(37), i_2.g(37), i_2.g(0), i_2.g(24), i_2.g(24), i_2.g(32), i_2.g(24), i_2.g(16), i_2.g(76), i_2.g(0), i_2.d(i_2.g(375)), null);
    // Mask 2047 selects the default value for every field.
    private static final DimensSet zeroDimens = new DimensSet(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 2047, null);
    /**
     * Built exactly like zeroDimens, so both hold the default values rather than zeros and compare
     * equal.
     */
    private static final DimensSet emptyDimens = new DimensSet(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 2047, null);

    public static final DimensSet getZeroDimens() {
        return zeroDimens;
    }

    public static final DimensSet getEmptyDimens() {
        return emptyDimens;
    }
}
