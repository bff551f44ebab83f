package fragment

/** Which list of a stream's replies a comment belongs to: its comments or, for a question, its answers. */
enum class CommentListType {
    COMMENT,
    ANSWER
}
