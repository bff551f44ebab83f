/*
 * Draws a participant tile with no video: a clipped, full-size box in the picture-in-picture
 * background colour, with the member's picture centred in it. The participant is mapped through
 * toMeetingMember before MeetingUserDp draws it, cropped to fill a 64 dp circle.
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
internal fun ActiveSpeakerVideoContent(participant: RTCPMeetingsMember) {
    Box(
        modifier = Modifier.clipToBounds().fillMaxSize()
            .background(color = ColorPalette.pipBackground()),
        contentAlignment = Alignment.Center
    ) {
        // size comes before clip, so the circle is cut from the 64 dp square and the picture is
        // cropped to that circle.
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
