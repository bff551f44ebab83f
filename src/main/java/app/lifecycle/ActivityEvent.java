/*
 * Start and stop events delivered to activity lifecycle listeners.
 */
package app.lifecycle;

public enum ActivityEvent {
    ON_START,
    ON_STOP
}
