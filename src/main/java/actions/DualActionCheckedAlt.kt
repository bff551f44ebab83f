package actions

import android.app.Activity
import rtcp.meetings.model.MeetingMember

/**
 * A member option with an action and an alternate one (shown instead while allowAlternateAction
 * holds). Passes the same parent arguments as DualActionChecked, including the final flag (alternateEnabled) set to true. alternateOrder is the alternate row's icon (the parent's iconRes).
 *
 * The Kotlin form of DualActionCheckedAlt.java (same constructor): its Kotlin callers pass the actions as suspend
 * functions, which the Java constructor's raw Function3 cannot take.
 */
class DualActionCheckedAlt(
    name: (MeetingMember) -> Any?,
    order: Int,
    allowAction: (m: MeetingMember) -> Any?,
    action: suspend (activity: Activity, m: MeetingMember) -> Any?,
    alternateName: (MeetingMember) -> Any?,
    alternateOrder: Int,
    allowAlternateAction: (m: MeetingMember) -> Any?,
    alternateAction: suspend (activity: Activity, m: MeetingMember) -> Any,
) : ExportOption(name, order, allowAction, action, false, alternateName, alternateOrder, allowAlternateAction, alternateAction, true)
