/*
 * Adapts a plain callback to an Offset handler, discarding the offset it receives.
 */
package ui.activespeaker

private fun (() -> Unit).onRelease(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
