package R8

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

// Passes on whether the query's single value equals 1
public class FlowCollectorD0(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Query<Long>> {
    /**
     * Any other value, such as 0 or 2, emits false.
     */
    override suspend fun emit(value: Query<Long>) {
        downstream.emit(value.executeAsOne() == 1L)
    }
}
