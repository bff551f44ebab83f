/*
 * Turns the reply about the current user's privileges in a partition into a
 * PartitionPrivilegeOfUserModel on the view model's privilege data. Transport errors and non-2xx
 * replies are logged under "partitionPrivilegeOfUser" and published as a model with result
 * "failure" and the error text as reason. A successful body is published even when the server
 * reports failure, after that failure reaches the auth error handler. A reply with no body or no
 * partitionPrivilegeOfUser leaves the previous privilege value in place.
 */
package app.groups

import android.content.Context
import api.response.PartitionPrivilegeOfUserParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartitionPrivilegeCallback(
    private val context: Context,
    private val viewModel: GroupDetailViewModel
) : Callback<PartitionPrivilegeOfUserParser> {

    override fun onFailure(call: Call<PartitionPrivilegeOfUserParser>, t: Throwable) {

        viewModel.logApiError("partitionPrivilegeOfUser", t.message ?: t.cause?.message ?: "onfailure")

        val failureError = PartitionPrivilegeOfUserModel().apply {
            result = "failure"
            // reason takes t.message only, so it can be null while the log above still recorded a
            // fallback text.
            reason = t.message
        }

        viewModel.getPrivilegeData().setValue(failureError)

    }

    override fun onResponse(call: Call<PartitionPrivilegeOfUserParser>, response: Response<PartitionPrivilegeOfUserParser>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val result = response.body() as PartitionPrivilegeOfUserParser

                if (result.partitionPrivilegeOfUser != null) {
                    val error = result.partitionPrivilegeOfUser!!.result
                    // The server's own failure result is forwarded to auth handling and also
                    // published at 396, so observers must check result before trusting the
                    // privileges.
                    if (error != null && error == "failure") {
                        AuthErrorHandler(context).handleErrorResponse(
                            JsonUtils.toJsonObject(result.partitionPrivilegeOfUser)
                        )
                    }
                    viewModel.getPrivilegeData().setValue(result.partitionPrivilegeOfUser!!)
                }
            }
        } else {

            viewModel.logApiError("partitionPrivilegeOfUser", response.message())

            val failureError = PartitionPrivilegeOfUserModel().apply {
                result = "failure"
                reason = response.message()
            }

            viewModel.getPrivilegeData().setValue(failureError)

        }
    }

}
