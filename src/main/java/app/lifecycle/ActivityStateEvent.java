/*
 * Names the two activity states, start and stop, as enum constants.
 */
package app.lifecycle;

public enum ActivityStateEvent {
    ON_START,
    ON_STOP
}
