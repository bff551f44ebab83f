/*
 * Turns the task detail response into SingleTaskViewModel state. A transport failure or a failure
 * result publishes a bare ConnectSingleStreamModel holding only result and error fields, a timer
 * model taken from that model's task, and false ownerState and attachments. A successful load
 * spreads the task's fields over separate LiveData values and the tag helper. It then publishes
 * the whole model to streamData and clears the two flags 100 ms later. Other callbacks here later
 * edit the model held in streamData.
 */
package app.tasks

import android.content.Context
import android.os.Handler
import api.response.SingleStreamParser
import api.response.StreamParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.volley.AddTaskTimerModel
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles both success and failure of the task detail API call.
 */
class TaskDetailResponseCallback(
    private val context: Context,
    private val viewModel: SingleTaskViewModel
) : Callback<Any?> {

    /**
     * Network or conversion failures publish a failure model, so observers can show the localized
     * error.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val model = ConnectSingleStreamModel().apply {
            this.result = "failure"
            errorReason = AppUtils().localizeModuleNames(context, ResourceIds.errorMessage)
        }
        val parser = StreamParser().apply {
            stream = model
            result = "failure"
            reason = AppUtils().localizeModuleNames(context, ResourceIds.errorMessage)
        }
        // The parser's stream was assigned just above, so the fallback model is not used here.
        viewModel.streamData.setValue(parser.stream ?: ConnectSingleStreamModel())

        // Timer fields come from the model's task and stay null unless that task has them.
        val timeSheetModel = AddTaskTimerModel().apply {
            timeSheetStartTime = model.task?.timeSheetStartTime
            timeSheet = model.task?.timeSheet
            overallFormattedTimeSheet = model.task?.overallFormattedTimeSheet
            overallUserFormattedTimeSheet = model.task?.overallUserFormattedTimeSheet
        }
        viewModel.timerData.setValue(timeSheetModel)
        // ownerState and attachments are cleared at once here, unlike the delayed reset on
        // success.
        viewModel.ownerState.setValue((false))
        viewModel.attachments.setValue((false))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Error HTTP statuses change no LiveData at all.
        if (response.isSuccessful) {
            // The parser or its singleStream can be null; if the parser is non-null but
            // singleStream is null, the !! throws. The result match ignores case, so "FAILURE"
            // also lands here.
            val parser = response.body() as SingleStreamParser?
            if (parser == null || parser.singleStream!!.result.equals("failure", ignoreCase = true)) {
                // Handle failure or null parser
                val model = ConnectSingleStreamModel()
                // With a null body, the published model keeps only its default values.
                val body = response.body() as SingleStreamParser?
                body?.let {
                    model.result = it.singleStream?.result
                    model.errorReason = it.singleStream?.reason
                    model.devReason = it.singleStream?.devReason
                    model.errorCode = it.singleStream?.errorCode
                }
                // This fresh model carries the server's result, reason, devReason and errorCode
                // for the screen to report.
                viewModel.streamData.setValue(model)
                val timeSheetModel = AddTaskTimerModel().apply {
                    timeSheetStartTime = model.task?.timeSheetStartTime
                    timeSheet = model.task?.timeSheet
                    overallFormattedTimeSheet = model.task?.overallFormattedTimeSheet
                    overallUserFormattedTimeSheet = model.task?.overallUserFormattedTimeSheet
                }
                viewModel.timerData.setValue(timeSheetModel)
                // Both flags are reset at once, as on transport failure.
                viewModel.ownerState.setValue((false))
                viewModel.attachments.setValue((false))
            } else {
                // Success: process model.task and model.comments
                AuthErrorHandler(context as android.app.Activity).handleErrorResponse(
                    JsonUtils.toJsonObject(parser)
                )
                // Precondition: a success result must include a stream, or the !! throws.
                val model = parser.singleStream?.stream!!
                // Clears createMode on both the model and its task, so the loaded task is treated
                // as existing.
                model.createMode = false
                if (model.task != null) {
                    model.task!!.createMode = false
                    // reminders receives the subtasks, or an empty list so observers never get
                    // null.
                    viewModel.reminders.setValue(
                        model.task!!.subTasks ?: ArrayList()
                    )
                    val subTasks = viewModel.reminders.value
                    // followers is set only when at least one subtask exists; it takes the first
                    // subtask's canComplete, which must be non-null.
                    if (subTasks != null && subTasks?.size!! > 0) {
                        viewModel.followers.setValue((subTasks?.get(0)?.canComplete!!))
                    }
                    // optionsData, titleData and startDateData get the formatted due date-time,
                    // start date and reminder time, or "" when absent.
                    if (model.task!!.formattedDueDateTime != null) {
                        viewModel.optionsData.setValue(
                           model.task!!.formattedDueDateTime!!
                        )
                    } else {
                        viewModel.optionsData.setValue("")
                    }
                    if (model.task!!.formattedStartDate != null) {
                        viewModel.titleData.setValue(
                            model.task!!.formattedStartDate!!
                        )
                    } else {
                        viewModel.titleData.setValue("")
                    }
                    if (model.task!!.formattedRemTime != null) {
                        viewModel.startDateData.setValue(
                            model.task!!.formattedRemTime!!
                        )
                    } else {
                        viewModel.startDateData.setValue("")
                    }

                    // Skipped entirely when no taskHelper is attached.
                    viewModel.taskHelper?.let { helper ->
                        model.task!!.canManageTags?.apply {
                            // apply returns the non-null flag itself, so the elvis fallback runs
                            // only when canManageTags is null: false posts false, null posts true.
                            helper.postValue(this)
                        } ?: helper.postValue(true)
                        val tags = model.task!!.tags
                        // If a non-empty tag list fails to convert to JSON, updateTags is not
                        // called and the previous tags remain.
                        if (tags != null && tags.size > 0) {
                            val tagsArray = JsonUtils.toJsonArray(tags)
                            if (tagsArray != null) {
                                helper.viewModel.updateTags(tagsArray)
                            }
                        } else {
                            // Null or empty tags clear the tag list with an empty array.
                            helper.viewModel.updateTags(JSONArray())
                        }
                    }
                    // updateAssignees may receive null, while descriptionState always gets a list.
                    viewModel.updateAssignees(model.task!!.assignees)
                    viewModel.descriptionState.setValue(
                        model.task!!.assignees ?: ArrayList()
                    )
                    // Without a repetition, dueDateData keeps whatever value it held before.
                    if (model.task!!.repetition != null) {
                        viewModel.dueDateData.setValue(
                            model.task!!.repetition!!.repetitionMessage ?: ""
                        )
                    }
                    viewModel.dueDateState.setValue(
                        model.task!!.attachCount
                    )
                }

                // timesheetData and stopTimerData get the task's status and priority, or a default
                // TaskStatusPriorityItem when missing.
                if (model.task != null) {
                    viewModel.timesheetData.setValue(
                        model.task!!.taskStatus
                            ?: TaskStatusPriorityItem()
                    )
                    viewModel.stopTimerData.setValue(
                        model.task!!.taskPriority
                            ?: TaskStatusPriorityItem()
                    )
                }

                // selectedMembers takes the model's comments, which may be null;
                // CommentPostCallback later appends to it.
                viewModel.selectedMembers = model.comments
                model.task?.let { task -> viewModel.predecessorData.setValue(task.descriptions) }
                // Timer fields are copied from the task, and are all null when the model has no
                // task.
                val timeSheetModel = AddTaskTimerModel().apply {
                    timeSheetStartTime = model.task?.timeSheetStartTime
                    timeSheet = model.task?.timeSheet
                    overallFormattedTimeSheet = model.task?.overallFormattedTimeSheet
                    overallUserFormattedTimeSheet = model.task?.overallUserFormattedTimeSheet
                }
                viewModel.timerData.setValue(timeSheetModel)
                // streamData is set after the per-field values, so observers of those fields run
                // while streamData still holds the previous model.
                viewModel.streamData.setValue(model)
                model.task?.let { task ->
                    viewModel.statusData.setValue(task)
                }
                // Handler() posts to the current thread's looper, so this runs on the calling
                // thread 100 ms later, after notesData below is set.
                Handler().postDelayed({ resetLoadingState(viewModel) }, 100)
                viewModel.notesData.setValue(true)
            }
        }
    }

    /**
     * Shared reset of ownerState and attachments, run only through the delayed post on success.
     */
    companion object {
        /**
         * Clears loading state flags on the [viewModel].
         */
        private fun resetLoadingState(viewModel: SingleTaskViewModel) {
            viewModel.ownerState.setValue(false)
            viewModel.attachments.setValue(false)
        }
    }


}
