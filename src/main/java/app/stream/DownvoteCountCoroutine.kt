/*
 * Pushes the parsed stream's downvote count to the view model; null is forwarded when the parser
 * has no stream.
 */
package app.stream

import api.response.StreamParser

class DownvoteCountCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        controller.updateDownvoteCount(parser.getStream()?.downvoteCount)
    }
}
