/*
 * Turns a plain callback into an Offset handler that ignores the offset.
 */
package ui.activespeaker

private fun (() -> Unit).onScroll(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
