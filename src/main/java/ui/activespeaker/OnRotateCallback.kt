package ui.activespeaker

/**
 * The Offset argument is unused; each call runs the receiver once.
 */
private fun (() -> Unit).onRotate(): (
    m0.Offset
) -> Unit =
    { this() }
