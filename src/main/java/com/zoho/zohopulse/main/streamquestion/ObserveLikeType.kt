/*
 * Suspends while collecting streamFlow and routes each emitted value to LikeTypeHandler.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

suspend fun observeLikeType(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.streamFlow.collect(LikeTypeHandler(viewModel, activity))
}
