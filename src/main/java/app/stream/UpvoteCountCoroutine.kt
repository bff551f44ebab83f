/*
 * Pushes the parsed stream's upvote count to the view model; null is forwarded when the parser has
 * no stream.
 */
package app.stream

import api.response.StreamParser

class UpvoteCountCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        controller.updateUpvoteCount(parser.getStream()?.upvoteCount)
    }
}
