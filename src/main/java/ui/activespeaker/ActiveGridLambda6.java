/*
 * Draws a full-size overlay as the content of an AnimatedVisibility block: a center-aligned Box
 * whose modifier fills the size and then paints the palette background, holding a small progress
 * bar. The Box node is emitted by hand through the composer; its replaceable groups, the reusable
 * node and the inner content group must open and close in strict reverse order. The singleton is
 * stateless, and invoke only casts and unboxes its arguments before calling content.
 */
package ui.activespeaker;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;

import androidx.compose.runtime.ComposerKt;



import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Alignment;

import theme.ColorPalette;

import androidx.compose.animation.AnimatedVisibilityScope;

/**
 * Same layout as ActiveGridLambda1, except that AlphaKt.alpha applies 0.8F to the filled modifier
 * before the plain background color, and the progress bar is sized with 25.
 */
final class ActiveGridLambda6 extends kotlin.jvm.internal.Lambda implements Function3 {
   public static final ActiveGridLambda6 INSTANCE = new ActiveGridLambda6();

   ActiveGridLambda6() {
      super(3);
   }

   public final void content(AnimatedVisibilityScope visibilityScope, androidx.compose.runtime.Composer $composer, int $changed) {
      // The receiver scope is unused, yet a null one throws here before any group is opened.
      Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1432177518, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$ActiveGridUIKt.lambda-6.<anonymous> (ActiveGridUI.kt:1624)");
      }

      // Full-size semi-transparent overlay with a small centered progress indicator
      androidx.compose.ui.Modifier.Companion companion = Modifier.Companion;
      androidx.compose.ui.Modifier overlayModifier = ComposeCalls.background(androidx.compose.ui.draw.AlphaKt.alpha(androidx.compose.foundation.layout.SizeKt.fillMaxSize(companion, 1.0f), 0.8F), ColorPalette.background());
      Alignment alignment = Alignment.Companion.getCenter();
      $composer.startReplaceableGroup(733328855);
      // The center alignment is what places the progress bar in the middle, since the bar carries
      // no align modifier.
      androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, false, $composer, 6);
      $composer.startReplaceableGroup(-1323940314);
      int compositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
      androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
      androidx.compose.ui.node.ComposeUiNode.Companion nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion;
      kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
      Function3 boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(overlayModifier);
      if (!($composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
         androidx.compose.runtime.ComposablesKt.invalidApplier();
      }

      $composer.startReusableNode();
      // A fresh node is created only while inserting; on recomposition the node already in the
      // slot is reused.
      if ($composer.getInserting()) {
         $composer.createNode(constructor);
      } else {
         $composer.useNode();
      }

      androidx.compose.runtime.Composer updater = $composer;
      ComposeCalls.updaterSet(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
      ComposeCalls.updaterSet(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
      kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
      // The hash is written to the node only for a new node or a changed remembered hash, which
      // avoids needless node updates.
      if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
         updater.updateRememberedValue(compositeKeyHash);
         updater.apply(compositeKeyHash, setCompositeKeyHash);
      }

      // The materializer built from overlayModifier runs before the Box children are composed.
      boxContent.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
      $composer.startReplaceableGroup(2058660585);
      androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
      // Flags 3462 add 6 to the modifier slot (bits 1 and 2), so the bar takes the size modifier
      // as given and never asks the composer whether it changed. Defaults 18 still replace the
      // null indicator modifier and the 0.0F stroke with the bar's own defaults.
      CircularInfiniteProgressBarKt.circularInfiniteProgressBar(ComposeCalls.size(companion, ComposeCalls.dp(25)), null, ColorPalette.contentColor(), true, 0.0F, $composer, 3462, 18);
      $composer.endReplaceableGroup();
      // endNode closes the reusable node, and the two outer groups follow, the last opened first.
      $composer.endNode();
      $composer.endReplaceableGroup();
      $composer.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // Casts the scope and composer, unboxes the Number flags and returns Unit.
      this.content((AnimatedVisibilityScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
