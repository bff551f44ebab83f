/*
 * Feeds the best-comment flow into a BestCommentCollector, suspending while collection runs.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun collectBestComment(
    viewModel: QuestionStreamViewModel
) {
    viewModel.getBestCommentFlow().collect(BestCommentCollector(viewModel))
}
