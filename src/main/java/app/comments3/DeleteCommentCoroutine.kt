/*
 * Deletes a comment on the server and reports the result through onUpdated. The model and the
 * affected list positions are passed only when the server answers with a success result. The call
 * is enqueued, so the function returns before any response, and every outcome arrives through
 * onUpdated.
 */
package app.comments3

import api.response.DeleteCommentParser
import app.res.ResourceIds
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Delete a comment as a suspend operation.
 *
 * On success, computes the affected comment positions and fires [onUpdated] with the model;
 * otherwise fires [onUpdated] without a model and with empty position lists.
 */
internal suspend fun deleteCommentCoroutine(
    model: CommentsModel,
    viewModel: CommentListViewModel,
    position: Int,
    replyPosition: Int,
    addedInReplyList: Boolean,
    onUpdated: ((String?, CommentsModel?, Int, java.util.ArrayList<Int>, java.util.ArrayList<Int>) -> Unit)?,
) {
    // Only an explicit false takes the unapproved-comment endpoint; a null or true isApproved uses
    // the regular delete, and both paths throw if the id is null.
    val call: Call<DeleteCommentParser> = if (model.isApproved == false) {
        viewModel.apiInterface.deleteUnapprovedComment(
            AppController.getInstance().currentScopeId,
            model.id!!,
        )
    } else {
        viewModel.apiInterface.deleteComment(
            AppController.getInstance().currentScopeId,
            model.id!!,
        )
    }
    call.enqueue(object : Callback<DeleteCommentParser> {
        // A transport failure fires onUpdated without a model and with empty position lists.
        override fun onFailure(call: Call<DeleteCommentParser>, t: Throwable) {
            onUpdated?.invoke(null, null, ResourceIds.genericError, java.util.ArrayList(), java.util.ArrayList())
        }

        override fun onResponse(
            call: Call<DeleteCommentParser>,
            response: Response<DeleteCommentParser>,
        ) {
            val parser = if (response.isSuccessful) response.body()?.deleteComment else null
            // Success needs an HTTP success, a body and a result equal to success ignoring case;
            // anything else reaches the else branch.
            if (parser?.result != null && parser.result.equals("success", ignoreCase = true)) {
                // Positions are computed before onUpdated fires, so the caller receives the
                // comment and pinned-comment indices together with the deleted model.
                viewModel.computeCommentPositions(
                    position, replyPosition, addedInReplyList
                ) { commentIndices, pinnedCommentIndices ->
                    val reason = response.body()?.deleteComment?.reason
                    onUpdated?.invoke(reason, model, ResourceIds.genericError, commentIndices, pinnedCommentIndices)
                }
            } else {
                // The reason is still read here, so a server refusal can pass its reason, while an
                // HTTP error or missing body gives null.
                val reason = response.body()?.deleteComment?.reason
                onUpdated?.invoke(reason, null, ResourceIds.genericError, java.util.ArrayList(), java.util.ArrayList())
            }
        }
    })
}
