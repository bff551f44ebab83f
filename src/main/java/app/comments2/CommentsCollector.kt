/*
 * Forwards each CommentsModel emitted by a collected flow to the fragment's updateComment, one
 * call per value, in emission order.
 */
package app.comments2

import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.flow.FlowCollector

class CommentsCollector(private val fragment: CommentsFragment) : FlowCollector<CommentsModel> {
    override suspend fun emit(value: CommentsModel) {
        fragment.updateComment(value)
    }
}
