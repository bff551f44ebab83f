/*
 * Starts a session in SessionTracker on each ON_START delivered through ProcessLifecycleListener
 * and stops it on each ON_STOP. Other events are ignored.
 */
package app.analytics.lifecycle;

import app.sessions.SessionTracker;
import app.lifecycle.ActivityStateEvent;
import app.lifecycleevents.ProcessLifecycleListener;
import kotlin.jvm.internal.Intrinsics;

public final class SessionLifecycleObserver implements ProcessLifecycleListener {

    private final SessionTracker sessionTracker;

    public SessionLifecycleObserver(SessionTracker sessionTracker) {
        // Throws at construction if no tracker is given, so the event handler can use the field
        // without checks.
        Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
        this.sessionTracker = sessionTracker;
    }

    @Override 
    public void onProcessLifecycleEvent(ActivityStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event) {
            case ON_START:
                sessionTracker.startSession();
                break;
            case ON_STOP:
                sessionTracker.stopSession();
                break;
        }
    }
}
