package ui.style;

import androidx.compose.ui.unit.Dp;

public abstract class DimensPresets {
    /**
     * Every field is given explicitly, including appLogoSize 0 and a non-null startedImageSize.
     */
    private static final DimensSet customDimens = new DimensSet(ComposeCalls.dp(37), ComposeCalls.dp(37), ComposeCalls.dp(0), ComposeCalls.dp(24), ComposeCalls.dp(24), ComposeCalls.dp(32), ComposeCalls.dp(24), ComposeCalls.dp(16), ComposeCalls.dp(76), ComposeCalls.dp(0), ComposeCalls.dpBox(ComposeCalls.dp(375)), null);
    /** The dimens of a screen of the minimum size (375 dp wide), as ComposeScreenTheme reads them. */
    public static final DimensSet OnMinSizeDimen = customDimens;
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
