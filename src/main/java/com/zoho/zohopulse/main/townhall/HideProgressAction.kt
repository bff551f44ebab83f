/*
 * Hides the layout's info text with GONE, which also frees the space it took.
 */
package com.zoho.zohopulse.main.townhall

import android.view.View

class HideProgressAction(private val activity: TownhallQuestionActivity) {

    suspend operator fun invoke() {
        activity.townhallQuestionDetailLayoutBinding.infoText.visibility = View.GONE
    }
}
