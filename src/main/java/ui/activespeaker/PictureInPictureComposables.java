/*
 * Supplies one composable body as a static wrapper built once by
 * ComposableLambdaKt.composableLambdaInstance. It is typed Function3 because it runs with an
 * AnimatedVisibilityScope receiver. The body has no skip check: each call lays out a full-size box
 * filled with the overlay colour at 0.7 alpha, with a 24 dp circular progress indicator in the
 * primary content colour at its center. The box is built directly from composer groups, a reusable
 * node and updater calls rather than through a higher-level Box call.
 */
package ui.activespeaker;

import ui.style.ComposeCalls;

import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.runtime.Applier;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.runtime.Updater;


import androidx.compose.foundation.BackgroundKt;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;

import androidx.compose.animation.AnimatedVisibilityScope;

import androidx.compose.ui.graphics.Color;

import theme.AppColors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class PictureInPictureComposables {

    /**
     * The receiver is only null-checked; the body never reads it.
     */
    static final class Lambda$1 extends Lambda implements Function3 {
        public static final PictureInPictureComposables.Lambda$1 INSTANCE = new PictureInPictureComposables.Lambda$1();

        Lambda$1() {
            super(3);
        }

        public final void content(AnimatedVisibilityScope visibilityScope, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
            Composer $composer = composer;
            int $changed = i;
            // No change-bit or skipping test comes before this, so every invocation rebuilds the
            // overlay and, when tracing is on, emits the trace start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(217414575, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$PictureInPictureUIKt.lambda-1.<anonymous> (PictureInPictureUI.kt:317)");
            }

            // Full-size translucent box with a loading indicator in its center
            Modifier barBackground = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposeCalls.colorCopyAlpha(AppColors.getOverlayColor(), 0.7F));
            Alignment center = Alignment.Companion.getCenter();
            // The openings startReplaceableGroup, startReplaceableGroup, startReusableNode,
            // startReplaceableGroup are closed after the indicator by endReplaceableGroup, endNode,
            // endReplaceableGroup, endReplaceableGroup in reverse order. Adding or moving content
            // must keep the two sequences in step.
            $composer.startReplaceableGroup(733328855);
            // The Box measure policy is remembered with the center alignment and with false for
            // propagating minimum constraints, so the alignment chosen above governs where
            // children sit.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, $composer, 6);
            $composer.startReplaceableGroup(-1323940314);
            // The composite key hash and the current composition locals are read before the node
            // is started, so the updater calls below can write them onto it.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory$iv = companion.getConstructor();
            // materializerOf turns the background modifier into a function that is invoked only
            // after the node's properties are set.
            Function3 materializerOf = LayoutKt.materializerOf(barBackground);
            // When getApplier() is not an Applier, ComposablesKt.invalidApplier() runs before any node is built.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();
            // getInserting() selects between creating the node from the factory and calling useNode() instead.
            if ($composer.getInserting()) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }

            Composer updater = $composer;
            // The measure policy and the composition locals are set on every run; only the key
            // hash below is guarded.
            ComposeCalls.updaterSet(updater, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is written only when getInserting() is true or the stored value from rememberedValue() differs,
            // so an unchanged hash causes no write.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }

            // The materializer runs after the node's setters, with the skippable updater wrapping
            // the same composer and 0 as its change value.
            materializerOf.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            // The indicator is 24 dp, centered by BoxScopeInstance.align and drawn in the primary
            // content colour, with true and 0.0F as its fourth and fifth arguments.
            CircularInfiniteProgressBarKt.circularInfiniteProgressBar(BoxScopeInstance.INSTANCE.align(ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), Alignment.Companion.getCenter()), null, AppColors.getPrimaryContentColor(), true, 0.0F, $composer, 3456, 18);
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // The trace end is guarded by the same isTraceInProgress() check as the start, so the
            // pair stays matched while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }


        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            // Casts the animated-visibility receiver, the Composer and the boxed change value;
            // arguments of the wrong types fail with ClassCastException.
            content((AnimatedVisibilityScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    public static final PictureInPictureComposables INSTANCE = new PictureInPictureComposables();


    /**
     * Key 217414575 is the same one passed to traceEventStart inside the body.
     */
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(217414575, false, PictureInPictureComposables.Lambda$1.INSTANCE);


    /**
     * Returns the single wrapper. The field is static, so the instance it is called on does not
     * matter.
     */
    public final Function3 getLambda$1() {
        return lambda_1;
    }
}
