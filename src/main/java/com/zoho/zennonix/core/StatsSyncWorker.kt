/*
 * Background WorkManager job that runs the stats sync, first initializing AppServices if it is not
 * ready.
 */
package com.zoho.zennonix.core

import engine.AppServices
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class StatsSyncWorker(private val context : Context, private val workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if(!AppServices.isInitialized()) {
            AppServices.initialize(context)
        }
        // A false sync result returns retry, so WorkManager reschedules the job instead of marking
        // it failed.
        return if(AppServices.getStatsSync().syncStats()) Result.success() else Result.retry()
    }
}
