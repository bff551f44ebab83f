/*
 * Calls the view model's loadStreamDetails and suspends until that call returns.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadWaitJob(
    viewModel: QuestionStreamViewModel
) {
    viewModel.loadStreamDetails()
}
