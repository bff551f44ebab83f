/*
 * Supplies the NavHost exit animation. Whatever the scope, it returns no transition, so
 * destinations leave without animating out.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ExitTransition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExitTransitionProvider extends Lambda implements Function1 {
    public static final ExitTransitionProvider INSTANCE = new ExitTransitionProvider();

    ExitTransitionProvider() {
        super(1);
    }

    /**
     * The receiver must be non-null, and the result does not depend on it.
     */
    public final ExitTransition exitTransition(AnimatedContentTransitionScope navHost) {
        Intrinsics.checkNotNullParameter(navHost, "$this$NavHost");
        return ExitTransition.Companion.getNone();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument; anything other than a transition scope throws
        // ClassCastException.
        return exitTransition((AnimatedContentTransitionScope) o);
    }
}
