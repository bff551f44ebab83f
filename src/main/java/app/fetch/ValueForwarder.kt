/*
 * Forwards each collected flow value into a send channel, suspending the collector whenever the
 * channel cannot yet accept it.
 */
package app.fetch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.SendChannel

class ValueForwarder(private val sink: SendChannel<String>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        sendValue(value)
    }

    suspend fun sendValue(value: String) {
        sink.send(value)
    }
}
