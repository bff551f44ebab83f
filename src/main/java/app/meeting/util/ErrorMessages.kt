package app.meeting.util

import telviren.api.ClientResult

/**
 * The text to show for a failed meeting call: the server's message, else its error name, else
 * the failure's own message.
 */
fun errorMessage(error: ClientResult.ErrorInfo): String? =
    error.message ?: error.error ?: error.cause?.message
