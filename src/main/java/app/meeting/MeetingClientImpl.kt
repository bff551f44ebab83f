package app.meeting

import client.MeetingsClient
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenResult
import com.zoho.rtcplatform.telviren.domain.toClientResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.ActiveSession
import app.meeting2.LayoutMode
import model.MeetingConfiguration
import model.MeetingOptions
import model.UiPreferences
import remote.SessionLog
import app.remote.SessionLogger
import stats.StatsCollector
import transport.Transport

class MeetingClientImpl {

    /**
     * The Boolean argument is ignored; a null session passes through as null.
     */
    private val attachMediaToSession: suspend (ActiveSession?, Boolean) -> ActiveSession? = { session, _ ->
        session?.setMediaState(mediaManager.mediaState)
        session?.statsReporter?.peerStatsCollector?.setConnectionId(session.connectionId)
        session
    }

    // Validates, joins and emits the conference id; the flow stays open until it is cancelled.
    fun invokeWithScope(
        meetingKey: String,
        authToken: String,
        deviceName: String,
        deviceType: String,
        isAudioOnly: Boolean,
        meetingTitle: String?,
        isRtcSession: Boolean,
        options: MeetingOptions,
        restorePendingRequest: Boolean
    ): Flow<String> = callbackFlow {
        SessionLogger.log(SessionLog.Step.VALIDATE, SessionLog.Status.INITIATED)
        val validation = meetingsApi.validate(meetingKey, authToken, deviceName, deviceType).toClientResult()
        if (validation.isSuccess()) {
            val tokenResponse = validation.value
            SessionLogger.log(SessionLog.Step.VALIDATE, SessionLog.Status.COMPLETED)
            // A null user or userId throws here and fails the flow before anything else is stored.
            store.configuration = MeetingConfiguration(
                tokenResponse.user?.userId!!,
                tokenResponse.user.displayName,
                tokenResponse.maxParticipants,
                tokenResponse.user.avatarUrl,
                tokenResponse.user.role,
                tokenResponse.user.isGuest,
                tokenResponse.isModerator
            )
            // These fields go on the configuration just created above, so they must follow its
            // assignment.
            store.configuration?.maxActiveSpeakerCount = tokenResponse.maxActiveSpeakerCount
            store.configuration?.conferenceAcl = tokenResponse.conferenceACL
            store.configuration?.globalSettings = tokenResponse.globalSettings
            mediaManager.setOnMediaChanged { onMediaChanged() }
            UiPreferences.update(tokenResponse.uiPreference)
            val clientStats = tokenResponse.clientStats
            // Stats are collected only when the token response carries clientStats; in that case
            // sessionId, interval and batchSize must be present or this throws.
            statsCollector = if (clientStats != null) {
                StatsCollector(
                    tokenResponse.sessionId!!,
                    tokenResponse.user.userId,
                    clientStats.interval!!,
                    clientStats.batchSize!!,
                    { lastSessionEventId },
                    { areNotAllObserversHidden() },
                    {
                        // The layout mode is read on every call, so the reported ids follow layout
                        // switches; an empty map is used when the media manager has none.
                        if (store.layoutMode.value == LayoutMode.GRID) {
                            mediaManager.gridMemberIds ?: HashMap()
                        } else {
                            mediaManager.stageMemberIds ?: HashMap()
                        }
                    },
                    { store.audioMemberIds },
                    { store.mutedMembers },
                    ::getServerTimeInMillis
                )
            } else {
                null
            }
            mediaManager.attachStatsCollector(statsCollector) {
                logTag
                // True once a signalling session id exists or the transport reports Connected.
                signallingClient?.session?.id != null ||
                    transport?.state?.value is Transport.State.Connected
            }
            MeetingsClient.initialize(
                tokenResponse.user.userId,
                tokenResponse.clientAccessKey!!,
                authToken = authToken
            ) { ids ->
                meetingsApi.fetchMembers(*ids).toClientResult().map { members ->
                    val wasActive = store.configuration?.isActive == true
                    // wasActive is read before memberCount changes, so onMembersFetched sees the
                    // state from before this fetch; a response without memberCount leaves the
                    // stored count unchanged.
                    members.memberCount?.let { store.configuration?.memberCount = it }
                    onMembersFetched(wasActive, store.configuration?.memberCounts?.replayCache?.firstOrNull())
                    members.copy()
                }
            }
            store.sessionId = tokenResponse.sessionId
            setDomainOf(tokenResponse.wmsDomain, tokenResponse.wmsSubDomain, isAudioOnly)
            store.userRoles = tokenResponse.userRoles
            store.meetingTitle = meetingTitle
            store.isRtcSession = isRtcSession
            if (isRtcSession) {
                createRtcSessionOf(isAudioOnly)
            } else {
                createTransportOf(isAudioOnly)
            }
            store.setLayoutMode(
                if (store.configuration?.layoutPreference?.isGridView == true) LayoutMode.GRID else LayoutMode.STAGE
            )
            mediaManager.setLayoutModeProvider { store.layoutMode.value }
            statsCollector?.setOnStatsCollected { data ->
                logTag
                sendStats(data)
            }
            val confId = tokenResponse.confId
            if (confId != null) {
                meetingsApi.setConfId(confId)
                SessionLogger.start(confId, ::getServerTimeInMillis) { payload ->
                    if (!store.isNetworkAvailable.value) {
                        RTCPTelviRenResult.failure(RTCPTelviRenException("No network available!"))
                    } else {
                        meetingsApi.sendLogs(store.conferenceId!!, payload).toClientResult()
                    }
                }
            }
            val joinResult = joinConference()
            if (joinResult.isSuccess()) {
                onJoined()
                // A pending request is resent only when restoring is requested and an id is
                // stored.
                if (restorePendingRequest) {
                    val requestId = store.pendingRequestId
                    if (requestId != null) {
                        meetingsApi.sendPendingRequest(store.conferenceId!!, requestId)
                    }
                }
                // A join that succeeds without a conference id still fails the flow.
                val conferenceId = store.conferenceId
                    ?: throw RTCPTelviRenException("Conference id is missing!")
                trySend(conferenceId)
            }
            if (!joinResult.isSuccess()) {
                val error = joinResult.error as RTCPTelviRenResult.Error
                throw RTCPTelviRenException(error.toString())
            }
            // callbackFlow needs this suspension; if the block returns without it, the flow fails
            // with IllegalStateException.
            awaitClose()
        } else {
            val error = validation.error as RTCPTelviRenResult.Error
            SessionLogger.logFailure(SessionLog.Step.VALIDATE, error)
            throw RTCPTelviRenException(error.toString())
        }
    }
}
