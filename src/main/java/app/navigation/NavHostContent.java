/*
 * Four-argument composable lambda, registered in UINavigationKt's graph for the default route.
 * When invoked it draws the consent bottom sheet for the view model it was built with.
 */
package app.navigation;

import ui.activespeaker.ConsentScreenKt;

import app.meeting.viewmodel.GroupCallViewModel;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The composable destination of the default route inside the NavHost graph.
 *
 * This shows the ConsentScreenBottomSheet for the given view model.
 */
final class NavHostContent extends Lambda implements Function4 {
    /**
     * Captured once at construction, so every render of this destination uses the same view model
     * instance.
     */
    final GroupCallViewModel viewModel;

    NavHostContent(GroupCallViewModel viewModel) {
        super(4);
        this.viewModel = viewModel;
    }

    /**
     * The scope and back stack entry are checked non-null but not used to pick content. changed
     * carries the caller's recomposition flags.
     */
    public final void renderComposable(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            // The trace key equals the key the graph passes to composableLambdaInstance when
            // wrapping this class, so traces match the registered lambda.
            ComposerKt.traceEventStart(-1758302437, changed, -1, "com.zoho.rtcp_ui.ui.navigation.UINavigation.<anonymous>.<anonymous> (UINavigation.kt:61)");
        }
        ConsentScreenKt.ConsentScreenBottomSheet(viewModel, composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Unboxes the fourth argument into the int flags and returns Unit, as Function4 needs a
        // result.
        renderComposable((AnimatedContentScope) o, (NavBackStackEntry) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
