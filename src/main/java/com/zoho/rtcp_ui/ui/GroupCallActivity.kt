package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zoho.rtcp_ui.ui.services.MeetingService
import java.lang.ref.WeakReference

/**
 * The meeting screen. It lives only while a MeetingService runs: opened by the service (CREATE /
 * JOIN) or by MeetingManager.openMeetingScreen and the ongoing-call notification, closed by the
 * meeting's view models through [activity] / [getInstance]. Its navigation controller is handed to
 * the running service's session, which the meeting actions (GetNavControllerAction, ...) read.
 */
class GroupCallActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        if (MeetingService.getInstance() == null) {
            // No meeting runs: nothing to show.
            finish()
            return
        }
        setContent {
            val navController = rememberNavController()
            MeetingService.getInstance()?.getMeetingSession()?.setScrollState(navController)
            NavHost(navController = navController, startDestination = MEETING_ROUTE) {
                composable(MEETING_ROUTE) {
                    Box(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun onDestroy() {
        if (current?.get() === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private const val MEETING_ROUTE = "meeting"

        private var current: WeakReference<GroupCallActivity>? = null

        /** The open meeting screen, or null. */
        @JvmStatic
        fun getInstance(): Activity? = current?.get()

        @JvmStatic
        fun activity(): Activity? = current?.get()
    }
}
