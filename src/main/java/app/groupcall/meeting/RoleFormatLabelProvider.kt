package app.groupcall.meeting

import app.meeting2.AdminRole
import rtcp.meetings.model.MeetingMember

/**
 * The label of the secondary admin option's first action: the secondary admin role's name (its
 * detail name when present, otherwise its code), formatted as the role names are shown.
 */
class RoleFormatLabelProvider : (MeetingMember) -> String {
    override fun invoke(member: MeetingMember): String =
        TitleFormatter.format(AdminRole.SECONDARY_ADMIN.details?.name ?: AdminRole.SECONDARY_ADMIN.code)
}
