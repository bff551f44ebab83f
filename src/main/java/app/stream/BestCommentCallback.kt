/*
 * Retrofit callback that clears bestComment on the controller's current stream data when a
 * successful response carries a BestCommentParser whose update result equals "success" in any
 * letter case.
 */
package app.stream

import api.response.BestCommentParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BestCommentCallback(private val controller: StreamDetailController) : Callback<Any> {
    /**
     * Failures are ignored, so the best comment stays as it was.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {}
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            if ((response.body() as BestCommentParser?)?.getUpdateBestComment() != null) {
                val responseModel = response.body() as BestCommentParser? ?: return
                // Nothing is cleared unless streamFlow currently holds a StreamResult.Success; any
                // other StreamResult is left untouched.
                if (responseModel.getUpdateBestComment()?.getResult()
                        ?.equals("success", ignoreCase = true) == true &&
                    controller.streamFlow.value is StreamResult.Success
                ) {
                    (controller.streamFlow.value as StreamResult.Success).data.bestComment = null
                }
            }
        }
    }
}
