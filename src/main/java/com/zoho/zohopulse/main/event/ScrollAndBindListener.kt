/*
 * Bridges a reaction picker to ConnectMeetingEventActivity. Scroll toggles are forwarded to the
 * activity's scroll view. Binding a position labels the given view with that reaction's text and
 * color, then calls invokeLike with the same position.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.ItemSelectCallback
import app.decor.ReactionPopup
import app.util.ExceptionLogger
import com.zoho.zohopulse.viewutils.CustomTextView

/**
 * Reaction scroll and bind listener
 */
class ScrollAndBindListener(
    private val activity: ConnectMeetingEventActivity,
    private val view: View
) : ItemSelectCallback {
    override fun onScrollingChanged(isEnabled: Boolean) {
        activity.scrollView?.setScrollingEnabled(isEnabled)
    }

    override fun onItemBound(position: Int, holder: RecyclerView.ViewHolder) {
        try {
            val label = activity.reactionHelper!!.getReactionText(position, activity.applicationContext)
            // Only CustomTextView targets get the label and color, but invokeLike runs for any
            // view. Failures such as a null reactionHelper are logged.
            if (view is CustomTextView) {
                view.text = label
                view.setTextColor(
                    ReactionPopup.getReactionLabelId(
                        ReactionPopup.reactionNameForIndex(position), activity.applicationContext
                    )
                )
            }
            activity.invokeLike(view, position)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
