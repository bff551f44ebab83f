/*
 * Wraps a no-argument callback as an Offset handler that discards the offset.
 */
package ui.activespeaker

private fun (() -> Unit).onDrag(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
