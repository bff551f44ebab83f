/*
 * Adapts a plain callback to an Offset handler, which the zoom collector uses for taps.
 */
package ui.activespeaker

internal fun (() -> Unit).onZoom(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
