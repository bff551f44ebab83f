package listeners;

/**
 * Told when a load the caller started has finished.
 */
public interface EventsListener {
    default void onComplete() {
    }

    default void onDataLoaded() {
        onComplete();
    }
}
