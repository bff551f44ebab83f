/*
 * Holds the Compose state for a meeting participants screen and keeps it in step with meeting
 * flows. Nothing is collected until startObserving runs; it copies participant lists, mute state,
 * a count, title and host time, and visibility flags from MeetingClient into the MutableState
 * fields, which keep their initial values until then. Search state moves through toggleSearch,
 * search and onBackPressed, and search filters the latest participant snapshot into
 * filteredParticipants. Action objects built from the current MeetingService session carry writes
 * back out (title, time, flags) and supply data for the ongoing notification.
 */
package app.meeting.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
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
import app.meeting.actions.SetFlagsAction
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember
import app.priralor.ColorResIds
import app.priralor.MeetingManager
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.defaultAvatarColor
import ui.activespeaker.CallFeature
import ui.activespeaker.RoleSelection

class ParticipantsViewModel : ViewModel() {

    /**
     * One shared empty list is the starting value for both participants and filteredParticipants,
     * so both read as empty until the first emission or search.
     */
    private val participantList = emptyList<RTCPMeetingsMember>()
    val participants: MutableState<List<RTCPMeetingsMember>> = mutableStateOf(participantList)
    val searchQuery = mutableStateOf("")
    val searchText = mutableStateOf("")
    val searchActive = mutableStateOf(false)
    val filteredParticipants = mutableStateOf(participantList)
    val sortOrder = mutableStateOf(CallFeature.NONE)
    val muted = mutableStateOf(false)
    val handRaised = mutableStateOf(false)
    /**
     * Stays null until the ACL value flow of the current meeting emits; shouldShowLeaveDialog
     * treats null as zero.
     */
    val count = mutableStateOf<Int?>(null)
    val selectAll = mutableStateOf(false)
    val visible = mutableStateOf(true)
    /**
     * Each action wraps the session of the running MeetingService, so the view model can only be
     * constructed while that service exists and has a session; otherwise the non-null assertion
     * throws during construction.
     */
    private val meetingCallHelper = SetFlagsAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val sessionTimer = GetPositionAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val chatRepository = GetByIdAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val searchRepository = GetNavControllerAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val audioRepository = SetTimeAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val videoRepository = SetTitleAction(MeetingService.getInstance()?.getMeetingSession()!!)
    private val participantRepository = GetIdAction(MeetingService.getInstance()?.getMeetingSession()!!)

    fun getSearchRepository() = searchRepository

    /**
     * Reads the current value of the network state result and gives null when it holds none, so
     * every caller has to handle a missing meeting.
     */
    fun getCurrentMeeting(): RTCPMeetingsConfigurations? {
        return MeetingClient.getInstanceOrCreate().getNetworkState().valueOrNull
    }

    /**
     * Reads the session timer position and treats it as a packed ARGB int for a Color, falling
     * back to defaultAvatarColor when the position is null.
     */
    val elapsedTime: Color get() {
        val number: Number? = sessionTimer.getPosition()
        return if (number != null) {
            Color(number.toInt())
        } else {
            defaultAvatarColor
        }
    }

    /**
     * Invokes the stored permission check lambda again on every call, so the answer is never
     * cached here.
     */
    fun hasPermission() = MeetingManager.getInstance().videoPermissionCheck.invoke()

    /**
     * Skips empty queries and sends the rest to the chat action off the main thread.
     */
    fun sendSearch() {
        viewModelScope.launch(Dispatchers.Default) {
            if (searchQuery.value.length > 0) {
                chatRepository.getById(searchQuery.value)
            }
        }
    }

    /**
     * The first back press only closes an open search and clears its text; navigation up happens
     * only when search is already closed, and it does nothing if there is no nav controller.
     */
    fun onBackPressed() {
        if (searchActive.value) {
            searchActive.value = false
            searchText.value = ""
        } else {
            searchRepository.getNavController()?.navigateUp()
        }
    }

    /**
     * Each call starts five more child coroutines in viewModelScope, and they are cancelled only
     * when the view model is cleared. A source is collected only if its Result is a success;
     * collectLatest drops unfinished work for an older value when a newer one arrives.
     */
    fun startObserving() {
        viewModelScope.launch(Dispatchers.Default) {
            launch(Dispatchers.Default) {
                val participantsResult = MeetingClient.getInstanceOrCreate().getInvites()
                if (participantsResult.isSuccess) {
                    val participantsFlow = participantsResult.valueOrNull as Flow<List<RTCPMeetingsMember>>
                    participantsFlow.collectLatest {
                        participants.value = it
                    }
                }
            }
            launch(Dispatchers.Default) {
                val muteResult = MeetingClient.getInstanceOrCreate().getActiveMeetingsCount()
                if (muteResult.isSuccess) {
                    val muteStateFlow = muteResult.valueOrNull as Flow<Boolean>
                    muteStateFlow.collectLatest {
                        // muted becomes true only when the flow emits false, so an emission of
                        // true clears it.
                        muted.value = it == false
                    }
                }
            }
            launch(Dispatchers.Default) {
                val currentMeeting = getCurrentMeeting()
                if (currentMeeting != null) {
                    val currentMeetingName = currentMeeting.getUserAclValueFlow()
                    if (currentMeetingName != null) {
                        currentMeetingName.collectLatest {
                            count.value = it
                        }
                    }
                }
            }
            launch(Dispatchers.Default) {
                val webinarStateResult = MeetingClient.getInstanceOrCreate().getJoinState()
                if (webinarStateResult.isSuccess) {
                    val webinarOwnerNameResult = MeetingClient.getInstanceOrCreate().getHostState()
                    if (webinarOwnerNameResult.isSuccess) {
                        val webinarFlow = webinarStateResult.valueOrNull as Flow<String?>
                        val ownerFlow = webinarOwnerNameResult.valueOrNull as Flow<Long?>
                        // combine waits until both the title flow and the host flow have emitted
                        // once, then re-emits the pair whenever either one changes.
                        combine(webinarFlow, ownerFlow) { question, owner ->
                            Pair(question, owner)
                        }.collectLatest { pair ->
                            pair.first?.let {
                                // A null title leaves the current title untouched rather than
                                // clearing it.
                                videoRepository.setTitle(TitleFormatter.format(it))
                            }
                            pair.second?.let {
                                audioRepository.setTime(it)
                                // Shows the notification on the main thread, and only when the
                                // participant id is non-empty. The notification color is the
                                // session timer position, or the default notification color
                                // resource when that is null.
                                withContext(Dispatchers.Main) {
                                    if (participantRepository.getId().length > 0) {
                                        MeetingNotificationManager.showOngoingNotification(
                                            MeetingService.getInstance()!!,
                                            participantRepository.getId(),
                                            it,
                                            if (getCurrentMeeting()?.isUserAclPolling() == true) {
                                                true
                                            } else {
                                                false
                                            },
                                            sessionTimer.getPosition()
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
            }
            // Needs all three Results to succeed before anything is collected; a failure in any
            // one leaves visible and selectAll at their initial values.
            launch(Dispatchers.Default) {
                val webinarStateResult = MeetingClient.getInstanceOrCreate().getQuestions()
                if (webinarStateResult.isSuccess) {
                    val presenterResult = MeetingClient.getInstanceOrCreate().getRoles()
                    if (presenterResult.isSuccess) {
                        val hideFlow = MeetingClient.getInstanceOrCreate().getUsers()
                        if (hideFlow.isSuccess) {
                            val webinarFlow = webinarStateResult.valueOrNull as Flow<Boolean>
                            val presenterFlow = presenterResult.valueOrNull as Flow<Boolean>
                            val hideAttendeeFlow = hideFlow.valueOrNull as Flow<Boolean>
                            combine(
                                webinarFlow,
                                presenterFlow,
                                hideAttendeeFlow
                            ) { webinarNavigation, presenterNavigation, hideAttendeeNavigation ->
                                Triple(webinarNavigation, presenterNavigation, hideAttendeeNavigation)
                            }.collectLatest {
                                // selectAll changes only while the third flag is true. For
                                // example, (false, true, true) makes visible true and selectAll
                                // true, while (true, true, false) makes visible false and leaves
                                // selectAll as it was.
                                visible.value = it.third
                                if (it.third) {
                                    selectAll.value = it.first || it.second
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works in three steps: a closed search opens, an open search with text is cleared, and an
     * open, empty search closes. Two calls after typing "ab" therefore first clear the text, then
     * close the search.
     */
    fun toggleSearch() {
        if (!searchActive.value) {
            searchActive.value = true
        } else if (searchText.value.length > 0) {
            searchText.value = ""
        } else if (searchText.value.length == 0) {
            searchActive.value = false
        }
    }

    /**
     * Sets the text and filters in the same coroutine, so the filter always sees the string just
     * set.
     */
    fun search(searchString: String) {
        viewModelScope.launch(Dispatchers.Default) {
            searchText.value = searchString
            filterParticipants()
        }
    }

    /**
     * Filters the participants snapshot taken at call time, matching names case-insensitively as
     * substrings and excluding members whose name is null; an empty search text matches every
     * named member.
     */
    private fun filterParticipants() {
        val filteredList = participants.value.filter { participant ->
            participant.name?.contains(searchText.value, ignoreCase = true) ?: false
        }
        filteredParticipants.value = ArrayList(filteredList)
    }

    /** The leave confirmation the assign-host screen shows, and the role-change notice it resets. */
    val showDialog = mutableStateOf(false)
    val role = mutableStateOf(RoleSelection.NONE)

    /**
     * Leaving asks for confirmation while others besides the new host remain (the count the
     * confirmation dialog shows).
     */
    fun shouldShowLeaveDialog(): Boolean = (count.value ?: 0) > 1

    /**
     * Sends the current muted value with the new video status, so a mute change must reach muted
     * before this call for both flags to be set together.
     */
    fun onVideoChanged(videoStatus: Boolean) {
        meetingCallHelper.setFlags(videoStatus, muted.value)
    }
}
