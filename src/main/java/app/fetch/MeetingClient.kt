package app.fetch

import app.meeting2.RTCPMeetingsRemoteConfigs
import app.meeting2.RTCPMeetingsSource
import app.meeting2.VideoCaptureSpec
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import telviren.api.ClientResult
import rtcp.logging.LoggingDatabase

abstract class MeetingClient {
    /**
     * Readable by anyone, but only this class can assign it. Until then it is null.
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
    abstract suspend fun createMeeting(title: String, description: String, lang: String, type: String, region: RTCPMeetingsRemoteConfigs, source: RTCPMeetingsSource): Unit
    abstract suspend fun deleteMeeting(id: String): Unit
    abstract suspend fun renameMeeting(newName: String): Unit
    abstract suspend fun renameParticipant(id: String, name: String): Unit

    // -- join/leave --
    abstract suspend fun joinMeeting(id: String? = null): String
    abstract suspend fun leaveMeeting(): Unit
    abstract suspend fun endMeeting(id: String): Unit

    // -- participants --
    abstract suspend fun addParticipants(participants: List<String>): Unit
    abstract suspend fun removeParticipant(id: String): Unit
    abstract suspend fun muteParticipant(id: String): Unit
    abstract suspend fun inviteParticipants(emails: List<String>): Unit

    // -- meeting ops --
    abstract suspend fun startRecording(): Unit
    abstract suspend fun stopRecording(): Unit
    abstract suspend fun disconnect(): Unit
    abstract suspend fun reconnect(): Unit

    // -- settings --
    abstract suspend fun saveAutoJoin(enabled: Boolean)

    // -- local selection --
    abstract suspend fun selectMeeting(id: String): Unit

    // -- actions --
    abstract suspend fun setHandRaised(raised: Boolean?): Unit
    abstract suspend fun updateHandState(id: String, raised: Boolean?): Unit
    abstract suspend fun sendMessage(text: String): Unit

    // -- audio/video --
    abstract suspend fun setMuted(muted: Boolean): Unit
    abstract suspend fun setCameraEnabled(enabled: Boolean): Unit
    abstract suspend fun setAudioVideo(audio: Boolean, video: Boolean): Unit

    // -- layout --
    abstract suspend fun setLayout(layout: VideoCaptureSpec): Unit
    abstract suspend fun applyFilter(filter: VideoCaptureSpec): Unit

    /**
     * These fetches suspend and return untyped values, so callers must cast.
     */
    abstract suspend fun fetchMeetingDetails(id: String): Any?
    abstract suspend fun fetchParticipants(id: String): Any?
    abstract suspend fun fetchRecordings(id: String): Any?
    abstract suspend fun fetchTranscript(id: String): Any?

    // -- queries --
    abstract fun getMeetingsByFilter(filterLabel: VideoCaptureSpec): ClientResult<*>
    abstract fun getMeetingsByState(active: Boolean): ClientResult<*>
    abstract fun getActiveMeetingsCount(): ClientResult<*>
    abstract fun getJoinedMeetingsCount(): ClientResult<*>
    abstract fun getLocale(): ClientResult<*>
    abstract fun getDisplayName(): ClientResult<*>
    abstract fun getLanguage(): ClientResult<*>
    abstract fun getLinks(): ClientResult<*>
    abstract fun getNotes(): ClientResult<*>
    abstract fun getHighlights(): ClientResult<*>
    abstract fun getReactions(): ClientResult<*>
    abstract fun getCaptions(): ClientResult<*>
    abstract fun getPermissions(): ClientResult<*>
    abstract fun getShareState(): ClientResult<*>
    abstract fun getQualityState(): ClientResult<*>
    abstract fun getVolumeLevel(): ClientResult<*>
    abstract fun getChatMessages(): ClientResult<*>
    abstract fun getChatCount(): ClientResult<*>
    abstract fun getUnreadCount(): ClientResult<*>
    abstract fun getTimerState(): ClientResult<*>
    abstract fun getExpiry(): ClientResult<*>
    abstract fun getExpiryState(): ClientResult<*>
    abstract fun getZoom(): ClientResult<*>
    abstract fun getZoomState(): ClientResult<*>
    abstract fun getActiveMeetings(): ClientResult<*>
    abstract fun getAudioState(): ClientResult<*>
    abstract fun getBreakoutRooms(): ClientResult<*>
    abstract fun getBreakoutRoomsCount(): ClientResult<*>
    abstract fun getBreakoutState(): ClientResult<*>
    abstract fun getCameraState(): ClientResult<*>
    abstract fun getEvents(): ClientResult<*>
    abstract fun getEventsCount(): ClientResult<*>
    abstract fun getFavorites(): ClientResult<*>
    abstract fun getFavoritesCount(): ClientResult<*>
    abstract fun getGuests(): ClientResult<*>
    abstract fun getGuestsCount(): ClientResult<*>
    abstract fun getHostState(): ClientResult<*>
    abstract fun getHosts(): ClientResult<*>
    abstract fun getInvites(): ClientResult<*>
    abstract fun getJoinState(): ClientResult<*>
    abstract fun getJoinedMeetings(): ClientResult<*>
    abstract fun getKeys(): ClientResult<*>
    /**
     * By default the id is empty and selected is false.
     */
    abstract fun getMeetingMembers(id: String = "", selected: Boolean = false): ClientResult<*>
    /**
     * Here selected defaults to true, unlike getMeetingMembers.
     */
    abstract fun getMeetingsMemberCount(selected: Boolean = true): ClientResult<*>
    abstract fun getMicState(): ClientResult<*>
    abstract fun getNetworkState(): ClientResult<*>
    abstract fun getOwnerState(): ClientResult<*>
    abstract fun getPolls(): ClientResult<*>
    abstract fun getQuestions(): ClientResult<*>
    abstract fun getWaitingRoom(): ClientResult<*>
    abstract fun getSessions(): ClientResult<*>
    abstract fun getTranscripts(): ClientResult<*>
    abstract fun getUploadState(): ClientResult<*>
    abstract fun getUsers(): ClientResult<*>
    abstract fun getVideoState(): ClientResult<*>
    abstract fun getVideos(): ClientResult<*>
    abstract fun getWaitingCount(): ClientResult<*>
    abstract fun getWhiteboardState(): ClientResult<*>
    abstract fun getRecordingState(): ClientResult<*>
    abstract fun getHandRaised(): ClientResult<*>
    abstract fun getMembers(): ClientResult<*>

    // -- singleton --
    companion object {
        /**
         * The volatile field lets the unlocked read in getInstanceOrCreate see a client written
         * under the mutex on another thread.
         */
        @Volatile
        private var instance: MeetingClient? = null
        private val mutex = Mutex()
        /**
         * This getter always returns null.
         */
        @get:JvmName("database")
        val database: LoggingDatabase?
        get() {
            return null
        }

        // Callers write the getter as a call (MeetingClient.getDatabase()) after each request.
        fun getDatabase(): LoggingDatabase? = database

        // The after-request hook MeetingsApi calls where the fetch helpers call getDatabase().
        fun onRequestFinished(): LoggingDatabase? = database

        /**
         * runBlocking blocks the calling thread until the mutex is free. The next
         * getInstanceOrCreate then builds a new client.
         */
        fun resetInstance() = runBlocking {
            mutex.withLock { instance = null }
        }
        /**
         * An existing client is returned without locking or blocking. Otherwise the calling thread
         * blocks while a TelviRenImpl is created and stored under the mutex.
         */
        fun getInstanceOrCreate(): MeetingClient = instance ?: runBlocking<MeetingClient> {
            mutex.withLock { val client = TelviRenImpl(); instance = client; client }
        }

        // The same client under the names its callers use (MeetingClient.getInstance(), .instanceOrCreate).
        fun getInstance(): MeetingClient = getInstanceOrCreate()

        @get:JvmName("instanceOrCreate")
        val instanceOrCreate: MeetingClient
            get() = getInstanceOrCreate()
    }
}
