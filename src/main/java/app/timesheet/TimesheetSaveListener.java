package app.timesheet;

import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;

/**
 * Told when a time log entry has been saved from the timesheet entry sheet; the task screen
 * copies the saved totals into its timer state.
 */
public interface TimesheetSaveListener {

    void applyTimesheet(TimesheetModel timesheetModel);

    /** Called by the entry sheet with the saved entry; hands it to applyTimesheet. */
    default void onSave(TimesheetModel timesheetModel) {
        applyTimesheet(timesheetModel);
    }
}
