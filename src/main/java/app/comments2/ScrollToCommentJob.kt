/*
 * Starts a smooth scroll of the main list, then reports the shared offset to the fragment's
 * callback. The callback fires as soon as the scroll begins, not when it ends, and it reads
 * offset.element at that moment, so the ref must already be filled.
 */
package app.comments2

import app.util.isNotBlank
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.volley.AppController
import kotlin.jvm.internal.Ref

internal class ScrollToCommentJob(
    private val fragment: CommentsFragment,
    private val position: Int,
    private val itemIndex: Int,
    private val model: CommentsModel,
    private val offset: Ref.FloatRef,
) {
    suspend fun invokeSuspendNow() {
        // A negative position makes itemIndex the target.
        fragment.binding.recyclerView.layoutManager?.smoothScrollToPosition(
            fragment.binding.recyclerView,
            null,
            if (position < 0) itemIndex else position
        )
        // A reply (one with a non-blank parentCommentId) goes to onScrollToComment only while
        // AppController.showBadges is set. Every other case is reported as drag progress.
        if (AppController.showBadges && isNotBlank(model.parentCommentId)) {
            fragment.callback?.onScrollToComment(offset.element, fragment.listType)
        } else {
            fragment.callback?.onDragProgress(offset.element, fragment.listType)
        }
    }
}
