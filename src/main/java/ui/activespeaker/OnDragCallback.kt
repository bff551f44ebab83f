package ui.activespeaker

/**
 * Drag position is discarded; the receiver runs on every call.
 */
private fun (() -> Unit).onDrag(): (
    m0.Offset
) -> Unit =
    { this() }
