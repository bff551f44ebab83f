package com.zoho.zohopulse.main.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateCollector(
    private val activity: ConnectSingleTaskActivity
) : FlowCollector<Int> {

    /**
     * Zero or negative counts disable; only a positive count enables.
     */
    override suspend fun a(attachmentCount: Int) {
        activity.getBinding().enabled = attachmentCount > 0
    }
}
