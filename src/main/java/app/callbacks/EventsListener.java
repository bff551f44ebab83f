package app.callbacks;

/**
 * Told when PulseApi.fetchNotificationBadge has stored fresh notification counts.
 */
public interface EventsListener {
    void onCountsLoaded();
}
