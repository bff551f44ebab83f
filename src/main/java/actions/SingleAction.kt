package actions

import android.app.Activity
import rtcp.meetings.model.MeetingMember

/**
 * A member option with one action. The alternate slots go to the parent as their defaults (no name, no permission, an immediate success), and both flags as false.
 *
 * The Kotlin form of SingleAction.java (same constructor): its Kotlin callers pass the action as a suspend
 * function, which the Java constructor's raw Function3 cannot take.
 */
class SingleAction(
    name: (MeetingMember) -> Any?,
    order: Int,
    allowAction: (m: MeetingMember) -> Any?,
    action: suspend (activity: Activity, m: MeetingMember) -> Any?,
) : ExportOption(name, order, allowAction, action)
