/*
 * Turns the group members reply into a GroupMembersModel on the view model's members data.
 * Transport errors and non-2xx replies are logged under "groupMembers" and published as a model
 * with result "failure" and the error text as reason, so observers see every error in one shape. A
 * successful reply with no body, or with no groupMembers, publishes nothing, and the previous
 * value stays.
 */
package app.groups

import android.content.Context
import api.response.GroupMembersParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.GroupMembersModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupMembersCallback(
    private val context: Context,
    private val viewModel: GroupDetailViewModel
) : Callback<GroupMembersParser> {

    override fun onFailure(call: Call<GroupMembersParser>, t: Throwable) {

        // The log text falls back to the cause's message and then to "onfailure", but the reason
        // set at 188 uses t.message alone and may be null.
        viewModel.logApiError("groupMembers", t.message ?: t.cause?.message ?: "onfailure")

        val failureError = GroupMembersModel().apply {
            result = "failure"
            reason = t.message
        }

        viewModel.getMembersData().setValue(failureError)
    }

    override fun onResponse(call: Call<GroupMembersParser>, response: Response<GroupMembersParser>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val result = response.body() as GroupMembersParser

                if (result.groupMembers != null) {
                    val error = result.groupMembers!!.result
                    // A server-reported failure goes through the auth error handler and is still
                    // published at 209. Observers must therefore check result themselves.
                    if (error != null && error == "failure") {
                        AuthErrorHandler(context)
                            .handleErrorResponse(
                                JsonUtils.toJsonObject(
                                    result.groupMembers
                                )
                            )
                    }
                    viewModel.getMembersData().setValue(result.groupMembers!!)
                }
            }
        } else {

            viewModel.logApiError("groupMembers", response.message())

            val failureError = GroupMembersModel().apply {
                result = "failure"
                reason = response.message()
            }

            viewModel.getMembersData().setValue(failureError)

        }
    }

}
