package app.fetch

import kotlinx.coroutines.flow.FlowCollector
import rd.x_2

class ValueForwarder(private val sink: x_2<String>) : FlowCollector<String> {

    /**
     * Each collected value reaches the sink unchanged, in arrival order.
     */
    override suspend fun emit(value: String) {
        sendValue(value)
    }

    suspend fun sendValue(value: String) {
        sink.z(value)
    }
}
