/*
 * Callback that EventTracker invokes with the name and group of each accepted event.
 */
package analytics;

public interface EventListener {
    void onEvent(String eventName, String group);
}
