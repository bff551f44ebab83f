package actions

import android.app.Activity
import rtcp.meetings.model.MeetingMember

/**
 * A member option with one action. Passes exactly the same parent arguments as SingleAction, with all alternate slots at their defaults.
 *
 * The Kotlin form of SingleActionAlt.java (same constructor): its Kotlin callers pass the action as a suspend
 * function, which the Java constructor's raw Function3 cannot take.
 */
class SingleActionAlt(
    name: (MeetingMember) -> Any?,
    order: Int,
    allowAction: (m: MeetingMember) -> Any?,
    action: suspend (activity: Activity, m: MeetingMember) -> Any?,
) : ExportOption(name, order, allowAction, action)
