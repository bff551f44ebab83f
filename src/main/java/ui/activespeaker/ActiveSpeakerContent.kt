/*
 * Draws the active-speaker call screen inside a BoxWithConstraints: a main video area, an optional
 * self picture-in-picture during screen share, a fading overlay and then the layout call.
 * ActiveSpeakerContent only stores the state holders, callbacks and sheet states given to its
 * constructor. On each recomposition renderContent reads them and forwards them to rendering
 * functions. The main area uses one of two renderers, depending on whether any participants exist.
 * The audio and video toggles are each wrapped so they go through toggleWithPermission with the
 * shared pending-toggle and permission states. Bottom sheets are hidden from coroutines launched
 * in the supplied scope.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.meeting.viewmodel.CallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rtcp.meetings.model.TextureViewVersion
import app.meeting2.RTCPMeetingsMember
import com.google.accompanist.permissions.MultiplePermissionsState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps no state of its own: every field is a constructor value, mostly State or MutableState
 * holders owned by the caller. Any value changed through these holders is shared with whoever
 * created them, and reading .value inside renderContent makes that scope recompose when the value
 * changes.
 */
internal class ActiveSpeakerContent(
    private val participants: MutableState<List<*>>,
    private val showPlaceholder: MutableState<Boolean>,
    private val speakerQueue: MutableState<CopyOnWriteArrayList<*>>,
    private val selectedIndex: MutableState<Int?>,
    private val currentMember: MutableState<RTCPMeetingsMember?>,
    private val namePair: MutableState<Pair<String, *>?>,
    private val bottomOffset: State<Float>,
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val timeoutMs: Long,
    private val onTap: () -> Unit,
    private val onLongTap: () -> Unit,
    private val isHidden: MutableState<Boolean>,
    private val isPipHidden: MutableState<Boolean>,
    private val isSpeakerMode: MutableState<Boolean>,
    private val heightOffset: State<Float>,
    private val showTitle: MutableState<Boolean>,
    private val textureVersion: TextureViewVersion,
    private val isMirrored: MutableState<Boolean>,
    private val sheetOffset: State<Float>,
    private val isTileView: MutableState<Boolean>,
    private val isCompact: MutableState<Boolean>,
    private val isScreenShareActive: MutableState<Boolean>,
    private val localMember: MutableState<RTCPMeetingsMember?>,
    private val remoteMember: MutableState<RTCPMeetingsMember?>,
    private val remoteNamePair: MutableState<Pair<String, *>?>,
    private val onPipEvent: (Any?, Any?) -> Unit,
    private val pinnedOffset: MutableState<Float>,
    private val showOverlay: MutableState<Boolean>,
    private val isSelf: MutableState<Boolean>,
    private val flagA: MutableState<Boolean>,
    private val flagB: MutableState<Boolean>,
    private val flagC: MutableState<Boolean>,
    private val flagD: MutableState<Boolean>,
    private val flagE: MutableState<Boolean>,
    private val overlayOffset: MutableState<Float>,
    private val videoToggleState: MutableState<Boolean>,
    private val audioToggleState: MutableState<Boolean>,
    private val dialogState: State<Boolean>,
    private val connectionState: MutableState<Boolean>,
    private val onControlsAction: () -> Unit,
    private val pendingToggle: MutableState<Boolean>,
    private val permissionRequest: MultiplePermissionsState,
    private val permissionRationale: MutableState<Boolean>,
    private val onToggleAudio: () -> Unit,
    private val onToggleVideo: () -> Unit,
    private val navController: NavController?,
    private val callState: MutableState<CallState?>,
    private val isCallActive: Boolean,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val stateE: MutableState<Boolean>,
    private val stateF: MutableState<Boolean>,
    private val stateG: MutableState<Boolean>,
    private val stateH: MutableState<Boolean>,
    private val stateI: MutableState<Boolean>,
    private val stateJ: MutableState<Boolean>,
    private val stateK: MutableState<Boolean>,
    private val actionA: () -> Unit,
    private val actionB: () -> Unit,
    private val actionC: () -> Unit,
    private val actionD: () -> Unit,
    private val actionE: () -> Unit,
    private val actionF: () -> Unit,
    private val actionG: () -> Unit,
    private val actionH: () -> Unit,
    private val actionI: () -> Unit,
    private val pendingQueue: ModalBottomSheetState,
    private val stateM: MutableState<Boolean>,
    private val pendingQueueB: ModalBottomSheetState,
    private val pendingQueueC: ModalBottomSheetState
) {
    @Composable
    internal fun BoxWithConstraintsScope.renderContent() {
        // Both conditions must hold for the placeholder path. For example, an empty participants
        // list with showPlaceholder false still takes the else branch, which receives the
        // participants and showPlaceholder holders themselves.
        if (participants.value.isEmpty() && showPlaceholder.value) {
            // Keyed on the queue instance and selectedIndex, so a new derived state is made when
            // either value changes. The derived value is the first queued entry, or null for an
            // empty queue.
            val firstOfType = remember(speakerQueue.value, selectedIndex.value) {
                derivedStateOf { speakerQueue.value.firstOrNull() }
            }
            // A null currentMember is replaced with a default-built RTCPMeetingsMember, so the
            // placeholder always gets a non-null member. The holder is rebuilt whenever
            // currentMember.value changes.
            val memberState = remember(currentMember.value) {
                mutableStateOf(currentMember.value ?: RTCPMeetingsMember())
            }
            val contentModifier = Modifier.align(Alignment.Center)
            // Captured from the box constraints of this composition pass, so a resize recomposes
            // with the new sizes.
            val maxWidth = maxWidth
            val maxHeight = maxHeight
            // read so this scope recomposes when the derived value changes
            firstOfType.value
            val nameState = remember(namePair.value, memberState.value) {
                // Recomputed when namePair or memberState changes. A null
                // namePair makes this compare the name against null.
                mutableStateOf(memberState.value.name == namePair.value?.first)
            }
            // Receives memberState and nameState as the local holders created above rather than
            // the class fields, plus a literal null and false in fixed positions.
            renderContentPlaceholder(
                bottomOffset,
                onClose,
                scope,
                timeoutMs,
                contentModifier,
                memberState,
                maxWidth,
                maxHeight,
                onTap,
                onLongTap,
                nameState,
                isHidden,
                isPipHidden,
                isSpeakerMode,
                heightOffset,
                showTitle,
                null,
                textureVersion,
                isMirrored,
                false
            )
        } else {
            // Gets currentMember, participants and namePair as the shared holders, unlike the
            // placeholder path, which gets locally remembered holders derived from them.
            renderContentPlaceholderHidden(
                onClose,
                Modifier.align(Alignment.Center),
                currentMember,
                participants,
                onTap,
                onLongTap,
                maxWidth,
                maxHeight,
                isHidden,
                isPipHidden,
                showTitle,
                sheetOffset,
                isTileView,
                isCompact,
                heightOffset,
                showPlaceholder,
                namePair,
                timeoutMs,
                textureVersion,
                isMirrored
            )
        }

        // The self picture-in-picture needs all four checks: screen share on, controls not hidden,
        // and a local member whose videoEnabled is exactly true and whose meetingVideo is present.
        // The == true comparison treats a null localMember as false.
        if (isScreenShareActive.value && !isHidden.value) {
            if (localMember.value?.videoEnabled == true && localMember.value?.meetingVideo != null) {
                val width = maxWidth
                val height = maxHeight
                // Keyed on namePair.value, so it is rebuilt when namePair changes. It holds true
                // when the local member's name equals the pair's first element.
                val nameState = remember(namePair.value) {
                    mutableStateOf(localMember.value?.name == namePair.value?.first)
                }
                renderSelfPip(
                    localMember,
                    width,
                    height,
                    remoteMember,
                    remoteNamePair,
                    onPipEvent,
                    onTap,
                    showTitle,
                    nameState,
                    pinnedOffset,
                    textureVersion,
                    isMirrored
                )
            }
        }

        // The overlay fades in and out with showOverlay instead of appearing at once, and it stays
        // composed until the fade-out ends.
        AnimatedVisibility(visible = showOverlay.value, enter = fadeIn(), exit = fadeOut()) {
            ActiveSpeakerOverlay()
        }

        // Raises the bar 80.dp above the bottom of the box and stretches it across the full width.
        val bottomBarModifier = Modifier
            .padding(bottom = 80.dp)
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
        // size(80.dp) followed by 16.dp of padding on every side leaves 80 - 2 × 16 = 48.dp for
        // the button content, centred at the bottom.
        val centerButtonModifier = Modifier
            .size(80.dp)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .align(Alignment.BottomCenter)
        // Pins to the bottom-end corner with the same 80.dp bottom inset as the bottom bar.
        val cornerModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 80.dp)
            .align(Alignment.BottomEnd)
        // Plain Boolean snapshots of isHidden and isSelf. Reading them here makes this function
        // recompose when they change, and the layout call receives the values, not the holders.
        val showControls = !isHidden.value
        val isSelfValue = isSelf.value
        // The keys are the state holder objects, not their values, so the lambda is kept across
        // recompositions while those holders stay the same. toggleWithPermission receives the
        // holders, so it can read their values at tap time rather than at composition time.
        val audioToggleAction: () -> Unit = remember(
            pendingToggle,
            audioToggleState,
            bottomOffset,
            permissionRequest,
            permissionRationale,
            onToggleAudio
        ) {
            {
                toggleWithPermission(
                    pendingToggle,
                    audioToggleState,
                    bottomOffset,
                    permissionRequest,
                    permissionRationale,
                    onToggleAudio
                )
            }
        }
        // Same wrapping as the audio toggle, but with videoToggleState and onToggleVideo. Both
        // toggles share pendingToggle, bottomOffset and the permission states.
        val videoToggleAction: () -> Unit = remember(
            pendingToggle,
            videoToggleState,
            bottomOffset,
            permissionRequest,
            permissionRationale,
            onToggleVideo
        ) {
            {
                toggleWithPermission(
                    pendingToggle,
                    videoToggleState,
                    bottomOffset,
                    permissionRequest,
                    permissionRationale,
                    onToggleVideo
                )
            }
        }
        // Not remembered, so a new lambda is created on every recomposition. It returns
        // immediately while hide() runs in the launched coroutine.
        val onOpenSheet: () -> Unit = {
            scope.launch {
                // hide() is a suspending call that waits for the sheet to finish hiding, which is
                // why it runs inside the launched coroutine.
                pendingQueueC.hide()
            }
        }
        // Gets both the wrapped toggle lambdas and the raw audio and video states, the
        // pendingToggle holder shared with the toggles, and pendingQueue and pendingQueueB.
        // pendingQueueC is reached only through onOpenSheet.
        renderContentLayout(
            timeoutMs,
            onClose,
            selectedIndex,
            bottomBarModifier,
            centerButtonModifier,
            cornerModifier,
            pinnedOffset,
            isTileView,
            showOverlay,
            flagA,
            flagB,
            flagC,
            flagD,
            flagE,
            overlayOffset,
            videoToggleState,
            audioToggleState,
            dialogState,
            connectionState,
            onLongTap,
            onControlsAction,
            audioToggleAction,
            videoToggleAction,
            onOpenSheet,
            navController,
            callState,
            isCallActive,
            showControls,
            isSelfValue,
            isPipHidden,
            stateA,
            stateB,
            stateC,
            stateD,
            stateE,
            stateF,
            stateG,
            stateH,
            stateI,
            pendingToggle,
            stateJ,
            stateK,
            actionA,
            actionB,
            actionC,
            actionD,
            actionE,
            actionF,
            actionG,
            actionH,
            actionI,
            pendingQueue,
            stateM,
            pendingQueueB,
            false
        )
    }
}
