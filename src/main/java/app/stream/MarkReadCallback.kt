/*
 * Applies a successful mark-as-read of a must-read post. It clears the unread flag, drops mustRead
 * from the loaded stream and notifies streamCallback with the must-read-marked resource.
 */
package app.stream

import api.response.MarkAsMustReadParser
import app.res.ResourceIds
import kotlinx.coroutines.flow.update
import app.stream.StreamResult as StreamApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MarkReadCallback(
    private val controller: StreamDetailController
) : Callback<MarkAsMustReadParser> {

    /** Ignores mark-read failures. */
    override fun onFailure(call: Call<MarkAsMustReadParser?>, t: Throwable) {}

    /** Updates state after mark-read success. */
    override fun onResponse(call: Call<MarkAsMustReadParser?>, response: Response<MarkAsMustReadParser?>) {
        if (response.isSuccessful && response.body() != null) {
            if(response.body()?.markAsMustRead?.result?.equals("success", true) == true) {
                controller._isUnreadMustRead.update { false }
                // The loaded model is changed in place without assigning streamState, so this step
                // publishes no new state value. It is skipped when the stream has not loaded.
                if (controller.streamState.value is StreamApiResult.Success) {
                    (controller.streamState.value as StreamApiResult.Success).data.mustRead = null
                }
                // Runs even when no stream is loaded; nothing happens if streamCallback is null.
                controller.streamCallback?.invoke(null, ResourceIds.mustReadMarked)
            }
        }

    }
}
