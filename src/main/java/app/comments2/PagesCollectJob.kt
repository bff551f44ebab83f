/*
 * Collects page numbers from the view model's optional pageListener and stores each one in both
 * the view model and the fragment binding. Without a listener the job returns at once.
 */
package app.comments2

import app.comments3.CommentListViewModel

internal class PagesCollectJob(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment,
) {
    suspend fun invokeSuspendNow() {
        viewModel.pageListener?.collect { page: Int ->
            viewModel.currentPage = page
            fragment.binding.pageIndex = page
        }
    }
}
