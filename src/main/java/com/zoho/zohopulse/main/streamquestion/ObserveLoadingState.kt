/*
 * Suspends while collecting loadState and routes each state to LoadingStateHandler for this
 * activity.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

suspend fun observeLoadingState(viewModel: QuestionStreamViewModel, activity: StreamQuestionActivity) {
    viewModel.loadState.collect(LoadingStateHandler(activity))
}
