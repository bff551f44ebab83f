package theme;

import I0.J_2;

import L.Z0_2;
import L.l0_2;

import N0.B_2;
import N0.C_2;
import N0.F_2;

import V.F0_2;
import V.G0_2;
import V.J0_2;
import V.T0_2;
import V.l_2;
import V.o_2;
import V.v_2;

import V0.y_2;

import android.content.Context;

import androidx.compose.ui.platform.g0_2;

import kotlin.jvm.functions.Function2;

import app.compose.runtime.c_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n0.t0_2;

/**
 * Holds the theme entry point and builds the light and dark color sets.
 */
public abstract class MeetingTheme {
    private static final F0_2 LocalMeetingColors = v_2.e(DefaultMeetingThemeFactory.INSTANCE);

    /**
     * Bits 1-3 of dirty carry dark, bits 4-6 useMeetingFont and bits 7-9 content. A set bit in
     * defaults means the caller left that argument out.
     */
    public static final void ProvideMeetingTheme(boolean dark, boolean useMeetingFont, Function2 content, l_2 composer, int changed, int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        l_2 themeComposer = composer.r(-1791478800);
        // Work out which arguments changed or were left at their defaults
        if ((defaults & 1) != 0) {
            // 6 marks dark as left out. It then fails the == 4 test at darkChanged, so no rebuild
            // is forced.
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                // 4 means dark differs from the last pass, and 2 means it matches.
                dirty |= themeComposer.d(dark) ? 4 : 2;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= themeComposer.d(useMeetingFont) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= themeComposer.m(content) ? 256 : 128;
        }
        // 731 masks the three argument slots, and 146 is 2 + 16 + 128, so every argument is
        // reported unchanged. Only then does B() replace the body.
        if ((dirty & 731) == 146 && themeComposer.u()) {
            themeComposer.B();
        } else {
            int fontDefault = defaults & 2;
            // An omitted useMeetingFont becomes false. Dark and content get no substitute value.
            if (fontDefault != 0) {
                useMeetingFont = false;
            }
            if (o_2.I()) {
                o_2.U(-1791478800, dirty, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme (MeetingTheme.kt:19)");
            }
            themeComposer.f(1924813249);
            boolean darkChanged = (dirty & 14) == 4;
            Object rememberedValue = themeComposer.h();
            // The color set is rebuilt only when the dark flag changes
            if (darkChanged || rememberedValue == l_2.a.a()) {
                rememberedValue = buildColors(dark);
                themeComposer.K(rememberedValue);
            }
            final ThemeColors themeColors = (ThemeColors) rememberedValue;
            themeComposer.P();
            // Copied to a final local because useMeetingFont is reassigned above, and the local
            // class may only capture effectively final variables.
            final boolean useFont = useMeetingFont;
            final class ThemeContent extends Lambda implements Function2 {
                ThemeContent() {
                    super(2);
                }

                @Override
                public Object k(Object composerArg, Object changedArg) {
                    invoke((l_2) composerArg, ((Number) changedArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }

                public final void invoke(l_2 contentComposer, int contentChanged) {
                    if ((contentChanged & 11) == 2 && contentComposer.u()) {
                        contentComposer.B();
                        return;
                    }
                    if (o_2.I()) {
                        o_2.U(-1838744164, contentChanged, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme.<anonymous> (MeetingTheme.kt:26)");
                    }
                    Context context = (Context) contentComposer.n(g0_2.g());
                    long textColor = t0_2.b.g();
                    contentComposer.f(1427919124);
                    boolean fontChanged = contentComposer.d(useFont);
                    Object rememberedStyle = contentComposer.h();
                    // Default text style, rebuilt when the font choice changes
                    if (fontChanged || rememberedStyle == l_2.a.a()) {
                        // The mask 16777152 is 0xFFFFC0, which leaves only the low six bits clear,
                        // one for each leading argument passed. Everything after the font family
                        // keeps its default.
                        rememberedStyle = new J_2(textColor, y_2.f(16), F_2.e.e(), B_2.c(B_2.b.b()), C_2.e(C_2.b.a()), useFont ? MeetingFontsKt.loadFontFamily(context) : N0.p_2.e.a(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777152, null);
                        contentComposer.K(rememberedStyle);
                    }
                    contentComposer.P();
                    // Colors and the text style are provided in the same call, so content sees
                    // both together.
                    v_2.b(new G0_2[]{MeetingTheme.getLocalMeetingColors().c(themeColors), Z0_2.e().c((J_2) rememberedStyle)}, c_2.b(contentComposer, 1295364700, true, new ContentSlot(content)), contentComposer, 56);
                    if (o_2.I()) {
                        o_2.T();
                    }
                }
            }
            l0_2.a(null, null, null, c_2.b(themeComposer, -1838744164, true, new ThemeContent()), themeComposer, 3072, 7);
            if (o_2.I()) {
                o_2.T();
            }
        }
        // Taken after defaulting, so a restart passes false whenever bit 2 of defaults is set.
        final boolean restartUseFont = useMeetingFont;
        T0_2 endRestartGroup = themeComposer.x();
        if (endRestartGroup != null) {
            // Recomposes this call with the same arguments
            final class RestartTheme extends Lambda implements Function2 {
                RestartTheme() {
                    super(2);
                }

                @Override
                public Object k(Object composerArg, Object changedArg) {
                    invoke((l_2) composerArg, ((Number) changedArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }

                public final void invoke(l_2 restartComposer, int forced) {
                    // Passes the original changed with bit 0 set and the same defaults, so
                    // defaulting runs again on restart.
                    MeetingTheme.ProvideMeetingTheme(dark, restartUseFont, content, restartComposer, J0_2.a(changed | 1), defaults);
                }
            }
            // Registered only when x() returns non-null.
            endRestartGroup.a(new RestartTheme());
        }
    }

    public static final F0_2 getLocalMeetingColors() {
        return LocalMeetingColors;
    }

    /**
     * Builds a new ThemeColors on every call, and nothing is cached here.
     */
    public static final ThemeColors colorsFor(boolean dark) {
        return buildColors(dark);
    }

    private static final ThemeColors buildColors(boolean dark) {
        ThemeColors.Companion colors = ThemeColors.DEFAULT;
        long background = dark ? colors.darkBackground() : colors.lightBackground();
        // In dark mode, surface, container, overlay and surfaceVariant all share t0_2.b.g().
        long surface = dark ? t0_2.b.g() : ThemeColors.DEFAULT.lightSurface();
        long container = dark ? t0_2.b.g() : ThemeColors.DEFAULT.lightContainer();
        long overlay = dark ? t0_2.b.g() : ThemeColors.DEFAULT.lightOverlay();
        t0_2.a_2 colorCompanion = t0_2.b;
        // contrast swaps: a() in dark mode and g() in light mode.
        long contrast = dark ? colorCompanion.a() : colorCompanion.g();
        long onSurface = dark ? ThemeColors.DEFAULT.darkOnSurface() : ThemeColors.DEFAULT.lightOnSurface();
        long onSurfaceVariant = dark ? ThemeColors.DEFAULT.darkOnSurfaceVariant() : ThemeColors.DEFAULT.lightOnSurfaceVariant();
        long onBackground = dark ? ThemeColors.DEFAULT.darkOnBackground() : ThemeColors.DEFAULT.lightOnBackground();
        long primary = dark ? ThemeColors.DEFAULT.darkPrimary() : ThemeColors.DEFAULT.lightPrimary();
        long outline = dark ? ThemeColors.DEFAULT.darkOutline() : ThemeColors.DEFAULT.lightOutline();
        long textPrimary = dark ? ThemeColors.DEFAULT.darkTextPrimary() : ThemeColors.DEFAULT.lightTextPrimary();
        long textSecondary = dark ? ThemeColors.DEFAULT.darkTextSecondary() : ThemeColors.DEFAULT.lightTextSecondary();
        long surfaceVariant = dark ? t0_2.b.g() : ThemeColors.DEFAULT.lightSurfaceVariant();
        long icon = dark ? ThemeColors.DEFAULT.darkIcon() : ThemeColors.DEFAULT.lightIcon();
        long divider = dark ? ThemeColors.DEFAULT.darkDivider() : ThemeColors.DEFAULT.lightDivider();
        // accent is the same in both modes.
        long accent = ThemeColors.DEFAULT.accent();
        long error = dark ? ThemeColors.DEFAULT.darkError() : ThemeColors.DEFAULT.lightError();
        long highlight = dark ? ThemeColors.DEFAULT.darkHighlight() : ThemeColors.DEFAULT.lightHighlight();
        // The argument order is not the local order: surfaceVariant goes third and primary fifth.
        // Keep the positions in step with the constructor.
        ThemeColors.ThemeColorSet themeColorSet = new ThemeColors.ThemeColorSet(background, surface, surfaceVariant, container, primary, overlay, contrast, onBackground, onSurface, onSurfaceVariant, outline, textPrimary, textSecondary, icon, divider, highlight, accent, error, null);
        // Stores the dark flag in the result alongside the set.
        return new ThemeColors(null, themeColorSet, dark, 1, null);
    }
}
