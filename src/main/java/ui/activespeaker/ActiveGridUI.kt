package ui.activespeaker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.meeting2.RTCPMeetingsMember
import rtcp.meetings.model.MeetingMemberMappingKt
import theme.iconColor
import theme.labelBackground
import theme.nameTextStyle
import theme.tileBackground

/**
 * The grid call screen's tiles as its item lambdas (GridItemContent, LazyItemContent,
 * ItemSpanFunction) call them: a member's video tile, and how many grid columns an item spans.
 */
object ActiveGridUI {
    /**
     * Span of item [index] among [itemCount] in the two-column grid: a last item left alone in
     * its row spans both columns, every other item one.
     */
    fun gridSpanCount(itemCount: Int, index: Int): Int =
        if (itemCount % 2 == 1 && index == itemCount - 1) 2 else 1

    /**
     * One member's tile, [tileWidth] by [tileHeight]: the video while the member's camera is on
     * (else the avatar on [color]), the name with a muted mark, and a [color] outline while the
     * member speaks; a tap hands the member to [onTap]. While [isSharing] holds (the local user's
     * own tile during their screen share) the tile shows the avatar instead of the video.
     * The item lambdas call it from their own composition with [composer] (the three Ints are
     * their change and default flags); the tile is drawn by a composable lambda run on it.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun GridMeetingVideoBox(
        onPress: () -> Unit,
        modifier: Modifier,
        color: Color,
        tileWidth: Dp,
        tileHeight: Dp,
        member: RTCPMeetingsMember,
        sharedState: MutableState<Boolean>,
        mutedState: MutableState<Boolean>,
        widthState: State<*>,
        selectedState: MutableState<Boolean>,
        speakingState: MutableState<Boolean>,
        pinnedState: MutableState<Boolean>,
        onClick: () -> Unit,
        onTap: (RTCPMeetingsMember) -> Unit,
        extra: Any?,
        flagState: MutableState<Boolean>,
        extra2: Any?,
        extra3: Any?,
        isSharing: MutableState<Boolean>?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val tile: @Composable () -> Unit = {
            GridMeetingVideoTile(modifier, color, tileWidth, tileHeight, member, onTap, isSharing)
        }
        (tile as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun GridMeetingVideoTile(
    modifier: Modifier,
    color: Color,
    tileWidth: Dp,
    tileHeight: Dp,
    member: RTCPMeetingsMember,
    onTap: (RTCPMeetingsMember) -> Unit,
    isSharing: MutableState<Boolean>?
) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = modifier
            .size(tileWidth, tileHeight)
            .padding(2.dp)
            .clip(shape)
            .background(tileBackground)
            .then(if (member.speaking) Modifier.border(2.dp, color, shape) else Modifier)
            .clickable { onTap(member) }
    ) {
        val avatar: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize().background(tileBackground)) {
                MeetingUserDp(
                    user = MeetingMemberMappingKt.toMeetingMember(member),
                    modifier = Modifier.size(64.dp).align(Alignment.Center).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    labelBackground = color,
                    enabled = true
                )
            }
        }
        val meetingVideo = member.meetingVideo
        if (meetingVideo != null && isSharing?.value != true) {
            val cameraEnabled = remember(member.videoEnabled) { mutableStateOf(member.videoEnabled) }
            MeetingVideoRenderer(
                modifier = Modifier.fillMaxSize().align(Alignment.Center),
                meetingVideo = meetingVideo,
                cameraEnabled = cameraEnabled,
                noVideoContent = avatar
            )
        } else {
            avatar()
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .background(labelBackground.copy(alpha = 0.8f), RoundedCornerShape(topEnd = 8.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = member.name ?: "",
                color = iconColor,
                style = nameTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (!member.audioEnabled) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Default.MicOff,
                    contentDescription = "mute Icon",
                    modifier = Modifier.size(16.dp),
                    tint = iconColor
                )
            }
        }
    }
}
