/*
 * Mirrors MarkReadCallback for marking a must-read post unread. On a "success" result it sets the
 * unread flag and stores the returned mustRead on the loaded stream, but notifies no callback.
 * Failures are ignored.
 */
package app.stream

import api.response.MarkAsMustReadParser
import kotlinx.coroutines.flow.update
import app.stream.StreamResult as StreamApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MarkUnreadCallback(
    private val controller: StreamDetailController
) : Callback<MarkAsMustReadParser> {

    /** Ignores mark-unread failures. */
    override fun onFailure(call: Call<MarkAsMustReadParser?>, t: Throwable) {}

    /** Updates state after mark-unread success. */
    override fun onResponse(call: Call<MarkAsMustReadParser?>, response: Response<MarkAsMustReadParser?>) {
        if (response.isSuccessful && response.body() != null) {
            if(response.body()?.markAsMustRead?.result?.equals("success", true) == true) {
                controller._isUnreadMustRead.update { true }
                // Only the current Success model is changed, in place; streamState itself is not
                // reassigned, and a null mustRead in the response is stored as null.
                if (controller.streamState.value is StreamApiResult.Success) {
                    (controller.streamState.value as StreamApiResult.Success).data.mustRead = response.body()?.markAsMustRead?.mustRead
                }
            }
        }
    }
}
