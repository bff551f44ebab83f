/*
 * Action that does nothing; the file-level noOpAction lambda does the same.
 */
package ui.activespeaker

internal object NoOpAction : () -> Unit {
    override fun invoke() {}

}

private val noOpAction: () -> Unit = { }
