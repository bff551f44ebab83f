package theme;

/**
 * Colours the meeting's consent, waiting-room and picture-in-picture screens read by role; each is a
 * colour of ColorPalette (packed Color values as longs).
 */
public abstract class AppColors {
    public static final long getSecondaryContentColor() {
        return ColorPalette.secondaryContentColor();
    }

    public static final long getPrimaryContentColor() {
        return ColorPalette.contentColor();
    }

    public static final long getOverlayColor() {
        return ColorPalette.overlayColor();
    }
}
