package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Collects a call's level samples into its monitor: each sample sets whether the call is active
 * (a channel passes the threshold). Samples that arrive after the scope is cancelled are dropped.
 */
internal class StateCollector(
    private val monitor: CallMonitor,
    private val scope: CoroutineScope
) : kotlinx.coroutines.flow.FlowCollector<SampleLevels> {

    private val filter = ThresholdFilter(monitor)

    override suspend fun emit(value: SampleLevels) {
        if (scope.isActive) {
            monitor.setActive(filter(value))
        }
    }
}
