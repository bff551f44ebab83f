package app.meeting.viewmodel

import android.text.format.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The meeting's clock texts: the remaining time of a countdown and the running time of the call,
 * both as DateUtils.formatElapsedTime shows them ("MM:SS", or "H:MM:SS" past an hour).
 */
object TimeUtils {
    /**
     * The text for [millis] left; a time already past shows as zero.
     */
    fun formatDuration(millis: Long): String =
        DateUtils.formatElapsedTime(millis.coerceAtLeast(0L) / 1000)

    /**
     * The time elapsed since [startTimeMillis] (the call's start, in epoch milliseconds), once a
     * second for as long as it is collected.
     */
    fun elapsedFlow(startTimeMillis: Long): Flow<String> = flow {
        while (true) {
            emit(formatDuration(System.currentTimeMillis() - startTimeMillis))
            delay(1000)
        }
    }
}
