/*
 * Runs one meeting session. invokeWithScope validates the meeting key, fills the MeetingViewModel
 * store with the user's configuration and ACLs, and sets up stats, token renewal and the WMS
 * domain. It then creates a WMS session manager or a stream connection, joins and emits the
 * conference id. Most later methods read store.meetingId and store.participant, so that flow must
 * have succeeded first. Admin actions check ACLs through the private RTCPMeetingsConfigurations
 * extensions, then call MeetingsApi and wrap the answer in a ClientResult. Server events enter
 * through onWmsMessage and are applied to the ConferenceRepository and MeetingStreams on one
 * supervised scope.
 */
package app.meeting

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import telviren.api.toClientResult
import auth.ClientAccessTokenImpl
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.BufferOverflow
import app.call.connection.MediaStatsUpdate
import kotlinx.coroutines.flow.callbackFlow
import app.remote.SessionLogger
import app.remote.ConferenceClient
import meetings.remote.entities.MeetingDetailsResponse
import app.call.connection.MeetingStreams
import R8.ConferenceRepository
import R8.MeetingViewModel
import app.date.GmtDateFactory
import rtcp.logging.RtcpLog
import app.meeting2.CameraFacing
import app.meeting2.RequestStatus
import app.meeting2.StreamType
import app.network.NetworkMonitor
import app.protocol.CaptureSpec
import telviren.api.ApiResponse
import telviren.api.ClientResult
import app.remote.MeetingsApi
import app.video.VideoState
import app.video.VideoStateHolder
import app.wms.WmsSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import pex.message.StreamConnection
import app.fetch.MeetingClient
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.meeting2.AdminRole
import app.meeting2.MediaServerTest
import app.meeting2.MemberActivityState
import app.remote.RTCPLog
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import wms.entities.HandleReplacedHostResponse
import wms.entities.HandleSwitchedMemberTypeResponse
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import wms.entities.HandleConferenceStartResponse
import wms.entities.HandleOfferSdpResponse
import app.call.connection.MeetingVideo
import app.call.connection.PeerStatsCollector
import app.meeting2.AlbumDetail
import app.meeting2.AudioRestrictedNotifierData
import app.meeting2.AudioStateNotifierData
import app.meeting2.ConnectionState
import app.meeting2.LayoutMode
import app.meeting2.MemberNotifierData
import app.meeting2.PlaybackPosition
import app.meeting2.PrimaryAdminAssignedNotifierData
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsRemoteConfigs
import app.meeting2.RTCPMeetingsSource
import app.meeting2.RecordingNotifierData
import app.meeting2.RequestType
import app.meeting2.HostControl
import app.meeting2.MeetingPermission
import app.meeting2.SessionFlags
import app.meeting2.VideoCaptureSpec
import R8.DatabaseProvider
import kotlinx.coroutines.Job
import pex.message.StreamFactory
import telviren.api.json
import wms.entities.AuthCallback2
import wms.entities.HandleAVStatusResponse
import wms.entities.HandleUnMuteRestrictionStatusResponse
import wms.entities.HandleUserOutResponse
import kotlinx.serialization.decodeFromString
import app.socket.ConnectionOptions
import telviren.api.map
import app.wms.mapper.mapToParticipants
import app.wms.model.WaitingMember
import app.call.connection.StreamEventSink
import app.audio2.AudioRoute
import app.audio2.AudioRouteManager
import app.audio2.TelviRen
import app.mapping.PlaybackMapperKt
import app.meeting2.MeetingStatus
import rtcp.meetings.model.MeetingListener
import rtcp.meetings.model.MeetingMemberMappingKt
import app.media.IceCandidateWrapper
import org.webrtc.IceCandidate
import kotlinx.coroutines.runBlocking

/**
 * baseUrl feeds the ConferenceClient and, in setDomainFromUrl, the subdomain and domain parse.
 * userAgent goes to the ConferenceClient and to the stream connection's AppInfo, and packageName
 * is handed only to the ConferenceClient. The property initializers run at construction, so
 * actions and mediaManager exist before any method runs. store.participant stays null until
 * invokeWithScope validates.
 */
class MeetingClientImpl @Throws(RTCPTelviRenException::class) constructor(
    private val baseUrl: String,
    private val userAgent: String,
    packageName: String
) : MeetingClient() {

    /**
     * The peer stats collector of the session, made when the token response carries client stats.
     */
    private var statsCollector: PeerStatsCollector? = null

    // Validates, joins and emits the conference id; the flow stays open until it is cancelled.
    fun invokeWithScope(
        meetingKey: String,
        authToken: String,
        deviceName: String,
        deviceType: String,
        isAudioOnly: Boolean,
        meetingTitle: String?,
        isRtcSession: Boolean,
        restorePendingRequest: Boolean
    ): Flow<String> = callbackFlow {
        // This is a cold callbackFlow, so each collection repeats the whole validate-and-join
        // sequence. Any exception thrown in this block, including the null assertions on the token
        // response, ends the flow with that exception for the collector.
        SessionLogger.logEvent(RTCPLog.Action.VALIDATE, RTCPLog.Status.INITIATED)
        // The four arguments go to validate in this order: meeting key, auth token, device name,
        // device type.
        val validation = actions.validate(meetingKey, authToken, deviceName, deviceType).toClientResult()
        if (validation.isSuccess()) {
            // A successful validation is taken to carry a token response. The user id, session id
            // and stats fields below are asserted non-null in the same way.
            val tokenResponse = validation.value!!
            SessionLogger.logEvent(RTCPLog.Action.VALIDATE, RTCPLog.Status.COMPLETED)
            // store.participant must be set before the next steps, which reach it through
            // store.participant?. While it is null, the ACL emit and the user info would be
            // skipped without notice.
            store.participant = RTCPMeetingsConfigurations(
                tokenResponse.user?.userId!!,
                tokenResponse.user.displayName,
                tokenResponse.conferenceACL,
                tokenResponse.user.aclName,
                tokenResponse.user.aclValue,
                tokenResponse.user.skipWaitingRoom,
                tokenResponse.isRecordingEnabled
            )
            // observeSpotlight uses this as the stage page size and falls back to
            // DEFAULT_PAGE_SIZE (7) while it is null.
            store.spotlightLimit = tokenResponse.maxActiveSpeakerCount
            // The commonAcl extension reads this flow's replay cache. Until a conference ACL is
            // emitted, every HostControl check receives null.
            tokenResponse.conferenceACL?.let { store.participant?.emitCommonAcl(it) }
            tokenResponse.globalSettings?.let { store.settings = it.values }
            mediaManager.listener = { onMediaChanged() }
            store.participant?.setUserInfo(tokenResponse.uiPreference)
            // A collector exists only when the token response carries client stats. Without one,
            // statsCollector stays null and mediaStats receives nothing.
            val clientStats = tokenResponse.clientStats
            statsCollector = if (clientStats != null) {
                // The collector reads these lambdas each time it asks: the current layout, and
                // mediaManager's stream and member id maps. Each map falls back to an empty map
                // while mediaManager has none.
                PeerStatsCollector(
                    tokenResponse.sessionId!!,
                    tokenResponse.user.userId!!,
                    clientStats.statsInterval!!,
                    clientStats.statsMaxSize!!,
                    {
                        // Any layout other than GRID is reported as STAGE.
                        if (store.layout.value == LayoutMode.GRID) PeerStatsCollector.LayoutMode.GRID
                        else PeerStatsCollector.LayoutMode.STAGE
                    },
                    { mediaManager.audioStreamIds ?: HashMap() },
                    { mediaManager.videoStreamIds ?: HashMap() },
                    { mediaManager.stageMemberIds ?: HashMap() },
                    { mediaManager.gridMemberIds ?: HashMap() },
                    ::getServerTime
                )
            } else {
                null
            }
            // Each batch the collector sends out is also published to mediaStatsUpdates.
            statsCollector?.setStatsCallback { report ->
                mediaStats.tryEmit(MediaStatsUpdate(report, (report["stats"] as? Map<*, *>)?.size ?: 0))
            }
            // The predicate counts the session as connected when the WMS session has an xa value
            // or the stream connection's state is Connected. The callback above publishes each
            // report with its count of stats entries: a stats map of 3 entries gives 3. mediaStats
            // holds one buffered value with DROP_OLDEST, so a slow collector sees only the newest
            // batch.
            mediaManager.attachStatsCollector(statsCollector) {
                meetingSession?.session?.xa != null ||
                    pcSession?.stateFlow?.value is StreamConnection.ConnectionState.Connected
            }
            // The client access token the conference calls and the WMS register send (store.participantName),
            // renewed with the refresh token through updateclienttoken when it expires.
            ClientAccessTokenImpl.setTokens(
                tokenResponse.user.userId!!, tokenResponse.getClientAccessToken() ?: "", tokenResponse.getRefreshToken() ?: "",
                tokenResponse.getExpiresIn(), meetingKey, "", "", "", "", null
            ) { params -> actions.updateClientToken(params[0]!!, params[1]!!, params[2]!!).toClientResult() as ClientResult<meetings.remote.MeetingResponse> }
            // The session id is handed to MeetingsApi before any of the conference calls below are
            // made.
            actions.setConfig(tokenResponse.sessionId)
            // The isAudioOnly flag selects the branch of setDomainFromUrl. True derives subdomain
            // and domain from baseUrl and may throw. False stores the token's values, with null
            // read as an empty string. This must run before createTransport, which asserts both
            // store values non-null.
            setDomainFromUrl(tokenResponse.wmsSubDomain ?: "", tokenResponse.wmsDomain ?: "", isAudioOnly)
            // The call's audio route (earpiece for an audio-only call, else the speaker), released with the call.
            TelviRen.getOrCreate().updateVideo { isAudioOnly }
            // A null title leaves the store's title as it was.
            meetingTitle?.let { store.setTitle(it) }
            store.isRtcSession = isRtcSession
            // Only one transport is built: isRtcSession picks the WMS session manager, otherwise
            // the stream connection. Both return their errors in a ClientResult instead of
            // throwing. The join, leave and reconnection calls later take the session id from
            // whichever one was set.
            if (isRtcSession) {
                createRtcSession(isAudioOnly)
            } else {
                createTransport(isAudioOnly)
            }
            // The user's grid preference chooses GRID. A missing participant or missing user info
            // yields STAGE.
            store.setMeetingLayout(
                if (store.participant?.userInfo?.isGridView() == true) LayoutMode.GRID else LayoutMode.STAGE
            )
            // mediaManager reads the layout through this lambda, so it sees later setMeetingLayout
            // changes without being told.
            mediaManager.meetingLayout = { store.layout.value }
            val confId = tokenResponse.confId
            // Without a conference id in the response, meetingId keeps its previous value and the
            // session logger is not started. The id check after joining then decides whether the
            // flow fails.
            if (confId != null) {
                store.meetingId = confId
                // Log uploads are stamped with server time. While networkFlow reports no network,
                // an upload fails at once with a RTCPTelviRenException instead of calling
                // sendClientLogs. sendClientLogs needs the meetingId set just above.
                SessionLogger.start(confId, ::getServerTime) { payload ->
                    if (!eventDispatcher.networkFlow.value) {
                        ClientResult.failure<Unit>(RTCPTelviRenException("No network available!"))
                    } else {
                        actions.sendClientLogs(store.meetingId!!, payload).toClientResult()
                    }
                }
            }
            // The join result decides the rest. Success leads to the poll job, the optional
            // pending request and the emitted id. Failure throws its error text.
            val joinResult = wmsConnect()
            if (joinResult.isSuccess()) {
                // startTimer replaces any earlier poll job with a single waiting-room sync.
                startTimer()
                // The join request is sent again only with restorePendingRequest set and a stored
                // pending join id. It goes under the current meeting id and the user's name, or an
                // empty string, and its response is not read.
                if (restorePendingRequest) {
                    val requestId = store.pendingJoin.value
                    if (requestId != null) {
                        actions.requestToJoinMeeting(store.meetingId!!, requestId, store.participant?.username ?: "")
                    }
                }
                // A successful join with no meeting id still fails the flow, because the collector
                // must get an id.
                val conferenceId = store.meetingId
                    ?: throw RTCPTelviRenException("Conference id is missing!")
                // This is the flow's only element. createMeeting collects it with first(), which
                // then cancels the flow.
                trySend(conferenceId)
            }
            // The error is taken to be a ClientResult.ErrorInfo. Its text becomes the message of
            // the exception that ends the flow.
            if (!joinResult.isSuccess()) {
                val error = joinResult.error as ClientResult.ErrorInfo
                throw RTCPTelviRenException(error.toString())
            }
            // Suspends until the collector cancels. No cleanup runs on close, so the session state
            // built above stays in place after first() returns.
            awaitClose()
        } else {
            // A validation failure is logged under VALIDATE before the flow ends with its text.
            // Nothing in the store was changed on this path.
            val error = validation.error as ClientResult.ErrorInfo
            SessionLogger.logFailure(RTCPLog.Action.VALIDATE, error)
            throw RTCPTelviRenException(error.toString())
        }
    }



    /**
     * Set by createRtcSession when the session runs over WMS. Its session's xa value is preferred
     * as the session id in join, leave and reconnection calls. disconnect and reconnect stop its
     * polling.
     */
    internal var meetingSession: WmsSessionManager? = null


    /**
     * Stored by initialize when the flow that method returns is collected.
     */
    private var meetingListener: MeetingListener? = null


    /**
     * Set by createTransport when the session runs over the stream connection. Its token is the
     * session id when no WMS session exists, and prepareJoin disconnects it before building a new
     * one.
     */
    internal var pcSession: StreamConnection? = null


    /**
     * The sink the up and down stream connections report to. While it is null, the screen share
     * upstream and both down stream launchers do nothing. disconnect stops it.
     */
    private var eventSink: StreamEventSink? = null


    // One local video refresh job per key (restartRefresh).
    private val refreshJobs = HashMap<String, Job>()


    /**
     * Default dispatcher with a SupervisorJob, so a failing child does not cancel its siblings or
     * the scope. Children include a WMS event handler, a refresh job and the timeout loop.
     */
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    /**
     * The shared state of the session; most getters hand out its flows.
     */
    internal val store: MeetingViewModel = MeetingViewModel()


    /**
     * The repository stamps its records through getTime. That is the user's join time once a
     * participant exists, else the current time.
     */
    internal val repository: ConferenceRepository =
        ConferenceRepository(DatabaseProvider(), { getTime() })


    /**
     * The ConferenceClient reads participantName through the lambda on every call, so it sends the
     * name current at that moment rather than the one at construction.
     */
    internal val actions: MeetingsApi = MeetingsApi(
        ConferenceClient(
            baseUrl, userAgent, packageName,
            ServerTimeSupplier(this), { store.participantName }
        )
    )


    /**
     * Shares the client's scope, so media jobs it launches live under the same supervisor.
     */
    internal val mediaManager: MeetingStreams =
        MeetingStreams(scope, ServerTimeSupplier(this))


    /**
     * Its networkFlow gates log uploads and is handed to the WMS session manager. disconnect
     * disposes it.
     */
    private val eventDispatcher: NetworkMonitor = NetworkMonitor()


    /**
     * Runs at construction, before any session exists. invokeWithScope sets the same listener
     * again.
     */
    init {
        // Every listener callback republishes local video under the self id.
        mediaManager.listener = { onMediaChanged() }
    }


    // The session checks below read the meeting configuration: the conference's host controls
    // (common ACL), the user's meeting permissions (user ACL) and the user's flags.
    private fun RTCPMeetingsConfigurations.getFeatures(): SessionFlags? = userInfo

    /**
     * The repository's clock and the meeting timer count from this join time.
     */
    private fun RTCPMeetingsConfigurations.getStartTime(): Long = joinTime

    /**
     * Replaces the user's ACL value, so the restriction checks below see the new scope at once.
     */
    private fun RTCPMeetingsConfigurations.setPermission(scopeId: Int) = setUserAclValue(scopeId)

    /**
     * The first replayed conference ACL, or null when none has been emitted. The HostControl
     * checks then receive null.
     */
    private val RTCPMeetingsConfigurations.commonAcl: Int?
        get() = getCommonAclFlow().replayCache.firstOrNull()

    /**
     * The current value held by the user ACL flow.
     */
    private val RTCPMeetingsConfigurations.userAcl: Int?
        get() = getUserAclValueFlow().value

    // A conference restriction holds unless the user's ACL excludes them from the conference ACL.
    private fun RTCPMeetingsConfigurations.isAudioRestricted(): Boolean =
        HostControl.Companion.isRestrictUnmuteAudio(commonAcl) && !MeetingPermission.Companion.isExcludeConferenceAcl(userAcl)

    /**
     * Video follows the same rule as audio. It is restricted only when the conference ACL says so
     * and the user ACL does not exclude the user from it.
     */
    private fun RTCPMeetingsConfigurations.isVideoRestricted(): Boolean =
        HostControl.Companion.isRestrictVideo(commonAcl) && !MeetingPermission.Companion.isExcludeConferenceAcl(userAcl)

    private fun RTCPMeetingsConfigurations.canShareScreen(): Boolean = MeetingPermission.Companion.isScreenShare(userAcl)

    /**
     * A block on the whole conference. Unlike the restrictions, no user ACL lifts it.
     */
    private fun RTCPMeetingsConfigurations.isScreenShareBlocked(): Boolean = HostControl.Companion.isDisallowScreenShare(commonAcl)

    /**
     * A conference restriction that the user's override-restrict-share permission lifts.
     */
    private fun RTCPMeetingsConfigurations.isScreenShareRestricted(): Boolean =
        HostControl.Companion.isRestrictScreenShare(commonAcl) && !MeetingPermission.Companion.isOverrideRestrictShare(userAcl)

    /**
     * True when the conference ACL enables the waiting room. The join gates and syncWaitingRoom
     * depend on it.
     */
    private fun RTCPMeetingsConfigurations.requiresApproval(): Boolean = HostControl.Companion.isEnableWaitingRoom(commonAcl)

    /**
     * The user's own skip-waiting-room flag from validation, one of the three ways past the
     * waiting room gate.
     */
    private fun RTCPMeetingsConfigurations.isWaitingRoomFlag(): Boolean = isUserSkipWaitingRoom

    /**
     * leaveMeeting treats a user who may end the meeting as the host. The host ends the meeting or
     * hands it over instead of only leaving.
     */
    private fun RTCPMeetingsConfigurations.isHost(): Boolean = MeetingPermission.Companion.isEndMeeting(userAcl)

    /**
     * A user whose ACL grants join approval passes the waiting room gate without a request.
     */
    private fun RTCPMeetingsConfigurations.isHostCandidate(): Boolean = MeetingPermission.Companion.isJoinApproved(userAcl)

    private fun RTCPMeetingsConfigurations.canRing(): Boolean = MeetingPermission.Companion.isRing(userAcl)

    private fun RTCPMeetingsConfigurations.canRingAll(): Boolean = MeetingPermission.Companion.isRingAll(userAcl)

    private fun RTCPMeetingsConfigurations.canApprove(): Boolean = MeetingPermission.Companion.isApproveRejectJoinRequest(userAcl)

    private fun RTCPMeetingsConfigurations.canManageAudio(): Boolean = MeetingPermission.Companion.isMuteUnmuteAll(userAcl)

    private fun RTCPMeetingsConfigurations.canStart(): Boolean = MeetingPermission.Companion.isStart(userAcl)

    private fun RTCPMeetingsConfigurations.canStopOthersScreenShare(): Boolean =
        MeetingPermission.Companion.isEndParticipantScreenShare(userAcl)


    // The connection state, read before the session and stream connection are checked.
    internal val callState: ConnectionState
        get() = store.meetingStatus

    // The members an audio restriction names: everyone in the meeting when asked for, else none.
    private fun audioRestrictionParticipants(all: Boolean): List<String> =
        if (all) store.userIds.value else emptyList()


    // Every media change republishes local video under the self id.
    private fun onMediaChanged() {
        // The key is the self user id, or an empty string before one is known. Each change
        // therefore replaces the one refresh job under that key.
        restartRefresh((store.userId ?: ""))
    }


    /**
     * Each value is cast to Job before it is cancelled, so a non-Job value in metadataMap throws
     * here. The map is emptied only after the loop has gone through every value.
     */
    private fun clearAllJobs() {
        for (job in store.metadataMap.values) (job as Job?)?.cancel()
        store.metadataMap.clear()
    }


    /**
     * Cancels and forgets the job stored for id; an unknown id is ignored.
     */
    private fun cancelJob(id: String) {
        if (store.metadataMap.containsKey(id)) {
            (store.metadataMap[id] as Job?)?.cancel()
            store.metadataMap.remove(id)
        }
    }


    /** Waiting members (unless skipped or hidden) followed by the remaining members. */
    private fun collectParticipants(skipWaitingMembers: Boolean): MutableList<Any> {

        // Waiting members come first and the remaining members after them, so join requests head
        // the result.
        val list = ArrayList<Any>()

        if (!skipWaitingMembers) {
            val features = store.participant?.getFeatures()
            // Waiting members are added only when the waiting list is not hidden and the store's
            // audioEnabled flag is true. A missing participant or feature set counts as not
            // hidden.
            if (features?.isWaitingListHidden() != true && store.audioEnabled.value) {
                val waiting = repository.getConferenceOrNull(store.meetingId!!).data as List<Any>?
                list.addAll(waiting ?: emptyList())
            }
        }

        // With the participant list hidden, the caller gets only the waiting members gathered so
        // far, or an empty list.
        if (store.participant?.getFeatures()?.isParticipantListHidden() == true) {
            return list
        }

        // Members already in the list are removed before appending. Someone who is both waiting
        // and a member therefore appears once, in the waiting part: waiting [A] and members [A, B]
        // give [A, B]. A null member list adds nothing.
        val members = repository.getConference(store.meetingId!!).data as List<Any>?
        val remaining = members?.minus(list.toSet())
        list.addAll(remaining ?: emptyList())
        return list
    }


    /**
     * Reads the server's participant list, marks pending waiting-room members in the repository
     * and stores every member. On a failed response or null data, it returns the response mapped
     * to Unit without touching the repository.
     */
    private suspend fun syncWaitingRoom(): ClientResult<*> {
        val response = actions.getParticipants(store.meetingId!!)
        val data = response.data
        if (!response.isSuccess || data == null) {
            return response.toClientResult().map { Unit }
        }
        // A member may arrive as a JSON string holding the member's JSON, or as a JSON object.
        // Decoding as String succeeds only for the first form and unwraps it. For an object it
        // throws, and the element's own text is used. Either way the text is then decoded as a
        // WaitingMember, and a failure there throws out of the sync.
        val members: List<WaitingMember>? = data.members?.map { element: JsonElement ->
            val raw = try {
                json.decodeFromString<String>(element.toString())
            } catch (e: Exception) {
                element.toString()
            }
            json.decodeFromString<WaitingMember>(raw)
        }
        if (members != null) {
            // A member counts as pending only while the conference has the waiting room on, its
            // status is 0 and it is not approved. With no participant, every member is left out.
            val pending = members.filter { member ->
                val session = store.participant
                session != null && session.requiresApproval() &&
                    member.getStatus() == 0 && !member.isApproved()
            }
            val ids = pending.map { it.getId() }
            // Duplicate ids are dropped before the repository marks them as waiting-room requests.
            repository.updateRoles(
                store.meetingId!!,
                RequestType.WAITING_ROOM,
                ids.distinct()
            )
        }
        val conferenceId = store.meetingId!!
        // All decoded members are inserted, not only the pending ones. A null member list or a
        // null mapping inserts an empty list.
        val participants = if (members == null) emptyList() else mapToParticipants(members) ?: emptyList()
        repository.insertUsers(conferenceId, participants)
        return response.toClientResult().map { Unit }
    }


    /**
     * Before validation has built the participant, this is the current time, so
     * observeMeetingTimer reports about 0.
     */
    private fun getTime(): Long {
        val session = store.participant
        return if (session != null) session.getStartTime() else GmtDateFactory.nowMillis()
    }


    /**
     * Applies an audio permission change, with a new scopeId applied first so the restriction
     * check uses it. When publishing is withdrawn and the user is restricted, the store is marked
     * muted. A published mic is then turned off through setAudioEnabled(false), which also tells
     * the server.
     */
    private suspend fun updateAudioState(isPublish: Boolean, scopeId: Int?) {
        if (scopeId != null) store.participant?.setPermission(scopeId)
        val session = store.participant
        if (!isPublish && session != null && session.isAudioRestricted()) {
            store.setMuted(true)
            if (mediaManager.isAudioPublished()) {
                setAudioEnabled(false)
                return
            }
        } else if (isPublish) {
            val current = store.participant
            if ((current == null || !current.isAudioRestricted()) && store.muted.value) {
                store.setMuted(false)
            }
        }
    }


    /**
     * Applies a video permission change the same way. Withdrawn and restricted stops local video.
     * When allowed and not restricted, a Blocked video state is reset to Idle and local video is
     * republished under the self id.
     */
    private fun updateVideoState(isPublish: Boolean, scopeId: Int?) {
        if (scopeId != null) store.participant?.setPermission(scopeId)
        if (!isPublish) {
            val session = store.participant
            if (session != null && session.isVideoRestricted()) {
                mediaManager.stopVideo()
                return
            }
        }
        if (isPublish) {
            val session = store.participant
            if (session == null || !session.isVideoRestricted()) {
                val current = VideoStateHolder.getInstance().getState()
                // The state's data is cast to VideoState. Only a Blocked state is replaced; any
                // other state keeps its value.
                if (current.isSuccess && current.data as VideoState is VideoState.Blocked) {
                    VideoStateHolder.getInstance().setState(VideoState.Idle())
                }
                restartRefresh((store.userId ?: ""))
            }
        }
    }


    /**
     * With the flag set, the subdomain and domain come from baseUrl. The pattern is an optional
     * scheme, an optional first label as subdomain, at least two dotted labels as domain, then any
     * path. For a.b.c the subdomain is a and the domain b.c; for x.y.z.w they are x and y.z.w. For
     * b.c the subdomain group matches nothing, the blank check throws and nothing is stored.
     */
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
            sub.takeIf { !it.isBlank() }?.let { store.wmsSubDomain = it }
                ?: throw RTCPTelviRenException(
                    "Unable to extract subdomain, Invalid URL! " +
                            "either replace the baseUrl or set isCustomDomain as false"
                )
            dom.takeIf { !it.isBlank() }?.let { store.wmsDomain = it }
                ?: throw RTCPTelviRenException(
                    "Unable to extract domain, Invalid URL! " +
                            "either replace the baseUrl or set isCustomDomain as false"
                )
            return
        }
        // Without the flag, the given values are stored as they are, including empty strings from
        // a token response that had none.
        store.wmsSubDomain = conferenceSubdomain
        store.wmsDomain = customDomain
    }


    /**
     * Builds the WMS session manager for the user. A missing user id is returned as a failure
     * instead of being thrown, and meetingSession then keeps its previous value. The manager reads
     * network availability through the lambda each time it asks.
     */
    private fun createRtcSession(fromUrl: Boolean): ClientResult<*> {
        return runCatching {
            val uid = store.participant?.userId
                ?: throw RTCPTelviRenException("User id is missing!")
            meetingSession = WmsSessionManager(
                uid,
                WmsConfigProvider(this),
                store.participantName,
                fromUrl,
                { eventDispatcher.networkFlow.value }
            )
        }.toClientResult()
    }


    /**
     * Builds the stream connection on port 443. A missing subdomain, domain or user id throws a
     * null assertion, which runCatching returns as a failure, leaving pcSession unchanged. fromUrl
     * true gives the path /wmssrv/pconnect; false gives /pconnect, which is what prepareJoin asks
     * for.
     */
    private fun createTransport(fromUrl: Boolean): ClientResult<*> {
        return runCatching {
            val sub = store.wmsSubDomain!!
            val dom = store.wmsDomain!!
            val path = if (fromUrl) "/wmssrv/pconnect" else "/pconnect"
            val url = StreamConnection.Url(dom, sub, 443, path)
            val userId = store.participant?.userId!!
            val options = ConnectionOptions.Builder()
                .withSsl()
                .withCompression()
                .withReconnect()
                .withPing()
                .build()
            val hostInfo = store.participantName
            val agent = userAgent
            // The connection asks SessionTokenProvider for the session token each time it needs it.
            pcSession = StreamFactory.createConnection(
                url, userId, "RT", options,
                hostInfo, null,
                StreamConnection.AppInfo(null, agent),
                SessionTokenProvider(this)
            )
        }.toClientResult()
    }


    /**
     * Runs one waiting-room sync in the background and keeps its job in metadataMap under the
     * meeting id, so leaveMeeting and clearAllJobs can cancel it. When the sync ends, the job
     * removes its own entry.
     */
    internal fun startMeetingUpdate(meetingId: String) {
        store.metadataMap[meetingId] = scope.launch(Dispatchers.Default) {
            syncWaitingRoom()
            cancelJob(meetingId)
        }
    }


    /**
     * The waiting room gate. When the conference has it on, the user needs join approval, the skip
     * flag or an ALLOWED waiting-room status; otherwise the call fails before any state changes.
     * Waiting room on, no approval, no skip flag and status PENDING give the unauthorized failure.
     */
    private suspend fun joinMeeting(
        meetingId: String,
        connectionTimeout: Long?
    ): ClientResult<*> {
        val s = store.participant
        if (s?.requiresApproval() == true && !(s.isHostCandidate()
                    || s.isWaitingRoomFlag()
                    || store.waitingRoomStatus.value == RequestStatus.ALLOWED)) {
            return ClientResult.failure<Any?>(
                RTCPTelviRenException("un authorized join request")
            )
        }
        // The status turns CONNECTING before the server answers and is not set back here if the
        // join fails.
        store.meetingStatus = ConnectionState.CONNECTING
        return withContext(Dispatchers.Default) {
            // The session id is the WMS session's xa, else the stream connection's token. With
            // neither set, the null assertion throws out of this method rather than returning a
            // failure.
            actions.joinMeeting(
                meetingId, store.participant?.userId, mediaManager.isAudioEnabled, mediaManager.isVideoEnabled,
                store.participant?.username ?: "", false, JsonObject(emptyMap()), meetingSession?.session?.xa ?: pcSession?.token!!,
                connectionTimeout
            ).toClientResult()
        }
    }


    /**
     * The mirror of joinMeeting's gate. A request is sent only when that gate would refuse a
     * direct join, and the status turns WAITING first. A user who could join directly gets the
     * "already approved" failure.
     */
    private suspend fun requestApproval(requesterId: String): ClientResult<*> {
        val s = store.participant
        return if (s?.requiresApproval() == true && !(s.isHostCandidate()
                    || s.isWaitingRoomFlag()
                    || store.waitingRoomStatus.value == RequestStatus.ALLOWED)) {
            store.meetingStatus = ConnectionState.WAITING
            withContext(Dispatchers.Default) {
                actions.requestToJoin(store.meetingId!!, requesterId, store.participant?.username ?: "").toClientResult()
            }
        } else {
            ClientResult.failure<Any?>(
                RTCPTelviRenException("meeting request already approved")
            )
        }
    }


    /**
     * Drops any current stream connection and builds a new one on the /pconnect path. The result
     * of that build is the result of this method.
     */
    private suspend fun prepareJoin(): ClientResult<*> {
        return withContext(Dispatchers.Default) {
            pcSession?.disconnect()
            createTransport(false)
        }
    }


    /**
     * The message text is logged in full at debug level before it is handled.
     */
    internal fun onWmsMessage(opr: String, message: String) {
        RtcpLog.debug(message = "onWMSMessage: opr = $opr, message = $message")
        // The event is dispatched on the scope, so the WMS callback returns without waiting for
        // the handler; an event that fails to decode or apply is logged and dropped.
        scope.launch(Dispatchers.Default) {
            runCatching { dispatchWmsMessage(opr, message) }
                .onFailure { RtcpLog.error(message = "onWMSMessage: $opr failed", throwable = it) }
        }
    }


    // The WMS events this client acts on, each decoded into its wms.entities reply; the others are
    // only logged.
    private suspend fun dispatchWmsMessage(opr: String, message: String) {
        // Only the operations listed here are acted on; any other does nothing. For avstatus, an
        // audio part goes to the mute restriction update together with the response; without one,
        // the unmute restriction flag is set from the whole response. A decode failure throws back
        // to onWmsMessage, which logs it.
        when (opr) {
            "conferencestart" -> json.decodeFromString<HandleConferenceStartResponse>(message).let { response ->
                createUserForParticipant(response)
                // The user is first stored as the primary admin. Then an audio offer opens the
                // audio down stream. A video offer opens the video down stream unless the user
                // ACL's chat flag is set.
                response.offerDetails?.audio?.let { startMeetingForParticipant(it) }
                response.offerDetails?.video?.let { guardedStartMeetingForParticipant(it) }
            }
            "offersdp" -> json.decodeFromString<HandleOfferSdpResponse>(message).let { response ->
                syncParticipantsFor(response)
                // The order is fixed. Members are synced first, then the audio upstream reopens at
                // once, the video upstream restarts and the data channel opens. All of them use
                // the action that the reconnect flag chooses.
                joinOrReconnectFlagged(response)
                joinOrReconnectRetry(response)
                joinOrReconnect(response)
            }
            "userout" -> resolveHostActionUi(json.decodeFromString<HandleUserOutResponse>(message))
            "avstatus" -> json.decodeFromString<HandleAVStatusResponse>(message).let { response ->
                response.audio?.let { updateMuteRestrictionFlag(it, response) } ?: setUnmuteRestrictionFlag(response)
            }
            "muteallstatus" -> applyFlagToSessions(json.decodeFromString<AuthCallback2>(message))
            "unmuterestrictionstatus" -> resolveUnmuteRestriction(json.decodeFromString<HandleUnMuteRestrictionStatusResponse>(message))
            "replacedhost" -> json.decodeFromString<HandleReplacedHostResponse>(message).let { response ->
                handleHostAssignment(response)
                // The previous host is updated before the new one, so when both ids name the same
                // user, that user ends as primary admin.
                handleNewPrimaryAdmin(response)
            }
            "switchedmembertype" -> handleMemberRoleUpdate(json.decodeFromString<HandleSwitchedMemberTypeResponse>(message))
            // A join request waiting, admitted or declined: the request's state is kept and the
            // waiting room read again from the server, as it is for a member in or the co-hosts.
            "joinrequest" -> json.decodeFromString(wms.entities.FilterOption.Serializer.INSTANCE, message).let { request ->
                val conferenceId = store.meetingId
                // Repository changes here need both a meeting id and a user id. An approved
                // request updates the member's speak-request status and a rejected one lowers it;
                // other statuses change nothing.
                if (conferenceId != null && request.userId != null) {
                    when (request.currentStatus) {
                        "approved_waiting_room" -> repository.updateSpeakRequestMemberStatus(conferenceId, request.userId)
                        "rejected_waiting_room" -> repository.lowerHand(conferenceId, request.userId)
                    }
                }
                // The user's own request: the waiting room (MeetingViewModel4) follows its status.
                if (request.userId != null && request.userId == store.participant?.userId) {
                    // The store's waiting-room status follows only the user's own request. Any
                    // other status value leaves it as it is.
                    when (request.currentStatus) {
                        "waiting_room" -> store.setWaitingRoomStatus(RequestStatus.PENDING)
                        "approved_waiting_room" -> store.setWaitingRoomStatus(RequestStatus.ALLOWED)
                        "rejected_waiting_room" -> store.setWaitingRoomStatus(RequestStatus.REJECTED)
                    }
                }
                // Every join request event ends with a full re-read of the participant list.
                // Without a meeting id, syncWaitingRoom's null assertion throws and the event is
                // logged as failed.
                syncWaitingRoom()
            }
            "userin", "modifiedcohosts" -> syncWaitingRoom()
            else -> Unit
        }
    }


    /**
     * Only the latest publish per key runs, because a refresh still waiting or running is
     * cancelled before the new one starts. Two media changes in a row give one finished publish,
     * unless the first had already completed.
     */
    private fun restartRefresh(key: String) {
        val prev = refreshJobs[key]
        prev?.cancel()
        refreshJobs[key] = scope.launch(Dispatchers.Default) {
            publish(StreamType.VIDEO)
        }
    }




    /**
     * Without a meeting id, this returns success having done nothing. AUDIO reopens the audio
     * upstream, VIDEO restarts the video upstream and SCREEN_SHARE opens the screen share
     * upstream. Other types do nothing.
     */
    private suspend fun publish(type: StreamType): ClientResult<*> {
        return runCatching {
            val conferenceId = store.meetingId ?: return@runCatching
            when (type) {
                StreamType.AUDIO -> onCleanup(RTCPLog.Action.UNDEFINED)
                StreamType.VIDEO -> onFreeRoomJoin(RTCPLog.Action.UNDEFINED, true)
                StreamType.SCREEN_SHARE -> onMultiMediaInit(RTCPLog.Action.SCREEN_SHARE)
                else -> Unit
            }
        }.toClientResult()
    }






    /**
     * Cancels the previous poll job and starts one sync with the store's context added. Nothing
     * here repeats the sync.
     */
    private fun startTimer() {
        store.pollJob?.cancel()
        store.pollJob = (scope.launch(store.scope) {
            syncWaitingRoom()
        })
    }



    /**
     * Tells the server the share started, with the screen share id, the user id and the time since
     * the action was logged. A missing meeting or user id, or an exception from the call, becomes
     * a failure. The call's response is discarded, so success only means the call returned.
     */
    private suspend fun announceScreenShare(action: RTCPLog.Action): ClientResult<*> {
        return runCatching {
            withContext(Dispatchers.Default) {
                actions.startScreenShare(
                    store.meetingId!!, mediaManager.screenShareId, store.participant?.userId!!,
                    SessionLogger.getDurationMillis(action)
                )
            }
            Unit
        }.toClientResult()
    }





    override fun getActiveMeetings(): ClientResult<*> {
        return runCatching { store.userIds }.toClientResult()
    }


    override fun getHandRaised(): ClientResult<*> {
        return runCatching { store.handRaised }.toClientResult()
    }


    override fun setMuted(muted: Boolean): ClientResult<*> {
        return runCatching {
            store.setMuted(muted)
        }.toClientResult()
    }


    fun getContacts(): ClientResult<*> {
        return runCatching { store.contacts }.toClientResult()
    }


    fun getMeetingsCount(): ClientResult<*> {
        return runCatching { store.maxParticipants }.toClientResult()
    }


    /**
     * The member list is re-emitted each time meetingState changes. When the repository has no
     * flow, a one-shot empty list takes its place, and combine still waits for meetingState's
     * first value.
     */
    fun observeParticipants(): ClientResult<*> {
        return runCatching {
            val flow = repository.observeMembersList(store.meetingId!!).data as Flow<Any?>?
            combine(flow ?: flowOf(emptyList<Any>()), store.meetingState) { participants, _ ->
                participants
            }
        }.toClientResult()
    }


    /**
     * This is not wrapped in runCatching, so without a meeting id the null assertion throws to the
     * caller.
     */
    override fun observeSpeakers(): ClientResult<*> {
        val result = repository.observeMembersAudioStatusExcludingAdmins(store.meetingId!!)
        return result.map { flow ->
            (flow as Flow<Any?>).map { it }
        }
    }


    fun getStartTime(): ClientResult<*> {
        return runCatching { store.startTime }.toClientResult()
    }


    fun getMeetingDuration(): ClientResult<*> {
        return runCatching { store.countdown }.toClientResult()
    }


    fun getMuted(): ClientResult<*> {
        return runCatching { store.muted }.toClientResult()
    }


    fun getMicMuted(): ClientResult<*> {
        return runCatching { store.micMuted }.toClientResult()
    }


    /**
     * The ring and join request calls share this pattern. Permission is checked first, then the
     * meeting id, and each fails with its own message before any server call.
     */
    override suspend fun cancelRing(memberId: String): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canRing()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to cancel ring."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.cancelRingUser(id, memberId)
        }.toClientResult()
    }


    fun getRecording(): ClientResult<*> {
        return runCatching { store.recordingNotice }.toClientResult()
    }


    override fun getCameraState(): ClientResult<Flow<AudioStateNotifierData?>> {
        return runCatching { store.cameraDevice }.toClientResult()
    }


    override fun getAudioState(): ClientResult<Flow<Boolean>> {
        return runCatching<Flow<Boolean>> { store.audioEnabled }.toClientResult()
    }


    fun clearPendingRequest(): ClientResult<*> {
        return runCatching {
            store.setPendingJoin(null)
        }.toClientResult()
    }


    override fun getNetworkState(): ClientResult<RTCPMeetingsConfigurations?> {
        return runCatching { store.participant }.toClientResult()
    }



    override suspend fun removeParticipant(memberId: String): ClientResult<*> {
        // The server has no call to remove a member; the member leaves the local member list.
        return runCatching {
            repository.removeMembers(store.meetingId!!, listOf(memberId))
        }.toClientResult()
    }


    /**
     * No permission check is made here. A failure is logged to both the session log and the app
     * log, and the result is returned either way.
     */
    override suspend fun disableSpotlight(): ClientResult<*> {
        val result = withContext(Dispatchers.Default) {
            actions.disableSpotlight(store.meetingId!!, SessionLogger.getDurationMillis(RTCPLog.Action.DISABLE_SPOTLIGHT))
        }.toClientResult()
        if (!result.isSuccess) {
            val error = result.error as ClientResult.ErrorInfo
            SessionLogger.logFailure(RTCPLog.Action.DISABLE_SPOTLIGHT, error)
            RtcpLog.error(message = error.toString(), throwable = error.throwable)
        }
        return result
    }


    /**
     * Needs the approve-or-reject permission, the same gate that guards approving.
     */
    override suspend fun rejectJoinRequest(memberId: String): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canApprove()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to reject."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.rejectClientToJoin(id, memberId)
        }.toClientResult()
    }


    override fun getScreenShareActive(): ClientResult<*> {
        return runCatching { store.screenSharing }.toClientResult()
    }


    fun getSessionDetails(): ClientResult<*> {
        return runCatching { store.meetingState }.toClientResult()
    }


    override fun getSpotlight(): ClientResult<Flow<Boolean>> {
        return runCatching<Flow<Boolean>> { store.spotLightFlow }.toClientResult()
    }


    fun getSettings(): ClientResult<*> {
        return runCatching { store.settings }.toClientResult()
    }


    /**
     * The stage members are paired with the secondary admin ids. audioEnabled, maxParticipants and
     * meetingState only trigger a new pair, and combine emits once all five sources have a first
     * value. The page size falls back to 7 while the store has none.
     */
    fun observeMeetingState(): ClientResult<*> {
        return runCatching {
            val pageSize = store.pageSize.value
            val events = repository.observeStageMembers(store.meetingId!!, pageSize ?: DEFAULT_PAGE_SIZE).data as Flow<Any?>?
            val eventsFlow = events ?: flowOf(emptyList<Any>())
            val notes = repository.observeSecondaryAdminUserIds(store.meetingId!!).data as Flow<Any?>?
            val notesFlow = notes ?: flowOf(emptyList<Any>())
            combine(
                store.audioEnabled,
                store.maxParticipants,
                eventsFlow,
                notesFlow,
                store.meetingState
            ) { _, _, eventList, noteList, _ ->
                eventList to noteList
            }
        }.toClientResult()
    }


    override suspend fun approveJoinRequest(memberId: String): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canApprove()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to approve."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.approveRequestToJoin(id, memberId)
        }.toClientResult()
    }


    /**
     * Sends the restriction for the whole meeting, so the participant list is empty.
     */
    override suspend fun restrictAudio(restrict: Boolean): ClientResult<*> {
        val session = store.participant
        return if (session != null && session.canManageAudio()) {
            withContext(Dispatchers.Default) {
                actions.restrictOrUnRestrictUnMute(store.meetingId!!, restrict, emptyList(), SessionLogger.getDurationMillis(RTCPLog.Action.ENABLE_AUDIO_RESTRICTION)).toClientResult()
            }
        } else {
            ClientResult.failure<Any?>(
                RTCPTelviRenException(
                    "You are not allowed to restrict/un-restrict enable audio."
                )
            )
        }
    }


    /**
     * A null allowUnmute is sent as false, and the logged action follows disable.
     */
    override suspend fun setAllAudioEnabled(disable: Boolean, allowUnmute: Boolean?): ClientResult<*> {
        val session = store.participant
        return if (session != null && session.canManageAudio()) {
            withContext(Dispatchers.Default) {
                actions.muteAllOrAskToUnmuteAllAttendee(
                    store.meetingId!!, allowUnmute == true, emptyList(), disable,
                    SessionLogger.getDurationMillis(if (disable) RTCPLog.Action.DISABLE_AUDIO_ALL else RTCPLog.Action.ENABLE_AUDIO_ALL)
                ).toClientResult()
            }
        } else {
            ClientResult.failure<Any?>(
                RTCPTelviRenException(
                    "You are not allowed to disable/enable audio."
                )
            )
        }
    }


    /**
     * A failed repository lookup for the grid members becomes a failure.
     */
    override fun getPolls(): ClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching { repository.getGridMembers(store.meetingId!!).getOrThrow() }.toClientResult()
    }


    fun getSession(): ClientResult<*> {
        return runCatching { store.participant }.toClientResult()
    }


    fun getBreakouts(): ClientResult<*> {
        return runCatching { store.presenting }.toClientResult()
    }


    override suspend fun requestToJoin(memberId: String?): ClientResult<*> {
        // The transport is created first. The approval request runs only if that succeeded, and
        // its result is returned.
        val prepared = prepareJoin()
        // A null memberId is sent as an empty requester id.
        return if (prepared.isSuccess) requestApproval(memberId ?: "") else prepared
    }


    /**
     * The list is built on Dispatchers.Default and emitted once per collection. Later repository
     * changes do not re-emit it.
     */
    fun observeJoinRequests(skipWaitingMembers: Boolean): ClientResult<*> {
        return runCatching {
            flow { emit(collectParticipants(skipWaitingMembers)) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }





    /**
     * Emits the first part of each notice value.
     */
    fun observeJoinState(): ClientResult<*> {
        return runCatching {
            val state = store.waitingRoomNotice
            state.map { it.first }
        }.toClientResult()
    }


    /**
     * Emits one value per collection: milliseconds since the user's join time. A join time of 1000
     * and a current time of 61000 give 60000.
     */
    fun observeMeetingTimer(): ClientResult<*> {
        return runCatching {
            flow { emit(GmtDateFactory.nowMillis() - getTime()) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override suspend fun setVideoEnabled(enabled: Boolean): ClientResult<*> {
        return runCatching {
            // In a meeting with the local notice flag set, enabling video raises a banner notice
            // instead of publishing. The target is ALL, with the join-state title, when the
            // join-state flag is set. Otherwise it is YOU with the notice title. The notice
            // message must be non-null.
            if (store.meetingStatus != ConnectionState.NONE && enabled && store.recordingNotice.value.first) {
                val title = if (store.waitingRoomNotice.value.first) {
                    store.waitingRoomNotice.value.second
                } else {
                    store.recordingNotice.value.second
                }
                val body = store.recordingNotice.value.third
                store.showBannerNotification(title, body)
            } else if (!store.recordingNotice.value.first || mediaManager.hasLocalVideo() && !enabled) {
                withContext(Dispatchers.Default) {
                    mediaManager.setVideoPublished(enabled)
                }
                // The store's camera-muted flag is the inverse of the requested state.
                store.setCameraMuted(!enabled)
                // The others hear of the camera through the server.
                store.meetingId?.let { if (enabled) actions.enableMeetingVideo(it, null) else actions.disableMeetingVideo(it, null) }
            }
            Unit
        }.toClientResult()
    }


    override fun getUsers(): ClientResult<Flow<Boolean>> {
        return runCatching { store.presenting }.toClientResult()
    }


    override fun getVideos(): ClientResult<Flow<Boolean>> {
        return runCatching { store.virtualBg }.toClientResult()
    }


    override fun getRoles(): ClientResult<Flow<Boolean>> {
        return runCatching { store.raiseHandAllowed }.toClientResult()
    }


    override fun getEvents(): ClientResult<*> {
        return runCatching { store.meetingState }.toClientResult()
    }


    fun getAgenda(): ClientResult<*> {
        return runCatching { store.titleState }.toClientResult()
    }


    override suspend fun ring(memberId: String): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canRing()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to ring."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.ringUser(id, memberId)
        }.toClientResult()
    }



    fun getWebinar(): ClientResult<*> {
        return runCatching { store.inviteCode }.toClientResult()
    }


    /**
     * Nothing happens until the returned flow is collected. Then the listener is stored and the
     * validation result is sent as the only element. validate receives the call key, access key,
     * user id and one-time password in that order.
     */
    fun initialize(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        region: String?,
        isCustomDomain: Boolean,
        isAudioOnly: Boolean,
        isVideoOnly: Boolean,
        listener: MeetingListener?
    ): ClientResult<*> {
        return runCatching {
            channelFlow {
                meetingListener = listener
                send(
                    actions.validate(callKey, accessKey, userId, clientOTP).toClientResult()
                )
            }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    /**
     * Throws to the caller when the meeting id or user id is missing.
     */
    fun observeSelf(): ClientResult<*> {
        val id = store.meetingId!!
        val userId = store.participant?.userId!!
        return repository.observeSingleUserTypeMeetingMember(id, userId)
    }


    override fun observeConnectionState(): ClientResult<Flow<ConnectionState>> {
        return runCatching<Flow<ConnectionState>> {
            // Emits the status once per collection, as a snapshot of that moment. Later status
            // changes are not followed.
            flow { emit(store.meetingStatus) }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override suspend fun renameMeeting(title: String): ClientResult<*> {
        // The server has no rename call; the title is the meeting's as this client shows it.
        return runCatching { store.setTitle(title) }.toClientResult()
    }


    /**
     * Approves the waiting ids the repository holds when its list flow first emits, as a snapshot.
     * A failed lookup throws out of this method instead of being returned.
     */
    suspend fun approveAllJoinRequests(): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canApprove()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to approve."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.approveAllJoinRequest(id, repository.observeWaitingRequestMembersUserIdList(id).getOrThrow().first()).toClientResult()
        }
    }


    fun getMediaQuota(): ClientResult<*> {
        return runCatching { store.pageSize }.toClientResult()
    }


    override suspend fun ringAll(): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canRingAll()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to ring all."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.ringAll(id)
        }.toClientResult()
    }


    fun searchParticipants(searchQuery: String, skipWaitingMembers: Boolean): ClientResult<*> {
        return runCatching {
            // The search result is computed on Dispatchers.Default and emitted once per
            // collection.
            flow {
                emit(repository.searchMeetingMembers(store.meetingId!!, searchQuery))
            }.flowOn(Dispatchers.Default)
        }.toClientResult()
    }


    override fun getPermissions(): ClientResult<*> {
        return runCatching {
            repository.observeSingleUserTypeMeetingMemberRole(store.meetingId!!, store.participant?.userId!!).getOrThrow()
        }.toClientResult()
    }


    /**
     * Width, height and fps are copied into a CaptureSpec for the local capture.
     */
    override fun setLayout(layout: VideoCaptureSpec): ClientResult<*> {
        return updateVideoCapture(CaptureSpec(layout.width, layout.height, layout.fps))
    }


    /**
     * Each refusal is logged under START_SCREEN_SHARE and returned. The checks run in this order:
     * a share already running, sharing blocked by the conference, restricted without override, no
     * share permission, another member sharing when the user may not stop it, and a meeting not
     * CONNECTED. No stop, capture or announcement happens until every check has passed.
     */
    suspend fun startScreenShare(spec: CaptureSpec): ClientResult<*> {
        val action = RTCPLog.Action.START_SCREEN_SHARE
        SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
        if (store.screenSharing.value) {
            SessionLogger.logFailure(
                action,
                ClientResult.ErrorInfo(null, null, "Screen sharing already in progress. You need to stop screen share.", null, null)
            )
            return ClientResult.failure<Any?>(
                RTCPTelviRenException("Screen sharing already in progress. You need to stop screen share.")
            )
        }
        val blocked = store.participant
        if (blocked != null && blocked.isScreenShareBlocked()) {
            SessionLogger.logFailure(action, ClientResult.ErrorInfo(null, null, "Screen sharing has been blocked for this meeting.", null, null))
            return ClientResult.failure<Any?>(RTCPTelviRenException("Screen sharing has been blocked for this meeting."))
        }
        val restricted = store.participant
        if (restricted != null && restricted.isScreenShareRestricted()) {
            SessionLogger.logFailure(
                action,
                ClientResult.ErrorInfo(
                    null, null, "You are restricted to share your screen. Need to request permission to screen share.", null, null
                )
            )
            return ClientResult.failure<Any?>(
                RTCPTelviRenException(
                    "You are restricted to share your screen. Need to request permission to screen share."
                )
            )
        }
        val allowed = store.participant
        if (allowed == null || !allowed.canShareScreen()) {
            SessionLogger.logFailure(action, ClientResult.ErrorInfo(null, null, "You are not allowed to share your screen.", null, null))
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to share your screen."))
        }
        if (store.shareUrl.value != null) {
            val session = store.participant
            if (session == null || !session.canStopOthersScreenShare()) {
                SessionLogger.logFailure(
                    action,
                    ClientResult.ErrorInfo(
                        null, null, "Screen sharing in progress. You are not allowed to stop other's screen share.", null, null
                    )
                )
                return ClientResult.failure<Any?>(
                    RTCPTelviRenException(
                        "Screen sharing in progress. You are not allowed to stop other's screen share."
                    )
                )
            }
        }
        // The meeting must be CONNECTED before the share is announced. This is checked before
        // capture starts and before any other share is stopped.
        if (store.meetingStatus != ConnectionState.CONNECTED) {
            SessionLogger.logFailure(
                RTCPLog.Action.START_SCREEN_SHARE,
                ClientResult.ErrorInfo(
                    null, null, "Meeting not started yet. You need to start or join meeting before starting screen share.",
                    null, null
                )
            )
            return ClientResult.failure<Any?>(
                RTCPTelviRenException(
                    "Meeting not started yet. You need to start or join meeting before starting screen share."
                )
            )
        }
        // Stops another member's screen share first, if there is one
        var stopResponse: ApiResponse<*> = ApiResponse.success(null, 200)
        // When another member is sharing, that share is ended first. Otherwise stopResponse stays
        // a success with status 200.
        val owner = store.shareUrl.value
        if (owner != null) {
            stopResponse = actions.endScreenShare(store.meetingId!!, owner)
        }
        val capture = mediaManager.startScreenCapture(spec)
        // If stopping the other share failed, that error is logged and returned, even when capture
        // also failed. Otherwise the capture error is.
        if (!capture.isSuccess || !stopResponse.isSuccess) {
            if (stopResponse.isSuccess) {
                SessionLogger.logFailure(RTCPLog.Action.START_SCREEN_SHARE, capture.error)
                return ClientResult.failure<Any?>(capture.error!!)
            }
            SessionLogger.logFailure(RTCPLog.Action.START_SCREEN_SHARE, stopResponse.toClientResult().error)
            return ClientResult.failure<Any?>(stopResponse.toClientResult().error!!)
        }
        val announced = announceScreenShare(RTCPLog.Action.START_SCREEN_SHARE)
        // On success, the result of setScreenSharing is returned. On failure, the video state is
        // reported false on the main thread, then the announce error is logged and returned.
        return if (announced.isSuccess) {
            mediaManager.setScreenSharing(true)
        } else {
            withContext(Dispatchers.Main) {
                mediaManager.notifyVideoStateChanged(false)
            }
            SessionLogger.logFailure(RTCPLog.Action.START_SCREEN_SHARE, announced.error)
            ClientResult.failure<Any?>(announced.error!!)
        }
    }



    /**
     * Forwards to mediaManager; setLayout also goes through here.
     */
    fun updateVideoCapture(videoCaptureSpec: CaptureSpec): ClientResult<*> {
        return mediaManager.updateVideoCapture(videoCaptureSpec)
    }


    fun observeLocalNotice(): ClientResult<*> {
        return runCatching {
            val state = store.recordingNotice
            state.map { it.first }
        }.toClientResult()
    }


    /**
     * A successful switch with a known facing updates cameraFacing and mediaManager and yields
     * FRONT or BACK. An unknown facing yields null, and a failed switch is mapped to null as well.
     */
    override suspend fun switchCamera(): ClientResult<CameraFacing?> {
        val res = mediaManager.switchCamera()
        if (res.isSuccess) {
            return res.map { front ->
                val isFront = front
                if (isFront != null) {
                    cameraFacing.value = isFront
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
        return res.map { null }
    }


    override fun getWaitingRoom(): ClientResult<Flow<Boolean>> {
        // True while the user's own join request is PENDING.
        return runCatching { store.waitingRoomStatus.map { it == RequestStatus.PENDING } }.toClientResult()
    }


    fun observeSelfStreams(): ClientResult<*> {
        val id = store.meetingId!!
        val userId = store.participant?.userId!!
        return repository.observeVideoStatusById(id, userId)
    }


    override suspend fun cancelRingAll(): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canRingAll()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to cancel ring all."))
        }
        val id = store.meetingId
            ?: return ClientResult.failure<Any?>(RTCPTelviRenException("Conference Id is Null"))
        return withContext(Dispatchers.Default) {
            actions.cancelAllRing(id)
        }.toClientResult()
    }


    /**
     * Refused while the conference restricts video and the user ACL does not exclude the user. Any
     * exception, including that refusal, is returned as a failure. The created track's callback
     * republishes local video under the self id.
     */
    override suspend fun createVideoTrack(spec: CaptureSpec): ClientResult<MeetingVideo?> {
        return try {
            val session = store.participant
            if (session != null && session.isVideoRestricted()) {
                throw RTCPTelviRenException(
                    "Cannot create video track as video has been restricted at conference level."
                )
            }
            mediaManager.createVideoTrack(spec) { restartRefresh((store.userId ?: "")) }
        } catch (e: Throwable) {
            ClientResult.failure(e)
        }
    }


    /**
     * A meeting in NONE status cannot be left. Otherwise the status drops to NONE, pending jobs
     * are cancelled and local state is torn down before any leave call. A failed call therefore
     * still leaves the client disconnected.
     */
    override suspend fun leaveMeeting(isRemoved: Boolean, newHostId: String?): ClientResult<*> {
        val none = ConnectionState.NONE
        if (store.meetingStatus == none) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("Meeting not yet started!"))
        }
        // A removed user has no server call to make, and a full disconnect also shuts the session
        // logger.
        if (isRemoved) {
            store.meetingStatus = none
            store.isConnected = false
            for (job in store.metadataMap.values) (job as Job?)?.cancel()
            return disconnect()
        }
        store.meetingStatus = none
        store.isConnected = false
        for (job in store.metadataMap.values) (job as Job?)?.cancel()
        // Keeps the session logger running so the leave, end or hand-over call below can still be
        // logged. Each branch shuts the logger afterwards.
        disconnect(false)

        val session = store.participant
        // A user who is not the host only leaves. The session id is the WMS session's xa, or else
        // the stream connection's token.
        if (session == null || !session.isHost()) {
            val action = RTCPLog.Action.LEAVE_MEETING
            SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
            val conferenceId = store.meetingId!!
            val connectionInfo = meetingSession?.session
            val sessionId = if (connectionInfo != null) {
                connectionInfo.xa
            } else {
                pcSession?.token!!
            }
            val result = actions.leaveMeeting(conferenceId, sessionId, SessionLogger.getDurationMillis(action)).toClientResult()
            if (!result.isSuccess) {
                SessionLogger.logFailure(RTCPLog.Action.LEAVE_MEETING, result.error as ClientResult.ErrorInfo)
            }
            if (result.isSuccess) {
                SessionLogger.logEvent(RTCPLog.Action.LEAVE_MEETING, RTCPLog.Status.COMPLETED)
            }
            SessionLogger.shutdown()
            return result
        }

        // A host who names no successor ends the meeting for everyone.
        if (newHostId == null) {
            val action = RTCPLog.Action.END_MEETING
            SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
            val conferenceId = store.meetingId!!
            val result = actions.endMeeting(conferenceId, SessionLogger.getDurationMillis(action)).toClientResult()
            if (!result.isSuccess) {
                SessionLogger.logFailure(RTCPLog.Action.END_MEETING, result.error as ClientResult.ErrorInfo)
            }
            if (result.isSuccess) {
                SessionLogger.logEvent(RTCPLog.Action.END_MEETING, RTCPLog.Status.COMPLETED)
            }
            SessionLogger.shutdown()
            return result
        }

        val action = RTCPLog.Action.ASSIGN_AND_LEAVE_MEETING
        SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
        val conferenceId = store.meetingId!!
        val connectionInfo = meetingSession?.session
        val sessionId = if (connectionInfo != null) {
            connectionInfo.xa
        } else {
            pcSession?.token!!
        }
        // Host hand-over: leave is sent only after the assignment succeeds. If the assignment
        // fails, its failure is the returned result.
        val assigned = actions.assignHost(conferenceId, newHostId, sessionId)
        val result = (if (assigned.isSuccess) actions.leaveMeeting(conferenceId, sessionId, SessionLogger.getDurationMillis(action)) else assigned)
            .toClientResult()
        if (!result.isSuccess) {
            SessionLogger.logFailure(RTCPLog.Action.ASSIGN_AND_LEAVE_MEETING, result.error as ClientResult.ErrorInfo)
        }
        if (result.isSuccess) {
            SessionLogger.logEvent(RTCPLog.Action.ASSIGN_AND_LEAVE_MEETING, RTCPLog.Status.COMPLETED)
        }
        SessionLogger.shutdown()
        return result
    }


    /**
     * Turning the camera off sets the video state to Off and returns the video state holder's
     * result directly. Turning it on wraps mediaManager's call instead.
     */
    override fun setCameraEnabled(connected: Boolean): ClientResult<*> {
        return if (!connected) {
            mediaManager.setCameraEnabled(connected)
            VideoStateHolder.getInstance().setState(VideoState.Off())
        } else {
            runCatching {
                mediaManager.setCameraEnabled(connected)
            }.toClientResult()
        }
    }


    /**
     * The steps run in this order: stream connection, repository tables, WMS polling, timeout
     * loop, event sink, media, audio route, video state on the main thread, network monitor, and
     * the session logger when clearEvents is true. Any exception stops the remaining steps and is
     * returned as a failure.
     */
    override suspend fun disconnect(clearEvents: Boolean): ClientResult<*> {
        return runCatching {
            pcSession?.disconnect()
            repository.removeAllMembers()
            repository.removeAllMeetingsMembers()
            repository.removeAllSpeakRequestMembers()
            repository.removeAllRingingMembers()
            repository.removeAllDismissedMembers()
            meetingSession?.stopPolling()
            timeoutJob?.cancel()
            eventSink?.stop()
            mediaManager.release()
            TelviRen.getOrCreate().leave()
            TelviRen.clearInstance()
            withContext(Dispatchers.Main) {
                VideoStateHolder.getInstance().setState(VideoState.Idle())
            }
            eventDispatcher.dispose()
            if (clearEvents) {
                SessionLogger.shutdown()
            }
        }.toClientResult()
    }


    /**
     * Only the WMS session is rebuilt, with fromUrl true; a stream connection is left as it is.
     */
    override suspend fun reconnect(): ClientResult<*> = withContext(Dispatchers.Default) {
        meetingSession?.stopPolling()
        createRtcSession(true)
    }


    fun observeWaitingRoom(): ClientResult<*> {
        val id = store.meetingId!!
        return repository.getWaitingRequestMembersList(id)
    }


    fun observeSelfPermissions(): ClientResult<*> {
        val id = store.meetingId!!
        val userId = store.participant?.userId!!
        return repository.observeSingleUserTypeMeetingMemberRole(id, userId)
    }


    fun observeSpotlight(): ClientResult<*> {
        val id = store.meetingId!!
        // The page size is the spotlight limit from validation, or 7.
        return repository.observeStageMembers(id, store.spotlightLimit ?: DEFAULT_PAGE_SIZE)
    }


    fun observeMembers(): ClientResult<*> {
        return runCatching {
            // latest mirrors userIds. The emitted pair holds the ids and the raise-hand flag and
            // is emitted again when meetingState changes.
            val latest = store.userIds.flatMapLatest { members -> flowOf(members) }
            combine(
                store.userIds,
                latest,
                store.raiseHandAllowed,
                store.meetingState
            ) { members, _, roles, _ ->
                members to roles
            }
        }.toClientResult()
    }


    fun getReplies(): ClientResult<*> {
        return runCatching { store.toastNotificationState }.toClientResult()
    }


    fun getStatus(): ClientResult<*> {
        return runCatching { store.waitingRoomStatus }.toClientResult()
    }


    override suspend fun setAudioEnabled(enabled: Boolean): ClientResult<*> {
        return runCatching {
            val session = store.participant
            // In a meeting, enabling a restricted mic only marks the store muted; no track or
            // server change happens. Otherwise the track is published or unpublished and micMuted
            // is set to the inverse. The server is then told the muted value, so enabling sends
            // false.
            if (store.meetingStatus != ConnectionState.NONE && enabled && session != null && session.isAudioRestricted()) {
                store.setMuted(true)
            } else {
                withContext(Dispatchers.Default) {
                    mediaManager.setAudioPublished(enabled)
                }
                store.setMicMuted(!enabled)
                // The others hear of the mic through the server (its status call takes the muted value).
                store.meetingId?.let { actions.sendAudioVideoStatus(it, app.meeting2.MediaType2.AUDIO, !enabled, null) }
            }
            Unit
        }.toClientResult()
    }


    fun resetAudioState(): ClientResult<*> {
        return runCatching {
            store.setAudioEnabled(true)
        }.toClientResult()
    }



    fun observeStreams(): ClientResult<*> {
        val id = store.meetingId!!
        return repository.getGridMembers(id)
    }


    fun getPending(): ClientResult<*> {
        return runCatching { store.waitingRoomStatus }.toClientResult()
    }


    fun getMeetingRegion(): ClientResult<*> {
        return runCatching { store.shareUrl }.toClientResult()
    }


    fun observeSelfMember(): ClientResult<*> {
        return runCatching {
            val id = store.meetingId!!
            val userId = store.participant?.userId!!
            val flow = repository.getMeetingMemberById(id, userId).data as Flow<Any?>?
            combine(flow ?: flowOf(null), store.meetingState) { member, _ ->
                member
            }
        }.toClientResult()
    }


    /**
     * The first stored IP version is sent as the password argument. Any exception is returned as a
     * failure.
     */
    suspend fun fetchMeetingState(): ClientResult<*> {
        return try {
            val password = store.ipVersions.firstOrNull()
            // A null IP version is sent as an empty string.
            val response = actions.getMeetingInfo(store.meetingId!!, password ?: "")
            val details = response.toClientResult()
            if (!details.isSuccess) {
                return details
            }
            val value = details.data as MeetingDetailsResponse
            val servers = value.getAddressMap()
            // The media servers are tested only when the response lists them; their statuses go
            // to SaveAddressMapAction, which completes the test.
            if (!(servers == null || servers.isEmpty())) {
                // The test status goes to INITIATED here. SaveAddressMapAction sets it to
                // COMPLETED only when every entry parses.
                store.updateMeetingStatus(MediaServerTest.TestStatus.INITIATED)
                mediaManager.checkServers({ store.layout.value }) { statuses ->
                    SaveAddressMapAction().invoke(statuses as JsonObject)
                }
            }
            val info = PlaybackMapperKt.toPlayback(value)
            // Details are stored only for an active meeting.
            if (value.isActive) {
                store.updateMeetingDetails(info)
            }
            details.map {
                // Scheduled takes precedence over active. A response that is both scheduled and
                // active maps to NOT_STARTED, though its details were stored above.
                if (value.isScheduled) {
                    MeetingStatus.NOT_STARTED
                } else if (value.isActive) {
                    MeetingStatus.ACTIVE
                } else {
                    MeetingStatus.ENDED
                }
            }
        } catch (e: Throwable) {
            ClientResult.failure<Any?>(e)
        }
    }


    /**
     * Capture is stopped on the main thread only when either flag is set, and the screen share
     * flag tells it whether to stop screen capture too. Tracks are released in every case.
     */
    suspend fun releaseMedia(stopCamera: Boolean, stopScreenShare: Boolean): ClientResult<*> {
        return runCatching {
            if (stopCamera || stopScreenShare) {
                withContext(Dispatchers.Main) {
                    mediaManager.stopCapture(stopScreenShare)
                }
            }
            mediaManager.releaseTracks()
        }.toClientResult()
    }


    override fun getNotes(): ClientResult<Flow<Boolean>> {
        return runCatching { store.panelOpen }.toClientResult()
    }


    suspend fun setParticipantAudio(
        disable: Boolean,
        memberId: String,
        allowUnmute: Boolean?
    ): ClientResult<*> {
        // Needs the mute-unmute-all permission, and the logged action follows disable.
        val session = store.participant
        return if (session != null && session.canManageAudio()) {
            val action = if (disable)
                RTCPLog.Action.DISABLE_OTHER_AUDIO
            else
                RTCPLog.Action.ENABLE_OTHER_AUDIO
            withContext(Dispatchers.Default) {
                actions.muteOrAskToUnMute(store.meetingId!!, memberId, allowUnmute != true, disable, SessionLogger.getDurationMillis(action)).toClientResult()
            }
        } else {
            ClientResult.failure<Any?>(
                RTCPTelviRenException(
                    "You are not allowed to disable/enable audio."
                )
            )
        }
    }


    suspend fun startMeeting(meetingId: String, title: String): ClientResult<*> {
        val session = store.participant
        // Needs the start permission. StartMeetingCoroutine receives the title and the user's
        // name, or an empty string.
        return if (session != null && session.canStart()) {
            coroutineScope {
                StartMeetingCoroutine(this@MeetingClientImpl, title, store.participant?.username ?: "").invokeTyped(this)
            }
        } else {
            ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to start."))
        }
    }


    fun clearAudioDevice(): ClientResult<*> {
        return runCatching {
            store.setAudioDevice(null)
        }.toClientResult()
    }


    fun observeScreenShare(): ClientResult<*> {
        val id = store.meetingId!!
        return repository.observeScreenShare(id)
    }


    suspend fun reportIssue(issue: String): ClientResult<*> {
        // The issue goes to the server with the client logs.
        return withContext(Dispatchers.Default) {
            // The issue is sent as a one-field JSON object under the key issue.
            actions.sendClientLogs(store.meetingId!!, JsonObject(mapOf("issue" to JsonPrimitive(issue)))).toClientResult()
        }
    }

    // -- The client's members that its split-out parts (app/meeting/*.kt) and the handlers call --

    // The server's clock: the local clock moved by the offset the join time gave.
    internal fun getServerTime(): Long = ServerTimeSupplier(this).invoke()

    // Runs a server call from a plain function and waits for its result.
    internal fun <T> executeSync(block: suspend CoroutineScope.() -> T): T =
        runBlocking(Dispatchers.IO) { block() }

    // Starts the meeting on the server with the local media state and the session's keys.
    internal suspend fun loadMeetingDetailsOf(sessionId: String, meetingKey: String, serverTime: Long?): ClientResult<Unit> =
        coroutineScope { ConnectMeetingCoroutine(this@MeetingClientImpl, sessionId, meetingKey, serverTime).invokeTyped(this) }

    /**
     * The expiry countdown loop that resetConnection starts and disconnect cancels.
     */
    private var timeoutJob: Job? = null

    // Restarts the loop that raises the expiry countdowns of the meeting's time limit.
    internal fun resetConnection() {
        // Only one expiry loop runs at a time, because the previous one is cancelled first.
        timeoutJob?.cancel()
        timeoutJob = scope.launch(Dispatchers.Default) { CallTimeoutLoop(this@MeetingClientImpl).invoke(this) }
    }

    // The audio upstream: its connection's events go to EventSink (offers are sent as audio).
    private suspend fun onCleanup(action: RTCPLog.Action, immediate: Boolean = false) {
        ConnectionOpener(this, action, immediate)
    }

    // The video upstream, restarted when asked.
    private suspend fun onFreeRoomJoin(scheduled: RTCPLog.Action, restart: Boolean = false) {
        StreamStartCoroutine(this, scheduled, restart).invokeWithScope()
    }

    // The screen share upstream.
    private fun onMultiMediaInit(scheduled: RTCPLog.Action) {
        // Nothing starts while the event sink is unset.
        eventSink?.let { mediaManager.startScreenShareUpStreamConnection(it, scheduled) }
    }

    // The data channel: its events go to DataChannelEventHandler.
    private suspend fun onProductJoin(action: RTCPLog.Action) {
        EventDispatcher(this, action)
    }

    // The remote candidates of an offer, as the down stream connections take them.
    private fun List<*>?.convertItems(): List<IceCandidateWrapper>? =
        this?.map { IceCandidateWrapper(IceCandidate("0", 0, it.toString())) }

    // The audio down stream for an offer from the server.
    private fun launch(sdp: String, action: RTCPLog.Action, items: List<IceCandidateWrapper>) {
        // Needs the event sink and at least one remote candidate. Only the first candidate is
        // used, so an offer without candidates opens nothing.
        val sink = eventSink ?: return
        items.firstOrNull()?.let { mediaManager.startAudioDownStreamConnection(sink, sdp, it, action) }
    }

    // The video down stream for an offer from the server.
    private fun launchOffer(sdp: String, action: RTCPLog.Action, items: List<IceCandidateWrapper>) {
        // Follows the same rules as launch, for video.
        val sink = eventSink ?: return
        items.firstOrNull()?.let { mediaManager.startVideoDownStreamConnection(sink, sdp, it, action) }
    }


    // -- MeetingClient's members, on this client's state, repository, server calls and media --

    override suspend fun closeSession() {
        // A full disconnect, which also shuts the session logger.
        disconnect()
    }

    override suspend fun resetSession() {
        // Disconnects but keeps the session logger running.
        disconnect(false)
    }

    override suspend fun syncMeetings() {
        syncWaitingRoom()
    }

    override suspend fun loadSettings() {
        fetchMeetingState()
    }

    override suspend fun clearCache() {
        repository.removeAllMeetingsMembers()
    }

    override suspend fun refreshMeetings() {
        // The host waiting room's "admit all" (MeetingViewModel3.refreshState).
        approveAllJoinRequests()
    }

    /**
     * Signs in to the meeting server with the session's keys (call key, access token, user id and
     * one-time password) and joins; succeeds with the conference id. The configs choose how the
     * domain is read (a custom domain from the base URL) and whether WMS polling or the stream
     * connection carries the session.
     */
    override suspend fun createMeeting(title: String, description: String, lang: String, type: String, region: RTCPMeetingsRemoteConfigs, source: RTCPMeetingsSource?): ClientResult<*> =
        runCatching {
            // The arguments map onto invokeWithScope as named here. region.isCustomDomain selects
            // baseUrl parsing and, as isAudioOnly, the audio route; region.usePolling picks the
            // WMS session. first() waits for the conference id and then cancels the flow, and any
            // exception becomes a failure.
            invokeWithScope(
                meetingKey = description,
                authToken = type,
                deviceName = lang,
                deviceType = title,
                isAudioOnly = region.isCustomDomain,
                meetingTitle = null,
                isRtcSession = region.usePolling,
                restorePendingRequest = false
            ).first()
        }.toClientResult()

    /**
     * Starts the named meeting, else the current one, else an empty id.
     */
    override suspend fun createMeeting(title: String, name: String?): ClientResult<*> =
        startMeeting(name ?: store.meetingId ?: "", title)

    override suspend fun deleteMeeting(id: String) {
        rejectJoinRequest(id)
    }

    override suspend fun renameParticipant(id: String, name: String) {
        // The server has no rename for a participant; the member list keeps the name it sent.
        RtcpLog.debug(message = "renameParticipant $id is not supported by the server")
    }

    /**
     * Joins the given meeting, else the current one, without a connection timeout.
     */
    override suspend fun joinMeeting(id: String?): ClientResult<*> =
        joinMeeting(id ?: store.meetingId ?: "", null)

    override suspend fun leaveMeeting(): ClientResult<*> = leaveMeeting(false, null)

    override suspend fun endMeeting(id: String): ClientResult<*> =
        actions.endScreenShare(store.meetingId!!, id).toClientResult()

    /**
     * Rings each id in turn and discards the results.
     */
    override suspend fun addParticipants(participants: List<String>) {
        participants.forEach { ring(it) }
    }

    override suspend fun muteParticipant(id: String): ClientResult<*> =
        setParticipantAudio(true, id, null)

    override suspend fun inviteParticipants(emails: List<String>) {
        emails.forEach { ring(it) }
    }

    /**
     * Only the local notice changes; no server call is made.
     */
    override suspend fun startRecording() {
        store.setRecordingNotice(true, store.participant?.username, store.titleState.value)
    }

    override suspend fun stopRecording() {
        store.setRecordingNotice(false, null, null)
    }

    override suspend fun saveAutoJoin(enabled: Boolean): ClientResult<*> = setVideoEnabled(enabled)

    override suspend fun selectMeeting(id: String) {
        store.meetingId = id
    }

    override suspend fun setHandRaised(raised: Boolean?) {
        store.setHandRaised(raised == true)
    }

    // A raised hand is a speak request in the repository; lowering it removes the request.
    override suspend fun updateHandState(id: String, raised: Boolean?): ClientResult<*> = runCatching {
        if (raised == true) repository.deleteEntryForUser(store.meetingId!!, id)
        else repository.lowerHand(store.meetingId!!, id)
    }.toClientResult()

    /**
     * Shown only as a local toast under the user's name; nothing is sent.
     */
    override suspend fun sendMessage(text: String) {
        store.showToastNotification(store.participant?.username, text)
    }

    override suspend fun setMuted(muted: Boolean, enabled: Boolean): ClientResult<*> = setAudioEnabled(enabled)

    /**
     * Audio is applied before video, and both results are discarded.
     */
    override suspend fun setAudioVideo(audio: Boolean, video: Boolean) {
        setAudioEnabled(audio)
        setVideoEnabled(video)
    }

    /**
     * Sets the capture spec used for screen sharing.
     */
    override suspend fun applyFilter(filter: VideoCaptureSpec) {
        mediaManager.setScreenShareCaptureSpec(CaptureSpec(filter.width, filter.height, filter.fps))
    }

    override suspend fun fetchMeetingDetails(id: String): Any? = approveJoinRequest(id)

    override suspend fun fetchParticipants(id: String): ClientResult<*> =
        bringToSpotlight(listOf(id)).toClientResult()

    override suspend fun fetchRecordings(id: String): ClientResult<*> =
        removeFromSpotlight(id).toClientResult()

    override suspend fun fetchTranscript(id: String): Any? = revokeRole(id)

    override fun getMeetingsByFilter(filterLabel: VideoCaptureSpec): ClientResult<*> =
        runCatching { store.layout }.toClientResult()

    override fun getMeetingsByState(active: Boolean): ClientResult<*> =
        runCatching { if (active) store.hostState else store.locked }.toClientResult()

    // Whether the user's camera is off (the view models read camera on as this being false).
    override fun getActiveMeetingsCount(): ClientResult<Flow<Boolean?>> = runCatching<Flow<Boolean?>> { store.cameraMuted }.toClientResult()

    override fun getJoinedMeetingsCount(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.presenting }.toClientResult()

    override fun getLocale(): ClientResult<*> = runCatching { store.inviteCode }.toClientResult()

    override fun getDisplayName(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.speakerMuted }.toClientResult()

    override fun getLanguage(): ClientResult<*> = runCatching { store.organizerEmail }.toClientResult()

    override fun getLinks(): ClientResult<*> = runCatching { store.shareUrl }.toClientResult()

    override fun getHighlights(): ClientResult<*> = runCatching { store.userIds }.toClientResult()

    override fun getReactions(): ClientResult<*> = runCatching { store.cameraMuted }.toClientResult()

    override fun getCaptions(): ClientResult<*> = runCatching { store.noiseSuppressed }.toClientResult()

    override fun getShareState(): ClientResult<Flow<AudioRestrictedNotifierData?>> = runCatching<Flow<AudioRestrictedNotifierData?>> { store.focusedParticipant }.toClientResult()

    override fun getQualityState(): ClientResult<Flow<RTCPMeetingsMember?>> = runCatching {
        repository.getMeetingMemberById(store.meetingId!!, store.participant?.userId!!).getOrThrow()
    }.toClientResult()

    override fun getVolumeLevel(): ClientResult<*> = runCatching { store.speakerMuted }.toClientResult()

    override fun getChatMessages(): ClientResult<*> = runCatching { store.toastNotificationState }.toClientResult()

    override fun getChatCount(): ClientResult<*> = runCatching { store.pageSize }.toClientResult()

    override fun getUnreadCount(): ClientResult<Flow<Int>> = runCatching<Flow<Int>> { store.maxParticipants }.toClientResult()

    override fun getTimerState(): ClientResult<Flow<MemberNotifierData?>> = runCatching<Flow<MemberNotifierData?>> { store.toastNotificationState }.toClientResult()

    override fun getExpiry(): ClientResult<Flow<Long?>> = runCatching<Flow<Long?>> { store.startTime }.toClientResult()

    override fun getExpiryState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.hostState }.toClientResult()

    override fun getZoom(): ClientResult<*> = runCatching { store.layout }.toClientResult()

    // The stage's members (MeetingViewModel6's and MessageFlowCollector's stage list); autoLock is getQuestions.
    override fun getZoomState(): ClientResult<*> = runCatching { observeSpotlight().getOrThrow() }.toClientResult()

    override fun getBreakoutRooms(): ClientResult<*> = runCatching { store.waitingRoomNotice }.toClientResult()

    override fun getBreakoutRoomsCount(): ClientResult<Flow<RequestStatus>> = runCatching<Flow<RequestStatus>> { store.waitingRoomStatus }.toClientResult()

    override fun getBreakoutState(): ClientResult<Flow<MemberNotifierData?>> = runCatching<Flow<MemberNotifierData?>> { store.bannerNotificationState }.toClientResult()

    override fun getEventsCount(): ClientResult<*> = runCatching { store.micEnabled }.toClientResult()

    override fun getFavorites(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.recordingNotice.map { it.first } }.toClientResult()

    override fun getFavoritesCount(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.cameraMuted }.toClientResult()

    // The join requests the host waiting room lists (MeetingViewModel3's participants).
    override fun getGuests(): ClientResult<Flow<List<*>?>> = runCatching {
        repository.getWaitingRequestMembersList(store.meetingId!!).getOrThrow()
    }.toClientResult()

    override fun getGuestsCount(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.screenShareAllowed }.toClientResult()

    override fun getHostState(): ClientResult<Flow<Long?>> = runCatching<Flow<Long?>> { store.startTime }.toClientResult()

    override fun getHosts(): ClientResult<Flow<Int?>> = runCatching {
        repository.observeWaitingRequestMembersCount(store.meetingId!!).getOrThrow()
    }.toClientResult()

    override fun getInvites(): ClientResult<*> = runCatching {
        repository.getWaitingRequestMembersList(store.meetingId!!).getOrThrow()
    }.toClientResult()

    override fun getJoinState(): ClientResult<Flow<String?>> = runCatching<Flow<String?>> { store.titleState }.toClientResult()

    // Whether the user's mic is off (the view models read mic on as this being false).
    override fun getJoinedMeetings(): ClientResult<Flow<Boolean?>> = runCatching<Flow<Boolean?>> { store.micMuted }.toClientResult()

    override fun getKeys(): ClientResult<Flow<RTCPMeetingsMember?>> = runCatching {
        repository.getMeetingMemberById(store.meetingId!!, store.participant?.userId!!).getOrThrow()
    }.toClientResult()

    // The members matching id, grouped by role; selected leaves out the stage members.
    override fun getMeetingMembers(id: String, selected: Boolean): ClientResult<*> = runCatching {
        flow<Any?> { MeetingMembersCollector(selected, this@MeetingClientImpl, id).invoke(this) }
    }.toClientResult()

    override fun getMeetingsMemberCount(selected: Boolean): ClientResult<Flow<Int?>> = runCatching {
        if (selected) repository.observeMeetingMembersCount(store.meetingId!!).getOrThrow()
        else repository.observeMembersCountExcludingGuests(store.meetingId!!).getOrThrow()
    }.toClientResult()

    override fun getMicState(): ClientResult<Flow<String?>> = runCatching<Flow<String?>> { store.organizerName }.toClientResult()

    override fun getOwnerState(): ClientResult<Flow<RecordingNotifierData?>> = runCatching<Flow<RecordingNotifierData?>> { store.speakerDevice }.toClientResult()

    override fun getQuestions(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.autoLock }.toClientResult()

    // The speaking view model's fifth flag: whether the local user is speaking.
    override fun getSessions(): ClientResult<*> = getSpeakingState()

    override fun getTranscripts(): ClientResult<Flow<String?>> = runCatching<Flow<String?>> { store.pendingJoin }.toClientResult()

    override fun getUploadState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.locked }.toClientResult()

    override fun getVideoState(): ClientResult<Flow<PlaybackPosition?>> = runCatching<Flow<PlaybackPosition?>> { store.countdown }.toClientResult()

    override fun getWaitingCount(): ClientResult<*> = runCatching {
        repository.observeWaitingRequestMembersCount(store.meetingId!!).getOrThrow()
    }.toClientResult()

    override fun getWhiteboardState(): ClientResult<Flow<AlbumDetail?>> = runCatching<Flow<AlbumDetail?>> { store.micDevice }.toClientResult()

    override fun getRecordingState(): ClientResult<Flow<PrimaryAdminAssignedNotifierData?>> = runCatching<Flow<PrimaryAdminAssignedNotifierData?>> { store.selectedParticipant }.toClientResult()

    override fun getMembers(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.handRaised }.toClientResult()

    override fun getActiveState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.backgroundBlur }.toClientResult()

    override fun getMicResumeState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.micMuted }.toClientResult()

    override fun getConfig(): ClientResult<Flow<Int?>> = runCatching<Flow<Int?>> { store.maxParticipants }.toClientResult()

    override fun remoteVideoUpdates(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.cameraEnabled }.toClientResult()

    override fun remoteAudioUpdates(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> { store.audioEnabled }.toClientResult()

    override fun setGridView(enabled: Boolean): ClientResult<*> = runCatching {
        store.setMeetingLayout(if (enabled) LayoutMode.GRID else LayoutMode.STAGE)
    }.toClientResult()

    // Stops another member's screen share, when this user may.
    // Which camera the local video uses (true: front), as the last camera switch left it; null
    // before the first switch.
    private val cameraFacing = MutableStateFlow<Boolean?>(null)

    // The media stats batches of the stats collector.
    private val mediaStats = MutableSharedFlow<MediaStatsUpdate>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getCameraFacing(): ClientResult<Flow<Boolean?>> =
        runCatching<Flow<Boolean?>> { cameraFacing }.toClientResult()

    override fun mediaStatsUpdates(): ClientResult<Flow<MediaStatsUpdate>> =
        runCatching<Flow<MediaStatsUpdate>> { mediaStats }.toClientResult()

    // Chat is on while the conference ACL allows it; re-read on every conference ACL change.
    override fun getChatEnabledState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> {
        // Before validation there is no participant, and this returns a failure. On each
        // conference ACL emission, the chat flag is read again from the session rather than from
        // the emitted value.
        val session = store.participant!!
        session.getCommonAclFlow().map { session.isCommonAclChat() }
    }.toClientResult()

    // Whether the local user is speaking: the speaking flag of the user's own member row.
    override fun getSpeakingState(): ClientResult<Flow<Boolean>> = runCatching<Flow<Boolean>> {
        // A missing member row reads as not speaking.
        getKeys().getOrThrow().map { it?.speaking == true }
    }.toClientResult()

    // The notice shown when an action of the user is refused (the banner notification's message);
    // null once it is cleared.
    override fun getErrors(): ClientResult<Flow<String?>> = runCatching<Flow<String?>> {
        // Null while no banner is shown.
        store.bannerNotificationState.map { it?.name }
    }.toClientResult()

    /**
     * Needs the permission to end another member's screen share.
     */
    override suspend fun stopScreenShare(userId: String): ClientResult<*> {
        val session = store.participant
        if (session == null || !session.canStopOthersScreenShare()) {
            return ClientResult.failure<Any?>(RTCPTelviRenException("You are not allowed to stop other's screen share."))
        }
        return withContext(Dispatchers.Default) {
            actions.endScreenShare(store.meetingId!!, userId)
        }.toClientResult()
    }

    override suspend fun setSpeakerEnabled(enabled: Boolean): ClientResult<*> = runCatching {
        // With the speaker off, a connected Bluetooth headset is preferred over the earpiece.
        store.setSpeakerMuted(!enabled)
        // The call's audio goes to the speaker, or back to a connected Bluetooth headset or the earpiece.
        TelviRen.getOrCreate().setAudioSource(
            if (enabled) AudioRoute.Speaker()
            else if (AudioRouteManager.currentInstance?.isConnected == true) AudioRoute.Bluetooth() else AudioRoute.Earpiece()
        )
    }.toClientResult()

    // -- what MeetingRepository (the session's data source) collects --

    // Whether anyone besides the user is in the meeting; nothing is emitted before a meeting.
    override val participants: Flow<Boolean?>
        get() = getMeetingsMemberCount(true).valueOrNull?.map { count -> count?.let { it > 1 } } ?: emptyFlow()

    // The pending join requests' count, the repository's counter label.
    override val counterTick: Flow<Int?>
        get() = getHosts().valueOrNull ?: emptyFlow()

    // The repository's silent mode is the user's audio.
    override suspend fun setNotifications(enabled: Boolean): ClientResult<*> = setAudioEnabled(enabled)

    // The user's role.
    override fun getPermissionUpdates(): ClientResult<*> = runCatching {
        // The user's own role flow; a missing meeting id or user id becomes a failure.
        observeSelfPermissions().getOrThrow()
    }.toClientResult()

    // The user's own member row.
    override fun getMemberUpdates(): ClientResult<*> = observeSelfMember()

    // The meeting's status (NOT_STARTED / ACTIVE / ENDED), fetched from the server once per collection.
    override fun getMeetingUpdates(): ClientResult<*> = runCatching {
        // Emits only when the fetch succeeds with a status. After a failure the flow ends without
        // a value.
        flow {
            (fetchMeetingState().valueOrNull as? MeetingStatus)?.let { emit(it) }
        }
    }.toClientResult()

    // The member pinned for everyone: the spotlight's member.
    override fun getPinnedUser(): ClientResult<*> = runCatching {
        // The first spotlight member, mapped for display; null when no one is in the spotlight.
        @Suppress("UNCHECKED_CAST")
        (observeSpotlight().getOrThrow() as Flow<List<RTCPMeetingsMember>>).map { members ->
            members.firstOrNull { it.isInSpotlight }?.let { MeetingMemberMappingKt.toMeetingMember(it) }
        }
    }.toClientResult()


    companion object {
        // The stage page size when neither the store's page size nor the spotlight limit is known.
        private const val DEFAULT_PAGE_SIZE = 7
    }



    /**
     * Configures spotlight visibility for other speakers.
     *
     * @param visible `true` to show other speakers in spotlight, `false` to hide them.
     */
    override suspend fun configureSpotlight(visible: Boolean): ClientResult<*> = coroutineScope {
        // Logs the action as initiated, and the duration since that entry goes with the server
        // call.
        val action = RTCPLog.Action.CONFIGURE_SPOTLIGHT
        SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
        actions.configureOtherSpeakersVisibilityInSpotlight(store.meetingId!!, visible, SessionLogger.getDurationMillis(action))
            .toClientResult()
    }


    /**
     * Enables or disables audio restriction for all participants.
     *
     * On success the audio restriction state of the view model is updated; on failure
     * the error is logged and reported to analytics.
     *
     * @param enabled `true` to enable audio restrictions, `false` to disable them.
     */
    suspend fun enableAudioRestriction(enabled: Boolean): ClientResult<Unit> = coroutineScope {
        // When enabling, the restriction is sent with an empty participant list; when disabling,
        // with every user id in the meeting. On success the store notice is set with the
        // organizer's email and name. Both are asserted non-null and throw if missing.
        val action = RTCPLog.Action.ENABLE_AUDIO_RESTRICTION
        SessionLogger.logEvent(
            action,
            RTCPLog.Status.INITIATED,
            RTCPLog.AdditionalInfo2.Other(if (enabled) "Enabled" else "Disabled")
        )
        val response = actions.restrictOrUnRestrictUnMute(
            store.meetingId!!,
            enabled,
            audioRestrictionParticipants(!enabled),
            SessionLogger.getDurationMillis(action)
        )
        if (response.isSuccess) {
            store.setWaitingRoomNotice(
                enabled,
                store.organizerEmail.value!!,
                store.organizerName.value!!
            )
        }
        val result = response.toClientResult()
        if (!result.isSuccess) {
            // A failed result is assumed to carry a `RTCPTelviRenResult.Error`. Failures are
            // reported to analytics, and nothing further is tracked here on success.
            val error = result.error as ClientResult.ErrorInfo
            RtcpLog.error(message = error.toString(), throwable = error.exception)
            SessionLogger.logFailure(RTCPLog.Action.ENABLE_AUDIO_RESTRICTION, error)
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
    suspend fun bringToSpotlight(participants: List<String>): ApiResponse<Unit> = coroutineScope {
        // The store's current spotlight flag is sent along with the ids.
        val action = RTCPLog.Action.BRING_TO_SPOTLIGHT
        SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
        actions.assignSpotlight(
            store.meetingId!!,
            participants,
            store.spotLightFlow.value,
            SessionLogger.getDurationMillis(action)
        )
    }


    /**
     * Removes a participant from spotlight.
     *
     * @param userId User ID of the participant to remove from spotlight.
     *
     * @return ApiResponse indicating success or failure of the operation.
     */
    suspend fun removeFromSpotlight(userId: String): ApiResponse<Unit> = coroutineScope {
        val action = RTCPLog.Action.REMOVE_FROM_SPOTLIGHT
        SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
        actions.removeSpotlight(store.meetingId!!, userId, SessionLogger.getDurationMillis(action))
    }


    /**
     * Assigns a secondary admin (co-host) to the meeting.
     *
     * Fails without calling the backend when the conference restricts assigning secondary admins.
     * Backend failures are logged.
     *
     * @param userId User ID of the participant to assign as secondary admin.
     */
    suspend fun assignSecondaryAdmin(userId: String): ClientResult<Unit> = coroutineScope {
        // Fails before any server call when the user's features are restricted. A missing
        // participant or feature set counts as not restricted.
        if (store.participant?.getFeatures()?.isRestricted() == true) {
            return@coroutineScope ClientResult.failure(
                RTCPTelviRenException("Assign secondary admin is restricted for this conference.")
            )
        }
        val response = actions.makeCoHost(store.meetingId!!, userId)
        if (!response.isSuccess) {
            val error = response.error!!
            RtcpLog.error(message = error.toString(), throwable = error.cause)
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
    suspend fun revokeRole(userId: String): ApiResponse<Unit> = coroutineScope {
        // A failure is logged and the response is returned unchanged.
        val response = actions.removeCoHost(store.meetingId!!, userId)
        if (!response.isSuccess) {
            val error = response.error!!
            RtcpLog.error(message = error.toString(), throwable = error.cause)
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
    suspend fun sendAudioStreamToUser(meetingId: String, userId: String): ApiResponse<Unit> =
        coroutineScope { actions.ringUser(meetingId, userId) }


    /**
     * Cancels all active ring operations for a meeting.
     *
     * @param meetingId The meeting ID to cancel all rings for.
     *
     * @return ApiResponse indicating success or failure of the request.
     */
    suspend fun cancelAllRings(meetingId: String): ApiResponse<Unit> = coroutineScope { actions.cancelAllRing(meetingId) }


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
        // The first attempt waits 5 seconds and each later one 5 more. The target is matched in
        // order against the retry start, audio offer and video offer keys; the first match wins,
        // and with no match a round does nothing. An exception in an attempt is caught, and the
        // loop continues while the scope is active.
        delay(5000)

        while (isActive) {
            try {
                when {
                    // A start retry stops both audio and video before asking the server to retry.
                    targetUserId == store.retryStartKey -> {
                        mediaManager.stopAudio()
                        mediaManager.stopVideo()
                        actions.retry(store.meetingId!!)
                    }

                    targetUserId == store.retryOfferAudioKey -> {
                        mediaManager.stopAudio()
                        // The meeting ID is read before `callState`, so a missing ID
                        // throws and skips this attempt before reconnection is prepared.
                        val meetingId = store.meetingId!!
                        callState
                        // Prefer the WMS session id, else the stream connection's token
                        actions.sendReconnectionRequest(
                            meetingId,
                            StreamType.AUDIO,
                            meetingSession?.session?.xa ?: pcSession?.token!!,
                            null
                        )
                    }

                    targetUserId == store.retryOfferVideoKey -> {
                        mediaManager.stopVideo()
                        val meetingId = store.meetingId!!
                        callState
                        actions.sendReconnectionRequest(
                            meetingId,
                            StreamType.VIDEO,
                            meetingSession?.session?.xa ?: pcSession?.token!!,
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                MeetingClient.getDatabase()
            }

            delay(5000)
        }
    }


    /**
     * Receives the media server test statuses from checkServers.
     */
    inner class SaveAddressMapAction : (JsonObject) -> Unit {
        override fun invoke(addressMap: JsonObject) {
            saveAddresses(addressMap)
        }

        fun saveAddresses(addressMap: JsonObject) {
            // The whole map replaces the stored settings. Each entry must be an object with an ip
            // string and an isWhiteListed boolean. A missing field throws, and the test is then
            // never marked COMPLETED.
            store.settings = addressMap
            addressMap.forEach {
                store.addPortRule(
                    it.key,
                    it.value.jsonObject["ip"]?.jsonPrimitive?.content!!,
                    it.value.jsonObject["isWhiteListed"]?.jsonPrimitive?.booleanOrNull!!
                )
            }
            store.updateMeetingStatus(MediaServerTest.TestStatus.COMPLETED)
            MeetingClient.getDatabase()
        }
    }


    inner class IsPendingStatusCheck : () -> Boolean {
        override fun invoke(): Boolean {
            callState
            // The same connected test given to attachStatsCollector.
            return meetingSession?.session?.xa != null || pcSession?.stateFlow?.value is StreamConnection.ConnectionState.Connected
        }
    }


    /**
     * memberType must be the exact name of a MemberActivityState value. Any other text throws, and
     * the event is logged as failed.
     */
    private suspend fun handleMemberRoleUpdate(response: HandleSwitchedMemberTypeResponse) {
        repository.updateActivityState(
            response.conferenceId!!,
            response.userId!!,
            MemberActivityState.valueOf(response.memberType!!)
        )
    }


    private suspend fun handleHostAssignment(response: HandleReplacedHostResponse) {
        // A previous host listed among the co-hosts becomes a secondary admin; otherwise the
        // previous host becomes a participant.
        val role = if (response.coHostsDetails?.userIds?.contains(response.previousHostId) == true)
            AdminRole.SECONDARY_ADMIN
        else
            AdminRole.PARTICIPANT

        repository.updateStatus(
            response.conferenceId!!,
            response.previousHostId!!,
            role
        )
    }


    private suspend fun handleNewPrimaryAdmin(response: HandleReplacedHostResponse) {
        repository.updateStatus(
            response.conferenceId!!,
            response.assignedHostId!!,
            AdminRole.PRIMARY_ADMIN
        )
    }



    private suspend fun clearMeetingState() {
        // Opens the audio upstream at once under the UNDEFINED action.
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
        // Connections are enabled before the audio upstream opens.
        mediaManager.enableConnections(true)
        onCleanup(
            action = RTCPLog.Action.UNDEFINED
        )
    }


    private suspend fun updateVideo() {
        // Video is enabled before the video upstream starts.
        mediaManager.enableVideo(true) {}
        onFreeRoomJoin(
            scheduled = RTCPLog.Action.UNDEFINED,
        )
    }


    private suspend fun updateScreenShare() {
        // The screen share down stream is enabled before the upstream opens.
        mediaManager.toggleScreenShareDownStream(true) {}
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
        // Without an offer SDP nothing opens. A null candidate list becomes empty, and launch then
        // opens nothing.
        offer.offerSdp?.let {
            launch(
                sdp = it, action = RTCPLog.Action.START_MEETING,
                items = offer.remoteIceCandidates.convertItems() ?: emptyList()
            )
        }
    }


    private suspend fun guardedStartMeetingForParticipant(offer: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
        val sdp = offer.offerSdp
        // Same as the audio case, but also skipped when the user ACL's chat flag is set.
        if (sdp != null && store.participant?.isUserAclChat() != true) {
            launchOffer(
                sdp = sdp,
                action = RTCPLog.Action.START_MEETING,
                items = offer.remoteIceCandidates.convertItems() ?: emptyList()
            )
        }
    }


    private suspend fun createUserForParticipant(response: HandleConferenceStartResponse) {
        val meetingId = store.meetingId!!
        // The user is stored as an active primary admin with the media manager's current audio and
        // video flags.
        val user = RTCPMeetingsMember(
            rtcpUserId = store.participant?.userId!!,
            name = store.participant?.username!!,
            viewType = ShareType.USER,
            memberType = MemberActivityState.ACTIVE,
            role = AdminRole.PRIMARY_ADMIN,
            audioEnabled = mediaManager.isAudioEnabled,
            videoEnabled = mediaManager.isVideoEnabled
        )
        // The member joins at the response's startTime.
        repository.syncParticipants(
            meetingId,
            listOf(user),
            mapOf(user.rtcpUserId to (response.startTime to response.startTime))
        )
    }




    private suspend fun syncParticipantsFor(response: HandleOfferSdpResponse) {
        // With no members in the response, nothing is synced.
        @Suppress("UNCHECKED_CAST")
        val members = response.members as Map<String, HandleOfferSdpResponse.MembersResponse>? ?: return
        val meetingId = store.meetingId!!
        // The conference's host is the primary admin and its co-hosts (coHostsDetails) the secondary ones.
        val items = members.map { (memberId, member) ->
            RTCPMeetingsMember(
                rtcpUserId = memberId,
                name = member.name,
                memberType = MemberActivityState.fromCode(member.memberType),
                role = when {
                    // The conference host id takes precedence over a co-host listing. Audio or
                    // video counts as enabled unless its muted flag is true, so a member without
                    // an audio part is stored with audio on.
                    memberId == response.conferenceHostId -> AdminRole.PRIMARY_ADMIN
                    response.coHostsDetails?.userIds?.contains(memberId) == true -> AdminRole.SECONDARY_ADMIN
                    else -> AdminRole.PARTICIPANT
                },
                audioEnabled = member.audio?.muted != true,
                videoEnabled = member.video?.muted != true
            )
        }
        // Each member's join times are passed as the pair firstJoinedTime, joinedTime.
        repository.syncParticipants(
            meetingId,
            items,
            members.mapValues { (_, member) -> member.firstJoinedTime to member.joinedTime }
        )
    }


    /**
     * A null reconnect flag counts as a reconnect; only an explicit false logs JOIN_MEETING.
     */
    private suspend fun joinOrReconnect(response: HandleOfferSdpResponse) {
        onProductJoin(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING
        )
    }


    private suspend fun joinOrReconnectFlagged(response: HandleOfferSdpResponse) {
        // Opens the audio upstream at once, with the same action choice.
        onCleanup(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            immediate = true
        )
    }


    private suspend fun joinOrReconnectRetry(response: HandleOfferSdpResponse) {
        // Restarts the video upstream with the same action choice.
        onFreeRoomJoin(
            scheduled = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            restart = true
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
