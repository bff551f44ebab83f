/*
 * Turns the partition streams reply into a PartitionStreamsModel on the view model's partition
 * detail data, which CancelJoinCallback later reads to change the partition's request flags.
 * Transport errors and non-2xx replies are logged under "partitionStreams" and published as a
 * failure model. That model has no partition, so a later cancel finds none. A successful body is
 * published even when the server reports failure, after auth handling.
 */
package app.groups

import android.content.Context
import api.response.PartitionStreamsParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.PartitionStreamsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartitionStreamsCallback(
    private val context: Context,
    private val viewModel: GroupDetailViewModel
) : Callback<PartitionStreamsParser> {

    override fun onFailure(call: Call<PartitionStreamsParser>, t: Throwable) {

        viewModel.logApiError("partitionStreams", t.message ?: t.cause?.message ?: "onfailure")

        val failureError = PartitionStreamsModel().apply {
            result = "failure"
            reason = t.message
        }

        viewModel.getPartitionDetailData().setValue(failureError)
    }

    override fun onResponse(call: Call<PartitionStreamsParser>, response: Response<PartitionStreamsParser>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val result = response.body() as PartitionStreamsParser

                if (result.partitionStreams != null) {
                    val error = result.partitionStreams!!.result
                    // Only an exact "failure" result reaches the auth error handler; other values
                    // skip it.
                    if (error != null && error == "failure") {
                        AuthErrorHandler(context).handleErrorResponse(
                            JsonUtils.toJsonObject(result.partitionStreams)
                        )
                    }

                    // Copies the reply's top-level anonymousPref onto the nested partition, so
                    // code reading only the partition sees it. When the partition is null, nothing
                    // is copied.
                    result.partitionStreams?.partition?.anonymousPref = result.partitionStreams?.anonymousPref

                    viewModel.getPartitionDetailData().setValue(result.partitionStreams!!)
                }
            }
        } else {

            viewModel.logApiError("partitionStreams", response.message())

            val failureError = PartitionStreamsModel().apply {
                result = "failure"
                reason = response.message()
            }

            // This failure model replaces any partition that was loaded earlier, so observers lose
            // the previous details.
            viewModel.getPartitionDetailData().setValue(failureError)

        }
    }

}
