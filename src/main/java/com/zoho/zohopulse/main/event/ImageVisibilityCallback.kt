/*
 * Flow collector that shows the activity's attendee remove icon for any positive emitted value and
 * hides it for zero or negative values; a null icon is skipped.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ImageVisibilityCallback(private val activity: ConnectEventSingleViewActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        if (value > 0) {
            activity.attendeeRemoveIcon?.visibility = View.VISIBLE
        } else {
            activity.attendeeRemoveIcon?.visibility = View.GONE
        }
    }
}
