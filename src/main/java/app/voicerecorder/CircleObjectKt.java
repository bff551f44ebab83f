/*
 * Compose drawing of a status dot in two forms: Circle draws a filled circle over its modifier's
 * bounds, and PulsatingCircle lays out a box holding a canvas whose circle an endless animation
 * scales up and down. Both widen $changed into $dirty by asking the composer which arguments
 * changed, and skip the body when nothing did. Each remembers its drawing lambda so it is rebuilt
 * only when the captured color changes. Each then registers an update lambda that reruns the
 * function with the same arguments. animatedFloat and readFloat turn the animation's State into
 * the layer's scale.
 */
package app.voicerecorder;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;

import androidx.compose.foundation.CanvasKt;

import ui.style.ComposeCalls;
import ui.style.ComposeCalls2;

public abstract class CircleObjectKt{
    /**
     * Reads the State's current value as a Number and converts it to float. A State holding a
     * non-Number throws ClassCastException.
     */
    public static final float animatedFloat(State pulsatingScale) {
        return readFloat(pulsatingScale);
    }

    private static final float readFloat(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * The canvas takes whatever bounds modifier gives and no size is set here, so callers size the
     * modifier, as PausedLabel does with 15 dp.
     */
    public static final void Circle(final long color, final Modifier modifier, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer $composer$iv = $composer.startRestartGroup(-2045257950);
        int $dirty;
        // $changed keeps bit 1 as a force flag and then 3 bits per argument: color in mask 14,
        // modifier in mask 112. A zero slot makes the composer compare, giving 4 for different and
        // 2 for same. Example: $changed 0 with an unchanged color and a new modifier gives $dirty
        // 2 | 32 = 34.
        if (($changed & 14) == 0) {
            $dirty = ($composer$iv.changed(color) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer$iv.changed(modifier) ? 32 : 16;
        }
        // Mask 91 keeps the force bit and two bits of each slot. Example: $dirty 34 gives 34 & 91
        // = 2, not 18, so the new modifier forces the body to run.
        if (($dirty & 91) == 18 && $composer$iv.getSkipping()) {
            $composer$iv.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2045257950, $dirty, -1, "com.example.teamhub.audioRecord.ui.Circle (CircleObject.kt:69)");
            }
            // The group fixes where rememberedValue and updateRememberedValue find CircleDraw's
            // slot, so the stored lambda is found again on the next composition.
            $composer$iv.startReplaceableGroup(-2140760554);
            // CircleDraw captures color, so it is rebuilt when the color slot reads 4 or the
            // stored object equals Composer.Companion.getEmpty(); otherwise the stored lambda is reused.
            boolean invalid$iv = ($dirty & 14) == 4;
            Object it$iv$iv = $composer$iv.rememberedValue();
            if (invalid$iv || it$iv$iv == Composer.Companion.getEmpty()) {
                final class CircleDraw extends Lambda implements Function1 {

                    public CircleDraw() {
                        super(1);
                    }

                    public final void invoke(DrawScope $this$Canvas) {
                        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
                        ComposeCalls2.drawCircle($this$Canvas, color, 0.0F, 0L, 0.0F, null, null, 0, 126);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        invoke((DrawScope) p1);
                        return Unit.INSTANCE;
                    }
                }

                it$iv$iv = new CircleDraw();
                $composer$iv.updateRememberedValue(it$iv$iv);
            }
            $composer$iv.endReplaceableGroup();
            // Shifting right by 3 and masking 14 moves the modifier slot into the first slot of
            // Canvas's flags. Example: $dirty 54 gives 6 >> … 54 >> 3 = 6, and 6 & 14 = 6.
            CanvasKt.Canvas(modifier, (Function1) it$iv$iv, $composer$iv, ($dirty >> 3) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup may return null, and only a non-null scope receives the update lambda.
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            final class CircleUpdate extends Lambda implements Function2 {

                public CircleUpdate() {
                    super(2);
                }

                public final void invoke(Composer $composer, int $changed$iv) {
                    // Reruns Circle with the captured color and modifier, ORing 1 into the
                    // caller's original $changed rather than $dirty. Bit 1 lies inside mask 91, so
                    // a flags value carrying it never equals 18 in the skip test.
                    CircleObjectKt.Circle(color, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup$iv.updateScope(new CircleUpdate());
        }
    }

    /**
     * The arguments are checked as in Circle. It then builds a box node from the caller's
     * modifier, remembers a top-start box measure policy, and places inside the box a full-size
     * canvas under a scaling graphics layer.
     */
    public static final void PulsatingCircle(final long color, final Modifier modifier, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer $composer$iv = $composer.startRestartGroup(-444775685);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty = ($composer$iv.changed(color) ? 4 : 2) | $changed;
        }
        // Same slot logic as Circle in one expression: the composer is asked about modifier only
        // when bits 4 to 6 of $changed are zero.
        int $dirty2 = ($changed & 112) == 0 ? $dirty | ($composer$iv.changed(modifier) ? 32 : 16) : $dirty;
        if (($dirty2 & 91) == 18 && $composer$iv.getSkipping()) {
            $composer$iv.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-444775685, $dirty2, -1, "com.example.teamhub.audioRecord.ui.PulsatingCircle (CircleObject.kt:78)");
            }
            $composer$iv.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy$iv = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer$iv, 0);
            $composer$iv.startReplaceableGroup(-1323940314);
            int key1$iv = ComposablesKt.getCurrentCompositeKeyHash($composer$iv, 0);
            CompositionLocalMap currentCompositionLocalMap$iv = $composer$iv.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion factory$iv = ComposeUiNode.Companion;
            Function0 factory$iv2 = factory$iv.getConstructor();
            // The box node takes the caller's modifier, so that modifier sets the area the
            // full-size canvas below fills.
            Function3 materializerOf$iv = LayoutKt.materializerOf(modifier);
            if (!($composer$iv.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer$iv.startReusableNode();
            if ($composer$iv.getInserting()) {
                $composer$iv.createNode(factory$iv2);
            } else {
                $composer$iv.useNode();
            }
            Composer composer$iv = $composer$iv;
            ComposeCalls.updaterSet(composer$iv, measurePolicy$iv, factory$iv.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composer$iv, currentCompositionLocalMap$iv, factory$iv.getSetResolvedCompositionLocals());
            Function2 setKeyHash$iv = factory$iv.getSetCompositeKeyHash();
            if (composer$iv.getInserting() || !Intrinsics.areEqual(composer$iv.rememberedValue(), key1$iv)) {
                composer$iv.updateRememberedValue(key1$iv);
                composer$iv.apply(key1$iv, setKeyHash$iv);
            }
            materializerOf$iv.invoke(ComposeCalls.skippableUpdater($composer$iv), $composer$iv, 0);
            $composer$iv.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Scale runs from 0 to 1.2 over 600 ms and back, repeating forever.
            State pulsatingScale = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition(null, $composer$iv, 0, 1), 0.0F, 1.2F, ComposeCalls.infiniteRepeatable(AnimationSpecKt.tween(600, 0, EasingKt.getLinearOutSlowInEasing()), RepeatMode.Reverse), null, $composer$iv, InfiniteTransition.$stable | 0x1b0 | InfiniteRepeatableSpec.$stable << 9, 8);
            Modifier size$iv = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            $composer$iv.startReplaceableGroup(-1245458674);
            // ScaleBlock captures the State object, not its value, so it is rebuilt only when a
            // different State arrives. Animation frames change the value inside, which the layer
            // block reads when it runs. The value is never read here during composition, so frames
            // need no new lambda.
            boolean invalid$iv = $composer$iv.changed(pulsatingScale);
            Object it$iv$iv$iv = $composer$iv.rememberedValue();
            if (invalid$iv || it$iv$iv$iv == Composer.Companion.getEmpty()) {
                final class ScaleBlock extends Lambda implements Function1 {
                    final State $pulsatingScale;

                    public ScaleBlock(State $pulsatingScale) {
                        super(1);
                        this.$pulsatingScale = $pulsatingScale;
                    }

                    public final void invoke(GraphicsLayerScope $this$graphicsLayer) {
                        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                        // Both axes get the same value, so the dot scales uniformly. At 0 it
                        // vanishes, and at 1.2 it is 20% larger than its unscaled size.
                        $this$graphicsLayer.setScaleY(CircleObjectKt.animatedFloat(this.$pulsatingScale));
                        $this$graphicsLayer.setScaleX(CircleObjectKt.animatedFloat(this.$pulsatingScale));
                    }

                    @Override
                    public Object invoke(Object p1) {
                        invoke((GraphicsLayerScope) p1);
                        return Unit.INSTANCE;
                    }
                }

                it$iv$iv$iv = new ScaleBlock(pulsatingScale);
                $composer$iv.updateRememberedValue(it$iv$iv$iv);
            }
            $composer$iv.endReplaceableGroup();
            Modifier modifier$iv = GraphicsLayerModifierKt.graphicsLayer(size$iv, (Function1) it$iv$iv$iv);
            $composer$iv.startReplaceableGroup(-1245455212);
            // Unlike ScaleBlock's changed() call, this test reuses the color result already stored
            // in $dirty instead of asking the composer again.
            boolean invalid$iv2 = ($dirty2 & 14) == 4;
            Object it$iv$iv$iv2 = $composer$iv.rememberedValue();
            if (invalid$iv2 || it$iv$iv$iv2 == Composer.Companion.getEmpty()) {
                final class CanvasBlock extends Lambda implements Function1 {

                    public CanvasBlock() {
                        super(1);
                    }

                    public final void invoke(DrawScope $this$Canvas) {
                        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
                        // These hold the full width and height, which are halved below for the
                        // centre. Example: a 20 by 20 px canvas gives centre (10, 10) and
                        // maxRadius 5, a 10 px dot that spans 12 px at peak scale.
                        float centerX = ComposeCalls2.sizeWidth(ComposeCalls2.drawSize($this$Canvas));
                        float centerY = ComposeCalls2.sizeHeight(ComposeCalls2.drawSize($this$Canvas));
                        float f = 2;
                        long center = OffsetKt.Offset(centerX / f, centerY / f);
                        // A quarter of the smaller side keeps the dot round in a non-square area
                        // and keeps the peak inside it: 1.2 times the diameter min/2 is 0.6 of the
                        // smaller side.
                        float maxRadius = ComposeCalls2.sizeMinDimension(ComposeCalls2.drawSize($this$Canvas)) / 4.0f;
                        ComposeCalls2.drawCircle($this$Canvas, color, maxRadius, center, 0.0f, null, null, 0, 120);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        invoke((DrawScope) p1);
                        return Unit.INSTANCE;
                    }
                }

                it$iv$iv$iv2 = new CanvasBlock();
                $composer$iv.updateRememberedValue(it$iv$iv$iv2);
            }
            $composer$iv.endReplaceableGroup();
            CanvasKt.Canvas(modifier$iv, (Function1) it$iv$iv$iv2, $composer$iv, 0);
            // The endReplaceableGroup, endNode, endReplaceableGroup, endReplaceableGroup sequence
            // mirrors in reverse the startReplaceableGroup(733328855),
            // startReplaceableGroup(-1323940314), startReusableNode() and
            // startReplaceableGroup(2058660585) calls above; keep the counts matched when editing the body.
            $composer$iv.endReplaceableGroup();
            $composer$iv.endNode();
            $composer$iv.endReplaceableGroup();
            $composer$iv.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            final class PulsatingUpdate extends Lambda implements Function2 {

                public PulsatingUpdate() {
                    super(2);
                }

                public final void invoke(Composer $composer, int $changed$iv) {
                    // Like CircleUpdate, it reruns with the captured color and modifier and with 1
                    // ORed into the original $changed before updateChangedFlags.
                    CircleObjectKt.PulsatingCircle(color, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup$iv.updateScope(new PulsatingUpdate());
        }
    }

}
