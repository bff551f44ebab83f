package ui.activespeaker

/**
 * Adapts a no-arg action to a tap handler; the Offset is ignored.
 */
private fun (() -> Unit).onPress(): (
    m0.Offset
) -> Unit =
    { this() }
