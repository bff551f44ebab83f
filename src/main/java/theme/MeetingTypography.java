package theme;

import I0.J_2;

import L.a1_2;

import N0.B_2;
import N0.F_2;

import V0.y_2;

public abstract class MeetingTypography {
    private static final a1_2 typography;
    /**
     * 16646129 is 0xFDFFF1, clear at bits 1-3 and 17, matching the size, weight, style and line
     * height given here. Color 0L stays at its default.
     */
    private static final J_2 displayLarge = new J_2(0L, y_2.f(57), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(64), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 displayMedium = new J_2(0L, y_2.f(45), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(52), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 displaySmall = new J_2(0L, y_2.f(36), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(44), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 headlineLarge = new J_2(0L, y_2.f(32), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(40), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 headlineMedium = new J_2(0L, y_2.f(28), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(36), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 headlineSmall = new J_2(0L, y_2.f(24), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16646129, null);
    private static final J_2 titleLarge = new J_2(0L, y_2.f(22), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, y_2.f(28), null, null, null, 0, 0, null, 16646129, null);
    /**
     * 16646001 is 128 less than 16646129. Bit 7 is also clear, for the letter spacing passed here.
     */
    private static final J_2 titleMedium = new J_2(0L, y_2.f(16), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.15d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(24), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 titleSmall = new J_2(0L, y_2.f(14), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.1d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16646001, null);
    /**
     * Same values as titleSmall, but the two are separate objects, so editing one leaves the other
     * unchanged.
     */
    private static final J_2 bodyLarge = new J_2(0L, y_2.f(14), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.1d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 bodyMedium = new J_2(0L, y_2.f(12), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.5d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(16), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 bodySmall = new J_2(0L, y_2.f(11), F_2.e.d(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.5d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(16), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 labelLarge = new J_2(0L, y_2.f(16), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.15d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(24), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 labelMedium = new J_2(0L, y_2.f(14), F_2.e.e(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16646001, null);
    private static final J_2 labelSmall;

    static {
        F_2.a_2 fontWeights = F_2.e;
        labelSmall = new J_2(0L, y_2.f(12), fontWeights.e(), B_2.c(B_2.b.b()), null, null, null, y_2.d(0.4d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(16), null, null, null, 0, 0, null, 16646001, null);
        // Runs after the field initializers above, so displayLarge is already set. Moving this
        // above that declaration would pass null. Mask 16381 (0x3FFD) clears only bit 1, so only
        // displayLarge is used and every other slot keeps its default.
        typography = new a1_2(null, displayLarge, null, null, null, null, null, null, null, null, null, null, null, null, 16381, null);
    }

    public static final J_2 getBodyLarge() {
        return bodyLarge;
    }

    public static final J_2 getBodyMedium() {
        return bodyMedium;
    }

    public static final J_2 getBodySmall() {
        return bodySmall;
    }

    public static final J_2 getLabelLarge() {
        return labelLarge;
    }

    public static final J_2 getLabelMedium() {
        return labelMedium;
    }

    public static final J_2 getLabelSmall() {
        return labelSmall;
    }

    public static final J_2 getHeadlineSmall() {
        return headlineSmall;
    }

    public static final J_2 getTitleMedium() {
        return titleMedium;
    }

    public static final J_2 getTitleLarge() {
        return titleLarge;
    }

    public static final J_2 getTitleSmall() {
        return titleSmall;
    }
}
