package com.zoho.zohopulse.main.townhall

class ContentUpdateHandler(private val activity: TownhallQuestionActivity) {

    // The callback arrives fourth here but is passed fifth to the activity
    fun onContentUpdated(triggerAction: Int?, contentType: Int?, action: Int?, entityActivity: (() -> Unit)?, rich: Int?, leftFontSize: Int?, rightFontSize: Int?, topFontSize: Int?) {
        // The Int? arguments share a type, so reordering them still compiles; keep this order.
        activity.updateContent(triggerAction, contentType, action, rich, entityActivity, leftFontSize, rightFontSize, topFontSize)
    }
}
