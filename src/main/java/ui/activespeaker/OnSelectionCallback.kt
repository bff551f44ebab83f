package ui.activespeaker

/**
 * onTap adapter for selectionStateCollector; the Offset is not read.
 */
internal fun (() -> Unit).onSelection(): (
    m0.Offset
) -> Unit =
    { this() }
