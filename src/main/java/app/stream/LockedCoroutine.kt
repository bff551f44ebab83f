/*
 * Pushes the stream's locked flag to the view model, treating a missing stream or null flag as
 * unlocked.
 */
package app.stream

import api.response.StreamParser

class LockedCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        controller.updateLocked(parser.getStream()?.isLocked == true)
    }
}
