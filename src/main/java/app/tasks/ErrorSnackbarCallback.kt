/*
 * Reports a task update whose result is "failure" by passing it to AuthErrorHandler and showing a
 * snackbar on contextView's parent. Any other result is ignored, so this callback never changes
 * task state.
 */
package app.tasks

import android.view.View
import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.SnackbarHelper
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorSnackbarCallback(private val contextView: View) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Error HTTP statuses and empty bodies are dropped without any message.
        if (response.isSuccessful && response.body() != null) {
            val body = response.body() as UpdateTaskParser?
            val updateTask: TaskSingleStreamModel? = body?.updateTask
            if (updateTask != null && updateTask.resultStatus.equals("failure")) {
                val errorHandler = AuthErrorHandler(AppController.getInstance())
                errorHandler.handleErrorResponse(
                    JsonUtils.toJsonObject(
                        (response.body() as UpdateTaskParser?)!!.updateTask
                    )
                )
                val msg: String = if ((updateTask as TaskSingleStreamModel?)!!.reason != null) {
                    updateTask.reason!!
                } else {
                    // Without a server reason, the snackbar falls back to the localized
                    // errorMessage resource.
                    AppUtils().localizeModuleNames(contextView.context, ResourceIds.errorMessage)
                }
                // Precondition: contextView must have a View parent, or this cast throws.
                SnackbarHelper.showSnackbar(msg, contextView.parent as View)
            }
        }
    }

    /**
     * Transport failures show nothing.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // No-op
    }
}
