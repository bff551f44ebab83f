/*
 * Flow collector that, on each emitted signal, copies two AppController flags into the view
 * model's repliesEnabled and newestFirst values, then asks the fragment to reload badge counts.
 */
package app.comments2

import app.comments3.CommentListViewModel
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateSink(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.repliesEnabled.value = AppController.showBadges
        viewModel.newestFirst.value = AppController.showBanner
        fragment.reloadBadgeCounts()
    }
}
