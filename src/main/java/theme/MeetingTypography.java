/*
 * Defines a fixed Material-style type scale as static TextStyle constants, built once when the
 * class loads, and hands them out through getters, short aliases and role-named accessors for the
 * waiting-room screen. Each style sets size, weight, normal style and line height, and most add
 * letter spacing. None passes a color or a font family. The Typography field is given only the
 * display style.
 */
package theme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material.Typography;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

import ui.style.ComposeCalls;

public abstract class MeetingTypography {
    /**
     * Assigned in the static block, which runs after displayLarge, which it needs, has been set by
     * its initializer.
     */
    private static final Typography typography;
    /**
     * The last argument marks omitted arguments, one bit each. 16646129 sets bit 0, so the 0L
     * color is ignored, and bit 7, since no letter spacing is given. Every style's line height
     * exceeds its size, here 64sp over 57sp.
     */
    private static final TextStyle displayLarge = ComposeCalls.textStyle(0L, TextUnitKt.getSp(57), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(64), null, null, null, 0, 0, null, 16646129);
    private static final TextStyle displayMedium = ComposeCalls.textStyle(0L, TextUnitKt.getSp(45), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(52), null, null, null, 0, 0, null, 16646129);
    private static final TextStyle displaySmall = ComposeCalls.textStyle(0L, TextUnitKt.getSp(36), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(44), null, null, null, 0, 0, null, 16646129);
    private static final TextStyle headlineLarge = ComposeCalls.textStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16646129);
    private static final TextStyle headlineMedium = ComposeCalls.textStyle(0L, TextUnitKt.getSp(28), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16646129);
    private static final TextStyle headlineSmall = ComposeCalls.textStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16646129);
    /**
     * titleLarge is the first style with normal weight; the display and headline styles above all
     * use medium.
     */
    private static final TextStyle titleLarge = ComposeCalls.textStyle(0L, TextUnitKt.getSp(22), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16646129);
    /**
     * 16646001 is 16646129 minus 128: bit 7 is cleared because this style passes letter spacing,
     * 0.15sp, as the eighth argument.
     */
    private static final TextStyle titleMedium = ComposeCalls.textStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646001);
    private static final TextStyle titleSmall = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.1d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646001);
    /**
     * Has the same size, weight, spacing and line height as titleSmall, so the two differ only in
     * the name they are read by.
     */
    private static final TextStyle bodyLarge = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.1d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646001);
    private static final TextStyle bodyMedium = ComposeCalls.textStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646001);
    private static final TextStyle bodySmall = ComposeCalls.textStyle(0L, TextUnitKt.getSp(11), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646001);
    /**
     * labelLarge matches titleMedium in size, spacing and height but uses medium weight; both
     * button accessors below return it.
     */
    private static final TextStyle labelLarge = ComposeCalls.textStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646001);
    private static final TextStyle labelMedium = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646001);
    /**
     * Set in the static block rather than inline, after every inline style is ready.
     */
    private static final TextStyle labelSmall;

    static {
        FontWeight.Companion fontWeights = FontWeight.Companion;
        labelSmall = ComposeCalls.textStyle(0L, TextUnitKt.getSp(12), fontWeights.getMedium(), ComposeCalls.fontStyleNormal(), null, null, null, TextUnitKt.getSp(0.4d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646001);
        // 16381 sets every mask bit from 0 to 13 except bit 1, so displayLarge, passed second, is
        // the only style given, and the rest are left to the Typography defaults.
        typography = ComposeCalls.typography(null, displayLarge, null, null, null, null, null, null, null, null, null, null, null, null, 16381);
    }

    /**
     * Getters return the shared instances. TextStyle is immutable, so callers derive variants with
     * copy or merge.
     */
    public static final TextStyle getBodyLarge() {
        return bodyLarge;
    }

    public static final TextStyle getBodyMedium() {
        return bodyMedium;
    }

    public static final TextStyle getBodySmall() {
        return bodySmall;
    }

    public static final TextStyle getLabelLarge() {
        return labelLarge;
    }

    public static final TextStyle getLabelMedium() {
        return labelMedium;
    }

    public static final TextStyle getLabelSmall() {
        return labelSmall;
    }

    public static final TextStyle getHeadlineSmall() {
        return headlineSmall;
    }

    public static final TextStyle getTitleMedium() {
        return titleMedium;
    }

    public static final TextStyle getTitleLarge() {
        return titleLarge;
    }

    public static final TextStyle getTitleSmall() {
        return titleSmall;
    }

    /*
     * Short names some screens use for the same styles.
     */
    public static final TextStyle bodyLarge() {
        return bodyLarge;
    }

    public static final TextStyle headlineSmall() {
        return headlineSmall;
    }

    public static final TextStyle labelMedium() {
        return labelMedium;
    }

    /*
     * Styles the waiting-room screen reads by role: its body and caption text, its buttons and its
     * dialog's buttons.
     */
    public static final TextStyle bodyTextStyle() {
        // Role accessors forward to the getters, so editing bodyMedium also changes waiting-room
        // body text.
        return getBodyMedium();
    }

    /**
     * Caption text uses bodySmall, 11sp, the smallest size in the scale.
     */
    public static final TextStyle captionTextStyle() {
        return getBodySmall();
    }

    public static final TextStyle buttonTextStyle() {
        return getLabelLarge();
    }

    /**
     * Dialog buttons share labelLarge with ordinary buttons; give this accessor its own style to
     * change dialog buttons alone.
     */
    public static final TextStyle dialogButtonTextStyle() {
        return getLabelLarge();
    }
}
