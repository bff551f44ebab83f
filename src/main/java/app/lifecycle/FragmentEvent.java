/*
 * Start and stop events delivered to fragment lifecycle listeners.
 */
package app.lifecycle;

public enum FragmentEvent {
    ON_START,
    ON_STOP
}
