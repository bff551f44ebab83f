/*
 * A ViewModel that holds Compose state for a meeting screen and keeps it in step with flows from
 * MeetingClient. Its action objects are built at construction from MeetingService.instance's
 * meetingSession. startObserving launches IO coroutines that each fetch a Result holding a flow
 * and, only on success, collect it into the mutable states or push values into the actions. All
 * coroutines run in viewModelScope and end when the ViewModel is cleared, and each call to
 * startObserving starts another set of collectors beside any earlier ones.
 */
package app.meeting.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetNavControllerAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SetFlagsAction
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.RTCPMeetingsConfigurations
import app.priralor.ColorResIds
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import theme.defaultAvatarColor

class MeetingViewModel3 : ViewModel() {

    /**
     * Every action here is built eagerly, and the !! makes construction throw if
     * MeetingService.instance or its meetingSession is null; getPosition feeds sessionId and the
     * notification colour.
     */
    private val audioState = GetPositionAction(
        MeetingService.instance?.meetingSession!!
    )
    /**
     * True only when the active-meetings flow emits exactly false; true or null give false.
     */
    val micMuted = mutableStateOf(false)
    /**
     * Stays null if there was no current meeting when observation started.
     */
    val selectedIndex = mutableStateOf<Int?>(null)
    private var cameraState: SetFlagsAction = SetFlagsAction(MeetingService.instance?.meetingSession!!)
    val screenSharing = mutableStateOf(false)
    val screenState = GetNavControllerAction(MeetingService.instance?.meetingSession!!)
    /**
     * Starts true and is replaced by the users flag once the three-flow combine first emits.
     */
    val recording = mutableStateOf(true)
    /**
     * Null host emissions are skipped, so the last non-null count is kept.
     */
    val count = mutableStateOf(0)
    /**
     * Replaced on every guests emission, null included.
     */
    val participants = mutableStateOf<List<*>?>(null)

    // ── Meeting Controls ───────────────────────────────────────────────────
    private val chatState = SetTimeAction(MeetingService.instance?.meetingSession!!)
    private val raiseHandState = SetTitleAction(MeetingService.instance!!.meetingSession!!)
    private val settingsState = GetIdAction(
        MeetingService.instance?.meetingSession!!
    )

    /**
     * Sends the current micMuted snapshot together with enabled, so the second flag reflects
     * whatever the flow last wrote.
     */
    fun setAudioEnabled(enabled: Boolean) {
        cameraState.setFlags(enabled, micMuted.value)
    }

    /**
     * The result of refreshMeetings is discarded here.
     */
    fun refreshState() {
        viewModelScope.launch(Dispatchers.IO) {
            MeetingClient.getInstanceOrCreate().refreshMeetings()
        }
    }

    /**
     * userId goes to deleteMeeting unchanged, on IO, with the result ignored.
     */
    fun removeUser(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            MeetingClient.getInstanceOrCreate().deleteMeeting(userId)
        }
    }

    /**
     * userId goes to fetchMeetingDetails unchanged, on IO, with the result ignored.
     */
    fun addUser(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            MeetingClient.getInstanceOrCreate().fetchMeetingDetails(userId)
        }
    }

    fun startObserving() {
        viewModelScope.launch(Dispatchers.IO) {
            val hosts = MeetingClient.getInstanceOrCreate().getHosts()
            // On a failed Result the coroutine ends silently and count keeps its last value.
            if (hosts.isSuccess) {
                hosts.getOrThrow().collectLatest { value -> value?.let { count.value = it } }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val guests = MeetingClient.getInstanceOrCreate().getGuests()
            if (guests.isSuccess) {
                guests.getOrThrow().collectLatest { value -> participants.value = value }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val activeMeetingsCount = MeetingClient.getInstanceOrCreate().getActiveMeetingsCount()
            if (activeMeetingsCount.isSuccess) {
                activeMeetingsCount.getOrThrow().collectLatest { value -> micMuted.value = value == false }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // currentMeeting is read once when this coroutine starts; if it is null, nothing is
            // collected and a later meeting is not picked up.
            currentMeeting?.getUserAclValueFlow()?.collectLatest { value -> selectedIndex.value = value }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val raiseHand = MeetingClient.getInstanceOrCreate().getJoinState()
            if (raiseHand.isSuccess) {
                val raiseHandFlow = raiseHand.getOrThrow()
                val timerFlow = MeetingClient.getInstanceOrCreate().getHostState()
                if (timerFlow.isSuccess) {
                    val timerFlowInstance = timerFlow.getOrThrow()
                    // combine emits only after both flows have emitted once, then pairs each new
                    // value with the other's latest; collectLatest cancels an unfinished block,
                    // including a pending main-thread hop, when a newer pair arrives.
                    raiseHandFlow.combine(timerFlowInstance) { hand, time -> Pair(hand, time) }.collectLatest {
                        // A null join-state value leaves the title unchanged.
                        it.first?.let { timerState -> raiseHandState.setTitle(TitleFormatter.format(timerState)) }
                        it.second?.let { time ->
                            chatState.setTime(time!!)
                            // The notification is posted on the main thread and is skipped while
                            // getId returns an empty string.
                            withContext(Dispatchers.Main) {
                                if (settingsState.getId().isNotEmpty()) {
                                    // isMuted falls back to false without a current meeting, and
                                    // appColor falls back to the default notification colour
                                    // resource when getPosition is null.
                                    MeetingNotificationManager.showOngoingNotification(
                                        service = MeetingService.instance!!,
                                        callerName = settingsState.getId(),
                                        timeStamp = time,
                                        isMuted = currentMeeting?.isUserAclPolling() ?: (false),
                                        appColor =
                                            audioState.getPosition()
                                                ?: ContextCompat.getColor(
                                                    MeetingService.instance!!,
                                                    ColorResIds.defaultNotificationColor
                                                ),
                                        notify = true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val questState = MeetingClient.getInstanceOrCreate().getQuestions()
            if (questState.isSuccess) {
                val questFlow = questState.getOrThrow()
                val screenshareState = MeetingClient.getInstanceOrCreate().getRoles()
                if (screenshareState.isSuccess) {
                    val screenshareFlow = screenshareState.getOrThrow()
                    val usersState = MeetingClient.getInstanceOrCreate().getUsers()
                    if (usersState.isSuccess) {
                        val usersFlow = usersState.getOrThrow()

                        // All three flows must emit once before anything is collected.
                        combine(questFlow, screenshareFlow, usersFlow) { questionConfig, screenshareConfig, usersConfig ->
                            Triple(questionConfig, screenshareConfig, usersConfig)
                        }.collectLatest {
                            // For example (true, false, true) sets recording true and
                            // screenSharing true, while (true, true, false) sets recording false
                            // and leaves screenSharing at its previous value.
                            recording.value = it.third
                            if (it.third) screenSharing.value = it.first || it.second
                        }
                    }
                }
            }
        }
    }

    /**
     * Evaluated on every read: a non-null position is wrapped in Color, otherwise
     * defaultAvatarColor is returned.
     */
    val sessionId: Color
        get() {
            val session = audioState.getPosition()
            return if (session != null) {
                Color(session)
            } else defaultAvatarColor
        }

    /**
     * Re-queries the client on each access and is null whenever getValueOrNull yields null.
     */
    val currentMeeting get() = MeetingClient.getInstanceOrCreate().getNetworkState().getValueOrNull()

}
