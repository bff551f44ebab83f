/*
 * Suspending wrapper that delegates directly to the view model's loadStreamDetails.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun refreshQuestionDetail(viewModel: QuestionStreamViewModel) {
    viewModel.loadStreamDetails()
}
