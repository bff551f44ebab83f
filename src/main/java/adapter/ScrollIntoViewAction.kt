/*
 * Asks the comment listener to scroll the list when a view's on-screen top lies below 65% of the
 * screen height.
 */
package adapter

import app.comments2.CommentAction
import android.view.View
import app.util.AppUtils
import app.util.percentOf

class ScrollIntoViewAction(
    private val location: IntArray,
    private val view: View,
    private val adapter: CommentListAdapter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        scrollIntoView()
    }

    private fun scrollIntoView() {
        // location[1] is the screen y. On a 2000 px screen the limit is 1300, so y=1500 requests a
        // 200 px scroll, and y at or below 1300 does nothing.
        if (location[1] > AppUtils.getScreenHeight(view.context).percentOf(65).toInt()) {
            adapter.listener?.onCommentAction(
                position,
                -1,
                adapter.comments!![position],
                CommentAction.SCROLL_BY,
                adapter.isNested,
                location[1] - AppUtils.getScreenHeight(view.context).percentOf(65).toInt()
            )
        }
    }
}
