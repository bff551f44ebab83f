/*
 * Converts the bestCommentReactionType LiveData to a flow, drops nulls, and feeds
 * BestCommentReactionHandler; the call suspends while collecting.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.filterNotNull

suspend fun observeBestCommentReaction(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.bestCommentReactionType.asFlow().filterNotNull().collect(BestCommentReactionHandler(activity, viewModel))
}
