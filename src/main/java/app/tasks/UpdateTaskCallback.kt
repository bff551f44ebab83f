/*
 * Turns an updateTask response into a CheckListModel and merges it into the single-task view
 * model. A failure result goes to AuthErrorHandler first, and a snackbar appears only if that
 * handler does not deal with it. Otherwise the model is built from the response fields and
 * published through priorityData. It is then stored in the parent task's sub-task list, replacing
 * the item at the given position or appended, and that list is passed to reminders. streamData
 * must already hold a task, because the parent id is read with non-null assertions.
 */
package app.tasks

import app.callback.ResponseCallback2
import app.board.model.CheckListModel
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.volley.AppController
import android.app.Activity
import android.view.View
import android.widget.EditText
import org.json.JSONArray
import org.json.JSONObject

/**
 * position is the index of the sub-task to replace; any value at or past the list size appends
 * instead.
 */
class UpdateTaskCallback(
    private val text: EditText,
    private val viewModel: SingleTaskViewModel,
    private val position: Int
) : ResponseCallback2 {

    /**
     * Transport errors are ignored; only successful responses are handled.
     */
    override fun onError(errorMessage: String?) {}

    override fun onSuccess(response: JSONObject?) {
        try {
            if (response != null && response.has("updateTask")) {
                // A missing result counts as success, so only an explicit failure takes this
                // branch.
                if (response.getJSONObject("updateTask").optString("result", "success") == "failure") {
                    val authErrorHandler = AuthErrorHandler(text.context as Activity)
                    // The snackbar with the server's reason, or the default message, is shown only
                    // when the handler returns false.
                    if (!authErrorHandler.handleErrorResponse(response.getJSONObject("updateTask"))) {
                        val errorMessage = response.getJSONObject("updateTask")
                            .optString("reason", AppUtils().localizeString(AppController.getInstance(), ResourceIds.defaultErrorMessage))
                        // The EditText's parent must be a View to serve as the snackbar anchor.
                        SnackbarHelper.showSnackbar(errorMessage, text.parent as View)
                    }
                } else {
                    val checkListModel = CheckListModel()
                    // A missing id or title becomes an empty string.
                    checkListModel.id = response.getJSONObject("updateTask").optString("id", "")
                    checkListModel.title = response.getJSONObject("updateTask").optString("title", "")
                    
                    var contentList: ArrayList<HashMap<String, String>>? = null
                    // A content array is parsed into a list of string maps; if Gson fails, the
                    // error is logged and content is set to null.
                    if (response.getJSONObject("updateTask").optJSONArray("content") != null) {
                        contentList = try {
                            Gson().fromJson<ArrayList<HashMap<String, String>>>(
                                response.getJSONObject("updateTask").optJSONArray("content").toString(),
                                ContentTypeToken().type
                            )
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                            null
                        }
                        checkListModel.content = contentList
                    } else if (response.getJSONObject("updateTask").has("title") &&
                        response.getJSONObject("updateTask").getString("title") != null) {
                        // Without a content array, the title is wrapped as a one-entry content
                        // list, so a title of Buy milk gives [{text: Buy milk}]; when both fields
                        // are missing, content is not set here.
                        val jsonObject = JSONObject()
                        jsonObject.put("text", response.getJSONObject("updateTask").optString("title", ""))
                        val jsonArray = JSONArray()
                        jsonArray.put(jsonObject)
                        contentList = try {
                            Gson().fromJson<ArrayList<HashMap<String, String>>>(jsonArray.toString(), TitleTypeToken().type)
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                            null
                        }
                        checkListModel.content = contentList
                    }
                    
                    // Permission and completion flags default to false when absent, and the
                    // server's isCompleted maps to completed.
                    checkListModel.canEdit = response.getJSONObject("updateTask").optBoolean("canEdit", false)
                    checkListModel.canComplete = response.getJSONObject("updateTask").optBoolean("canComplete", false)
                    checkListModel.completed = response.getJSONObject("updateTask").optBoolean("isCompleted", false)
                    // streamData must hold a task, or these non-null assertions throw, and the
                    // exception is then rethrown below.
                    checkListModel.parentTaskId = viewModel.streamData.value!!.task!!.taskId
                    
                    if (response.getJSONObject("updateTask").has("assignees")) {
                        val assignees = ArrayList<UserDetailsMainModel>()
                        // This is the last index, not the count: three assignees give 0..2, and an
                        // empty array gives -1, which skips the loop and leaves an empty list.
                        val assigneesCount = response.getJSONObject("updateTask").getJSONArray("assignees").length() - 1
                        if (assigneesCount >= 0) {
                            for (i in 0..assigneesCount) {
                                val assignee = UserDetailsMainModel()
                                // The id falls back to zuid, then to an empty string.
                                assignee.id = (
                                    response.getJSONObject("updateTask")
                                        .getJSONArray("assignees")
                                        .getJSONObject(i)
                                        .optString("id",
                                            response.getJSONObject("updateTask")
                                                .getJSONArray("assignees")
                                                .getJSONObject(i)
                                                .optString("zuid", ""))
                                )
                                assignee.name = (
                                    response.getJSONObject("updateTask")
                                        .getJSONArray("assignees")
                                        .getJSONObject(i)
                                        .optString("name", "")
                                )
                                assignee.hasCustomImg = (
                                    response.getJSONObject("updateTask")
                                        .getJSONArray("assignees")
                                        .getJSONObject(i)
                                        .optBoolean("hasCustomImg", false)
                                )
                                assignee.canFollow = (
                                    response.getJSONObject("updateTask")
                                        .getJSONArray("assignees")
                                        .getJSONObject(i)
                                        .optBoolean("canFollow", false)
                                )
                                assignees.add(assignee)
                            }
                        }
                        // Assignees are set only when the response has the key; otherwise they are
                        // not touched here.
                        checkListModel.assignees = assignees
                    }
                    
                    // The new model is published before the task's sub-task list is updated.
                    viewModel.priorityData.setValue(checkListModel)
                    
                    if (viewModel.streamData.value!!.task != null) {
                        // A missing sub-task list is created so the new item can be stored.
                        if (viewModel.streamData.value!!.task!!.subTasks == null) {
                            viewModel.streamData.value!!.task!!.subTasks = ArrayList()
                        }
                        // The sub-task at position is replaced when present; otherwise it is
                        // appended.
                        if (position < viewModel.streamData.value!!.task!!.subTasks!!.size) {
                            viewModel.streamData.value!!.task!!.subTasks!![position] = checkListModel
                        } else {
                            viewModel.streamData.value!!.task!!.subTasks!!.add(checkListModel)
                        }
                        // The count follows the list size: appending to four items at position 4
                        // gives 5, while replacing keeps 4.
                        viewModel.streamData.value!!.task!!.subTaskCount = viewModel.streamData.value!!.task!!.subTasks!!.size
                    }
                    
                    if (viewModel.reminders.value == null) {
                        viewModel.reminders.setValue(ArrayList())
                    }
                    // reminders ends up holding the task's sub-task list, or an empty list if that
                    // list is null.
                    viewModel.reminders.setValue(
                        if (viewModel.streamData.value!!.task!!.subTasks != null)
                            viewModel.streamData.value!!.task!!.subTasks
                        else
                            ArrayList()
                    )
                }
            }
        } catch (ex: Throwable) {
            throw ex
        }
    }
}
