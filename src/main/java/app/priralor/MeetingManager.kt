package app.priralor

import android.content.Context
import actions.ExportOption
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rtcp.meetings.model.Analytics
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingListener
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MeetingRemoteConfigs
import rtcp.meetings.model.VideoViewScalingConfig
import telemetry.Telemetry

/**
 * Process-wide holder of meeting settings and callbacks, shared through getOrCreateInstance.
 */
internal abstract class MeetingManager {

    companion object {
        @Volatile
        private var instance: MeetingManager? = null

        private val mutex = Mutex()

        /**
         * Once an instance is stored it is returned without locking; otherwise the calling thread
         * blocks on the mutex and a new MeetingManagerImpl is stored unless another thread stored
         * one meanwhile.
         */
        internal fun getOrCreateInstance(): MeetingManager = instance ?: runBlocking {
            mutex.withLock {
                instance ?: MeetingManagerImpl().also { instance = it }
            }
        }

        // The same manager under the name its callers use (MeetingManager.getInstance()).
        internal fun getInstance(): MeetingManager = getOrCreateInstance()

        val telemetry: Telemetry? = null

        /**
         * Blocks the caller until the mutex is free, so clearing cannot interleave with creation
         * under the lock.
         */
        internal fun resetInstance() = runBlocking {
            mutex.withLock {
                instance = null
            }
        }
    }

    var maxParticipants: Int? = null

    var availableActions = emptyList<ActionButtonConfig>()
    internal var actions = emptyList<ActionButtonConfig>()

    /** The host app's options on a member in the meeting (the broadcast screen's profile and chat). */
    var availableMemberOptions = emptyList<ExportOption>()

    val onStateChanged: (Boolean) -> Unit = {}

    /**
     * Both permission checks report false until a caller supplies its own check.
     */
    var audioPermissionCheck: () -> Boolean = { false }

    var videoPermissionCheck: () -> Boolean = { false }

    var analytics: Analytics? = null


    abstract fun startMeeting(
        meetingTitle: String,
        enabledAudio: Boolean = true,
        enabledVideo: Boolean = true,
        enabledPip: Boolean = false,
        videoViewScalingConfig: VideoViewScalingConfig = VideoViewScalingConfig(),
    ) : ApiResult
    abstract val meetingState: ApiResult

    internal abstract suspend fun initMeetingSession(
        context: Context,
        title: String,
        region: String,
        userId: String,
        token: String,
        config: MeetingRemoteConfigs,
        listener: MeetingListener? = null,
    ) : ApiResult

    internal abstract fun openMeetingScreen() : ApiResult

    abstract fun joinMeeting(
        enabledAudio: Boolean = true,
        enabledVideo: Boolean = true,
        enabledPip: Boolean = false,
        videoViewScalingConfig: VideoViewScalingConfig = VideoViewScalingConfig()
    ) : ApiResult

    internal abstract fun updateActions(actions: List<ActionButtonConfig>)

    internal abstract fun requestVideoPermission(ask: () -> Boolean)

    internal abstract fun updateProfilePicLoader(profilePicLoaderCallback: @Composable (MeetingMember, Modifier, Alignment, ContentScale, Long, Boolean) -> Unit)

    /**
     * This is a non-open val, so it always yields null.
     */
    val sessionIdProvider: () -> String? = { null }

    /** Draws a member's picture: member, modifier, alignment, content scale, colour, thumbnail. */
    var profilePicLoader: @Composable (MeetingMember, Modifier, Alignment, ContentScale, Long, Boolean) -> Unit = { _, _, _, _, _, _ -> }

    /** The meeting-state flag (MeetingService.pipModeFlow): MeetingRepository's UI control state. */
    fun subscribeState(): Flow<Boolean> = MeetingService.pipModeFlow

    /** Whether the meeting's service runs (MeetingService.runningFlow): MeetingRepository's activity status. */
    fun subscribeActivityState(): Flow<Boolean> = MeetingService.runningFlow
}
