package applock

import androidx.biometric.BiometricManager
import app.config.PrefKeys
import app.util.PreferenceManager
import com.zoho.zohopulse.volley.AppController

/**
 * App-lock state. The passcode, its type ("PIN" or "Password"), the enabled flag and the
 * fingerprint flag are kept in the app-lock preferences file; the session flags below live only in
 * the process. AppController sets lockRequired when the process starts and on every stop, so a
 * configured lock asks again whenever the app comes back to the foreground.
 */
object AppLockPrefs {

    /** The lock must be shown before the next screen; re-armed on every process stop. */
    @JvmField var lockRequired: Boolean = true
    /** Set by a screen that unlocked while the process was in the background; consumed on start. */
    @JvmField var unlockPending: Boolean = false
    /** The app is in the foreground after an unlock. */
    @JvmField var appActive: Boolean = false
    /** Unlocked in this session. */
    @JvmField var unlocked: Boolean = false
    /** The next lock check is skipped once (set before opening a picker or viewer of our own). */
    @JvmField var bypassLock: Boolean = false
    /** A system picker is open; returning from it is not a new start. */
    @JvmField var pickerOpen: Boolean = false
    /** A PIN has been stored (kept in step with the stored passcode). */
    @JvmField var pinSet: Boolean = false
    /** Lock screen enabled flag as last written by the settings screen. */
    @JvmField var lockEnabled: Boolean = false

    /** A lock screen is still to be passed. */
    var lockPending: Boolean
        get() = lockRequired
        set(value) { lockRequired = value }

    var appUnlocked: Boolean
        get() = unlocked
        set(value) { unlocked = value }

    var isAppLockVerified: Boolean
        get() = unlocked
        set(value) { unlocked = value }

    var isAppLockRequired: Boolean
        get() = lockRequired
        set(value) { lockRequired = value }

    private fun prefs() = PreferenceManager.getAppLockPreferences()

    /** A passcode is stored and the lock is switched on. */
    @JvmStatic
    fun isAppLockEnabled(): Boolean = hasStoredPasscode() && prefs().getBoolean(PrefKeys.isAppLockEnabledKey, false)

    @JvmStatic
    fun getAppLockStatus(): Boolean = isAppLockEnabled()

    @JvmStatic
    fun isPasscodeEnabled(): Boolean = isAppLockEnabled()

    @JvmStatic
    fun isPasscodeConfigured(): Boolean = hasStoredPasscode()

    @JvmStatic
    fun isUnlocked(): Boolean = unlocked

    /** A passcode (PIN or password) is stored. */
    private fun hasStoredPasscode(): Boolean = !prefs().getString(PrefKeys.appLockPinKey, null).isNullOrEmpty()

    /**
     * The stored lock is a PIN: PasscodeLockFragment's change step takes the current passcode's
     * wording (PIN or password) and input type from it.
     */
    @JvmStatic
    fun isLockSet(): Boolean = hasStoredPasscode() && isPinLock()

    /** A passcode is stored. */
    fun hasPasscode(): Boolean = hasStoredPasscode()

    /** The object itself, for Java callers that write AppLockPrefs.instance. */
    @JvmField val instance: AppLockPrefs = this

    @JvmStatic
    fun isPinSet(): Boolean = hasStoredPasscode()

    @JvmStatic
    fun getStoredPasscode(): String? = prefs().getString(PrefKeys.appLockPinKey, null)

    @JvmStatic
    fun isPinLock(): Boolean = "PIN" == prefs().getString(PrefKeys.appLockTypeKey, "PIN")

    @JvmStatic
    fun setLockEnabled(enabled: Boolean) {
        lockEnabled = enabled
        PreferenceManager.putAppLock(PrefKeys.isAppLockEnabledKey, enabled)
    }

    /** Removes the stored passcode and switches the lock off. */
    @JvmStatic
    fun clearLock() {
        prefs().edit().remove(PrefKeys.appLockPinKey).remove(PrefKeys.appLockTypeKey)
            .remove(PrefKeys.isAppLockEnabledKey).remove(PrefKeys.enableFingerPrintKey).apply()
        pinSet = false
        lockEnabled = false
    }

    var isEnabled: Boolean
        get() = isAppLockEnabled()
        set(value) { setLockEnabled(value) }

    /** The settings rows for changing the passcode are shown only while a passcode is stored. */
    val phoneVisible: Boolean
        get() = hasStoredPasscode()

    var fingerprintEnabled: Boolean?
        get() = if (prefs().contains(PrefKeys.enableFingerPrintKey)) prefs().getBoolean(PrefKeys.enableFingerPrintKey, false) else null
        set(value) { PreferenceManager.putAppLock(PrefKeys.enableFingerPrintKey, value ?: false) }

    @JvmStatic
    fun isFingerPrintEnabled(): Boolean? = fingerprintEnabled

    @JvmStatic
    fun canUseBiometric(): Boolean {
        val manager = BiometricManager.from(AppController.getInstance())
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * The lock screen is due: a lock is on and the app has come (back) to the foreground since the
     * last unlock. One bypass (own picker or viewer) skips a single check.
     */
    @JvmStatic
    fun isLockEnabled(): Boolean {
        if (bypassLock || pickerOpen) {
            bypassLock = false
            pickerOpen = false
            lockRequired = false
            return false
        }
        return isAppLockEnabled() && lockRequired
    }

    /** Records a successful unlock for this session. */
    @JvmStatic
    fun unlockApp() {
        unlocked = true
        lockRequired = false
        appActive = true
        PreferenceManager.putAppLock(PrefKeys.applockAttemptKey, 0)
    }
}
