/*
 * Reports a stream error to the view model, carrying the parser's reason together with a fixed
 * error-message resource id.
 */
package app.stream

import api.response.StreamParser
import app.res.ResourceIds

/**
 * Updates stream message.
 */
internal class MessageStateUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser?
) {
    suspend operator fun invoke() {
        // The parser itself may be null, and then the reason is null too.
        databaseHelper.updateStreamState(
            StreamResult.Error(
                streamParser?.reason,
                ResourceIds.errorMessage
            )
        )
    }
}
