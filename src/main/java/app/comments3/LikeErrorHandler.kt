package app.comments3

import app.res.ResourceIds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler for [likeCommentCoroutine].
 *
 * Any uncaught exception from the like coroutine surfaces a generic UI error.
 */
internal class LikeErrorHandler(
    private val viewModel: CommentListViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Registered under the CoroutineExceptionHandler key so it can go into a launch context; the
     * exception itself is dropped after the generic error is shown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.commentActions?.showError(ResourceIds.genericError)
    }
}
