package com.zoho.zohopulse.main.event

/**
 * Collects the activity's fragment events flow.
 */
internal class StreamCollector(private val activity: BroadcastRedirectActivity) {
    /**
     * Suspends while collecting; every emitted value goes to ParticipantCountCollector.
     */
    suspend fun runSuspend() {
        activity.fragmentEvents.collect(ParticipantCountCollector(activity))
    }
}
