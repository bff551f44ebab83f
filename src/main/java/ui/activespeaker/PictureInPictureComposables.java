package ui.activespeaker;

import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.runtime.Applier;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.runtime.Updater;

import V0.Dp;

import androidx.compose.foundation.BackgroundKt;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import app.compose.runtime.ComposableLambdaKt;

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
     * Overlay content for an AnimatedVisibility scope: a full-size tinted box with a loading
     * indicator centered in it.
     */
    static final class Lambda$1 extends Lambda implements Function3 {
        public static final PictureInPictureComposables.Lambda$1 INSTANCE = new PictureInPictureComposables.Lambda$1();

        Lambda$1() {
            super(3);
        }

        public final void content(AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, int i) {
            Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
            Composer $composer = composer;
            // Unlike the other bodies, there is no test on the change bits here, so the content is
            // emitted on every call.
            int $changed = i;
            if (ComposerKt.I()) {
                ComposerKt.U(217414575, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$PictureInPictureUIKt.lambda-1.<anonymous> (PictureInPictureUI.kt:317)");
            }

            // Full-size translucent box with a loading indicator in its center
            Modifier barBackground = BackgroundKt.d(SizeKt.f(Modifier.a_5, 0.0F, 1, null), Color.p(AppColors.getOverlayColor(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null);
            Alignment center = Alignment.a.d();
            // The openings f, f, t, f are closed after the indicator by P, Q, P, P in reverse
            // order. Adding or moving content must keep the two sequences in step.
            $composer.f(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.g(center, false, $composer, 6);
            $composer.f(-1323940314);
            int compositeKeyHash = ComposablesKt.a($composer, 0);
            CompositionLocalMap localMap = $composer.F();
            ComposeUiNode.Companion companion = ComposeUiNode.a_5;
            Function0 factory$iv = companion.a();
            Function3 materializerOf = LayoutKt.a(barBackground);
            // When v() is not an Applier, ComposablesKt.c() runs before any node is built.
            if (!($composer.v() instanceof Applier)) {
                ComposablesKt.c();
            }

            $composer.t();
            // o() selects between creating the node from the factory and calling I() instead.
            if ($composer.o()) {
                $composer.g(factory$iv);
            } else {
                $composer.I();
            }

            Composer $this$update$iv$iv = Updater.a($composer);
            Updater.b($this$update$iv$iv, rememberBoxMeasurePolicy, companion.c());
            Updater.b($this$update$iv$iv, localMap, companion.e());
            Function2 setCompositeKeyHash = companion.b();
            // The key hash is written only when o() is true or the stored value from h() differs,
            // so an unchanged hash causes no write.
            if ($this$update$iv$iv.o() || !Intrinsics.areEqual($this$update$iv$iv.h(), compositeKeyHash)) {
                $this$update$iv$iv.K(compositeKeyHash);
                $this$update$iv$iv.G(compositeKeyHash, setCompositeKeyHash);
            }

            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, 0);
            $composer.f(2058660585);
            // The indicator is fixed at 24 dp and centered inside the box.
            LoadingIndicatorKt.LoadingIndicator(BoxScopeInstance.a.b(SizeKt.s(Modifier.a_5, Dp.g(24)), Alignment.a.d()), null, AppColors.getPrimaryContentColor(), true, 0.0F, $composer, 3456, 18);
            $composer.P();
            $composer.Q();
            $composer.P();
            $composer.P();
            if (ComposerKt.I()) {
                ComposerKt.T();
            }

        }


        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            content((AnimatedVisibilityScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.a;
        }
    }

    public static final PictureInPictureComposables INSTANCE = new PictureInPictureComposables();


    public static Function3 lambda_1 = ComposableLambdaKt.c(217414575, false, PictureInPictureComposables.Lambda$1.INSTANCE);


    public final Function3 getLambda$1() {
        return lambda_1;
    }
}
