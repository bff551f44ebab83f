/*
 * Reads the current user's identifiers and the latest device identifiers from a read-only SQLite
 * database, and can close and delete that database. One lazily opened handle is shared by every
 * method, and each query runs on Dispatchers.IO. Once deleteDatabase2 has closed the handle, later
 * loads return null, because the handle is no longer open. When no current user row exists,
 * loadUserInfo builds a send mode from shared preferences instead.
 */
package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.security.DatabaseKey

class StorageHelper(private val context: Context, private val dbKey: DatabaseKey) : ResultHandler {

    // Maps the stored tracking and crash-report flags to a numeric send mode
    private fun resolveSendMode(isDntScreen: Boolean, isDontLogcat: Boolean, isDevLogcatLevel: Boolean): Int {
        return when {
            // When isDntScreen is true and isDontLogcat is false, the result is -1 whatever
            // isDevLogcatLevel holds.
            isDntScreen && !isDontLogcat -> -1
            isDntScreen && isDontLogcat -> when {
                isDevLogcatLevel -> 6
                else -> 3
            }
            else -> when {
                !isDontLogcat -> when {
                    isDevLogcatLevel -> 5
                    else -> 2
                }
                else -> when {
                    isDevLogcatLevel -> 4
                    else -> 1
                }
            }
        }
    }

    /**
     * The lazy block runs only once, so a failed open is cached as null and never retried by this
     * instance.
     */
    private val databaseLazy: Lazy<SQLiteDatabase?> = lazy {
        try {
            SQLiteDatabase.openDatabase(context.getDatabasePath("crazy_db").absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e:java.lang.Exception){
            null
        }
    }

    private fun getDatabaseInstance(): SQLiteDatabase? {
        // Filtering on isOpen makes every caller see null after deleteDatabase2 closes the handle.
        return databaseLazy.value?.takeIf { it.isOpen }
    }

    override suspend fun loadUserInfo(): Triple<String?, String?, Int>? {
        return withContext(Dispatchers.IO){
            // Without a database, the method returns null before reaching the shared-preferences
            // fallback.
            if(getDatabaseInstance()==null)
                return@withContext null

            val cursor = getDatabaseInstance()?.rawQuery("select * from uinfo where iscurrent = 1 limit 1",null)

            // The use block closes the cursor on every early return from the block.
            cursor.use {
                var emailId : String?
                var jpUsrId : String?
                var anonymous : Boolean?
                var donttrack : Boolean?
                var sendCrashes : Boolean?
                if(it?.moveToFirst()==true){
                    emailId = it.getString(it.getColumnIndexOrThrow("emailid"))
                    jpUsrId = it.getString(it.getColumnIndexOrThrow("jp_id"))

                    // A current user row without both identifiers yields no user info
                    if((jpUsrId==null || emailId==null) || (emailId.isEmpty() || jpUsrId.isEmpty())){
                        return@withContext null
                    }

                    // parseBoolean yields true only for "true" in any letter case, so a null or
                    // any other column value counts as false.
                    anonymous = java.lang.Boolean.parseBoolean(it.getString(it.getColumnIndexOrThrow("anonymous")))
                    donttrack = java.lang.Boolean.parseBoolean(it.getString(it.getColumnIndexOrThrow("donttrack")))
                    sendCrashes = java.lang.Boolean.parseBoolean(it.getString(it.getColumnIndexOrThrow("should_send_crash")))
                    // The columns map positionally: donttrack becomes isDntScreen,
                    // should_send_crash becomes isDontLogcat, and anonymous becomes
                    // isDevLogcatLevel.
                    return@withContext Triple(emailId, jpUsrId, resolveSendMode(donttrack, sendCrashes, anonymous))
                } else {
                    val sharedPref = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE)?.run {
                        // With neither key stored, the arguments are false, true and true, which
                        // resolve to send mode 4.
                        Triple(null, null, resolveSendMode(isDntScreen = !getBoolean("is_enabled", true), isDontLogcat = getBoolean("default_send_crash_alone", true), isDevLogcatLevel = true))
                    }

                    return@withContext sharedPref
                }
            }
        }
    }

    override suspend fun deleteDatabase2() {
        // If the open failed, this returns early and the database file is not deleted.
        if(getDatabaseInstance()==null)
            return

        withContext(Dispatchers.IO) {
            getDatabaseInstance()?.close()
            context.deleteDatabase("crazy_db")
        }
    }

    override suspend fun loadDeviceInfo(): Pair<String, String>? {
        return withContext(Dispatchers.IO) {
            // A missing database and a failed query both end in a null result.
            val cursor = try {
                // Descending _id order with limit 1 picks the most recently inserted device row.
                getDatabaseInstance()?.rawQuery("select * from dinfo order by _id desc limit 1",null)
            } catch (ignored: java.lang.Exception) {
                null
            } ?: return@withContext null

            cursor.use {
                // An exception here, such as a missing column, is swallowed and falls through to
                // the null return below.
                try {
                    if (it?.moveToFirst() == true) {
                        val deviceId = it.getString(it.getColumnIndexOrThrow("udid"))
                        val hashedDeviceId = it.getString(it.getColumnIndexOrThrow("jp_id"))
                        return@withContext if ((deviceId == null || hashedDeviceId == null) || (deviceId.isEmpty() || hashedDeviceId.isEmpty())) {
                            null
                        } else
                            Pair(deviceId, hashedDeviceId)
                    } else {
                        return@withContext null
                    }
                } catch (ignored: java.lang.Exception) {
                }

                return@withContext null
            }
        }
    }
}
