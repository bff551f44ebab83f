package app.monitor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Watches a call's audio levels: FlowCollector feeds it the samples of a channel, and [active]
 * tells whether the last sample was loud enough to pass [Config.threshold] (see ThresholdFilter).
 */
internal class CallMonitor(val config: Config) {

    /** [threshold] is the negated level (e.g. 40 for -40 dBov) a channel must exceed. */
    class Config(val threshold: Double)

    private val _active = MutableStateFlow(false)
    val active: StateFlow<Boolean> = _active.asStateFlow()

    internal fun setActive(active: Boolean) {
        _active.value = active
    }
}
