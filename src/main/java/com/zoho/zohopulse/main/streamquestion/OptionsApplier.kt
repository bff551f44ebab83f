/*
 * Forwards snackbar styling options to the activity's showSnackbar. The order differs between the
 * two: tintColor is passed fourth and onItemClick fifth, so the two swap places.
 */
package com.zoho.zohopulse.main.streamquestion

class OptionsApplier(
    private val activity: StreamQuestionActivity,
) : (Int?, Int?, Int?, (() -> Unit)?, Int?, Int?, Int?, Int?) -> Unit {
    override fun invoke(
        drawableId: Int?,
        drawablePadding: Int?,
        textColor: Int?,
        onItemClick: (() -> Unit)?,
        tintColor: Int?,
        strokeWidth: Int?,
        strokeColor: Int?,
        cornerRadius: Int?,
    ) {
        activity.showSnackbar(drawableId, drawablePadding, textColor, tintColor, onItemClick, strokeWidth, strokeColor, cornerRadius)
    }
}
