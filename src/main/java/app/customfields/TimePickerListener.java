package app.customfields;

/**
 * One callback that hands a single message string to the listener.
 */
public interface TimePickerListener {
    void onMessage(String str);
}
