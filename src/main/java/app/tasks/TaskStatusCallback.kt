/*
 * Handles the reply to a task status update. It passes failure results to AuthErrorHandler with
 * the application context, then stores the returned descriptions in predecessorData.
 */
package app.tasks

import api.response.UpdateTaskParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskStatusCallback(val viewModel: SingleTaskViewModel) : Callback<UpdateTaskParser> {
    override fun onFailure(call: Call<UpdateTaskParser>, t: Throwable) {
    }

    override fun onResponse(call: Call<UpdateTaskParser>, response: Response<UpdateTaskParser>) {
        if(response.isSuccessful && response.body() != null){
            val statusModel : UpdateTaskParser = response.body() as UpdateTaskParser
            if(statusModel.updateTask != null){
                if(statusModel.updateTask?.resultStatus.equals("failure"))
                    AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.updateTask))

                // This runs even after a failure result, so predecessorData takes whatever
                // descriptions the reply holds, which may be null.
                viewModel.predecessorData.value = statusModel.updateTask!!.descriptions
            }
        }
    }

}
