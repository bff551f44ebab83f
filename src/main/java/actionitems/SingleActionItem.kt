package actionitems

import android.app.Activity
import app.meetingactions.MeetingAction

/**
 * A meeting-wide action among the repository's action items (MeetingRepository's default item): its
 * label and icon, whether it is offered now, and what choosing it does.
 */
class SingleActionItem(
    val text: String,
    val drawableId: Int,
    val allowAction: () -> Boolean,
    val action: suspend (activity: Activity) -> Any?,
) : MeetingAction
