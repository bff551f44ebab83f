/*
 * Feeds every downvote count from the view model's flow to a DownvoteCountUpdater, suspending
 * while it collects.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

suspend fun TownhallQuestionActivity.collectDownvoteCount(viewModel: QuestionStreamViewModel) {
    viewModel.downvoteCountFlow.collect(
        DownvoteCountUpdater(viewModel, this)
    )
}
