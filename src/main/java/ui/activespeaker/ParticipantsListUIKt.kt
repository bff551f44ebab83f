/*
 * Renders the in-meeting participants screen with Jetpack Compose. ParticipantsListScreenUI takes
 * state holders and actions from MeetingViewModel5 and passes them through ParticipantsListUI to
 * ParticipantLazyList, which groups members by AdminRole under ParticipantListHeaders and draws
 * one ParticipantCard per member. Taps travel back up as lambdas into the view model, which
 * updates the shared MutableState objects the composables read, so the list recomposes from those
 * states instead of from local copies. Three modal bottom sheets (member actions, mute all,
 * spotlight) are opened and closed by launching show or hide on sheet states the view model owns.
 * Permission flags are read from the current configuration and read again when the ACL value
 * changes.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)

package ui.activespeaker

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CallEnd
import androidx.compose.material.icons.outlined.MicOff
import androidx.compose.material.icons.outlined.RecordVoiceOver
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.PhoneDisabled
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meeting.viewmodel.MeetingViewModel5
import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.RTCPMeetingsConfigurations
import actions.ExportOption
import app.meetingactions.MeetingAction
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMemberMappingKt
import app.priralor.MeetingManager
import com.zoho.zohopulse.R
import app.controlpanels.ActionTextButton
import app.controlpanels.ParticipantsOrRequestScreenTopBar as ParticipantsTopBar
import app.controlpanels.SpeakingAnimation
import app.meeting.navigation.Screen as Screens
import theme.BackgroundColor
import theme.BadgeBackground
import theme.BodyTextStyle
import theme.BottomSheetBackground
import theme.CaptionTextStyle
import theme.CheckboxUncheckedColor
import theme.DangerColor
import theme.IconColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SubtitleTextStyle
import theme.SurfaceColor

/**
 * One tappable sheet row: an icon, a title that fills the spare width, and an optional pill badge
 * at the right end. The whole row is the click target, and padding comes after clickable so the
 * ripple also covers the padded margin. The icon is always drawn at 60% alpha, whatever tint is
 * passed. With the default empty optionSubtitle, neither the badge nor its spacer is composed.
 */
@Composable
fun BottomSheetControlOption(
    optionIcon: Painter,
    optionTitle: String,
    clickAction: () -> Unit,
    optionSubtitle: String = "",
    iconColor: Color = IconColor,
    textColor: Color = PrimaryTextColor
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickAction() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is built from the title, so a title "X" is read out as "X icon"
        // by accessibility services.
        Icon(
            painter = optionIcon,
            contentDescription = "$optionTitle icon",
            modifier = Modifier
                .size(20.dp)
                .alpha(0.6f),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(24.dp))
        // weight(1f) gives the title all width the icon and badge leave over, which pushes the
        // badge to the right edge.
        Text(
            text = optionTitle,
            modifier = Modifier.weight(1f),
            color = textColor,
            style = BodyTextStyle
        )
        if (optionSubtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.width(16.dp))
            // The badge sits on DangerColor with 24 dp rounded corners and only 4 dp of side
            // padding, so short subtitles render as a compact pill.
            Box(
                modifier = Modifier.background(DangerColor, RoundedCornerShape(24.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = optionSubtitle,
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    color = PrimaryTextColor,
                    style = CaptionTextStyle
                )
            }
        }
    }
}

/**
 * Offers two host-leaving choices: assign a host and leave, or end the call for everyone. Each row
 * only forwards its click to the caller's lambda, and the end-call row uses DangerColor for both
 * icon and text. The column adds navigation bar padding so the last row stays above the system
 * bar.
 */
@Composable
fun EndCallBottomSheet(
    assignHostAction: () -> Unit,
    endCallAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .navigationBarsPadding()
    ) {
        BottomSheetControlOption(
            optionIcon = painterResource(id = R.drawable.ic_assign_host),
            optionTitle = stringResource(id = R.string.assign_host_and_leave),
            clickAction = assignHostAction
        )
        BottomSheetControlOption(
            optionIcon = rememberVectorPainter(Icons.Outlined.CallEnd),
            optionTitle = stringResource(id = R.string.end_call_for_all),
            clickAction = endCallAction,
            iconColor = DangerColor,
            textColor = DangerColor
        )
    }
}

/**
 * Bottom sheet content for the mute-all actions.
 *
 * The "allow participants to unmute" check box and the mute-all option are shown unless everybody
 * is already muted; the ask-to-unmute option is shown while mute all is on and not everybody is unmuted.
 */
@Composable
fun MuteAllBottomSheet(
    muteAll: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    unMuteRestrictCheckBoxChange: () -> Unit,
    askToUnMuteAction: () -> Unit,
    muteAllAction: () -> Unit,
    isAllParticipantsMuted: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    themeColor: () -> Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {

        // The condition reduces to !muteAll || !isAllParticipantsMuted. With mute all off, the
        // check box and the Mute all row show even when every participant is muted. With mute all
        // on, they show only until everyone is muted.
        if ((!isAllParticipantsMuted.value && muteAll.value) ||
            (!muteAll.value)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { unMuteRestrictCheckBoxChange() }
                    .padding(horizontal = 16.dp, vertical = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checked means participants may unmute themselves, the inverse of
                // unMuteRestrictAll. The row click and the box both call the same toggle, so the
                // box holds no state of its own and only reflects the external flag.
                Checkbox(
                    checked = !unMuteRestrictAll.value,
                    onCheckedChange = {
                        unMuteRestrictCheckBoxChange()
                    },
                    modifier = Modifier.size(20.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = themeColor(),
                        uncheckedColor = CheckboxUncheckedColor,
                        checkmarkColor = PrimaryTextColor
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The role label uses the PARTICIPANT role's collective name, falling back to the
                // enum name. It is capitalized with the current locale list before it fills the
                // allow_to_unmute placeholder. The ask-to-unmute row below builds its label the
                // same way.
                val participantRole = AdminRole.PARTICIPANT
                Text(
                    text = stringResource(
                        R.string.allow_to_unmute,
                        (participantRole.details?.collectiveName ?: participantRole.name)
                            .capitalize(LocaleList.current)
                    ),
                    color = PrimaryTextColor,
                    style = SubtitleTextStyle
                )
            }

            BottomSheetControlOption(
                optionIcon = rememberVectorPainter(Icons.Outlined.MicOff),
                optionTitle = stringResource(R.string.mute_all),
                clickAction = { muteAllAction() }
            )
        } else {
            // When the check box and Mute all rows are not shown, this 18 dp gap takes their place
            // at the top of the sheet.
            Spacer(modifier = Modifier.height(18.dp))
        }

        if (muteAll.value && !isAllParticipantsUnMuted.value) {
            val participantRole = AdminRole.PARTICIPANT
            BottomSheetControlOption(
                optionIcon = rememberVectorPainter(Icons.Outlined.RecordVoiceOver),
                optionTitle = stringResource(
                    R.string.ask_to_unmute,
                    (participantRole.details?.collectiveName ?: participantRole.name)
                        .capitalize(LocaleList.current)
                ),
                clickAction = { askToUnMuteAction() }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * One 68 dp participant row: avatar, name with an optional host icon, optional guest badge, and at
 * most one trailing control chosen by role and audio state. A spotlight badge can be overlaid on
 * the row's top start corner. user.first is compared with the member's rtcpUserId to label the
 * viewer's own row.
 */
@Composable
fun ParticipantCard(
    user: Pair<String, String>,
    themeColor: () -> Color,
    modifier: Modifier = Modifier,
    participantData: RTCPMeetingsMember,
    isRingActionAllowed: MutableState<Boolean>,
    ringUserOrCancelAction: (isRinging: Boolean, userId: String) -> Unit,
    clickAction: (RTCPMeetingsMember) -> Unit
) {
    val focusManager = LocalFocusManager.current

    // The outer Box only exists so the spotlight badge can be aligned to its top start corner and
    // drawn on top of the row.
    Box(modifier = Modifier.wrapContentSize()) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .clickable {
                    // Focus is cleared first, so any focused text field on the screen drops focus
                    // before the click handler runs and possibly opens a sheet.
                    focusManager.clearFocus()
                    clickAction(participantData)
                }
                .background(SurfaceColor)
                .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // MeetingUserDp takes the MeetingMember model, so the RTCPMeetingsMember is converted
            // with toMeetingMember. The avatar is clipped to a 40 dp circle, cropped, and given
            // the current theme colour.
            MeetingUserDp(
                MeetingMemberMappingKt.toMeetingMember(participantData),
                Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                Alignment.Center,
                ContentScale.Crop,
                themeColor()
            )
            Spacer(modifier = Modifier.width(12.dp))

            // The inner row takes weight 2f of the free width. This keeps the name and host icon
            // together, while the guest badge and trailing control keep their natural size.
            Row(
                modifier = Modifier
                    .background(Color.Transparent)
                    .weight(2f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The viewer's own row shows the localized "you" string. Every other row shows the
                // member's name, which must then be non-null because of the !! assertion below.
                val name = if (user.first == participantData.rtcpUserId)
                    stringResource(R.string.you)
                else participantData.name

                // fill = false lets a short name take only its own width, so the host icon sits
                // right next to it. A long name is capped at the remaining space and ellipsized.
                Text(
                    text = name!!,
                    modifier = Modifier.weight(1f, fill = false),
                    color = PrimaryTextColor,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis
                )
                // Only PRIMARY_ADMIN gets the host icon. SECONDARY_ADMIN and other roles show
                // none.
                if (participantData.role == AdminRole.PRIMARY_ADMIN) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_host),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = PrimaryTextColor
                    )
                }
            }

            // Guest members get a 22 dp rounded badge with the localized guest label, kept to one
            // line.
            if (participantData.isGuest) {
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .wrapContentWidth()
                        .background(BadgeBackground, RoundedCornerShape(5.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.guest),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = PrimaryTextColor,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Exactly one trailing control is chosen, in this order. First, a ring button for role
            // NONE when ringing is allowed. Otherwise, a mic-off icon for any other role whose
            // audio is off or whose activity state is SILENT. Otherwise, a speaking animation
            // while that member speaks. A NONE member without ring permission gets no control.
            if (participantData.role == AdminRole.NONE && isRingActionAllowed.value) {
                Spacer(modifier = Modifier.width(8.dp))
                // The button passes the member's current ringing flag with the id, so the caller
                // can tell a start from a cancel. The icon below uses the same flag to switch
                // between a red PhoneDisabled and a plain Call icon.
                Button(
                    onClick = {
                        ringUserOrCancelAction(participantData.ringing, participantData.rtcpUserId)
                    },
                    modifier = Modifier.size(40.dp),
                    elevation = null,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    if (participantData.ringing) {
                        Icon(
                            imageVector = Icons.Rounded.PhoneDisabled,
                            contentDescription = "Stop ring icon",
                            modifier = Modifier.size(24.dp),
                            tint = DangerColor
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Rounded.Call,
                            contentDescription = "Start ring icon",
                            modifier = Modifier.size(24.dp),
                            tint = PrimaryTextColor
                        )
                    }
                }
            } else if (participantData.role != AdminRole.NONE &&
                (!participantData.audioEnabled || participantData.memberType == MemberActivityState.SILENT)) {
                Spacer(modifier = Modifier.width(8.dp))
                // The mic-off icon is always at 40% alpha. It turns DangerColor when
                // enableAudioRestricted is set and uses IconColor otherwise.
                Icon(
                    imageVector = Icons.Rounded.MicOff,
                    contentDescription = "Mic off Icon",
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(0.4f),
                    tint = if (participantData.enableAudioRestricted) DangerColor else IconColor
                )
            } else if (participantData.role != AdminRole.NONE && participantData.speaking) {
                Spacer(modifier = Modifier.width(8.dp))
                SpeakingAnimation(24.dp)
            }
        }

        // The offset is 10 dp converted to pixels and truncated by toInt(). For example, at
        // density 3.0 the badge moves 30 px up and left, and at density 2.75 it moves 27 px, not
        // 27.5.
        if (participantData.isInSpotlight) {
            val density = LocalDensity.current
            val offsetPx = with(density) { 10.dp.toPx() }
            // Spotlight badge placed over the top start corner of the avatar
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset { IntOffset(-offsetPx.toInt(), -offsetPx.toInt()) }
                    .size(26.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(themeColor().copy(alpha = 0.8f))
                    .padding(4.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier = Modifier
                        .size(10.dp)
                        .align(Alignment.BottomCenter),
                    tint = PrimaryTextColor
                )
            }
        }
    }
}

/**
 * Builds the scrolling participant list. Each role present in the data gets one header item,
 * followed by one card item per member of that role. The role map is copied into a fixed order and
 * remembered against the current map instance, so only a new map from the view model rebuilds the
 * grouping.
 */
@Composable
fun ParticipantLazyList(
    activity: State<Activity>,
    coroutineScope: CoroutineScope,
    userACLValue: MutableState<Int?>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    modifier: Modifier,
    searchOpen: MutableState<Boolean>,
    participantsData: MutableState<Map<AdminRole, List<RTCPMeetingsMember>>>,
    muteAllState: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    meetingAction: MeetingAction?,
    muteAllAction: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    ringUserOrCancelAction: (isRinging: Boolean, userId: String) -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit
) {
    val lazyListState = rememberLazyListState()

    // Roles are listed in a fixed order: primary admin, secondary admin, participant, none
    val sortedParticipants = remember(participantsData.value) {
        // A LinkedHashMap keeps insertion order, and that is what fixes the group order. Roles
        // missing from the input get no group and no header. A role present with an empty list
        // still gets a header with count 0. Keys other than these four roles are not copied.
        val map = LinkedHashMap<AdminRole, List<RTCPMeetingsMember>>()
        if (participantsData.value.containsKey(AdminRole.PRIMARY_ADMIN)) {
            // The assertion holds because containsKey was checked just above and the map's values
            // are typed as non-null lists.
            map[AdminRole.PRIMARY_ADMIN] = participantsData.value[AdminRole.PRIMARY_ADMIN]!!
        }
        if (participantsData.value.containsKey(AdminRole.SECONDARY_ADMIN)) {
            map[AdminRole.SECONDARY_ADMIN] = participantsData.value[AdminRole.SECONDARY_ADMIN]!!
        }
        if (participantsData.value.containsKey(AdminRole.PARTICIPANT)) {
            map[AdminRole.PARTICIPANT] = participantsData.value[AdminRole.PARTICIPANT]!!
        }
        if (participantsData.value.containsKey(AdminRole.NONE)) {
            map[AdminRole.NONE] = participantsData.value[AdminRole.NONE]!!
        }
        map
    }

    // The ring permission is read once per ACL value. A configuration change that leaves
    // userACLValue unchanged does not update this flag.
    val isRingActionAllowed = remember(userACLValue.value) {
        mutableStateOf(currentConfigurations()?.isRingAllowed == true)
    }

    LazyColumn(modifier = modifier, state = lazyListState) {

        Log.d("RTCP", "lazy list state $lazyListState")

        for (entry in sortedParticipants) {

            // Each role's header is its own lazy item, so it scrolls with the members. It receives
            // the group's size, which drives both the count suffix and the ring-all rule.
            item {
                ParticipantListHeaders(
                    currentConfigurations = currentConfigurations,
                    userACLValue = userACLValue,
                    role = entry.key,
                    headerTitle = entry.key.details?.collectiveName ?: entry.key.name,
                    isMuted = muteAllState.value,
                    unMuteRestricted = unMuteRestrictAll.value,
                    isUnMuted = isAllParticipantsUnMuted.value,
                    isRinging = isRingingAll.value,
                    muteAllAction = muteAllAction,
                    ringOrCancelAllAction = ringOrCancelAllAction,
                    unMuteRestrictCheckBoxChange = unMuteRestrictCheckBoxChange,
                    isSearchOpen = searchOpen.value,
                    participantsCount = entry.value.size,
                    themeColor = themeColor
                )
            }

            // Items are keyed by rtcpUserId so rows keep their identity when members move.
            // LazyColumn requires keys to be unique across the whole list, so the same id under
            // two roles makes it throw. The viewer id passed to each card falls back to an empty
            // string when no configuration is loaded.
            items(entry.value.size, key = { index -> entry.value[index].rtcpUserId }) { index ->

                ParticipantCard(
                    user = Pair(currentConfigurations()?.userId ?: "", ""),
                    themeColor = themeColor,
                    participantData = entry.value[index],
                    isRingActionAllowed = isRingActionAllowed,
                    ringUserOrCancelAction = ringUserOrCancelAction,
                    clickAction = participantClickAction
                )
            }
        }
    }
}

/**
 * Header for one role group: a title with an optional count, a role-specific action button, and,
 * for participants under mute all, an inline allow-unmute row. The action button is hidden while
 * search is open. Only PARTICIPANT can show the mute button and only NONE can show the ring-all
 * button; other roles show just the title.
 */
@Composable
fun ParticipantListHeaders(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userACLValue: MutableState<Int?>,
    role: AdminRole,
    headerTitle: String,
    isMuted: Boolean,
    unMuteRestricted: Boolean,
    isUnMuted: Boolean,
    isRinging: Boolean,
    muteAllAction: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    isSearchOpen: Boolean,
    participantsCount: Int,
    themeColor: () -> Color
) {
    // Both permissions are read once per ACL value, and ring all also when the member count
    // changes. Neither is recomputed when the configuration object changes on its own.
    val isMuteAllAllowed = remember(userACLValue.value) {
        mutableStateOf(currentConfigurations()?.isMuteAllAllowed == true)
    }
    // Ring all also needs more than one member in the group. A NONE group of 1 shows no button,
    // while a group of 2 does, provided the configuration allows it.
    val isRingAllAllowed = remember(userACLValue.value, participantsCount) {
        mutableStateOf(currentConfigurations()?.isRingAllAllowed == true && participantsCount > 1)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(SurfaceColor)
    ) {
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(SurfaceColor)
                .padding(start = 16.dp, top = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is appended only above five members: 5 members show just the title, and 6
            // show "title (6)". The title colour is white with alpha 0x66, roughly 40% opacity.
            Text(
                text = if (participantsCount > 5) "$headerTitle ($participantsCount)" else headerTitle,
                modifier = Modifier.weight(1f),
                color = Color(0x66FFFFFF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            if (!isSearchOpen) {
                when (role) {
                    AdminRole.PARTICIPANT -> {
                        if (isMuteAllAllowed.value) {
                            // Once mute all is on and not everyone has unmuted, the label becomes
                            // the mute-options text. The button still calls muteAllAction, which
                            // on this screen opens the mute-all sheet instead of muting directly.
                            val buttonText = if (isMuted && !isUnMuted) {
                                stringResource(R.string.mute_options)
                            } else {
                                stringResource(R.string.mute_all)
                            }
                            ActionTextButton(
                                Modifier.height(36.dp),
                                DangerColor,
                                buttonText,
                                muteAllAction
                            )
                        }
                    }
                    AdminRole.NONE -> {
                        if (isRingAllAllowed.value) {
                            val buttonText = if (isRinging) {
                                stringResource(R.string.cancel_ring_all)
                            } else {
                                stringResource(R.string.ring_all)
                            }
                            // The ring-all button is red while a ring all is running and uses the
                            // theme colour otherwise. Its label switches between cancel and start
                            // in the same way.
                            ActionTextButton(
                                Modifier.height(36.dp),
                                if (isRinging) DangerColor else themeColor(),
                                buttonText,
                                ringOrCancelAllAction
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

        // This inline row uses the same conditions as the mute-options label, plus search closed
        // and the PARTICIPANT role. Like the sheet's check box, it is checked when unmuting is not
        // restricted, and both the row and the box call the same toggle.
        if (isMuteAllAllowed.value && isMuted && !isUnMuted && !isSearchOpen &&
            role == AdminRole.PARTICIPANT) {
            // Padding comes before clickable here, so taps on the padded margin around the row do
            // not toggle the box.
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .background(SurfaceColor)
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .clickable { unMuteRestrictCheckBoxChange() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = !unMuteRestricted,
                    onCheckedChange = {
                        unMuteRestrictCheckBoxChange()
                    },
                    modifier = Modifier.size(20.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = themeColor(),
                        uncheckedColor = CheckboxUncheckedColor,
                        checkmarkColor = PrimaryTextColor
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                val participantRole = AdminRole.PARTICIPANT
                Text(
                    text = stringResource(
                        R.string.allow_to_unmute,
                        (participantRole.details?.collectiveName ?: participantRole.name)
                            .capitalize(LocaleList.current)
                    ),
                    color = PrimaryTextColor,
                    style = SubtitleTextStyle
                )
            }
        }
    }
}

/**
 * Screen entry point. It feeds MeetingViewModel5 state into ParticipantsListUI, then stacks the
 * member-action, mute-all and spotlight sheets, the alert dialog and the screen-share dialog on
 * top. Several effects keep the open sheets in line with current permissions and show toasts for
 * network changes. A lifecycle observer reports foreground and background transitions to the view
 * model.
 */
@Composable
fun ParticipantsListScreenUI() {
    val participantsListUIViewModel: MeetingViewModel5 = viewModel()

    // Runs once while this screen stays in composition. It reads the title and participant count
    // from the current back stack entry's arguments, defaulting to an empty title and 0 when they
    // are missing, and passes them to initialize.
    LaunchedEffect(Unit) {
        val meetingTitle = participantsListUIViewModel.navigator.navController
            ?.currentBackStackEntry?.arguments?.getString("meeting_title", "") ?: ""
        val participantsCount = participantsListUIViewModel.navigator.navController
            ?.currentBackStackEntry?.arguments?.getInt("participants_count", 0) ?: 0
        participantsListUIViewModel.initialize(meetingTitle, participantsCount)
        MeetingManager.telemetry
    }

    // The list order matters: index 1 is CAMERA, and the lifecycle observer below checks that
    // permission by position.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
    )

    val coroutineScope = rememberCoroutineScope()
    val context = rememberUpdatedState(LocalContext.current)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The cast requires LocalContext to be an Activity itself. A context that is only a wrapper
    // around one fails here with ClassCastException.
    val activity = rememberUpdatedState(LocalContext.current as Activity)

    // The effect is keyed on the lifecycle owner. When the owner changes, onDispose removes the
    // old observer and a new one is registered on the new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val observer = LifecycleEventObserver { _, event ->
            // Only tracked while the camera permission is granted
            if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
                if (event == Lifecycle.Event.ON_START) {
                    participantsListUIViewModel.setAppInBackground(false)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // Within the camera guard, ON_START always clears the background flag. ON_STOP
                    // sets it only while this screen is the current destination, so leaving for
                    // another route does not mark the app as backgrounded.
                    if (participantsListUIViewModel.navigator.navController?.currentDestination?.route ==
                        Screens.ParticipantsList.route) {
                        participantsListUIViewModel.setAppInBackground(true)
                        MeetingManager.telemetry
                    }
                }
            }
        }
        // The owner is captured in a local so onDispose removes the observer from the same
        // lifecycle it was added to, even if the state later holds a different owner.
        val observedOwner = lifecycleOwner.value
        observedOwner.lifecycle.addObserver(observer)

        onDispose {
            observedOwner.lifecycle.removeObserver(observer)
        }
    }

    BackHandler(enabled = true) {
        // handleBackPressed returns true when the view model consumed the back press, for example
        // to close something of its own. Only on false does the screen pop itself off the back
        // stack.
        if (!participantsListUIViewModel.handleBackPressed(coroutineScope)) {
            participantsListUIViewModel.navigator.navController?.popBackStack()
        }
    }

    // Holds the member whose action sheet is open. It starts as a default member and is replaced
    // in participantClickAction before the sheet is shown.
    val selectedParticipant = remember { mutableStateOf(RTCPMeetingsMember()) }

    // Runs on the first composition and on every change of the network flag. It shows the
    // no-internet toast only when the flag is false.
    LaunchedEffect(participantsListUIViewModel.isNetworkAvailable.value) {
        if (!participantsListUIViewModel.isNetworkAvailable.value) {
            Toast.makeText(context.value, context.value.getText(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    // The reconnected toast needs both flags true, so a reconnect reported while the network flag
    // is still false shows nothing.
    LaunchedEffect(participantsListUIViewModel.isReconnected.value) {
        if (participantsListUIViewModel.isNetworkAvailable.value && participantsListUIViewModel.isReconnected.value) {
            Toast.makeText(context.value, context.value.getText(R.string.reconnected), Toast.LENGTH_SHORT).show()
        }
    }

    // Runs when the spotlight offer or the ACL changes. An open spotlight sheet is hidden if there
    // is no configuration, spotlight is not allowed, or showSpotlight is off. A closed sheet is
    // left alone.
    LaunchedEffect(participantsListUIViewModel.showSpotlight.value, participantsListUIViewModel.userAcl.value) {
        if (participantsListUIViewModel.spotlightSheetState.isVisible) {
            val configurations = participantsListUIViewModel.preferences
            if (configurations == null || !configurations.isSpotlightAllowed ||
                !participantsListUIViewModel.showSpotlight.value) {
                coroutineScope.launch {
                    participantsListUIViewModel.spotlightSheetState.hide()
                }
            }
        }
    }

    // Runs on the first composition and on each ACL change, and only one branch acts. An open
    // mute-all sheet is closed when mute all is no longer allowed. Otherwise, any open
    // member-action sheet is closed, whatever the new permissions are.
    LaunchedEffect(participantsListUIViewModel.userAcl.value) {
        if (participantsListUIViewModel.hiddenSheet.isVisible &&
            participantsListUIViewModel.preferences?.isMuteAllAllowed != true) {
            coroutineScope.launch {
                participantsListUIViewModel.hiddenSheet.hide()
            }
        } else if (participantsListUIViewModel.userActionSheetState.isVisible) {
            coroutineScope.launch {
                participantsListUIViewModel.userActionSheetState.hide()
            }
        }
    }

    // State objects are passed by reference, so ParticipantsListUI reads and writes the view
    // model's MutableState instances directly. The lambdas below route search, navigation, ringing
    // and sheet requests back to the view model.
    ParticipantsListUI(
        activity = activity,
        currentConfigurations = { participantsListUIViewModel.preferences },
        themeColor = participantsListUIViewModel::getAvatarColor,
        userACLValue = participantsListUIViewModel.userAcl,
        coroutineScope = coroutineScope,
        meetingTitle = participantsListUIViewModel.title,
        participantsCount = participantsListUIViewModel.participantCount,
        participantsCountIncludingInvitees = participantsListUIViewModel.retryCount,
        participantsData = participantsListUIViewModel.participants,
        searchOpen = participantsListUIViewModel.isSearching,
        searchQuery = participantsListUIViewModel.searchQuery,
        backClickAction = {
            if (participantsListUIViewModel.isSearching.value) {
                // Back while searching closes the search instead of leaving. It clears the query
                // and refreshes so the full list comes back.
                participantsListUIViewModel.isSearching.value = false
                participantsListUIViewModel.searchQuery.value = ""
                participantsListUIViewModel.refreshMeetingState()
            } else {
                participantsListUIViewModel.navigator.navController?.popBackStack()
            }
        },
        onCloseOrSearchClick = {
            if (!participantsListUIViewModel.isSearching.value) {
                // The same top-bar button opens search, or, when search is already open, clears
                // the query, refreshes the state and closes search.
                participantsListUIViewModel.isSearching.value = true
            } else if (participantsListUIViewModel.isSearching.value) {
                participantsListUIViewModel.searchQuery.value = ""
                participantsListUIViewModel.refreshMeetingState()
                participantsListUIViewModel.isSearching.value = false
            }
        },
        onSearchValueChange = {
            participantsListUIViewModel.searchQuery.value = it
            participantsListUIViewModel.refreshMeetingState()
        },
        onWaitingRoomAction = {
            participantsListUIViewModel.navigator.navController?.navigate(Screens.HostWaitingRoom.route)
        },
        showWaitingRoom = participantsListUIViewModel.showWaitingRoom,
        onSpotlightClick = {
            coroutineScope.launch {
                participantsListUIViewModel.spotlightSheetState.show()
            }
        },
        showSpotlight = participantsListUIViewModel.showSpotlight,
        isRingingAll = participantsListUIViewModel.isRingingAll,
        muteAllState = participantsListUIViewModel.muteAllState,
        unMuteRestrictAll = participantsListUIViewModel.unMuteRestrictAll,
        isAllParticipantsUnMuted = participantsListUIViewModel.isAllParticipantsUnMuted,
        muteAllAction = {
            coroutineScope.launch {
                participantsListUIViewModel.hiddenSheet.show()
            }
        },
        unMuteRestrictCheckBoxChange = participantsListUIViewModel::updateRestrictUnMute,
        ringOrCancelAllAction = participantsListUIViewModel::ringAllOrCancelRingAllAction,
        participantClickAction = { member ->
            // The action sheet opens only when at least one action applies to the member
            if (participantsListUIViewModel.memberActions.value.any {
                    // Each action is tested against the member converted with toMeetingMember,
                    // using the same test UserActionSheet uses to pick its rows. So an opened
                    // sheet has at least one row while memberActions is unchanged.
                    it.allowAction(MeetingMemberMappingKt.toMeetingMember(member)) == true || it.allowAlternateAction(MeetingMemberMappingKt.toMeetingMember(member)) == true
                }) {
                selectedParticipant.value = member
                coroutineScope.launch {
                    participantsListUIViewModel.userActionSheetState.show()
                }
            }
        },
        ringUserOrCancelAction = participantsListUIViewModel::ringUserOrCancelAction,
        loadingState = participantsListUIViewModel.isLoading,
        showInvite = participantsListUIViewModel.showInvite,
        meetingActions = participantsListUIViewModel.meetingActions
    )

    // The three sheet layouts have empty content and are stacked over the list. Each one is shown
    // or hidden only through its own sheet state held by the view model.
    ModalBottomSheetLayout(
        sheetContent = {
            UserActionSheet(
                activity,
                coroutineScope,
                participantsListUIViewModel.userActionSheetState,
                selectedParticipant.value,
                participantsListUIViewModel.memberActions
            )
        },
        sheetState = participantsListUIViewModel.userActionSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = BottomSheetBackground,
        content = {}
    )

    ModalBottomSheetLayout(
        sheetContent = {
            MuteAllBottomSheet(
                muteAll = participantsListUIViewModel.muteAllState,
                unMuteRestrictAll = participantsListUIViewModel.restrictUnMute,
                unMuteRestrictCheckBoxChange = participantsListUIViewModel::updateRestrictUnMute,
                askToUnMuteAction = {
                    coroutineScope.launch {
                        // The hide is launched rather than awaited, so askAllToUnMute runs at once
                        // while the sheet animates away. The Mute all action below works the same
                        // way with muteAll.
                        participantsListUIViewModel.hiddenSheet.hide()
                    }
                    participantsListUIViewModel.askAllToUnMute()
                },
                muteAllAction = {
                    coroutineScope.launch {
                        participantsListUIViewModel.hiddenSheet.hide()
                    }
                    participantsListUIViewModel.muteAll()
                },
                isAllParticipantsMuted = participantsListUIViewModel.isAllParticipantsMuted,
                isAllParticipantsUnMuted = participantsListUIViewModel.isAllParticipantsUnMuted,
                themeColor = participantsListUIViewModel::getAvatarColor
            )
        },
        sheetState = participantsListUIViewModel.hiddenSheet,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = BottomSheetBackground,
        content = {}
    )

    // Unlike the other sheets, this one receives the theme colour as an already evaluated Color
    // instead of a function.
    ModalBottomSheetLayout(
        sheetContent = {
            SpotlightBottomSheet(
                scope = coroutineScope,
                sheetState = participantsListUIViewModel.spotlightSheetState,
                themeColor = participantsListUIViewModel.getAvatarColor(),
                spotlightMembersCount = participantsListUIViewModel.spotlightMembersCount,
                otherSpeakersVisibilityRestrictedInSpotlight =
                    participantsListUIViewModel.otherSpeakersVisibilityRestrictedInSpotlight,
                toggleOtherSpeakersVisibilityInSpotlight =
                    participantsListUIViewModel::toggleOtherSpeakersVisibilityInSpotlight,
                disableSpotlight = participantsListUIViewModel::disableSpotlight
            )
        },
        sheetState = participantsListUIViewModel.spotlightSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = BottomSheetBackground,
        content = {}
    )

    // Dismissing the alert resets alertType to NONE, which is what removes the dialog.
    MeetingAlertDialog(participantsListUIViewModel.alertType.value) {
        participantsListUIViewModel.alertType.value = AlertType.NONE
    }

    // The request is a Triple. first says whether to show the dialog, second holds a user id and a
    // display name, and third chooses between stopping (true) and replacing (false) a share. The
    // initial value keeps the dialog hidden until the flow emits.
    val screenShareRequest = participantsListUIViewModel.screenShareRequest.collectAsState(
        initial = Triple(false, Pair("", ""), true)
    )

    if (screenShareRequest.value.first) {
        val screenSharer = participantsListUIViewModel.screenSharer.value
        // Nothing is shown unless a current screen sharer is known, even when the request asks for
        // the dialog.
        if (screenSharer != null) {
            // For a stop request, the viewer as requester gets stop_self with the current sharer's
            // name, and anyone else gets stop_other with the request's name. For a replace
            // request, the viewer gets replace_self, and anyone else gets replace_other with the
            // current sharer's name.
            val message = if (screenShareRequest.value.third) {
                if (screenShareRequest.value.second.first ==
                    participantsListUIViewModel.preferences?.userId) {
                    stringResource(R.string.screen_share_stop_self, screenSharer.second ?: "")
                } else {
                    stringResource(R.string.screen_share_stop_other, screenShareRequest.value.second.second)
                }
            } else {
                if (screenShareRequest.value.second.first ==
                    participantsListUIViewModel.preferences?.userId) {
                    stringResource(R.string.screen_share_replace_self)
                } else {
                    stringResource(R.string.screen_share_replace_other, screenSharer.second ?: "")
                }
            }

            // The confirm label is the stop string for a stop request and the proceed string for a
            // replace request. The dismiss callback clears the request in the view model.
            StopScreenShareDialog(
                message,
                stringResource(if (screenShareRequest.value.third) R.string.stop else R.string.proceed),
                participantsListUIViewModel.getAvatarColor(),
                participantsListUIViewModel::dismissStopOngoingScreenShareDialog,
                {
                    // For a stop request, the first action stops the requested user's share. For a
                    // replace request, it asks for a share on that user's behalf.
                    if (screenShareRequest.value.third) {
                        participantsListUIViewModel.stopScreenShare(screenShareRequest.value.second.first)
                    } else {
                        participantsListUIViewModel.requestScreenShare(screenShareRequest.value.second.first)
                    }
                },
                {
                    // For a stop request, the second action switches sharing from the current
                    // sharer to the requested user, which needs screenSharer.first to be non-null.
                    // For a replace request, it only dismisses the dialog.
                    if (screenShareRequest.value.third) {
                        participantsListUIViewModel.switchScreenShare(
                            screenSharer.first!!,
                            screenShareRequest.value.second.first
                        )
                    } else {
                        participantsListUIViewModel.dismissStopOngoingScreenShareDialog()
                    }
                }
            )
        }
    }
}

/**
 * Lays out the top bar and the grouped participant list, with the no-results state drawn over
 * both. Its only local state is two visibility flags derived from the configuration, and
 * everything else comes from the caller's MutableState objects and lambdas.
 */
@Composable
fun ParticipantsListUI(
    activity: State<Activity>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    userACLValue: MutableState<Int?>,
    coroutineScope: CoroutineScope,
    meetingTitle: MutableState<String>,
    participantsCount: MutableState<Int>,
    participantsCountIncludingInvitees: MutableState<Int>,
    participantsData: MutableState<Map<AdminRole, List<RTCPMeetingsMember>>>,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    backClickAction: () -> Unit,
    onCloseOrSearchClick: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    onWaitingRoomAction: () -> Unit,
    showWaitingRoom: MutableState<Boolean>,
    onSpotlightClick: () -> Unit,
    showSpotlight: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    muteAllState: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    muteAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    ringUserOrCancelAction: (isRinging: Boolean, userId: String) -> Unit,
    loadingState: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    meetingActions: MutableState<List<Any>>
) {
    // The waiting-room entry shows only when the view model offers it and the configuration allows
    // it. The flag is recomputed when the offer flag or the ACL changes, not when the
    // configuration alone changes.
    val isWaitingRoomVisible = remember(showWaitingRoom.value, userACLValue.value) {
        mutableStateOf(showWaitingRoom.value && currentConfigurations()?.isWaitingRoomAllowed == true)
    }
    // The spotlight entry follows the same rule, using showSpotlight and isSpotlightAllowed.
    val isSpotlightVisible = remember(showSpotlight.value, userACLValue.value) {
        mutableStateOf(showSpotlight.value && currentConfigurations()?.isSpotlightAllowed == true)
    }

    Box(modifier = Modifier.fillMaxSize()) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            ParticipantsTopBar(
                meetingTitle,
                participantsCount,
                participantsCountIncludingInvitees,
                isWaitingRoomVisible,
                isSpotlightVisible,
                searchOpen,
                searchQuery,
                loadingState,
                onWaitingRoomAction,
                onSpotlightClick,
                onSearchValueChange,
                onCloseOrSearchClick,
                backClickAction
            )

            // Takes the first MeetingAction from the mixed list, or null when the list holds none.
            val meetingAction = meetingActions.value.filterIsInstance<MeetingAction>().firstOrNull()

            ParticipantLazyList(
                activity = activity,
                coroutineScope = coroutineScope,
                userACLValue = userACLValue,
                currentConfigurations = currentConfigurations,
                themeColor = themeColor,
                modifier = Modifier.weight(2f),
                searchOpen = searchOpen,
                participantsData = participantsData,
                muteAllState = muteAllState,
                showInvite = showInvite,
                isRingingAll = isRingingAll,
                isAllParticipantsUnMuted = isAllParticipantsUnMuted,
                unMuteRestrictAll = unMuteRestrictAll,
                meetingAction = meetingAction,
                muteAllAction = muteAllAction,
                ringOrCancelAllAction = ringOrCancelAllAction,
                ringUserOrCancelAction = ringUserOrCancelAction,
                participantClickAction = participantClickAction,
                unMuteRestrictCheckBoxChange = unMuteRestrictCheckBoxChange
            )
        }

        // This Box is drawn after the column, so it sits on top. It uses the same navigation bar
        // and IME padding, so centering refers to the visible area above the keyboard and
        // navigation bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // The empty state shows only for a non-empty query with no role groups at all and no
            // load in progress. So it does not flash while a search is still loading.
            SearchEmptyState(
                modifier = Modifier.align(Alignment.Center),
                showEmpty = searchQuery.value.isNotEmpty() &&
                        participantsData.value.isEmpty() &&
                        !loadingState.value
            )
        }
    }
}

/**
 * Shows an illustration and the no-results text, placed by the caller's modifier. It composes
 * nothing when showEmpty is false.
 */
@Composable
fun SearchEmptyState(modifier: Modifier, showEmpty: Boolean) {

    if (showEmpty) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_search_empty),
                contentDescription = "search_empty_state",
                modifier = Modifier.size(width = 125.dp, height = 160.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.no_search_results),
                color = SecondaryTextColor,
                style = BodyTextStyle
            )
        }
    }
}

/**
 * Spotlight controls: a member-count line with a turn-off pill, and a row that toggles whether
 * other speakers stay visible. Both taps launch the sheet's hide in the given scope without
 * waiting, then call their action right away.
 */
@Composable
fun SpotlightBottomSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    themeColor: Color,
    spotlightMembersCount: MutableState<Int>,
    otherSpeakersVisibilityRestrictedInSpotlight: MutableState<Boolean>,
    toggleOtherSpeakersVisibilityInSpotlight: () -> Unit,
    disableSpotlight: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_spotlight),
                contentDescription = "Spotlight icon",
                modifier = Modifier
                    .size(20.dp)
                    .alpha(0.6f),
                tint = IconColor
            )
            Spacer(modifier = Modifier.width(24.dp))
            // The count both selects the plural form and fills the format argument. For example, 1
            // uses the singular form with 1, and 3 uses the plural form with 3.
            Text(
                text = pluralStringResource(
                    R.plurals.spotlight_members,
                    spotlightMembersCount.value,
                    spotlightMembersCount.value
                ),
                modifier = Modifier.weight(1f),
                color = PrimaryTextColor,
                style = BodyTextStyle
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier.background(IconColor.copy(alpha = 0.1f), RoundedCornerShape(24.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Only the text inside the pill is clickable. Its padding is applied before
                // clickable, so the padded margin does not react to taps.
                Text(
                    text = stringResource(R.string.turn_off_spotlight),
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable {
                            scope.launch {
                                sheetState.hide()
                            }
                            disableSpotlight()
                        },
                    color = DangerColor,
                    style = BodyTextStyle
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    scope.launch {
                        sheetState.hide()
                    }
                    toggleOtherSpeakersVisibilityInSpotlight()
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.hide_other_speakers),
                modifier = Modifier.weight(1f),
                color = PrimaryTextColor,
                style = BodyTextStyle
            )
            Spacer(modifier = Modifier.width(16.dp))
            // onCheckedChange is null, so the switch only shows the state and taps go to the
            // enclosing row. It is on when other speakers are not restricted.
            Switch(
                checked = !otherSpeakersVisibilityRestrictedInSpotlight.value,
                onCheckedChange = null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = PrimaryTextColor,
                    checkedTrackColor = themeColor,
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = PrimaryTextColor,
                    uncheckedTrackColor = PrimaryTextColor
                )
            )
        }
    }
}

/**
 * Lists the actions that apply to one member and runs the chosen one after the sheet closes. Each
 * ExportOption decides for the member whether its main or alternate form applies, and the
 * alternate form changes the icon, title and colours. deletePendingEntries receives the action,
 * the member, the sheet state, errorToast and actionCount.
 */
@Composable
fun UserActionSheet(
    activity: State<Activity>,
    scope: CoroutineScope,
    userActionSheetState: ModalBottomSheetState,
    participantData: RTCPMeetingsMember,
    memberActions: MutableState<CopyOnWriteArrayList<ExportOption>>
) {
    // rememberUpdatedState keeps the latest context available to the error toast lambda across
    // recompositions.
    val context = rememberUpdatedState(LocalContext.current)

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = 12.dp, bottom = 8.dp)
    ) {
        // Keyed on the list instance, so a new list from the view model replaces the rows, while
        // the same list object is reused as it is.
        val actions = remember(memberActions.value) { memberActions.value }
        // Starts at 1, so the alternate branches below are open. They stay open while this state,
        // which deletePendingEntries also receives, is above zero.
        val actionCount = remember { mutableStateOf(1) }
        // A failed action's error, shown as a toast in the screen's context.
        val errorToast = rememberUpdatedState<(ApiResult.ApiError) -> Unit> { error ->
            Toast.makeText(context.value, error.message, Toast.LENGTH_SHORT).show()
        }
        // Every check in the loop uses this single converted member instead of converting it again
        // for each action.
        val member = MeetingMemberMappingKt.toMeetingMember(participantData)

        for (action in actions) {
            // Actions that allow neither form are skipped. This is the same test the screen
            // applies before it opens the sheet.
            if (action.allowAction(member) == true || action.allowAlternateAction(member) == true) {
                // With the alternate form in effect, iconRes is used as the drawable when it is
                // set. Otherwise the action's order value is passed as the drawable resource id.
                val isToggled = actionCount.value > 0 && action.allowAlternateAction(member) == true
                BottomSheetControlOption(
                    optionIcon = painterResource(
                        id = if (isToggled && action.iconRes != null) action.iconRes!! else action.order
                    ),
                    optionTitle = if (actionCount.value > 0 && action.allowAlternateAction(member) == true &&
                        action.alternateName(member) != null) {
                        // The alternate name is used only when the alternate form applies and its
                        // name is non-null. Otherwise the main name is shown, and both are turned
                        // into text with toString.
                        action.alternateName(member).toString()
                    } else {
                        action.name(member).toString()
                    },
                    clickAction = {
                        scope.launch(Dispatchers.Main) {
                            // hide() suspends until the sheet is hidden, so deletePendingEntries
                            // starts only after the sheet has closed. Both run on the main
                            // dispatcher.
                            userActionSheetState.hide()
                            deletePendingEntries(action, member, activity, userActionSheetState, errorToast, actionCount)
                        }
                    },
                    iconColor = if (actionCount.value > 0 &&
                        (action.allowAlternateAction(member) == true && action.alternateEnabled || action.enabled)) {
                        // Because && binds tighter than ||, red applies when the alternate form
                        // applies with alternateEnabled, or whenever enabled is set, provided
                        // actionCount is above zero. For example, enabled = true with no alternate
                        // gives red.
                        DangerColor
                    } else {
                        IconColor
                    },
                    textColor = if (actionCount.value > 0 &&
                        (action.allowAlternateAction(member) == true && action.alternateEnabled || action.enabled)) {
                        // The text colour uses the same test as the icon, so the icon and text
                        // turn red together.
                        DangerColor
                    } else {
                        PrimaryTextColor
                    }
                )
            }
        }
    }
}
