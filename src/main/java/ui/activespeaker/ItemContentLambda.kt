/*
 * Draws one participant row of a role-grouped list: takes the member at an index in the group and
 * passes it, with the current user's id and name, to ParticipantCard.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.meeting2.RTCPMeetingsConfigurations as UserProfile

@Composable
private fun ItemContentLambda(
    parseInputBlock: LazyItemScope,
    vCount: Int,
    entry: Map.Entry<AdminRole, List<RTCPMeetingsMember>>,
    myProfile: () -> UserProfile?,
    onParticipantClick: () -> Color,
    expanded: MutableState<Boolean>,
    onParticipantAction: (Boolean, String) -> Unit,
    onPinParticipant: (RTCPMeetingsMember) -> Unit
)
{
    // vCount must lie in 0 until the group's size, or the lookup throws.
    val participant =
        entry.value[vCount]

    // A null profile turns both the id and the name into empty strings.
    ParticipantCard(
        Pair(
            myProfile()?.userId ?: "",
            myProfile()?.username ?: ""
        ),
        onParticipantClick,
        Modifier,
        participant,
        expanded,
        onParticipantAction,
        onPinParticipant
    )
}
