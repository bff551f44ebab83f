package app.listeners;

/**
 * Told when a list loader (tasks, section tasks, upcoming events) has finished and has new data
 * to show. The loaders signal onDataChanged or onEventsChanged; each name hands over to the next
 * by default (onDataChanged, onTasksLoaded, onTaskListEvent, onRetryClicked), so a screen
 * overrides the one it uses.
 */
public interface EventsListener {
    default void onEventsChanged() {
        onDataChanged();
    }

    default void onDataChanged() {
        onTasksLoaded();
    }

    default void onTasksLoaded() {
        onTaskListEvent();
    }

    default void onTaskListEvent() {
        onRetryClicked();
    }

    default void onRetryClicked() {
    }
}
