/*
 * Detects a rooted device or an emulator and then blocks or warns the user with a dialog, once the
 * privacy policy counts as accepted. checkDeviceSecurity is the entry point and calls isRooted,
 * which uses isEmulator. When EditionChecks.isBbOrCbEdition() is true it shows a non-cancellable
 * exit dialog; otherwise it shows a warning dialog unless the user has already dismissed it for
 * good. The dismissal is stored as userAgreedKey in the SharedPreferences the caller passes in,
 * while the privacy-policy flag comes from the class's own preferences. Each step catches and logs
 * exceptions, so a failed check or dialog shows nothing.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import auth.AuthManager
import app.config.EditionChecks
import app.config.PrefKeys
import app.res.ResIdsExtra
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import java.io.File

class DeviceSecurityCheck {
    /**
     * Private preferences file that supplies only the privacy-policy flag; the user-agreed flag is
     * kept in the prefs passed to checkDeviceSecurity.
     */
    private val prefs = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE)

    /**
     * True if any of three checks holds. && binds tighter than ||, so test-keys and the su binary
     * count only when not on an emulator, while the Superuser APK counts everywhere. Exceptions
     * are logged and count as not rooted.
     */
    private fun isRooted(context: Context): Boolean {
        try {
            // On an emulator only the Superuser app counts; test keys and the su binary are ignored
            val isEmulator = isEmulator(context)
            val buildTags = Build.TAGS
            return !isEmulator && buildTags != null && buildTags.contains("test-keys") ||
                    File("/system/app/Superuser.apk").exists() ||
                    !isEmulator && File("/system/xbin/su").exists()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return false
    }

    /**
     * Same as Build.PRODUCT being "sdk" or "google_sdk", or ANDROID_ID being null; PRODUCT "sdk"
     * gives true whatever the id is. Exceptions are logged and count as not an emulator.
     */
    private fun isEmulator(context: Context): Boolean {
        try {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val sdkString = "sdk"
            val googleSdkString = "google_sdk"
            val product = Build.PRODUCT
            return !(sdkString != product && googleSdkString != product) || androidId == null
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return false
    }

    /**
     * context must be an Activity for the inflater cast; a ClassCastException, or a missing view
     * from the !! lookups, is caught and logged, and no dialog appears.
     */
    private fun showRootWarningDialog(context: Context?, prefs: SharedPreferences) {
        try {
            val builder = AlertDialog.Builder(context, ResIdsExtra.dialogTheme)
            val inflater = (context as Activity).layoutInflater
            val dialogView: View = inflater.inflate(ResourceIds.rootWarningDialog, null)
            builder.setView(dialogView)

            // Get references to UI elements
            val tvExit = dialogView.findViewById<CustomTextView>(ResourceIds2.tvExit)!!
            val btnYes = dialogView.findViewById<CustomTextView>(ResourceIds2.btnYes)!!
            val tvMessage: TextView = dialogView.findViewById<CustomTextView>(ResourceIds2.tvMessage)!!

            // Back presses and outside taps cannot close it, so one of the two buttons must be
            // pressed.
            builder.setCancelable(false)

            // A logged-in user sees dont_show_again and retry texts, and anyone else gets a yes/no
            // proceed question; the buttons run the same handlers in both cases.
            if (AuthManager(context).isCurrentUserValid()) {
                tvMessage.text =
                    StringResolver().localizeModuleNames(context, ResIdsMain.rooted_or_emulator_warning_log_in)
                btnYes.text = StringResolver().localizeModuleNames(context, ResIdsMain.dont_show_again)
                tvExit.text = StringResolver().localizeModuleNames(context, ResIdsMain.retry)
            } else {
                tvMessage.text =
                    StringResolver().localizeModuleNames(context, ResIdsMain.rooted_or_emulator_warning_proceed)
                btnYes.text = StringResolver().localizeModuleNames(context, ResIdsMain.yes)
                tvExit.text = StringResolver().localizeModuleNames(context, ResIdsMain.no)
            }

            // Create and show the dialog
            val alertDialog = builder.create()
            // Listeners are attached after show: the yes button stores the agreed flag in prefs,
            // and the other button goes to onRetryClicked, which closes the app's activities for a
            // user who is not logged in.
            alertDialog.show()

            // Set click listener for YES button
            btnYes.setOnClickListener { v -> onDismissForeverClicked(prefs, alertDialog, v) }

            // Set click listener for NO button
            tvExit.setOnClickListener { v -> onRetryClicked(context, alertDialog, v) }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Called only from the edition branch of checkDeviceSecurity; it cannot be cancelled, and its
     * one button finishes every activity in the task, so the dialog offers no way to continue.
     */
    private fun showExitDialog(context: Context?) {
        try {
            val builder = AlertDialog.Builder(context, ResIdsExtra.dialogTheme)
            val inflater = (context as Activity).layoutInflater
            val dialogView: View = inflater.inflate(ResourceIds.exitDialog, null)
            builder.setView(dialogView)

            // Get references to UI elements
            val tvExit = dialogView.findViewById<CustomTextView>(ResourceIds2.tvExitApp)!!

            builder.setCancelable(false)

            // Create and show the dialog
            val alertDialog = builder.create()
            alertDialog.show()

            // Set click listener for the exit button
            tvExit.setOnClickListener { v -> onExitClicked(context, v) }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Expects an Activity context, since both dialogs cast it, and the same prefs on each call,
     * because the agreed flag is written to and read from that instance.
     */
    fun checkDeviceSecurity(context: Context, prefs: SharedPreferences) {
        try {
            // Reads the class's own prefs, not the parameter. With nothing stored, the default is
            // true only when AppController.isOffline is false, so the root check then runs.
            val isPrivacyPolicyAccepted = this.prefs.getBoolean(PrefKeys.isPrivacyPolicyAcceptedKey, !AppController.isOffline)
            if (isPrivacyPolicyAccepted && isRooted(context)) {
                if (EditionChecks.isBbOrCbEdition()) {
                    if (AuthManager(context).isCurrentUserValid()) {
                        // For a logged-in user a progress dialog is started before the exit dialog
                        // is shown.
                        StringResolver().showProgressDialog(context, false)
                    }
                    showExitDialog(context)
                } else {
                    // Check if user has already agreed
                    if (!prefs.getBoolean(PrefKeys.userAgreedKey, false)) {
                        showRootWarningDialog(context, prefs)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    companion object {
        /**
         * A logged-in user gets a progress dialog and anyone else has all activities in the task
         * finished; the warning dialog is dismissed in both cases.
         */
        private fun onRetryClicked(context: Context, alertDialog: AlertDialog, v: View) {
            if (AuthManager(context).isCurrentUserValid()) {
                StringResolver().showProgressDialog(context, false)
            } else {
                (context as Activity).finishAffinity()
            }
            alertDialog.dismiss()
        }

        /**
         * apply writes to disk in the background but updates the in-memory values at once, so a
         * check right after this sees the agreed flag.
         */
        private fun onDismissForeverClicked(prefs: SharedPreferences, alertDialog: AlertDialog, v: View) {
            // Don't ask again
            val editor = prefs.edit()
            editor.putBoolean(PrefKeys.userAgreedKey, true)
            editor.apply()

            // Close the dialog
            alertDialog.dismiss()
        }

        /**
         * Finishes the whole activity task, not just the current activity.
         */
        private fun onExitClicked(context: Context, v: View) {
            (context as Activity).finishAffinity()
        }
    }
}
