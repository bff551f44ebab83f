/*
 * Bridges a meeting client and its SDK to the screen's state through one shared instance:
 * startBroadCasting and the launching overrides (dismissDialog, refresh, clear, pause, stop) start
 * collectors on the client's flows, and each emission lands in small step classes that write into
 * meetingState, uiState or the store held in repository. Most other overrides read or write that
 * store, wrapping the call with runCatching so that exceptions come back as a failure ApiResult
 * instead of being thrown. Member options and action items are built lazily and cached, then
 * published to the store by getNext and getStatusItem. Two two-minute jobs clear the status title
 * when the meeting stays idle or waiting and is not locked. A phone-state receiver is registered
 * by getLast and removed by getRetry.
 */
package app.groupcall.meeting

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.fetch.AppContextHolder
import app.fetch.MeetingClient
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.AdminRole
import app.meeting2.MediaServerTest
import app.meeting2.MeetingStatus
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
import actionitems.SingleActionItem
import actionitems.ToggleActionItem
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import telviren.api.toClientResult
import com.zoho.rtcp_ui.groupcall.data.EndRTCPMeetingWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import app.feed.StreamView as MeetingRepositoryApi
import app.meeting2.LayoutMode
import app.meeting2.LayoutMode as MeetingInfo
import app.meeting2.RTCPMeetingsConfigurations as NetworkState
import rtcp.meetings.model.MeetingMember as PinnedUser
import rtcp.meetings.model.ApiResult
import app.meeting2.RTCPMeetingsMember
import rtcp.meetings.model.toApiResult
import app.call.receiver.CallOffHookReceiver
import app.call.CallStateViewModel as MeetingStateStore
import app.priralor.MeetingManager
import app.priralor.MeetingManager as PriraLorSDK
import com.zoho.zohopulse.R
import actions.SingleActionAlt as ActivateMemberOption
import actions.DualActionCheckedAlt as ModerationOption
import actions.DualAction as PinMemberOption
import actions.SingleAction as PrimaryAdminOption
import actions.DualActionChecked as SecondaryAdminOption
import androidx.navigation.NavController
import org.webrtc.RendererCommon
import android.app.Activity
import app.meeting2.RTCPMeetingsConfigurations
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MeetingRole
import rtcp.meetings.model.MemberActivity

/**
 * The constructor is private, so instances come only from getOrCreate. The scope given on the
 * first call is kept for every launch this instance makes.
 */
class MeetingRepository private constructor(
    private val scope: CoroutineScope,
) : MeetingRepositoryApi {
    /**
     * Pending status reset, armed while the meeting is waiting. It is cancelled when waiting ends
     * and also by resetStatus.
     */
    private var statusJob: Job? = null
    /**
     * Pending status reset, armed when the SDK state turns false and cancelled when it turns true.
     * resetStatus does not touch this job.
     */
    private var timerJob: Job? = null

    /**
     * Flags that the collectors share (idle, active, locked, waiting, ended, meetingId,
     * elapsedMillis). They are written from IO coroutines and read by the other collectors.
     */
    private val meetingState = MeetingStateModel()

    /**
     * Holds counterLabel. Both the counterTick collector and CounterLabelUpdater write it, so
     * whichever writes last wins.
     */
    private val uiState = MeetingUiState()

    /**
     * When this is null, both notification posts fall back to the default color resource.
     */
    var notificationColor: Int? = null

    /**
     * Java callers see the getter as getStatusTitle.
     */
    @get:JvmName("getStatusTitle")
    var title: String? = null
        /**
         * Only updateTitle and resetStatus change it.
         */
        private set

    // Subscribe to state to keeps it fresh
    @Suppress("CheckResult")
    fun startBroadCasting(scope: CoroutineScope) {

        // Updating idle state
        MeetingClient.getInstance().participants.onEach {
            // isIdle becomes true only when the emitted value equals false. An emission of true or
            // null clears it.
            meetingState.isIdle = it == false
        }.launchIn(scope)

        // Observe UI control state
        PriraLorSDK.getInstance().subscribeState().onEach {
            // state is the same object as meetingState. It is only a shorter name for it.
            val state = meetingState
            // The modes are switched off only when the meeting is not locked and the new state is
            // true. For example, with both flags on, a true emission launches
            // setNotifications(false) and saveAutoJoin(false) on IO. The flags are not cleared
            // here, so each later true emission launches both calls again.
            if (!state.isLocked && it) {
                // Switch both modes off once active
                if (state.isSilentModeOn)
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
            // This is set after the mode checks, so those checks run before isActive takes the new
            // value.
            meetingState.isActive = it
            if (!it) {
                // Reset status if still idle after 2 mins
                timerJob?.cancel()
                // Cancelling first keeps at most one pending reset. For example, false at 0s and
                // false again at 60s gives a single reset at 180s.
                timerJob = scope.launch(Dispatchers.IO) {
                    // 120000 ms is two minutes.
                    delay(120000L)
                    // The lock is checked again after the delay, so locking the meeting during the
                    // wait skips the reset.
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
            // The combined flag is true if either flow's latest value is true. combine emits only
            // after both flows have emitted at least once.
            meetingState.isCombinedActive = it.first || it.second
            // Reset status if still waiting after 2 mins
            if (meetingState.isWaiting) {
                // Each emission while the meeting is waiting restarts the two-minute countdown, so
                // the reset fires two minutes after the last such emission.
                statusJob?.cancel()
                statusJob = scope.launch(Dispatchers.IO) {
                    delay(120000L)
                    // waiting is checked again after the delay. If MeetingUpdatesHandler has
                    // cleared isWaiting in the meantime, the title stays.
                    if (meetingState.isWaiting)
                        resetStatus(null)
                }
            } else
                statusJob?.cancel()
        }.launchIn(scope)

        // Updating notification
        MeetingClient.getInstance().getKeys().valueOrNull?.onEach {
            // Every non-null key emission posts the ongoing notification again. This only happens
            // when getKeys held a value as this method ran, the meeting has not ended, and
            // MeetingNotificationUpdater has stored a non-empty meetingId.
            if (it != null) {
                // The polling flag is read from the network state at the moment of posting and is
                // false when that state has no value.
                if (!meetingState.isEnded && meetingState.meetingId.isNotEmpty()) {
                    (MeetingService.getInstance())?.let { service ->
                        MeetingNotificationManager.showOngoingNotification(
                            service,
                            meetingState.meetingId,
                            meetingState.elapsedMillis,
                            MeetingClient.getInstance().getNetworkState().valueOrNull?.isUserAclPolling ?: false,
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
        }?.launchIn(scope)

        // Updating counter
        MeetingClient.getInstance().counterTick.onEach {
            // A positive tick is shown as its decimal text, so 5 shows as "5". A null, zero or
            // negative tick clears the label.
            if (it != null && it > 0)
                uiState.counterLabel.value = it.toString()
            else
                uiState.counterLabel.value = ""
        }.launchIn(scope)

        // Updating title
        MeetingClient.getInstance().getNetworkState().valueOrNull?.let { info ->
            MeetingClient.getInstance().counterTick.onEach {
                // Each tick writes back the username captured once when this method ran. If the
                // network state had no value then, no title collector is started.
                updateTitle(info.username)
            }.launchIn(scope)
        }

        // Update layout mode
        (MeetingClient.getInstance().getZoom().valueOrNull as Flow<LayoutMode>?)?.onEach {
            // The layout mode is skipped entirely when getZoom holds no value at this point.
            meetingState.layoutMode = it
        }?.launchIn(scope)

        // Observe role changes
        scope.launch {
            // Permissions are fetched once for this launch. A failed result means role changes are
            // never observed.
            val result = MeetingClient.getInstance().getPermissions()
            if (result.isSuccess()) {
                (result.valueOrNull as Flow<AdminRole?>).collectLatest {
                    // Null roles are ignored: no toast and no refresh.
                    it?.let { role ->
                        withContext(Dispatchers.Main) {
                            // Tell the user about the role change
                            Toast.makeText(
                                AppContextHolder.INSTANCE.context,
                                AppContextHolder.INSTANCE.context.run {
                                    // For a primary admin, the message names the role by its
                                    // details name, or its code when there is none, capitalized
                                    // for the current locale. Any other role is named by its enum
                                    // name.
                                    if (role == AdminRole.PRIMARY_ADMIN)
                                        getString(
                                            StringResIds.primaryAdminRoleMessage,
                                            (AdminRole.PRIMARY_ADMIN.details?.name
                                                    ?: AdminRole.PRIMARY_ADMIN.code).capitalize(
                                                LocaleList.current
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
                            // Runs on Main after the toast. The return value is not used here.
                            MeetingClient.getInstance().getActiveMeetings()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only sets the title. No job is started or cancelled.
     */
    fun updateTitle(titleText: String?) {
        title = titleText
    }

    /**
     * All callers in this class pass null, so the title is cleared and the pending waiting reset
     * is cancelled. timerJob keeps running.
     */
    fun resetStatus(titleText: String?) {
        title = titleText

        statusJob?.cancel()
    }



    /**
     * The state store behind most overrides. The nested step classes reach it as
     * meetingRepository.repository.
     */
    private val repository = MeetingStateStore()


    /**
     * Built during construction, so the app context in AppContextHolder must already be set before
     * getOrCreate runs.
     */
    private val defaultItem = SingleActionItem(
        text = AppContextHolder.INSTANCE.context.resources.getString(R.string.default_action),
        drawableId = R.drawable.ic_default_action,
        DefaultItemFilter(),
        DefaultItemLauncher()
    )


    /**
     * Filled once by getMenuItems and kept for the life of the instance.
     */
    private val menuItems = ArrayList<Any>()

    /**
     * Holds the default item from getActionItems and at most one scale toggle from updateState.
     */
    private val actionItems = ArrayList<Any>()


    private var primaryState: Job? = null

    private var secondaryState: Job? = null


    /**
     * A non-null value means the receiver is registered. getLast sets it and getRetry clears it.
     */
    private var phoneStateReceiver: CallOffHookReceiver? = null


    /**
     * The list is built only on the first call, in a fixed order: secondary admin, primary admin,
     * pin, moderation, activate. Later calls return the cached list.
     */
    private fun getMenuItems(): ArrayList<Any> {
        if (menuItems.isEmpty()) {
            // Receives two sets of label, icon, filter and launcher. The first set targets
            // restorable participants and runs RemoveMemberLauncher, which calls endMeeting. The
            // second targets removable secondary admins and runs ResetMemberLauncher.
            menuItems.add(
                SecondaryAdminOption(
                    RoleFormatLabelProvider(),
                    R.drawable.ic_secondary_admin,
                    RestorableParticipantFilter,
                    RemoveMemberLauncher::launch,
                    SecondaryAdminLabelFunction,
                    R.drawable.ic_secondary_admin,
                    RemovableSecondaryAdminFilter,
                    ResetMemberLauncher::launch
                )
            )
            // A single set: DemotableMemberFilter picks the members, and DeactivateMemberLauncher
            // calls removeParticipant for them.
            menuItems.add(
                PrimaryAdminOption(
                    PrimaryAdminLabelFunction,
                    R.drawable.ic_primary_admin,
                    DemotableMemberFilter,
                    DeactivateMemberLauncher::launch
                )
            )
            // Two sets for pin and unpin. Both launchers suspend on first() of the client's flows,
            // so each waits until those flows have emitted.
            menuItems.add(
                PinMemberOption(
                    PinLabelProvider(),
                    R.drawable.ic_pin,
                    CanPinFilter(),
                    { _, member ->
                        // Decides between updating the pinned user on this device and running the request on the IO dispatcher.
                        val pinLocally = if ((MeetingClient.getInstanceOrCreate().getPermissions().data as Flow<AdminRole?>?)?.first() == AdminRole.PRIMARY_ADMIN) {
                            // A primary admin's pin always goes through PinForAllRequest.
                            false
                        } else if ((MeetingClient.getInstanceOrCreate().getPermissions().data as Flow<AdminRole?>?)?.first() == AdminRole.SECONDARY_ADMIN &&
                            MeetingClient.getInstanceOrCreate().getNetworkState().data?.userId != member.userId
                        ) {
                            // A secondary admin pinning someone other than themselves pins on this
                            // device only. In the else branch, a pin is local only when someone is
                            // already pinned and that is a different user. With nobody pinned it
                            // goes to PinForAllRequest.
                            true
                        } else {
                            (MeetingClient.getInstanceOrCreate().getPinnedUser().data as Flow<PinnedUser?>?)?.first() != null &&
                                (MeetingClient.getInstanceOrCreate().getPinnedUser().data as Flow<PinnedUser?>?)?.first()?.userId != member.userId
                        }
                        // The local path throws nothing out: exceptions from setLocalUser become a
                        // failure result. The last argument is true for pin and false for unpin.
                        if (pinLocally) {
                            runCatching {
                                repository.setLocalUser(true, member.userId, member.name ?: "", true)
                            }.toClientResult().toApiResult()
                        } else {
                            // The request runs on IO, and its ApiResult is the launcher's result.
                            withContext(Dispatchers.IO) {
                                PinForAllRequest(member).execute()
                            }
                        }
                    },
                    UnpinLabelProvider(),
                    R.drawable.ic_pin,
                    CanUnpinFilter(),
                    { _, member ->
                        val unpinLocally = if ((MeetingClient.getInstanceOrCreate().getPermissions().data as Flow<AdminRole?>?)?.first() == AdminRole.SECONDARY_ADMIN &&
                            MeetingClient.getInstanceOrCreate().getNetworkState().data?.userId == member.userId
                        ) {
                            // A secondary admin unpinning their own row unpins locally. Otherwise
                            // the unpin is local only when the pinned user is this member. Every
                            // other case goes to UnpinForAllRequest.
                            true
                        } else {
                            (MeetingClient.getInstanceOrCreate().getPinnedUser().data as Flow<PinnedUser?>?)?.first() != null &&
                                (MeetingClient.getInstanceOrCreate().getPinnedUser().data as Flow<PinnedUser?>?)?.first()?.userId == member.userId
                        }
                        // Mirrors the pin launcher's choice between the local path and the request
                        // path.
                        if (unpinLocally) {
                            runCatching {
                                repository.setLocalUser(true, member.userId, member.name ?: "", false)
                            }.toClientResult().toApiResult()
                        } else {
                            withContext(Dispatchers.IO) {
                                UnpinForAllRequest(member).execute()
                            }
                        }
                    }
                )
            )
            // The first set runs ModerationRequest with this repository. The second runs
            // FetchMemberLauncher, which clears a restricted member's hand or mutes the member.
            menuItems.add(
                ModerationOption(
                    ModerationLabelProvider(),
                    R.drawable.ic_moderation,
                    CanModerateFilter(),
                    { _, member ->
                        withContext(Dispatchers.IO) {
                            // The request gets this repository so it can reach the shared state.
                            ModerationRequest(member, this@MeetingRepository).execute()
                        }
                    },
                    SecondaryModerationLabelProvider(),
                    R.drawable.ic_moderation_secondary,
                    CanModerateSecondaryFilter(),
                    FetchMemberLauncher::launch
                )
            )
            // RemovableParticipantFilter selects participants whose audio is off and not
            // restricted, and UpdateHandStateLauncher raises their hand state.
            menuItems.add(
                ActivateMemberOption(
                    MemberLabelFunction,
                    R.drawable.ic_activate_member,
                    RemovableParticipantFilter,
                    UpdateHandStateLauncher::launch
                )
            )
        }
        // The same list object is returned every time. getNext copies it before appending the
        // SDK's options, so the cache never grows.
        return menuItems
    }


    /**
     * Started once from the first getActionItems call. Every guests emission updates the
     * participant count.
     */
    private fun observeGuests() {
        scope.launch(Dispatchers.IO) {
            val result = MeetingClient.getInstanceOrCreate().getGuests()
            // A failed result is dropped silently, and the count keeps its last value.
            if (result.isSuccess) {
                (result.data as Flow<*>).collectLatest { guests ->
                    GuestsUpdater(this, this@MeetingRepository, guests)
                }
            }
        }
    }


    @Composable
    override fun createLayoutItem(
        rtcpMeetingsMember: MeetingMember,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        color: Long,
        enabled: Boolean
    ): ApiResult {
        // Compose allows no try/catch (runCatching) around a composable call: the loader is drawn
        // and its result is a success.
        return Result.success(run {
            // The loader's return value is wrapped as a success. No failure path exists here.
            MeetingManager.getInstance().profilePicLoader(
                rtcpMeetingsMember,
                modifier,
                alignment,
                contentScale,
                color,
                enabled
            )
        }).toClientResult().toApiResult()
    }


    /**
     * Returns the cached avatar when there is one. Otherwise each call creates a new 100x75
     * light-grey bitmap, which is not cached; only createLabelWithIcon fills the cache.
     */
    override fun loadBitmap(userId: String): Bitmap {
        return repository.getAvatarCacheFlow().value[userId] ?: Bitmap.createBitmap(
            100, 75, Bitmap.Config.ARGB_8888
        ).apply {
            val canvas = Canvas(this)
            canvas.drawColor(Color.LTGRAY)
        }
    }


    /**
     * Stores viewType as the mode. getSource and getLoadingItem read it back.
     */
    override fun showMessage(viewType: String) {
        return repository.setMode(viewType)
    }


    /**
     * Stores the audio-enabled flag that createToggle checks before sending a toggle.
     */
    override fun buildOption(value: Boolean): ApiResult {
        return runCatching {
            repository.setAudioEnabled(value)
        }.toClientResult().toApiResult()
    }


    /**
     * Each call launches another collector, and nothing here cancels earlier ones. A completed
     * media-server test marks the meeting connected.
     */
    override fun dismissDialog() {
        scope.launch(Dispatchers.IO) {
            val events = MeetingClient.getInstanceOrCreate().getEvents()
            if (events.isSuccess) {
                (events.data as Flow<*>).collectLatest { event ->
                    EventsUpdater(this@MeetingRepository, event)
                }
            }
        }
    }


    /**
     * Returns the NavController last handed to setScrollState, or null.
     */
    override val scrollState: NavController?
        get() {
            return repository.getSession()
        }


    override fun setScrollState(navController: NavController) {
        return repository.setSession(navController)
    }


    /**
     * The progress value is the participant count, which GuestsUpdater overwrites on every guests
     * emission.
     */
    override fun setProgress(progress: Int) {
        return repository.setParticipantCount(progress)
    }


    /**
     * Reads the participant count written by setProgress or GuestsUpdater.
     */
    override fun getProgress(): Int {
        return repository.getParticipantCount()
    }


    /**
     * Publishes a copy of the action items followed by the SDK's available actions. The first call
     * also starts the guests observer through getActionItems.
     */
    override fun getStatusItem(): ApiResult {
        return runCatching {
            val actions = ArrayList(getActionItems())
            actions.addAll(MeetingManager.getInstance().availableActions)
            repository.setActions(actions)
        }.toClientResult().toApiResult()
    }


    /**
     * Publishes an empty action list. getStatusItem restores it.
     */
    override fun getAlternateItem(): ApiResult {
        return runCatching {
            repository.setActions(emptyList<Any>())
        }.toClientResult().toApiResult()
    }


    override fun updateState(loop: Boolean, debounce: Boolean) {
        // debounce=true selects aspect fit and false selects aspect fill.
        repository.setScaleType(if (debounce) RendererCommon.ScalingType.SCALE_ASPECT_FIT else RendererCommon.ScalingType.SCALE_ASPECT_FILL)

        // The none check keeps a single toggle however often this runs. The published actions
        // change only at the next getStatusItem.
        if (loop && actionItems.none { it is ToggleActionItem }) {
            // Each entry is shown for the current scaling type and switches to the other one.
            actionItems.add(
                ToggleActionItem(
                    AppContextHolder.INSTANCE.context.resources.getString(R.string.fill_screen),
                    R.drawable.ic_fill_screen,
                    {
                        repository.getScaleTypeFlow().value == RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    },
                    { _ ->
                        runCatching {
                            repository.setScaleType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                        }.toClientResult().toApiResult()
                    },
                    AppContextHolder.INSTANCE.context.resources.getString(R.string.fit_screen),
                    R.drawable.ic_fit_screen,
                    {
                        repository.getScaleTypeFlow().value == RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    },
                    { _ ->
                        runCatching {
                            repository.setScaleType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                        }.toClientResult().toApiResult()
                    }
                )
            )
        }
    }


    /**
     * The current mode string becomes the result's value.
     */
    override fun getLoadingItem(): ApiResult {
        return runCatching {
            repository.getMode()
        }.toClientResult().toApiResult()
    }


    /**
     * Turns video back on, leaves picture-in-picture, then hands the meeting's end to WorkManager.
     * Exceptions before the enqueue become a failure result.
     */
    override fun createItemFor(userId: String?): ApiResult {
        return runCatching<Unit> {
            repository.setVideoEnabled(true)
            MeetingService.getInstance()?.setPipModeState(false)
            // WorkManager.initialize throws when called a second time, so it is only called when
            // not yet initialized.
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(AppContextHolder.INSTANCE.context, Configuration.Builder().build())
            }
            val localOneTimerequest = OneTimeWorkRequest.Builder(EndRTCPMeetingWorker::class.java)

            // The user id goes in under assignPrimaryAdminId. A null userId is stored as a null
            // string.
            val data = Data.Builder().putString("assignPrimaryAdminId", userId).build()
            localOneTimerequest.setInputData(data)

            val request = localOneTimerequest.build()
            WorkManager.getInstance(AppContextHolder.INSTANCE.context).enqueue(request)
        }.toClientResult().toApiResult()
    }


    /**
     * Stores the flag as rename-in-progress.
     */
    override fun createFooter(source: Boolean): ApiResult {
        return runCatching {
            repository.setRenameInProgress(source)
        }.toClientResult().toApiResult()
    }


    /**
     * Hands out the scale-type flow itself, not its current value.
     */
    override fun getEmptyItem(): ApiResult {
        return runCatching {
            repository.getScaleTypeFlow()
        }.toClientResult().toApiResult()
    }


    /**
     * Returns the current muted value that setMuted and setPlaying write.
     */
    override fun isExpanded(): Boolean {
        return repository.getMutedFlow().value
    }


    /**
     * Each call launches two more collectors. Meeting updates set waiting and ended, and member
     * updates set logged-in.
     */
    override fun refresh() {
        scope.launch(Dispatchers.IO) {
            val updates = MeetingClient.getInstanceOrCreate().getMeetingUpdates()
            if (updates.isSuccess) {
                (updates.data as Flow<*>).collectLatest { update ->
                    MeetingUpdatesHandler(this@MeetingRepository, update)
                }
            }
        }
        scope.launch(Dispatchers.IO) {
            val updates = MeetingClient.getInstanceOrCreate().getMemberUpdates()
            if (updates.isSuccess) {
                (updates.data as Flow<*>).collectLatest { update ->
                    MemberUpdatesHandler(this@MeetingRepository, update)
                }
            }
        }
    }


    /**
     * Hands out the contacts flow, which is the member options that getNext publishes.
     */
    override fun getHeaderItem(): ApiResult {
        return runCatching {
            repository.getContactsFlow()
        }.toClientResult().toApiResult()
    }


    /**
     * The x and y pair is stored as the selected user, and getReference returns it.
     */
    override fun scrollBy(x: Float, y: Float) {
        return repository.setSelectedUser(Pair(x, y))
    }


    /**
     * This flow is true while MemberUpdatesHandler receives a non-null member row.
     */
    override fun getPlayerState(): Flow<Boolean> {
        return repository.getLoggedInFlow()
    }


    /**
     * Reads the store's title, which openLink sets. It is separate from this class's title
     * property.
     */
    override fun getTitle(): String {
        return repository.getTitle()
    }


    override fun getUser(): MeetingInfo {
        return repository.getStage()
    }


    /**
     * The value is written by MeetingStartupCollector and by seekTo.
     */
    override fun getTimestamp(): Long {
        return repository.getStartTime()
    }


    /**
     * Reads the autoplay flag that createPanel sets.
     */
    override fun isVisible(): Boolean {
        return repository.getAutoPlay()
    }


    /**
     * After this call, loadBitmap returns this bitmap for userId.
     */
    override fun createLabelWithIcon(userId: String, bitmap: Bitmap): ApiResult {
        return runCatching {
            repository.cacheAvatar(userId, bitmap)
        }.toClientResult().toApiResult()
    }


    /**
     * The first call starts observeGuests and adds the default item. If updateState has already
     * added the toggle, the list is not empty, so neither the default item nor the guests observer
     * is added.
     */
    fun getActionItems(): ArrayList<Any> {
        if (actionItems.isEmpty()) {
            observeGuests()
            actionItems.add(defaultItem)
        }
        return actionItems
    }


    override fun isEnabled(): Boolean {
        // Always false.
        return false
    }


    override fun getSecondItem(): ApiResult {
        return runCatching {
            // Reads the finished value, which MeetingUpdatesHandler sets once the meeting has
            // ended.
            repository.getFinishedFlow().value
        }.toClientResult().toApiResult()
    }


    override fun getFirstItem(): ApiResult {
        return runCatching {
            // Hands out the flow that the pin and unpin launchers and release write.
            repository.getLocalUserFlow()
        }.toClientResult().toApiResult()
    }


    /**
     * The first collector republishes both lists on each permission update. The second sets the
     * lock and pending flags.
     */
    override fun clear() {
        scope.launch(Dispatchers.IO) {
            val permissions = MeetingClient.getInstanceOrCreate().getPermissionUpdates()
            if (permissions.isSuccess) {
                (permissions.data as Flow<*>).collectLatest { update ->
                    PermissionUpdatesHandler(this@MeetingRepository, this, update)
                }
            }
        }
        scope.launch(Dispatchers.IO) {
            val questions = MeetingClient.getInstanceOrCreate().getQuestions()
            if (questions.isSuccess) {
                val questionFlow = questions.data as Flow<*>
                // Transcripts are fetched only after questions succeed. If either fails, nothing
                // is collected.
                val transcripts = MeetingClient.getInstanceOrCreate().getTranscripts()
                if (transcripts.isSuccess) {
                    // combine emits only once both flows have a value, and then on every change of
                    // either.
                    combine(questionFlow, transcripts.data as Flow<*>) { data, transcriptList ->
                        Pair(data, transcriptList)
                    }.collectLatest { combined ->
                        QuestionsUpdater(this@MeetingRepository, this, combined)
                    }
                }
            }
        }
    }


    override fun openLink(title: String) {
        // Sets the store's title, not the title property of this class.
        return repository.setTitle(title)
    }


    override fun pause() {
        scope.launch(Dispatchers.IO) {
            val result = MeetingClient.getInstanceOrCreate().getNetworkState()
            if (result.isSuccess) {
                // A null network state or a null title flow means nothing is collected. The title
                // flow is the meeting's title as the client holds it (getJoinState).
                val networkState = result.data
                networkState?.let { MeetingClient.getInstanceOrCreate().getJoinState().valueOrNull }?.collectLatest { connected ->
                    MeetingNotificationUpdater(this@MeetingRepository, networkState, contentTitle = connected)
                }
            }
        }
        // This writes the same counterLabel as the counterTick collector in startBroadCasting, so
        // the later write wins.
        scope.launch(Dispatchers.IO) {
            val result = MeetingClient.getInstanceOrCreate().getGuestsCount()
            if (result.isSuccess) {
                (result.data as Flow<*>).collectLatest { count ->
                    CounterLabelUpdater(this@MeetingRepository, count)
                }
            }
        }
        scope.launch(Dispatchers.IO) {
            // Building the collector does all the work in its init.
            MeetingStartupCollector()
        }
    }


    override fun getReference(): Pair<Float, Float> {
        return repository.getSelectedUser()
    }


    /**
     * Clears the local user with an empty id and name.
     */
    override fun release() {
        return repository.setLocalUser(false, "", "", true)
    }


    /**
     * Sends a toggle only when the stored audio flag is off and pending is not true. The launch
     * returns at once, so the result is a success even if the request fails later. filter becomes
     * ToggleRequest's enabled and hidden becomes its muted.
     */
    override fun createToggle(hidden: Boolean, filter: Boolean): ApiResult {
        return runCatching {
            if (!repository.getAudioEnabled() && repository.getPendingFlow().value != true) {
                scope.launch(Dispatchers.IO) {
                    ToggleRequest(filter, hidden, this@MeetingRepository)
                }
            }
        }.toClientResult().toApiResult()
    }


    override fun seekTo(position: Long) {
        // Overwrites the start time that MeetingStartupCollector set.
        return repository.setStartTime(position)
    }


    override fun createPanel(expanded: Boolean): ApiResult {
        return runCatching {
            // Stores expanded as the autoplay flag.
            repository.setAutoPlay(expanded)
        }.toClientResult().toApiResult()
    }


    override fun setMuted(muted: Boolean) {
        // Changes only the stored flag. setPlaying also tells the client.
        return repository.setMuted(muted)
    }


    override fun getSource(): String {
        // The same mode that getLoadingItem wraps, returned without a result.
        return repository.getMode()
    }


    override fun stop() {
        scope.launch(Dispatchers.IO) {
            val links = MeetingClient.getInstanceOrCreate().getLinks()
            if (links.isSuccess) {
                (links.data as Flow<*>).distinctUntilChanged().collectLatest { link ->
                    RemoveLabelProvider(this@MeetingRepository, link)
                }
            }
        }
    }


    override fun getNext(): ApiResult {
        // Publishes a copy of the menu items followed by the SDK's member options as contacts.
        // Calling it again republishes them, as PermissionUpdatesHandler does.
        return runCatching {
            val options = ArrayList(getMenuItems())
            options.addAll(MeetingManager.getInstance().availableMemberOptions)
            repository.setContacts(options)
        }.toClientResult().toApiResult()
    }


    override fun getPrevious(): ApiResult {
        return runCatching {
            // Hands out the flow of actions published by getStatusItem and getAlternateItem.
            repository.getActionsFlow()
        }.toClientResult().toApiResult()
    }


    override fun getRetry(): ApiResult {
        return runCatching {
            // Nothing happens when no receiver is registered. Setting the field back to null lets
            // getLast register again.
            if (phoneStateReceiver != null) {
                AppContextHolder.INSTANCE.context.unregisterReceiver(phoneStateReceiver)
                phoneStateReceiver = null
            }
        }.toClientResult().toApiResult()
    }


    override fun setPlaying(source: Boolean) {
        // The mic toggle (SetMutedAction hands the new muted value): the client mutes or unmutes.
        scope.launch(Dispatchers.IO) { MeetingClient.getInstanceOrCreate().setAudioEnabled(!source) }
        return repository.setMuted(source)
    }


    override fun getCount(): Int? {
        return MeetingManager.getInstance().analytics.run {
            try {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, and
                // any exception here yields null.
                Color.parseColor(MeetingManager.getInstance().sessionIdProvider.invoke())
            } catch (e: Exception) {
                null
            }
        }
    }


    override fun getLast(): ApiResult {
        return runCatching<Unit> {
            // Returns early while a receiver is registered, so repeated calls do not register
            // twice.
            if (phoneStateReceiver != null) return@runCatching
            phoneStateReceiver = CallOffHookReceiver {
                scope.launch {
                    // The receiver's callback launches the disconnect in the instance scope.
                    DisconnectMeetingAction(this@MeetingRepository)
                }
            }

            AppContextHolder.INSTANCE.context.let {
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.intent.action.PHONE_STATE")
                // From API 33, registering needs an export flag. RECEIVER_EXPORTED lets broadcasts
                // from outside the app, such as the phone-state broadcast, reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.registerReceiver(phoneStateReceiver, intentFilter, Context.RECEIVER_EXPORTED)
                } else {
                    it.registerReceiver(phoneStateReceiver, intentFilter)
                }
            }
        }.toClientResult().toApiResult()
    }


    override fun getSelected(): ApiResult {
        return runCatching {
            repository.getPendingFlow()
        }.toClientResult().toApiResult()
    }


    companion object {
        /**
         * The single shared instance. clearInstance drops it.
         */
        private var instance: MeetingRepository? = null

        @Synchronized
        fun getOrCreate(coroutineScope: CoroutineScope): MeetingRepository {
            return instance ?: MeetingRepository(coroutineScope).also {
                instance = it
            }
        }

        fun clearInstance() {
            // Only the reference is dropped. The old instance's collectors keep running until
            // their scope is cancelled, and the next getOrCreate builds a new instance.
            instance = null
        }
    }


    object FetchMemberLauncher {
        // Restricted members get their hand state cleared, everyone else is muted.
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                if(member.isEnableAudioRestricted)
                    MeetingClient.getInstanceOrCreate().updateHandState(member.rtcpUserId, false)
                        .toApiResult()
                else
                    MeetingClient.getInstanceOrCreate().muteParticipant(member.rtcpUserId)
                        .toApiResult()
            }
    }

    /**
     * Raises the member's hand state on IO. The Activate option uses it.
     */
    object UpdateHandStateLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().updateHandState(member.rtcpUserId, true)
                    .toApiResult()
            }
    }

    /**
     * Removes the member from the meeting by rtcpUserId. The primary admin option uses it.
     */
    object DeactivateMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().removeParticipant(member.rtcpUserId)
                    .toApiResult()
            }
    }

    /**
     * Calls endMeeting with the member's rtcpUserId. It is the first launcher of the secondary
     * admin option.
     */
    object RemoveMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().endMeeting(member.rtcpUserId)
                    .toApiResult()
            }
    }

    /**
     * Calls fetchRecordings with the member's rtcpUserId. It is the second launcher of the
     * secondary admin option.
     */
    object ResetMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().fetchRecordings(member.rtcpUserId)
                    .toApiResult()
            }
    }

    object MemberLabelFunction: (MeetingMember) -> String {
        /**
         * Every member gets the same label.
         */
        override operator fun invoke(member: MeetingMember): String {
            return AppContextHolder.INSTANCE.context.resources.getString(
                StringResIds.participantActionLabel
            )
        }
    }

    object PrimaryAdminLabelFunction: (MeetingMember) -> String {
        override operator fun invoke(member: MeetingMember): String {
            // The role's details name, or its code when details has no name, is passed through
            // TitleFormatter into the label.
            return AppContextHolder.INSTANCE.context.resources.getString(
                StringResIds.primaryAdminActionLabel,
                app.meeting2.AdminRole.PRIMARY_ADMIN.let { it.details?.name ?: it.code }
                    .let { TitleFormatter.format(it) }
            )
        }
    }

    object SecondaryAdminLabelFunction: (MeetingMember) -> String {
        override operator fun invoke(member: MeetingMember): String {
            // Built the same way as the primary admin label, from the secondary admin role.
            return AppContextHolder.INSTANCE.context.resources.getString(
                StringResIds.secondaryAdminActionLabel,
                app.meeting2.AdminRole.SECONDARY_ADMIN.let { it.details?.name ?: it.code }
                    .let { TitleFormatter.format(it) }
            )
        }
    }

    object DemotableMemberFilter: (MeetingMember) -> Boolean {
        /**
         * True only when the member is not the current user, the current user can share, layout
         * change is allowed, and the member is an active participant or secondary admin. A missing
         * network state yields false.
         */
        override operator fun invoke(member: MeetingMember): Boolean {
            val config =
                MeetingClient.getInstanceOrCreate().getNetworkState().value
            val userConfig = config?.userInfo
            val optionConfig =
                MeetingClient.getInstanceOrCreate().getNetworkState().value
            return config?.userId != member.rtcpUserId &&
                    userConfig?.canShare() == true &&
                    optionConfig?.isUserAclLayoutChange?.let { it &&
                            (member.role == MeetingRole.PARTICIPANT || member.role == MeetingRole.SECONDARY_ADMIN) &&
                            member.memberType == MemberActivity.ACTIVE
                    } ?: false
        }
    }

    object RemovableSecondaryAdminFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(member: MeetingMember): Boolean {
            // True only when layout change is allowed and the member is a secondary admin other
            // than the current user.
            return MeetingClient.getInstanceOrCreate().getNetworkState().value?.isUserAclLayoutChange?.let {
                it && member.role == MeetingRole.SECONDARY_ADMIN &&
                        MeetingClient.getInstanceOrCreate().getNetworkState().value?.let { its ->
                            (its as RTCPMeetingsConfigurations?)?.userId != member.rtcpUserId
                        } ?: false
            }?: false
        }
    }

    object RemovableParticipantFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(member: MeetingMember): Boolean {
            // With no network state, the first comparison is true but the allow flag is null, so
            // the result is false. Otherwise the result is true only for another user who is a
            // participant with audio off and not audio-restricted.
            return MeetingClient.getInstanceOrCreate().getNetworkState().value?.userId != member.rtcpUserId &&
                    MeetingClient.getInstanceOrCreate().getNetworkState().value?.isUserAclFileTransfer?.let {
                        it && member.role == MeetingRole.PARTICIPANT && !member.isAudioEnabled && !member.isEnableAudioRestricted
                            } ?: false
        }
    }

    object RestorableParticipantFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(member: MeetingMember): Boolean {
            val config =
                MeetingClient.getInstanceOrCreate().getNetworkState().value
            val userConfig = config?.userInfo
            val optionConfig =
                MeetingClient.getInstanceOrCreate().getNetworkState().value
            // Also requires that common audio is not allowed and that the current user can manage.
            // Only an active participant other than the current user passes.
            return config?.userId != member.rtcpUserId &&
                    config?.isCommonAclAudio != true &&
                    userConfig?.canManage() == true &&
                    optionConfig?.isUserAclLayoutChange?.let { it &&
                            member.role == MeetingRole.PARTICIPANT &&
                            member.memberType == MemberActivity.ACTIVE
                    } ?: false
        }
    }


    /*
     * The collectors' steps: each takes one value of a client flow the repository collects (or,
     * for the requests, runs one client call) and writes it into the repository's state.
     */

    /** The meeting's members (getGuests): their number is the participant count (GetCountAction). */
    class GuestsUpdater(scope: CoroutineScope, meetingRepository: MeetingRepository, guests: Any?) {
        init {
            // A list of 3 guests sets the count to 3. Anything that is not a list sets it to 0.
            meetingRepository.repository.setParticipantCount((guests as? List<*>)?.size ?: 0)
        }
    }

    /**
     * The media-server check (getEvents): the meeting counts as connected once the check has
     * completed.
     */
    class EventsUpdater(meetingRepository: MeetingRepository, event: Any?) {
        init {
            // Any other status, or a value that is not a MediaServerTest, marks the meeting not
            // connected.
            meetingRepository.repository.setConnected(
                (event as? MediaServerTest)?.testStatus == MediaServerTest.TestStatus.COMPLETED
            )
        }
    }

    /**
     * The meeting's status (getMeetingUpdates): waiting while it has not started; once it has
     * ended the state is marked ended and finished (the finished flow getSecondItem reads).
     */
    class MeetingUpdatesHandler(meetingRepository: MeetingRepository, update: Any?) {
        init {
            // Only NOT_STARTED sets waiting. Any other update clears it, which makes the pending
            // waiting reset skip.
            meetingRepository.meetingState.isWaiting = update == MeetingStatus.NOT_STARTED
            if (update == MeetingStatus.ENDED) {
                // In this class isEnded is only ever set to true. Once it is, the key collector
                // stops posting the notification.
                meetingRepository.meetingState.isEnded = true
                meetingRepository.repository.markFinished()
            }
        }
    }

    /**
     * The user's own member row (getMemberUpdates): the user counts as logged in to the meeting
     * while the row exists (the flow getPlayerState hands out).
     */
    class MemberUpdatesHandler(meetingRepository: MeetingRepository, update: Any?) {
        init {
            // A null update marks the user logged out.
            meetingRepository.repository.setLoggedIn(update != null)
        }
    }

    /**
     * The user's role (getPermissionUpdates): which member options and action items apply depends
     * on it, so both lists are published again.
     */
    class PermissionUpdatesHandler(meetingRepository: MeetingRepository, scope: CoroutineScope, update: Any?) {
        init {
            // Both lists are republished whatever the update's value is.
            meetingRepository.getNext()
            meetingRepository.getStatusItem()
        }
    }

    /**
     * The meeting's auto-lock switch and its pending join (getQuestions with getTranscripts): the
     * lock holds off the two-minute resets, and a pending join is the pending flow getSelected
     * hands out.
     */
    class QuestionsUpdater(meetingRepository: MeetingRepository, scope: CoroutineScope, combined: Pair<*, *>) {
        init {
            // Only a true first value locks the meeting. Any non-null second value marks pending.
            meetingRepository.meetingState.isLocked = combined.first == true
            meetingRepository.repository.setPending(combined.second != null)
        }
    }

    /**
     * The title the ongoing notification shows: kept as the notification's name for the later
     * updates of startBroadCasting, and the notification is posted again with it.
     */
    class MeetingNotificationUpdater(
        meetingRepository: MeetingRepository,
        networkState: NetworkState,
        contentTitle: String?,
    ) {
        init {
            // A null title stores "", which keeps the key collector in startBroadCasting from
            // posting.
            meetingRepository.meetingState.meetingId = contentTitle ?: ""
            // When no service is running, only the id is stored and nothing is posted.
            MeetingService.getInstance()?.let { service ->
                MeetingNotificationManager.showOngoingNotification(
                    service,
                    contentTitle,
                    meetingRepository.meetingState.elapsedMillis,
                    networkState.isUserAclPolling,
                    meetingRepository.notificationColor
                        ?: ContextCompat.getColor(service, ColorResIds.defaultNotificationColor),
                    false
                )
            }
        }
    }

    /** A count (getGuestsCount) as the counter label: shown when positive, else cleared. */
    class CounterLabelUpdater(meetingRepository: MeetingRepository, count: Any?) {
        init {
            // For example, 4 shows as "4", while 0 or a value that is not an Int clears the label.
            meetingRepository.uiState.counterLabel.value =
                (count as? Int)?.takeIf { it > 0 }?.toString() ?: ""
        }
    }

    /**
     * The meeting's start: the modes the service was started with (no audio is the silent mode, no
     * video the video mode, which startBroadCasting switches off once the meeting is active), and
     * the start time the client reports, kept as the session's start time and the notification's.
     */
    inner class MeetingStartupCollector {
        /**
         * Being an inner class, it uses the outer instance's meetingState, scope and repository
         * directly. When no service exists at that moment, the mode flags keep their values.
         */
        init {
            MeetingService.getInstance()?.let { service ->
                meetingState.isSilentModeOn = !service.isAudioEnabled
                meetingState.isVideoModeOn = !service.isVideoEnabled
            }
            MeetingClient.getInstanceOrCreate().getHostState().valueOrNull?.let { startTime ->
                scope.launch(Dispatchers.IO) {
                    // Null starts are skipped. Each non-null start becomes both the stored start
                    // time and the elapsed value that notification posts send.
                    startTime.collectLatest { start ->
                        if (start != null) {
                            repository.setStartTime(start)
                            meetingState.elapsedMillis = start
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the audio toggle (createToggle): the client's setMuted with the two flags; on success
     * the repository's audio state follows.
     */
    object ToggleRequest {
        suspend operator fun invoke(enabled: Boolean, muted: Boolean, meetingRepository: MeetingRepository) {
            // The client receives muted first and enabled second. On failure the stored audio flag
            // stays as it was.
            if (MeetingClient.getInstanceOrCreate().setMuted(muted, enabled).isSuccess) {
                meetingRepository.repository.setAudioEnabled(enabled)
            }
        }
    }

    /** A phone call went off hook (getLast's receiver): the meeting is disconnected. */
    object DisconnectMeetingAction {
        suspend operator fun invoke(meetingRepository: MeetingRepository) {
            // The disconnect result is not checked.
            MeetingClient.getInstanceOrCreate().disconnect()
        }
    }

    /** The meeting's share link changed (stop): the status label is removed. */
    class RemoveLabelProvider(meetingRepository: MeetingRepository, link: Any?) {
        init {
            // Clears the status title and cancels the pending waiting reset.
            meetingRepository.resetStatus(null)
        }
    }

}

