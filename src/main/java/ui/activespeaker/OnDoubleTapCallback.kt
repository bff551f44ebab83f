/*
 * Wraps a no-argument callback as an Offset handler that ignores the offset.
 */
package ui.activespeaker

private fun (() -> Unit).onDoubleTap(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
