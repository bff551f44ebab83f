/*
 * Defines an abstract export option tied to a MeetingMember: lambdas derive its label and whether
 * it is allowed, and a suspend action runs against an Activity, with optional alternate label,
 * permission and action.
 */
package actions

import android.app.Activity
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember

abstract class ExportOption @JvmOverloads constructor(
    val name:(MeetingMember) -> Any?,
    val order: Int,
    val allowAction: (m: MeetingMember) -> Any?,
    val action: suspend (activity: Activity, m: MeetingMember) -> Any?,
    val enabled: Boolean = false,
    val alternateName: (MeetingMember) -> Any? = { _ -> null },
    val iconRes:Int ?=null,
    val allowAlternateAction: (m: MeetingMember) -> Any? = { _ -> false },
    val alternateAction: suspend (activity: Activity, m: MeetingMember) -> Any = { _, _ -> ApiResult.Companion.success(Unit) },
    val alternateEnabled: Boolean = false,
)
