/*
 * Draws a thin Compose Material slider for an integer position between 0 and max and turns each
 * slider move into an integer callback. SeekBar first merges the caller's change flags with its
 * own comparisons. It skips the body when all three arguments are unchanged and the composer
 * allows skipping. Otherwise it builds a rounded full-width track and resource-based colors,
 * remembers one float-to-int adapter around the callback, and hands everything to Slider. It then
 * registers a restart lambda so the runtime can recompose this call alone with the same arguments.
 */
package app.audio;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.material.SliderKt;
import androidx.compose.material.SliderColors;
import androidx.compose.material.SliderDefaults;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import ui.style.ComposeCalls;
import ui.style.ComposeCalls2;

import androidx.compose.ui.draw.ClipKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import app.res.ResIdsGroupD;

public abstract class SeekBarKt
{
    /**
     * SliderKt over 0..max that shows progress and reports integer progress back. changed carries
     * per-argument change flags from the caller.
     */
    public static final void SeekBar(final int progress, final int max, final Function1 onProgressChanged, Composer parentComposer, final int changed )
    {
        int flags;

        Intrinsics.checkNotNullParameter(onProgressChanged, "onProgressChanged");

        Composer composer = parentComposer.startRestartGroup(1432802647);

        // When the caller left the progress bits of changed empty, the composer compares progress
        // itself: 4 marks it changed and 2 unchanged. Otherwise the caller's bits are kept as they
        // are.
        if ((changed & 14) == 0) {
            flags = (composer.changed(progress) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }

        // Same scheme for max, one bit group higher: 32 means changed, 16 means unchanged.
        if ((changed & 112) == 0) {
            flags |= composer.changed(max) ? 32 : 16;
        }

        int dirty = flags;
        // The callback is compared by instance, not by equality: 256 when a different Function1
        // object arrives, 128 when it is the same object.
        if ((changed & 896) == 0) {
            dirty |= composer.changedInstance(onProgressChanged) ? 256 : 128;
        }

        // The unchanged bits of the three arguments add up to 2 + 16 + 128 = 146. The body is
        // skipped only when every argument matched last time and the composer currently permits
        // skipping; any change runs it again.
        if ((dirty & 731) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1432802647, dirty, -1, "com.example.app.audioRecord.seekBar.MySeekBar (SeekBar.kt:24)");
            }

            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            float dp = ComposeCalls.dp(12);
            float thumbSizePx = ComposeCalls2.toPx(density, dp);
            Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
            ComposeCalls2.toDp(density2, thumbSizePx / 2);
            Density density3 = composer.consume(CompositionLocalsKt.getLocalDensity());
            // RoundedCornerShape takes this radius in pixels, so 2 dp is converted with the
            // current density; at a density of 3 that is 6 px.
            float cornerRadiusPx = ComposeCalls2.toPx(density3, ComposeCalls.dp(2));
            Density density4 = composer.consume(CompositionLocalsKt.getLocalDensity());
            float dp2 = ComposeCalls.dp(2);
            // The slider works in floats, so max is widened to become the upper bound; with max 0
            // the range collapses to 0..0.
            ClosedFloatingPointRange valueRange = RangesKt.rangeTo(0.0f, max);

            // Track layout: full width and 2 dp high, clipped to the rounded corners before the
            // background color is painted, so the color follows the rounded outline.
            Modifier modifier = ComposeCalls.background(ClipKt.clip(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), dp2), RoundedCornerShapeKt.RoundedCornerShape(cornerRadiusPx)), ColorResources_androidKt.colorResource(ResIdsGroupD.seekBarBackground, composer, 0));
            SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
            SliderColors sliderColors = ComposeCalls2.sliderColors(ColorResources_androidKt.colorResource(ResIdsGroupD.seekBarThumb, composer, 0), ColorResources_androidKt.colorResource(ResIdsGroupD.seekBarActiveTrack, composer, 0), ColorResources_androidKt.colorResource(ResIdsGroupD.seekBarInactiveTrack, composer, 0), composer, 0);
            composer.startReplaceableGroup(-1003391680);
            // True only when the earlier comparison found a new callback instance.
            boolean callbackChanged = (dirty & 896) == 256;
            Object valueCallback = composer.rememberedValue();
            // The adapter is rebuilt only when the callback instance changed or nothing has been
            // remembered yet. Otherwise the stored one is reused, so Slider keeps receiving the
            // same lambda.
            if (callbackChanged || valueCallback == Composer.Companion.getEmpty()) {
                final class ValueChangeLambda extends Lambda implements Function1 {
                    ValueChangeLambda() {
                        super(1);
                    }

                    public final void onValueChange(float value) {
                        // The cast truncates toward zero, so a slider value of 7.9 is reported as
                        // 7.
                        onProgressChanged.invoke(Integer.valueOf((int) value));
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onValueChange(((Number) obj).floatValue());
                        return Unit.INSTANCE;
                    }
                }
                valueCallback = new ValueChangeLambda();
                composer.updateRememberedValue(valueCallback);
            }
            composer.endReplaceableGroup();
            // Progress is widened to float so the thumb sits at that position within 0..max, and
            // moves come back through the remembered adapter.
            SliderKt.Slider((float) progress, (Function1) valueCallback, modifier, false, valueRange, 0, null,
                    null, sliderColors, composer, 0, 232);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previous output of this group is kept.
            composer.skipToGroupEnd();
        }

        // A null scope means nothing here can be recomposed on its own, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void compose(Composer composer2, int ignored) {
                    // Re-enters SeekBar with the captured arguments and ORs in the lowest bit.
                    // That bit lies inside mask 731 but outside 146, so a restart carrying it
                    // bypasses the skip check.
                    SeekBarKt.SeekBar(progress, max, onProgressChanged, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    compose((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecomposeLambda());
        }
    }
}
