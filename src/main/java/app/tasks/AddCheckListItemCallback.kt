/*
 * Handles the server reply to adding a checklist item by turning the "addTaskCheckListItem" object
 * into a CheckListModel and appending it to the task held in the view model. A failure result goes
 * to AuthErrorHandler first, and a snackbar shows the reason only when that handler does not deal
 * with it. On success the new item joins the task's subTasks, the subtask count and reminders are
 * refreshed, the adapter is told of one insertion at the end, and an EditText passed as view is
 * cleared. Both callbacks end by marking the view model dirty.
 */
package app.tasks

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.board.model.CheckListModel
import app.res.ResourceIds
import app.network3.AuthErrorHandler
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.volley.AppController
import app.callbacks.ResponseCallback2
import org.json.JSONArray
import org.json.JSONObject

/**
 * The view supplies the Activity context for error handling and the parent that hosts the
 * snackbar, and it is cleared after a successful add when it is an EditText.
 */
class AddCheckListItemCallback(val view: View, val viewModel: SingleTaskViewModel) :
    ResponseCallback2 {
    /**
     * A failed request only marks the view model dirty; no message is shown and no list changes.
     */
    override fun onError(error: String?) {
        viewModel.isDirty = true
    }

    override fun onSuccess(response: JSONObject?) {
        // A reply without the "addTaskCheckListItem" key changes nothing, but it still reaches the
        // dirty flag at the end.
        if (response != null && response.has("addTaskCheckListItem")) {
            // A missing "result" counts as success, so only an explicit "failure" takes the error
            // branch.
            if (response.getJSONObject("addTaskCheckListItem")
                    .optString("result", "success")
                    .equals("failure")
            ) {
                // A true return from handleErrorResponse means the error was dealt with there, so
                // the snackbar is skipped; view.context must be an Activity or the cast throws.
                if (!AuthErrorHandler(view.context as Activity).handleErrorResponse(
                        response.getJSONObject(
                            "addTaskCheckListItem"
                        )
                    )
                ) {
                    // The message is the server's "reason", or the localized default error text
                    // when no reason is sent, and it is anchored on the view's parent, which must
                    // be a View.
                    SnackbarHelper.showSnackbar(
                        response.getJSONObject("addTaskCheckListItem")
                            .optString(
                                "reason",
                                AppUtils().localizeModuleNames(
                                    AppController.getInstance(),
                                    ResourceIds.default_error_reason
                                )
                            ), (view.parent as View)
                    )
                }
            } else if (response.getJSONObject("addTaskCheckListItem").has("task")) {
                // Only a reply that carries a "task" object builds a new item; without one,
                // nothing is added.
                val checkList = CheckListModel()
                checkList.id =
                    response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optString(
                            "id", ""
                        )
                checkList.title =
                    response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optString(
                            "title", ""
                        )
                // optJSONArray yields null both when "content" is absent and when it is not an
                // array, so either case falls to the title-only branch.
                if (response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optJSONArray("content") != null
                ) {
                    val json = response.getJSONObject("addTaskCheckListItem")
                        .getJSONObject("task").optJSONArray("content")!!
                        .toString()
                    var list: ArrayList<HashMap<String, String?>?>? = null
                    try {
                        // If Gson cannot parse the array, the error is logged and content is left
                        // null instead of the whole reply failing.
                        list = Gson().fromJson(json, TitleListTypeToken().type)
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                    checkList.content = list
                } else if (response.getJSONObject("addTaskCheckListItem")
                        .getJSONObject("task")
                        .has("title")
                    && response.getJSONObject("addTaskCheckListItem")
                        .getJSONObject("task")
                        .getString("title") != null
                ) {
                    // Without content, the title becomes a single text item
                    val obj = JSONObject()
                    obj.put(
                        "text", response.getJSONObject("addTaskCheckListItem")
                            .getJSONObject("task").optString("title", "")
                    )
                    val array = JSONArray()
                    array.put(obj)
                    var list: ArrayList<HashMap<String, String?>?>? = null
                    try {
                        list = Gson().fromJson(array.toString(), TextItemListTypeToken().type)
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                    checkList.content = list
                }
                // The permission and completion flags default to false when the server omits them.
                checkList.canEdit =
                    response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optBoolean(
                            "canEdit", false
                        )
                checkList.canComplete =
                    response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optBoolean(
                            "canComplete",
                            false
                        )
                checkList.isCompleted =
                    response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .optBoolean(
                            "isCompleted",
                            false
                        )
                // The parent id comes from the task already loaded in the view model; if
                // streamData or its task is null, this throws before anything is added.
                checkList.parentTaskId = viewModel.streamData.value!!.task!!.taskId
                if (response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                        .has("assignees")
                ) {
                    val arrayList: java.util.ArrayList<UserDetailsMainModel> = java.util.ArrayList()
                    for (i in 0 until (response.getJSONObject("addTaskCheckListItem")
                        .getJSONObject("task").getJSONArray("assignees").length())) {
                        val assignee = UserDetailsMainModel()
                        // The id prefers "id", then falls back to "zuid", then to an empty string:
                        // {"zuid":"7"} gives id "7".
                        assignee.id =
                            response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                                .getJSONArray("assignees").getJSONObject(i)
                                .optString(
                                    "id",
                                    response.getJSONObject("addTaskCheckListItem")
                                        .getJSONObject("task").getJSONArray("assignees")
                                        .getJSONObject(i).optString("zuid", "")
                                )
                        assignee.name =
                            response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                                .getJSONArray("assignees").getJSONObject(i)
                                .optString("name", "")
                        assignee.hasCustomImg =
                            response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                                .getJSONArray("assignees").getJSONObject(i)
                                .optBoolean("hasCustomImg", false)
                        assignee.canFollow =
                            response.getJSONObject("addTaskCheckListItem").getJSONObject("task")
                                .getJSONArray("assignees").getJSONObject(i)
                                .optBoolean("canFollow", false)
                        arrayList.add(assignee)
                    }
                    checkList.assignees = arrayList
                }
                if (viewModel.streamData.value!!.task != null) {
                    // A task with no subTasks list gets an empty one first, so adding the very
                    // first item works.
                    if (viewModel.streamData.value!!.task!!.subTasks == null) {
                        viewModel.streamData.value!!.task!!.subTasks = ArrayList()
                    }
                    viewModel.streamData.value!!
                        .task!!.subTasks!!.add(checkList)
                    // The count is taken from the list size after the add, so two existing items
                    // give 3.
                    viewModel.streamData.value!!.task!!.setSubTaskCount(
                        viewModel.streamData.value!!
                            .task!!.subTasks!!.size
                    )
                }
                if (viewModel.reminders.value == null)
                    viewModel.reminders.value = ArrayList()
                // reminders is set to the task's own subTasks list, so its last index is the item
                // just added.
                viewModel.reminders.value = viewModel.streamData.value!!
                    .task!!.subTasks ?: ArrayList()
                // With three items after the add, the insertion is reported at position 2.
                viewModel.adapter.notifyItemInserted(viewModel.reminders.value!!.size - 1)
                if (view is EditText) {
                    view.text.clear()
                }
            }
        }
        // This line is reached on every success path, including failure results and replies
        // without the expected keys.
        viewModel.isDirty = true
    }
}
