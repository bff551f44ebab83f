package app.meeting

import client.MeetingsClient
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenResult
import telviren.api.toClientResult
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
import app.analytics.SessionEventStore
import app.api.ClientEvent
import app.remote.ConferenceClient
import app.api.HttpClientProvider
import app.api.eventStartTime
import app.api.flushEvents
import meetings.remote.entities.MeetingDetailsResponse
import app.api.model.WaitingRoomResponse
import app.call.connection.MeetingStreams
import app.call.connection.RemoteStream
import app.call.connection.StreamEventSink
import app.conference.ConferenceDataSource
import R8.ConferenceRepository
import R8.MeetingViewModel
import app.date.GmtDateFactory
import app.api.trackEvent
import app.api.trackFailure
import rtcp.logging.RtcpLog
import app.mapping.toMeetingInfo
import app.meeting2.CameraFacing
import app.model.ConnectionState
import app.model.DisplaySettings
import app.model.FilterOption
import app.model.LayoutRes
import app.model.MediaSetup
import app.model.MeetingEventListener
import app.model.MeetingPreferences
import app.model.MeetingState
import app.model.MemberStatus
import app.meeting2.RequestStatus
import app.meeting2.StreamType
import app.network.NetworkMonitor
import app.protocol.CaptureSpec
import telviren.api.ApiResponse
import telviren.api.ClientResult
import app.remote.MeetingsApi
import app.remote.asClientResult
import app.remote.clientJson
import app.remote.flatten
import app.rtc.RtcSessionRegistry
import app.socket.ConnectionOptions
import app.video.VideoState
import app.video.VideoStateHolder
import app.wms.WmsSessionManager
import app.wms.mapper.mapToParticipants
import app.wms.model.WaitingMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import pex.message.StreamConnection
import pex.message.createStreamConnection
import app.fetch.MeetingClient
import app.logging.MeetingsLogger
import app.media.MediaManager
import app.remote.MeetingAnalytics
import app.remote.meetingEventStartTime
import app.remote.trackMeetingEvent
import app.remote.trackMeetingEventFailure
import app.storage.PersistentStorage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import telviren.api.RTCPTelviRenResult
import app.mapper.AddressResolver
import app.meeting2.AdminRole
import app.meeting2.MediaServerTest
import app.meeting2.MemberActivityState
import app.remote.RTCPLog
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import wms.entities.HandleReplacedHostResponse
import wms.entities.HandleSwitchedMemberTypeResponse
import wms.entities.HandleUpdateUserInfoResponse
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import wms.entities.HandleConferenceStartResponse
import wms.entities.HandleOfferSdpResponse

class MeetingClientImpl @Throws(RTCPTelviRenException::class) constructor(
    private val baseUrl: String,
    private val userAgent: String,
    packageName: String
) : MeetingsApi {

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



    private var meetingRtcSession: WmsSessionManager? = null


    private var meetingListener: MeetingEventListener? = null


    private var pcSession: StreamConnection? = null


    private var eventSink: StreamEventSink? = null


    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    private val store: MeetingViewModel = MeetingViewModel()


    /**
     * Repository timestamps come from getTime, which gives the meeting start once a session
     * exists.
     */
    private val repository: ConferenceRepository =
        ConferenceRepository(ConferenceDataSource(), { getTime() })


    /**
     * User id and token are passed as functions, so the provider reads them whenever it calls
     * them, not at construction.
     */
    private val actions: ConferenceClient = ConferenceClient(
        HttpClientProvider(
            baseUrl, userAgent, packageName,
            { store.getSession()?.getUserId() }, store::getToken
        )
    )


    private val mediaManager: MeetingStreams =
        MeetingStreams(scope, { store.getSession() })


    private val eventDispatcher: NetworkMonitor = NetworkMonitor()


    init {
        // mediaManager.initialize runs in the background, but the listener is attached
        // immediately. Every listener callback republishes local video under the self id.
        scope.launch(Dispatchers.Default) {
            mediaManager.initialize()
        }
        mediaManager.setListener { restartRefresh(store.getSelfId()) }
    }


    private fun clearAllJobs() {
        // Every page job is cancelled before the map is emptied, so none keeps running untracked.
        for (job in store.getPages().values) job.cancel()
        store.getPages().clear()
    }


    private fun cancelJob(id: String) {
        if (store.getPages().containsKey(id)) {
            store.getPages()[id]?.cancel()
            store.getPages().remove(id)
        }
    }


    /** Waiting members (unless skipped or hidden) followed by the remaining members. */
    private fun collectParticipants(skipWaitingMembers: Boolean): MutableList<Any> {

        val list = ArrayList<Any>()

        // Waiting members come first. They are included only when not skipped, when the waiting
        // list is not hidden, and when the audio state value is true.
        if (!skipWaitingMembers) {
            val features = store.getSession()?.getFeatures()
            if (features?.isWaitingListHidden() != true && store.getAudioState().value) {
                val waiting = repository.getConferenceOrNull(store.getMeetingId()!!).data as List<Any>?
                list.addAll(waiting ?: emptyList())
            }
        }

        // With the participant list hidden, the result holds only the waiting members, which may
        // be none.
        if (store.getSession()?.getFeatures()?.isParticipantListHidden() == true) {
            return list
        }

        // Members already taken from the waiting list are removed by equality before the rest are
        // appended, so nobody appears twice.
        val members = repository.getConference(store.getMeetingId()!!).data as List<Any>?
        val remaining = members?.minus(list.toSet())
        list.addAll(remaining ?: emptyList())
        return list
    }


    /**
     * Needs a current meeting id, and each !! read throws without one.
     */
    private suspend fun syncWaitingRoom(): ClientResult<*> {
        val response = actions.getWaitingRoom(store.getMeetingId()!!)
        val data = response.data as WaitingRoomResponse?
        if (!response.isSuccess || data == null) {
            return response.copy(data = Unit).asClientResult()
        }
        // Each entry may be a JSON string that holds an encoded member, or the member object
        // itself. Decoding as String unwraps the first form, so "{\"id\":\"a\"}" becomes
        // {"id":"a"}. For an object that decode throws and the element's own text is used. A
        // member that still fails to decode throws out of this function.
        val members: List<WaitingMember>? = data.getMembers()?.map { element: JsonElement ->
            val raw = try {
                clientJson.decodeFromString<String>(element.toString())
            } catch (e: Exception) {
                element.toString()
            }
            clientJson.decodeFromString<WaitingMember>(raw)
        }
        // Matching members are marked YET_TO_JOIN_WAITING_ROOM: the session must require approval,
        // the status must be 0 and the member must not be approved. Duplicate ids are sent once.
        // With no session, or no approval rule, the id list is empty but the update still runs.
        if (members != null) {
            val pending = members.filter { member ->
                val session = store.getSession()
                session != null && session.requiresApproval() &&
                    member.getStatus() == 0 && !member.isApproved()
            }
            val ids = pending.map { it.getId() }
            repository.updateMemberStatus(
                store.getMeetingId()!!,
                MemberStatus.YET_TO_JOIN_WAITING_ROOM,
                ids.distinct()
            )
        }
        val conferenceId = store.getMeetingId()!!
        // A missing member list, or a null mapping, still saves an empty participant list for the
        // conference.
        val participants = if (members == null) emptyList() else mapToParticipants(members) ?: emptyList()
        repository.saveWaitingMembers(conferenceId, participants)
        return response.copy(data = Unit).asClientResult()
    }


    /**
     * Returns the session start time once a session exists, else the current time.
     * observeMeetingTimer therefore emits about 0 before a session exists. With a start of 1_000
     * and now at 61_000, it emits 60_000.
     */
    private fun getTime(): Long {
        val session = store.getSession()
        return if (session != null) session.getStartTime() else GmtDateFactory.nowMillis()
    }


    /**
     * The new permission scope is applied first, so the restriction checks below read the updated
     * session.
     */
    private suspend fun updateAudioState(isPublish: Boolean, scopeId: Int?) {
        if (scopeId != null) store.getSession()?.setPermission(scopeId)
        val session = store.getSession()
        // An unpublish under an audio restriction mutes the user, and a live audio publish is also
        // turned off.
        if (!isPublish && session != null && session.isAudioRestricted()) {
            store.setMuted(true)
            if (mediaManager.isAudioPublished()) {
                setAudioEnabled(false)
                return
            }
        } else if (isPublish) {
            val current = store.getSession()
            // A publish unmutes only when audio is not restricted and the user is currently muted.
            if ((current == null || !current.isAudioRestricted()) && store.getMuted().value) {
                store.setMuted(false)
            }
        }
    }


    private fun updateVideoState(isPublish: Boolean, scopeId: Int?) {
        if (scopeId != null) store.getSession()?.setPermission(scopeId)
        // An unpublish under a video restriction stops local video and does nothing else.
        if (!isPublish) {
            val session = store.getSession()
            if (session != null && session.isVideoRestricted()) {
                mediaManager.stopVideo()
                return
            }
        }
        if (isPublish) {
            val session = store.getSession()
            // When video is allowed, a Blocked video state goes back to Idle and the local video
            // is republished through restartRefresh.
            if (session == null || !session.isVideoRestricted()) {
                val current = VideoStateHolder.getInstance().getState()
                if (current.isSuccess && current.data as VideoState is VideoState.Blocked) {
                    VideoStateHolder.getInstance().setState(VideoState.Idle())
                }
                restartRefresh(store.getSelfId())
            }
        }
    }


    @Throws(RTCPTelviRenException::class)
    private fun setDomainFromUrl(
        conferenceSubdomain: String,
        customDomain: String,
        regex: Boolean
    ) {
        if (regex) {
            val destructured = Regex(
                "^(?:https?://)?(?:([^./]+)\\.)?([^./]+(?:\\.[^./]+)+)(?:/.*)?$"
            ).find(baseUrl)?.destructured
                ?: throw RTCPTelviRenException(
                    "Unable to extract subdomain & domain, Invalid URL! " +
                            "either replace the baseUrl or set isCustomDomain as false"
                )
            val (sub, dom) = destructured
            sub.takeIf { !it.isBlank() }?.let { store.setSubdomain(it) }
                ?: throw RTCPTelviRenException(
                    "Unable to extract subdomain, Invalid URL! " +
                            "either replace the baseUrl or set isCustomDomain as false"
                )
            dom.takeIf { !it.isBlank() }?.let { store.setDomain(it) }
                ?: throw RTCPTelviRenException(
                    "Unable to extract domain, Invalid URL! " +
                            "either replace the baseUrl or set isCustomDomain as false"
                )
            return
        }
        // Without regex extraction, the given subdomain and domain are stored exactly as passed.
        store.setSubdomain(conferenceSubdomain)
        store.setDomain(customDomain)
    }


    /**
     * Any failure, including a missing user id, comes back as a failed ClientResult rather than a
     * throw. Incoming WMS messages go to onWmsMessage, and the last callback cancels all page
     * jobs.
     */
    private fun createRtcSession(fromUrl: Boolean): ClientResult<*> {
        return runCatching {
            val uid = store.getSession()?.getUserId()
                ?: throw RTCPTelviRenException("User id is missing!")
            meetingRtcSession = WmsSessionManager(
                uid,
                { opr: String, message: String -> onWmsMessage(opr, message) },
                store.getToken(),
                fromUrl,
                { clearAllJobs() }
            )
        }.toClientResult()
    }


    private fun createTransport(fromUrl: Boolean): ClientResult<*> {
        // The !! reads throw inside runCatching, so a missing subdomain, domain, user id or host
        // info gives a failed result. fromUrl selects "/wmssrv/pconnect" instead of "/pconnect".
        return runCatching {
            val sub = store.getSubdomain()!!
            val dom = store.getDomain()!!
            val path = if (fromUrl) "/wmssrv/pconnect" else "/pconnect"
            val url = StreamConnection.Url(sub, dom, path = path)
            val userId = store.getSession()?.getUserId()!!
            val options = ConnectionOptions.Builder()
                .withSsl()
                .withCompression()
                .withReconnect()
                .withPing()
                .build()
            val hostInfo = store.getSession()?.getHostInfo()!!
            val agent = userAgent
            // Presence maps from the connection go to sendPresence, which sends them back only
            // while connected.
            pcSession = createStreamConnection(
                url, userId, "RT", options,
                sessionToken = hostInfo,
                appInfo = StreamConnection.AppInfo(null, agent),
                listener = { presence: Map<String, Any> -> sendPresence(presence) }
            )
        }.toClientResult()
    }


    private fun startMeetingUpdate(meetingId: String) {
        // The job is stored under the meeting id and removes its own entry after one waiting-room
        // sync.
        store.getPages()[meetingId] = scope.launch(Dispatchers.Default) {
            syncWaitingRoom()
            cancelJob(meetingId)
        }
    }


    private suspend fun joinMeeting(
        meetingId: String,
        connectionTimeout: Long?
    ): ClientResult<*> {
        val s = store.getSession()
        // When approval is required, joining needs host candidacy, the waiting-room flag, or an
        // ALLOWED pending request. Otherwise it fails without sending a request.
        if (s?.requiresApproval() == true && !(s.isHostCandidate()
                    || s.isWaitingRoomFlag()
                    || store.getPending().value == RequestStatus.ALLOWED)) {
            return ClientResult.failure(
                RTCPTelviRenException("un authorized join request")
            )
        }
        // CONNECTING is set before the request and is left in place here if the request fails.
        store.setState(ConnectionState.CONNECTING)
        return withContext(Dispatchers.Default) {
            actions.joinMeeting(meetingId, connectionTimeout).asClientResult()
        }
    }


    private suspend fun requestApproval(requesterId: String): ClientResult<*> {
        val s = store.getSession()
        // This is the inverse of the join check: a join request is sent only while approval is
        // still needed. In every other case, including no session, it returns the "already
        // approved" failure.
        return if (s?.requiresApproval() == true && !(s.isHostCandidate()
                    || s.isWaitingRoomFlag()
                    || store.getPending().value == RequestStatus.ALLOWED)) {
            // WAITING is set before the request is sent.
            store.setState(ConnectionState.WAITING)
            withContext(Dispatchers.Default) {
                actions.requestToJoin(store.getMeetingId()!!, requesterId).asClientResult()
            }
        } else {
            ClientResult.failure(
                RTCPTelviRenException("meeting request already approved")
            )
        }
    }


    private suspend fun prepareJoin(): ClientResult<*> {
        return withContext(Dispatchers.Default) {
            // Always builds the transport with the "/pconnect" path.
            createTransport(false)
        }
    }


    private fun onWmsMessage(opr: String, message: String) {
        RtcpLog.debug(message = "onWMSMessage: opr = $opr, message = $message")
        // The event is dispatched on the scope, so the WMS callback returns without waiting for
        // the handler.
        scope.launch(Dispatchers.Default) {
            eventDispatcher.send(opr, message)
        }
    }


    private fun restartRefresh(key: String) {
        // There is one refresh job per key. The previous one is cancelled, so only the latest
        // video publish keeps running.
        val prev = store.getRefreshJobs()[key]
        prev?.cancel()
        store.getRefreshJobs()[key] = scope.launch(Dispatchers.Default) {
            publish(StreamType.VIDEO)
        }
    }


    private fun sendPresence(presence: Map<String, Any>) {
        val pc = pcSession
        // Presence is dropped, not queued, while the connection is not Connected.
        if (pc != null && pc.getState().value is StreamConnection.ConnectionState.Connected) {
            scope.launch(Dispatchers.Default) {
                pc.send(presence)
            }
        }
    }


    private suspend fun subscribe(type: StreamType, peerId: String, streams: List<Any>): ClientResult<*> {
        return runCatching {
            when (type) {
                StreamType.AUDIO -> {
                    val result = mediaManager.subscribeAudio(peerId, streams)
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        scope.launch(Dispatchers.Default) { meetingListener?.onStreamAdded(type, stream) }
                    }
                }
                StreamType.VIDEO -> {
                    val result = mediaManager.subscribeVideo(peerId, streams)
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        scope.launch(Dispatchers.Default) { meetingListener?.onStreamAdded(type, stream) }
                    }
                }
                StreamType.SCREEN_SHARE -> {
                    val result = mediaManager.subscribeScreen(peerId, streams)
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        scope.launch(Dispatchers.Default) { meetingListener?.onScreenShareAdded(stream) }
                    }
                }
                StreamType.DATA_CHANNEL -> {
                    val result = mediaManager.subscribeData(peerId, streams)
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        scope.launch(Dispatchers.Default) { meetingListener?.onStreamAdded(type, stream) }
                    }
                }
                else -> Unit
            }
        }.toClientResult()
    }


    private suspend fun publish(type: StreamType): ClientResult<*> {
        return runCatching {
            // Without a meeting id nothing is published, and the result is still a success.
            val conferenceId = store.getMeetingId() ?: return@runCatching
            when (type) {
                StreamType.AUDIO -> {
                    val result = mediaManager.publishAudio()
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        // The server call runs detached, so its outcome never affects this
                        // function's result.
                        scope.launch(Dispatchers.Default) { actions.publishStream(conferenceId, type, stream) }
                    }
                }
                StreamType.VIDEO -> {
                    val result = mediaManager.publishVideo()
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        scope.launch(Dispatchers.Default) { actions.publishStream(conferenceId, type, stream) }
                    }
                }
                StreamType.SCREEN_SHARE -> {
                    val result = mediaManager.publishScreen()
                    if (result.isSuccess) {
                        val stream = result.data as RemoteStream
                        // The server is told about the screen share stream only when a share owner
                        // is set.
                        val owner = store.getScreenShareValue().value
                        if (owner != null) {
                            scope.launch(Dispatchers.Default) {
                                actions.publishScreenShare(conferenceId, owner, stream)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }.toClientResult()
    }


    private suspend fun launchMediaRequest(
        peerId: String,
        action: ClientEvent.Action,
        streams: List<Any>
    ): ClientResult<*> {
        return runCatching {
            // Fire-and-forget: success means only that the request was launched, not that the
            // server accepted it.
            scope.launch(Dispatchers.Default) { actions.updateStream(peerId, action, streams) }
            Unit
        }.toClientResult()
    }


    private suspend fun requestMediaAccess(action: ClientEvent.Action, force: Boolean = false): ClientResult<*> {
        return runCatching {
            // Skipped while the session is suspended, and the result is success either way.
            if (!SessionFlags.isSuspended()) {
                withContext(Dispatchers.Default) { actions.requestMedia(action, force) }
            }
            Unit
        }.toClientResult()
    }


    private suspend fun launchMediaReset(action: ClientEvent.Action): ClientResult<*> {
        return runCatching {
            scope.launch(Dispatchers.Default) { actions.resetMedia(action) }
            Unit
        }.toClientResult()
    }


    private suspend fun rejoinMeeting(
        meetingId: String,
        sessionId: String,
        connectionTimeout: Long?
    ): ClientResult<*> {
        return withContext(Dispatchers.Default) {
            actions.rejoinMeeting(meetingId, sessionId, connectionTimeout).asClientResult()
        }
    }


    private fun startTimer() {
        // Any earlier timer is cancelled first, so at most one runs. It syncs the waiting room
        // once, in the store's timer context.
        store.getTimerJob()?.cancel()
        store.setTimerJob(scope.launch(store.getTimerContext()) {
            syncWaitingRoom()
        })
    }


    private suspend fun updateMediaRequest(
        sessionId: String,
        peerId: String,
        action: ClientEvent.Action,
        streams: List<Any>
    ): ClientResult<*> {
        return runCatching {
            withContext(Dispatchers.Default) {
                actions.updateMediaRequest(peerId, action, streams, sessionId)
            }
            Unit
        }.toClientResult()
    }


    private suspend fun announceScreenShare(action: ClientEvent.Action): ClientResult<*> {
        return runCatching {
            withContext(Dispatchers.Default) { actions.announce(action) }
            Unit
        }.toClientResult()
    }


    private suspend fun launchMediaRelease(
        peerId: String,
        action: ClientEvent.Action,
        streams: List<Any>
    ): ClientResult<*> {
        return runCatching {
            scope.launch(Dispatchers.Default) { actions.removeStream(peerId, action, streams) }
            Unit
        }.toClientResult()
    }


    private suspend fun releaseMediaAccess(action: ClientEvent.Action, force: Boolean = false): ClientResult<*> {
        return runCatching {
            // Skipped once the session is disposed, and the result is success either way.
            if (!SessionFlags.isDisposed()) {
                withContext(Dispatchers.Default) { actions.releaseMedia(action, force) }
            }
            Unit
        }.toClientResult()
    }


    override fun updateMeetingStatus(status: MeetingPreferences): ClientResult<*> {
        return runCatching {
            store.updateMeetingStatus(status)
        }.toClientResult()
    }


    override fun getActiveMeetings(): ClientResult<*> {
        return runCatching { store.getActiveMeetings() }.toClientResult()
    }


    override fun getHandRaised(): ClientResult<*> {
        return runCatching { store.getHandRaised() }.toClientResult()
    }


    override fun setMuted(muted: Boolean): ClientResult<*> {
        return runCatching {
            store.setMuted(muted)
        }.toClientResult()
    }


    override fun getContacts(): ClientResult<*> {
        return runCatching { store.getContacts() }.toClientResult()
    }


    override fun getMeetingsCount(): ClientResult<*> {
        return runCatching { store.getMeetingsCount() }.toClientResult()
    }


    override fun observeParticipants(): ClientResult<*> {
        return runCatching {
            // The refresh ticker makes the flow re-emit the same participants on every tick, and
            // the ticker value itself is ignored. Nothing is emitted until both flows have emitted
            // once. A null source becomes a single empty list.
            val flow = repository.observeParticipants(store.getMeetingId()!!).data as Flow<Any?>?
            combine(flow ?: flowOf(emptyList<Any>()), store.getRefreshTicker()) { participants, _ ->
                participants
            }
        }.toClientResult()
    }


    override fun observeSpeakers(): ClientResult<*> {
        val result = repository.observeSpeakers(store.getMeetingId()!!)
        return result.map { flow ->
            (flow as Flow<Any?>).map { it }
        }
    }


    override fun getStartTime(): ClientResult<*> {
        return runCatching { store.getStartTime() }.toClientResult()
    }


    override fun getMeetingDuration(): ClientResult<*> {
        return runCatching { store.getMeetingDuration() }.toClientResult()
    }


    override fun getMuted(): ClientResult<*> {
        return runCatching { store.getMuted() }.toClientResult()
    }


    override fun getMicMuted(): ClientResult<*> {
        return runCatching { store.getMicMuted() }.toClientResult()
    }


    override suspend fun cancelRing(memberId: String): ClientResult<*> {
        val session = store.getSession()
        // Permission is checked before the meeting id, so a user without ring rights gets that
        // failure even when there is no meeting.
        if (session == null || !session.canRing()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to cancel ring."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.stopRinging(id, memberId)
        }.asClientResult()
    }


    override fun getRecording(): ClientResult<*> {
        return runCatching { store.getRecording() }.toClientResult()
    }


    override fun getCameraState(): ClientResult<*> {
        return runCatching { store.getCameraState() }.toClientResult()
    }


    override fun getAudioState(): ClientResult<*> {
        return runCatching { store.getAudioState() }.toClientResult()
    }


    override fun clearPendingRequest(): ClientResult<*> {
        return runCatching {
            store.setPendingRequest(null)
        }.toClientResult()
    }


    override fun getNetworkState(): ClientResult<*> {
        return runCatching { store.getNetworkState() }.toClientResult()
    }


    override suspend fun bringToSpotlight(memberIds: List<String>): ClientResult<*> {
        val result = withContext(Dispatchers.Default) {
            actions.bringToSpotlight(store.getMeetingId()!!, memberIds)
        }.asClientResult()
        // Failures are tracked and logged, then returned as they are.
        if (!result.isSuccess) {
            val error = result.error as ClientResult.ErrorInfo
            trackFailure(ClientEvent.Action.BRING_TO_SPOTLIGHT, error)
            RtcpLog.error(message = error.toString(), throwable = error.throwable)
        }
        return result
    }


    override suspend fun removeParticipant(memberId: String): ClientResult<*> {
        return withContext(Dispatchers.Default) {
            actions.removeParticipant(memberId)
        }.asClientResult()
    }


    override suspend fun disableSpotlight(): ClientResult<*> {
        val result = withContext(Dispatchers.Default) {
            actions.disableSpotlight(store.getMeetingId()!!)
        }.asClientResult()
        if (!result.isSuccess) {
            val error = result.error as ClientResult.ErrorInfo
            trackFailure(ClientEvent.Action.DISABLE_SPOTLIGHT, error)
            RtcpLog.error(message = error.toString(), throwable = error.throwable)
        }
        return result
    }


    override suspend fun rejectJoinRequest(memberId: String): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canApprove()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to reject."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.rejectJoin(id, memberId)
        }.asClientResult()
    }


    override fun getScreenShareActive(): ClientResult<*> {
        return runCatching { store.getScreenShareActive() }.toClientResult()
    }


    override fun getSessionDetails(): ClientResult<*> {
        return runCatching { store.getSessionDetails() }.toClientResult()
    }


    override fun getSpotlight(): ClientResult<*> {
        return runCatching { store.getSpotlight() }.toClientResult()
    }


    override fun getSettings(): ClientResult<*> {
        return runCatching { store.getSettings() }.toClientResult()
    }


    override fun observeMeetingState(): ClientResult<*> {
        return runCatching {
            val pageSize = store.getPageSize()
            // Page size falls back to DEFAULT_PAGE_SIZE (7) when the store has none.
            val events = repository.getEvents(store.getMeetingId()!!, pageSize ?: DEFAULT_PAGE_SIZE).data as Flow<Any?>?
            val eventsFlow = events ?: flowOf(emptyList<Any>())
            val notes = repository.getNotes(store.getMeetingId()!!).data as Flow<Any?>?
            val notesFlow = notes ?: flowOf(emptyList<Any>())
            // Emits the latest events and notes whenever any of the five inputs changes. The audio
            // state, meetings count and ticker only trigger a re-emit.
            combine(
                store.getAudioState(),
                store.getMeetingsCount(),
                eventsFlow,
                notesFlow,
                store.getRefreshTicker()
            ) { _, _, eventList, noteList, _ ->
                eventList to noteList
            }
        }.toClientResult()
    }


    override suspend fun approveJoinRequest(memberId: String): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canApprove()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to approve."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.approveJoin(id, memberId)
        }.asClientResult()
    }


    override suspend fun restrictAudio(restrict: Boolean): ClientResult<*> {
        val session = store.getSession()
        return if (session != null && session.canManageAudio()) {
            withContext(Dispatchers.Default) {
                actions.restrictAudio(store.getMeetingId()!!, restrict).asClientResult()
            }
        } else {
            ClientResult.failure(
                RTCPTelviRenException(
                    "You are not allowed to restrict/un-restrict enable audio."
                )
            )
        }
    }


    override suspend fun setAllAudioEnabled(disable: Boolean, allowUnmute: Boolean?): ClientResult<*> {
        val session = store.getSession()
        return if (session != null && session.canManageAudio()) {
            withContext(Dispatchers.Default) {
                actions.setAllAudio(store.getMeetingId()!!, disable, allowUnmute).asClientResult()
            }
        } else {
            ClientResult.failure(
                RTCPTelviRenException(
                    "You are not allowed to disable/enable audio."
                )
            )
        }
    }


    override fun getPolls(): ClientResult<*> {
        return runCatching { store.getPolls() }.toClientResult()
    }


    override fun getSession(): ClientResult<*> {
        return runCatching { store.getSession() }.toClientResult()
    }


    override fun getBreakouts(): ClientResult<*> {
        return runCatching { store.getBreakouts() }.toClientResult()
    }


    override suspend fun requestToJoin(memberId: String): ClientResult<*> {
        // The transport is created first. The approval request runs only if that succeeded, and
        // flatten returns its result.
        val prepared = prepareJoin()
        return prepared.map { requestApproval(memberId) }.flatten()
    }


    override fun observeJoinRequests(skipWaitingMembers: Boolean): ClientResult<*> {
        return runCatching {
            // Emits a single snapshot per collection, so later changes need a new collection.
            flow { emit(collectParticipants(skipWaitingMembers)) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override suspend fun updateSubscriptions(streams: List<Any>): ClientResult<*> {
        return runCatching {
            withContext(Dispatchers.Default) {
                actions.sendSubscriptions(store.getMeetingId()!!, streams)
            }
            Unit
        }.toClientResult()
    }


    override suspend fun configureSpotlight(enabled: Boolean): ClientResult<*> {
        val result = withContext(Dispatchers.Default) {
            actions.configureSpotlight(store.getMeetingId()!!, enabled)
        }.asClientResult()
        if (!result.isSuccess) {
            val error = result.error as ClientResult.ErrorInfo
            trackFailure(ClientEvent.Action.CONFIGURE_SPOTLIGHT, error)
            RtcpLog.error(message = error.toString(), throwable = error.throwable)
        }
        return result
    }


    override suspend fun removeFromSpotlight(memberId: String): ClientResult<*> {
        val result = withContext(Dispatchers.Default) {
            actions.removeFromSpotlight(store.getMeetingId()!!, memberId)
        }.asClientResult()
        if (!result.isSuccess) {
            val error = result.error as ClientResult.ErrorInfo
            trackFailure(ClientEvent.Action.REMOVE_FROM_SPOTLIGHT, error)
            RtcpLog.error(message = error.toString(), throwable = error.throwable)
        }
        return result
    }


    override fun observeJoinState(): ClientResult<*> {
        return runCatching {
            val state = store.getJoinState()
            state.map { it.first }
        }.toClientResult()
    }


    override fun observeMeetingTimer(): ClientResult<*> {
        return runCatching {
            // Emits one value per collection: milliseconds elapsed since getTime.
            flow { emit(GmtDateFactory.nowMillis() - getTime()) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override suspend fun setVideoEnabled(enabled: Boolean): ClientResult<*> {
        return runCatching {
            // In a meeting with the local notice flag set, enabling video raises a FilterOption
            // notice instead of publishing. The target is ALL, with the join-state title, when the
            // join-state flag is set. Otherwise it is YOU with the notice title. The notice
            // message must be non-null.
            if (store.getState() != ConnectionState.NONE && enabled && store.getLocalNotice().value.first) {
                val target = if (store.getJoinState().value.first) {
                    FilterOption.Target.ALL
                } else {
                    FilterOption.Target.YOU
                }
                val title = if (target == FilterOption.Target.ALL) {
                    store.getJoinState().value.second
                } else {
                    store.getLocalNotice().value.second
                }
                val body = store.getLocalNotice().value.third
                val message = store.getNoticeMessage().value!!
                store.setFilter(FilterOption(target, title, body, message))
            } else if (!store.getLocalNotice().value.first || mediaManager.hasLocalVideo() && !enabled) {
                withContext(Dispatchers.Default) {
                    mediaManager.setVideoPublished(enabled)
                }
            }
            Unit
        }.toClientResult()
    }


    override fun getUsers(): ClientResult<*> {
        return runCatching { store.getUsers() }.toClientResult()
    }


    override fun getVideos(): ClientResult<*> {
        return runCatching { store.getVideos() }.toClientResult()
    }


    override fun getRoles(): ClientResult<*> {
        return runCatching { store.getRoles() }.toClientResult()
    }


    override fun getEvents(): ClientResult<*> {
        return runCatching { store.getEvents() }.toClientResult()
    }


    override fun getAgenda(): ClientResult<*> {
        return runCatching { store.getAgenda() }.toClientResult()
    }


    override suspend fun ring(memberId: String): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canRing()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to ring."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.ring(id, memberId)
        }.asClientResult()
    }


    override fun setDisplaySettings(settings: DisplaySettings): ClientResult<*> {
        return runCatching {
            store.setDisplaySettings(settings)
        }.toClientResult()
    }


    override fun getWebinar(): ClientResult<*> {
        return runCatching { store.getWebinar() }.toClientResult()
    }


    override fun initialize(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        region: String?,
        isCustomDomain: Boolean,
        isAudioOnly: Boolean,
        isVideoOnly: Boolean,
        listener: MeetingEventListener?
    ): ClientResult<*> {
        return runCatching {
            // This is a cold flow. The listener is stored and authentication is sent only when the
            // flow is collected, and again on every collection.
            channelFlow {
                meetingListener = listener
                send(
                    actions.authenticate(
                        userId, callKey, clientOTP, accessKey,
                        isAudioOnly, region, isVideoOnly, isCustomDomain
                    ).asClientResult()
                )
            }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override fun observeSelf(): ClientResult<*> {
        val id = store.getMeetingId()!!
        val userId = store.getSession()?.getUserId()!!
        return repository.observeSelf(id, userId)
    }


    override fun observeConnectionState(): ClientResult<*> {
        return runCatching {
            // Emits the connection state once, as it stands at collection time.
            flow { emit(store.getState()) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override suspend fun renameMeeting(title: String): ClientResult<*> {
        return withContext(Dispatchers.Default) {
            actions.renameMeeting(title)
        }.asClientResult()
    }


    override suspend fun approveAllJoinRequests(): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canApprove()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to approve."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.approveAll(id).asClientResult()
        }
    }


    override fun getMediaQuota(): ClientResult<*> {
        return runCatching { store.getMediaQuota() }.toClientResult()
    }


    override suspend fun ringAll(): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canRingAll()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to ring all."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.ringAll(id)
        }.asClientResult()
    }


    override fun searchParticipants(searchQuery: String, skipWaitingMembers: Boolean): ClientResult<*> {
        return runCatching {
            flow {
                emit(repository.search(store.getMeetingId()!!, searchQuery, skipWaitingMembers))
            }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override fun getPermissions(): ClientResult<*> {
        return runCatching { store.getPermissions() }.toClientResult()
    }


    override fun setLayout(layout: LayoutRes): ClientResult<*> {
        return runCatching {
            store.setLayoutRes(layout)
        }.toClientResult()
    }


    override suspend fun startScreenShare(spec: CaptureSpec): ClientResult<*> {
        val action = ClientEvent.Action.START_SCREEN_SHARE
        trackEvent(action, ClientEvent.Stage.INITIATED)
        // Checks run in a fixed order, and each one records a failure event before returning:
        // already sharing, blocked for the meeting, restricted for this user, no share permission,
        // then someone else sharing while this user may not stop them.
        if (store.getScreenShareActive().value) {
            trackFailure(
                action,
                ClientResult.ErrorInfo(message = "Screen sharing already in progress. You need to stop screen share.")
            )
            return ClientResult.failure(
                RTCPTelviRenException("Screen sharing already in progress. You need to stop screen share.")
            )
        }
        val blocked = store.getSession()
        if (blocked != null && blocked.isScreenShareBlocked()) {
            trackFailure(action, ClientResult.ErrorInfo(message = "Screen sharing has been blocked for this meeting."))
            return ClientResult.failure(RTCPTelviRenException("Screen sharing has been blocked for this meeting."))
        }
        val restricted = store.getSession()
        if (restricted != null && restricted.isScreenShareRestricted()) {
            trackFailure(
                action,
                ClientResult.ErrorInfo(
                    message = "You are restricted to share your screen. Need to request permission to screen share."
                )
            )
            return ClientResult.failure(
                RTCPTelviRenException(
                    "You are restricted to share your screen. Need to request permission to screen share."
                )
            )
        }
        val allowed = store.getSession()
        if (allowed == null || !allowed.canShareScreen()) {
            trackFailure(action, ClientResult.ErrorInfo(message = "You are not allowed to share your screen."))
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to share your screen."))
        }
        if (store.getScreenShareValue().value != null) {
            val session = store.getSession()
            if (session == null || !session.canStopOthersScreenShare()) {
                trackFailure(
                    action,
                    ClientResult.ErrorInfo(
                        message = "Screen sharing in progress. You are not allowed to stop other's screen share."
                    )
                )
                return ClientResult.failure(
                    RTCPTelviRenException(
                        "Screen sharing in progress. You are not allowed to stop other's screen share."
                    )
                )
            }
        }
        // Stops another member's screen share first, if there is one
        var stopResponse: ApiResponse<*> = ApiResponse.of(null, 200)
        // Another member's share is stopped before local capture starts. stopResponse starts as a
        // successful empty response, so when nobody else is sharing only the capture result
        // decides.
        val owner = store.getScreenShareValue().value
        if (owner != null) {
            stopResponse = actions.stopScreenShare(store.getMeetingId()!!, owner)
        }
        val capture = mediaManager.startScreenCapture(spec)
        // When both the stop request and the capture fail, the stop error is the one tracked and
        // returned. The capture error surfaces only when the stop succeeded.
        if (!capture.isSuccess || !stopResponse.isSuccess) {
            if (stopResponse.isSuccess) {
                trackFailure(ClientEvent.Action.START_SCREEN_SHARE, capture.error)
                return ClientResult.error(capture.error!!)
            }
            trackFailure(ClientEvent.Action.START_SCREEN_SHARE, stopResponse.asClientResult().error)
            return ClientResult.error(stopResponse.asClientResult().error!!)
        }
        // The meeting must be CONNECTED before the share is announced. This is checked after
        // capture has started and after any other share was stopped.
        if (store.getState() != ConnectionState.CONNECTED) {
            trackFailure(
                ClientEvent.Action.START_SCREEN_SHARE,
                ClientResult.ErrorInfo(
                    reason = "Meeting not started yet. You need to start or join meeting before starting screen share.",
                    message = null,
                    details = null
                )
            )
            return ClientResult.failure(
                RTCPTelviRenException(
                    "Meeting not started yet. You need to start or join meeting before starting screen share."
                )
            )
        }
        // Local sharing is flagged only after the announcement succeeds, so a failed announce
        // leaves the sharing flag as it was.
        val announced = announceScreenShare(ClientEvent.Action.START_SCREEN_SHARE)
        return if (announced.isSuccess) {
            mediaManager.setScreenSharing(true)
        } else {
            trackFailure(ClientEvent.Action.START_SCREEN_SHARE, announced.error)
            ClientResult.error(announced.error!!)
        }
    }


    override suspend fun deleteFile(fileName: String): ClientResult<*> = withContext(Dispatchers.Default) {
        actions.deleteFile(fileName)
    }


    override fun updateVideoCapture(videoCaptureSpec: CaptureSpec): ClientResult<*> {
        return mediaManager.updateVideoCapture(videoCaptureSpec)
    }


    override fun observeLocalNotice(): ClientResult<*> {
        return runCatching {
            val state = store.getLocalNotice()
            state.map { it.first }
        }.toClientResult()
    }


    override suspend fun switchCamera(): ClientResult<*> {
        val res = mediaManager.switchCamera()
        if (res.isSuccess) {
            // A success carrying true or false records the facing and maps to FRONT or BACK. Null
            // data stays null, and a failure is returned unchanged.
            return res.map { front ->
                val isFront = front as Boolean?
                if (isFront != null) {
                    if (isFront) {
                        mediaManager.setFrontCamera(true)
                        CameraFacing.FRONT
                    } else {
                        mediaManager.setFrontCamera(false)
                        CameraFacing.BACK
                    }
                } else {
                    null
                }
            }
        }
        return res
    }


    override fun getWaitingRoom(): ClientResult<*> {
        return runCatching { store.getWaitingRoom() }.toClientResult()
    }


    override fun observeSelfStreams(): ClientResult<*> {
        val id = store.getMeetingId()!!
        val userId = store.getSession()?.getUserId()!!
        return repository.observeSelfStreams(id, userId)
    }


    override suspend fun cancelRingAll(): ClientResult<*> {
        val session = store.getSession()
        if (session == null || !session.canRingAll()) {
            return ClientResult.failure(RTCPTelviRenException("You are not allowed to cancel ring all."))
        }
        val id = store.getMeetingId()
            ?: return ClientResult.failure(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.cancelRingAll(id)
        }.asClientResult()
    }


    override suspend fun createVideoTrack(spec: CaptureSpec): ClientResult<*> {
        return try {
            val session = store.getSession()
            // Refused up front when video is restricted for the conference, and any throw becomes
            // a failed result.
            if (session != null && session.isVideoRestricted()) {
                throw RTCPTelviRenException(
                    "Cannot create video track as video has been restricted at conference level."
                )
            }
            // Each callback from the new track republishes the local video.
            mediaManager.createVideoTrack(spec) { restartRefresh(store.getSelfId()) }
        } catch (e: Throwable) {
            Result.failure<Any>(e).toClientResult()
        }
    }


    override suspend fun leaveMeeting(isRemoved: Boolean, newHostId: String?): ClientResult<*> {
        val none = ConnectionState.NONE
        // Leaving needs a started meeting. The state goes to NONE and the leaving flag is set
        // before jobs are cancelled and connections dropped.
        if (store.getState() == none) {
            return ClientResult.failure(RTCPTelviRenException("Meeting not yet started!"))
        }
        // A removed user only disconnects, and no leave or end call is made.
        if (isRemoved) {
            store.setState(none)
            store.setLeaving(true)
            for (job in store.getActiveJobs().values) job.cancel()
            return disconnect()
        }
        store.setState(none)
        store.setLeaving(true)
        for (job in store.getActiveJobs().values) job.cancel()
        // Events are kept here so the leave, end or assign events below can be flushed together
        // afterwards.
        disconnect(false)

        val session = store.getSession()
        // Non-hosts leave. A host with no new host ends the meeting. A host with a new host
        // assigns them and leaves.
        if (session == null || !session.isHost()) {
            val action = ClientEvent.Action.LEAVE_MEETING
            trackEvent(action, ClientEvent.Stage.INITIATED)
            val conferenceId = store.getMeetingId()!!
            val connectionInfo = meetingRtcSession?.getConnectionInfo()
            // The session id comes from the RTC session when it has connection info, else from the
            // stream connection id. If both are missing, this throws.
            val sessionId = if (connectionInfo != null) {
                connectionInfo.getSessionId()
            } else {
                pcSession?.getConnectionId()!!
            }
            val result = actions.leaveMeeting(conferenceId, sessionId, eventStartTime(action)).asClientResult()
            if (!result.isSuccess) {
                trackFailure(ClientEvent.Action.LEAVE_MEETING, result.error as ClientResult.ErrorInfo)
            }
            if (result.isSuccess) {
                trackEvent(ClientEvent.Action.LEAVE_MEETING, ClientEvent.Stage.COMPLETED)
            }
            // Events are flushed and cleared whether or not the server call succeeded.
            flushEvents()
            SessionEventStore.clear()
            return result
        }

        if (newHostId == null) {
            val action = ClientEvent.Action.END_MEETING
            trackEvent(action, ClientEvent.Stage.INITIATED)
            val conferenceId = store.getMeetingId()!!
            val result = actions.endMeeting(conferenceId, eventStartTime(action)).asClientResult()
            if (!result.isSuccess) {
                trackFailure(ClientEvent.Action.END_MEETING, result.error as ClientResult.ErrorInfo)
            }
            if (result.isSuccess) {
                trackEvent(ClientEvent.Action.END_MEETING, ClientEvent.Stage.COMPLETED)
            }
            flushEvents()
            SessionEventStore.clear()
            return result
        }

        val action = ClientEvent.Action.ASSIGN_AND_LEAVE_MEETING
        trackEvent(action, ClientEvent.Stage.INITIATED)
        val conferenceId = store.getMeetingId()!!
        val connectionInfo = meetingRtcSession?.getConnectionInfo()
        val sessionId = if (connectionInfo != null) {
            connectionInfo.getSessionId()
        } else {
            pcSession?.getConnectionId()!!
        }
        val result = actions.assignHostAndLeave(
            conferenceId, sessionId, eventStartTime(action), newHostId
        ).asClientResult()
        if (!result.isSuccess) {
            trackFailure(ClientEvent.Action.ASSIGN_AND_LEAVE_MEETING, result.error as ClientResult.ErrorInfo)
        }
        if (result.isSuccess) {
            trackEvent(ClientEvent.Action.ASSIGN_AND_LEAVE_MEETING, ClientEvent.Stage.COMPLETED)
        }
        flushEvents()
        SessionEventStore.clear()
        return result
    }


    override fun setCameraEnabled(connected: Boolean): ClientResult<*> {
        return if (!connected) {
            // Disabling the camera also sets the shared video state to Off.
            mediaManager.setCameraEnabled(connected)
            VideoStateHolder.getInstance().setState(VideoState.Off())
        } else {
            runCatching {
                mediaManager.setCameraEnabled(connected)
            }.toClientResult()
        }
    }


    override suspend fun disconnect(clearEvents: Boolean): ClientResult<*> {
        return runCatching {
            // Connections are closed and local stores emptied before media is released. The video
            // state reset runs on the Main dispatcher.
            pcSession?.disconnect(true)
            repository.clearMembers()
            repository.clearStreams()
            repository.clearMessages()
            repository.clearReactions()
            repository.clearWaitingRoom()
            meetingRtcSession?.disconnect()
            eventSink?.stop()
            mediaManager.release()
            RtcSessionRegistry.clear()
            withContext(Dispatchers.Main) {
                VideoStateHolder.getInstance().setState(VideoState.Idle())
            }
            eventDispatcher.reset()
            // With clearEvents false, pending events stay in place for the caller to flush.
            if (clearEvents) {
                flushEvents()
                SessionEventStore.clear()
            }
        }.toClientResult()
    }


    override suspend fun reconnect(): ClientResult<*> = withContext(Dispatchers.Default) {
        createRtcSession(true)
    }


    override fun observeWaitingRoom(): ClientResult<*> {
        val id = store.getMeetingId()!!
        return repository.observeWaitingRoom(id)
    }


    override fun observeSelfPermissions(): ClientResult<*> {
        val id = store.getMeetingId()!!
        val userId = store.getSession()?.getUserId()!!
        return repository.observeSelfPermissions(id, userId)
    }


    override fun observeSpotlight(): ClientResult<*> {
        val id = store.getMeetingId()!!
        return repository.observeSpotlight(id)
    }


    override fun observeMembers(): ClientResult<*> {
        return runCatching {
            val latest = store.getMembers().flatMapLatest { members -> flowOf(members) }
            // The members and roles pair is re-emitted on every members change, roles change or
            // tick.
            combine(
                store.getMembers(),
                latest,
                store.getRoles(),
                store.getRefreshTicker()
            ) { members, _, roles, _ ->
                members to roles
            }
        }.toClientResult()
    }


    override fun getReplies(): ClientResult<*> {
        return runCatching { store.getReplies() }.toClientResult()
    }


    override fun getStatus(): ClientResult<*> {
        return runCatching { store.getStatus() }.toClientResult()
    }


    override suspend fun setAudioEnabled(enabled: Boolean): ClientResult<*> {
        return runCatching {
            val session = store.getSession()
            // Enabling audio in a meeting under an audio restriction only mutes. In every other
            // case the publish state is set to the requested value.
            if (store.getState() != ConnectionState.NONE && enabled && session != null && session.isAudioRestricted()) {
                store.setMuted(true)
            } else {
                withContext(Dispatchers.Default) {
                    mediaManager.setAudioPublished(enabled)
                }
            }
            Unit
        }.toClientResult()
    }


    override fun resetAudioState(): ClientResult<*> {
        return runCatching {
            store.setAudioState()
        }.toClientResult()
    }


    override fun setFilter(option: FilterOption): ClientResult<*> {
        return runCatching {
            store.setFilter(option)
        }.toClientResult()
    }


    override fun observeStreams(): ClientResult<*> {
        val id = store.getMeetingId()!!
        return repository.observeStreams(id)
    }


    override fun getPending(): ClientResult<*> {
        return runCatching { store.getPending() }.toClientResult()
    }


    override fun getMeetingRegion(): ClientResult<*> {
        return runCatching { store.getMeetingRegion() }.toClientResult()
    }


    override fun observeSelfMember(): ClientResult<*> {
        return runCatching {
            val id = store.getMeetingId()!!
            val userId = store.getSession()?.getUserId()!!
            val flow = repository.observeSelfMember(id, userId).data as Flow<Any?>?
            combine(flow ?: flowOf(null), store.getRefreshTicker()) { member, _ ->
                member
            }
        }.toClientResult()
    }


    override suspend fun fetchMeetingState(): ClientResult<*> {
        // Any throw, including a failed cast or a missing meeting id, becomes a failed result.
        return try {
            val password = store.getPassword()
            // A null password is sent as an empty string.
            val response = actions.getMeetingDetails(store.getMeetingId()!!, password ?: "")
            val details = response.asClientResult()
            if (!details.isSuccess) {
                return details
            }
            val value = details.data as MeetingDetailsResponse
            val servers = value.getIceServers()
            // Media connects only when the response lists ICE servers. The first callback starts
            // the waiting-room timer, and the second cancels all page jobs.
            if (!(servers == null || servers.isEmpty())) {
                store.setOwnerState(MediaSetup.State.INITIATED)
                mediaManager.connect(
                    value.getIceServers(),
                    { startTimer() },
                    { clearAllJobs() }
                )
            }
            val info = toMeetingInfo(value)
            // Meeting info is stored only for an active meeting.
            if (value.isActive()) {
                store.setMeetingInfo(info)
            }
            details.map {
                // NOT_STARTED takes precedence over ACTIVE when both are set, and anything else
                // counts as ENDED.
                if (value.isNotStarted()) {
                    MeetingState.NOT_STARTED
                } else if (value.isActive()) {
                    MeetingState.ACTIVE
                } else {
                    MeetingState.ENDED
                }
            }
        } catch (e: Throwable) {
            Result.failure<Any>(e).toClientResult()
        }
    }


    override suspend fun releaseMedia(stopCamera: Boolean, stopScreenShare: Boolean): ClientResult<*> {
        return runCatching {
            // Capture is stopped on the Main dispatcher only when asked, and tracks are released
            // in every case.
            if (stopCamera || stopScreenShare) {
                withContext(Dispatchers.Main) {
                    mediaManager.stopCapture(stopScreenShare)
                }
            }
            mediaManager.releaseTracks()
        }.toClientResult()
    }


    override fun getNotes(): ClientResult<*> {
        return runCatching { store.getNotes() }.toClientResult()
    }


    override suspend fun setParticipantAudio(
        disable: Boolean,
        memberId: String,
        allowUnmute: Boolean?
    ): ClientResult<*> {
        val session = store.getSession()
        return if (session != null && session.canManageAudio()) {
            val action = if (disable)
                ClientEvent.Action.DISABLE_OTHER_AUDIO
            else
                ClientEvent.Action.ENABLE_OTHER_AUDIO
            withContext(Dispatchers.Default) {
                actions.setParticipantAudio(action, allowUnmute, memberId, disable).asClientResult()
            }
        } else {
            ClientResult.failure(
                RTCPTelviRenException(
                    "You are not allowed to disable/enable audio."
                )
            )
        }
    }


    override suspend fun startMeeting(meetingId: String, title: String): ClientResult<*> {
        val session = store.getSession()
        return if (session != null && session.canStart()) {
            withContext(Dispatchers.Default) {
                actions.startMeeting(meetingId, title).asClientResult()
            }
        } else {
            ClientResult.failure(RTCPTelviRenException("You are not allowed to start."))
        }
    }


    override fun clearAudioDevice(): ClientResult<*> {
        return runCatching {
            store.setAudioDevice(null)
        }.toClientResult()
    }


    override fun observeScreenShare(): ClientResult<*> {
        val id = store.getMeetingId()!!
        return repository.observeScreenShare(id)
    }


    override suspend fun reportIssue(issue: String): ClientResult<*> {
        return withContext(Dispatchers.Default) { actions.reportIssue(issue).asClientResult() }
    }


    companion object {
        /**
         * Page size for meeting events when the store has none.
         */
        private const val DEFAULT_PAGE_SIZE = 7
    }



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


    inner class SaveAddressMapAction : (JsonObject) -> Unit {
        override fun invoke(p1: JsonObject) {
            saveAddresses(p1)
        }

        fun saveAddresses(addressMap: JsonObject) {
            store.setSettings(addressMap)
            addressMap.forEach {
                // Each value must be a JSON object with an "ip" string and a boolean
                // "isWhiteListed"; a missing or non-boolean field throws, leaving settings stored
                // and only the earlier rules added.
                store.addPortRule(
                    address = it.key,
                    ip = it.value.jsonObject["ip"]?.jsonPrimitive?.content!!,
                    isWhiteListed = it.value.jsonObject["isWhiteListed"]?.jsonPrimitive?.booleanOrNull!!
                )
            }
            // Reached only after every rule is added, so a throw in the loop leaves the status
            // unchanged.
            store.updateMeetingStatus(MediaServerTest.TestStatus.COMPLETED)
            MeetingClient.getDatabase()
        }
    }


    inner class IsPendingStatusCheck : () -> Boolean {
        override fun invoke(): Boolean {
            callState
            // Pending while the session has an id or the stream connection is Connected.
            return meetingSession?.session?.id != null || pcSession?.stateFlow?.value is StreamConnection.ConnectionState.Connected
        }
    }


    private suspend fun handleMemberRoleUpdate(response: HandleSwitchedMemberTypeResponse) {
        // valueOf throws IllegalArgumentException unless memberType matches a MemberActivityState
        // name exactly, case included.
        repository.updateMemberActivity(
            conferenceId = response.conferenceId!!,
            userId = response.userId!!,
            activity = MemberActivityState.valueOf(response.memberType!!)
        )
    }


    private suspend fun handleHostAssignment(response: HandleReplacedHostResponse) {
        // The previous host stays an admin only if listed among co-hosts; null details or ids give
        // PARTICIPANT.
        val role = if (response.coHostsDetails?.userIds?.contains(response.previousHostId) == true)
            AdminRole.SECONDARY_ADMIN
        else
            AdminRole.PARTICIPANT

        repository.updateAdminRole(
            conferenceId = response.conferenceId!!,
            userId = response.previousHostId!!,
            role = role
        )
    }


    private suspend fun handleNewPrimaryAdmin(response: HandleReplacedHostResponse) {
        repository.updateAdminRole(
            conferenceId = response.conferenceId!!,
            userId = response.assignedHostId!!,
            role = AdminRole.PRIMARY_ADMIN
        )
    }


    private suspend fun handleNetworkMetricsUpdate(response: HandleUpdateUserInfoResponse) {
        // The lookup uses the stored meeting id, while the sync below uses the response's
        // conferenceId.
        val conferenceId = store.meetingId!!

        val result = repository.observeActivity(
            conferenceId,
            response.participant?.address!!
        )
        // A failed lookup drops this update silently.
        if (!result.isSuccess) return

        // first() suspends until the flow emits; a null activity ends the update without syncing.
        val activity = result.data.first() ?: return

        repository.syncAddresses(
            conferenceId = response.conferenceId!!,
            addresses = listOf(
                AddressResolver.resolve(
                    participant = response.participant,
                    activity = activity
                )
            )
        )
    }


    private suspend fun clearMeetingState() {
        onCleanup(
            action = RTCPLog.Action.UNDEFINED,
            immediate = true
        )
    }


    private suspend fun applyFreeRoomImmediate() {
        onFreeRoomJoin(
            RTCPLog.Action.UNDEFINED,
            true
        )
    }


    private suspend fun updateAudio() {
        mediaManager.updateAudioConnection(enabled = true)
        onCleanup(
            action = RTCPLog.Action.UNDEFINED
        )
    }


    private suspend fun updateVideo() {
        mediaManager.updateVideoConnection(enabled = true)
        onFreeRoomJoin(
            scheduled = RTCPLog.Action.UNDEFINED,
        )
    }


    private suspend fun updateScreenShare() {
        mediaManager.updateScreenShareConnection(
            action = RTCPLog.Action.UNDEFINED,
            enabled = true
        )
        onMultiMediaInit(
            scheduled = RTCPLog.Action.UNDEFINED,
        )
    }


    private suspend fun applyDelayedMeeting() {
        onProductJoin(
            action = RTCPLog.Action.START_MEETING
        )
    }


    private suspend fun removeDelayedMeeting() {
        onCleanup(
            action = RTCPLog.Action.START_MEETING
        )
    }


    private suspend fun resumeScheduledMeeting() {
        onFreeRoomJoin(
            scheduled = RTCPLog.Action.START_MEETING,
        )
    }



    private suspend fun startMeetingForParticipant(offer: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
        // A missing sdp launches nothing, and null candidates become an empty list.
        offer.sdp?.let {
            launch(
                sdp = it, action = RTCPLog.Action.START_MEETING,
                items = offer.remoteCandidates.convertItems() ?: emptyList()
            )
        }
    }


    private suspend fun guardedStartMeetingForParticipant(offer: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
        // A null config still launches, because only an explicit true from isUserAclChat skips the
        // offer.
        if (offer.sdp != null && store.currentConfig()?.isUserAclChat() != true) {
            launchOffer(
                sdp = offer.sdp,
                action = RTCPLog.Action.START_MEETING,
                items = offer.remoteCandidates.convertItems() ?: emptyList()
            )
        }
    }


    private suspend fun createUserForParticipant(response: HandleConferenceStartResponse) {
        // Throws if there is no meeting id, user id or username.
        val meetingId = store.getMeetingId()!!
        val user = RTCPMeetingsMember(
            id = store.currentConfig()?.userId!!,
            displayName = store.currentConfig()?.username!!,
            shareType = ShareType.USER,
            activityState = MemberActivityState.ACTIVE,
            adminRole = AdminRole.PRIMARY_ADMIN,
            audioMuted = mediaManager.isAudioEnabled(),
            videoMuted = mediaManager.isVideoEnabled()
        )
        // Start and end are both set to the response's startTime, so the member is created with a
        // zero-length span.
        meetingRepository.createMember(
            meetingId = meetingId,
            item = user,
            startTime = response.startTime,
            endTime = response.startTime
        )
    }


    private suspend fun applyStateForResponse(response: HandleOfferSdpResponse) {
        store.updateState(response.videoGridSsrcList, response.streamIds)
        updateRegionState()
    }


    private suspend fun syncParticipantsFor(response: HandleOfferSdpResponse) {
        // With no members in the response, nothing is synced, and syncKeys is not called either.
        val members = response.members ?: return
        val meetingId = store.getMeetingId()!!
        // Throws if there is no current user.
        val items = members.toItems(store.currentUser.value!!, response.roles?.memberIds)
        meetingRepository.updateParticipants(
            meetingId = meetingId,
            items = items,
            muteStates = members.mapValues { (_, members) -> members.isAudioMuted to members.isVideoMuted },
        )
        members.forEach { (memberId, states) ->
            states.audio?.let {
                meetingRepository.updateAudio(store.getMeetingId()!!, memberId, it.isMuted)
                meetingRepository.updateAudioDisabled(store.getMeetingId()!!, memberId, !it.isEnabled)
            }
            states.video?.let { meetingRepository.updateVideo(store.getMeetingId()!!, memberId, !it.isEnabled) }
            if (response.roles?.memberIds?.contains(memberId) == true) {
                meetingRepository.applyRole(store.getMeetingId()!!, memberId)
            }
            // A set member flag is cleared before the member is refreshed
            val flagResult = meetingRepository.getMemberFlag(store.getMeetingId()!!, memberId)
            // The member is refreshed only when the flag lookup succeeds, and if it fails no
            // refresh happens.
            if (flagResult.isSuccess) {
                if (flagResult.data.first()) {
                    meetingRepository.setMemberFlag(store.getMeetingId()!!, false, memberId)
                }
                onMemberUpdated(memberId)
            }
            if (states.hold == true) meetingRepository.setHold(store.getMeetingId()!!, memberId)
        }

        // Runs once after every member is handled, passing all ids from this response.
        meetingRepository.syncKeys(store.getMeetingId()!!, members.keys.toList())
    }


    private suspend fun joinOrReconnect(response: HandleOfferSdpResponse) {
        launchVideoAction(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING
        )
    }


    private suspend fun joinOrReconnectFlagged(response: HandleOfferSdpResponse) {
        checkPermission(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            requireVideo = true
        )
    }


    private suspend fun joinOrReconnectRetry(response: HandleOfferSdpResponse) {
        joinOrReconnectWithRetry(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            requireVideo = true
        )
    }

}

/**
 * Implementation of [MeetingsApi].
 *
 * @param baseUrl        Base URL of the meetings server
 * @param userAgent      User-Agent string sent to the meetings APIs and the stream connection
 * @param packageName    Application package name
 */

/**
 * Implementation of [MeetingClient] that sends meeting admin operations through [MeetingsApi].
 */
