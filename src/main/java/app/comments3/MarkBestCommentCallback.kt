package app.comments3

import api.response.BestCommentParser
import app.res.ResourceIds
import com.zoho.zohopulse.main.model.CommentsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for marking or unmarking a comment as the best comment.
 *
 * On success the comment's best-comment flag is toggled through
 * [CommentListViewModel.updateBestCommentState] and the comment actions are notified;
 * otherwise an error is shown.
 */
internal class MarkBestCommentCallback(
    private val viewModel: CommentListViewModel,
    private val model: CommentsModel,
    private val position: Int,
    private val replyPosition: Int,
) : Callback<BestCommentParser> {

    /**
     * A transport failure shows an error.
     */
    override fun onFailure(call: Call<BestCommentParser>, t: Throwable) {
        viewModel.commentActions?.showError(ResourceIds.genericError)
    }

    override fun onResponse(call: Call<BestCommentParser>, response: Response<BestCommentParser>) {
        val parser = if (response.isSuccessful) response.body()?.updateBestComment else null
        if (parser?.result != null && parser.result.equals("success", ignoreCase = true)) {
            // canMakeAsBestComment is negated for the updated state; a null value stays null.
            viewModel.updateBestCommentState(
                true,
                model.copy(canMakeAsBestComment = model.canMakeAsBestComment?.not()),
                position,
                replyPosition,
            ) { isTopLevel, pos, rPos ->
                viewModel.commentActions?.onBestCommentChanged(isTopLevel, pos, rPos, -1)
            }
        } else {
            // Covers both unsuccessful responses and results other than "success".
            viewModel.commentActions?.showError(ResourceIds.genericError)
        }
    }
}
