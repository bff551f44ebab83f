/*
 * Returns true only when the adapter exists and its isAllowMultiple flag is true.
 */
package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter

internal object ActiveTaskFilter {

    fun isRunning(attachmentAdapter: AttachmentAdapter?): Boolean {
        return attachmentAdapter?.isAllowMultiple == true
    }
}
