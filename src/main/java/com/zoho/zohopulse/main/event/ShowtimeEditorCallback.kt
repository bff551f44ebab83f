/*
 * Reaction picker callback for the showtime event screen. Closing the popup sets whether the
 * activity's nested scroll view may scroll. Picking a reaction labels the view, when it is a
 * custom text view, with that reaction's text and color, then sends the like for that position.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemSelectCallback
import com.zoho.zohopulse.viewutils.CustomTextView
import app.decor.ReactionPopup
import app.util.ExceptionLogger

internal class ShowtimeEditorCallback(
    private val activity: ConnectShowtimeEventActivity,
    private val view: View,
) : ItemSelectCallback {
    override fun setPopupClosed(isScrollingEnabled: Boolean) {
        activity.nestedScrollView()!!.setScrollingEnabled(isScrollingEnabled)
    }

    override fun onReactionSelected(position: Int, holder: RecyclerView.ViewHolder?) {
        try {
            val reactionText = activity.menuHelper!!.getReactionText(position, activity.applicationContext)
            // Any other view type keeps its look, but the like is still sent.
            if (view is CustomTextView) {
                view.text = reactionText
                view.setTextColor(
                    ReactionPopup.getReactionLabelId(
                        ReactionPopup.reactionNameForIndex(position),
                        activity.applicationContext,
                    ),
                )
            }
            // sendLike runs only after the label is updated, and it is skipped if the lookups
            // above throw.
            activity.sendLike(view, position)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
