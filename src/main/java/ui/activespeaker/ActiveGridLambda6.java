package ui.activespeaker;

import V.A1_2;
import V.V0_2;

import androidx.compose.foundation.layout.d_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import h0.b_2;

import theme.ColorPalette;

import v.f_2;

/**
 * Same layout as ActiveGridLambda1, except that k0.a_2.a applies 0.8F to the filled modifier
 * before the plain background color, and the progress bar is sized with 25.
 */
final class ActiveGridLambda6 extends kotlin.jvm.internal.Lambda implements Function3 {
   public static final ActiveGridLambda6 INSTANCE = new ActiveGridLambda6();

   ActiveGridLambda6() {
      super(3);
   }

   public final void content(f_2 $this$AnimatedVisibility, V.l_2 $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
      if (V.o_2.I()) {
         V.o_2.U(-1432177518, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$ActiveGridUIKt.lambda-6.<anonymous> (ActiveGridUI.kt:1624)");
      }

      // Full-size semi-transparent overlay with a small centered progress indicator
      h0.h_2.a_2 companion = h0.h_2.a_5;
      h0.h_2 overlayModifier = androidx.compose.foundation.c_2.d(k0.a_2.a(androidx.compose.foundation.layout.m_2.f(companion, 0.0F, 1,
              null), 0.8F), ColorPalette.background(), null, 2, null);
      b_2 alignment = b_2.a.d();
      $composer.f(733328855);
      A0.G_2 measurePolicy = d_2.g(alignment, false, $composer, 6);
      $composer.f(-1323940314);
      int compositeKeyHash = V.j_2.a($composer, 0);
      V.w_2 localMap = $composer.F();
      C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
      kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
      Function3 boxContent = A0.w_2.a(overlayModifier);
      if (!($composer.v() instanceof V.f_2)) {
         V.j_2.c();
      }

      $composer.t();
      if ($composer.o()) {
         $composer.g(constructor);
      } else {
         $composer.I();
      }

      V.l_2 updater = A1_2.a($composer);
      A1_2.b(updater, measurePolicy, nodeFactory.c());
      A1_2.b(updater, localMap, nodeFactory.e());
      kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeFactory.b();
      if (updater.o() || !Intrinsics.areEqual(updater.h(), compositeKeyHash)) {
         updater.K(compositeKeyHash);
         updater.G(compositeKeyHash, setCompositeKeyHash);
      }

      boxContent.invoke(V0_2.a(V0_2.b($composer)), $composer, 0);
      $composer.f(2058660585);
      androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
      // changed 3462 = 6 | 0x180 | 0xc00 also pre-fills the modifier slot. defaults 18 = 2 | 16
      // leaves the indicator modifier and the stroke width at their defaults.
      CircularInfiniteProgressBarKt.circularInfiniteProgressBar(androidx.compose.foundation.layout.m_2.s(companion, V0.i_2.g(25)), null, ColorPalette.contentColor(), true, 0.0F, $composer, 3462, 18);
      // These four closes pair with the four opens above in reverse order; keep them matched.
      $composer.P();
      $composer.Q();
      $composer.P();
      $composer.P();
      if (V.o_2.I()) {
         V.o_2.T();
      }
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.content((f_2) scope, (V.l_2) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
