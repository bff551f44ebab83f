/*
 * Feeds reaction type emissions into a ReactionTypeCollector, suspending until collection ends or
 * is cancelled.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun collectReactionType(
    viewModel: QuestionStreamViewModel,
    activity: TownhallQuestionActivity
) {
    viewModel.reactionTypeFlow.collect(ReactionTypeCollector(viewModel, activity))
}
