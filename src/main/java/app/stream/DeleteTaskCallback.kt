/*
 * Handles the delete-task response. A successful call whose deleteTask.result matches "success",
 * ignoring case, turns the stream state into an Error carrying the stream-deleted resource and
 * emits a Deleted event. Other responses do nothing, and failures are only logged.
 */
package app.stream

import androidx.lifecycle.lifecycleScope
import app.dashboard2.AnalyticsTracker
import app.res.ResourceIds
import com.zoho.zohopulse.volley.DeleteTaskParser
import kotlinx.coroutines.launch
import app.stream.StreamResult as StreamApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteTaskCallback(
    private val controller: StreamDetailController
) : Callback<DeleteTaskParser> {

    /** Tracks delete-task failures. */
    override fun onFailure(call: Call<DeleteTaskParser?>, t: Throwable) {
        AnalyticsTracker.logNonFatal(t, null)
    }

    /** Marks the stream as deleted when the task succeeds. */
    override fun onResponse(call: Call<DeleteTaskParser?>, response: Response<DeleteTaskParser?>) {
        if (response.isSuccessful && response.body()?.deleteTask != null) {
            if(response.body()?.deleteTask?.result?.equals("success", true) == true) {
                // Both writes run in one coroutine on the scope's default dispatcher, so the state
                // is set before the Deleted event is emitted.
                controller.lifecycleScope.launch {
                    controller._streamState.value = StreamApiResult.Error(null, ResourceIds.streamDeleted)
                    controller._streamDeleted.value = StreamEvent.Deleted
                }
            }
        }
    }
}
