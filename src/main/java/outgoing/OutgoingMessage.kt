package outgoing

/**
 * What a PEX session puts on its outgoing channel: RequestCorrelator sends each request as its
 * JSON text, to be written to the socket as one frame.
 */
sealed class OutgoingMessage {
    data class OutgoingRequest(val json: String) : OutgoingMessage()
}
