/*
 * Gives typed access to the app's SharedPreferences files, each opened by name from AppController
 * in private mode, with names taken from PrefKeys. All put methods go through writeValue, which
 * chooses the editor call from the value's runtime type, removes the key on null and commits with
 * apply(). Readers check contains() and the stored runtime type before reading, so a key holding
 * another type gives null instead of throwing ClassCastException. PreferenceType maps its values
 * to the same file names.
 */
package app.util

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import app.config.PrefKeys
import com.zoho.zohopulse.volley.AppController

/**
 * Typed [android.content.SharedPreferences] accessors for the preference files named in [app.config.PrefKeys].
 */
object PreferenceManager {

    /**
     * Writes a single typed value to SharedPreferences using the appropriate put method based on runtime type.
     *
     * @param preferences The SharedPreferences instance to write to
     * @param key The preference key
     * @param value The value to store (null removes the key)
     */
    private fun writeValue(preferences: SharedPreferences, key: String, value: Any?) {
        // Each write uses its own editor. With apply(), the change is visible in memory at once
        // and written to disk in the background.
        val editor = preferences.edit()
        if (value != null) {
            // A value of any other runtime type, for example a Double, matches no branch. Nothing
            // is put, and the key keeps its old value. A Set is cast to MutableSet<String>, so its
            // elements must be strings.
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Set<*> -> editor.putStringSet(key, value as MutableSet<String>)
            }
        } else {
            editor.remove(key)
        }
        editor.apply()
    }
    fun clearPreferences(preferenceName: String){
        when(preferenceName){
            // Only these five file names are cleared. Any other name, such as the account file or
            // the people list file, matches no branch and nothing is cleared.
            PrefKeys.PREFS_FILE_NAME -> getAppPreferences().edit().clear().apply()
            PrefKeys.PREFS_STATIC_FILE -> getStaticPreferences().edit().clear().apply()
            PrefKeys.PREFS_DEFAULT_FILE -> getDefaultPreferences().edit().clear().apply()
            PrefKeys.APPLOCK_SHARED_PREFS -> getAppLockPreferences().edit().clear().apply()
            PrefKeys.PREFS_SINGLE_ACCOUNT_FILE -> getSingleAccountPreferences().edit().clear().apply()
        }
    }

    /**
     * Each remove helper deletes one key from its file and applies at once. A missing key is not
     * an error.
     */
    fun removeFromAccount(key: String) {
        getAccountPreferences().edit().remove(key).apply()
    }

    fun removeFromApp(key: String) {
        getAppPreferences().edit().remove(key).apply()
    }

    fun removeFromSingleAccount(key: String) {
        getSingleAccountPreferences().edit().remove(key).apply()
    }

    fun removeFromStatic(key: String) {
        getStaticPreferences().edit().remove(key).apply()
    }

    /**
     * Every accessor asks AppController for the file by name; Android keeps one SharedPreferences
     * instance per name, so repeated calls share state.
     */
    fun getAccountPreferences(): SharedPreferences {
        return AppController.getInstance()
            .getSharedPreferences(PrefKeys.PREFS_ACCOUNT_FILE, AppCompatActivity.MODE_PRIVATE)
    }

    fun getDefaultPreferences(): SharedPreferences {
        return AppController.getInstance()
            .getSharedPreferences(PrefKeys.PREFS_DEFAULT_FILE, AppCompatActivity.MODE_PRIVATE)
    }

    fun getAppLockPreferences(): SharedPreferences {
        return AppController.getInstance()
            .getSharedPreferences(PrefKeys.APPLOCK_SHARED_PREFS, AppCompatActivity.MODE_PRIVATE)
    }

    fun getAppPreferences(): SharedPreferences {
        return AppController.getInstance().getSharedPreferences(
                PrefKeys.PREFS_FILE_NAME,
                AppCompatActivity.MODE_PRIVATE
            )
    }

    fun getStaticPreferences(): SharedPreferences {
        return AppController.getInstance()
            .getSharedPreferences(PrefKeys.PREFS_STATIC_FILE, AppCompatActivity.MODE_PRIVATE)
    }

    /**
     * The when subject is fixed to Boolean::class, so only the Boolean branch can match. Results:
     * the default when the key is absent, the stored value when it is a Boolean, and null rather
     * than the default when the key holds another type, for example the text "true".
     */
    fun getStaticBoolean(key: String, default: Boolean? = null): Boolean? {
        var finalPrefValue: Boolean? = default
        if (getStaticPreferences().contains(key)) {
            getStaticPreferences().apply {
                val theDefVal =
                    when (Boolean::class) {
                        String::class -> {
                            if (this.all[key] is String) getString(key, "") as Boolean else null
                        }

                        Boolean::class -> {
                            if (this.all[key] is Boolean) getBoolean(key, false) else null
                        }

                        Float::class -> {
                            if (this.all[key] is Float) getFloat(key, 0f) as Boolean else null
                        }

                        Int::class -> {
                            if (this.all[key] is Int) getInt(key, 0) as Boolean else null
                        }

                        Long::class -> {
                            if (this.all[key] is Long) getLong(key, 0L) as Boolean else null
                        }

                        Set::class -> {
                            if (this.all[key] is Set<*>) getStringSet(key, null) as Boolean else null
                        }

                        else -> null
                    }

                finalPrefValue = theDefVal
            }
        }
        return finalPrefValue
    }

    /**
     * Only the Int branch can match. A key holding Int 5 gives 5. A key stored as Long 5L gives
     * null, not the default. An absent key gives the default.
     */
    fun getStaticInteger(key: String, default: Int? = null):Int? {
        var finalPrefValue: Int? = default
        if (getStaticPreferences().contains(key)) {
            getStaticPreferences().apply {
                val theDefVal =
                    when (Int::class) {
                        String::class -> {
                            if (this.all[key] is String) getString(key, "") as Int else null
                        }

                        Boolean::class -> {
                            if (this.all[key] is Boolean) getBoolean(key, false) as Int else null
                        }

                        Float::class -> {
                            if (this.all[key] is Float) getFloat(key, 0f) as Int else null
                        }

                        Int::class -> {
                            if (this.all[key] is Int) getInt(key, 0) else null
                        }

                        Long::class -> {
                            if (this.all[key] is Long) getLong(key, 0L) as Int else null
                        }
                        Set::class -> {
                            if (this.all[key] is Set<*>) getStringSet(key, null) as Int else null
                        }
                        else -> null
                    }

                finalPrefValue = theDefVal
            }
        }
        return finalPrefValue
    }

    /**
     * Every value has a file name in getFileName. PEOPLE_LIST_PREFERENCE is the only one with no
     * get, put or clear helper in this object.
     */
    enum class PreferenceType {
        APP_PREFERENCE,
        PEOPLE_LIST_PREFERENCE,
        STATIC_PREFERENCE,
        ACCOUNT_PREFERENCE,
        SINGLE_ACCOUNT_PREFERENCE,
        DEFAULT_PREFERENCE,
        APPLOCK_PREFERENCE
    }

    fun getFileName(preferenceType: PreferenceType): String {
        return when (preferenceType) {
            PreferenceType.APP_PREFERENCE -> PrefKeys.PREFS_FILE_NAME
            PreferenceType.PEOPLE_LIST_PREFERENCE -> PrefKeys.SHARED_PREFS_PEOPLE_LIST
            PreferenceType.STATIC_PREFERENCE -> PrefKeys.PREFS_STATIC_FILE
            PreferenceType.ACCOUNT_PREFERENCE -> PrefKeys.PREFS_ACCOUNT_FILE
            PreferenceType.SINGLE_ACCOUNT_PREFERENCE -> PrefKeys.PREFS_SINGLE_ACCOUNT_FILE
            PreferenceType.DEFAULT_PREFERENCE -> PrefKeys.PREFS_DEFAULT_FILE
            PreferenceType.APPLOCK_PREFERENCE -> PrefKeys.APPLOCK_SHARED_PREFS
        }
    }

    fun getSingleAccountPreferences(): SharedPreferences {
        return AppController.getInstance()
            .getSharedPreferences(PrefKeys.PREFS_SINGLE_ACCOUNT_FILE, AppCompatActivity.MODE_PRIVATE)
    }


    /**
     * Reads only String values of the app file. An absent key gives the default; a key holding,
     * for example, Int 3 gives null. The result is written into defaultValue inside apply, so that
     * variable becomes the return value.
     */
    fun getAppString(
        key: String,
        default: String? = null,

        ): String? {
        var defaultValue = default
        if (getAppPreferences().contains(key)) {
            getAppPreferences().apply {
                 defaultValue =
                    when (String::class) {
                        String::class -> {
                            if (this.all[key] is String) getString(key, "") as String  else null

                        }

                        Boolean::class -> {
                            if (this.all[key] is Boolean) getBoolean(key, false) as String  else null

                        }

                        Float::class -> {
                            if (this.all[key] is Float) getFloat(key, 0f) as String  else null
                        }

                        Int::class -> {
                            if (this.all[key] is Int) getInt(key, 0) as String  else null

                        }

                        Long::class -> {
                            if (this.all[key] is Long) getLong(key, 0L) as String  else null

                        }

                        Set::class -> {
                            if (this.all[key] is Set<*>) getStringSet(key, null) as String  else null

                        }

                        else -> null
                    }

            }
        }
        return defaultValue
    }

    /**
     * Same rules as getAppString, applied to the static file: an absent key gives the default, and
     * a non-String value gives null.
     */
    fun getStaticString(
        key: String,
        default: String? = null,

        ): String? {
        var defaultValue = default
        if (getStaticPreferences().contains(key)) {
            getStaticPreferences().apply {
                val theDefVal =
                    when (String::class) {
                        String::class -> {
                            if (this.all[key] is String) getString(key, "") as String  else null

                        }

                        Boolean::class -> {
                            if (this.all[key] is Boolean) getBoolean(key, false) as String  else null

                        }

                        Float::class -> {
                            if (this.all[key] is Float) getFloat(key, 0f) as String  else null
                        }

                        Int::class -> {
                            if (this.all[key] is Int) getInt(key, 0) as String  else null

                        }

                        Long::class -> {
                            if (this.all[key] is Long) getLong(key, 0L) as String  else null

                        }

                        Set::class -> {
                            if (this.all[key] is Set<*>) getStringSet(key, null) as String  else null

                        }

                        else -> null
                    }

                defaultValue = theDefVal
            }
        }
        return defaultValue
    }


    /**
     * All put helpers forward to writeValue with their file, so null removes the key and an
     * unsupported type writes nothing.
     */
    fun putAccount(key: String, value: Any?){
        return writeValue(getAccountPreferences(),key,value)
    }

    fun  putAppLock(key: String, value: Any?){
        return writeValue(getAppLockPreferences(),key,value)
    }

    fun putDefault(key: String, value: Any?){
        return writeValue(getDefaultPreferences(),key,value)
    }

    fun putApp(key: String, value: Any?){
        return writeValue(getAppPreferences(),key,value)
    }

    fun putSingleAccount(key: String, value: Any?){
        return writeValue(getSingleAccountPreferences(),key,value)
    }

    fun putStatic(key: String, value: Any?){
        return writeValue(getStaticPreferences(),key,value)
    }

    /**
     * Writes to the app file, not the static one, even though the name says nothing about which
     * file.
     */
    fun putBoolean(key: String, value: Boolean) {
        writeValue(getAppPreferences(), key, value)
    }

    /**
     * Same effect as putAppLock.
     */
    fun setAppLockPreference(key: String, value: Any?) {
        writeValue(getAppLockPreferences(), key, value)
    }

    /** The app-lock file, where the lock screen keeps its attempt count. */
    fun getPreferences(): SharedPreferences = getAppLockPreferences()

    /** The account file, where the multi-account scope list is kept. */
    @get:JvmName("getAccountFilePreferences")
    val preferences: SharedPreferences
        get() = getAccountPreferences()

    /**
     * Short form of getAppPreferences, used by AppPrefsStore for its contains and type checks.
     */
    fun getApp(): SharedPreferences = getAppPreferences()

}
