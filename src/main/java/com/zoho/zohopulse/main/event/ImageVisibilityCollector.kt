/*
 * Flow collector that shows the activity's reload image when the emitted count is positive and
 * hides it for zero or below; a null view is skipped.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ImageVisibilityCollector(private val activity: ConnectShowtimeEventActivity) : FlowCollector<Int> {

    override suspend fun emit(count: Int) {
        if (count > 0) {
            activity.reloadImage?.visibility = View.VISIBLE
        } else {
            activity.reloadImage?.visibility = View.GONE
        }
    }
}
