/*
 * Supplies the NavHost enter animation. Whatever the scope, it returns no transition, so
 * destinations appear without animating in.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnterTransitionProvider extends Lambda implements Function1 {
    public static final EnterTransitionProvider INSTANCE = new EnterTransitionProvider();

    EnterTransitionProvider() {
        super(1);
    }

    /**
     * The receiver must be non-null, and the result does not depend on it.
     */
    public final EnterTransition enterTransition(AnimatedContentTransitionScope navHost) {
        Intrinsics.checkNotNullParameter(navHost, "$this$NavHost");
        return EnterTransition.Companion.getNone();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument; anything other than a transition scope throws
        // ClassCastException.
        return enterTransition((AnimatedContentTransitionScope) o);
    }
}
