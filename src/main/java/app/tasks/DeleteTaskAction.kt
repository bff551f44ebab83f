/*
 * Handles the confirm button of a delete-task dialog. It shows a progress dialog, builds the
 * delete URL from the current user id and the view model's task id, and sends the request tagged
 * "deleteTask". The DeleteTaskCallback it passes along is then responsible for closing that
 * dialog. The cancel button does nothing.
 */
package app.tasks

import app.network3.ApiClient
import app.network3.ApiUrls
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.UiHelper
import app.callbacks.DialogCallback
import android.os.Bundle
import android.view.View
import com.zoho.zohopulse.volley.AppController

class DeleteTaskAction(
    private val view: View,
    private val viewModel: SingleTaskViewModel
) : DialogCallback {

    override fun onPositiveClick() {
        try {
            val progressDialog = UiHelper.createProgressDialog(
                view.context,
                null,
                true,
                null,
                AppUtils().localizeModuleNames(view.context, ResourceIds.deletingTaskMessage)
            )

            val params = Bundle().apply {
                putString("scopeID", AppController.getInstance().currentUserId)
                // If the view model holds no stream data, the !! throws before any request is
                // sent, and the catch below only logs it. A null task puts a null taskId into the
                // bundle.
                val taskId = viewModel.streamData.value!!.task?.taskId
                putString("taskId", taskId)
            }

            val url = ApiUrls.instance.deleteTaskUrl(params)
            if (NetworkUtils.isNetworkAvailable(view.context)) {
                ApiClient().requestWithTag(view.context, "deleteTask", url,
                    DeleteTaskCallback(progressDialog, view))
            } else {
                // Without a network, the dialog is dismissed here and only the snackbar shows.
                progressDialog?.dismiss()
                SnackbarHelper.showSnackbar(
                    AppUtils().localizeModuleNames(view.context, ResourceIds.noNetworkMessage),
                    view.parent as View
                )
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onNegativeClick() {}
}
