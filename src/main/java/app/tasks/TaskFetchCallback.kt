/*
 * Retrofit callback for an update-task call tied to an EditText: if the body's updateTask status
 * is failure, it is converted to JSON and passed to AuthErrorHandler, using the field's context.
 */
package app.tasks

import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import android.widget.EditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskFetchCallback(private val text: EditText) : Callback<UpdateTaskParser> {
    /**
     * Network failures are ignored.
     */
    override fun onFailure(call: Call<UpdateTaskParser>, t: Throwable) {
    }

    override fun onResponse(call: Call<UpdateTaskParser>, response: Response<UpdateTaskParser>) {
        val content = response.body()
        // A missing body or updateTask gives null, so nothing happens.
        var result = content?.updateTask?.resultStatus
        if (result == "failure") {
            val authErrorHandler = AuthErrorHandler(text.context)
            authErrorHandler.handleErrorResponse(JsonUtils.toJsonObject(content?.updateTask))
        }
    }

}
