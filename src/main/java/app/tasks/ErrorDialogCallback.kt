/*
 * Sends a task reminder reply whose result is exactly "failure" to AuthErrorHandler; it shows no
 * message and changes no state.
 */
package app.tasks

import api.response.SetTaskReminderParser
import app.util.JsonUtils
import com.zoho.zohopulse.volley.AppController
import app.network3.AuthErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a failed task reminder response to the auth error handler.
 */
class ErrorDialogCallback : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val parser = response.body() as SetTaskReminderParser?
        if (parser?.setTaskReminder?.result.equals("failure")) {
            // Built on the application instance, since this callback holds no view or activity.
            val errorHandler = AuthErrorHandler(AppController.getInstance())
            errorHandler.handleErrorResponse(
                JsonUtils.toJsonObject(
                    parser?.setTaskReminder
                )
            )
        }
    }
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // No-op
    }
}
