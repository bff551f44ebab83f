package ui.activespeaker

/**
 * Stateless callback for slots that need a function but no effect.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
