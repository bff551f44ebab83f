/*
 * Turns a plain callback into an Offset handler that drops its argument.
 */
package ui.activespeaker

private fun (() -> Unit).onLongPress(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
