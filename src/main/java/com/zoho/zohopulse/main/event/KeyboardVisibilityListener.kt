/*
 * Detects the soft keyboard on each global layout pass by comparing the visible window frame with
 * the root view height. The activity is notified only when that result differs from isViewOnly().
 */
package com.zoho.zohopulse.main.event

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val view: View,
    private val activity: ConnectEventSingleViewActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val mRect = Rect()

    override fun onGlobalLayout() {
        // Calculate the difference in the visible area
        view.getWindowVisibleDisplayFrame(mRect)
        val screenHeight = view.rootView.height
        // Example: a 2000 px root with a 1200 px visible frame gives 800 px hidden, above the 300
        // px (15%) threshold, so the keyboard counts as shown.
        val keypadHeight = screenHeight - mRect.height()

        // Check if the keyboard is visible or hidden
        val isKeyboardVisible = keypadHeight > screenHeight * 0.15
        if (isKeyboardVisible != activity.isViewOnly()) {
            activity.setRefreshing2(isKeyboardVisible)
            activity.toggleReplyView(isKeyboardVisible)
        }
    }
}
