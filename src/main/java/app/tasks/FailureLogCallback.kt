/*
 * Reads a delete-reminder reply and, only when its result is "failure", converts that reply object
 * to JSON and gives it to AuthErrorHandler. Network failures, other results and a null body are
 * dropped without any message to the user.
 */
package app.tasks

import app.network3.AuthErrorHandler
import app.util.JsonUtils
import api.response.DeleteTaskReminderParser
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a failure response to the error handler.
 */
class FailureLogCallback : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {}
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val parser = response.body() as DeleteTaskReminderParser?
        val result = parser?.deleteTaskReminder?.result
        if (result == "failure") {
            val authHandler = AuthErrorHandler(AppController.getInstance())
            val jsonObj = JsonUtils.toJsonObject(parser?.deleteTaskReminder)
            authHandler.handleErrorResponse(jsonObj)
        }
    }
}
