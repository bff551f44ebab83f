/*
 * Flow collector that enables the activity binding for each emitted count above zero, disabling it
 * otherwise.
 */
package com.zoho.zohopulse.main.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateCollector(
    private val activity: ConnectSingleTaskActivity
) : FlowCollector<Int> {

    override suspend fun emit(attachmentCount: Int) {
        activity.binding.enabled = attachmentCount > 0
    }
}
