/*
 * Adapts a plain callback to an Offset handler, which the focus collector uses for taps.
 */
package ui.activespeaker

internal fun (() -> Unit).onFocus(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
