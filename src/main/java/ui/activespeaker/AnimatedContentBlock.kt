package ui.activespeaker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.meeting2.RTCPMeetingsMember
import rtcp.meetings.model.TextureViewVersion

/**
 * Content of the animated visibility block: marks [visibleState] as hidden and
 * shows the local user PiP UI, whose callback sets [visibleState] back to visible.
 */
class AnimatedContentBlock(
    private val visibleState: MutableState<Boolean>,
    private val aspectRatioValue: MutableState<RTCPMeetingsMember?>,
    private val locallyPinnedValue: MutableState<RTCPMeetingsMember?>,
    private val videoSinkCount: Float,
    private val pipShape: Float,
    private val textureViewVersion: MutableState<Boolean>,
    private val isActiveSpeaker: MutableState<Boolean>,
    private val selfViewToolbarCollapsed: @Composable () -> Unit,
    private val voiceActivityCount: () -> Unit,
    private val layoutWidthDp: MutableState<Boolean>,
    private val tileWidth: MutableState<Float>,
    private val selectedEmotion: MutableState<AiAvatarEmotion?>,
) {
    @Composable
    fun showContent() {
        // Assigned on every composition, so the block hides itself until the PiP callback sets it
        // back.
        visibleState.value = false
        // Recomputed when either member's user id changes.
        val isSelfActiveSpeaker = remember(
            aspectRatioValue.value?.rtcpUserId, locallyPinnedValue.value?.rtcpUserId
        ) {
            // Compares user ids, and a null member gives a null id, so two nulls count as equal.
            // The keys track both user ids, so switching between two non-null members recomputes
            // the result.
            mutableStateOf(aspectRatioValue.value?.rtcpUserId == locallyPinnedValue.value?.rtcpUserId)
        }

        // The callback is remembered so recompositions pass the same lambda instance. The texture
        // view version is fixed to V1 here.
        showLocalUserPipUi(
            locallyPinnedValue,
            videoSinkCount,
            pipShape,
            textureViewVersion,
            isActiveSpeaker,
            selfViewToolbarCollapsed,
            voiceActivityCount,
            layoutWidthDp,
            isSelfActiveSpeaker,
            tileWidth,
            TextureViewVersion.TEXTURE_VIEW_V1,
            selectedEmotion,
            remember { { visibleState.value = true } },
        )
    }
}
