/*
 * Sends a like with a reaction, or an unlike, for a comment. On a success result it copies the
 * server's reaction state onto the given model and hands the model to replaceComment. The request
 * is enqueued after a 7 ms delay, so the function returns before the response arrives. Transport
 * failures show a generic error, while HTTP errors and non-success results change nothing.
 */
package app.comments3

import api.response.LikeCommentParser
import app.res.ResourceIds
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.time.Duration.Companion.milliseconds

/**
 * Like or unlike a comment as a suspend operation.
 *
 * After a short delay, enqueues a Retrofit call for the like/unlike API. On success,
 * refreshes the local [CommentsModel] and delegates list replacement to
 * [CommentListViewModel.replaceComment].
 */
internal suspend fun likeCommentCoroutine(
    reactionId: Int?,
    viewModel: CommentListViewModel,
    model: CommentsModel,
    position: Int,
    replyPosition: Int?,
    flag: Boolean,
    onUpdated: ((Boolean, Int, Int) -> Unit)?,
) {
    delay(7.milliseconds)
    // A null or -1 reaction id means unlike; any other id is sent as the reaction. For example, 7
    // sends a like with reaction 7, while -1 sends an unlike.
    val call: Call<LikeCommentParser> = if (reactionId == null || reactionId == -1) {
        viewModel.apiInterface.unlikeComment(
            AppController.getInstance().getCurrentScopeId(),
            model.id!!,
        )
    } else {
        viewModel.apiInterface.likeComment(
            AppController.getInstance().getCurrentScopeId(),
            model.id!!,
            reactionId,
        )
    }
    call.enqueue(object : Callback<LikeCommentParser> {
        override fun onFailure(call: Call<LikeCommentParser>, t: Throwable) {
            viewModel.commentActions?.showError(ResourceIds.genericError)
        }

        override fun onResponse(
            call: Call<LikeCommentParser>,
            response: Response<LikeCommentParser>,
        ) {
            if (response.isSuccessful) {
                val parser = response.body()?.likeComment
                if (parser?.result != null && parser.result.equals("success", ignoreCase = true)) {
                    // The model passed in is changed in place, so the caller's instance already
                    // holds the new state when replaceComment runs. isCurrentUserLiked follows the
                    // request that was sent, not the response.
                    model.isCurrentUserLiked = (reactionId != null && reactionId != -1)
                    // 7 and 8 are the upvote and downvote reaction ids
                    model.likeType = when (reactionId) {
                        7 -> "UPVOTE"
                        8 -> "DOWNVOTE"
                        else -> null
                    }
                    // Counts, likes and reactions are taken from the response rather than adjusted
                    // locally.
                    model.reactionType = parser.reactionType
                    model.likeCount    = parser.likeCount
                    model.likes        = parser.likes
                    model.reactions    = parser.reactions
                    model.upvoteCount  = parser.upvoteCount
                    model.downvoteCount = parser.downvoteCount
                    viewModel.replaceComment(model, position, replyPosition, flag, onUpdated)
                }
            }
        }
    })
}
