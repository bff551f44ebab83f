/*
 * Records an ANR report and tries to upload it at once. trackAnr starts a background coroutine
 * that holds a shared mutex while it does three steps. It saves the stats as a database row, sends
 * that row's JSON through the authorization protocol, then deletes the row on success or raises
 * its failure count on failure. Because of the mutex, reports from concurrent calls are saved,
 * sent and synced one after another. If tracking is off or the row cannot be stored, nothing is
 * sent.
 */
package zennonix.crash

import android.content.Context
import app.core.AppState
import app.core.AppticsDBWrapper
import app.core.TimeUtils
import app.device.DeviceDetails
import app.device.DeviceManager
import app.device.DeviceTrackingState
import app.logging.DebugLogger
import app.network2.ApiResponse
import app.network2.AuthProtocol
import app.network2.RequestFactory
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * * Tracks ANRs: stores the ANR stats in the database, sends them and syncs the stored rows.
 * *
 * * @param context : Context used for the package name and the payload encoding.
 * * @param zennonixDB : Zennonix' Database instance.
 * * @param zennonixAuthProtocol : Authorizes the requests with the device and user rows.
 * * @param zennonixDeviceManager : Provides the device ID.
 * * @param zennonixUserManager : Provides the user ID.
 * * @param zennonixDeviceTrackingState : Tracking state of the device.
 * *
 */
class AnrTracker(
    private val context: Context,
    private val zennonixDB: AppticsDBWrapper,
    private val zennonixAuthProtocol: AuthProtocol,
    private val zennonixDeviceManager: DeviceManager,
    private val zennonixUserManager: UserManager,
    private val zennonixDeviceTrackingState: DeviceTrackingState
) : MeetingQueries {

    /**
     * Shared by every trackAnr call on this instance, so one report's save, send and sync finish
     * before the next report starts.
     */
    private val mutex = Mutex()
    private val retryLimit = 3

    /**
     * Returns right away, since the work runs in a new coroutine on Dispatchers.Default.
     */
    override fun trackAnr(anrStatsJSONObject: JSONObject, timeStamp: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                val anrEntity = saveAnrStats(anrStatsJSONObject, timeStamp)

                anrEntity?.let {
                    // The one saved row is wrapped in a one-element array because the payload's
                    // exception details field holds an array.
                    val anrJsonArray = JSONArray().put(JSONObject(it.jsonString))
                    val anrResponse = sendAnrPayload(anrJsonArray, it.entityType, it.retryCount)

                    if (!anrResponse.isSuccess) {
                        // Initializes the Scheduler if the ANR API failed.
                        AppState.initializeScheduler()

                        DebugLogger.logDebug("ZennonixCrashTracker - ANR API has failed. Initialized scheduler.")
                    }

                    // Runs whether the send succeeded or not, and gets only the id of the row just
                    // inserted, so other stored rows are left alone.
                    syncAnrs(anrResponse, arrayListOf(it.id))
                }
            }
        }
    }

    /**
     * Returns null in five cases: tracking is disabled, the version is archived, error tracking is
     * off, the device id cannot be fetched, or the insert fails. In every one of them trackAnr
     * sends nothing.
     */
    private suspend fun saveAnrStats(anrStatsJSONObject: JSONObject, timeStamp: Long): AnrEntity? {
        if (!zennonixDeviceTrackingState.isEnabled() || AppState.isVersionArchived() || !AppState.isErrorTrackingEnabled()) {
            DebugLogger.logDebug("ZennonixCrashTracker - The ANR Tracker has been disabled or app version was archived.")
            DebugLogger.logDebug("ZennonixCrashTracker - Zennonix Crash Tracker: ${zennonixDeviceTrackingState.isEnabled()}," +
                    " Version Archived: ${AppState.isVersionArchived()}," +
                    " Error Tracking Status: ${AppState.isErrorTrackingEnabled()}")
            return null
        }

        var anrDeviceID = zennonixDeviceManager.getCachedDeviceId()
        // A cached value of -1 means there is no device id yet. If the fetch also fails, the save
        // stops, because each row needs a device id.
        if (anrDeviceID == -1) {
            val deviceInfo = zennonixDeviceManager.fetchDeviceInfo() ?: return null

            anrDeviceID = deviceInfo.deviceId
        }

        var anrUserID = zennonixUserManager.getUserIdCache().get()

        // Unlike the device id, a missing user id does not stop the save. It falls back to -1 and
        // the row is stored without a user.
        if (anrUserID == -1) {
            anrUserID = zennonixUserManager.fetchUserInfo()?.userId ?: -1
        }

        // The user is not attached for tracking states 4 and 6.
        val trackingStatus = zennonixDeviceTrackingState.getTrackingStatus()
        if (trackingStatus == 4 || trackingStatus == 6) {
            anrUserID = -1
        }

        val anrEntity = AnrEntity(anrDeviceID, anrUserID, timeStamp)
        anrEntity.stats = anrStatsJSONObject.toString()
        anrEntity.sessionId = AppState.getSessionId()

        val row = TimeUtils.runOnDatabase(zennonixDB) { db ->
            db.G().insert(anrEntity).toInt()
        }
        // A null result means the database work did not give back a row id.
        if (row == null) {
            return null
        }

        DebugLogger.logDebug("ZennonixCrashTracker - The ANR stats have been inserted into the database. Row ID: $row")

        // The inserted row id becomes the entity id, so syncAnrs can delete or mark exactly this
        // row.
        anrEntity.id = row

        return anrEntity
    }

    /**
     * Returns whatever authorize returns. The block builds and sends the request with the token,
     * metadata and body object that authorize passes in.
     */
    private suspend fun sendAnrPayload(anrJsonArray: JSONArray, entityType: Int, retryCount: Int) : ApiResponse {
        return withContext(Dispatchers.Default) {
            return@withContext zennonixAuthProtocol.authorize(entityType, retryCount)
            { networkClient, accessToken, metaData, jsonBodyObject ->
                val isUserExists = (jsonBodyObject != null)

                val authHeader = "Bearer $accessToken"
                val anrData = anrJsonArray

                val anrPayloadStr: String = buildPayloadString(anrData, metaData)
                val anrRequest = RequestFactory.buildRequest(
                    CrashReportTypes.FilterOption.ANR.value,
                    authHeader,
                    metaData.appVersion,
                    metaData.deviceModel,
                    packageName = context.packageName,
                    osName = if (isUserExists) metaData.osName else null,
                    appName = if (!isUserExists) metaData.appName else null,
                    userEmail = if (isUserExists && !jsonBodyObject!!.userEmail.isBlank()) jsonBodyObject.userEmail else null,
                    userName = jsonBodyObject?.userName,
                    payload = anrPayloadStr
                )

                return@authorize networkClient.send(request = anrRequest)
            }
        }
    }

    /**
     * On success the given rows are deleted. On failure their sync-failure counter goes up and
     * they stay in the database.
     */
    private suspend fun syncAnrs(anrResponse: ApiResponse, processRow: ArrayList<Int>) {
        if (anrResponse.isSuccess) {
            TimeUtils.runOnDatabase(zennonixDB) { db ->
                db.G().deleteSentAnrs(processRow)

                DebugLogger.logDebug("ZennonixCrashTracker - Sent ANRs have been cleared.")
            }
        } else {
            TimeUtils.runOnDatabase(zennonixDB) { db ->
                db.G()
                    .incrementSyncFailed(processRow)

                DebugLogger.logDebug("ZennonixCrashTracker - Sync failed counter called. Crash process rows: $processRow")
            }
        }
    }

    /**
     * Builds an object with "meta" from the device details and "exceptiondetails" holding the ANR
     * array, then encodes its string form with TimeUtils and the context.
     */
    private fun buildPayloadString(
        anrDataJSONArray: JSONArray,
        deviceDetails: DeviceDetails
    ): String {
        val payload = JSONObject()
        payload.put("meta", deviceDetails.getMeta())
        payload.put("exceptiondetails", anrDataJSONArray)

        return TimeUtils.encodePayload(context, payload.toString())
    }
}
