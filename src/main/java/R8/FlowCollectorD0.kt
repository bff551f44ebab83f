package R8

import app.cash.sqldelight.Query as d_2
import kotlinx.coroutines.flow.FlowCollector

// Passes on whether the query's single value equals 1
public class FlowCollectorD0(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<d_2<Long>> {
    /**
     * Any other value, such as 0 or 2, emits false.
     */
    override suspend fun emit(value: d_2<Long>) {
        downstream.emit(value.executeAsOne() == 1L)
    }
}
