/*
 * Supplies the NavHost animation for a destination re-entering after a back pop. Whatever the
 * scope, it returns no transition, so it shows without animating.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopEnterTransitionProvider extends Lambda implements Function1 {
    public static final PopEnterTransitionProvider INSTANCE = new PopEnterTransitionProvider();

    PopEnterTransitionProvider() {
        super(1);
    }

    /**
     * The receiver must be non-null, and the result does not depend on it.
     */
    public final EnterTransition popEnterTransition(AnimatedContentTransitionScope navHost) {
        Intrinsics.checkNotNullParameter(navHost, "$this$NavHost");
        return EnterTransition.Companion.getNone();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument; anything other than a transition scope throws
        // ClassCastException.
        return popEnterTransition((AnimatedContentTransitionScope) o);
    }
}
