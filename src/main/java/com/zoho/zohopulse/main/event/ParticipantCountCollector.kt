/*
 * Collects participant counts from a flow and shows the activity's participant badge only while
 * the latest count is positive.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that updates participant count badge visibility when count changes.
 */
class ParticipantCountCollector(
    private val activity: BroadcastRedirectActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateVisibility(value)
    }

    private fun updateVisibility(count: Int) {
        // Zero and negative counts both hide the badge with GONE, so it takes no layout space.
        if (count > 0) {
            activity.binding.participantBadge.visibility = View.VISIBLE
        } else {
            activity.binding.participantBadge.visibility = View.GONE
        }
    }
}
