package ui.activespeaker

/**
 * Used as focusStateCollector's onTap handler; the tap Offset is never read.
 */
internal fun (() -> Unit).onFocus(): (
    m0.Offset
) -> Unit =
    { this() }
