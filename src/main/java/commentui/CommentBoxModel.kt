package commentui

import kotlinx.coroutines.flow.Flow

/**
 * Settings of a comment box under a stream: what it posts (commentType, settingsType for the
 * stream kind), which stream it posts to (settingsStreamId; mainStreamId signals a refresh of the
 * stream), who wrote the stream, and the editor's state (reply, edit, private, anonymous).
 */
data class CommentBoxModel(
    val commentType: CommentType = CommentType.COMMENT,
    val allowAttachment: Boolean = true,
    val authorId: String? = null,
    val attachmentHandle: ((Any?) -> Unit)? = null,
    val mainStreamId: Flow<Unit>? = null,
    val postType: String? = null,
    val bookmarkFlow: Flow<Boolean>? = null,
    val commentStyle: Int? = null,
    val settingsStreamId: String? = null,
    val settingsType: String? = null,
    val postTitle: String? = null,
    val annotation: Flow<String>? = null,
    val isReply: Boolean = false,
    val isEditMode: Boolean = false,
    val isPrivate: Boolean = false,
    val isAnonymous: Boolean = false,
    val sessionToken: String? = null,
) {
    /** Colour resource of the box's background; 0 keeps the layout's own. */
    var backgroundColorRes: Int = 0
}
