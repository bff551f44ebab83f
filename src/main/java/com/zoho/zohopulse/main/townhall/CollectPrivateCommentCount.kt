/*
 * Feeds private comment counts into a PrivateCommentCountCollector, which stores each count on the
 * stream model and passes it to the layout.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun collectPrivateCommentCount(
    viewModel: QuestionStreamViewModel,
    activity: TownhallQuestionActivity
) {
    viewModel.privateCommentCountFlow.collect(
        PrivateCommentCountCollector(
            viewModel,
            activity
        )
    )
}
