/*
 * Handles the reply to a task update that may return a new comment. A "failure" result goes to
 * AuthErrorHandler and a snackbar. Any other result writes into the task already held in
 * SingleTaskViewModel.streamData, so that model, its task and its comments list must be loaded
 * first.
 */
package app.tasks

import android.view.View
import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.JsonUtils
import app.util.SnackbarHelper
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentPostCallback(
    private val contextView: View,
    private val anchorView: View?,
    private val viewModel: SingleTaskViewModel) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A null body becomes null here and, like a missing updateTask, leaves everything
        // untouched.
        val updateTaskParser = response.body() as UpdateTaskParser?
        if (updateTaskParser?.updateTask != null) {
            val updateTask = updateTaskParser.updateTask!!
            // The match is exact and case-sensitive, so a null or any other status takes the
            // success branch.
            if (updateTask.resultStatus == "failure") {
                val errorHandler = AuthErrorHandler(contextView.context)
                errorHandler.handleErrorResponse(JsonUtils.toJsonObject(updateTaskParser.updateTask))
                // The snackbar goes on the anchor's parent; with no anchor, or a parent that is
                // not a View, only the error handler runs.
                if (anchorView != null && anchorView.getParent() is View) {
                    val msg: String = if (updateTask.reason != null) {
                        updateTask.reason!!
                    } else {
                        anchorView.context.getString(ResourceIds.errorMessage)
                    }
                    SnackbarHelper.showSnackbar(msg, anchorView.getParent() as View)
                }
            } else {
                (viewModel.streamData.value as ConnectSingleStreamModel).task!!
                    .taskPriority = updateTask.taskPriority
                // Priority is copied even when null, but a returned comment is appended to both
                // the stream's comments and selectedMembers.
                if (updateTask.comment != null) {
                    (viewModel.streamData.value as ConnectSingleStreamModel).comments!!.add(
                        updateTask.comment!!
                    )
                    viewModel.selectedMembers!!.add(updateTask.comment!!)
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // No-op
    }
}
