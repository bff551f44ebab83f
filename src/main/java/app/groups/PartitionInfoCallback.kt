/*
 * Turns the partition info reply into a PartitionAdminInfoModel on the view model's partition info
 * data. Transport errors and non-2xx replies are logged under "infoAboutPartition" and published
 * as a model with result "failure" and the error text as reason. A successful body is published
 * even when the server reports failure, after that failure has gone to the auth error handler. A
 * reply with no body or no infoAboutPartition publishes nothing.
 */
package app.groups

import android.content.Context
import api.response.InfoAboutPartitionParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.PartitionAdminInfoModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartitionInfoCallback(
    private val context: Context,
    private val viewModel: GroupDetailViewModel
) : Callback<InfoAboutPartitionParser> {

    override fun onFailure(call: Call<InfoAboutPartitionParser>, t: Throwable) {

        viewModel.logApiError("infoAboutPartition", t.message ?: t.cause?.message ?: "onfailure")

        val failureError = PartitionAdminInfoModel().apply {
            result = "failure"
            // Unlike the log text above, reason has no fallback, so it is null when the throwable
            // carries no message.
            reason = t.message
        }

        viewModel.getPartitionInfoData().setValue(failureError)
    }

    override fun onResponse(call: Call<InfoAboutPartitionParser>, response: Response<InfoAboutPartitionParser>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val result = response.body() as InfoAboutPartitionParser

                if (result.infoAboutPartition != null) {
                    val error = result.infoAboutPartition!!.result
                    // Only an exact "failure" result goes to the auth error handler; the model is
                    // published at 337 either way.
                    if (error != null && error == "failure") {
                        AuthErrorHandler(context).handleErrorResponse(
                            JsonUtils.toJsonObject(result.infoAboutPartition)
                        )
                    }
                    viewModel.getPartitionInfoData().setValue(result.infoAboutPartition!!)
                }
            }
        } else {

            viewModel.logApiError("infoAboutPartition", response.message())

            val failureError = PartitionAdminInfoModel().apply {
                result = "failure"
                reason = response.message()
            }

            viewModel.getPartitionInfoData().setValue(failureError)
        }
    }

}
