package app.customfields;

import java.util.Date;

/**
 * Receiver of a date picker's outcome. The picker reports a picked date through onDateSelected
 * (null when the date is removed) and its Clear (neutral) button through onCancelled, which removes
 * the date; each step hands over to the next name by default, so an implementation overrides
 * whichever one it uses.
 */
public interface DatePickerListener {
    default void onDateSelected(Date date) {
        if (date == null) {
            onRemoveDueDate();
        } else {
            onDateSet(date);
        }
    }

    default void onDateSet(Date date) {
        onDateChanged(date);
    }

    default void onDateChanged(Date date) {
    }

    /** The picked date was removed. */
    default void onRemoveDueDate() {
        onDateChanged(null);
    }

    default void onCancelled() {
        onRemoveDueDate();
    }

    default void onCancel() {
        onDismissed();
    }

    default void onDismissed() {
    }

    /** The picker's neutral button was pressed. */
    default void onNeutralButton() {
    }
}
