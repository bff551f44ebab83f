/*
 * Applies the reply to a task due-date change. A "failure" result goes to AuthErrorHandler plus a
 * snackbar on view's parent. Any other result copies the new end date fields into the task held in
 * streamData and refreshes optionsData, the same value TaskDetailResponseCallback fills on load.
 */
package app.tasks

import android.view.View
import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.SnackbarHelper
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Applies a task due date update to the current stream, or reports a failed update.
 */
class TaskUpdateCallback(
    private val view: View,
    private val viewModel: SingleTaskViewModel
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Error HTTP statuses and empty bodies are ignored.
        if (response.isSuccessful && response.body() != null) {
            val updateTaskParser = response.body() as UpdateTaskParser?
            val updateTask = updateTaskParser!!.updateTask

            // A null updateTask compares as not failure, so the else branch writes null dates, 0
            // and "" into the task.
            if (updateTask?.resultStatus.equals("failure")) {
                val errorHandler = AuthErrorHandler(AppController.getInstance())
                errorHandler.handleErrorResponse(
                    JsonUtils.toJsonObject((response.body() as UpdateTaskParser?)!!.updateTask)
                )
                // Without a server reason, the localized errorMessage text is used.
                val errorMessage = if (updateTask?.reason != null) {
                    updateTask.reason
                } else {
                    AppUtils().localizeModuleNames(view.context, ResourceIds.errorMessage)
                }

                // Precondition: view must have a View parent, or this cast throws.
                SnackbarHelper.showSnackbar(errorMessage, view.parent as View)
            } else {
                (viewModel.streamData.value as ConnectSingleStreamModel).task!!.endDate = updateTask?.endDate
                (viewModel.streamData.value as ConnectSingleStreamModel).task!!.formattedDueDateTime =
                    updateTask?.formattedDueDateTime
                (viewModel.streamData.value as ConnectSingleStreamModel).task!!.formattedDueDate =
                    updateTask?.formattedDueDate
                (viewModel.streamData.value as ConnectSingleStreamModel).task!!.endDateLong =
                    updateTask?.endDateLong ?: 0
                // optionsData gets the new formatted due date-time, or "" when absent.
                viewModel.optionsData.setValue(updateTask?.formattedDueDateTime ?: "")
            }
        }

    }

    /**
     * Transport failures leave the task and screen unchanged.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // No-op (errors handled silently)
    }

}
