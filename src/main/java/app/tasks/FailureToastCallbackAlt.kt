/*
 * Gives the same handling as FailureToastCallback, written with early returns. An unsuccessful
 * call, an empty body or a missing updateTask ends onResponse before anything happens, and network
 * failures are ignored.
 */
package app.tasks

import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.SnackbarHelper
import api.response.UpdateTaskParser
import android.view.View
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a failed task response to the error handler and shows its reason in a snackbar.
 */
class FailureToastCallbackAlt(private val view: View) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {}

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (!response.isSuccessful || response.body() == null) return
        val body = response.body() as UpdateTaskParser?
        val update = body!!.updateTask ?: return
        if (update.resultStatus == "failure") {
            val authHandler = AuthErrorHandler(AppController.getInstance())
            val json = JsonUtils.toJsonObject((response.body() as UpdateTaskParser?)?.updateTask)
            authHandler.handleErrorResponse(json)
            // The Elvis operator falls back to the localized default error text only when the
            // reason is null, not when it is an empty string.
            val errorMsg = update.reason ?: AppUtils().localizeModuleNames(view.context, ResourceIds.defaultErrorMessage)
            SnackbarHelper.showSnackbar(errorMsg.toString(), view.parent as View)
        }
    }
}
