/*
 * Writes mediaState into assigneeData and sets comments to true, but only when singleTaskViewModel
 * is non-null.
 */
package com.zoho.zohopulse.main.tasks

internal suspend fun ConnectSingleTaskActivity.runTaskDataContinuation() {
   if (singleTaskViewModel != null) {
      singleTaskViewModel.assigneeData.setValue(mediaState)
      singleTaskViewModel.comments.value = true
   }
}
