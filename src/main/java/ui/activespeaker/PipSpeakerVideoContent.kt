/*
 * Fills a picture-in-picture tile with the participant's avatar instead of video: a clipped box on
 * the picture-in-picture background, with the picture from toMeetingMember centred as a 64 dp
 * crop-scaled circle.
 */
package ui.activespeaker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.meeting2.RTCPMeetingsMember
import rtcp.meetings.model.MeetingMemberMappingKt
import ui.style.MeetingPalette as ColorPalette

@Composable
internal fun PipSpeakerVideoContent(participant: RTCPMeetingsMember) {
    Box(
        modifier = Modifier.clipToBounds().fillMaxSize()
            .background(color = ColorPalette.pipBackground()),
        contentAlignment = Alignment.Center
    ) {
        // Clipping after sizing makes the circle exactly 64 dp. ContentScale.Crop fills it without
        // letterboxing.
        MeetingUserDp(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            user = MeetingMemberMappingKt.toMeetingMember(participant),
            contentScale = ContentScale.Crop,
            enabled = true
        )
    }
}
