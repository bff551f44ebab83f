/*
 * Feeds every upvote count from the view model's flow to an UpvoteCountUpdater, suspending while
 * it collects.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

suspend fun TownhallQuestionActivity.collectUpvoteCount(viewModel: QuestionStreamViewModel) {
    viewModel.upvoteCountFlow.collect(
        UpvoteCountUpdater(viewModel, this)
    )
}
