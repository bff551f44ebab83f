/*
 * Renders an animated speaking indicator: a square box of the given size holding a centred row of
 * five rounded bars whose heights pulse without end. speakingAnimation builds the box and row
 * layout nodes by hand through the Composer. It calls animation once per bar to get a height that
 * loops between 0.25 and a target derived from size. It also registers a restart lambda, so
 * Compose can run it again with the same size. Groups and nodes are opened and closed in strict
 * nested order, and the skip check depends on the change bits computed at the start.
 */
package app.controlpanels;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.style.ComposeCalls;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;

import theme.ColorPalette;

public abstract class SpeakingAnimationKt {

    /**
     * Returns the current value of an endlessly repeating linear tween that runs from 0.25 up to
     * initialTargetValue and back down. One leg takes duration milliseconds, so 300 gives a 600 ms
     * round trip. The transition is remembered at each call position, so every call site animates
     * on its own clock. Reading the State here makes the caller pick up each new frame value.
     */
    public static final float animation(int duration, float initialTargetValue, Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1766385240);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1766385240, $changed, -1, "com.example.rtcp_ui.ui.components.Animation (SpeakingAnimation.kt:75)");
        }
        // Infinite reversing animation from 0.25 to the target value.
        State animatedValue = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition(null, $composer, 0, 1), 0.25f, initialTargetValue, ComposeCalls.infiniteRepeatable(AnimationSpecKt.tween(duration, 0, EasingKt.getLinearEasing()), RepeatMode.Reverse), null, $composer, InfiniteTransition.$stable | 48 | InfiniteRepeatableSpec.$stable << 9, 8);
        float c = readValue(animatedValue);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened by $composer.startReplaceableGroup(-1766385240). Both calls run on every path.
        $composer.endReplaceableGroup();
        return c;
    }

    /**
     * Unboxes the Float held by the State. A value that is not a Number would throw
     * ClassCastException.
     */
    private static final float readValue(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * size sets the outer box size, and divided down it also sets the bar width and heights.
     * $changed holds the caller's change bits, and the restart lambda reuses it unchanged.
     */
    public static final void speakingAnimation(final float size, Composer composer, final int $changed) {
        int $dirty;
        final int $changed2;
        // Opens the restart group that endRestartGroup closes near the end. Every path, skipped or
        // not, reaches that close.
        Composer $composer = composer.startRestartGroup(1937640599);
        // When the caller leaves size's change bits (mask 14) at zero, composer.changed(size) sets them:
        // 4 if it reports a change, 2 otherwise.
        if (($changed & 14) == 0) {
            // Example: with $changed 0, an unchanged size gives 2 and a changed size gives 4. The
            // OR keeps any other bits the caller supplied.
            $dirty = ($composer.changed(size) ? 4 : 2) | $changed;
            $changed2 = $dirty;
        } else {
            $changed2 = $changed;
        }
        // A value of 2 under mask 11 means size is reported unchanged. Only then can composer.getSkipping()
        // route to composer.skipToGroupEnd() and skip drawing.
        if (($changed2 & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1937640599, $changed2, -1, "com.example.rtcp_ui.ui.components.SpeakingAnimation (SpeakingAnimation.kt:17)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier sizeModifier = ComposeCalls.size(modifier, size);
            Alignment.Companion alignment = Alignment.Companion;
            // The box centres its content, so the bar row sits in the middle of the size-by-size
            // square.
            Alignment center = alignment.getCenter();

            // Outer box
            $composer.startReplaceableGroup(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, $composer, 6);
            $composer.startReplaceableGroup(-1323940314);
            // The composite key hash and the current locals are captured before the node is
            // emitted and are written into it below.
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap boxLocalMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 boxFactory = node.getConstructor();
            Function3 boxContent = LayoutKt.materializerOf(sizeModifier);
            // Calls invalidApplier when the composer's applier is not an Applier, before any node
            // is created.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On the first composition a new layout node is built from the constructor. On later
            // passes the node already at this slot is reused, and the setters below update it.
            if ($composer.getInserting()) {
                $composer.createNode(boxFactory);
            } else {
                $composer.useNode();
            }
            Composer boxUpdater = $composer;
            ComposeCalls.updaterSet(boxUpdater, boxMeasurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only when composer.getInserting() is true or the stored value differs,
            // so an unchanged hash triggers no update.
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), (Object) Integer.valueOf(boxKeyHash))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(boxKeyHash));
                boxUpdater.apply(Integer.valueOf(boxKeyHash), boxSetKeyHash);
            }
            // Invokes the modifier materializer for the box node before the box's children are
            // emitted.
            boxContent.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;

            // Row of bars centered vertically
            Modifier fillModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
            // Center arrangement puts the bars in the middle of the full-width row, with the spare
            // width split equally on both sides.
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            $composer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, $composer, 54);
            $composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 content = LayoutKt.materializerOf(fillModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.updaterSet(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // Uses the same compare-then-write check as the box, here with the row's own key hash.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), (Object) Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            // Materializes fillModifier on the row node before the bars are emitted as its
            // children.
            content.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Each bar and each gap is one tenth of size wide. Five bars and four spacers take
            // nine tenths: size 40 gives 4 per piece and 36 in all, so the row fits inside the
            // box.
            float strokeWidth = ComposeCalls.dp(size / 10);
            Modifier firstBarModifier = ComposeCalls.width(modifier, strokeWidth);
            // Target heights rise toward the middle: a quarter, half, all, half and quarter of
            // size, such as 10, 20, 40, 20 and 10 for size 40. The durations are 300, 600, 800,
            // 600 and 300 ms, so the bars move out of step.
            float quarterSize = size / 4;
            // The first bar's height is animation's current value. Its modifier chain sets the
            // width, then the height, clips to a circle shape and paints the speaking bar colour.
            BoxKt.Box(ComposeCalls.background(ClipKt.clip(ComposeCalls.height(firstBarModifier, ComposeCalls.dp(animation(300, ComposeCalls.dp(quarterSize), $composer, 6))), RoundedCornerShapeKt.getCircleShape()), ColorPalette.getSpeakingBarColor(), RoundedCornerShapeKt.getCircleShape()), $composer, 0);
            SpacerKt.Spacer(ComposeCalls.width(modifier, strokeWidth), $composer, 0);
            Modifier secondBarModifier = ComposeCalls.width(modifier, strokeWidth);
            float halfSize = size / 2;
            BoxKt.Box(ComposeCalls.background(ClipKt.clip(ComposeCalls.height(secondBarModifier, ComposeCalls.dp(animation(600, ComposeCalls.dp(halfSize), $composer, 6))), RoundedCornerShapeKt.getCircleShape()), ColorPalette.getSpeakingBarColor(), RoundedCornerShapeKt.getCircleShape()), $composer, 0);
            SpacerKt.Spacer(ComposeCalls.width(modifier, strokeWidth), $composer, 0);
            // The middle bar targets size itself and forwards size's change bits. ($changed2 << 3)
            // & 112 with $changed2 of 2 gives 16, so its flags are 6 | 16 = 22, while the other
            // bars pass a fixed 6.
            BoxKt.Box(ComposeCalls.background(ClipKt.clip(ComposeCalls.height(ComposeCalls.width(modifier, strokeWidth), ComposeCalls.dp(animation(800, size, $composer, 6 | ($changed2 << 3 & 112)))), RoundedCornerShapeKt.getCircleShape()), ColorPalette.getSpeakingBarColor(), RoundedCornerShapeKt.getCircleShape()), $composer, 0);
            SpacerKt.Spacer(ComposeCalls.width(modifier, strokeWidth), $composer, 0);
            BoxKt.Box(ComposeCalls.background(ComposeCalls.height(ComposeCalls.width(modifier, strokeWidth), ComposeCalls.dp(animation(600, ComposeCalls.dp(halfSize), $composer, 6))), ColorPalette.getSpeakingBarColor(), RoundedCornerShapeKt.getCircleShape()), $composer, 0);
            SpacerKt.Spacer(ComposeCalls.width(modifier, strokeWidth), $composer, 0);
            BoxKt.Box(ComposeCalls.background(ComposeCalls.height(ComposeCalls.width(modifier, strokeWidth), ComposeCalls.dp(animation(300, ComposeCalls.dp(quarterSize), $composer, 6))), ColorPalette.getSpeakingBarColor(), RoundedCornerShapeKt.getCircleShape()), $composer, 0);
            // Closes in the reverse order of opening: row content group, row node, row composite
            // group, row group, then box content group, box node, box composite group and box
            // group. Dropping or reordering any of these calls leaves the composer's group stack
            // unbalanced.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing is emitted on this path, and the composer keeps the previous output of the
            // whole group.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = $composer.endRestartGroup();
        // A null scope means no restart is registered. Otherwise the lambda below is stored for
        // Compose to call.
        if (restartScope != null) {
            // Re-invokes this composable when the scope is recomposed.
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // Runs again with the captured size and the caller's original $changed, not
                    // $changed2, with bit 1 set before updateChangedFlags adjusts it.
                    SpeakingAnimationKt.speakingAnimation(size, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    // Casts the untyped arguments that Compose supplies and returns Unit to
                    // satisfy Function2.
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new RecomposeLambda());
        }
    }
}
