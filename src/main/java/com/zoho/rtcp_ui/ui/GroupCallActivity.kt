package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.meeting.viewmodel.GroupCallViewModel
import app.navigation.UINavigationKt
import com.zoho.rtcp_ui.ui.services.MeetingService
import java.lang.ref.WeakReference
import ui.activespeaker.enterPipForMeeting

/**
 * The meeting screen. It lives only while a MeetingService runs: opened by the service (CREATE /
 * JOIN) or by MeetingManager.openMeetingScreen and the ongoing-call notification, closed by the
 * meeting's view models through [activity] / [getInstance]. Its navigation controller is handed to
 * the running service's session, which the meeting actions (GetNavControllerAction, ...) read.
 *
 * Its content is the meeting's navigation graph (UINavigationKt.renderNavigation): it starts on the
 * consent sheet, whose button makes the call the session's mode names (CREATE or JOIN,
 * GroupCallViewModel.startJoinGroupCall), which then moves it to the speaker or grid call, or to
 * the waiting room.
 */
class GroupCallActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        val session = MeetingService.getInstance()?.getMeetingSession()
        if (session == null) {
            // No meeting runs: nothing to show.
            finish()
            return
        }
        val service = MeetingService.getInstance()
        // The request the service handed to the session: its mode (CREATE, JOIN, or CONNECTED /
        // WAITING when the screen is opened again) and title, and the camera and microphone
        // settings it was started with.
        val mode = session.getSource()
        val title = session.getTitle()
        setContent {
            val groupCallViewModel: GroupCallViewModel = viewModel()
            LaunchedEffect(Unit) {
                groupCallViewModel.startCall()
            }
            // The graph sets the view model's mode, title and settings, hands its navigation
            // controller to the session (where the meeting actions read it) and starts on the
            // consent sheet, the call or the waiting room.
            UINavigationKt.renderNavigation(
                title,
                mode,
                service?.isVideoEnabled,
                service?.isAudioEnabled?.not(),
                null,
                currentComposer,
                0
            )
        }
    }

    /** Leaving the app during the call (home, recents) puts the call in picture-in-picture. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPipForMeeting(this)
    }

    override fun onDestroy() {
        if (current?.get() === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var current: WeakReference<GroupCallActivity>? = null

        /** The open meeting screen, or null. */
        @JvmStatic
        fun getInstance(): Activity? = current?.get()

        @JvmStatic
        fun activity(): Activity? = current?.get()
    }
}
