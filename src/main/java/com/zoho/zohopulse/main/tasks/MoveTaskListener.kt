/*
 * Handles the server reply to moving a task. A success result under the response key writes the
 * activity's boardModel and itemDetails into the cached task as partition and section and clears
 * its private flag. It then publishes the stream and update flag, shows a full-screen notice and
 * forwards a movetask action. Any other outcome shows a snackbar.
 */
package com.zoho.zohopulse.main.tasks

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.network.ResponseCallback2
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.SnackbarHelper
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import org.json.JSONObject

/**
 * key names the response object that holds result and reason.
 */
class MoveTaskListener (private var key : String,private var activity : ConnectSingleTaskActivity) : ResponseCallback2{
    /**
     * Shows the moved-task layout in a window filling the parent, placed at the activity root's
     * top-left; tapping the dismiss layout closes it.
     */
    private fun showPopup(activity : ConnectSingleTaskActivity) {

        val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(ResIdsMain.popupTaskMoved, null, false)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        var dataHubCreationActivity = PopupWindow(popupView,width,height)

        val currentLayout = popupView.findViewById<LinearLayout>(ResourceIds2.popupDismissLayout)
        currentLayout.setOnClickListener { view ->
            run {
                dismiss(dataHubCreationActivity, view)
            }
        }



        dataHubCreationActivity.showAtLocation(activity.binding.root, Gravity.NO_GRAVITY, 0, 0)


    }

    private fun dismiss(
        dataHubCreationActivity: PopupWindow,
        view: View
    ) {
        dataHubCreationActivity.dismiss()
    }

    override fun onError(error: String?) {
        SnackbarHelper.showSnackbar(
            AppUtils().localizeModuleNames(activity, ResourceIds.errorMessage),
            activity.binding.snackbarAnchor
        )
    }

    override fun onSuccess(response: JSONObject?) {
        if (response != null && response.has(key)) {
            // A missing result counts as failure, so only an explicit success applies the move.
            val result = response.getJSONObject(key).optString("result", "failure")
            if (result == "success") {

                // Edits the cached model in place; the !! throws when no stream or task is held.
                val streamModel = activity.singleTaskViewModel.streamLiveData.value!!
                streamModel.task!!.partition = activity.boardModel
                streamModel.task!!.section = activity.itemDetails
                streamModel.task!!.isPrivate = false

                // Reassigning the same object still notifies observers of the new partition and
                // section.
                activity.singleTaskViewModel.streamLiveData.value = streamModel

                activity.singleTaskViewModel.updateLiveData.value = true
                activity.runOnUiThread { showPopup(activity) }
                ConnectSingleTaskActivity.forwardSectionAction(activity,"movetask")

            } else {
                // Shows the server's reason, or the localized error when none is given.
                SnackbarHelper.showSnackbar(
                    response.getJSONObject(key)
                        .optString(
                            "reason",
                            AppUtils().localizeModuleNames(activity, ResourceIds.errorMessage)
                        ), activity.binding.snackbarAnchor
                )
            }
        } else {
            SnackbarHelper.showSnackbar(
                AppUtils().localizeModuleNames(activity, ResourceIds.errorMessage),
                activity.binding.snackbarAnchor
            )
        }
    }
}
