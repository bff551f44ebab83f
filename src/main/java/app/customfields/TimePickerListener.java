package app.customfields;

/**
 * Receiver of a time picker's outcome ("hour:minute", or null when cleared). The picker calls
 * onTimeSelected; it hands over to onTimeSet and then onMessage by default.
 */
public interface TimePickerListener {
    default void onTimeSelected(String time) {
        onTimeSet(time);
    }

    default void onTimeSet(String time) {
        onMessage(time);
    }

    default void onMessage(String str) {
    }
}
