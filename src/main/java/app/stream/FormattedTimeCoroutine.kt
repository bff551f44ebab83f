/*
 * Pushes the parsed stream's formatted time to the view model, sending an empty string when the
 * stream or its time is null.
 */
package app.stream

import api.response.StreamParser

class FormattedTimeCoroutine(
    private val controller: stream.BaseStreamViewModel,
    private val parser: StreamParser,
) {
    suspend fun runSuspend() {
        controller.updateFormattedTime(parser.getStream()?.formatedTime ?: "")
    }
}
