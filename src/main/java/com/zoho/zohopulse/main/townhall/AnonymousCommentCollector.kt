/*
 * Suspends while collecting the view model's anonymous-flag flow, handing every emitted value to
 * an AnonymousCommentCallback bound to the same view model.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

class AnonymousCommentCollector(private val viewModel: QuestionStreamViewModel) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.getAnonymousFlagFlow().collect(AnonymousCommentCallback(viewModel))
    }
}
