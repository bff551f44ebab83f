/*
 * Wraps a no-argument callback as an Offset handler that ignores the offset.
 */
package ui.activespeaker

private fun (() -> Unit).onSwipe(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
