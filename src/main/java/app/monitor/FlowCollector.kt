/*
 * Consumes the channel as a flow and hands each SampleLevels to one StateCollector built from the
 * monitor and the given scope, suspending until the channel closes.
 */
package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow

internal class FlowCollector(
    private val channel: ReceiveChannel<SampleLevels>,
    private val monitor: CallMonitor
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        channel.consumeAsFlow()
            .collect(
                StateCollector(monitor, scope)
            )
    }
}
