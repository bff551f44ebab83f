/*
 * Declares the abstract surface a meeting client offers and hands out one shared instance of it.
 * Suspend members cover session and network work such as joining, leaving, ringing and moderation.
 * The plain getters return a ClientResult at once, many typed with a Flow for callers to collect.
 * The companion keeps a single client in a volatile field guarded by a coroutine Mutex:
 * getInstanceOrCreate builds a TelviRenImpl on first use, its aliases delegate to it, and
 * resetInstance clears the field so the next request builds a fresh one.
 */
package app.fetch

import app.call.connection.MediaStatsUpdate
import app.call.connection.MeetingVideo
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import telviren.api.ClientResult
import rtcp.logging.LoggingDatabase

/**
 * Subclasses supply every member except handler and the companion object; the companion creates
 * TelviRenImpl as the shared client.
 */
abstract class MeetingClient {
    /**
     * Anyone can read it, but the private setter means only MeetingClient can assign it; it starts
     * as null and takes two arguments of any type.
     */
    var handler: ((Any?, Any?) -> Any?)? = null
        private set

    // -- session & lifecycle --
    abstract suspend fun closeSession()
    abstract suspend fun resetSession()
    abstract suspend fun syncMeetings(): Unit
    abstract suspend fun loadSettings(): Unit
    abstract suspend fun clearCache(): Unit
    abstract suspend fun refreshMeetings(): Unit

    // -- CRUD --
    abstract suspend fun createMeeting(title: String, description: String, lang: String, type: String, region: RTCPMeetingsRemoteConfigs, source: RTCPMeetingsSource?): ClientResult<*>
    /**
     * This overload takes a title and an optional name and is separate from the six-argument form
     * above. Both return ClientResult with the value type left open as a star projection, so
     * callers must check or cast what they get.
     */
    abstract suspend fun createMeeting(title: String, name: String?): ClientResult<*>
    abstract suspend fun deleteMeeting(id: String): Unit
    /**
     * Takes no meeting id, unlike deleteMeeting and endMeeting.
     */
    abstract suspend fun renameMeeting(newName: String): ClientResult<*>
    abstract suspend fun renameParticipant(id: String, name: String): Unit

    // -- join/leave --
    abstract suspend fun joinMeeting(id: String? = null): ClientResult<*>
    abstract suspend fun leaveMeeting(): ClientResult<*>
    /**
     * This leaveMeeting overload adds whether the user was removed and a nullable newHostId; the
     * one above takes no arguments.
     */
    abstract suspend fun leaveMeeting(isRemoved: Boolean, newHostId: String?): ClientResult<*>
    abstract suspend fun endMeeting(id: String): ClientResult<*>

    // -- participants --
    abstract suspend fun addParticipants(participants: List<String>): Unit
    /**
     * Returns a ClientResult, whereas addParticipants and inviteParticipants return Unit, so only
     * this call hands a value back to the caller.
     */
    abstract suspend fun removeParticipant(id: String): ClientResult<*>
    abstract suspend fun muteParticipant(id: String): ClientResult<*>
    abstract suspend fun inviteParticipants(emails: List<String>): Unit

    // -- meeting ops --
    abstract suspend fun startRecording(): Unit
    abstract suspend fun stopRecording(): Unit
    /**
     * The default of true holds for every implementation, because an override may not redeclare a
     * default value.
     */
    abstract suspend fun disconnect(clearEvents: Boolean = true): ClientResult<*>
    abstract suspend fun reconnect(): ClientResult<*>

    // -- settings --
    abstract suspend fun saveAutoJoin(enabled: Boolean): ClientResult<*>

    // -- local selection --
    abstract suspend fun selectMeeting(id: String): Unit

    // -- actions --
    abstract suspend fun setHandRaised(raised: Boolean?): Unit
    /**
     * Takes a member id along with a nullable raised flag, while setHandRaised above takes only
     * the flag; both accept null.
     */
    abstract suspend fun updateHandState(id: String, raised: Boolean?): ClientResult<*>
    abstract suspend fun sendMessage(text: String): Unit

    // -- audio/video --
    abstract fun setMuted(muted: Boolean): ClientResult<*>
    /**
     * Suspending overload of setMuted with an extra enabled flag; the one-argument form above is a
     * plain function that can be called outside a coroutine.
     */
    abstract suspend fun setMuted(muted: Boolean, enabled: Boolean): ClientResult<*>
    /**
     * Like setLayout and all the getters, this is not suspend and returns its ClientResult
     * directly.
     */
    abstract fun setCameraEnabled(enabled: Boolean): ClientResult<*>
    abstract suspend fun setAudioVideo(audio: Boolean, video: Boolean): Unit

    // -- layout --
    abstract fun setLayout(layout: VideoCaptureSpec): ClientResult<*>
    abstract suspend fun applyFilter(filter: VideoCaptureSpec): Unit

    /**
     * Returns Any? rather than ClientResult, as fetchTranscript does, so callers get no static
     * type for the result.
     */
    abstract suspend fun fetchMeetingDetails(id: String): Any?
    abstract suspend fun fetchParticipants(id: String): ClientResult<*>
    abstract suspend fun fetchRecordings(id: String): ClientResult<*>
    abstract suspend fun fetchTranscript(id: String): Any?

    // -- queries --
    abstract fun getMeetingsByFilter(filterLabel: VideoCaptureSpec): ClientResult<*>
    abstract fun getMeetingsByState(active: Boolean): ClientResult<*>
    /**
     * Getters typed ClientResult<Flow<...>> give the caller a stream to collect instead of a
     * single value; those typed ClientResult<*> leave the payload type unknown.
     */
    abstract fun getActiveMeetingsCount(): ClientResult<Flow<Boolean?>>
    abstract fun getJoinedMeetingsCount(): ClientResult<Flow<Boolean>>
    abstract fun getLocale(): ClientResult<*>
    abstract fun getDisplayName(): ClientResult<Flow<Boolean>>
    abstract fun getLanguage(): ClientResult<*>
    abstract fun getLinks(): ClientResult<*>
    abstract fun getNotes(): ClientResult<Flow<Boolean>>
    abstract fun getHighlights(): ClientResult<*>
    abstract fun getReactions(): ClientResult<*>
    abstract fun getCaptions(): ClientResult<*>
    abstract fun getPermissions(): ClientResult<*>
    abstract fun getShareState(): ClientResult<Flow<AudioRestrictedNotifierData?>>
    abstract fun getQualityState(): ClientResult<Flow<RTCPMeetingsMember?>>
    abstract fun getVolumeLevel(): ClientResult<*>
    abstract fun getChatMessages(): ClientResult<*>
    abstract fun getChatCount(): ClientResult<*>
    abstract fun getUnreadCount(): ClientResult<Flow<Int>>
    abstract fun getTimerState(): ClientResult<Flow<MemberNotifierData?>>
    abstract fun getExpiry(): ClientResult<Flow<Long?>>
    abstract fun getExpiryState(): ClientResult<Flow<Boolean>>
    abstract fun getZoom(): ClientResult<*>
    abstract fun getZoomState(): ClientResult<*>
    abstract fun getActiveMeetings(): ClientResult<*>
    abstract fun getAudioState(): ClientResult<Flow<Boolean>>
    abstract fun getBreakoutRooms(): ClientResult<*>
    abstract fun getBreakoutRoomsCount(): ClientResult<Flow<RequestStatus>>
    abstract fun getBreakoutState(): ClientResult<Flow<MemberNotifierData?>>
    abstract fun getCameraState(): ClientResult<Flow<AudioStateNotifierData?>>
    abstract fun getEvents(): ClientResult<*>
    abstract fun getEventsCount(): ClientResult<*>
    abstract fun getFavorites(): ClientResult<Flow<Boolean>>
    abstract fun getFavoritesCount(): ClientResult<Flow<Boolean>>
    abstract fun getGuests(): ClientResult<Flow<List<*>?>>
    abstract fun getGuestsCount(): ClientResult<Flow<Boolean>>
    abstract fun getHostState(): ClientResult<Flow<Long?>>
    abstract fun getHosts(): ClientResult<Flow<Int?>>
    abstract fun getInvites(): ClientResult<*>
    abstract fun getJoinState(): ClientResult<Flow<String?>>
    abstract fun getJoinedMeetings(): ClientResult<Flow<Boolean?>>
    abstract fun getKeys(): ClientResult<Flow<RTCPMeetingsMember?>>
    /**
     * Both arguments have defaults. Here selected defaults to false, but getMeetingsMemberCount
     * below defaults it to true, so omitting it gives opposite values in the two calls.
     */
    abstract fun getMeetingMembers(id: String = "", selected: Boolean = false): ClientResult<*>
    abstract fun getMeetingsMemberCount(selected: Boolean = true): ClientResult<Flow<Int?>>
    abstract fun getMicState(): ClientResult<Flow<String?>>
    /**
     * Unlike the getters around it, this returns a ClientResult of a nullable configuration object
     * rather than a Flow.
     */
    abstract fun getNetworkState(): ClientResult<RTCPMeetingsConfigurations?>
    abstract fun getOwnerState(): ClientResult<Flow<RecordingNotifierData?>>
    abstract fun getPolls(): ClientResult<Flow<List<RTCPMeetingsMember>>>
    abstract fun getQuestions(): ClientResult<Flow<Boolean>>
    abstract fun getWaitingRoom(): ClientResult<Flow<Boolean>>
    abstract fun getSessions(): ClientResult<*>
    abstract fun getTranscripts(): ClientResult<Flow<String?>>
    abstract fun getUploadState(): ClientResult<Flow<Boolean>>
    abstract fun getUsers(): ClientResult<Flow<Boolean>>
    abstract fun getVideoState(): ClientResult<Flow<PlaybackPosition?>>
    abstract fun getVideos(): ClientResult<Flow<Boolean>>
    abstract fun getWaitingCount(): ClientResult<*>
    abstract fun getWhiteboardState(): ClientResult<Flow<AlbumDetail?>>
    abstract fun getRecordingState(): ClientResult<Flow<PrimaryAdminAssignedNotifierData?>>
    abstract fun getHandRaised(): ClientResult<*>
    abstract fun getMembers(): ClientResult<Flow<Boolean>>

    // -- further state and actions of the meeting screens --
    abstract fun getRoles(): ClientResult<Flow<Boolean>>
    abstract fun getSpotlight(): ClientResult<Flow<Boolean>>
    abstract fun getActiveState(): ClientResult<Flow<Boolean>>
    abstract fun getMicResumeState(): ClientResult<Flow<Boolean>>
    abstract fun getConfig(): ClientResult<Flow<Int?>>
    abstract fun remoteVideoUpdates(): ClientResult<Flow<Boolean>>
    abstract fun remoteAudioUpdates(): ClientResult<Flow<Boolean>>
    abstract fun setGridView(enabled: Boolean): ClientResult<*>
    abstract suspend fun requestToJoin(memberId: String?): ClientResult<*>
    abstract suspend fun setAudioEnabled(enabled: Boolean): ClientResult<*>
    abstract suspend fun setVideoEnabled(enabled: Boolean): ClientResult<*>
    abstract suspend fun setSpeakerEnabled(enabled: Boolean): ClientResult<*>
    /**
     * The result carries the camera facing as a nullable CameraFacing.
     */
    abstract suspend fun switchCamera(): ClientResult<CameraFacing?>
    abstract suspend fun createVideoTrack(spec: CaptureSpec): ClientResult<MeetingVideo?>
    abstract suspend fun approveJoinRequest(memberId: String): ClientResult<*>
    abstract suspend fun rejectJoinRequest(memberId: String): ClientResult<*>
    /**
     * ring and cancelRing each target one member id; ringAll and cancelRingAll below take no
     * arguments.
     */
    abstract suspend fun ring(memberId: String): ClientResult<*>
    abstract suspend fun cancelRing(memberId: String): ClientResult<*>
    abstract suspend fun ringAll(): ClientResult<*>
    abstract suspend fun cancelRingAll(): ClientResult<*>
    /**
     * disable is required, while allowUnmute may be passed as null.
     */
    abstract suspend fun setAllAudioEnabled(disable: Boolean, allowUnmute: Boolean?): ClientResult<*>
    abstract suspend fun restrictAudio(restrict: Boolean): ClientResult<*>
    abstract suspend fun disableSpotlight(): ClientResult<*>
    abstract suspend fun configureSpotlight(visible: Boolean): ClientResult<*>
    abstract suspend fun stopScreenShare(userId: String): ClientResult<*>
    // MeetingRepository's collectors and its silent mode (the session data source the meeting actions run on)
    abstract val participants: Flow<Boolean?>
    /**
     * These are abstract properties rather than functions, so each subclass supplies the Flow and
     * callers read it without a call.
     */
    abstract val counterTick: Flow<Int?>
    abstract suspend fun setNotifications(enabled: Boolean): ClientResult<*>
    abstract fun getPermissionUpdates(): ClientResult<*>
    abstract fun getMemberUpdates(): ClientResult<*>
    abstract fun getMeetingUpdates(): ClientResult<*>
    abstract fun getPinnedUser(): ClientResult<*>

    // -- read by the meeting view models and their use cases (MeetingViewModel5, GroupCallViewModel) --
    abstract fun getChatEnabledState(): ClientResult<Flow<Boolean>>
    abstract fun getSpeakingState(): ClientResult<Flow<Boolean>>
    abstract fun getErrors(): ClientResult<Flow<String?>>
    abstract fun observeConnectionState(): ClientResult<Flow<ConnectionState>>
    abstract fun observeSpeakers(): ClientResult<*>
    abstract fun getScreenShareActive(): ClientResult<*>
    abstract fun getCameraFacing(): ClientResult<Flow<Boolean?>>
    abstract fun mediaStatsUpdates(): ClientResult<Flow<MediaStatsUpdate>>

    // -- singleton --
    companion object {
        // @Volatile makes a client stored under the mutex visible to the unlocked read in
        // getInstanceOrCreate on other threads.
        @Volatile
        private var instance: MeetingClient? = null
        // A coroutine Mutex rather than a JVM lock, which is why both users take it inside
        // runBlocking; it serialises creation and reset of instance.
        private val mutex = Mutex()
        // The JvmName gives the getter the JVM name database(), since the default name getDatabase
        // would clash with the getDatabase() function below.
        @get:JvmName("database")
        val database: LoggingDatabase?
        get() {
            // Always null, so getDatabase, onRequestFinished, handler() and onDataChannelActivity
            // all return null as well.
            return null
        }

        // Callers write the getter as a call (MeetingClient.getDatabase()) after each request.
        fun getDatabase(): LoggingDatabase? = database

        // The after-request hook MeetingsApi calls where the fetch helpers call getDatabase().
        fun onRequestFinished(): LoggingDatabase? = database

        // The same read where DownStreamConnection sets up an offer and DataChannelListener takes a message.
        fun handler(): LoggingDatabase? = database

        // A fourth alias of the same read, so it also returns null.
        fun onDataChannelActivity(): LoggingDatabase? = database

        // Blocks the calling thread until the mutex is free, then clears the field, and the next
        // getInstanceOrCreate builds a new TelviRenImpl. Callers that still hold the old client
        // keep it, and nothing here closes its session.
        fun resetInstance() = runBlocking {
            mutex.withLock { instance = null }
        }
        /**
         * An existing client is returned without locking or blocking. Otherwise the calling thread
         * blocks while a TelviRenImpl is created and stored under the mutex, unless another thread
         * stored one meanwhile.
         */
        fun getInstanceOrCreate(): MeetingClient = instance ?: runBlocking<MeetingClient> {
            // This is the second check, done inside the lock. If two threads both saw null, the
            // first creates and stores a client, and the second finds it set and returns it, so no
            // second TelviRenImpl is built.
            mutex.withLock { instance ?: TelviRenImpl().also { instance = it } }
        }

        // The same client under the names its callers use (MeetingClient.getInstance(), .instanceOrCreate).
        fun getInstance(): MeetingClient = getInstanceOrCreate()

        // The JvmName avoids a clash with the getInstanceOrCreate() function above, which the
        // default getter name would cause.
        @get:JvmName("instanceOrCreate")
        val instanceOrCreate: MeetingClient
            get() = getInstanceOrCreate()
    }
}
