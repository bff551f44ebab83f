/*
 * Suspends while collecting formattedTimeFlow and routes every value to FormattedTimeHandler for
 * the given activity.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel

suspend fun observeFormattedTime(viewModel: QuestionStreamViewModel,activity: StreamQuestionActivity) {
    viewModel.formattedTimeFlow.collect(FormattedTimeHandler(viewModel,activity))
}
