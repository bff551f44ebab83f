package realtime

/**
 * A screen that reacts to realtime (WMS) events: asked to refresh, or handed the event's JSON text.
 */
interface IJsonRealtimeListener {
    fun onRefreshRequested()

    fun handleRealtimeUpdate(eventMessage: String?)
}
