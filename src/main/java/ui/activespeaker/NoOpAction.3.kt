package ui.activespeaker

/**
 * Shared empty action; invoking it has no effect.
 */
private val noOpAction: () -> Unit = { }
