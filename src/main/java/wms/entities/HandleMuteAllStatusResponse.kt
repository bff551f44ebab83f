package wms.entities

/**
 * The WMS event that the host muted every participant: the conference, whether the participants
 * may unmute themselves, and the members the mute leaves out.
 */
class HandleMuteAllStatusResponse(
    val conferenceId: String?,
    val unMuteRestricted: Boolean,
    val excludedIds: List<String>?
)
