/*
 * Wraps a no-argument callback as an Offset handler that ignores the offset.
 */
package ui.activespeaker

private fun (() -> Unit).onPress(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
