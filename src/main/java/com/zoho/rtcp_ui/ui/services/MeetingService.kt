package com.zoho.rtcp_ui.ui.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.feed.StreamView
import app.groupcall.meeting.MeetingRepository
import app.meeting.actions.CloseAction
import app.meeting.actions.DisconnectAction
import app.meeting.actions.EndMeetingAction
import app.meeting.actions.GetCurrentStateAction
import app.meeting.actions.GetStateFlowAction
import app.meeting.actions.RefreshAction
import app.meeting.actions.ReloadAction
import app.meeting.actions.ResetAction
import app.meeting.actions.SetFlagsAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SetViewTypeAction
import app.meeting.actions.StopAction
import com.zoho.rtcp_ui.ui.GroupCallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The service that keeps a meeting alive while its screen (GroupCallActivity) comes and goes.
 *
 * It is started with an "action" extra: "CREATE" (with "title") from MeetingManager.startMeeting,
 * "JOIN" from MeetingManager.joinMeeting, both with "enabled_audio", "enabled_video",
 * "enabled_pip", "enabled_scale_toggle" and "is_fit_as_default_scale_type"; and "END" from the
 * ongoing-call notification. The running instance is reachable through [instance] / [getInstance];
 * the screens' actions work on its [meetingSession].
 *
 * The first CREATE or JOIN builds the session (the MeetingRepository, on the service's scope) and
 * starts what keeps it current; the request itself (CREATE or JOIN, the title, the scaling
 * options) is handed to the session, where the meeting screen reads it.
 */
class MeetingService : Service() {

    /** The session's collectors live as long as the service. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The meeting repository the screens' actions run against; set when the session is built. */
    @get:JvmName("meetingSessionOrNull")
    var meetingSession: StreamView? = null

    /** The same session, as the group-call view model names it. */
    val stream2: StreamView?
        get() = meetingSession

    var title: String? = null
        private set
    var isAudioEnabled: Boolean = false
        private set
    var isVideoEnabled: Boolean = false
        private set
    var isPipEnabled: Boolean = false
        private set
    var isScaleToggleEnabled: Boolean = false
        private set
    var isFitAsDefaultScaleType: Boolean = false
        private set

    fun getMeetingSession(): StreamView? = meetingSession

    fun getDataSource(): StreamView? = meetingSession

    fun setPipModeState(state: Boolean) {
        pipModeFlow.value = state
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        runningFlow.value = true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getStringExtra("action")) {
            "END" -> {
                GroupCallActivity.activity()?.finish()
                stopSelfCompletely()
                return START_NOT_STICKY
            }
            "CREATE", "JOIN" -> {
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title")
                }
                isAudioEnabled = intent.getBooleanExtra("enabled_audio", false)
                isVideoEnabled = intent.getBooleanExtra("enabled_video", false)
                isPipEnabled = intent.getBooleanExtra("enabled_pip", false)
                isScaleToggleEnabled = intent.getBooleanExtra("enabled_scale_toggle", false)
                isFitAsDefaultScaleType = intent.getBooleanExtra("is_fit_as_default_scale_type", false)
                runningFlow.value = true
                val session = meetingSession ?: startSession()
                // The screen starts the meeting the session's mode names (GroupCallViewModel.joinMode).
                SetViewTypeAction(session).setViewType(intent.getStringExtra("action")!!)
                title?.let { SetTitleAction(session).setTitle(it) }
                SetFlagsAction(session).setFlags(isScaleToggleEnabled, isFitAsDefaultScaleType)
                startActivity(Intent(this, GroupCallActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Builds the meeting session and starts what keeps it current: the client's events, meeting and
     * member updates, permission updates, the ongoing-call notification, the links, the phone-state
     * receiver, and the member options and meeting actions the screens offer.
     */
    private fun startSession(): StreamView {
        val session = MeetingRepository.getOrCreate(scope)
        meetingSession = session
        session.startBroadCasting(scope)
        DisconnectAction(session).disconnect()
        ReloadAction(session).reload()
        RefreshAction(session).refresh()
        CloseAction(session).close()
        StopAction(session).stop()
        EndMeetingAction(session).end()
        GetStateFlowAction(session).getStateFlow()
        GetCurrentStateAction(session).getCurrentState()
        return session
    }

    /**
     * Ends the meeting's service: drops the session, clears the running and meeting-state flows,
     * leaves the foreground and stops the service.
     */
    fun stopSelfCompletely() {
        meetingSession?.let { ResetAction(it).reset() }
        meetingSession?.release()
        meetingSession = null
        MeetingRepository.clearInstance()
        scope.cancel()
        runningFlow.value = false
        pipModeFlow.value = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        if (instance === this) {
            instance = null
        }
    }

    override fun onDestroy() {
        scope.cancel()
        if (instance === this) {
            instance = null
            runningFlow.value = false
        }
        super.onDestroy()
    }

    companion object {
        /** The running service, or null when none runs. */
        @get:JvmName("currentInstance")
        @JvmStatic
        var instance: MeetingService? = null
            private set

        /** True from the service's creation until it is stopped. */
        @JvmStatic
        val runningFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

        /** The meeting-state flag the screens set through setPipModeState. */
        @JvmStatic
        val pipModeFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

        fun getInstance(): MeetingService? = instance

        fun instance(): MeetingService? = instance
    }
}
