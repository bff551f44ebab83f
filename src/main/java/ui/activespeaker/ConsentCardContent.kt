/*
 * Draws a rounded card that fills the available width and, when currentUser returns a
 * configuration, centres that user's picture in it. The lambda is read during each composition of
 * the BoxWithConstraints content, so the picture follows whatever configuration is current when
 * the card recomposes. For a null configuration the card background is drawn with nothing inside.
 */
package ui.activespeaker

import androidx.compose.runtime.MutableState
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
import telviren.api.UserIdKt
import rtcp.meetings.model.MeetingMember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import ui.style.MeetingPalette as ColorPalette

class ConsentCardContent(
    private val onAction: (Any) -> Unit,
    private val currentUser: () -> RTCPMeetingsConfigurations?,
    private val flag: MutableState<Boolean>,
    private val boxScope: BoxWithConstraintsScope
) {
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

            if (user != null) {
                // The MeetingMember takes its first argument from userId passed through
                // extractUserId and its second from the raw userId. Both use !!, so a
                // configuration whose userId is null throws a NullPointerException here. The
                // picture is sized to the smaller of maxWidth and maxHeight, so a 300dp by 180dp
                // box gives a 180dp square that is cropped to fit.
                MeetingUserDp(
                    user = MeetingMember(
                        user.userId?.let { UserIdKt.extractUserId(it) }!!,
                        user.userId!!,
                        user.username,
                        false, false, false, null, null, false, false, 1016, null
                    ),
                    modifier = Modifier
                        .size(
                            minOf(maxWidth, maxHeight)
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    labelBackground = Color.Transparent,
                    enabled = false
                )
            }
        }

    }
}
