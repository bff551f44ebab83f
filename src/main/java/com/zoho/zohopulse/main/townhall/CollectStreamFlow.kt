/*
 * Feeds the view model's stream flow into a UiStateCollector built from the activity and view
 * model.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel

internal suspend fun collectStreamFlow(
    viewModel: QuestionStreamViewModel,
    activity: TownhallQuestionActivity
) {
    viewModel.streamFlow.collect(UiStateCollector(activity, viewModel))
}
