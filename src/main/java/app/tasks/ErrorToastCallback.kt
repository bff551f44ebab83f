package app.tasks

import android.view.View
import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.JsonUtils
import app.util.SnackbarHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback to handle an error response for task updates and show a snackbar message.
 *
 * @param contextView The view for handling auth errors
 * @param anchorView The view whose parent shows the snackbar (can be null)
 */
class ErrorToastCallback(
    private val contextView: View,
    private val anchorView: View?
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful && response.body() != null) {
            val body = response.body() as UpdateTaskParser?
            val updateTask: TaskSingleStreamModel? = body?.updateTask
            // Only an exact, case-sensitive "failure" triggers the auth handler and the snackbar.
            if (updateTask != null && updateTask.resultStatus == "failure") {
                val errorHandler = AuthErrorHandler(contextView.context)
                errorHandler.handleErrorResponse(
                    JsonUtils.toJsonObject(
                        (response.body() as UpdateTaskParser).updateTask
                    )
                )
                // Without an anchor, or when its parent is not a View, only the auth handler runs.
                // The snackbar uses the server reason first, else the default message.
                if (anchorView != null && anchorView.getParent() is View) {
                    val msg: String = if (updateTask.reason != null) {
                        updateTask.reason.orEmpty()
                    } else {
                        anchorView.context.getString(ResourceIds.errorMessage)
                    }
                    SnackbarHelper.showSnackbar(msg, anchorView.getParent() as View)
                }
            }
        }
    }

    /**
     * Transport failures show nothing to the user.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // No-op
    }
}
