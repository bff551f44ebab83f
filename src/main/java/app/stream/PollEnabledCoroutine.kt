/*
 * Reports polls as enabled unless the stream's isPollDisabled is exactly true; a missing stream or
 * null flag counts as enabled.
 */
package app.stream

import api.response.StreamParser

class PollEnabledCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        controller.updatePollEnabled(parser.getStream()?.isPollDisabled != true)
    }
}
