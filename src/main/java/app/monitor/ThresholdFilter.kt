package app.monitor

internal class ThresholdFilter(
    private val monitor: CallMonitor
) {

    /**
     * A sample passes when either negated level exceeds the threshold; for example, left -40
     * against threshold 30 gives 40 > 30, which is true.
     */
    operator fun invoke(sample: SampleLevels) =
        sample.left() * -1 > monitor.config.threshold ||
            sample.right() * -1 > monitor.config.threshold
}
