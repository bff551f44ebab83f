@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.controlpanels.ControlPanelsKt
import app.meeting.viewmodel.CallState
import app.meeting2.RTCPMeetingsMember
import com.google.accompanist.permissions.MultiplePermissionsState
import rtcp.meetings.model.TextureViewVersion
import theme.defaultAvatarColor
import theme.labelBackground
import theme.tileBackground

/*
 * The members of the active-speaker screen that its pieces (ActiveSpeakerContent,
 * AnimatedContentBlock) call: the stage showing one member, the self preview during a screen
 * share, the scrim over the stage, the call controls, the permission check behind the mic and
 * camera toggles, and the local user's PiP tile. Each member's tile is the PiP screen's
 * ActiveSpeakerScreen / LocalUserScreen: its video, or the avatar while the video is off, with the
 * name and the muted marks.
 */

/** An emotion of the AI avatar, as the local user's PiP tile holds the selected one. */
enum class AiAvatarEmotion

/** One member on the whole stage, [maxWidth] by [maxHeight]; a tap and a long press go to [onTap] / [onLongTap]. */
@Composable
private fun StageTile(
    modifier: Modifier,
    member: RTCPMeetingsMember,
    maxWidth: Dp,
    maxHeight: Dp,
    onTap: () -> Unit,
    onLongTap: () -> Unit,
    textureVersion: TextureViewVersion
) {
    ActiveSpeakerScreen(
        modifier = modifier
            .size(maxWidth, maxHeight)
            .background(tileBackground)
            .pointerInput(onTap, onLongTap) {
                detectTapGestures(onTap = { onTap() }, onLongPress = { onLongTap() })
            },
        currentConfigurations = { null },
        activeSpeaker = member,
        isScreenShareReconnecting = remember { mutableStateOf(false) },
        isVideoDownstreamReconnecting = remember { mutableStateOf(false) },
        isAudioOnlyMeeting = remember { mutableStateOf(false) },
        spotlightColor = defaultAvatarColor,
        videoView = textureVersion,
        subscribeVideo = {}
    )
}

/** The stage while no participant is listed: the member in [memberState] alone. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun renderContentPlaceholder(
    bottomOffset: State<Float>,
    onClose: () -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    timeoutMs: Long,
    modifier: Modifier,
    memberState: MutableState<RTCPMeetingsMember>,
    maxWidth: Dp,
    maxHeight: Dp,
    onTap: () -> Unit,
    onLongTap: () -> Unit,
    nameState: MutableState<Boolean>,
    isHidden: MutableState<Boolean>,
    isPipHidden: MutableState<Boolean>,
    isSpeakerMode: MutableState<Boolean>,
    heightOffset: State<Float>,
    showTitle: MutableState<Boolean>,
    extra: Any?,
    textureVersion: TextureViewVersion,
    isMirrored: MutableState<Boolean>,
    flag: Boolean
) {
    StageTile(modifier, memberState.value, maxWidth, maxHeight, onTap, onLongTap, textureVersion)
}

/**
 * The stage with participants: the current member, or the first participant while none is
 * current.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun renderContentPlaceholderHidden(
    onClose: () -> Unit,
    modifier: Modifier,
    currentMember: MutableState<RTCPMeetingsMember?>,
    participants: MutableState<List<*>>,
    onTap: () -> Unit,
    onLongTap: () -> Unit,
    maxWidth: Dp,
    maxHeight: Dp,
    isHidden: MutableState<Boolean>,
    isPipHidden: MutableState<Boolean>,
    showTitle: MutableState<Boolean>,
    sheetOffset: State<Float>,
    isTileView: MutableState<Boolean>,
    isCompact: MutableState<Boolean>,
    heightOffset: State<Float>,
    showPlaceholder: MutableState<Boolean>,
    namePair: MutableState<Pair<String, *>?>,
    timeoutMs: Long,
    textureVersion: TextureViewVersion,
    isMirrored: MutableState<Boolean>
) {
    val member = currentMember.value ?: participants.value.firstOrNull() as? RTCPMeetingsMember ?: return
    StageTile(modifier, member, maxWidth, maxHeight, onTap, onLongTap, textureVersion)
}

/** The local user's own video, a third of the stage wide, at its top end while they share their screen. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun BoxScope.renderSelfPip(
    localMember: MutableState<RTCPMeetingsMember?>,
    width: Dp,
    height: Dp,
    remoteMember: MutableState<RTCPMeetingsMember?>,
    remoteNamePair: MutableState<Pair<String, *>?>,
    onPipEvent: (Any?, Any?) -> Unit,
    onTap: () -> Unit,
    showTitle: MutableState<Boolean>,
    nameState: MutableState<Boolean>,
    pinnedOffset: MutableState<Float>,
    textureVersion: TextureViewVersion,
    isMirrored: MutableState<Boolean>
) {
    val member = localMember.value ?: return
    val localUser = remember(member) { mutableStateOf(member) }
    LocalUserScreen(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(16.dp)
            .size(width / 3, height / 4)
            .clip(RoundedCornerShape(8.dp))
            .background(tileBackground)
            .pointerInput(onTap) { detectTapGestures(onTap = { onTap() }) },
        localUser = localUser,
        isAudioOnlyMeeting = remember { mutableStateOf(false) },
        spotlightColor = defaultAvatarColor,
        videoView = textureVersion
    )
}

/** The scrim drawn over the stage, beneath the controls. */
@Composable
internal fun ActiveSpeakerOverlay() {
    Box(modifier = Modifier.fillMaxSize().background(labelBackground.copy(alpha = 0.4f)))
}

/**
 * Toggles the mic or the camera: turning it off ([muted] false) needs no permission; turning it
 * on runs [onToggle] once the media permissions are granted, else raises [rationale] when the
 * system asks for one, or requests them and marks the toggle [pending].
 */
internal fun toggleWithPermission(
    pending: MutableState<Boolean>,
    muted: MutableState<Boolean>,
    activity: State<*>,
    permissions: MultiplePermissionsState,
    rationale: MutableState<Boolean>,
    onToggle: () -> Unit
) {
    val host = activity.value as? Activity
    when {
        !muted.value || permissions.allPermissionsGranted -> onToggle()
        host != null && permissions.revokedPermissions.any { host.shouldShowRequestPermissionRationale(it.permission) } ->
            rationale.value = true
        else -> {
            pending.value = true
            permissions.launchMultiplePermissionRequest()
        }
    }
}

/**
 * The call controls at the bottom of the stage while they are shown: mic, camera, end call
 * ([onClose]) and more ([onMore]), through the control panels' primaryControlPanel.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun renderContentLayout(
    timeoutMs: Long,
    onClose: () -> Unit,
    selectedIndex: MutableState<Int?>,
    bottomBarModifier: Modifier,
    centerButtonModifier: Modifier,
    cornerModifier: Modifier,
    pinnedOffset: MutableState<Float>,
    isTileView: MutableState<Boolean>,
    showOverlay: MutableState<Boolean>,
    flagA: MutableState<Boolean>,
    flagB: MutableState<Boolean>,
    flagC: MutableState<Boolean>,
    flagD: MutableState<Boolean>,
    flagE: MutableState<Boolean>,
    overlayOffset: MutableState<Float>,
    camMuted: MutableState<Boolean>,
    micMuted: MutableState<Boolean>,
    dialogState: State<Boolean>,
    isNetworkConnected: MutableState<Boolean>,
    onLongTap: () -> Unit,
    onControlsAction: () -> Unit,
    micClickAction: () -> Unit,
    videoClickAction: () -> Unit,
    onMore: () -> Unit,
    navController: NavController?,
    callState: MutableState<CallState?>,
    isCallActive: Boolean,
    showControls: Boolean,
    isSelf: Boolean,
    isPipHidden: MutableState<Boolean>,
    stateA: MutableState<Boolean>,
    stateB: MutableState<Boolean>,
    stateC: MutableState<Boolean>,
    stateD: MutableState<Boolean>,
    stateE: MutableState<Boolean>,
    stateF: MutableState<Boolean>,
    stateG: MutableState<Boolean>,
    stateH: MutableState<Boolean>,
    stateI: MutableState<Boolean>,
    pendingToggle: MutableState<Boolean>,
    stateJ: MutableState<Boolean>,
    stateK: MutableState<Boolean>,
    actionA: () -> Unit,
    actionB: () -> Unit,
    actionC: () -> Unit,
    actionD: () -> Unit,
    actionE: () -> Unit,
    actionF: () -> Unit,
    actionG: () -> Unit,
    actionH: () -> Unit,
    actionI: () -> Unit,
    sheetA: ModalBottomSheetState,
    stateM: MutableState<Boolean>,
    sheetB: ModalBottomSheetState,
    flag: Boolean
) {
    if (!showControls) return
    val notRestricted = remember { mutableStateOf(false) }
    Box(modifier = bottomBarModifier, contentAlignment = Alignment.Center) {
        ControlPanelsKt.primaryControlPanel(
            Modifier,
            notRestricted,
            micMuted,
            camMuted,
            isNetworkConnected,
            notRestricted,
            notRestricted,
            notRestricted,
            false,
            true,
            true,
            {},
            onMore,
            micClickAction,
            videoClickAction,
            onClose,
            currentComposer,
            0,
            0,
            0
        )
    }
}

/**
 * The local user's PiP tile, [width] by [height] dp, with [overlay] drawn over it; a tap goes to
 * [onClick]. When the tile leaves the screen, [onDismiss] runs.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun showLocalUserPipUi(
    localMember: MutableState<RTCPMeetingsMember?>,
    width: Float,
    height: Float,
    stateA: MutableState<Boolean>,
    isActiveSpeaker: MutableState<Boolean>,
    overlay: @Composable () -> Unit,
    onClick: () -> Unit,
    stateB: MutableState<Boolean>,
    isSelfActiveSpeaker: MutableState<Boolean>,
    tileWidth: MutableState<Float>,
    textureVersion: TextureViewVersion,
    selectedEmotion: MutableState<AiAvatarEmotion?>,
    onDismiss: () -> Unit
) {
    DisposableEffect(Unit) {
        onDispose { onDismiss() }
    }
    val member = localMember.value ?: return
    val localUser = remember(member) { mutableStateOf(member) }
    Box(
        modifier = Modifier
            .size(width.dp, height.dp)
            .clip(RoundedCornerShape(8.dp))
            .pointerInput(onClick) { detectTapGestures(onTap = { onClick() }) }
    ) {
        LocalUserScreen(
            modifier = Modifier.fillMaxSize().background(tileBackground),
            localUser = localUser,
            isAudioOnlyMeeting = remember { mutableStateOf(false) },
            spotlightColor = defaultAvatarColor,
            videoView = textureVersion
        )
        overlay()
    }
}
