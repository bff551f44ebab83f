/*
 * Forwards a meeting client's whole surface to a MeetingClientImpl held in one nullable field that
 * is built only on demand. Control enters through the configs-taking createMeeting, which closes
 * any earlier client, constructs a fresh one from the remote configs and hands the same call on to
 * it. Every other member reads the field at call time. Members that return a ClientResult go
 * through withClient, so with no client they return a failure carrying an RTCPTelviRenException.
 * Unit members skip the call through a safe call, and the two untyped fetches yield null.
 */
package app.fetch

import app.call.connection.MediaStatsUpdate
import app.call.connection.MeetingVideo
import app.meeting.MeetingClientImpl
import app.meeting2.AlbumDetail
import app.meeting2.AudioRestrictedNotifierData
import app.meeting2.AudioStateNotifierData
import app.meeting2.CameraFacing
import app.meeting2.ConnectionState
import app.meeting2.MemberNotifierData
import app.meeting2.PlaybackPosition
import app.meeting2.PrimaryAdminAssignedNotifierData
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember
import app.meeting2.RTCPMeetingsRemoteConfigs
import app.meeting2.RTCPMeetingsSource
import app.meeting2.RecordingNotifierData
import app.meeting2.RequestStatus
import app.meeting2.VideoCaptureSpec
import app.protocol.CaptureSpec
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import telviren.api.ClientResult

/**
 * The client MeetingClient.getInstanceOrCreate() makes. It exists before the meeting's remote
 * configs are known, so it holds no connection itself: createMeeting with the configs (base URL,
 * app name, package name) builds the MeetingClientImpl that does the work, and every member is
 * that client's. Before then the getters and actions fail with "not initialized" and the other
 * members do nothing.
 */
internal class TelviRenImpl : MeetingClient() {

    /**
     * The only state. It stays null until the configs-taking createMeeting assigns it, and each
     * later call of that overload replaces it rather than clearing it. closeSession and
     * resetSession are forwarded but leave the field pointing at the same client, so calls made
     * after them still go to it.
     */
    private var client: MeetingClientImpl? = null

    // A failed result is typed as whatever the member returns; it carries no value.
    @Suppress("UNCHECKED_CAST")
    private inline fun <R : ClientResult<*>> withClient(block: (MeetingClientImpl) -> R): R =
        client?.let(block) ?: ClientResult.failure<Any?>(
            RTCPTelviRenException("Meeting client is not initialized! Call createMeeting with the remote configs first.")
        ) as R

    /**
     * Only baseUrl, appName and bundleId are read from region to build the client. region and
     * source are then passed on unchanged, so the new client gets the configs both at construction
     * and in the call. If the constructor throws, the field keeps its old value, which
     * closeSession has already been called on.
     */
    override suspend fun createMeeting(title: String, description: String, lang: String, type: String, region: RTCPMeetingsRemoteConfigs, source: RTCPMeetingsSource?): ClientResult<*> {
        // A new session gets a new client for the configs' server; the previous one is closed.
        client?.closeSession()
        // The bundle id fills the package-name slot. Two calls with different configs therefore
        // produce clients built from different values, and nothing is reused between them.
        val impl = MeetingClientImpl(region.baseUrl, region.appName, region.bundleId)
        // The field is assigned before the call below. Members invoked while that call is still
        // suspended already reach the new client, and the client stays in place even when the call
        // returns a failure.
        client = impl
        // The new client's own result is returned as is. This overload does not go through
        // withClient, since a client has just been stored.
        return impl.createMeeting(title, description, lang, type, region, source)
    }

    /**
     * These session calls return nothing. With no client they do nothing and report no failure,
     * unlike the result-returning members.
     */
    override suspend fun closeSession() { client?.closeSession() }
    override suspend fun resetSession() { client?.resetSession() }
    override suspend fun syncMeetings() { client?.syncMeetings() }
    override suspend fun loadSettings() { client?.loadSettings() }
    override suspend fun clearCache() { client?.clearCache() }
    override suspend fun refreshMeetings() { client?.refreshMeetings() }
    /**
     * Unlike the configs overload, the two-argument createMeeting never makes a client. Before one
     * exists it returns the not-initialized failure.
     */
    override suspend fun createMeeting(title: String, name: String?): ClientResult<*> = withClient { it.createMeeting(title, name) }
    /**
     * Before a client exists, Unit actions such as deleting a meeting or renaming a participant
     * are dropped without a result. A caller therefore cannot tell them apart from a completed
     * call.
     */
    override suspend fun deleteMeeting(id: String) { client?.deleteMeeting(id) }
    override suspend fun renameMeeting(newName: String): ClientResult<*> = withClient { it.renameMeeting(newName) }
    override suspend fun renameParticipant(id: String, name: String) { client?.renameParticipant(id, name) }
    /**
     * joinMeeting accepts a null id and passes it on unchanged; what null means is decided by the
     * client.
     */
    override suspend fun joinMeeting(id: String?): ClientResult<*> = withClient { it.joinMeeting(id) }
    override suspend fun leaveMeeting(): ClientResult<*> = withClient { it.leaveMeeting() }
    /**
     * The two leaveMeeting overloads reach different client overloads. newHostId may be null and
     * is forwarded as is.
     */
    override suspend fun leaveMeeting(isRemoved: Boolean, newHostId: String?): ClientResult<*> = withClient { it.leaveMeeting(isRemoved, newHostId) }
    override suspend fun endMeeting(id: String): ClientResult<*> = withClient { it.endMeeting(id) }
    override suspend fun addParticipants(participants: List<String>) { client?.addParticipants(participants) }
    override suspend fun removeParticipant(id: String): ClientResult<*> = withClient { it.removeParticipant(id) }
    override suspend fun muteParticipant(id: String): ClientResult<*> = withClient { it.muteParticipant(id) }
    override suspend fun inviteParticipants(emails: List<String>) { client?.inviteParticipants(emails) }
    override suspend fun startRecording() { client?.startRecording() }
    override suspend fun stopRecording() { client?.stopRecording() }
    /**
     * disconnect and reconnect go to the current client only. Neither changes the field, so after
     * disconnect the same client keeps receiving every call.
     */
    override suspend fun disconnect(clearEvents: Boolean): ClientResult<*> = withClient { it.disconnect(clearEvents) }
    override suspend fun reconnect(): ClientResult<*> = withClient { it.reconnect() }
    override suspend fun saveAutoJoin(enabled: Boolean): ClientResult<*> = withClient { it.saveAutoJoin(enabled) }
    override suspend fun selectMeeting(id: String) { client?.selectMeeting(id) }
    override suspend fun setHandRaised(raised: Boolean?) { client?.setHandRaised(raised) }
    override suspend fun updateHandState(id: String, raised: Boolean?): ClientResult<*> = withClient { it.updateHandState(id, raised) }
    override suspend fun sendMessage(text: String) { client?.sendMessage(text) }
    /**
     * A few members are plain functions, not suspend ones, and are forwarded the same way. Because
     * withClient is inline, the suspend calls inside its block run directly in the calling
     * coroutine, with no dispatcher change.
     */
    override fun setMuted(muted: Boolean): ClientResult<*> = withClient { it.setMuted(muted) }
    /**
     * The two setMuted overloads differ in being suspend and in arity; only the suspend one takes
     * the extra enabled flag.
     */
    override suspend fun setMuted(muted: Boolean, enabled: Boolean): ClientResult<*> = withClient { it.setMuted(muted, enabled) }
    override fun setCameraEnabled(enabled: Boolean): ClientResult<*> = withClient { it.setCameraEnabled(enabled) }
    override suspend fun setAudioVideo(audio: Boolean, video: Boolean) { client?.setAudioVideo(audio, video) }
    override fun setLayout(layout: VideoCaptureSpec): ClientResult<*> = withClient { it.setLayout(layout) }
    override suspend fun applyFilter(filter: VideoCaptureSpec) { client?.applyFilter(filter) }
    /**
     * Unlike the other fetches, this one is not wrapped in withClient. A null here means either
     * that there is no client or that the client itself returned null.
     */
    override suspend fun fetchMeetingDetails(id: String): Any? = client?.fetchMeetingDetails(id)
    override suspend fun fetchParticipants(id: String): ClientResult<*> = withClient { it.fetchParticipants(id) }
    override suspend fun fetchRecordings(id: String): ClientResult<*> = withClient { it.fetchRecordings(id) }
    /**
     * fetchTranscript behaves like fetchMeetingDetails: null when no client exists.
     */
    override suspend fun fetchTranscript(id: String): Any? = client?.fetchTranscript(id)
    override fun getMeetingsByFilter(filterLabel: VideoCaptureSpec): ClientResult<*> = withClient { it.getMeetingsByFilter(filterLabel) }
    override fun getMeetingsByState(active: Boolean): ClientResult<*> = withClient { it.getMeetingsByState(active) }
    /**
     * Typed getters keep their declared flow type. With a missing client, withClient casts the
     * failure to that type. The unchecked cast does not throw because generics are erased and the
     * failure holds no value to read.
     */
    override fun getActiveMeetingsCount(): ClientResult<Flow<Boolean?>> = withClient { it.getActiveMeetingsCount() }
    override fun getJoinedMeetingsCount(): ClientResult<Flow<Boolean>> = withClient { it.getJoinedMeetingsCount() }
    override fun getLocale(): ClientResult<*> = withClient { it.getLocale() }
    override fun getDisplayName(): ClientResult<Flow<Boolean>> = withClient { it.getDisplayName() }
    override fun getLanguage(): ClientResult<*> = withClient { it.getLanguage() }
    override fun getLinks(): ClientResult<*> = withClient { it.getLinks() }
    override fun getNotes(): ClientResult<Flow<Boolean>> = withClient { it.getNotes() }
    override fun getHighlights(): ClientResult<*> = withClient { it.getHighlights() }
    override fun getReactions(): ClientResult<*> = withClient { it.getReactions() }
    override fun getCaptions(): ClientResult<*> = withClient { it.getCaptions() }
    override fun getPermissions(): ClientResult<*> = withClient { it.getPermissions() }
    override fun getShareState(): ClientResult<Flow<AudioRestrictedNotifierData?>> = withClient { it.getShareState() }
    override fun getQualityState(): ClientResult<Flow<RTCPMeetingsMember?>> = withClient { it.getQualityState() }
    override fun getVolumeLevel(): ClientResult<*> = withClient { it.getVolumeLevel() }
    override fun getChatMessages(): ClientResult<*> = withClient { it.getChatMessages() }
    override fun getChatCount(): ClientResult<*> = withClient { it.getChatCount() }
    override fun getUnreadCount(): ClientResult<Flow<Int>> = withClient { it.getUnreadCount() }
    override fun getTimerState(): ClientResult<Flow<MemberNotifierData?>> = withClient { it.getTimerState() }
    override fun getExpiry(): ClientResult<Flow<Long?>> = withClient { it.getExpiry() }
    override fun getExpiryState(): ClientResult<Flow<Boolean>> = withClient { it.getExpiryState() }
    override fun getZoom(): ClientResult<*> = withClient { it.getZoom() }
    override fun getZoomState(): ClientResult<*> = withClient { it.getZoomState() }
    override fun getActiveMeetings(): ClientResult<*> = withClient { it.getActiveMeetings() }
    override fun getAudioState(): ClientResult<Flow<Boolean>> = withClient { it.getAudioState() }
    override fun getBreakoutRooms(): ClientResult<*> = withClient { it.getBreakoutRooms() }
    override fun getBreakoutRoomsCount(): ClientResult<Flow<RequestStatus>> = withClient { it.getBreakoutRoomsCount() }
    override fun getBreakoutState(): ClientResult<Flow<MemberNotifierData?>> = withClient { it.getBreakoutState() }
    override fun getCameraState(): ClientResult<Flow<AudioStateNotifierData?>> = withClient { it.getCameraState() }
    override fun getEvents(): ClientResult<*> = withClient { it.getEvents() }
    override fun getEventsCount(): ClientResult<*> = withClient { it.getEventsCount() }
    override fun getFavorites(): ClientResult<Flow<Boolean>> = withClient { it.getFavorites() }
    override fun getFavoritesCount(): ClientResult<Flow<Boolean>> = withClient { it.getFavoritesCount() }
    override fun getGuests(): ClientResult<Flow<List<*>?>> = withClient { it.getGuests() }
    override fun getGuestsCount(): ClientResult<Flow<Boolean>> = withClient { it.getGuestsCount() }
    override fun getHostState(): ClientResult<Flow<Long?>> = withClient { it.getHostState() }
    override fun getHosts(): ClientResult<Flow<Int?>> = withClient { it.getHosts() }
    override fun getInvites(): ClientResult<*> = withClient { it.getInvites() }
    override fun getJoinState(): ClientResult<Flow<String?>> = withClient { it.getJoinState() }
    override fun getJoinedMeetings(): ClientResult<Flow<Boolean?>> = withClient { it.getJoinedMeetings() }
    override fun getKeys(): ClientResult<Flow<RTCPMeetingsMember?>> = withClient { it.getKeys() }
    /**
     * The id and selected flag are forwarded as given; nothing here checks the id against the
     * selected meeting.
     */
    override fun getMeetingMembers(id: String, selected: Boolean): ClientResult<*> = withClient { it.getMeetingMembers(id, selected) }
    override fun getMeetingsMemberCount(selected: Boolean): ClientResult<Flow<Int?>> = withClient { it.getMeetingsMemberCount(selected) }
    override fun getMicState(): ClientResult<Flow<String?>> = withClient { it.getMicState() }
    /**
     * Returns the configuration itself, not a flow. CallFeatures and the moderation filters read
     * this result's value and return false when it holds no configuration.
     */
    override fun getNetworkState(): ClientResult<RTCPMeetingsConfigurations?> = withClient { it.getNetworkState() }
    override fun getOwnerState(): ClientResult<Flow<RecordingNotifierData?>> = withClient { it.getOwnerState() }
    override fun getPolls(): ClientResult<Flow<List<RTCPMeetingsMember>>> = withClient { it.getPolls() }
    override fun getQuestions(): ClientResult<Flow<Boolean>> = withClient { it.getQuestions() }
    override fun getWaitingRoom(): ClientResult<Flow<Boolean>> = withClient { it.getWaitingRoom() }
    override fun getSessions(): ClientResult<*> = withClient { it.getSessions() }
    override fun getTranscripts(): ClientResult<Flow<String?>> = withClient { it.getTranscripts() }
    override fun getUploadState(): ClientResult<Flow<Boolean>> = withClient { it.getUploadState() }
    override fun getUsers(): ClientResult<Flow<Boolean>> = withClient { it.getUsers() }
    override fun getVideoState(): ClientResult<Flow<PlaybackPosition?>> = withClient { it.getVideoState() }
    override fun getVideos(): ClientResult<Flow<Boolean>> = withClient { it.getVideos() }
    override fun getWaitingCount(): ClientResult<*> = withClient { it.getWaitingCount() }
    override fun getWhiteboardState(): ClientResult<Flow<AlbumDetail?>> = withClient { it.getWhiteboardState() }
    override fun getRecordingState(): ClientResult<Flow<PrimaryAdminAssignedNotifierData?>> = withClient { it.getRecordingState() }
    override fun getHandRaised(): ClientResult<*> = withClient { it.getHandRaised() }
    override fun getMembers(): ClientResult<Flow<Boolean>> = withClient { it.getMembers() }
    override fun getRoles(): ClientResult<Flow<Boolean>> = withClient { it.getRoles() }
    override fun getSpotlight(): ClientResult<Flow<Boolean>> = withClient { it.getSpotlight() }
    override fun getActiveState(): ClientResult<Flow<Boolean>> = withClient { it.getActiveState() }
    override fun getMicResumeState(): ClientResult<Flow<Boolean>> = withClient { it.getMicResumeState() }
    override fun getConfig(): ClientResult<Flow<Int?>> = withClient { it.getConfig() }
    override fun remoteVideoUpdates(): ClientResult<Flow<Boolean>> = withClient { it.remoteVideoUpdates() }
    override fun remoteAudioUpdates(): ClientResult<Flow<Boolean>> = withClient { it.remoteAudioUpdates() }
    override fun setGridView(enabled: Boolean): ClientResult<*> = withClient { it.setGridView(enabled) }
    override suspend fun requestToJoin(memberId: String?): ClientResult<*> = withClient { it.requestToJoin(memberId) }
    override suspend fun setAudioEnabled(enabled: Boolean): ClientResult<*> = withClient { it.setAudioEnabled(enabled) }
    override suspend fun setVideoEnabled(enabled: Boolean): ClientResult<*> = withClient { it.setVideoEnabled(enabled) }
    override suspend fun setSpeakerEnabled(enabled: Boolean): ClientResult<*> = withClient { it.setSpeakerEnabled(enabled) }
    /**
     * The result holds a nullable camera facing. A missing client gives a failure rather than a
     * null facing.
     */
    override suspend fun switchCamera(): ClientResult<CameraFacing?> = withClient { it.switchCamera() }
    /**
     * With no client, no track is made and the result is the not-initialized failure.
     */
    override suspend fun createVideoTrack(spec: CaptureSpec): ClientResult<MeetingVideo?> = withClient { it.createVideoTrack(spec) }
    override suspend fun approveJoinRequest(memberId: String): ClientResult<*> = withClient { it.approveJoinRequest(memberId) }
    override suspend fun rejectJoinRequest(memberId: String): ClientResult<*> = withClient { it.rejectJoinRequest(memberId) }
    override suspend fun ring(memberId: String): ClientResult<*> = withClient { it.ring(memberId) }
    override suspend fun cancelRing(memberId: String): ClientResult<*> = withClient { it.cancelRing(memberId) }
    override suspend fun ringAll(): ClientResult<*> = withClient { it.ringAll() }
    override suspend fun cancelRingAll(): ClientResult<*> = withClient { it.cancelRingAll() }
    /**
     * allowUnmute is passed through as given, null included.
     */
    override suspend fun setAllAudioEnabled(disable: Boolean, allowUnmute: Boolean?): ClientResult<*> = withClient { it.setAllAudioEnabled(disable, allowUnmute) }
    override suspend fun restrictAudio(restrict: Boolean): ClientResult<*> = withClient { it.restrictAudio(restrict) }
    override suspend fun disableSpotlight(): ClientResult<*> = withClient { it.disableSpotlight() }
    override suspend fun configureSpotlight(visible: Boolean): ClientResult<*> = withClient { it.configureSpotlight(visible) }
    override suspend fun stopScreenShare(userId: String): ClientResult<*> = withClient { it.stopScreenShare(userId) }
    // Before a client exists the two flows emit nothing.
    override val participants: Flow<Boolean?> get() = client?.participants ?: emptyFlow()
    /**
     * Each read evaluates the getter again. A flow taken before createMeeting is an empty flow and
     * stays empty even after a client appears, so callers need to read the property again to reach
     * the client's flow.
     */
    override val counterTick: Flow<Int?> get() = client?.counterTick ?: emptyFlow()
    override suspend fun setNotifications(enabled: Boolean): ClientResult<*> = withClient { it.setNotifications(enabled) }
    override fun getPermissionUpdates(): ClientResult<*> = withClient { it.getPermissionUpdates() }
    override fun getMemberUpdates(): ClientResult<*> = withClient { it.getMemberUpdates() }
    override fun getMeetingUpdates(): ClientResult<*> = withClient { it.getMeetingUpdates() }
    override fun getPinnedUser(): ClientResult<*> = withClient { it.getPinnedUser() }
    override fun getChatEnabledState(): ClientResult<Flow<Boolean>> = withClient { it.getChatEnabledState() }
    override fun getSpeakingState(): ClientResult<Flow<Boolean>> = withClient { it.getSpeakingState() }
    override fun getErrors(): ClientResult<Flow<String?>> = withClient { it.getErrors() }
    /**
     * Like every getter here, this asks the client at call time. A result obtained before
     * createMeeting stays a failure and has to be requested again.
     */
    override fun observeConnectionState(): ClientResult<Flow<ConnectionState>> = withClient { it.observeConnectionState() }
    override fun observeSpeakers(): ClientResult<*> = withClient { it.observeSpeakers() }
    override fun getScreenShareActive(): ClientResult<*> = withClient { it.getScreenShareActive() }
    override fun getCameraFacing(): ClientResult<Flow<Boolean?>> = withClient { it.getCameraFacing() }
    /**
     * Each of these getters calls the same-named MeetingClientImpl member and returns its result
     * as given, typed as this class declares it.
     */
    override fun mediaStatsUpdates(): ClientResult<Flow<MediaStatsUpdate>> = withClient { it.mediaStatsUpdates() }
}
