/*
 * Zero-argument Kotlin function returning a new AppVisibilityObserver; AppForegroundState passes
 * its singleton to k_2.b for getVisibilityObserver.
 */
package app.crash;

import kotlin.jvm.internal.Lambda;

final class VisibilityObserverFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final VisibilityObserverFactory instance = new VisibilityObserverFactory();
    VisibilityObserverFactory() {
        super(0);
    }

    @Override
    public final AppVisibilityObserver invoke() {
        return new AppVisibilityObserver();
    }
}
