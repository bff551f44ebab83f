package app.sessions;

/**
 * Starts a usage session when the app comes to the foreground and stops it when it leaves.
 */
public interface SessionTracker {
    void startSession();

    void stopSession();
}
