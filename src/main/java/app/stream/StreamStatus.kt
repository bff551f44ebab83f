package app.stream

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide signal that the live state of a video stream changed (frames stopped or resumed,
 * an empty frame arrived). VideoStreamMonitor calls notifyChanged; views that show stream state
 * register a listener and re-read the state when it fires.
 */
object StreamStatus {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    @Volatile
    var changeCount: Long = 0L
        private set

    fun addListener(listener: () -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun notifyChanged() {
        changeCount++
        listeners.forEach { it() }
    }
}
