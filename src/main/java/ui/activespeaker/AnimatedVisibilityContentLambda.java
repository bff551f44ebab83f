package ui.activespeaker;

import V.A1_2;
import V.V0_2;
import V.l_2;
import androidx.compose.foundation.layout.d_2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import h0.b_2;
import n0.t0_2;
import theme.ColorPalette;
import v.f_2;

/* compiled from: ActiveSpeakerUI.kt */
final class AnimatedVisibilityContentLambda extends Lambda implements Function3 {
    /**
     * Draws a progress bar over a full-size box whose background is the overlay colour adjusted
     * with 0.7f.
     */
    public static final AnimatedVisibilityContentLambda INSTANCE = new AnimatedVisibilityContentLambda();

    AnimatedVisibilityContentLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A null or non-Number third argument fails at the cast or unboxing, before anything is
        // drawn.
        render((f_2) p1, (l_2) p2, ((Number) p3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void render(f_2 animatedVisibilityScope, l_2 composer, int i) {
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (V.o_2.I()) {
            V.o_2.U(756206084, i, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-1.<anonymous> (ActiveSpeakerUI.kt:764)");
        }
        h0.h_2.a_2 modifierCompanion = h0.h_2.a_5;
        h0.h_2 modifier$default_2 = androidx.compose.foundation.c_2.d(androidx.compose.foundation.layout.m_2.f(modifierCompanion, 0.0f, 1, null), t0_2.p(ColorPalette.overlayColor(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null);
        b_2.a_2 alignmentCompanion = b_2.a;
        b_2 alignment_2 = alignmentCompanion.d();
        // The f() and t() openings are closed by the P, Q, P, P calls below, in reverse order.
        // Adding or dropping one unbalances them.
        composer.f(733328855);
        A0.G_2 measurePolicy_1 = d_2.g(alignment_2, false, composer, 6);
        composer.f(-1323940314);
        int hash_1 = V.j_2.a(composer, 0);
        V.w_2 currentCompositeLocalMap_1 = composer.F();
        C0.g_2.a_2 nodeCompanion = C0.g_2.a_5;
        kotlin.jvm.functions.Function0 factory_3 = nodeCompanion.a();
        Function3 materializerOf_3 = A0.w_2.a(modifier$default_2);
        if (!(composer.v() instanceof V.f_2)) {
            V.j_2.c();
        }
        composer.t();
        if (composer.o()) {
            // Only this branch hands factory_3 to the composer.
            composer.g(factory_3);
        } else {
            composer.I();
        }
        l_2 updater = A1_2.a(composer);
        A1_2.b(updater, measurePolicy_1, nodeCompanion.c());
        A1_2.b(updater, currentCompositeLocalMap_1, nodeCompanion.e());
        kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeCompanion.b();
        // The key hash is written again only when o() holds or the stored value differs from
        // hash_1. An unchanged hash causes no write.
        if (updater.o() || !Intrinsics.areEqual(updater.h(), hash_1)) {
            updater.K(hash_1);
            updater.G(hash_1, setCompositeKeyHash);
        }
        materializerOf_3.invoke(V0_2.a(V0_2.b(composer)), composer, 0);
        composer.f(2058660585);
        // Uses the same alignment d() as the surrounding box.
        ProgressBars.circularInfiniteProgressBar(androidx.compose.foundation.layout.f_2.a.b(modifierCompanion, alignmentCompanion.d()), null, ColorPalette.contentColor(), true, 0.0f, composer, 3456, 18);
        composer.P();
        composer.Q();
        composer.P();
        composer.P();
        if (V.o_2.I()) {
            V.o_2.T();
        }
    }
}
