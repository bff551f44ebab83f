/*
 * Suspends while collecting reactionTypeFlow and drops null values before ReactionTypeHandler,
 * which accepts only non-null strings.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.filterNotNull

suspend fun observeReactionType(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.reactionTypeFlow.filterNotNull().collect(ReactionTypeHandler(viewModel,activity))
}
