package app.monitor

/**
 * One audio level sample of a call: the left and right channel levels in dBov (0 is the loudest,
 * more negative is quieter), as ThresholdFilter compares them.
 */
internal class SampleLevels(
    private val left: Double,
    private val right: Double
) {
    fun left(): Double = left

    fun right(): Double = right
}
