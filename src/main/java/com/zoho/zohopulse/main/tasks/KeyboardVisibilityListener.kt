/*
 * Infers keyboard visibility on each layout pass from how much of the root view height the visible
 * window frame leaves out, then forwards the result to the activity's checklist flag and
 * setLoading.
 */
package com.zoho.zohopulse.main.tasks

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener internal constructor(
    private val view: View,
    private val activity: ConnectSingleTaskActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val visibleFrame = Rect()

    override fun onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(visibleFrame)

        val rootHeight = view.rootView.height
        val visibleHeight = visibleFrame.height()
        // With a root of 2000 px and a visible frame of 1600 px, the difference of 400 exceeds
        // 300, so the keyboard counts as shown.
        val heightDiff = rootHeight - visibleHeight

        // The keyboard counts as shown once it hides more than 15% of the root view.
        val isKeyboardVisible = heightDiff > (rootHeight * 0.15)
        activity.isChecklistVisible = isKeyboardVisible
        ConnectSingleTaskActivity.setLoading(activity, isKeyboardVisible)
    }
}
