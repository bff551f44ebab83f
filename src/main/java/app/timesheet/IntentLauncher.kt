package app.timesheet

import androidx.lifecycle.ViewModel

/** State of the task timesheet sheet: the task whose time logs it lists. */
class IntentLauncher : ViewModel() {
    private var taskId: String = ""

    fun setTaskId(taskId: String) {
        this.taskId = taskId
    }

    fun getTaskId(): String = taskId
}
