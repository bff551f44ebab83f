package action

/**
 * Actions a screen reports back from a list row or sheet: a comment typed, a snippet removed,
 * the result of an action on an item (reaction, delete ...), a change of a parent page's value.
 */
interface ActionHandler {
    fun getComment(comment: String?)

    fun removeSnippet()

    fun updateResults(
        actionType: String?,
        actionId: String?,
        reactionType: String?,
        fragmentName: String?,
        position: Int,
        message: String?
    )

    fun updateParent(pagePosition: Int, page1: String?, value: String?, type: String?)
}
