package app.customfields;

import java.util.Date;

/**
 * A date arrives on each change, and closing the picker is reported separately.
 */
public interface DatePickerListener {
    void onDateChanged(Date date);

    void onDismissed();
}
