/*
 * Finds where the selected comment sits in the top-level comment list and hands those positions,
 * with the list's layout manager, to a ScrollPositionJob run on the main thread.
 */
package app.comments2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.comments3.findCommentPositions
import app.util.isNotBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScrollToCommentCoroutine(private val fragment: CommentsFragment) {
    suspend fun invokeWith() {
        // The callback is cancelled even when no comment is selected.
        fragment.callback?.onCancel()
        if (fragment.selectedCommentId.isNotBlank()) {
            val currentList = fragment.viewModel.topLevelComments.value
            // Falls back to (-1, -1) when there is no list or the comment is not found in it
            val (firstVisibleItem, loadMoreItem) = (currentList?.let { findCommentPositions(it, fragment.selectedCommentId!!) } ?: Pair(-1, -1))
            val layoutManager: RecyclerView.LayoutManager? = fragment.binding.recyclerView.layoutManager
            // Positions and layout manager are captured before launch, and the job runs in the
            // fragment's lifecycleScope, so it is cancelled with that lifecycle.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ScrollPositionJob(layoutManager, firstVisibleItem, loadMoreItem, fragment).invokeSuspendNow()
            }
        }
    }
}
