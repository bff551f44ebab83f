/*
 * Draws the "Paused" status row: a full-width row 20 dp high that centres a static gray Circle and
 * a 12 sp text coloured from the same resource as the recording label.
 * AudioRecordScreenComposables wraps the singleton INSTANCE, and invoke forwards to Content.
 * Content builds the row node through the Composer in a fixed order: groups, node creation or
 * reuse, measure policy, composition locals, key hash, modifier, then children. It closes each of
 * them in reverse.
 */
package app.voicerecorder;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.material.TextKt;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;

import ui.style.ComposeCalls;
import ui.style.ComposeCalls2;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

import androidx.compose.animation.AnimatedVisibilityScope;

import audioRecord.AudioRecordStyles;

import app.res.AppResources;

/* compiled from: AudioRecordScreen.kt */
final class PausedLabel extends Lambda implements Function3 {
    public static final PausedLabel INSTANCE = new PausedLabel();

    PausedLabel() {
        // Arity 3 matches the scope, composer and flags that invoke unpacks.
        super(3);
    }

    public final void Content(AnimatedVisibilityScope $this$AnimatedVisibility, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        // Tracing runs only while a trace is active, and this start is paired with the
        // traceEventEnd check at the end of Content.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1920229588, $changed, -1, "com.example.teamhub.audioRecord.ui.ComposableSingletons$AudioRecordScreenKt.lambda-2.<anonymous> (AudioRecordScreen.kt:348)");
        }
        Alignment.Vertical vertical$iv = Alignment.Companion.getCenterVertically();
        Arrangement.HorizontalOrVertical arrangement$iv = Arrangement.INSTANCE.getCenter();
        Modifier.Companion modifier$iv = Modifier.Companion;
        // The row is full width, then 20 dp high. The circle's modifier starts again from
        // Modifier.Companion, so it gets its own 15 dp size rather than the row's width.
        Modifier rowModifier$iv = ComposeCalls.height(SizeKt.fillMaxWidth(modifier$iv, 1.0f), ComposeCalls.dp(20));
        $composer.startReplaceableGroup(693286680);
        // The centre arrangement and vertical centring keep the dot and text together in the
        // middle of the row rather than at its start.
        MeasurePolicy measurePolicy$iv = RowKt.rowMeasurePolicy(arrangement$iv, vertical$iv, $composer, 54);
        $composer.startReplaceableGroup(-1323940314);
        int key1$iv = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap currentCompositionLocalMap$iv = $composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion factory$iv = ComposeUiNode.Companion;
        Function0 factory$iv2 = factory$iv.getConstructor();
        Function3 materializerOf$iv = LayoutKt.materializerOf(rowModifier$iv);
        // If the composer's applier is not an Applier, invalidApplier is called before any node
        // work.
        if (!($composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer.startReusableNode();
        // The first composition creates the node from the constructor factory, and later
        // compositions reuse it through useNode.
        if ($composer.getInserting()) {
            $composer.createNode(factory$iv2);
        } else {
            $composer.useNode();
        }
        Composer composer$iv = $composer;
        ComposeCalls.updaterSet(composer$iv, measurePolicy$iv, factory$iv.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composer$iv, currentCompositionLocalMap$iv, factory$iv.getSetResolvedCompositionLocals());
        Function2 setKeyHash$iv = factory$iv.getSetCompositeKeyHash();
        // The key hash reaches the node only when inserting or when the stored hash differs, so an
        // unchanged hash causes no node update.
        if (composer$iv.getInserting() || !Intrinsics.areEqual(composer$iv.rememberedValue(), key1$iv)) {
            composer$iv.updateRememberedValue(key1$iv);
            composer$iv.apply(key1$iv, setKeyHash$iv);
        }
        // The modifier is applied once the node exists and before the children's group opens,
        // which is the order the closing calls below unwind.
        materializerOf$iv.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
        $composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The dot is a plain Circle rather than PulsatingCircle, so nothing animates while the
        // paused row is shown.
        long value$iv = ComposeCalls2.gray();
        // Flags 54 leave both of Circle's slots nonzero, so it computes neither. 54 & 91 is 18,
        // leaving the skip test to getSkipping() alone, and 54 & 14 is 6, so CircleDraw is rebuilt only when
        // the stored object equals Composer.Companion.getEmpty(). This circle uses 15 where the recording
        // label uses 20.
        CircleObjectKt.Circle(value$iv, ComposeCalls.padding4(ComposeCalls.width(ComposeCalls.height(modifier$iv, ComposeCalls.dp(15)), ComposeCalls.dp(15)), ComposeCalls.dp(4), ComposeCalls.dp(0), ComposeCalls.dp(4), ComposeCalls.dp(0)), $composer, 54);
        long textSize$iv = TextUnitKt.getSp(12);
        FontFamily textStyle$iv = AudioRecordStyles.getHeadlineTextStyle();
        // Same statusLabelColor resource as the recording row, so only the dot and the text differ
        // between the two labels.
        long textColor$iv = ColorResources_androidKt.colorResource(AppResources.ResIdsGroupD.statusLabelColor, $composer, 0);
        ComposeCalls.Text("Paused", null, textColor$iv, textSize$iv, null, null, textStyle$iv, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1575942, 0, 130994);
        // These four calls mirror in reverse the startReplaceableGroup, startReplaceableGroup,
        // startReusableNode and startReplaceableGroup calls above; keep them balanced if
        // the row body changes.
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        // traceEventEnd runs only if tracing is still active, matching the conditional start at
        // the top of Content.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Arguments arrive untyped: scope and composer must have the listed types and changed
        // must be a Number, or the casts throw ClassCastException.
        Content((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
