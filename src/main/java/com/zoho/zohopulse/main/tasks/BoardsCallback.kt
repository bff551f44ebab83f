/*
 * Handles the Retrofit boards response for the single task screen. It passes myBoards to the
 * activity, sends a failure result to the auth error handler, and persists the myBoards JSON. It
 * then resumes the activity's task data loading after a 100 ms pause. A null body or a network
 * failure does nothing, so the continuation does not run then.
 */
package com.zoho.zohopulse.main.tasks

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.response.MyBoardsParser
import app.network3.AuthErrorHandler
import app.util.AppUtils
import app.util.JsonUtils
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoardsCallback (private val activity : ConnectSingleTaskActivity) : Callback<MyBoardsParser>{
    override fun onResponse(call: Call<MyBoardsParser>, response: Response<MyBoardsParser>) {
        if(response.body() != null)
        {
            val dataHubModule = response.body()
            // The !! holds because the body was checked above, and setAttachmentState runs even
            // when the result is failure.
            ConnectSingleTaskActivity.setAttachmentState(activity, dataHubModule!!.myBoards)
            if (response.body()?.myBoards?.result == "failure") {
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.myBoards))
            }
            // Re-serializes the parsed body so the myBoards object can be edited and stored as raw
            // JSON.
            val jsonResponse = JsonUtils.toJsonObject(response.body())
            if (jsonResponse != null) {
                if (jsonResponse.has("myBoards")) {
                    // Boards are saved on their own and left out of the stored myBoards object
                    if (jsonResponse.getJSONObject("myBoards").has("boards")) {
                        AppUtils.saveGroupsAsync(jsonResponse.getJSONObject("myBoards").getJSONArray(
                            "boards"))
                        jsonResponse.getJSONObject("myBoards").remove("boards")
                    }
                    AppUtils.saveObjectAsync(jsonResponse.getJSONObject("myBoards"))
                }
            }

            // lifecycleScope cancels the pending continuation if the activity is destroyed during
            // the delay.
            activity.lifecycleScope.launch {
                delay(100L)
                activity.runTaskDataContinuation()
            }
        }
    }

    override fun onFailure(call: Call<MyBoardsParser>, t: Throwable) {

    }
}
