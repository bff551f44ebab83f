/*
 * Applies a new stream model to the activity's screen: it stores the broadcast, publishes the
 * private comment count into fragmentEvents, sets the title by meeting type and, for a broadcast,
 * requests user details. It then settles the loading and error state, stops the refresh spinner,
 * binds the model, pads the content for the footer and submits the recordings. The join button is
 * shown only for MS or Zoom meetings with a non-empty join link.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import app.res.ResourceIds
import app.util.AppUtils

/**
 * Handles updates of the stream model.
 */
internal class StreamUpdateHandler(
    private val activity: BroadcastRedirectActivity
) : (ConnectSingleStreamModel?) -> Unit {
    override fun invoke(connectSingleStreamModel: ConnectSingleStreamModel?) {
        activity.broadcast = connectSingleStreamModel?.broadcast
        // A null model or count publishes 0.
        activity.fragmentEvents.value = connectSingleStreamModel?.privateCommentCount ?: 0
        // Types other than the three listed leave the title text unchanged.
        when (connectSingleStreamModel?.type) {
            "BROADCAST" -> {
                activity.viewModel?.broadcastUserDetails(activity.streamId)
                activity.binding.meetingInfo.titleText.text =
                    AppUtils().getString(activity, ResourceIds.broadcast)
            }
            "MSMEETING" -> {
                activity.binding.meetingInfo.titleText.text = AppUtils().getString(activity, ResourceIds.msMeeting)
            }
            "ZOOM_MEETING" -> {
                activity.binding.meetingInfo.titleText.text = AppUtils().getString(activity, ResourceIds.zoomMeeting)
            }
        }
        // In the first case the error container is left as it was; in the last case it is hidden,
        // but isLoading is not touched.
        if (connectSingleStreamModel?.event != null && connectSingleStreamModel.event?.streamId?.isNotEmpty() == true) {
            activity.binding.isLoading = false
        } else if (connectSingleStreamModel != null && connectSingleStreamModel.result?.equals("failure", ignoreCase = true) == true) {
            activity.binding.errorContainer.visibility = View.VISIBLE
            // An empty reason keeps whatever error text was shown before.
            if (!connectSingleStreamModel.errorReason.isNullOrEmpty()) {
                activity.binding.errorText.text = connectSingleStreamModel.errorReason
            }
            activity.binding.isLoading = false
        } else {
            activity.binding.errorContainer.visibility = View.GONE
        }
        activity.binding.swipeRefresh.isRefreshing = false
        // The view model's current value is bound, not the parameter; when it holds none, an empty
        // ConnectSingleStreamModel is used.
        activity.binding.streamModel = activity.viewModel?.streamModelLiveData?.value ?: ConnectSingleStreamModel()
        // The bottom padding equals the footer's current height, so a 120 px footer gives 120 px
        // padding with the other sides at 0.
        activity.binding.contentView.setPaddingRelative(0, 0, 0, activity.binding.footer.height)
        val recordingsList = connectSingleStreamModel?.broadcast?.recordings
        // A null recordings list is submitted as is.
        activity.submitCommentsList(recordingsList)
        if (connectSingleStreamModel?.event?.onlineMeeting?.joinLink?.isNotEmpty() == true) {
            when {
                connectSingleStreamModel?.type == "MSMEETING" -> {
                    activity.binding.meetingInfo.joinContainer.visibility = View.VISIBLE
                    activity.binding.meetingInfo.joinLabel.text = AppUtils().getString(activity, ResourceIds.joinMeeting)
                }
                connectSingleStreamModel?.type == "ZOOM_MEETING" -> {
                    activity.binding.meetingInfo.joinContainer.visibility = View.VISIBLE
                    activity.binding.meetingInfo.joinLabel.text = AppUtils().getString(activity, ResourceIds.joinMeeting)
                }
                else -> {
                    // A BROADCAST with a join link lands here and hides the join container.
                    activity.binding.meetingInfo.joinContainer.visibility = View.GONE
                }
            }
        } else {
            activity.binding.meetingInfo.joinContainer.visibility = View.GONE
        }
    }
}
