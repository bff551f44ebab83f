/*
 * Feeds every formatted time from the view model's flow to a FormattedTimeUpdater, suspending
 * while it collects.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

suspend fun TownhallQuestionActivity.collectFormattedTime(viewModel: QuestionStreamViewModel) {
    viewModel.formattedTimeFlow.collect(
        FormattedTimeUpdater(viewModel, this)
    )
}
