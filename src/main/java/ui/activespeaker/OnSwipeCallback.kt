package ui.activespeaker

/**
 * Ignores the Offset and invokes the receiver unchanged.
 */
private fun (() -> Unit).onSwipe(): (
    m0.Offset
) -> Unit =
    { this() }
