package app.stream

/**
 * One-off events of a stream's screen (StreamDetailController._streamDeleted).
 */
sealed class StreamEvent {
    /** The stream (a task's post) was deleted: the screen closes. */
    object Deleted : StreamEvent()
}
