package app.timesheet

import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel

/** Asked to open one user's time logs of a task (the row at position in the users list). */
interface TimeLogListener {
    fun openTimeLog(taskId: String, userTimesheetModel: UserTimesheetModel, position: Int)
}
