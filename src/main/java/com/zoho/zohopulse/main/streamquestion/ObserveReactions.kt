/*
 * Suspends while collecting the reactions flow and routes each list to ReactionsHandler.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

suspend fun observeReactions(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.getReactionsFlow().collect(ReactionsHandler(viewModel,activity))
}
