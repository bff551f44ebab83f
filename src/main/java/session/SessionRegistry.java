/*
 * Holds a SessionTracker together with an empty concurrent map, and does nothing beyond creating
 * them. A null tracker is rejected by checkNotNullParameter.
 */
package session;

import app.sessions.SessionTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionRegistry {

    private final SessionTracker sessionTracker;
    private final ConcurrentHashMap sessions;

    public SessionRegistry(SessionTracker sessionTracker) {
        Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
        this.sessionTracker = sessionTracker;
        this.sessions = new ConcurrentHashMap();
    }
}
