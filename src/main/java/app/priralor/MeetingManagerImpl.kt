/*
 * Controls a meeting by sending commands to MeetingService and by calling MeetingClient.
 * initMeetingSession stores the context in AppContextHolder, clears the manager's per-session
 * settings and creates the meeting. startMeeting, joinMeeting and openMeetingScreen read the
 * context stored there to start the service or GroupCallActivity. Each public call wraps its work
 * in runCatching, so a thrown exception comes back as a failed ApiResult through toClientResult
 * and toApiResult.
 */
package app.priralor

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.fetch.AppContextHolder
import app.fetch.MeetingClient
import app.meeting.actions.GetStateFlowAction
import app.meeting.notification.MeetingNotificationManager
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiException
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import telviren.api.toClientResult
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingListener
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MeetingRemoteConfigs
import rtcp.meetings.model.VideoViewScalingConfig
import rtcp.meetings.model.toApiResult
import rtcp.meetings.model.toMeetingConfig

internal class MeetingManagerImpl : MeetingManager() {

    /**
     * The list is stored first; only when a service with a session exists is GetStateFlowAction
     * run on that session.
     */
    override fun updateActions(actions: List<ActionButtonConfig>) {
        this@MeetingManagerImpl.actions = actions

        MeetingService.instance?.meetingSession?.let { session ->
            GetStateFlowAction(session).getStateFlow()
        }
    }

    override fun updateProfilePicLoader(profilePicLoaderCallback: @Composable (MeetingMember, Modifier, Alignment, ContentScale, Long, Boolean) -> Unit) {
        profilePicLoader = profilePicLoaderCallback
    }

    /**
     * The title, audio, video, PiP and scaling choices travel to MeetingService as intent extras
     * under the action "CREATE".
     */
    override fun startMeeting(
        meetingTitle: String,
        enabledAudio: Boolean,
        enabledVideo: Boolean,
        enabledPip: Boolean,
        videoViewScalingConfig: VideoViewScalingConfig,
    ): ApiResult {
        // The result carries Unit; the started service's component is not reported
        return runCatching<Unit> {
            AppContextHolder.INSTANCE.context.startService(Intent(AppContextHolder.INSTANCE.context, MeetingService::class.java).apply {
                putExtra("action", "CREATE")
                putExtra("title", meetingTitle)
                putExtra("enabled_audio", enabledAudio)
                putExtra("enabled_video", enabledVideo)
                putExtra("enabled_pip", enabledPip)
                putExtra("enabled_scale_toggle", videoViewScalingConfig.isEnabledScaleToggle)
                putExtra("is_fit_as_default_scale_type", videoViewScalingConfig.isFitAsDefaultScaleType)
            })
        }.toClientResult().toApiResult()
    }

    /**
     * Each read wraps the pipModeFlow object itself, not its current value, in a new result.
     */
    override val meetingState: ApiResult
        get() = runCatching { MeetingService.pipModeFlow }.toClientResult().toApiResult()

    override suspend fun initMeetingSession(
        context: Context,
        title: String,
        region: String,
        userId: String,
        token: String,
        config: MeetingRemoteConfigs,
        listener: MeetingListener?,
    ): ApiResult {
        // Any earlier service and recording are stopped before the new meeting is created, so the
        // new session does not start while an old one is still running.
        MeetingService.instance?.stopSelfCompletely()
        MeetingClient.getInstance().stopRecording()
        AppContextHolder.INSTANCE.context = context
        // These fields live on the manager, so they are reset to their defaults for each new
        // session.
        availableActions = emptyList()
        actions = emptyList()
        audioPermissionCheck = { false }
        videoPermissionCheck = { false }
        maxParticipants = null
        MeetingNotificationManager.notificationShown = false

        val remoteConfigs = config

        // Whatever the branding holds, analytics ends up null.
        config.branding.let {
            analytics = null
        }

        // The remote configs are converted with the given context, and MeetingClient's result
        // becomes this call's ApiResult.
        return MeetingClient.getInstance().createMeeting(
            title,
            region,
            userId,
            token,
            remoteConfigs.toMeetingConfig(context),
            null,
        ).toApiResult()
    }

    /**
     * The extras match startMeeting except that the action is "JOIN" and no title is sent.
     */
    override fun joinMeeting(
        enabledAudio: Boolean,
        enabledVideo: Boolean,
        enabledPip: Boolean,
        videoViewScalingConfig: VideoViewScalingConfig
    ): ApiResult {
        return runCatching<Unit> {
            AppContextHolder.INSTANCE.context.startService(Intent(AppContextHolder.INSTANCE.context, MeetingService::class.java).apply {
                putExtra("action", "JOIN")
                putExtra("enabled_audio", enabledAudio)
                putExtra("enabled_video", enabledVideo)
                putExtra("enabled_pip", enabledPip)
                putExtra("enabled_scale_toggle", videoViewScalingConfig.isEnabledScaleToggle)
                putExtra("is_fit_as_default_scale_type", videoViewScalingConfig.isFitAsDefaultScaleType)
            })
        }.toClientResult().toApiResult()
    }

    override fun openMeetingScreen(): ApiResult = runCatching {
        // When pipModeFlow is false, the thrown exception is caught by runCatching and returned as
        // a failed result, and no activity starts.
        if (!MeetingService.pipModeFlow.value) {
            throw RTCPMeetingsUiException("Meeting is not active!")
        }
        AppContextHolder.INSTANCE.context.startActivity(Intent(AppContextHolder.INSTANCE.context, GroupCallActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets the activity start from a non-Activity context. CLEAR_TOP with
            // SINGLE_TOP brings back a GroupCallActivity already on top instead of stacking a
            // second copy.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }.toClientResult().toApiResult()

    /**
     * The callback is stored as videoPermissionCheck and is not called here.
     */
    override fun requestVideoPermission(ask: () -> Boolean) {
        videoPermissionCheck = ask
    }
}
