package streams

/**
 * What the comment list's view model (CommentListViewModel.commentActions) reports back to the
 * screen showing the list: an error to show, and a comment that became (or stopped being) the
 * best comment, so its row and the previous best one are redrawn.
 */
interface ActionHandler {

    /** Shows the string resource [messageId] (a failed like, delete or best-comment change). */
    fun showError(messageId: Int)

    /**
     * The best comment changed: [isTopLevel] tells whether the comment at [position] is a top-level
     * comment or the reply [replyPosition] under it; [previousPosition] is the row of the former
     * best comment, or -1.
     */
    fun onBestCommentChanged(isTopLevel: Boolean, position: Int, replyPosition: Int, previousPosition: Int)
}
