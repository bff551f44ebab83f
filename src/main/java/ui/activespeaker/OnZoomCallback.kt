package ui.activespeaker

/**
 * Used by zoomStateCollector as onTap; tap coordinates are discarded.
 */
internal fun (() -> Unit).onZoom(): (
    m0.Offset
) -> Unit =
    { this() }
