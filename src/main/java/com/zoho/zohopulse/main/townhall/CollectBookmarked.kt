/*
 * Feeds bookmark flag emissions into a BookmarkCollector, suspending until collection ends or is
 * cancelled.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun collectBookmarked(
    viewModel: QuestionStreamViewModel,
    activity: TownhallQuestionActivity
) {
    viewModel.getBookmarkedFlow().collect(BookmarkCollector(viewModel, activity))
}
