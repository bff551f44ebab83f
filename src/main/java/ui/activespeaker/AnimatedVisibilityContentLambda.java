/*
 * Draws a full-size box whose background comes from overlayColor passed through colorCopyAlpha
 * with 0.7f, and calls circularInfiniteProgressBar centered inside it, as content of an
 * AnimatedVisibility scope. invoke casts its three arguments and hands them to render, which lays
 * the box out directly through the Composer. It builds the modifier and measure policy, opens
 * groups, creates or reuses the layout node, writes the measure policy, composition locals and key
 * hash into it, materializes the modifier, draws the child and closes the groups.
 * ActiveSpeakerSingletons.lambda1 wraps the shared INSTANCE.
 */
package ui.activespeaker;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Alignment;
import theme.ColorPalette;
import androidx.compose.animation.AnimatedVisibilityScope;

/* compiled from: ActiveSpeakerUI.kt */
final class AnimatedVisibilityContentLambda extends Lambda implements Function3 {
    public static final AnimatedVisibilityContentLambda INSTANCE = new AnimatedVisibilityContentLambda();

    AnimatedVisibilityContentLambda() {
        // Arity 3 matches the scope, Composer and change-mask arguments that invoke expects.
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // A wrong scope type or a non-Number third argument fails here with a ClassCastException
        // before render runs.
        render((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void render(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        // The scope is checked for null but not used afterwards, so the overlay does not depend on
        // it.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        // Unlike the label renderers, render has no skip test and runs every step on each call.
        // changed reaches only the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(756206084, changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-1.<anonymous> (ActiveSpeakerUI.kt:764)");
        }
        androidx.compose.ui.Modifier.Companion modifierCompanion = Modifier.Companion;
        androidx.compose.ui.Modifier overlayModifier = ComposeCalls.background(androidx.compose.foundation.layout.SizeKt.fillMaxSize(modifierCompanion, 1.0f), ComposeCalls.colorCopyAlpha(ColorPalette.overlayColor(), 0.7f));
        Alignment.Companion alignmentCompanion = Alignment.Companion;
        Alignment center = alignmentCompanion.getCenter();
        // The startReplaceableGroup() and startReusableNode() openings are closed by the
        // endReplaceableGroup, endNode, endReplaceableGroup, endReplaceableGroup calls below, in reverse order.
        // Adding or dropping one unbalances them.
        composer.startReplaceableGroup(733328855);
        // Built before the node exists because the setter below writes it into the node.
        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
        composer.startReplaceableGroup(-1323940314);
        // Read before the node is started so the same hash can be stored and compared in the
        // update step below.
        int compositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.node.ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = nodeCompanion.getConstructor();
        // The materializer is made now but applied only after the node's setters have run, through
        // skippableUpdater.
        Function3 materializerOf = androidx.compose.ui.layout.LayoutKt.materializerOf(overlayModifier);
        // An applier that fails this instanceof test reaches invalidApplier before any node is
        // started.
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            // Only this branch hands factory to the composer.
            composer.createNode(factory);
        } else {
            // On recomposition the existing node is reused, so the setters below update it rather
            // than a new one.
            composer.useNode();
        }
        Composer updater = composer;
        // Unlike the key hash below, these two writes have no local change test; whether they
        // reach the node is decided inside ComposeCalls.updaterSet.
        ComposeCalls.updaterSet(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
        // The key hash is written again only when getInserting() holds or the stored value differs from
        // compositeKeyHash. An unchanged hash causes no write.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            // Stores the new hash before applying it, so the next pass compares against it. For
            // example, a remembered 42 and a current 42 skip both calls, while a current 43 runs
            // both.
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        materializerOf.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        // This inner group holds the box's children and is the first to close, before endNode.
        composer.startReplaceableGroup(2058660585);
        // Uses the same alignment getCenter() as the surrounding box.
        CircularInfiniteProgressBarKt.circularInfiniteProgressBar(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifierCompanion, alignmentCompanion.getCenter()), null, ColorPalette.contentColor(), true, 0.0f, composer, 3456, 18);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Ends the trace only if tracing is on at this point; the start above had its own check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
