package ui.activespeaker

import V.p0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.meeting2.RTCPMeetingsConfigurations
import telviren.api.extractUserId
import rtcp.meetings.model.MeetingMember
import theme.ColorPalette

class ConsentCardContent(
    private val onAction: (Any) -> Unit,
    private val currentUser: () -> RTCPMeetingsConfigurations?,
    private val flag: p0_2,
    private val boxScope: BoxWithConstraintsScope
) {
    /**
     * Draws the current user's avatar, non-interactive, centred on a rounded card.
     */
    @Composable
    fun ConsentCardLayout() {

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.cardBackgroundColor(),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center,
        ) {

            val user = currentUser()

            // When there is no current user, the card stays empty.
            if (user != null) {
                MeetingUserDp(
                    user = MeetingMember(
                        userId = user.userId?.let { extractUserId(it) }!!,
                        rtcpUserId = user.userId!!,
                        name = user.username,
                    ),
                    modifier = Modifier
                        .size(
                            minOf(maxWidth, maxHeight)
                        )
                        .align(Alignment.Center),
                    changeRequests = A0.f_2.a.a(),
                    changeParticipants = n0.t0_2.b.e(),
                    interactive = false
                )
            }
        }

    }
}
