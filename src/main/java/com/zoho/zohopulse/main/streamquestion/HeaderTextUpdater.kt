/*
 * Sets the toolbar title from how far the view has scrolled relative to the container and the
 * media frame.
 */
package com.zoho.zohopulse.main.streamquestion

import android.view.View
import app.res.ResourceIds
import app.util.AppUtils

class HeaderTextUpdater(
    private val scrollY: Int,
    private val activity: StreamQuestionActivity,
) {
    suspend fun invokeWith() {
        val binding = activity.streamQuestionDetailLayoutBinding
        // The checks run in order. Scrolled past the container top gives the container title.
        // Otherwise, with the media frame visible and scrollY between its top and the container
        // top, the media title is shown. Anything else gets the default title. For example,
        // scrollY 500 with media y 300 and container y 800 picks the media title.
        if (scrollY.toFloat() >= binding.container.y) {
            binding.includedItem.titleText.setText(
                AppUtils().localizeModuleNames(
                    activity,
                    ResourceIds.containerHeaderTitle,
                ),
            )
        } else if (binding.mediaFrame.visibility == View.VISIBLE &&
            scrollY.toFloat() >= binding.mediaFrame.y &&
            scrollY.toFloat() < binding.container.y
        ) {
            binding.includedItem.titleText.setText(
                AppUtils().localizeModuleNames(
                    activity,
                    ResourceIds.mediaHeaderTitle,
                ),
            )
        } else {
            binding.includedItem.titleText.setText(
                AppUtils().localizeModuleNames(
                    activity,
                    ResourceIds.defaultHeaderTitle,
                ),
            )
        }
    }
}
