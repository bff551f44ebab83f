/*
 * Adapts a plain callback to an Offset handler, which the speaker collector uses for taps.
 */
package ui.activespeaker

internal fun (() -> Unit).onStateChange(): (
    androidx.compose.ui.geometry.Offset
) -> Unit =
    { this() }
