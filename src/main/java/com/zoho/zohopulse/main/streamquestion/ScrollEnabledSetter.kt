/*
 * Turns scrolling on or off in the activity's rich editor from a boolean callback.
 */
package com.zoho.zohopulse.main.streamquestion

class ScrollEnabledSetter(
    private val activity: StreamQuestionActivity,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.streamQuestionDetailLayoutBinding.richEditor.setScrollingEnabled(enabled)
    }
}
