/*
 * Turns scrolling of the detail layout's editor scroll view on or off as requested.
 */
package com.zoho.zohopulse.main.townhall

class ScrollingToggleHandler(private val activity: TownhallQuestionActivity) {

    fun setScrollingEnabled(enabled: Boolean) {
        activity.townhallQuestionDetailLayoutBinding.editorScroll.setScrollingEnabled(enabled)
    }
}
