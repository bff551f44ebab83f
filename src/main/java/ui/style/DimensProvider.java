package ui.style;

import kotlin.Unit;

import V.F0_2;
import V.G0_2;
import V.J0_2;
import V.T0_2;
import V.l_2;
import V.o_2;
import V.v_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class DimensProvider {
    private static final F0_2 localDimens = v_2.d(null, DefaultDimensFactory.INSTANCE, 1, null);

    /**
     * Runs content with localDimens set to the remembered DimensSet. Where nothing is provided,
     * the value from DefaultDimensFactory is used.
     */
    public static final void ProvideDimens(final DimensSet appDimens, final Function2 content, l_2 composer, final int changed) {
        Intrinsics.checkNotNullParameter(appDimens, "appDimens");
        Intrinsics.checkNotNullParameter(content, "content");
        l_2 startRestartGroup = composer.r(785750940);
        int dirty;
        // Only compare an argument when the caller's flags don't already say whether it changed.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.S(appDimens) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.m(content) ? 32 : 16;
        }
        // Mask 91 covers both argument fields plus bit 0. A result of 18 (2|16) means neither
        // argument changed, so the body may be skipped.
        if ((dirty & 91) == 18 && startRestartGroup.u()) {
            startRestartGroup.B();
        } else {
            if (o_2.I()) {
                o_2.U(785750940, dirty, -1, "com.zoho.zohopulse.ui.AppDimenUtils (AppDimenUtils.kt:9)");
            }
            startRestartGroup.f(-1446571009);
            // Only the first appDimens is stored. Later passes reuse the stored value even if a
            // different appDimens is passed.
            Object rememberedValue = startRestartGroup.h();
            if (rememberedValue == l_2.a.a()) {
                startRestartGroup.K(appDimens);
                rememberedValue = appDimens;
            }
            DimensSet dimensSet = (DimensSet) rememberedValue;
            startRestartGroup.P();
            final class ContentLambda extends Lambda implements Function2 {
                ContentLambda() {
                    super(2);
                }

                public final void invokeWithoutSave(l_2 composer2, int flags) {
                    // 2 in the low bits means nothing changed, so the content call may be skipped.
                    if ((flags & 11) == 2 && composer2.u()) {
                        composer2.B();
                        return;
                    }
                    if (o_2.I()) {
                        o_2.U(-1191198628, flags, -1, "com.zoho.zohopulse.ui.AppDimenUtils.<anonymous> (AppDimenUtils.kt:14)");
                    }
                    // Flags of 0 leave content to compare its own inputs.
                    content.k(composer2, 0);
                    if (o_2.I()) {
                        o_2.T();
                    }
                }

                @Override
                public Object k(Object composer2, Object flags) {
                    invokeWithoutSave((l_2) composer2, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            v_2.a(localDimens.c(dimensSet), d0.c_2.b(startRestartGroup, -1191198628, true, new ContentLambda()), startRestartGroup, G0_2.d | 48);
            if (o_2.I()) {
                o_2.T();
            }
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            // Recomposes this function with the same arguments.
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invokeWithoutSave(l_2 composer2, int flags) {
                    // Setting bit 0, which lies inside mask 91, keeps the restarted call out of
                    // the skip branch.
                    DimensProvider.ProvideDimens(appDimens, content, composer2, J0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composer2, Object flags) {
                    invokeWithoutSave((l_2) composer2, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.a(new RestartLambda());
        }
    }
}
