/*
 * Holds one process-wide foreground flag and two shared helpers: a crash tracker adapter and a
 * visibility observer. Each helper is supplied through a holder that k_2.b builds from a factory
 * singleton, and getValue returns it. The observer writes the flag through setInForeground, and
 * isInForeground reads it.
 */
package app.crash;

import Oc.j_2;
import Oc.k_2;

public final class AppForegroundState {

    public static final AppForegroundState instance = new AppForegroundState();
    /**
     * Starts false, so the app counts as background until AppVisibilityObserver sees its first
     * ON_START event.
     */
    private static boolean inForeground = false;


    private static final j_2 crashTrackerLazy = k_2.b(CrashTrackerFactory.instance);

    private static final j_2 visibilityObserverLazy = k_2.b(VisibilityObserverFactory.instance);

    private AppForegroundState() {
    }

    public final AppVisibilityObserver getVisibilityObserver() {
        return (AppVisibilityObserver) visibilityObserverLazy.getValue();
    }

    public final CrashTrackerAdapter getCrashTracker() {
        return (CrashTrackerAdapter) crashTrackerLazy.getValue();
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    public final void setInForeground(boolean inForeground) {
        AppForegroundState.inForeground = inForeground;
    }
}
