/*
 * Publishes a DimensSet to a Compose subtree through a composition local. ProvideDimens remembers
 * the set on first composition, provides it to content, and registers itself to rerun with the
 * same arguments. Readers outside any provider get DefaultDimensFactory's value,
 * DimensPresets.getEmptyDimens(), whose fields all take DimensSet defaults. The local uses
 * structural equality, so readers recompose only when a new set is not equal to the old one.
 */
package ui.style;

import kotlin.Unit;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class DimensProvider {
    private static final ProvidableCompositionLocal localDimens = CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), DefaultDimensFactory.INSTANCE);

    public static final void ProvideDimens(final DimensSet appDimens, final Function2 content, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(appDimens, "appDimens");
        Intrinsics.checkNotNullParameter(content, "content");
        // Every path must reach endRestartGroup below; the key identifies this call's group across
        // recompositions.
        Composer restartComposer = composer.startRestartGroup(785750940);
        int dirty;
        // Only compare an argument when the caller's flags don't already say whether it changed.
        if ((changed & 14) == 0) {
            // Bits 1-3 hold the state of appDimens: 4 means changed and 2 means unchanged.
            dirty = (restartComposer.changed(appDimens) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4-6 hold the state of content in the same way: 32 means changed and 16 means
        // unchanged.
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        // Mask 91 keeps the force bit and the unchanged bits of both arguments, and 18 means both
        // are unchanged and nothing is forced. So dirty 2|16 = 18 skips, while a changed appDimens
        // gives 4|16 = 20, and 20 & 91 = 16, so it recomposes.
        if ((dirty & 91) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(785750940, dirty, -1, "com.zoho.zohopulse.ui.AppDimenUtils (AppDimenUtils.kt:9)");
            }
            restartComposer.startReplaceableGroup(-1446571009);
            // Only the first appDimens is stored; later recompositions reuse the remembered set
            // even when a different appDimens is passed.
            Object rememberedValue = restartComposer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                restartComposer.updateRememberedValue(appDimens);
                rememberedValue = appDimens;
            }
            DimensSet dimensSet = (DimensSet) rememberedValue;
            restartComposer.endReplaceableGroup();
            final class ContentLambda extends Lambda implements Function2 {
                ContentLambda() {
                    super(2);
                }

                public final void invokeWithoutSave(Composer composer2, int flags) {
                    // (flags & 11) == 2 means the caller reports nothing changed and nothing
                    // forced, so a skipping composer jumps to the group end.
                    if ((flags & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1191198628, flags, -1, "com.zoho.zohopulse.ui.AppDimenUtils.<anonymous> (AppDimenUtils.kt:14)");
                    }
                    // content gets flags 0, so it does not rely on the caller's state and checks
                    // its own inputs.
                    content.invoke(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object composer2, Object flags) {
                    invokeWithoutSave((Composer) composer2, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            // composableLambda wraps ContentLambda under the same key used in its trace, so
            // Compose can track and restart the content on its own; the provided set is visible
            // only inside that content.
            CompositionLocalKt.CompositionLocalProvider(localDimens.provides(dimensSet), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, -1191198628, true, new ContentLambda()), restartComposer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means nothing here needs a restart, so no lambda is registered.
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // Recomposes this function with the same arguments.
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invokeWithoutSave(Composer composer2, int flags) {
                    // OR-ing 1 sets the force bit so the rerun does not skip itself;
                    // updateChangedFlags adjusts the caller's flags for the restart.
                    DimensProvider.ProvideDimens(appDimens, content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composer2, Object flags) {
                    invokeWithoutSave((Composer) composer2, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new RestartLambda());
        }
    }
}
