/*
 * Runs one background sync pass on the IO dispatcher: if the app state is disabled it returns
 * false at once, otherwise it applies module updates, then syncs engagements, crashes, non-fatals,
 * logs and tracking state in that order.
 */
package app.analytics

import android.content.SharedPreferences
import api.Transformer
import zennonix.crash.ExceptionManager
import engagement.EngagementManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logs.LogsManager
import state.AppState
import tracking.DeviceTrackingState

class AnalyticsSyncer(
    private val preferences: SharedPreferences,
    private val deviceTrackingState: DeviceTrackingState,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: LogsManager,
    private val zennonixModuleUpdates: Transformer
) : AnalyticsSync {

    override suspend fun syncAnalytics(): Boolean {
        return withContext(Dispatchers.IO) {
            AppState.instance.isEnabled().takeIf { it } ?: return@withContext false

            zennonixModuleUpdates.process()

            engagementManager.syncEngagements()
            exceptionManager.syncCrashes()
            exceptionManager.syncNonFatals()
            logsManager.syncLogs()
            deviceTrackingState.syncTrackingState()
            // The result is true only when fetchStats reports nothing and no exceptions remain
            // pending; either one makes the pass return false.
            val hasStats = engagementManager.fetchStats()
            if (hasStats) return@withContext false
            return@withContext !exceptionManager.hasPendingExceptions()
        }
    }
}
