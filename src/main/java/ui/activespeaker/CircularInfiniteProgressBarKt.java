/*
 * Draws an indeterminate circular progress indicator centered in a Box, or nothing when visible is
 * false, as a restartable composable. It first folds the caller flags, the default bits and the
 * composer's comparisons into a dirty mask. It skips the body when nothing changed and the
 * composer allows skipping; otherwise it substitutes defaults and emits the Box by hand. On exit
 * it registers a lambda that reruns the same call with the resolved arguments.
 */
package ui.activespeaker;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;

import androidx.compose.runtime.ComposerKt;


import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Applier;


import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Alignment;


public abstract class CircularInfiniteProgressBarKt {
    /**
     * Each parameter owns three bits of changed, starting at bit 1 for modifier and moving up by
     * three (0xe, 0x70, 0x380, 0x1c00, 0xe000). Bit 0 is outside every slot. defaults holds one
     * bit per parameter, starting at bit 0.
     */
    public static final void circularInfiniteProgressBar(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier modifier1, final long color, final boolean visible, float strokeWidth, androidx.compose.runtime.Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        androidx.compose.runtime.Composer restartComposer = composer.startRestartGroup(-1718934422);
        int modifierDefault = defaults & 1;
        androidx.compose.ui.Modifier boxModifier;
        // A defaulted parameter gets the value 3 in its slot. A slot the caller left zero is
        // filled from composer.changed, as 4 when the value changed and 2 when it did not. Any
        // other caller value is kept.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            boxModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            boxModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            boxModifier = modifier;
        }

        int indicatorModifierDefault = defaults & 2;
        androidx.compose.ui.Modifier indicatorModifier;
        if (indicatorModifierDefault != 0) {
            dirty |= 0x30;
            indicatorModifier = modifier1;
        } else if ((changed & 0x70) == 0) {
            indicatorModifier = modifier1;
            dirty |= restartComposer.changed(modifier1) ? 32 : 16;
        } else {
            indicatorModifier = modifier1;
        }

        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(color) ? 256 : 128;
        }

        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(visible) ? 2048 : 1024;
        }

        int strokeWidthDefault = defaults & 0x10;
        if (strokeWidthDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changed(strokeWidth) ? 16384 : 8192;
        }

        // The mask keeps bit 0 and the low and high bit of each slot, and 9362 has only the low
        // bit of every slot set. So skipping needs bit 0 clear and every slot reading unchanged or
        // defaulted. Example: changed 3456, defaults 18 and an unchanged modifier give dirty
        // 28082, which masks to 9362.
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved only after the skip test, so a skipped call never reaches this
            // point; a defaulted modifier becomes the empty Modifier.Companion.
            if (modifierDefault != 0) {
                boxModifier = Modifier.Companion;
            }

            if (indicatorModifierDefault != 0) {
                indicatorModifier = Modifier.Companion;
            }

            if (strokeWidthDefault != 0) {
                // The default stroke is 1.25, passed through ComposeCalls.dp.
                strokeWidth = ComposeCalls.dp((float) 1.25);
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1718934422, dirty, -1,
                        "com.example.rtcp_ui.ui.CircularInfiniteProgressBar (CircularInfiniteProgressBar.kt:13)");
            }

            // With visible false nothing is emitted, but the restart group still closes and the
            // rerun lambda is still registered below.
            if (visible) {
                // Centered box holding the progress indicator
                Alignment alignment = Alignment.Companion.getCenter();
                restartComposer.startReplaceableGroup(733328855);
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, false, restartComposer, 6);
                restartComposer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                androidx.compose.runtime.CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
                androidx.compose.ui.node.ComposeUiNode.Companion nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
                Function3 content = androidx.compose.ui.layout.LayoutKt.materializerOf(boxModifier);
                if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }

                restartComposer.startReusableNode();
                // A node is created only while inserting; otherwise the existing node is reused.
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor);
                } else {
                    restartComposer.useNode();
                }

                androidx.compose.runtime.Composer updater = restartComposer;
                ComposeCalls.updaterSet(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                ComposeCalls.updaterSet(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                    updater.updateRememberedValue(compositeKeyHash);
                    updater.apply(compositeKeyHash, setCompositeKeyHash);
                }

                content.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                // Shifting dirty by 3 moves the indicator-modifier and color slots to bits 1 to 6,
                // and shifting by 6 moves the stroke-width slot to bits 7 to 9. This matches the
                // indicator's first three arguments; the visible slot is dropped.
                ComposeCalls.CircularProgressIndicator(indicatorModifier, color, strokeWidth, 0L, ComposeCalls.strokeCapRound(), restartComposer, dirty >> 3 & 126 | dirty >> 6 & 896, 8);
                restartComposer.endReplaceableGroup();
                // The node closes before the two outer groups, in reverse order of opening.
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // Captures the resolved modifiers and stroke width for the rerun, and defaults is
            // passed again, so defaulted slots are substituted the same way.
            final androidx.compose.ui.Modifier updateBoxModifier = boxModifier;
            final androidx.compose.ui.Modifier updateIndicatorModifier = indicatorModifier;
            final float updateStrokeWidth = strokeWidth;
            final class CircularInfiniteProgressBarUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                CircularInfiniteProgressBarUpdate() {
                    super(2);
                }

                public final void content(androidx.compose.runtime.Composer nextComposer, int force) {
                    // The rerun flags get bit 0 set, and a set bit 0 makes the skip test above
                    // fail.
                    CircularInfiniteProgressBarKt.circularInfiniteProgressBar(updateBoxModifier, updateIndicatorModifier, color, visible, updateStrokeWidth, nextComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    this.content((androidx.compose.runtime.Composer) nextComposer, ((Number) force).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }

            scopeUpdate.updateScope(new CircularInfiniteProgressBarUpdate());
        }
    }
}
