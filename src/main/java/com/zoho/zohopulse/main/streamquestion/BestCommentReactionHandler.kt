/*
 * Collects best-comment reaction strings, copies each into the stream's bestComment, and passes it
 * to the binding's setSubtitle.
 */
package com.zoho.zohopulse.main.streamquestion

import app.util.LogUtils
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class BestCommentReactionHandler(
    private val activity: StreamQuestionActivity, private val viewModel: QuestionStreamViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        LogUtils.logLong(activity.logTag, "reactionType=$value---")
        // If the LiveData has no value or bestComment is null, both writes are skipped, but
        // setSubtitle still runs.
        viewModel.getStreamLiveData().value?.bestComment?.likeType = value
        viewModel.getStreamLiveData().value?.bestComment?.reactionType =
            value
        activity.streamQuestionDetailLayoutBinding.setSubtitle(value)
    }
}
