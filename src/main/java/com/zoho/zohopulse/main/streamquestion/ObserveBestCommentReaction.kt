package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

/**
 * Takes the activity before the view model, unlike the other handlers. Suspends until the flow
 * completes.
 */
suspend fun observeBestCommentReaction(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.getBestCommentReactionFlow().collect(BestCommentReactionHandler(activity, viewModel))
}
