package com.zoho.zohopulse.main.tasks

import td.g_2

internal class EnabledStateCollector(
    private val activity: ConnectSingleTaskActivity
) : g_2<Int> {

    /**
     * Zero or negative counts disable; only a positive count enables.
     */
    override suspend fun a(attachmentCount: Int) {
        activity.getBinding().enabled = attachmentCount > 0
    }
}
