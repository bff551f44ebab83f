package commentui

/** What a comment box posts: a comment on the stream, a reply to a comment, or an answer. */
enum class CommentType {
    COMMENT,
    REPLY,
    ANSWER
}
