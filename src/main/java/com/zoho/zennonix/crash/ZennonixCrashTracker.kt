package com.zoho.zennonix.crash

import modules.AppState
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import crashdata.CrashDataHandler
import crashdata.CrashDomain
import app.crash.CrashReportBuilder
import app.logging.DebugLogger
import reporting.StreamHandle
import org.json.JSONObject

/**
 * Zennonix crash tracker.
 *
 * This tracker captures ANR's in android.
 * See [captureAnr] for more details.
 */

object ZennonixCrashTracker : AppState() {

    /**
     * Flag to indicate whether the crash tracker is initialized or not.
     */
    private var initialized = false

    /**
     * Built on first access, not when the object loads.
     */
    val crashReporter : StreamHandle by lazy {
        createReporter()
    }

    /**
     * Flag to indicate whether to send the stored records on start or not.
     */
    private var sendStoredOnStart = true

    /**
     * Flag to indicate whether to capture ANR(Application Not Responding).
     * ANR capture is only available if sdk version is R(30) or above.
     */
    private var anrCaptureEnabled = true

    override fun getTrackerType(): TrackerType = TrackerType.CRASH_TRACKER

    override fun onInit() {
        sendStoredRecords(sendStoredOnStart)
        // getHistoricalProcessExitReasons exists only from API 30, so older devices skip ANR
        // capture entirely.
        if(anrCaptureEnabled && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            captureAnr()
        }
        initialized = true
    }

    private fun sendStoredRecords(sendStoredOnStart: Boolean) {
        if(sendStoredOnStart) {
            syncStoredRecords(CrashDomain.getRecordSyncer())
        }
    }

    /**
     * Captures the ANR (Application Not Responding) using [ActivityManager.getHistoricalProcessExitReasons].
     * This API is available from Android R(30) and above.
     */
    private fun captureAnr() {
        DebugLogger.logDebug("ZennonixCrashTracker - ANR has been initialized.")
        //Get the exit reasons for the application for the last 10 times only.
        val activityManager = getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A pid of 0 matches every process of this package, and the list is ordered newest first.
        val exitInfos = activityManager.getHistoricalProcessExitReasons(getContext().packageName, 0, 10)
        if(exitInfos.isNotEmpty()) {
            val latestExitInfo = exitInfos[0] // Get the most recent exit info.
            // Only the latest exit is inspected. An ANR followed by any later exit is not
            // recorded.
            if (latestExitInfo.reason == ApplicationExitInfo.REASON_ANR) {
                val crashReport = CrashReportBuilder.buildNativeCrashReport(latestExitInfo, latestExitInfo.timestamp, latestExitInfo.description)
                // The exit timestamp serves as both the report time and the insert time.
                getRecordStore().insert(crashReport, latestExitInfo.timestamp)
                DebugLogger.logDebug("ZennonixCrashTracker - ANR captured.")
            } else {
                DebugLogger.logDebug("ZennonixCrash Tracker - No ANR found in ExitInfo.")
            }
        }
    }

    /**
     * Check if the crash tracker is initialized or not.
     * Returns whether the crash tracker is initialized or not.
     */
    fun isInitialized() : Boolean = initialized

    override fun getDataHandler(): CrashDataHandler { return CrashDomain.getDataHandler() }

    /**
     * Nothing? means this tracker can only ever return null here. It has no event handler.
     */
    override fun getEventHandler(): Nothing? { return null }

    /**
     * No config handler either.
     */
    override fun getConfigHandler(): Nothing? { return null }

    /**
     * Retrieves the name of the current active activity.
     * Returns an empty string if no activity is currently in use or if the activity name is not found.
     */
    fun getCurrentActivityName() : String {
        // canonicalName is null for anonymous and local classes, so those also give "".
        val activityName = getCurrentActivity()?.javaClass?.canonicalName
        return activityName ?: ""
    }

    private var pendingExitData: JSONObject? = null

    /**
     * Retrieves the pending exit data if available.
     * Returns a JSON object containing the data, or null if no such data is available.
     */
    fun getPendingExitData(): JSONObject? {
        return this.pendingExitData
    }

    /**
     * Forces a state check through [AppState.checkState].
     */
    fun forceCheck() {
        checkState()
    }
}
