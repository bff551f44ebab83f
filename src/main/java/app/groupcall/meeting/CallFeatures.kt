package app.groupcall.meeting

import app.fetch.MeetingClient

/**
 * Switches of the meeting the client is in, read from the meeting's current configuration.
 */
object CallFeatures {
    /**
     * Whether the meeting's common ACL has video on; false while the client has no meeting
     * configuration.
     */
    @JvmStatic
    fun isCommonAclVideo(): Boolean =
        MeetingClient.getInstance().getNetworkState().valueOrNull?.isCommonAclVideo == true
}
