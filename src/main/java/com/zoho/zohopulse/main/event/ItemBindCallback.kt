/*
 * Reaction picker callback bound to one target view. A selected reaction index is turned into its
 * label text and colour on the target when it is a CustomTextView, then sent as a like request.
 * Popup-closed changes switch scrolling of the description scroll on or off.
 */
package com.zoho.zohopulse.main.event

import androidx.recyclerview.widget.RecyclerView
import app.decor.ReactionPopup
import app.util.ExceptionLogger
import com.zoho.zohopulse.viewutils.CustomTextView
import android.view.View
import listeners.ItemSelectCallback

class ItemBindCallback(
    private val activity: ConnectEventSingleViewActivity,
    private val target: View
) : ItemSelectCallback {

    override fun onReactionSelected(position: Int, holder: RecyclerView.ViewHolder?) {
        try {
            val reactionText =
                ReactionPopup().getReactionText(position, activity.applicationContext)
            // Other view types get no text or colour change but still trigger the like request
            // below.
            if (target is CustomTextView) {
                target.text = reactionText
                target.setTextColor(
                    ReactionPopup.getReactionLabelId(
                        ReactionPopup.reactionNameForIndex(position),
                        activity.applicationContext
                    )
                )
            }

            // An exception while building the label skips the like request, since both share one
            // try.
            activity.sendLikeRequest(target, position)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun setPopupClosed(enabled: Boolean) {
        activity.descriptionScroll.setScrollingEnabled(enabled)
    }
}
