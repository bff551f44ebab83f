/*
 * Wraps a no-argument callback as an Offset handler that ignores the position.
 */
package ui.activespeaker

private fun (() -> Unit).onHover(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
