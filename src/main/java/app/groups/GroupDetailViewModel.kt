package app.groups

import android.content.Context
import android.view.View
import api.response.AuthResult
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.TextUtils2
import com.google.gson.Gson
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.PartitionStreamsModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupDetailViewModel {

    class JoinGroupCallback(private val view: View, private val viewModel: GroupDetailViewModel)  : Callback<AuthResult> {
        override fun onFailure(call: Call<AuthResult>, t: Throwable) {
            // Messages only show when the view sits in a GroupDetailTabActivity; in any other
            // context a failure is silent.
            if (view.context is GroupDetailTabActivity) {
                (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.genericErrorMessage))
            }
        }

        override fun onResponse(call: Call<AuthResult>, response: Response<AuthResult>) {
            if (response.isSuccessful && response.body() != null) {
                // A null joinGroup in the body is ignored.
                response.body()!!.joinGroup?.let {

                    // A result other than "success" or "failure" shows no message and leaves the
                    // view visible.
                    if (it.result.equals("success")) {
                        // Joining changes what the group shows, so the join view is hidden and
                        // streams, members, privileges and tabs are fetched again.
                        view.visibility = View.GONE
                        viewModel.fetchStreams(view.context)
                        viewModel.fetchMembers(view.context)
                        viewModel.fetchPrivilege(view.context)
                        viewModel.fetchGroupTabs(view.context)
                        if(view.context is GroupDetailTabActivity)
                        {
                            (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.joinSuccessMessage))
                        }

                        // Mark the cached partition as joined and store the updated copy
                        val partitionDetData: PartitionStreamsModel? = viewModel.getPartitionDetailData().value
                        val groupDetData: PartitionMainModel? = partitionDetData?.partition
                        groupDetData?.let { partition ->

                            partition.setJoined(true)
                            // This runs after setJoined, so the stored JSON already has the joined
                            // flag.
                            AppUtils.updatePartition(JSONObject(Gson().toJson(partition)))

                        }
                    } else if(it.result.equals("failure")) {
                        // The shared error handler sees the failure before any message is shown.
                        AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.joinGroup))
                        // A blank reason falls back to the generic error message.
                        if (!TextUtils2.isBlank(it.reason)) {
                            if(view.context is GroupDetailTabActivity)
                            {
                                (view.context as GroupDetailTabActivity).showMessage(it.reason!!)
                            }
                        } else {
                            if(view.context is GroupDetailTabActivity)
                            {
                                (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.genericErrorMessage))
                            }
                        }
                    }
                }
            }
        }

    }
}
