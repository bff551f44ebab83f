package actionitems

import android.app.Activity
import app.meetingactions.MeetingAction

/**
 * A meeting-wide action with two states (MeetingRepository's fill/fit screen entry): each state has
 * its label, icon, whether it is offered now and what choosing it does; exactly one of the two is
 * offered at a time.
 */
class ToggleActionItem(
    val text: String,
    val drawableId: Int,
    val allowAction: () -> Boolean,
    val action: suspend (activity: Activity) -> Any?,
    val alternateText: String,
    val alternateDrawableId: Int,
    val allowAlternateAction: () -> Boolean,
    val alternateAction: suspend (activity: Activity) -> Any?,
) : MeetingAction
