package R8

import o2.d_2
import td.FlowCollector

// Passes on whether the query's single value equals 1
public class FlowCollectorD0(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<d_2<Long>> {
    /**
     * Any other value, such as 0 or 2, emits false.
     */
    override suspend fun emit(value: d_2<Long>) {
        downstream.emit(value.c() == 1L)
    }
}
