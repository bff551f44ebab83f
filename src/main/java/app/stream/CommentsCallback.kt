/*
 * Applies the result of a like or unlike request on the best comment to the stream detail
 * controller's state. A response counts only when the HTTP call succeeded and likeComment.result
 * matches "success"; failures and any other result change nothing.
 */
package app.stream

import api.response.LikeCommentParser
import kotlinx.coroutines.flow.update
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CommentsCallback(
    private val controller: StreamDetailController,
    private val count: Int?,
) : Callback<LikeCommentParser> {

    /** Ignores like/unlike failures. */
    override fun onFailure(call: Call<LikeCommentParser?>, t: Throwable) {}

    /** Updates comment/reaction state after a like/unlike request. */
    override fun onResponse(call: Call<LikeCommentParser?>, response: Response<LikeCommentParser?>) {
        if (response.isSuccessful) {
            if(response.body()?.likeComment != null) {
                // Compared ignoring case, so "SUCCESS" also passes; a missing result makes the
                // comparison null, which fails the check.
                if (response.body()?.likeComment?.result?.equals("success", true) == true) {
                    val reaction = response.body()?.likeComment
                    // The copy starts from the current value, so when no best comment is held the
                    // state stays null. isCurrentUserLiked is true for any count of zero or more:
                    // 0 gives true, while -1 or null gives false.
                    controller._bestCommentState.update {
                        controller._bestCommentState.value?.copy(
                            likeCount = reaction?.likeCount,
                            reactionType = reaction?.reactionType,
                            reactions = reaction?.reactions,
                            isCurrentUserLiked = if (count != null) count >= 0 else false
                        )
                    }
                    controller._reactionListState.update { reaction?.likeCount }
                    controller._attachmentsState.update { reaction?.reactions }
                    controller._reactionTypeState.update { reaction?.reactionType }
                }
            }
        }
    }
}
