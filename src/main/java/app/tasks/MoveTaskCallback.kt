/*
 * Handles the response to a moveTask request sent after a checklist row is dragged. A transport
 * error shows the default error message in a snackbar anchored to the row's grandparent view. A
 * successful response whose moveTask object reports result failure is passed to AuthErrorHandler.
 */
package app.tasks

import app.network3.AuthErrorHandler
import app.util.AppUtils
import app.util.SnackbarHelper
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import app.res.ResourceIds
import app.callback.ResponseCallback2

class MoveTaskCallback(
    private val recyclerView: RecyclerView,
    private val viewHolder: RecyclerView.ViewHolder
) : ResponseCallback2 {

    override fun onError(errorMessage: String?) {
        SnackbarHelper.showSnackbar(
            AppUtils().localizeString(viewHolder.itemView.context, ResourceIds.defaultErrorMessage),
            viewHolder.itemView.getParent().getParent() as View
        )
    }

    override fun onSuccess(response: JSONObject?) {
        try {
            if (response != null && response.has("moveTask")) {
                if (response.getJSONObject("moveTask").optString("result", "") == "failure") {
                    // The RecyclerView's context must be an Activity, or this cast throws.
                    AuthErrorHandler(recyclerView.context as Activity)
                        .handleErrorResponse(response.getJSONObject("moveTask"))
                }
            }
        } catch (th: Throwable) {
            throw th
        }
    }
}
