package app.meeting

import pex.message.StreamConnection
import app.fetch.MeetingClient
import app.logging.MeetingsLogger
import app.media.MediaManager
import app.meeting2.StreamType
import app.remote.MeetingAnalytics
import app.remote.MeetingsApi
import app.remote.meetingEventStartTime
import app.remote.trackMeetingEvent
import app.remote.trackMeetingEventFailure
import app.storage.PersistentStorage
import R8.MeetingViewModel
import app.wms.WmsSessionManager
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import telviren.api.ApiResponse
import telviren.api.RTCPTelviRenResult
import telviren.api.toClientResult

/**
 * Implementation of [MeetingClient] that sends meeting admin operations through [MeetingsApi].
 */
internal class MeetingClientImpl(
    private val viewModel: MeetingViewModel,
    private val api: MeetingsApi,
    private val mediaManager: MediaManager,
    private var meetingSession: WmsSessionManager?,
    private var streamConnection: StreamConnection?
) : MeetingClient {

    /**
     * Configures spotlight visibility for other speakers.
     *
     * @param visible `true` to show other speakers in spotlight, `false` to hide them.
     */
    override suspend fun configureSpotlight(visible: Boolean): ApiResponse<Unit> = coroutineScope {
        val action = MeetingAnalytics.Action.CONFIGURE_SPOTLIGHT
        trackMeetingEvent(action, MeetingAnalytics.Status.INITIATED)
        // `getMeetingId()` must be non-null here, or the `!!` throws after the INITIATED event has
        // already been tracked.
        api.configureSpotlight(viewModel.getMeetingId()!!, visible, meetingEventStartTime(action))
    }

    /**
     * Enables or disables audio restriction for all participants.
     *
     * On success the audio restriction state of the view model is updated; on failure
     * the error is logged and reported to analytics.
     *
     * @param enabled `true` to enable audio restrictions, `false` to disable them.
     */
    override suspend fun enableAudioRestriction(enabled: Boolean): RTCPTelviRenResult<Unit> = coroutineScope {
        val action = MeetingAnalytics.Action.ENABLE_AUDIO_RESTRICTION
        trackMeetingEvent(
            action,
            MeetingAnalytics.Status.INITIATED,
            MeetingAnalytics.Property.Value(if (enabled) "Enabled" else "Disabled")
        )
        val response = api.enableAudioRestriction(
            viewModel.getMeetingId()!!,
            enabled,
            audioRestrictionParticipants(!enabled),
            meetingEventStartTime(action)
        )
        // The view model changes only after the backend accepts the request. The conference owner
        // ID and name must both be present here, or the `!!` throws even though the backend change
        // has already been applied.
        if (response.isSuccess) {
            viewModel.updateAudioRestriction(
                enabled,
                viewModel.getConference()?.ownerId!!,
                viewModel.getConference()?.ownerName!!
            )
        }
        val result = response.toClientResult()
        if (!result.isSuccess) {
            // A failed result is assumed to carry a `RTCPTelviRenResult.Error`. Failures are
            // reported to analytics, and nothing further is tracked here on success.
            val error = result.errorOrNull() as RTCPTelviRenResult.Error
            MeetingsLogger.error(message = error.toString(), throwable = error.exception)
            trackMeetingEventFailure(MeetingAnalytics.Action.ENABLE_AUDIO_RESTRICTION, error)
        }
        result
    }

    /**
     * Brings participants to spotlight.
     *
     * @param participants List of participant user IDs to bring to spotlight.
     *
     * @return ApiResponse indicating success or failure of the operation.
     */
    override suspend fun bringToSpotlight(participants: List<String>): ApiResponse<Unit> = coroutineScope {
        val action = MeetingAnalytics.Action.BRING_TO_SPOTLIGHT
        trackMeetingEvent(action, MeetingAnalytics.Status.INITIATED)
        // The current spotlight flag from the view model is sent with the request.
        api.bringToSpotlight(
            viewModel.getMeetingId()!!,
            participants,
            viewModel.spotlightEnabled.value,
            meetingEventStartTime(action)
        )
    }

    /**
     * Removes a participant from spotlight.
     *
     * @param userId User ID of the participant to remove from spotlight.
     *
     * @return ApiResponse indicating success or failure of the operation.
     */
    override suspend fun removeFromSpotlight(userId: String): ApiResponse<Unit> = coroutineScope {
        val action = MeetingAnalytics.Action.REMOVE_FROM_SPOTLIGHT
        trackMeetingEvent(action, MeetingAnalytics.Status.INITIATED)
        api.removeFromSpotlight(viewModel.getMeetingId()!!, userId, meetingEventStartTime(action))
    }

    /**
     * Assigns a secondary admin (co-host) to the meeting.
     *
     * Fails without calling the backend when the conference restricts assigning secondary admins.
     * Backend failures are logged.
     *
     * @param userId User ID of the participant to assign as secondary admin.
     */
    override suspend fun assignSecondaryAdmin(userId: String): RTCPTelviRenResult<Unit> = coroutineScope {
        // Only an explicit `true` blocks the request. With no conference loaded, the request still
        // goes to the backend.
        if (viewModel.getConference()?.isSecondaryAdminRestricted == true) {
            return@coroutineScope RTCPTelviRenResult.error(
                RTCPTelviRenException("Assign secondary admin is restricted for this conference.")
            )
        }
        val response = api.assignSecondaryAdmin(viewModel.getMeetingId()!!, userId)
        if (!response.isSuccess) {
            // A failed response is expected to carry an error, which the `!!` relies on.
            val error = response.errorOrNull()!!
            MeetingsLogger.error(message = error.toString(), throwable = error.exception)
        }
        response.toClientResult()
    }

    /**
     * Removes secondary admin (co-host) privileges from a participant.
     *
     * Backend failures are logged.
     *
     * @param userId User ID of the participant to remove secondary admin privileges from.
     *
     * @return ApiResponse indicating success or failure of the operation.
     */
    override suspend fun revokeRole(userId: String): ApiResponse<Unit> = coroutineScope {
        val response = api.revokeRole(viewModel.getMeetingId()!!, userId)
        if (!response.isSuccess) {
            val error = response.errorOrNull()!!
            MeetingsLogger.error(message = error.toString(), throwable = error.exception)
        }
        response
    }

    /**
     * Sends audio streaming request to a participant.
     *
     * @param meetingId The meeting ID where the stream request should be sent.
     * @param userId The user ID of the participant to receive the audio stream request.
     *
     * @return ApiResponse indicating success or failure of the request.
     */
    override suspend fun sendAudioStreamToUser(meetingId: String, userId: String): ApiResponse<Unit> =
        coroutineScope { api.sendAudioStream(meetingId, userId) }

    /**
     * Cancels all active ring operations for a meeting.
     *
     * @param meetingId The meeting ID to cancel all rings for.
     *
     * @return ApiResponse indicating success or failure of the request.
     */
    override suspend fun cancelAllRings(meetingId: String): ApiResponse<Unit> = coroutineScope { api.cancelAllRings(meetingId) }

    /**
     * Retries the pending offer for [targetUserId] every 5 seconds while the scope is active.
     *
     * - If it matches the retry start key, audio and video are stopped and the retry API is called.
     * - If it matches the audio or video offer key, that media is stopped and a reconnection is sent.
     *
     * Failures of a single attempt don't stop the loop.
     *
     * @param targetUserId The key whose offer should be retried
     */
    private fun CoroutineScope.startLooping(targetUserId: String) = launch {
        // The first attempt waits 5 seconds too, so nothing is retried right after launch.
        // Cancelling the scope ends the loop at this delay or at the `isActive` check.
        delay(5000)

        while (isActive) {
            // Any exception from one attempt, including a `!!` on a missing meeting ID, session or
            // token, is caught here so the next pass still runs.
            try {
                // The keys are read again on every pass, so a change in the view model redirects
                // or stops the retries without restarting the loop. The branches are checked in
                // order and the first match wins. When no key matches, the pass does nothing and
                // the loop keeps waiting.
                when {
                    targetUserId == viewModel.getRetryStartKey() -> {
                        mediaManager.stopAudio()
                        mediaManager.stopVideo()
                        api.retry(viewModel.getMeetingId()!!)
                    }

                    targetUserId == viewModel.getRetryOfferAudioKey() -> {
                        mediaManager.stopAudio()
                        // The meeting ID is read before `prepareReconnection()`, so a missing ID
                        // throws and skips this attempt before reconnection is prepared.
                        val meetingId = viewModel.getMeetingId()!!
                        prepareReconnection()
                        // Prefer the WMS session id, else the stream connection's token
                        api.sendReconnection(
                            meetingId,
                            StreamType.AUDIO,
                            meetingSession?.session?.id ?: streamConnection?.token!!,
                            null
                        )
                    }

                    targetUserId == viewModel.getRetryOfferVideoKey() -> {
                        mediaManager.stopVideo()
                        val meetingId = viewModel.getMeetingId()!!
                        prepareReconnection()
                        // This uses the same fallback as the audio branch. With neither a WMS
                        // session nor a stream connection, the `!!` throws and this attempt is
                        // skipped.
                        api.sendReconnection(
                            meetingId,
                            StreamType.VIDEO,
                            meetingSession?.session?.id ?: streamConnection?.token!!,
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                PersistentStorage.getDatabase()
            }

            delay(5000)
        }
    }
}
