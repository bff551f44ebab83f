package app.meeting2

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import meetings.remote.entities.FeatureFlags

/**
 * The user's flags from the client-token reply's "uipreference" object (FeatureFlags), which the
 * meeting configuration keeps as its user info: whether the user is restricted, whether the
 * waiting list or the participant list is hidden from them, and whether the meeting opens in the
 * grid layout. A flag the reply does not carry is off.
 */
class SessionFlags(private val preferences: FeatureFlags) {

    private fun flag(key: String): Boolean = (preferences.get(key) as? JsonPrimitive)?.booleanOrNull == true

    fun isRestricted(): Boolean = flag("restricted")

    fun isWaitingListHidden(): Boolean = flag("hideWaitingList")

    fun isParticipantListHidden(): Boolean = flag("hideParticipantList")

    fun isGridView(): Boolean = flag("gridView")

    // What the user may do to other members (MeetingRepository's member-option filters): a restricted
    // user may do neither; managing members also needs the participant list shown to the user.
    fun canShare(): Boolean = !isRestricted()

    fun canManage(): Boolean = !isRestricted() && !isParticipantListHidden()
}
