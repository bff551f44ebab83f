/*
 * Handles the response to loading a single stream for the detail screen. On success with both a
 * parser and a stream model, it fills the model's link from its campaign details, stops the
 * pull-to-refresh indicator and pushes each model field into its own controller state. A body
 * without them yields an Error state carrying the parser's reason. A network failure stops the
 * indicator, shows an error built from the current connectActionState and logs a non-fatal.
 */
package app.stream

import androidx.lifecycle.lifecycleScope
import api.response.SingleStreamParser
import app.dashboard2.AnalyticsTracker
import com.zoho.zohopulse.main.model.CampaignDetailsMapperKt
import app.stream.StreamResult as StreamApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each state write is launched as its own coroutine on Dispatchers.Default, so no order among the
 * writes is guaranteed. The refresh indicator is stopped on Dispatchers.Main.
 */
internal class ConnectResponseCallback(
    private val controller: StreamDetailController
) : Callback<SingleStreamParser> {

    /** Resets the refresh and error state and logs the failure. */
    override fun onFailure(call: Call<SingleStreamParser?>, t: Throwable) {
        // On failure, the indicator is reset on the main thread while the error is shown from a
        // background coroutine.
        controller.lifecycleScope.launch(Dispatchers.Main) { controller.swipeRefreshLayout?.isRefreshing = false }
        controller.lifecycleScope.launch(Dispatchers.Default) { controller.showError(controller.mActivity, controller.connectActionState.value) }
        // Logged with no extra data.
        AnalyticsTracker.logNonFatal(t, null)
    }

    /** Processes the single stream parser response. */
    override fun onResponse(call: Call<SingleStreamParser?>, response: Response<SingleStreamParser?>) {
        // A non-successful HTTP status skips both branches, so no state changes and the refresh
        // indicator is left running.
        if (response.isSuccessful) {
            val parser = response.body()?.singleStream
            val model = parser?.stream
            // Both the parser and its stream are needed. If either is null, the else branch
            // reports parser?.reason, which is null when the body itself was missing.
            if (parser != null && model != null) {
                // link is overwritten on every load and is set to null when the stream has no
                // campaign details.
                model.link = model.campaignDetails?.let { CampaignDetailsMapperKt.toPayload(it) }
                controller.lifecycleScope.launch(Dispatchers.Main) { controller.swipeRefreshLayout?.isRefreshing = false }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._streamState.value = StreamApiResult.Success(model) }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._bookmarked.value = model.isBookmarked }
                // Missing comment counts become 0 rather than null.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._privateCommentCount.value = model.privateCommentCount ?: 0 }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._commentCount.value = model.commentCount ?: 0 }
                // mustRead and reactions are read through parser.stream; the two flags below
                // default to false when absent.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._mustRead.value = parser.stream?.mustRead }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._canShowMustReadUi.value = parser.stream?.canShowMustReadSuccess ?: false }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._isUnreadMustRead.value = parser.stream?.isMustRead ?: false }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._reactionUserList.value = parser.stream?.reactions }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._likeCount.value = model.likeCount }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._upvoteCount.value = model.upvoteCount }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._strFormattedTime.value = model.formatedTime }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._reactionType.value = model.reactionType }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._isAccessedByCurrentUser.value = model.isAccessedByUser }
                // Inverts isPollDisabled: true gives false, false gives true, and null stays null.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._isPollEnabled.value = model.isPollDisabled?.not() }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._canAnonymousComment.value = model.isAnonymousEnabled }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._bestCommentState.value = model.bestComment }
                // Receives the best comment's like count, or 0 when there is no best comment.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._isBestCommentLiked.value = model.bestComment?.likeCount ?: 0 }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._bestCommentReactionType.value = model.bestComment?.reactionType }
                // Written as 1 on every successful load.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._refreshComments.value = 1 }
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._bestCommentReactions.value = model.bestComment?.reactions }
                // Loading ends only on this branch; the else branch and onFailure leave _isLoading
                // unchanged.
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._isLoading.value = false }
            }
            else {
                controller.lifecycleScope.launch(Dispatchers.Default) { controller._streamState.value = StreamApiResult.Error(parser?.reason) }
                controller.lifecycleScope.launch(Dispatchers.Main) { controller.swipeRefreshLayout?.isRefreshing = false }
            }
        }
    }
}
