/*
 * Handles the reply listing a task's followers and stores the followers and the default follower
 * ids in the view model. A failure result goes to AuthErrorHandler, yet the followers and defaults
 * in the same body are still read afterwards. The followers list is put in sectionData and then
 * passed to applyMemberFilter, and the default ids are put in boardData.
 */
package app.tasks

import android.content.Context
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.volley.GetTaskFollowersParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskFollowersCallback(val context: Context, val viewModel: SingleTaskViewModel) : Callback<Any> {
    /**
     * A network failure is ignored, so the view model keeps its previous values.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if(response.isSuccessful && response.body() != null){
            // The body is cast to GetTaskFollowersParser, so any other body type throws here.
            val model : GetTaskFollowersParser = response.body() as GetTaskFollowersParser
            if(model.getTaskFollowers?.result.equals("failure")){
                AuthErrorHandler(context).handleErrorResponse(JsonUtils.toJsonObject((response.body()as GetTaskFollowersParser?)?.getTaskFollowers))
            }

            if(model.getTaskFollowers != null && model.getTaskFollowers?.followers != null){

                viewModel.sectionData.value = model.getTaskFollowers?.followers!!
                viewModel.applyMemberFilter(viewModel.sectionData.value as ArrayList<UserDetailsMainModel>)
            }

            // Default followers come as a comma-separated list of ids
            if(model.getTaskFollowers?.defaultFollowers!= null && model.getTaskFollowers?.defaultFollowers!!.length > 0){
                val followersIds = java.util.ArrayList<String?>()
                // The value is split on commas, and each id is trimmed: "a, b" gives
                // ["a", "b"].
                if(model.getTaskFollowers?.defaultFollowers!!.length > 0){
                    if(model.getTaskFollowers?.defaultFollowers!!.split(",").isNotEmpty()) {
                        for (ids in model.getTaskFollowers?.defaultFollowers!!.split(",")) {
                            // Empty pieces are kept: "a,,b" gives ["a", "", "b"].
                            followersIds.add(ids.trim())
                        }
                    }
                }
                viewModel.boardData.value = followersIds
            }
        }
    }

}
