package fragment

import com.zoho.zohopulse.main.model.CommentsModel

/**
 * What a stream screen hears from the comment list it hosts: scrolling requests, count changes and
 * comment taps, so it can move its own scroll view and counters.
 */
interface CommentsListener {
    fun onScroll(offset: Float)

    fun onRefreshed()

    fun onCountChanged(count: Int)

    fun onCommentClick(model: CommentsModel?, listType: CommentListType, position: Int)

    fun onCommentAdded(commentsModel: CommentsModel)

    fun onScrollToComment(offset: Float, listType: CommentListType)

    fun onFocusComment(offset: Float, listType: CommentListType)

    fun onScrollEnabled(enabled: Boolean)
}
