/*
 * Applies a server reply about a task to the single-task screen. onResponse parses the JSON with
 * Gson, either as a sub-task-to-task conversion reply or as an add-task reply. On success it
 * leaves create mode, copies the task's fields into singleTaskViewModel and builds the overflow
 * option labels. It then publishes the stream model through streamData and asks the view model to
 * load that stream by id. A reply whose result contains "failure" only clears ownerState and shows
 * the reason in a snackbar, and every path ends with the content scrolled to the top.
 */
package com.zoho.zohopulse.main.tasks

import android.view.View

import callbacks.ResponseCallback2

import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2

import api.response.AddTaskParser
import api.response.ConvertSubTaskToTaskParser

import com.google.gson.Gson
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONObject

import com.zoho.zohopulse.R

import adapter.AttachmentAdapter

/**
 * Receives reply callbacks for one ConnectSingleTaskActivity. The weak reference is read only to
 * choose which reply format to expect, while every screen update goes through the strongly held
 * owner.
 */
class TaskResponseHandler(
    private val activityRef: WeakReference<ConnectSingleTaskActivity>,
    private val owner: ConnectSingleTaskActivity
) : ResponseCallback2 {

    override fun onResponse(obj: JSONObject?) {
        val task = activityRef.get()
        // The reply is treated as a conversion reply only while the weakly referenced activity is
        // still alive and has a sectionsModel. Otherwise, including after that activity has been
        // collected, it is parsed as an add-task reply.
        if (task != null && task.sectionsModel != null) {

            val model = ConnectSingleStreamModel()

            // A parse error is logged and becomes null, as does a null reply, so neither the
            // success nor the failure branch runs and only the final scroll happens.
            val response: ConvertSubTaskToTaskParser? = if (obj != null) {
                try {
                    Gson().fromJson(obj.toString(), ConvertSubTaskToTaskParser::class.java)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    null
                }
            } else {
                null
            }

            // Only the first entry of tasks is used, and an empty or absent list falls through to
            // the failure check.
            if (response != null && response.convertSubTaskToTask!!.tasks != null && response.convertSubTaskToTask!!.tasks!!.size > 0) {
                model.task = response.convertSubTaskToTask!!.tasks!![0]

                // id, canEdit and canDelete are lifted from the task onto the stream model that is
                // later published through streamData.
                model.id = model.task!!.streamId
                model.canEdit = model.task!!.canEdit
                model.canDelete = model.task!!.canDelete

                // ownerState is cleared on both success and failure, before any other update.
                owner.singleTaskViewModel.ownerState.value = false

                // The model, the binding and createMode2 are all switched out of create mode
                // before any fields are filled in.
                model.createMode = false
                owner.binding.setEditable(false)
                owner.binding.refreshUi()
                owner.createMode2.value = false

                if (model.task != null) {
                    // A null taskId or streamId is passed on as an empty string, so the activity
                    // is never given null ids.
                    owner.setTaskId(model.task!!.taskId ?: "")
                    owner.setStreamId(model.task!!.streamId ?: "")

                    // Every child entry is re-pointed at the new task's id, and a null taskId
                    // gives each child an empty string.
                    if (owner.childList != null) {
                        for (index4 in owner.childList!!.indices) {
                            owner.childList!![index4].taskId =
                                model.task!!.taskId ?: ""
                        }
                    }

                    if (model.task!!.taskPriority != null) {
                        owner.singleTaskViewModel.stopTimerData.value = model.task!!.taskPriority
                    }
                    // When the task already held in streamData has a baseStream, that baseStream
                    // replaces the one on the new task, so the published model keeps the base
                    // stream the screen was already showing.
                    if (owner.singleTaskViewModel.streamData != null && owner.singleTaskViewModel.streamData.value != null
                        && owner.singleTaskViewModel.streamData.value!!.task != null
                        && owner.singleTaskViewModel.streamData.value!!.task!!.baseStream != null
                    ) {
                        model.task!!.baseStream = owner.singleTaskViewModel.streamData.value!!.task!!.baseStream
                    }
                    if (model.task!!.taskStatus != null) {
                        owner.singleTaskViewModel.timesheetData.value = model.task!!.taskStatus
                    }

                    // Option labels are collected in display order: copy URL first, then move to
                    // board, then delete.
                    val optionslist = ArrayList<String>()
                    if (!TextUtils2.isEmpty(model.url)) {
                        optionslist.add(owner.getString(R.string.copy_url))
                    }

                    if (model.task != null) {
                        model.task!!.createMode = false

                        // The task's values are written into the view model under the view model's
                        // own names: subTasks to reminders, the formatted due date to optionsData
                        // and the formatted reminder time to startDateData. Each date falls back
                        // to an empty string when it is null.
                        owner.singleTaskViewModel.reminders.value = model.task!!.subTasks

                        if (model.task!!.formattedDueDateTime != null)
                            owner.singleTaskViewModel.optionsData.value = model.task!!.formattedDueDateTime
                        else
                            owner.singleTaskViewModel.optionsData.value = ""

                        if (model.task!!.formattedRemTime != null)
                            owner.singleTaskViewModel.startDateData.value = model.task!!.formattedRemTime
                        else
                            owner.singleTaskViewModel.startDateData.value = ""


                        // Tags are enabled on the helper and then set from the task. A null or
                        // empty tag list, or a null conversion result, sets an empty JSONArray, so
                        // earlier tags are always replaced.
                        if (owner.singleTaskViewModel.taskHelper != null) {
                            owner.singleTaskViewModel.taskHelper.setTagsEnabled(true)
                            if (model.task!!.tags != null && model.task!!.tags!!.size > 0)
                                owner.singleTaskViewModel.taskHelper.tagListViewModel
                                    .setTags(JsonUtils.toJsonArray(model.task!!.tags) ?: JSONArray())
                            else
                                owner.singleTaskViewModel.taskHelper.tagListViewModel.setTags(JSONArray())
                        }
                        // Assignees go both to updateAssignees and to descriptionState. The
                        // repetition message is written only when a repetition exists; otherwise
                        // any earlier dueDateData value stays.
                        owner.singleTaskViewModel.updateAssignees(model.task!!.assignees)
                        owner.singleTaskViewModel.descriptionState.value = model.task!!.assignees
                        if (model.task!!.repetition != null) {
                            owner.singleTaskViewModel.dueDateData.value = model.task!!.repetition!!.repetitionMessage
                        }
                        owner.singleTaskViewModel.dueDateState.value = model.task!!.attachCount
                        // Move to board is offered when canMove is true, or when canMove is false
                        // but canMoveInsideBoard is true. Example: canMove false,
                        // canMoveInsideBoard true and canDelete true give [move_to_board, delete],
                        // while all three false give an empty list.
                        if (!model.task!!.canMove) {
                            if (model.task!!.canMoveInsideBoard)
                                optionslist.add(owner.getString(R.string.move_to_board))
                        } else
                            optionslist.add(owner.getString(R.string.move_to_board))

                        if (model.task!!.canDelete)
                            optionslist.add(owner.getString(R.string.delete))
                    }

                    // An empty list leaves streamOptionsList as the model already had it, instead
                    // of storing an empty list.
                    if (optionslist.size > 0)
                        model.streamOptionsList = optionslist

                    // canMove also decides whether the activity and editorsState are editable.
                    owner.setEditable(model.task!!.canMove)
                    owner.singleTaskViewModel.editorsState.value = model.task!!.canMove


                    // The model is published only after every field and option is set, so
                    // observers of streamData see the finished object. loadStream is then
                    // requested only for a non-empty id.
                    owner.singleTaskViewModel.streamData.value = model
                    if (!TextUtils2.isEmpty(model.id))
                        owner.singleTaskViewModel.loadStream(owner, model.id!!)
                }

                // Invalidating the menu, setting the title and showing the content are posted to
                // the UI thread, and invalidateOptionsMenu lets the menu be rebuilt from the new
                // state.
                owner.runOnUiThread {
                    owner.invalidateOptionsMenu()
                    owner.binding.titleText.text = AppUtils().getString(owner, R.string.task_details)
                    owner.binding.contentLayout.visibility = View.VISIBLE
                }

                owner.binding.scrollView.scrollTo(0, 0)

                // Returning here skips the scroll at the end of onResponse, which this branch has
                // already done.
                return
            } else if (response != null && response.convertSubTaskToTask!!.result != null && response.convertSubTaskToTask!!.result!!.contains(
                    "failure")
            ) {

                // A result that contains "failure" anywhere, not only as an exact match, counts as
                // an error. The reason is shown in a snackbar only when it is non-empty.
                owner.singleTaskViewModel.ownerState.value = false

                model.result = response.convertSubTaskToTask!!.result
                model.errorReason = response.convertSubTaskToTask!!.reason
                model.errorCode = response.convertSubTaskToTask!!.errorCode
                model.devReason = response.convertSubTaskToTask!!.devReason
                if (!TextUtils2.isEmpty(response.convertSubTaskToTask!!.reason))
                    SnackbarHelper.showSnackbar(response.convertSubTaskToTask!!.reason!!, owner.binding.parentLayout)
            }
        } else {
            // The same parse-or-null handling as in the conversion branch, here into
            // AddTaskParser.
            val response: AddTaskParser? = if (obj != null) {
                try {
                    Gson().fromJson(obj.toString(), AddTaskParser::class.java)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    null
                }
            } else {
                null
            }
            // Success needs only a non-null stream. The steps mirror the conversion branch but
            // work on response.addTask.stream itself, which becomes the published model.
            if (response != null && response.addTask!!.stream != null) {

                owner.singleTaskViewModel.ownerState.value = false

                response.addTask!!.stream!!.createMode = false
                owner.binding.setEditable(false)
                owner.binding.refreshUi()
                owner.createMode2.value = false

                // The task-level updates need the stream's task. A stream without one still leaves
                // create mode and gets the UI-thread update below, but streamData is not replaced.
                if (response.addTask!!.stream != null && response.addTask!!.stream!!.task != null) {
                    owner.setTaskId(response.addTask!!.stream!!.task!!.taskId ?: "")
                    owner.setStreamId(response.addTask!!.stream!!.task!!.streamId ?: "")

                    if (owner.childList != null) {
                        for (index4 in owner.childList!!.indices) {
                            owner.childList!![index4].taskId =
                                response.addTask!!.stream!!.task!!.taskId!!
                        }
                    }

                    if (response.addTask!!.stream!!.task!!.taskPriority != null) {
                        owner.singleTaskViewModel.stopTimerData.value =
                            response.addTask!!.stream!!.task!!.taskPriority
                    }
                    // The same baseStream carry-over as in the conversion branch, applied to the
                    // returned task.
                    if (owner.singleTaskViewModel.streamData != null && owner.singleTaskViewModel.streamData.value != null
                        && owner.singleTaskViewModel.streamData.value!!.task != null
                        && owner.singleTaskViewModel.streamData.value!!.task!!.baseStream != null
                    ) {
                        response.addTask!!.stream!!.task!!.baseStream =
                            owner.singleTaskViewModel.streamData.value!!.task!!.baseStream
                    }
                    if (response.addTask!!.stream!!.task!!.taskStatus != null) {
                        owner.singleTaskViewModel.timesheetData.value =
                            response.addTask!!.stream!!.task!!.taskStatus
                    }

                    // Built in the same order and by the same rules as in the conversion branch.
                    // Here the URL comes from the returned stream, so copy URL can be offered.
                    var optionslist = ArrayList<String>()
                    if (!TextUtils2.isEmpty(response.addTask!!.stream!!.url)) {
                        optionslist.add(owner.getString(R.string.copy_url))
                    }

                    if (response.addTask!!.stream!!.task != null) {
                        response.addTask!!.stream!!.task!!.createMode = false

                        owner.singleTaskViewModel.reminders.value =
                            response.addTask!!.stream!!.task!!.subTasks

                        if (response.addTask!!.stream!!.task!!.formattedDueDateTime != null)
                            owner.singleTaskViewModel.optionsData.value =
                                response.addTask!!.stream!!.task!!.formattedDueDateTime
                        else
                            owner.singleTaskViewModel.optionsData.value = ""

                        if (response.addTask!!.stream!!.task!!.formattedRemTime != null)
                            owner.singleTaskViewModel.startDateData.value =
                                response.addTask!!.stream!!.task!!.formattedRemTime
                        else
                            owner.singleTaskViewModel.startDateData.value = ""


                        if (owner.singleTaskViewModel.taskHelper != null) {
                            owner.singleTaskViewModel.taskHelper.setTagsEnabled(true)
                            if (response.addTask!!.stream!!.task!!.tags != null && response.addTask!!.stream!!.task!!.tags!!.size > 0)
                                owner.singleTaskViewModel.taskHelper.tagListViewModel
                                    .setTags(
                                        JsonUtils.toJsonArray(response.addTask!!.stream!!.task!!.tags)
                                            ?: JSONArray()
                                    )
                            else
                                owner.singleTaskViewModel.taskHelper.tagListViewModel.setTags(JSONArray())
                        }
                        owner.singleTaskViewModel.updateAssignees(response.addTask!!.stream!!.task!!.assignees)
                        owner.singleTaskViewModel.descriptionState.value =
                            response.addTask!!.stream!!.task!!.assignees
                        if (response.addTask!!.stream!!.task!!.repetition != null) {
                            owner.singleTaskViewModel.dueDateData.value =
                                response.addTask!!.stream!!.task!!.repetition!!.repetitionMessage
                        }
                        owner.singleTaskViewModel.dueDateState.value =
                            response.addTask!!.stream!!.task!!.attachCount
                        if (!response.addTask!!.stream!!.task!!.canMove) {
                            if (response.addTask!!.stream!!.task!!.canMoveInsideBoard)
                                optionslist.add(owner.getString(R.string.move_to_board))
                        } else
                            optionslist.add(owner.getString(R.string.move_to_board))

                        if (response.addTask!!.stream!!.task!!.canDelete)
                            optionslist.add(owner.getString(R.string.delete))
                    }

                    if (optionslist.size > 0)
                        response.addTask!!.stream!!.streamOptionsList = optionslist

                    owner.setEditable(response.addTask!!.stream!!.task!!.canMove)
                    owner.singleTaskViewModel.editorsState.value =
                        response.addTask!!.stream!!.task!!.canMove


                    // The stream is published after its fields and options are set, and loadStream
                    // follows only for a non-empty stream id.
                    owner.singleTaskViewModel.streamData.value = response.addTask!!.stream
                    if (response.addTask!!.stream != null && !TextUtils2.isEmpty(response.addTask!!.stream!!.id))
                        owner.singleTaskViewModel.loadStream(owner, response.addTask!!.stream!!.id!!)
                }

                // Posted to the UI thread, as in the conversion branch.
                owner.runOnUiThread {
                    owner.invalidateOptionsMenu()
                    owner.binding.titleText.text = AppUtils().getString(owner, R.string.task_details)
                    owner.binding.contentLayout.visibility = View.VISIBLE
                }
            } else if (response != null && response.addTask!!.result != null && response.addTask!!.result!!.contains("failure")) {

                // Same failure handling as in the conversion branch: ownerState is cleared and a
                // non-empty reason is shown in a snackbar.
                owner.singleTaskViewModel.ownerState.value = false

                val model = ConnectSingleStreamModel()
                model.result = response.addTask!!.result
                model.errorReason = response.addTask!!.reason
                model.errorCode = response.addTask!!.errorCode
                model.devReason = response.addTask!!.devReason
                if (!TextUtils2.isEmpty(response.addTask!!.reason))
                    SnackbarHelper.showSnackbar(response.addTask!!.reason!!, owner.binding.parentLayout)
            }
        }

        // Reached on every path except conversion success, including unparseable or unmatched
        // replies, so the content always ends scrolled to the top.
        owner.binding.scrollView.scrollTo(0, 0)
    }

    override fun onFailure(error: String?) {
    }
}
