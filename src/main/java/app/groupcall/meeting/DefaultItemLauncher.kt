package app.groupcall.meeting

import android.app.Activity
import app.priralor.MeetingManager
import rtcp.meetings.model.ApiResult

/**
 * The default action item: brings the meeting screen to the front (MeetingManager.openMeetingScreen,
 * a failed result while no meeting is active).
 */
class DefaultItemLauncher : suspend (Activity) -> ApiResult {
    override suspend fun invoke(activity: Activity): ApiResult = MeetingManager.getInstance().openMeetingScreen()
}
