/*
 * Holds the meeting UI's fixed colours as static packed Compose colour values, built once at class
 * load with ColorKt.Color, and hands them out through static getters. The fields come in three
 * kinds: light and dark scheme slots, colours named by their hex digits (several repeated under
 * Second to Fifth suffixes), and a few translucent ones. Each getter either returns one field by
 * its name or, for the role methods near the end, maps a UI role to one of those fields. Several
 * roles therefore share one value, and changing a field recolours every role that reads it.
 * Nothing changes after class initialization.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Every member is static, so callers read colours through the class's getters and never need an
 * instance.
 */
public abstract class ColorPalette {

    /**
     * Each field holds the packed long form of a Compose Color, made by ColorKt.Color from a
     * 0xAARRGGBB literal, so pass it only where that packed form is expected and not where a raw
     * ARGB int is; the top byte is alpha, and FF means opaque.
     */
    private static final long lightPrimary = ColorKt.Color(0xFF009DEBL);
    private static final long lightOnPrimary = ColorKt.Color(0xFFFFFFFFL);
    private static final long lightPrimaryContainer = ColorKt.Color(0xFFCBE5FFL);
    private static final long lightOnPrimaryContainer = ColorKt.Color(0xFF001D31L);
    private static final long lightBackground = ColorKt.Color(0xFFFDFCFFL);
    private static final long lightOnBackground = ColorKt.Color(0xFF1B1B1BL);
    private static final long lightSurface = ColorKt.Color(0xFFFDFCFFL);
    private static final long lightOnSurface = ColorKt.Color(0xFF1B1B1BL);
    private static final long lightSurfaceVariant = ColorKt.Color(0xFFDEE3EAL);
    private static final long lightOnSurfaceVariant = ColorKt.Color(0xFF41474DL);
    private static final long lightOutline = ColorKt.Color(0xFF72777EL);
    private static final long lightError = ColorKt.Color(0xFFF14848L);
    /**
     * Aliases lightOnPrimary instead of repeating its literal, so recolouring lightOnPrimary also
     * changes lightOnError and leaveButtonTextColor; it must stay below lightOnPrimary, since a
     * forward reference by simple name inside a static initializer won't compile.
     */
    private static final long lightOnError = lightOnPrimary;
    private static final long lightErrorContainer = ColorKt.Color(0xFFFFDAD5L);
    private static final long lightOnErrorContainer = ColorKt.Color(0xFF410004L);
    private static final long darkPrimary = ColorKt.Color(0xFF90CCFFL);
    private static final long darkOnPrimary = ColorKt.Color(0xFF003352L);
    private static final long darkPrimaryContainer = ColorKt.Color(0xFF004B75L);
    private static final long darkOnPrimaryContainer = ColorKt.Color(0xFFCBE5FFL);
    /**
     * Sits among the dark slots but is the value overlayColor returns; its alpha byte is FF, so
     * that overlay is opaque.
     */
    private static final long color0D0D0D = ColorKt.Color(0xFF0D0D0DL);
    private static final long darkBackground = ColorKt.Color(0xFF1B1B1BL);
    private static final long darkOnBackground = ColorKt.Color(0xFFE2E2E6L);
    private static final long darkSurface = ColorKt.Color(0xFF1B1B1BL);
    private static final long darkOnSurface = ColorKt.Color(0xFFE2E2E6L);
    /**
     * Reuses lightOnSurfaceVariant, so the dark surface variant and the light on-surface-variant
     * change together; color41474D holds the same literal in its own field and does not follow
     * them.
     */
    private static final long darkSurfaceVariant = lightOnSurfaceVariant;
    private static final long darkOnSurfaceVariant = ColorKt.Color(0xFFC2C7CEL);
    private static final long darkOutline = ColorKt.Color(0xFF8C9198L);
    private static final long darkError = ColorKt.Color(0xFFFFB3ACL);
    private static final long darkOnError = ColorKt.Color(0xFF680009L);
    private static final long darkErrorContainer = ColorKt.Color(0xFF930012L);
    private static final long darkOnErrorContainer = ColorKt.Color(0xFFFFDAD5L);
    /**
     * Fields named by their hex digits; a Second to Fifth suffix marks an extra field with the
     * very same literal as the base name (color282E34Second holds 0xFF282E34 like color282E34), so
     * each can be changed alone.
     */
    private static final long color282E34 = ColorKt.Color(0xFF282E34L);
    private static final long color7E8285 = ColorKt.Color(0xFF7E8285L);
    private static final long color767676 = ColorKt.Color(0xFF767676L);
    private static final long color99D8F7 = ColorKt.Color(0xFF99D8F7L);
    private static final long color212426 = ColorKt.Color(0xFF212426L);
    private static final long color24292D = ColorKt.Color(0xFF24292DL);
    private static final long color7F8286 = ColorKt.Color(0xFF7F8286L);
    private static final long color848A90 = ColorKt.Color(0xFF848A90L);
    private static final long color5E6063 = ColorKt.Color(0xFF5E6063L);
    private static final long color712D2D = ColorKt.Color(0xFF712D2DL);
    private static final long color7F8287 = ColorKt.Color(0xFF7F8287L);
    private static final long colorA4A4A4 = ColorKt.Color(0xFFA4A4A4L);
    private static final long color24292DSecond = ColorKt.Color(0xFF24292DL);
    private static final long color83888E = ColorKt.Color(0xFF83888EL);
    private static final long color82868B = ColorKt.Color(0xFF82868BL);
    private static final long color2E3236 = ColorKt.Color(0xFF2E3236L);
    private static final long color25292D = ColorKt.Color(0xFF25292DL);
    private static final long color81858C = ColorKt.Color(0xFF81858CL);
    private static final long color212426Second = ColorKt.Color(0xFF212426L);
    private static final long color2B343B = ColorKt.Color(0xFF2B343BL);
    private static final long color212426Third = ColorKt.Color(0xFF212426L);
    private static final long color282E34Second = ColorKt.Color(0xFF282E34L);
    private static final long color293036 = ColorKt.Color(0xFF293036L);
    private static final long color24292DThird = ColorKt.Color(0xFF24292DL);
    private static final long color212426Fourth = ColorKt.Color(0xFF212426L);
    private static final long color282E34Third = ColorKt.Color(0xFF282E34L);
    private static final long color282E34Fourth = ColorKt.Color(0xFF282E34L);
    private static final long color009DEB = ColorKt.Color(0xFF009DEBL);
    /**
     * Written without the L suffix, so the Int overload of ColorKt.Color is used; for this value
     * it gives the same colour the Long overload would, with alpha 0x33, 51 of 255 or about 20%.
     */
    private static final long color33009DEB = ColorKt.Color(0x33009DEB);
    private static final long color41474D = ColorKt.Color(0xFF41474DL);
    private static final long color1E2021 = ColorKt.Color(0xFF1E2021L);
    /**
     * Alpha byte 0x99 is 153 of 255, about 60% opaque, over the same RGB as darkOnSurfaceVariant.
     */
    private static final long color99C2C7CE = ColorKt.Color(0x99C2C7CEL);
    private static final long color282E34Fifth = ColorKt.Color(0xFF282E34L);
    private static final long color212426Fifth = ColorKt.Color(0xFF212426L);
    private static final long color626669 = ColorKt.Color(0xFF626669L);
    private static final long color848991 = ColorKt.Color(0xFF848991L);
    /**
     * Alpha 0xCC, 204 of 255 or 80%, over the RGB that darkBackground and lightOnBackground use.
     */
    private static final long colorCC1B1B1B = ColorKt.Color(0xCC1B1B1BL);

    /**
     * Each getter returns its field unchanged; being static final, none can be overridden by a
     * subclass.
     */
    public static final long getColor0D0D0D() {
        return color0D0D0D;
    }

    /**
     * Yields the same colour value as getColor282E34, but reads it from a separate field.
     */
    public static final long getColor282E34Fifth() {
        return color282E34Fifth;
    }

    public static final long getColor848991() {
        return color848991;
    }

    public static final long getColor009DEB() {
        return color009DEB;
    }

    public static final long getColor282E34() {
        return color282E34;
    }

    public static final long getColor7E8285() {
        return color7E8285;
    }

    public static final long getDarkBackground() {
        return darkBackground;
    }

    public static final long getDarkOnSurfaceVariant() {
        return darkOnSurfaceVariant;
    }

    public static final long getDarkOutline() {
        return darkOutline;
    }

    public static final long getDarkSurface() {
        return darkSurface;
    }

    /**
     * Returns the alias of lightOnSurfaceVariant, so it always equals getLightOnSurfaceVariant.
     */
    public static final long getDarkSurfaceVariant() {
        return darkSurfaceVariant;
    }

    /**
     * Same value as getColor212426Second, read from another field.
     */
    public static final long getColor212426Third() {
        return color212426Third;
    }

    /**
     * Same value as getColor24292D, kept in a separate field.
     */
    public static final long getColor24292DThird() {
        return color24292DThird;
    }

    public static final long getColor7F8286() {
        return color7F8286;
    }

    public static final long getLightError() {
        return lightError;
    }

    public static final long getLightOnBackground() {
        return lightOnBackground;
    }

    public static final long getLightOnPrimary() {
        return lightOnPrimary;
    }

    public static final long getLightOnSurface() {
        return lightOnSurface;
    }

    public static final long getLightOnSurfaceVariant() {
        return lightOnSurfaceVariant;
    }

    public static final long getLightSurface() {
        return lightSurface;
    }

    public static final long getColor212426Second() {
        return color212426Second;
    }

    public static final long getColor7F8287() {
        return color7F8287;
    }

    public static final long getColor41474D() {
        return color41474D;
    }

    public static final long getColor24292D() {
        return color24292D;
    }

    public static final long getColorCC1B1B1B() {
        return colorCC1B1B1B;
    }

    public static final long getColor2B343B() {
        return color2B343B;
    }

    public static final long getColor99C2C7CE() {
        return color99C2C7CE;
    }

    /*
     * Colours the meeting screens ask for by role (icons and text on the dark call surfaces,
     * buttons, overlays); each one is a colour of the palette above.
     */
    public static final long getContentColor() {
        // getContentColor and contentColor both read darkOnSurface, so either name yields the same
        // value.
        return darkOnSurface;
    }

    public static final long contentColor() {
        return darkOnSurface;
    }

    /**
     * Returns darkOnSurfaceVariant, the dark scheme's on-surface-variant slot, not the light one.
     */
    public static final long secondaryContentColor() {
        return darkOnSurfaceVariant;
    }

    public static final long background() {
        return darkBackground;
    }

    /**
     * Returns the opaque color0D0D0D, not a translucent entry such as colorCC1B1B1B.
     */
    public static final long overlayColor() {
        return color0D0D0D;
    }

    public static final long buttonTextColor() {
        // buttonTextColor, primaryButtonTextColor and leaveButtonTextColor all end at
        // lightOnPrimary's value, the last one through the lightOnError alias; giving lightOnError
        // its own literal would set the leave text apart.
        return lightOnPrimary;
    }

    public static final long primaryButtonTextColor() {
        return lightOnPrimary;
    }

    public static final long leaveButtonTextColor() {
        return lightOnError;
    }

    /*
     * The control panels' roles: a button's light face and icon (surface), the end-call and muted
     * colour (primary), the dark face of an idle button (secondary), its outline and border, the
     * snackbar, and the speaking bars.
     */
    public static final long getSurface() {
        // A light-scheme slot served on the dark call screens; it holds the same literal as
        // lightBackground but in a separate field.
        return lightSurface;
    }

    /**
     * Returns lightError, not lightPrimary, so this role follows any change to the light error
     * colour.
     */
    public static final long getPrimary() {
        return lightError;
    }

    public static final long getSecondary() {
        // color282E34 has four twin fields with the same literal; only this base field feeds the
        // secondary role.
        return color282E34;
    }

    public static final long getOutline() {
        // Uses the dark outline slot, while getBorder below reads a different field.
        return darkOutline;
    }

    public static final long getBorder() {
        // color41474D matches lightOnSurfaceVariant's literal but is its own field, so borders
        // don't follow that slot.
        return color41474D;
    }

    public static final long getOnSurface() {
        // Same value as contentColor(), since both read darkOnSurface.
        return darkOnSurface;
    }

    public static final long getSnackbarContainer() {
        // color24292D, not its Third twin, backs the snackbar.
        return color24292D;
    }

    public static final long getSpeakingBarColor() {
        // color009DEB repeats lightPrimary's literal in a separate field, so the speaking bars
        // don't follow lightPrimary.
        return color009DEB;
    }
}
