/*
 * Reacts to a task update reply only when updateTask reports resultStatus failure, passing that
 * object to the auth error handler. Successful replies, null bodies and network failures are
 * ignored.
 */
package com.zoho.zohopulse.main.tasks

import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FailureCallback : Callback<UpdateTaskParser> {
    override fun onResponse(call: Call<UpdateTaskParser>, response: Response<UpdateTaskParser>) {
        if (response.body()?.updateTask?.resultStatus == "failure") {
            AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.updateTask))
        }
    }

    override fun onFailure(call: Call<UpdateTaskParser>, t: Throwable) {}
}
