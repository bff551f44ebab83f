/*
 * Adapts a plain callback to an Offset handler, which the selection collector uses for taps.
 */
package ui.activespeaker

internal fun (() -> Unit).onSelection(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
