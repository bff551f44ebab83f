package app.meeting

import wms.entities.HandleConferenceStartResponse

/**
 * Stores the conference time limit and the expiry-alert timings from a start response, then resets
 * the connection.
 */
private suspend fun MeetingClientImpl.updateShareStatus(response: HandleConferenceStartResponse) {
    store.setExpiryAlerts(
        response.meetingTimeLimit ?: 0L,
        (response.expiryAlertBannerTiming ?: emptyList<Number>()).filterIsInstance<Number>()
    )
    resetConnection()
}
