package ui.activespeaker

/**
 * Position-free adapter: calls the receiver and drops the Offset.
 */
private fun (() -> Unit).onDoubleTap(): (
    m0.Offset
) -> Unit =
    { this() }
