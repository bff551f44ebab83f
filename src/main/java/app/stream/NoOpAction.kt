/*
 * A single shared Function0 whose invoke does nothing, for callers that need an empty action.
 */
package app.stream

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
