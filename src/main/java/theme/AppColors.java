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

    /*
     * The floating action buttons of the control panels: their icon and badge text, the badge, and
     * the disabled button.
     */
    public static final long getFabContent() {
        return ColorPalette.getLightOnPrimary();
    }

    public static final long getBadgeBackground() {
        return ColorPalette.getLightError();
    }

    public static final long getDisabledContainer() {
        return ColorPalette.getColor41474D();
    }

    public static final long getDisabledContent() {
        return ColorPalette.getDarkOnSurfaceVariant();
    }
}
