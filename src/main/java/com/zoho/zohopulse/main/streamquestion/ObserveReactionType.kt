package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

/**
 * Suspends until the reaction-type flow completes, so launch it separately.
 */
suspend fun observeReactionType(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.getReactionTypeFlow().collect(ReactionTypeHandler(viewModel,activity))
}
