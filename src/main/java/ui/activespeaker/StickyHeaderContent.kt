/*
 * Builds the sticky header for one role group in a participant list. It forwards the group's role,
 * display label and size, with the current values of several boolean states, to
 * ParticipantListHeaders. Because each state's value is read here, this composable recomposes when
 * any of those states changes.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember

@Composable
private fun StickyHeaderContent(
    parseInputBlock: LazyItemScope,
    entry: Map.Entry<AdminRole, List<RTCPMeetingsMember>>,
    expandedState: MutableState<Boolean>,
    pinnedState: MutableState<Boolean>,
    mutedState: MutableState<Boolean>,
    handRaisedState: MutableState<Boolean>,
    videoState: MutableState<Boolean>,
    onGroupClick: () -> RTCPMeetingsConfigurations?,
    group: MutableState<Int?>,
    onParticipantAction: () -> Unit,
    onRemoveParticipant: () -> Unit,
    onMuteParticipant: () -> Unit,
    onAddParticipant: () -> Color
)
{
    val codeId =
        entry
            .key

    val memberCount =
        entry.value.size

    // A single member uses the singular name, otherwise the collective one
    val deviceName =
        when (memberCount)
        {
            // A group of three members with no collectiveName falls back to details.name, and with
            // no details at all to the role's code. A single member whose details lack a name also
            // ends at the code.
            1 -> codeId.details?.name
            else -> codeId.details?.collectiveName
        } ?: codeId
            .details
            ?.name ?: codeId
            .code

    val expanded =
        expandedState.value

    val syncFlow =
        pinnedState.value

    val collectionVersion =
        mutedState.value

    // remainingQuota equals memberCount; both hold the group size.
    val remainingQuota =
        entry.value.size

    val lightOn =
        handRaisedState.value

    val lightOff =
        videoState.value

    ParticipantListHeaders(
        onGroupClick,
        group,
        codeId,
        deviceName,
        expanded,
        lightOff,
        lightOn,
        syncFlow,
        onParticipantAction,
        onRemoveParticipant,
        onMuteParticipant,
        collectionVersion,
        remainingQuota,
        onAddParticipant
    )
}
