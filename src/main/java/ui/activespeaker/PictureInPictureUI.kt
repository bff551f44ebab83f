/*
 * Draws a meeting's picture-in-picture window and keeps the activity's picture-in-picture actions
 * in step with the meeting state. PictureInPictureUI reads all of its state from the view model.
 * While participants load it shows a spinner; otherwise it lays out a row with the selected
 * participant's tile (ActiveSpeakerScreen) and, when stageVisible is set, the local user's tile
 * (LocalUserScreen). Whenever the mic, camera, client-side or audio-only state changes, it calls
 * enterPictureInPicture again, which rebuilds the window's buttons with buildPipActions. Each
 * button sends an "ACTION_M_PIP" broadcast whose integer extra a receiver, registered for the
 * activity's lifetime, hands to onPipAction. enterPipForMeeting starts picture-in-picture from
 * outside composition through the MeetingService singleton, and after a successful entry it moves
 * that session's navigation to PENDING_AUTO_TOGGLE.
 */
package ui.activespeaker

import app.meeting.actions.IsActiveAction
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import android.util.Rational
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScreenShare
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zoho.rtcp_ui.ui.services.MeetingService
import rtcp.meetings.model.TextureViewVersion as VideoViewType
import rtcp.meetings.model.MeetingMemberMappingKt
import app.meeting.navigation.Screen as UserInteractionActions
import app.meeting2.RTCPMeetingsConfigurations as MeetingConfiguration
import app.meeting2.RTCPMeetingsMember as Participant
import app.meeting2.AdminRole as ParticipantRole
import app.meeting2.ShareType as StreamType
import app.priralor.MeetingManager
import com.zoho.zohopulse.R
import theme.iconColor
import theme.labelBackground
import theme.nameTextStyle
import theme.screenBackground
import theme.tileBackground
import app.meeting.viewmodel.MeetingViewModel6 as PictureInPictureViewModel

/**
 * Builds one participant tile in layers, each drawn over the previous one in Box order: a centred
 * avatar, then the video renderer or a fallback avatar tile, then the reconnecting overlay, a
 * bottom-start name label and an optional spotlight badge. Boolean state passed as MutableState is
 * read through .value, so a change to it recomposes only the tiles that read it.
 */
@Composable
fun ActiveSpeakerScreen(
    modifier: Modifier,
    currentConfigurations: () -> MeetingConfiguration?,
    activeSpeaker: Participant,
    isScreenShareReconnecting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: MutableState<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    spotlightColor: Color,
    videoView: VideoViewType,
    subscribeVideo: (String) -> Unit
) {
    // Keyed on the user id, so subscribeVideo runs on first composition and again only when a
    // different participant takes this tile, not on every recomposition.
    LaunchedEffect(activeSpeaker.rtcpUserId) {
        subscribeVideo(activeSpeaker.rtcpUserId)
    }
    // BoxWithConstraints is used so the name label further down can size itself from this tile's
    // maxWidth.
    BoxWithConstraints(modifier = modifier) {
        val meetingMember = MeetingMemberMappingKt.toMeetingMember(activeSpeaker)
        // The avatar sits underneath everything else, so it is what shows in audio-only meetings,
        // where no renderer or fallback tile is drawn above it.
        MeetingUserDp(
            user = meetingMember,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            enabled = true
        )
        // In an audio-only meeting the whole video branch is skipped, so no renderer is created
        // for any participant.
        if (!isAudioOnlyMeeting.value) {
            val userId = activeSpeaker.rtcpUserId
            val streamId: String? = activeSpeaker.meetingVideo?.videoSink?.streamId
            // Runs on every recomposition of this block and logs the user id together with the
            // sink's stream id; streamId is null when there is no video track or no sink.
            Log.d(
                "DuplicateFrameDetection",
                "MainStagePlayer: userId = $userId, streamId = $streamId"
            )
            activeSpeaker.meetingVideo?.let { videoTrack ->
                // Screen shares always render; user tiles follow the participant's video state.
                val isVideoEnabled = remember(activeSpeaker.videoEnabled, activeSpeaker.viewType) {
                    // Keyed on both the video flag and the view type, so a change to either
                    // creates a new state object instead of updating the old one. For example, a
                    // user tile whose videoEnabled changes from false to true gets a fresh state
                    // holding true.
                    mutableStateOf(activeSpeaker.viewType == StreamType.SCREEN_SHARE || activeSpeaker.videoEnabled)
                }
                // Both branches pass the same arguments, so any change to one renderer call needs
                // the same change in the other to keep both view types alike.
                if (videoView == VideoViewType.TEXTURE_VIEW_V2) {
                    // The trailing lambda passed to the renderer is a tile-coloured box holding
                    // the same 64dp circular avatar.
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo = videoTrack,
                        cameraEnabled = isVideoEnabled,
                        videoFrameReceived = isVideoDownstreamReconnecting
                    ) {
                        Box(
                            modifier = Modifier
                                .clipToBounds()
                                .fillMaxSize()
                                .background(tileBackground)
                        ) {
                            MeetingUserDp(
                                user = MeetingMemberMappingKt.toMeetingMember(activeSpeaker),
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                                enabled = true
                            )
                        }
                    }
                } else {
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo = videoTrack,
                        cameraEnabled = isVideoEnabled,
                        videoFrameReceived = isVideoDownstreamReconnecting
                    ) {
                        Box(
                            modifier = Modifier
                                .clipToBounds()
                                .fillMaxSize()
                                .background(tileBackground)
                        ) {
                            MeetingUserDp(
                                user = MeetingMemberMappingKt.toMeetingMember(activeSpeaker),
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                                enabled = true
                            )
                        }
                    }
                }
            } ?: run {
                // With no video track at all, a full tile in the tile colour with the avatar
                // covers the whole area. This keeps the look consistent with the renderer's
                // fallback content.
                Box(
                    modifier = Modifier
                        .clipToBounds()
                        .fillMaxSize()
                        .background(tileBackground),
                    contentAlignment = Alignment.Center
                ) {
                    MeetingUserDp(
                        user = MeetingMemberMappingKt.toMeetingMember(activeSpeaker),
                        modifier = Modifier
                            .size(64.dp)
                            .align(Alignment.Center)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        enabled = true
                    )
                }
            }
        }
        // For a spotlighted participant with no admin role, the overlay moves to the top-end
        // corner, inset 60dp horizontally and 45dp vertically. In every other case it keeps the
        // Box default, the top-start corner.
        val overlayModifier = if (activeSpeaker.isInSpotlight && activeSpeaker.role == ParticipantRole.NONE) {
            Modifier
                .padding(horizontal = 60.dp, vertical = 45.dp)
                .align(Alignment.TopEnd)
        } else {
            Modifier
        }
        // Because && binds tighter than ||, this reads as (screen share and reconnecting) or
        // (spotlighted and role NONE). The content below draws only the spinner, and only in the
        // first case.
        AnimatedVisibility(
            visible = activeSpeaker.viewType == StreamType.SCREEN_SHARE && isScreenShareReconnecting.value
                    || activeSpeaker.isInSpotlight && activeSpeaker.role == ParticipantRole.NONE,
            modifier = overlayModifier,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            // The spinner appears only for a screen share whose stream is reconnecting; camera
            // tiles use the window-wide overlay in PictureInPictureUI instead.
            if (activeSpeaker.viewType == StreamType.SCREEN_SHARE && isScreenShareReconnecting.value) {
                CircularInfiniteProgressBar(
                    modifier = Modifier.size(24.dp),
                    color = iconColor,
                    isLoading = true
                )
            }
        }
        // The label is pinned to the bottom-start corner at a fixed 32dp height, with a rounded
        // top-end corner and 8dp inner padding on every side.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(end = 4.dp)
                .height(32.dp)
                .background(labelBackground.copy(alpha = 0.8f), RoundedCornerShape(topEnd = 8.dp))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leave room for the icons shown next to the name.
            var nameMaxWidth = this@BoxWithConstraints.maxWidth - 16.dp
            // Worked example for a 300dp-wide tile: the start value is 284dp. A host user with mic
            // and camera off loses 20 + 20 + 18, leaving 226dp for the name, and a screen share
            // loses 72, leaving 212dp. Each 20dp matches a 4dp spacer plus a 16dp icon, and 18dp
            // matches the 16dp host icon plus its 2dp spacer.
            if (activeSpeaker.viewType == StreamType.USER) {
                if (!activeSpeaker.audioEnabled) {
                    // This width has to stay in step with the MicOff icon and spacer added after
                    // the name.
                    nameMaxWidth -= 20.dp
                }
                if (!activeSpeaker.videoEnabled) {
                    nameMaxWidth -= 20.dp
                }
                // Only the primary admin gets the host icon, and only on a user tile; it is placed
                // before the name.
                if (activeSpeaker.role == ParticipantRole.PRIMARY_ADMIN) {
                    Icon(
                        painter = painterResource(R.drawable.ic_host),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = iconColor
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    nameMaxWidth -= 18.dp
                }
            } else if (activeSpeaker.viewType == StreamType.SCREEN_SHARE) {
                // Screen-share tiles reserve a flat 72dp whatever the number of icons. View types
                // other than USER and SCREEN_SHARE keep the full width.
                nameMaxWidth -= 72.dp
            }
            if (activeSpeaker.isGuest) {
                // The guest label is built from three spans: the name or the "you" string followed
                // by " (", the participant tag in a smaller 11sp weight, then ")" plus the screen
                // suffix for screen shares. The result reads as name (tag) or name (tag) followed
                // by the suffix.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            // The configuration is read through a lambda at composition time; when
                            // it is null the comparison is false and the participant's own name is
                            // used.
                            if (currentConfigurations()?.userId == activeSpeaker.rtcpUserId) {
                                append(stringResource(R.string.you) + " (")
                            } else {
                                // A null name becomes empty, so such a guest shows only the
                                // bracketed tag.
                                append((activeSpeaker.name ?: "") + " (")
                            }
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            append(stringResource(R.string.participant_tag))
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            if (activeSpeaker.viewType == StreamType.SCREEN_SHARE) {
                                // The screen suffix comes after the closing bracket, so the tag
                                // stays attached to the person's name.
                                append(")" + stringResource(R.string.screen_suffix))
                            } else {
                                append(")")
                            }
                        }
                    },
                    modifier = Modifier.widthIn(max = nameMaxWidth),
                    color = iconColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            } else {
                // For non-guests, the screen-share check comes first. The logged-in user's own
                // screen share therefore shows their name with "'s screen" rather than the "you"
                // string, and a null name leaves just "'s screen".
                val displayName = if (activeSpeaker.viewType == StreamType.SCREEN_SHARE) {
                    (activeSpeaker.name ?: "") + "'s screen"
                } else if (currentConfigurations()?.userId == activeSpeaker.rtcpUserId) {
                    stringResource(R.string.you)
                } else {
                    activeSpeaker.name ?: ""
                }
                // Ellipsis with softWrap off and a single line keeps long names within
                // nameMaxWidth, so the icons after the name stay visible.
                Text(
                    text = displayName,
                    modifier = Modifier.widthIn(max = nameMaxWidth),
                    color = iconColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = nameTextStyle
                )
            }
            // These trailing icons must match the widths subtracted before the name: 4dp spacer
            // plus 16dp icon for each of mic off and camera off, or one screen-share icon.
            if (activeSpeaker.viewType == StreamType.USER) {
                if (!activeSpeaker.audioEnabled) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.MicOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = iconColor.copy(alpha = 0.8f)
                    )
                }
                if (!activeSpeaker.videoEnabled) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.VideocamOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = iconColor.copy(alpha = 0.8f)
                    )
                }
            } else if (activeSpeaker.viewType == StreamType.SCREEN_SHARE) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ScreenShare,
                    contentDescription = "Screen Share Icon",
                    modifier = Modifier.size(16.dp),
                    tint = iconColor
                )
            }
        }
        // The spotlight badge is drawn last, so it sits above the video and the label.
        if (activeSpeaker.isInSpotlight) {
            // The dp-to-pixel conversion depends on the current density. At density 2.75, 15dp
            // becomes 41.25px, which toInt truncates to 41, giving an offset of (-41, -41).
            val offsetPx = with(LocalDensity.current) { 15.dp.toPx() }
            // Push the badge partly out of the top-start corner.
            val spotlightOffset = remember<Density.() -> IntOffset>(offsetPx) {
                { IntOffset(-offsetPx.toInt(), -offsetPx.toInt()) }
            }
            // A 45dp circle with 9dp padding leaves a 27dp inner area, and the 15dp spotlight icon
            // sits in its bottom-end corner.
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset(spotlightOffset)
                    .size(45.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(spotlightColor.copy(alpha = 0.8f))
                    .padding(9.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.BottomEnd),
                    tint = iconColor
                )
            }
        }
    }
}

/**
 * Draws the local user's tile with the same avatar, video and spotlight layers as
 * ActiveSpeakerScreen, but with no name label, no reconnecting overlay and no subscribe call.
 * Because the participant arrives as MutableState, every read of localUser.value follows the
 * current participant object.
 */
@Composable
fun LocalUserScreen(
    modifier: Modifier,
    localUser: MutableState<Participant>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    spotlightColor: Color,
    videoView: VideoViewType
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val meetingMember = MeetingMemberMappingKt.toMeetingMember(localUser.value)
        // With no video track, nothing is drawn above this avatar, so the avatar alone fills the
        // tile's centre.
        MeetingUserDp(
            user = meetingMember,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            enabled = true
        )
        if (!isAudioOnlyMeeting.value) {
            val userId = localUser.value.rtcpUserId
            val streamId: String? = localUser.value.meetingVideo?.videoSink?.streamId
            Log.d("DuplicateFrameDetection", "SubStagePlayer: userId = $userId, streamId = $streamId")
            // Keyed only on videoEnabled, with no screen-share case. A camera turned off here
            // gives the renderer a new state holding false.
            val isVideoEnabled = remember(localUser.value.videoEnabled) {
                mutableStateOf(localUser.value.videoEnabled)
            }
            localUser.value.meetingVideo?.let { videoTrack ->
                if (videoView == VideoViewType.TEXTURE_VIEW_V2) {
                    // No videoFrameReceived state is passed, so this renderer does not receive the
                    // downstream reconnecting flag that the speaker tile gets.
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo = videoTrack,
                        cameraEnabled = isVideoEnabled
                    ) {
                        Box(
                            modifier = Modifier
                                .clipToBounds()
                                .fillMaxSize()
                                .background(tileBackground)
                        ) {
                            MeetingUserDp(
                                user = MeetingMemberMappingKt.toMeetingMember(localUser.value),
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                                enabled = true
                            )
                        }
                    }
                } else {
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo = videoTrack,
                        cameraEnabled = isVideoEnabled
                    ) {
                        Box(
                            modifier = Modifier
                                .clipToBounds()
                                .fillMaxSize()
                                .background(tileBackground)
                        ) {
                            MeetingUserDp(
                                user = MeetingMemberMappingKt.toMeetingMember(localUser.value),
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                                enabled = true
                            )
                        }
                    }
                }
            }
        }
        // The spotlight badge uses the same 15dp negative offset and 45dp circle as the speaker
        // tile.
        if (localUser.value.isInSpotlight) {
            val offsetPx = with(LocalDensity.current) { 15.dp.toPx() }
            // Push the badge partly out of the top-start corner.
            val spotlightOffset = remember<Density.() -> IntOffset>(offsetPx) {
                { IntOffset(-offsetPx.toInt(), -offsetPx.toInt()) }
            }
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset(spotlightOffset)
                    .size(45.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(spotlightColor.copy(alpha = 0.8f))
                    .padding(9.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.BottomEnd),
                    tint = iconColor
                )
            }
        }
    }
}

/**
 * Entry composable for the picture-in-picture window. It wires up the view-model observation, a
 * lifecycle observer, the broadcast receiver for window buttons and the network toasts, then lays
 * out the tiles and the reconnect overlay.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PictureInPictureUI() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions share one view model and its state.
    val pictureInPictureViewModel: PictureInPictureViewModel = viewModel()
    // This must be hosted in an Activity context, or the cast throws. rememberUpdatedState lets
    // the long-lived receiver callback below read the current activity rather than the one
    // captured when it was created.
    val activity = rememberUpdatedState(LocalContext.current as Activity)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The order of this list matters: the lifecycle observer reads permissions[1], which is the
    // camera permission.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
    )

    // The Unit key makes this run once when the composable enters composition, starting the view
    // model's observation.
    LaunchedEffect(key1 = Unit) {
        pictureInPictureViewModel.startObserving()
        MeetingManager.telemetry
    }
    // Keyed on the lifecycle owner, so a new owner removes the old observer and adds a fresh one.
    DisposableEffect(lifecycleOwner.value) {
        val observer = LifecycleEventObserver { _, event ->
            // Only tracked while the camera permission is still granted.
            if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
                // ON_START calls setAudioEnabled(false). ON_STOP calls setAudioEnabled(true) only
                // when the call controller's current route is PENDING_AUTO_TOGGLE, and any other
                // route leaves audio untouched.
                if (event == Lifecycle.Event.ON_START) {
                    pictureInPictureViewModel.setAudioEnabled(false)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    if (pictureInPictureViewModel.callController.navController?.currentDestination?.route
                        == UserInteractionActions.PENDING_AUTO_TOGGLE.route
                    ) {
                        pictureInPictureViewModel.setAudioEnabled(true)
                        MeetingManager.telemetry
                    }
                }
            }
        }
        // The lifecycle is captured once so that onDispose removes the observer from the same
        // lifecycle it was added to, even if lifecycleOwner.value has changed by then.
        val observedLifecycle = lifecycleOwner.value.lifecycle
        observedLifecycle.addObserver(observer)
        onDispose {
            observedLifecycle.removeObserver(observer)
        }
    }
    // Keyed on the activity, so the receiver is registered on that activity and unregistered when
    // the activity changes or the composable leaves composition.
    DisposableEffect(activity.value) {
        val registeredActivity = activity.value
        val pipActionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or a missing extra becomes 0. The handler receives the latest
                // activity, not necessarily the one the receiver was registered on.
                pictureInPictureViewModel.onPipAction(
                    intent?.getIntExtra("ACTION_M_PIP_EXTRA", 0) ?: 0,
                    activity.value,
                    multiplePermissionsState
                )
            }
        }
        // Registration and unregistration use the same API 26 check, so unregisterReceiver runs
        // only for a receiver that was actually registered. Below API 26 no receiver exists, and
        // enterPictureInPicture also returns false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; the
            // PendingIntents from buildPipActions target this app's own package.
            ContextCompat.registerReceiver(
                registeredActivity,
                pipActionReceiver,
                IntentFilter("ACTION_M_PIP"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        onDispose {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registeredActivity.unregisterReceiver(pipActionReceiver)
            }
        }
    }
    // Keyed on the network flag, so a toast shows each time the flag turns false, including when
    // it is already false on first composition.
    LaunchedEffect(pictureInPictureViewModel.isNetworkAvailable.value) {
        if (!pictureInPictureViewModel.isNetworkAvailable.value) {
            Toast.makeText(
                activity.value,
                activity.value.getText(R.string.network_lost_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    LaunchedEffect(pictureInPictureViewModel.isVideoDownstreamReconnecting.value) {
        // Keyed only on the reconnecting flag, with the network checked inside. If reconnecting
        // turns true while offline, no toast shows, and none follows when the network returns
        // because the key has not changed.
        if (pictureInPictureViewModel.isNetworkAvailable.value && pictureInPictureViewModel.isVideoDownstreamReconnecting.value) {
            Toast.makeText(
                activity.value,
                activity.value.getText(R.string.video_reconnecting_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    // These calls run during composition, so they repeat on every recomposition of this function,
    // not only once.
    pictureInPictureViewModel.refreshState()
    pictureInPictureViewModel.refreshState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground),
        contentAlignment = Alignment.Center
    ) {
        // Re-enter PiP whenever the state behind the action buttons changes.
        LaunchedEffect(
            pictureInPictureViewModel.micOn.value,
            pictureInPictureViewModel.camOn.value,
            pictureInPictureViewModel.isClientSide.value,
            pictureInPictureViewModel.isAudioOnlyMeeting.value
        ) {
            // Any exception from the picture-in-picture calls is caught, so a failed entry does
            // not end this effect with a crash. The Boolean result is not used here; the 16:9
            // ratio is about 1.78, inside the range the platform accepts.
            try {
                enterPictureInPicture(
                    activity = activity.value,
                    selectedAspectRatio = Rational(16, 9),
                    isMicEnabled = pictureInPictureViewModel.micOn.value,
                    isVideoEnabled = pictureInPictureViewModel.camOn.value,
                    isClientSide = pictureInPictureViewModel.isClientSide.value,
                    isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting.value,
                    isSupported = pictureInPictureViewModel.isFeatureEnabled()
                )
            } catch (e: Exception) {
                MeetingManager.telemetry
            }
        }
        // When participantsLoading flips, the spinner and the tile row cross-fade into each other.
        AnimatedContent(
            targetState = pictureInPictureViewModel.participantsLoading.value,
            modifier = Modifier.align(Alignment.Center),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Stage animation"
        ) { isLoading ->
            if (isLoading) {
                CircularInfiniteProgressBar(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    color = iconColor,
                    isLoading = true
                )
            } else {
                // Weights split the width left over after the 2dp spacer. In a 300dp window with
                // both tiles, 298dp divides into about 198.7dp for the speaker and 99.3dp for the
                // local user. A tile that is alone takes the full width.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A null selected participant produces no speaker tile, so the local tile, if
                    // visible, fills the row.
                    val activeSpeaker = pictureInPictureViewModel.selectedParticipant.value
                    if (activeSpeaker != null) {
                        // The logged-in user is passed as a lambda and read inside the tile, and
                        // the tile's subscribe callback is routed to refreshGridParticipants with
                        // the speaker's user id.
                        ActiveSpeakerScreen(
                            modifier = Modifier
                                .weight(2f)
                                .fillMaxHeight()
                                .background(tileBackground),
                            currentConfigurations = { pictureInPictureViewModel.getLoggedInUser() },
                            activeSpeaker = activeSpeaker,
                            isScreenShareReconnecting = pictureInPictureViewModel.isScreenShareReconnecting,
                            isVideoDownstreamReconnecting = pictureInPictureViewModel.isVideoDownstreamReconnecting,
                            isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting,
                            spotlightColor = pictureInPictureViewModel.getTimeoutMillis(),
                            videoView = currentVideoView(),
                            subscribeVideo = { userId -> pictureInPictureViewModel.refreshGridParticipants(userId) }
                        )
                    }
                    // The spacer is added only when both tiles are present, so a single tile has
                    // no gap at its edge.
                    if (pictureInPictureViewModel.stageVisible.value && pictureInPictureViewModel.selectedParticipant.value != null) {
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    if (pictureInPictureViewModel.stageVisible.value) {
                        LocalUserScreen(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(tileBackground),
                            localUser = pictureInPictureViewModel.meetingSettings,
                            isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting,
                            spotlightColor = pictureInPictureViewModel.getTimeoutMillis(),
                            videoView = currentVideoView()
                        )
                    }
                }
            }
        }
        // The overlay spinner covers the tiles during a reconnect, a downstream video reconnect or
        // a network loss. It stays hidden while participants load, because the loading state
        // already shows its own spinner.
        AnimatedVisibility(
            visible = (pictureInPictureViewModel.isReconnecting.value
                    || pictureInPictureViewModel.isVideoDownstreamReconnecting.value
                    || !pictureInPictureViewModel.isNetworkAvailable.value)
                    && !pictureInPictureViewModel.participantsLoading.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularInfiniteProgressBar(
                    modifier = Modifier.size(24.dp),
                    color = iconColor,
                    isLoading = true
                )
            }
        }
    }
}

/**
 * Returns whether picture-in-picture was entered. It returns false when the feature is off or the
 * API level is below 26. On API 31 and up, the params are also stored on the activity with
 * auto-enter on, so the system can enter picture-in-picture with these buttons when the user
 * leaves the app. Those two builder options exist only from API 31, which is why the branches are
 * split.
 */
fun enterPictureInPicture(
    activity: Activity,
    selectedAspectRatio: Rational,
    isMicEnabled: Boolean,
    isVideoEnabled: Boolean,
    isClientSide: Boolean,
    isAudioOnlyMeeting: Boolean,
    isSupported: Boolean,
): Boolean {
    return when {
        isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Seamless resize is turned off here; it is a builder option available only from API
            // 31.
            val pipParams = PictureInPictureParams.Builder()
                .setActions(
                    buildPipActions(
                        activity, isMicEnabled, isVideoEnabled,
                        isClientSide, isAudioOnlyMeeting
                    )
                )
                .setAspectRatio(selectedAspectRatio)
                .setAutoEnterEnabled(true)
                .setSeamlessResizeEnabled(false)
                .build()
            // setPictureInPictureParams stores the params before entering, so a later automatic
            // entry uses the current buttons.
            activity.setPictureInPictureParams(pipParams)
            activity.enterPictureInPictureMode(pipParams)
        }

        // On API 26 to 30, the window is entered directly with the buttons and the aspect ratio;
        // nothing is stored for later.
        isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            activity.enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setActions(
                        buildPipActions(
                            activity, isMicEnabled, isVideoEnabled,
                            isClientSide, isAudioOnlyMeeting
                        )
                    )
                    .setAspectRatio(selectedAspectRatio)
                    .build()
            )
        }

        else -> false
    }
}

/**
 * Builds the window's buttons in a fixed order: the mic button always comes first, the camera
 * button is left out in audio-only meetings, and the toggle button is added only when
 * enterClientSideAction is true. For example, mic on, camera on, not audio-only and client side
 * false gives two actions.
 */
fun buildPipActions(
    context: Context,
    isMicEnabled: Boolean,
    isVideoEnabled: Boolean,
    enterClientSideAction: Boolean,
    isAudioOnlyMeeting: Boolean,
): List<RemoteAction> {
    // Each PendingIntent uses a different request code. Intents that differ only in extras match
    // each other, and without distinct codes the immutable PendingIntents would collapse into one
    // carrying the first extra.
    return buildList {
        add(
            RemoteAction(
                if (isMicEnabled) {
                    Icon.createWithResource(context, R.drawable.ic_pip_mic_disabled)
                } else {
                    Icon.createWithResource(context, R.drawable.ic_pip_mic_enabled)
                },
                if (isMicEnabled) "Mic disabled" else "Mic enabled",
                "Disable mic",
                PendingIntent.getBroadcast(
                    context,
                    50101,
                    Intent("ACTION_M_PIP").setPackage(context.packageName).putExtra("ACTION_M_PIP_EXTRA", 120423),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )
        // Audio-only meetings get no camera button, which matches the tiles skipping video in that
        // mode.
        if (!isAudioOnlyMeeting) {
            add(
                RemoteAction(
                    if (isVideoEnabled) {
                        Icon.createWithResource(context, R.drawable.ic_pip_cam_disabled)
                    } else {
                        Icon.createWithResource(context, R.drawable.ic_pip_cam_enabled)
                    },
                    if (isVideoEnabled) "Cam disabled" else "Cam enabled",
                    "Disable cam",
                    PendingIntent.getBroadcast(
                        context,
                        50102,
                        Intent("ACTION_M_PIP").setPackage(context.packageName).putExtra("ACTION_M_PIP_EXTRA", 120424),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            )
        }
        // The toggle button has fixed text and no on/off icon, and it sends its own extra value
        // through the same "ACTION_M_PIP" broadcast.
        if (enterClientSideAction) {
            add(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_pip_toggle),
                    "Toggle",
                    "Toggle local user",
                    PendingIntent.getBroadcast(
                        context,
                        50103,
                        Intent(
                            "ACTION_M_PIP"
                        ).setPackage(context.packageName).putExtra("ACTION_M_PIP_EXTRA", 120425),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            )
        }
    }
}

/**
 * Enters picture-in-picture from outside composition. Nothing happens when there is no service
 * instance or meeting session. It is also skipped when the session's current route is
 * AUTO_TOGGLE_YES, PENDING_AUTO_TOGGLE or AUTO_TOGGLE_NO. After a successful entry it navigates to
 * PENDING_AUTO_TOGGLE, so further calls do nothing until the route changes.
 */
fun enterPipForMeeting(activity: Activity) {
    MeetingService.instance?.let { meetingService ->
        meetingService.meetingSession?.let { meetingSession ->
            val isSupported = IsActiveAction(meetingSession).isActive()
            if (supportsAutoEnter(isSupported)) {
                // Each route check reads the MeetingService singleton again rather than the
                // captured session, so a null anywhere along the chain counts as a different route
                // and lets entry go ahead.
                if (MeetingService.instance?.meetingSession?.scrollState?.currentDestination?.route != UserInteractionActions.AUTO_TOGGLE_YES.route
                    &&
                    (MeetingService.instance?.meetingSession?.scrollState?.currentDestination?.route != UserInteractionActions.PENDING_AUTO_TOGGLE.route)
                    && (MeetingService.instance?.meetingSession?.scrollState?.currentDestination
                        ?.route != UserInteractionActions.AUTO_TOGGLE_NO.route)
                ) {
                    // Buttons are built from fixed values here: mic and camera on, no toggle
                    // button and not audio-only. They are replaced only when enterPictureInPicture
                    // is called again, as the PictureInPictureUI effect does.
                    val result = enterPictureInPicture(
                        activity = activity,
                        selectedAspectRatio = Rational(16, 9),
                        isVideoEnabled = true,
                        isMicEnabled = true,
                        isClientSide = false,
                        isSupported = isSupported,
                        isAudioOnlyMeeting = false
                    )
                    // Navigation happens only when the activity actually entered
                    // picture-in-picture; with a false result the route is left unchanged.
                    if (result) {
                        MeetingService.instance?.meetingSession?.scrollState
                            ?.navigate(UserInteractionActions.PENDING_AUTO_TOGGLE.route)
                    }
                }
            }
        }
    }
}

/**
 * Returns true only when the feature flag is set and the API level is 26 or higher. For example, a
 * set flag on API 24 gives false.
 */
fun supportsAutoEnter(
    isSupported: Boolean
): Boolean {
    return isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * The texture-view renderer the meeting tiles draw through: renderer.RendererView, the app's one
 * TextureView renderer (version 2 of the tile player).
 */
fun currentVideoView(): VideoViewType = VideoViewType.TEXTURE_VIEW_V2
