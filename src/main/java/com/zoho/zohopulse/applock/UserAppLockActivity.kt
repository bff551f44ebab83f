/*
 * Asks for the app-lock passcode, or biometrics or device credential, and returns RESULT_OK or
 * RESULT_CANCELED to whoever launched it. onCreate restores the remaining attempt count from
 * preferences and sets up the masked passcode field. It handles the keyboard Done action: a match
 * with the stored passcode unlocks and finishes with OK, and a miss decrements and saves the
 * count. When not opened with "changePin", the biometric prompt is tried first, and onCreate
 * returns early without focusing the field. The biometric callbacks finish with OK on success,
 * finish with CANCELED on a failed read, and fall back to the passcode field for three listed
 * error codes.
 */
package com.zoho.zohopulse.applock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil

import app.config.PrefKeys

import app.databinding.CustomEditBinding

import com.zoho.zohopulse.R

import applock.AppLockPrefs

import app.util.ActivityUtils
import app.util.DimenUtils
import app.util.PreferenceManager
import app.util.StringResolver

class UserAppLockActivity : AppCompatActivity() {


    lateinit var binding : CustomEditBinding
    /**
     * Loaded in onCreate and written back after every wrong passcode, so the count survives
     * restarts. For example, a stored 6 becomes 4 after two misses.
     */
    private var attemptsLeft = 0
    /**
     * Kept so the error callback can cancel and drop it. It is null when no prompt was shown or
     * after falling back to the passcode.
     */
    var biometricPrompt: BiometricPrompt? = null

    override fun onBackPressed() {
        ActivityUtils.hideKeyboard(this@UserAppLockActivity)
        // The launching intent is returned with RESULT_CANCELED. ConnectAppLockActivity finishes
        // itself on any result other than OK.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_app_lock)

        // a missing entry means the full number of attempts, a value of another type means none
        val attemptKey = PrefKeys.PREFS_APPLOCK_ATTEMPT
        var storedAttempts: Int? = 6
        if (PreferenceManager.getPreferences().contains(attemptKey)) {
            val preferences = PreferenceManager.getPreferences()
            storedAttempts = if (preferences.all[attemptKey] is Int) preferences.getInt(attemptKey, 0) else null
        }
        attemptsLeft = storedAttempts ?: 0
        // Masks the typed characters.
        binding.passcodeText.transformationMethod = PasswordTransformationMethod.getInstance()
        // The avatar is shown only in PIN mode.
        binding.isShowAvatar = AppLockPrefs.isPinLock()
        binding.passcodeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit hides the error footer raised by the previous attempt.
            override fun afterTextChanged(editable: Editable?) {
                binding.subtitleText.clearComposingText()
                binding.isShowFooter=false
            }
        })
        // The header is shown only when the "changePin" extra is present and true.
        binding.isShowHeader = if (intent != null && intent.hasExtra("changePin") && intent.getBooleanExtra("changePin", false)) {
            true
        }
        else {
            false
        }

        binding.passcodeText.setOnEditorActionListener{textView, actionId, keyEvent ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                // Empty input shows the enter-PIN or enter-password prompt without using up an
                // attempt.
                if (textView.text != null && !textView.text.toString().isEmpty()) {
                    if (AppLockPrefs.getStoredPasscode().equals(textView.text.toString())) {
                        // The unlock and both flags are set before finishing, so code running
                        // after the OK result sees the app as verified and no longer needing a
                        // lock.
                        AppLockPrefs.unlockApp()
                        ActivityUtils.hideKeyboard(this@UserAppLockActivity)
                        binding.isShowFooter=false
                        AppLockPrefs.isAppLockVerified = true
                        AppLockPrefs.isAppLockRequired = false
                        setResult(RESULT_OK, getIntent())
                        finish()
                    } else {
                        binding.isShowFooter=true

                        binding.subtitleText.text = StringResolver().getString(this,if (AppLockPrefs.isPinLock()) R.string.incorrect_pin else R.string.incorrect_password)

                        // The field is cleared so the next try starts empty.
                        binding.passcodeText.setText("")
                        // The decrement is saved immediately. Going from 2 to 1 shows the
                        // last-attempt snackbar; going from 1 to 0 hides the keyboard and shows a
                        // progress dialog, and later misses keep taking the below-1 branch.
                        attemptsLeft--
                        PreferenceManager.setAppLockPreference(PrefKeys.PREFS_APPLOCK_ATTEMPT, attemptsLeft)

                        if (attemptsLeft == 2) {
                        }else if (attemptsLeft == 1) {
                            DimenUtils.showSnackbar(StringResolver().getString(this,R.string.last_attempt_warning),binding.getRoot())
                        } else if (attemptsLeft < 1) {
                            ActivityUtils.hideKeyboard(this@UserAppLockActivity)
                            StringResolver().showProgressDialog(
                                this@UserAppLockActivity,
                                false
                            )
                        }
                    }
                } else {
                    binding.subtitleText.text = StringResolver().getString(this,
                        if (AppLockPrefs.isPinLock())
                            R.string.enter_pin
                        else
                            R.string.enter_password)

                    binding.isShowFooter=true
                }
            }

            // Returns true for every editor action, so the event counts as handled whether or not
            // it was Done.
            return@setOnEditorActionListener true
        }


        // The same test as the header flag. Callers that pass "changePin" always get the passcode
        // field instead of biometrics.
        val changePin = intent != null && intent.hasExtra("changePin") && intent.getBooleanExtra("changePin", false)
        // When the prompt is shown, onCreate returns so the keyboard is not opened under it.
        if(!changePin && showBiometricPrompt()) {
            return
        }

        binding.passcodeText.requestFocus()
        ActivityUtils.toggleKeyboard(this, binding.passcodeText)
    }

    private fun showBiometricPrompt(): Boolean {
        // Requires the fingerprint preference to be exactly true (it may be nullable) and
        // biometric use to be possible.
        if (AppLockPrefs.isFingerPrintEnabled()==true && AppLockPrefs.canUseBiometric()) {

            biometricPrompt =
                BiometricPrompt(this, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // Only these three codes cancel the prompt and move focus to the passcode
                        // field; other error codes take no action here.
                        if (errorCode == 5 || errorCode == 10 || errorCode == 14) {
                            biometricPrompt?.cancelAuthentication()
                            biometricPrompt = null

                            binding.passcodeText.requestFocus()
                            ActivityUtils.toggleKeyboard(this@UserAppLockActivity, binding.passcodeText)
                        }
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        // A single failed biometric read ends the activity with CANCELED.
                        setResult(RESULT_CANCELED, getIntent())
                        finish()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)

                        // This path sets only isAppLockVerified; unlockApp and isAppLockRequired
                        // are not touched.
                        AppLockPrefs.isAppLockVerified = true
                        setResult(RESULT_OK, getIntent())
                        finish()

                    }
                })

            //authentication dialog customization
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(StringResolver().getString(this,R.string.biometric_title).replace(
                    "*^$@_APPNAME_*^$@",StringResolver().getString(this,R.string.app_name)))
                .setDescription(
                    StringResolver().getString(this,R.string.biometric_description).replace(
                    "*^$@_APPNAME_*^$@",StringResolver().getString(this,R.string.app_name)))
                .setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                .build()

            //authentication
            biometricPrompt?.authenticate(promptInfo)
            // True tells onCreate that authenticate was called, so it skips focusing the passcode
            // field.
            return true
        }
        // When biometrics are disabled or unavailable, the passcode entry is used.
        return false
    }
}
