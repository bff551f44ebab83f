/*
 * Reads two fields from a screen-share response and records them with the repository as a
 * screen-share entry origin.
 */
package app.meeting

import app.meeting2.ShareType
import wms.entities.HandleScreenShareEndResponse

private suspend fun MeetingClientImpl.startScreenShare(response: HandleScreenShareEndResponse) {
    // Throws if either field is null.
    val publisherId = response.conferenceId!!
    val agoraToken = response.screenSharerId!!

    repository.setEntryOrigin(publisherId, agoraToken, ShareType.SCREEN_SHARE)
}
