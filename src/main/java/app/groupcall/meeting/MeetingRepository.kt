package app.groupcall.meeting

import I0.D_2
import P0.h_2
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.fetch.AppContextHolder
import app.fetch.MeetingClient
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.AdminRole
import app.priralor.ColorResIds
import app.priralor.StringResIds
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the meeting state and the UI state, and owns two two-minute jobs that clear the title once
 * the meeting is still inactive or still waiting.
 */
class MeetingRepository {
    private var statusJob: Job? = null
    private var timerJob: Job? = null

    private val meetingState = MeetingStateModel()

    private val uiState = MeetingUiState()

    var notificationColor: Int? = null

    var title: String? = null
        private set

    // Subscribe to state to keeps it fresh
    @Suppress("CheckResult")
    fun startBroadCasting(scope: CoroutineScope) {

        // Updating idle state
        MeetingClient.getInstance().participants.onEach {
            // Only an emission equal to false marks the meeting idle; any other value clears it.
            meetingState.isIdle = it == false
        }.launchIn(scope)

        // Observe UI control state
        PriraLorSDK.getInstance().subscribeState().onEach {
            val state = meetingState
            if (!state.isLocked && it) {
                // Switch both modes off once active
                if (state.isSilentModeOn)
                    // The two calls run in separate IO coroutines, so their order is not fixed,
                    // and they repeat on every active emission while unlocked.
                    scope.launch(Dispatchers.IO) {
                        (MeetingClient.getInstance())
                            .setNotifications(false)
                    }
                if (state.isVideoModeOn)
                    scope.launch(Dispatchers.IO) {
                        (MeetingClient.getInstance())
                            .saveAutoJoin(false)
                    }
            }
            meetingState.isActive = it
            if (!it) {
                // Reset status if still idle after 2 mins
                timerJob?.cancel()
                // Cancelling first keeps a single pending reset; each inactive emission restarts
                // the full 120000 ms (two minutes).
                timerJob = scope.launch(Dispatchers.IO) {
                    delay(120000L)
                    // The lock is read after the delay, so locking during the wait prevents the
                    // reset.
                    if (!meetingState.isLocked)
                        resetStatus(null)
                }
            } else
                timerJob?.cancel()
        }.launchIn(scope)

        // Observe Control + Activity Status
        PriraLorSDK.getInstance().subscribeActivityState().combine(
            PriraLorSDK.getInstance().subscribeState()
        ) { a, b ->
            Pair(a, b)
        }.onEach {
            // Combine emits only after both flows have emitted at least once.
            meetingState.isCombinedActive = it.first || it.second
            // Reset status if still waiting after 2 mins
            if (meetingState.isWaiting) {
                statusJob?.cancel()
                // The two-minute wait restarts on every combined emission while waiting, and is
                // dropped as soon as waiting ends.
                statusJob = scope.launch(Dispatchers.IO) {
                    delay(120000L)
                    // Waiting is checked again after the delay because it may have cleared without
                    // a new emission.
                    if (meetingState.isWaiting)
                        resetStatus(null)
                }
            } else
                statusJob?.cancel()
        }.launchIn(scope)

        // Updating notification
        MeetingClient.getInstance().localParticipant.onEach {
            if (it != null) {
                if (!meetingState.isEnded && meetingState.meetingId.isNotEmpty()) {
                    (MeetingService.getInstance())?.let { service ->
                        MeetingNotificationManager.showOngoingNotification(
                            service,
                            meetingState.meetingId,
                            meetingState.elapsedMillis,
                            MeetingClient.getInstance().networkState.valueOrNull?.isUserAclPolling ?: false,
                            notificationColor
                                ?: ContextCompat.getColor(
                                    service,
                                    ColorResIds.defaultNotificationColor
                                ),
                            false
                        )
                    }
                }
            }
        }.launchIn(scope)

        // Updating counter
        MeetingClient.getInstance().counterTick.onEach {
            // Null, zero or negative ticks clear the label.
            if (it != null && it > 0)
                uiState.counterLabel.value = it.toString()
            else
                uiState.counterLabel.value = ""
        }.launchIn(scope)

        // Updating title
        MeetingClient.getInstance().networkState.valueOrNull?.let { info ->
            MeetingClient.getInstance().counterTick.onEach {
                updateTitle(info.displayName)
            }.launchIn(scope)
        }

        // Update layout mode
        MeetingClient.getInstance().layoutMode.onEach {
            meetingState.layoutMode = it
        }.launchIn(scope)

        // Observe role changes
        scope.launch {
            val result = MeetingClient.getInstance().permissions
            if (result.isSuccess()) {
                // With collectLatest, a new role emission cancels a message for the previous role
                // that has not shown yet.
                result.valueOrNull.collectLatest {
                    it?.let { role ->
                        withContext(Dispatchers.Main) {
                            // Tell the user about the role change
                            Toast.makeText(
                                AppContextHolder.getContext(),
                                AppContextHolder.getContext().run {
                                    if (role.currentRole == role.targetRole)
                                        getString(
                                            StringResIds.primaryAdminRoleMessage,
                                            D_2.a(
                                                AdminRole.PRIMARY_ADMIN.details?.name
                                                    ?: AdminRole.PRIMARY_ADMIN.code,
                                                h_2.b.a()
                                            )
                                        )
                                    else
                                        getString(
                                            StringResIds.roleChangedMessage,
                                            role.name
                                        )
                                },
                                Toast.LENGTH_LONG
                            ).show()
                            MeetingClient.getInstance().activeMeetings
                        }
                    }
                }
            }
        }
    }

    fun updateTitle(titleText: String?) {
        title = titleText
    }

    fun resetStatus(titleText: String?) {
        title = titleText

        // When reached from the status job itself, this cancels that job after the title is
        // already set.
        statusJob?.cancel()
    }
}
