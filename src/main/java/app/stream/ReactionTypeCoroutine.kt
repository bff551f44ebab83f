/*
 * Sends the stream's reactionType to the view model, falling back to likeType when reactionType is
 * null; if both are null, null is sent.
 */
package app.stream

import api.response.StreamParser

class ReactionTypeCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        val reactionType = parser.getStream()?.reactionType ?: parser.getStream()?.likeType
        controller.updateReactionType(reactionType)
    }
}
