/*
 * Default stateCallback that ignores the reported srflx result.
 */
package app.call.connection

internal class NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(srflxReceived: Boolean) {}
}
