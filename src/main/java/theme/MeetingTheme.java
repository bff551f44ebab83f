/*
 * Provides the meeting colors and a default text style to a composable subtree.
 * ProvideMeetingTheme compares its three arguments with the last call and either skips, or
 * remembers a color set from buildColors for the dark flag. It then opens a MaterialTheme whose
 * content lambda remembers a white 16sp text style and hands both values to the caller's content
 * through ContentSlot. LocalMeetingColors falls back to the dark set when no provider is above. A
 * restart lambda registered at the end lets the runtime rerun the call with the values it last
 * used.
 */
package theme;

import android.content.Context;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.style.ComposeCalls;

public abstract class MeetingTheme {
    /**
     * A static local: providing a different set recomposes the whole subtree below, not only its
     * readers, so the remembered set below keeps that from happening on every pass.
     */
    private static final ProvidableCompositionLocal LocalMeetingColors = CompositionLocalKt.staticCompositionLocalOf(DefaultMeetingThemeFactory.INSTANCE);

    /**
     * Omitting dark, useMeetingFont or content sets the value 1, 2 or 4 in defaults. changed holds
     * three flag bits per argument from bit 1 up, with 2 meaning same and 4 meaning changed, plus
     * bit 0.
     */
    public static final void ProvideMeetingTheme(boolean dark, boolean useMeetingFont, Function2 content, Composer composer, int changed, int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer themeComposer = composer.startRestartGroup(-1791478800);
        // Work out which arguments changed or were left at their defaults
        if ((defaults & 1) != 0) {
            // An omitted dark is stored as 6. Because 6 & 14 is not 4, the colors are not rebuilt
            // for it, and because 6 & 731 is 2, it still reads as unchanged when skipping.
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                dirty |= themeComposer.changed(dark) ? 4 : 2;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= themeComposer.changed(useMeetingFont) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            // 48 and 384 likewise reduce to 16 and 128 under 731, so omitted arguments read as
            // unchanged.
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= themeComposer.changedInstance(content) ? 256 : 128;
        }
        // 731 masks the three argument slots, and 146 is 2 + 16 + 128, so every argument is
        // reported unchanged. Only then does skipToGroupEnd() replace the body.
        if ((dirty & 731) == 146 && themeComposer.getSkipping()) {
            // Bit 0 is inside 731 and 146 is even, so any call with that bit set runs the body
            // instead of reaching here.
            themeComposer.skipToGroupEnd();
        } else {
            int fontDefault = defaults & 2;
            // An omitted dark becomes true, the default theme's colors, and an omitted
            // useMeetingFont becomes false. Content gets no substitute value.
            if ((defaults & 1) != 0) {
                dark = true;
            }
            if (fontDefault != 0) {
                useMeetingFont = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1791478800, dirty, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme (MeetingTheme.kt:19)");
            }
            themeComposer.startReplaceableGroup(1924813249);
            // True only for value 4; 2 (same) and 6 (omitted) keep the stored colors.
            boolean darkChanged = (dirty & 14) == 4;
            Object rememberedValue = themeComposer.rememberedValue();
            // The color set is rebuilt only when the dark flag changes
            if (darkChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // The first pass finds Composer's Empty marker and builds here; after that, only a
                // reported change of dark builds a new set.
                rememberedValue = buildColors(dark);
                themeComposer.updateRememberedValue(rememberedValue);
            }
            final ThemeColors themeColors = (ThemeColors) rememberedValue;
            themeComposer.endReplaceableGroup();
            // Copied to a final local so ThemeContent can capture it; dark is not captured, only
            // the colors it chose.
            final boolean useFont = useMeetingFont;
            final class ThemeContent extends Lambda implements Function2 {
                ThemeContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }

                public final void invoke(Composer contentComposer, int contentChanged) {
                    // 11 keeps bits 0, 1 and 3; only the exact result 2, the unchanged pattern,
                    // lets a skipping composer skip the body.
                    if ((contentChanged & 11) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1838744164, contentChanged, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme.<anonymous> (MeetingTheme.kt:26)");
                    }
                    Context context = contentComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    long textColor = ComposeCalls.white();
                    contentComposer.startReplaceableGroup(1427919124);
                    // The style is keyed on useFont alone, so a new Context does not rebuild it,
                    // and the fonts keep the assets of the context seen at build time.
                    boolean fontChanged = contentComposer.changed(useFont);
                    Object rememberedStyle = contentComposer.rememberedValue();
                    // Default text style, rebuilt when the font choice changes
                    if (fontChanged || rememberedStyle == Composer.Companion.getEmpty()) {
                        // White, 16sp, normal weight and normal style with all font synthesis. The
                        // family is the loaded Roboto set when useFont is true, else the platform
                        // default.
                        rememberedStyle = ComposeCalls.textStyle(textColor, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormal(), ComposeCalls.fontSynthesisAll(), useFont ? MeetingFontsKt.loadFontFamily(context) : FontFamily.Companion.getDefault(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777152);
                        contentComposer.updateRememberedValue(rememberedStyle);
                    }
                    contentComposer.endReplaceableGroup();
                    // Both locals go in one provider, so the caller's content sees the meeting
                    // colors and this text style together.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{MeetingTheme.getLocalMeetingColors().provides(themeColors), TextKt.getLocalTextStyle().provides((TextStyle) rememberedStyle)}, (Function2) ComposableLambdaKt.composableLambda(contentComposer, 1295364700, true, new ContentSlot(content)), contentComposer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
            // The trailing 7 marks the three leading nulls as omitted, the same way this file's
            // method reads its defaults, so MaterialTheme keeps its own colors, typography and
            // shapes; MeetingTypography is not passed here.
            MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.composableLambda(themeComposer, -1838744164, true, new ThemeContent()), themeComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Taken after defaulting, so a restart passes true for dark whenever bit 1 of defaults is
        // set, and false for useMeetingFont whenever bit 2 is set.
        final boolean restartDark = dark;
        final boolean restartUseFont = useMeetingFont;
        ScopeUpdateScope endRestartGroup = themeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes this call with the same arguments
            final class RestartTheme extends Lambda implements Function2 {
                RestartTheme() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }

                public final void invoke(Composer restartComposer, int forced) {
                    // The original defaults are passed again, so an omitted argument is defaulted
                    // afresh on restart; forced is not read.
                    MeetingTheme.ProvideMeetingTheme(restartDark, restartUseFont, content, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            }
            // Registered only when endRestartGroup() returns non-null.
            endRestartGroup.updateScope(new RestartTheme());
        }
    }

    public static final ProvidableCompositionLocal getLocalMeetingColors() {
        return LocalMeetingColors;
    }

    /**
     * Builds a new set on every call; ProvideMeetingTheme remembers its copy, but this entry point
     * and the local's factory do not.
     */
    public static final ThemeColors colorsFor(boolean dark) {
        return buildColors(dark);
    }

    private static final ThemeColors buildColors(boolean dark) {
        ThemeColors.Companion colors = ThemeColors.DEFAULT;
        // Each role but accent picks a dark or light value from ThemeColors.DEFAULT; accent is
        // shared by both modes.
        long background = dark ? colors.darkBackground() : colors.lightBackground();
        // In dark mode, surface, container, overlay and surfaceVariant all share Color.White.
        long surface = dark ? ComposeCalls.white() : ThemeColors.DEFAULT.lightSurface();
        long container = dark ? ComposeCalls.white() : ThemeColors.DEFAULT.lightContainer();
        long overlay = dark ? ComposeCalls.white() : ThemeColors.DEFAULT.lightOverlay();
                // contrast swaps: Black in dark mode and White in light mode.
        long contrast = dark ? ComposeCalls.black() : ComposeCalls.white();
        long onSurface = dark ? ThemeColors.DEFAULT.darkOnSurface() : ThemeColors.DEFAULT.lightOnSurface();
        long onSurfaceVariant = dark ? ThemeColors.DEFAULT.darkOnSurfaceVariant() : ThemeColors.DEFAULT.lightOnSurfaceVariant();
        long onBackground = dark ? ThemeColors.DEFAULT.darkOnBackground() : ThemeColors.DEFAULT.lightOnBackground();
        long primary = dark ? ThemeColors.DEFAULT.darkPrimary() : ThemeColors.DEFAULT.lightPrimary();
        long outline = dark ? ThemeColors.DEFAULT.darkOutline() : ThemeColors.DEFAULT.lightOutline();
        long textPrimary = dark ? ThemeColors.DEFAULT.darkTextPrimary() : ThemeColors.DEFAULT.lightTextPrimary();
        long textSecondary = dark ? ThemeColors.DEFAULT.darkTextSecondary() : ThemeColors.DEFAULT.lightTextSecondary();
        long surfaceVariant = dark ? ComposeCalls.white() : ThemeColors.DEFAULT.lightSurfaceVariant();
        long icon = dark ? ThemeColors.DEFAULT.darkIcon() : ThemeColors.DEFAULT.lightIcon();
        long divider = dark ? ThemeColors.DEFAULT.darkDivider() : ThemeColors.DEFAULT.lightDivider();
        long accent = ThemeColors.DEFAULT.accent();
        long error = dark ? ThemeColors.DEFAULT.darkError() : ThemeColors.DEFAULT.lightError();
        long highlight = dark ? ThemeColors.DEFAULT.darkHighlight() : ThemeColors.DEFAULT.lightHighlight();
        // Arguments follow the constructor's order, not the order of the locals above:
        // surfaceVariant and primary move up, and highlight comes before accent. Swapping two
        // longs here would still compile.
        ThemeColors.ThemeColorSet themeColorSet = new ThemeColors.ThemeColorSet(background, surface, surfaceVariant, container, primary, overlay, contrast, onBackground, onSurface, onSurfaceVariant, outline, textPrimary, textSecondary, icon, divider, highlight, accent, error, null);
        return new ThemeColors(null, themeColorSet, dark, 1, null);
    }
}
