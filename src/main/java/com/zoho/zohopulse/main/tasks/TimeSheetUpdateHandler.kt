/*
 * Applies a timer response: sets the view model's timer status to its start time, rebinds the
 * activity binding, then copies timesheet fields onto the current stream task, skipping them when
 * no task is loaded.
 */
package com.zoho.zohopulse.main.tasks

import app.tasks.SingleTaskViewModel
import com.zoho.zohopulse.volley.AddTaskTimerModel

internal class TimeSheetUpdateHandler(
    private val viewModel: SingleTaskViewModel,
    private val activity: ConnectSingleTaskActivity
) {

    fun applyTimerModel(res: AddTaskTimerModel) {
        viewModel.timerStatusData.setValue(res.timeSheetStartTime)
        activity.binding.bindTimerModel(res)

        // Start time is copied unconditionally; each later field is copied only when the response
        // holds a non-null value, so absent values keep the task's earlier ones.
        activity.singleTaskViewModel?.streamData?.value?.task?.let { task ->
            task.timeSheetStartTime = res.timeSheetStartTime
        }

        if (res.timeSheet != null) {
            activity.singleTaskViewModel?.streamData?.value?.task?.let { task ->
                task.timeSheet = res.timeSheet
            }
        }

        res.overallUserFormattedTimeSheet?.let { formatted ->
            activity.singleTaskViewModel?.streamData?.value?.task?.let { task ->
                task.overallUserFormattedTimeSheet = formatted
            }
        }

        res.overallFormattedTimeSheet?.let { formatted ->
            activity.singleTaskViewModel?.streamData?.value?.task?.let { task ->
                task.overallFormattedTimeSheet = formatted
            }
        }
    }
}
