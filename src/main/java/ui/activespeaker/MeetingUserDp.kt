package ui.activespeaker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.meeting.actions.UserImageComposable
import com.zoho.rtcp_ui.ui.services.MeetingService
import rtcp.meetings.model.MeetingMember

/**
 * Draws a member's picture through UserImageComposable when a meeting session exists; with no
 * service instance or no session, nothing is drawn. The screens call it with named and default
 * arguments, which MeetingUserDpKt.java (the same function in a decompiler's form) cannot take.
 */
@Composable
fun MeetingUserDp(
    user: MeetingMember,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale,
    labelBackground: Color = Color.Transparent,
    enabled: Boolean = false
) {
    val session = MeetingService.getInstance()?.getMeetingSession() ?: return
    UserImageComposable(session).renderUserImage(
        user, modifier, alignment, contentScale, labelBackground.value.toLong(), enabled, currentComposer, 0
    )
}
