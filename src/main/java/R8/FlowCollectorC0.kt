package R8

import kotlinx.coroutines.flow.FlowCollector

// Passes on whether each upstream value is exactly true
public class FlowCollectorC0(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean?> {
    /**
     * Both null and false become false, so downstream never receives null.
     */
    override suspend fun emit(value: Boolean?) {
        downstream.emit(value == true)
    }
}
