/*
 * Holds Compose state for an active meeting screen and keeps it in step with flows from
 * MeetingClient. Every action helper is built from the running MeetingService's session when the
 * view model is created, so creating it without a live service or session throws a
 * NullPointerException. startObservers must be called before any state fills in. It launches
 * coroutines in viewModelScope that collect waiting-room status, name and elapsed time, subtitle,
 * participant count and users, and these stop when the view model is cleared. Values from the
 * flows are also pushed back into the action helpers and into the ongoing notification.
 */
package app.meeting.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.actions.GetByIdAction
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetNavControllerAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SetViewTypeAction
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RequestStatus
import app.meeting.navigation.Screen
import app.priralor.ColorResIds
import app.priralor.MeetingManager
import android.util.Log
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import rtcp.meetings.model.Analytics
import kotlinx.coroutines.flow.distinctUntilChanged

class MeetingViewModel4 : ViewModel() {
    private val mediaController = SetViewTypeAction(
        MeetingService.getInstance()?.meetingSession!!
    )
    private val callActions =
        GetByIdAction(MeetingService.getInstance()?.meetingSession!!)

    private val chatActions =
        GetPositionAction(MeetingService.getInstance()?.meetingSession!!)
    /**
     * Public, unlike the other helpers, because its nav controller is used on the main thread to
     * move to the meeting screen once the waiting room admits the user.
     */
    val participantActions =
        GetNavControllerAction(MeetingService.getInstance()?.meetingSession!!)
    private val roomActions =
        SetTimeAction(MeetingService.getInstance()?.meetingSession!!)
    private val recordingActions =
        SetTitleAction(MeetingService.getInstance()?.meetingSession!!)
    private val waitingRoomActions =
        GetIdAction(MeetingService.getInstance()?.meetingSession!!)

    // Basic session UI states
    val displayName = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val elapsedTime = mutableStateOf(0L)

    // Waiting room UI states
    val waitingPending = mutableStateOf<Boolean?>(null)
    val waitingRejected = mutableStateOf<Boolean?>(null)

    /**
     * Evaluated on every read by calling videoPermissionCheck, so the value is never cached and is
     * not observable Compose state.
     */
    val isCameraOn: Boolean get() = MeetingManager.getInstance().videoPermissionCheck.invoke()
    /**
     * Stays null until userAclValueFlow emits. It stays null for good if there was no current
     * meeting when startObservers ran.
     */
    val participantCount = mutableStateOf<Int?>(null)
    fun endSession(): Analytics? {
        MeetingManager.getInstance().analytics
        return null
    }

    var muted = mutableStateOf(false)
    val micEnabled = mutableStateOf(true)
    /**
     * Returns the network state's value, or null when getValueOrNull yields none. Callers below
     * either fall back to false or skip their work on null.
     */
    fun getCurrentMeeting(): RTCPMeetingsConfigurations? {
        val rtcpMeetingsConfig =
            MeetingClient.getInstanceOrCreate().getNetworkState().getValueOrNull()
        return rtcpMeetingsConfig
    }

    fun startObservers() {
        MeetingService.getInstance()?.setPipModeState(true)
        //Waiting room join status
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val response = (MeetingClient.getInstanceOrCreate().getBreakoutRoomsCount())
            // A failed response ends this observer at once, with no retry, leaving both waiting
            // flags null.
            if (response.isSuccess) {
                // distinctUntilChanged drops repeats, so the same status arriving twice in a row
                // is handled once and ALLOWED does not start a second disconnect call.
                response.getValueOrNull().distinctUntilChanged()
                    .collect() { roomJoinStatus ->
                        Log.d("RTCP", "getWaitingRoomStatus: $roomJoinStatus")
                        when (roomJoinStatus) {
                            RequestStatus.PENDING -> {
                                waitingPending.value = true
                                waitingRejected.value = false
                            }

                            RequestStatus.REJECTED -> {
                                waitingRejected.value = true
                                waitingPending.value = false
                            }

                            RequestStatus.ALLOWED -> {
                                // Launched as a child coroutine so the collector keeps receiving
                                // statuses while the call runs.
                                launch(kotlinx.coroutines.Dispatchers.Default) {
                                    val resultVideo =
                                        MeetingClient.getInstanceOrCreate().disconnect()
                                    if (resultVideo.isSuccess) {
                                        mediaController.setViewType("CONNECTED")
                                        // Navigation runs on the main thread, and setViewType has
                                        // already run on Default before it.
                                        withContext(kotlinx.coroutines.Dispatchers.Main) {
                                            participantActions.getNavController()?.navigate(
                                                Screen.Meeting.route
                                            )
                                        }
                                    }
                                    if (!resultVideo.isSuccess) {
                                        val error = resultVideo.error
                                        // Only an error whose message is exactly "timeout" tears
                                        // the call down. It finishes the activity, calls
                                        // getById(null) as leaveCall does, then stops the service.
                                        // Any other failure leaves the screen as it is.
                                        if (error.message == "timeout") {
                                            val activity = GroupCallActivity.getInstance()
                                            activity?.finish()
                                            callActions.getById(null)
                                            MeetingService.getInstance()?.stopSelfCompletely()

                                        }
                                    }
                                }
                            }

                            else -> {
                            }
                        }

                    }
            }
        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val response = (MeetingClient.getInstanceOrCreate().getJoinState())
            if (response.isSuccess) {
                val nameFlow = response.getValueOrNull()
                val elapsedFlow = (MeetingClient.getInstanceOrCreate().getHostState())
                if (elapsedFlow.isSuccess) {
                    // combine emits only after both flows have produced a value, then again
                    // whenever either changes, pairing the latest name with the latest time. For
                    // example, a new time with an unchanged name re-runs both branches below.
                    combine(nameFlow, elapsedFlow.getValueOrNull()) { name, time ->
                        name to time
                    }.collect { (name, time) ->
                        if (name != null) {
                            // The formatted name, not the raw one, is handed to setTitle. A null
                            // name instead shows getId() and leaves the title unchanged.
                            displayName.value = TitleFormatter.format(name)
                            recordingActions.setTitle(displayName.value)
                        } else displayName.value = waitingRoomActions.getId()
                        if (time != null) {
                            elapsedTime.value = time
                            roomActions.setTime(time)
                            // Switches to Main for the notification. An empty id skips it, but
                            // elapsedTime and setTime have already been updated by then.
                            withContext(kotlinx.coroutines.Dispatchers.Main) {
                                if (waitingRoomActions.getId().isEmpty()) return@withContext
                                // Passes the id, the time, whether the current meeting uses user
                                // ACL polling (false when there is no meeting), and the colour
                                // from getPosition(). The default notification colour is used when
                                // getPosition() returns null.
                                MeetingNotificationManager.showOngoingNotification(
                                    MeetingService.getInstance()!!,
                                    waitingRoomActions.getId(),
                                    time,
                                    getCurrentMeeting()?.isUserAclPolling() ?: false,
                                    chatActions.getPosition()
                                        ?: ContextCompat.getColor(
                                            MeetingService.getInstance()!!,
                                            ColorResIds.defaultNotificationColor
                                        ),
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val response = (MeetingClient.getInstanceOrCreate().getMicState())
            if (response.isSuccess) {
                val micEnabled1 = response.getValueOrNull()
                // Null emissions are skipped, so subtitle keeps its last non-null text.
                micEnabled1.collect { enabled ->
                    enabled?.let { subtitle.value = it }

                }
            }

        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val response = (MeetingClient.getInstanceOrCreate().getMicState())
            if (response.isSuccess) {
                val micEnabled1 = response.getValueOrNull()
                micEnabled1.collect { enabled ->
                    enabled?.let { subtitle.value = it }

                }
            }

        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            // The flow is looked up only once here. If getCurrentMeeting() is null at this moment,
            // nothing is collected later even if a meeting appears.
            val response = getCurrentMeeting()?.userAclValueFlow


            if (response != null) {
                response.collect { size ->
                    participantCount.value = size
                }
            }

        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val response = (MeetingClient.getInstanceOrCreate().getUsers())
            if (response.isSuccess) {
                val users1 = response.getValueOrNull()
                // Each emitted value is written straight into micEnabled, which reads true until
                // the first emission.
                users1.collect { enabled ->
                    micEnabled.value = enabled

                }
            }

        }
    }

    /**
     * Makes the same getById(null) call as the timeout path, but does not finish the activity or
     * stop the service.
     */
    fun leaveCall() {
        callActions.getById(null)

    }

}
