/*
 * Handles an update-task reply. When the HTTP call succeeded with a body whose updateTask result
 * is "failure", it passes that object as JSON to AuthErrorHandler and then shows a snackbar on the
 * view's parent. Network failures, other results and a missing updateTask are ignored.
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

class FailureToastCallback internal constructor(private val mView: View) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful && response.body() != null) {
            val updateTaskModel = (response.body() as UpdateTaskParser?)!!.updateTask
            if (updateTaskModel != null) {
                if (updateTaskModel.resultStatus == "failure") {
                    val mAuthHandler = AuthErrorHandler(AppController.getInstance())
                    val jsonObject = JsonUtils.toJsonObject((response.body() as UpdateTaskParser?)?.updateTask)
                    mAuthHandler.handleErrorResponse(jsonObject)
                    // Shows the server's reason when present and otherwise the localized default
                    // error text, so a failure result always produces a message.
                    val errorMsg = if (updateTaskModel.reason == null){
                        AppUtils().localizeModuleNames(mView.context, ResourceIds.defaultErrorMessage)
                    } else {
                        updateTaskModel.reason
                    }
                    SnackbarHelper.showSnackbar(errorMsg.toString(), mView.parent as View)
                }
            }
        }
    }
    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }
}
