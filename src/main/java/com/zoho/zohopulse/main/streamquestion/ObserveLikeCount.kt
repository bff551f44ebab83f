/*
 * Suspends while collecting the like-count flow and routes each value to LikeCountHandler.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

suspend fun observeLikeCount(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.getLikeCountFlow().collect(LikeCountHandler(viewModel,activity))
}
