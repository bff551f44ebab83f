/*
 * Confirms the device lock-screen credential for a stored user and reports the result to the
 * AccountsHelper instance. onCreate looks up the user from the "mzuid" extra. onPostCreate then
 * either launches the system credential prompt or falls back to the login screen. onActivityResult
 * passes on success or cancellation and closes the activity.
 */
package com.zoho.accounts.zohoaccounts.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.AccountsHelper
import com.zoho.accounts.zohoaccounts.AuthErrorType
import com.zoho.accounts.zohoaccounts.IAMUser
import com.zoho.accounts.zohoaccounts.StringIds

class BiometricFallbackVerificationActivity : AppCompatActivity() {

    private lateinit var iamoAuth2SDKImpl: AccountsHelper
    private var userData: IAMUser? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the request code started in onPostCreate is handled. Any other code is ignored, and
        // the activity stays open.
        if(requestCode == 1324) {
            if (resultCode == Activity.RESULT_OK) {
                iamoAuth2SDKImpl.onDeviceCredentialVerified(userData!!)
                finish()
            } else {
                // Any non-OK result, such as backing out of the prompt, is reported as
                // user_cancelled.
                iamoAuth2SDKImpl.onVerificationFailed(AuthErrorType.user_cancelled)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iamoAuth2SDKImpl = AccountsHelper.NoOpAuthListener.getInstance(this)
        val mzuid = intent.getStringExtra("mzuid")
        userData = iamoAuth2SDKImpl.getUser(mzuid)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // userData is null when getUser finds no match, so no_user is reported and the return
        // skips the prompt.
        val user = userData ?: run {
            iamoAuth2SDKImpl.onVerificationFailed(AuthErrorType.no_user)
            finish()
            return
        }
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if(km.isDeviceSecure) {
            val authIntent =
                km.createConfirmDeviceCredentialIntent(getString(StringIds.stringSignUp),
                    getString(StringIds.stringSignIn))
            // createConfirmDeviceCredentialIntent can return null. That case falls back to the
            // login screen, just as an insecure device does.
            if (authIntent != null) {
                startActivityForResult(authIntent, 1324)
            } else {
                iamoAuth2SDKImpl.showLoginScreen(this, mapOf("login_id" to user.loginId))
                finish()
            }
        } else {
            iamoAuth2SDKImpl.showLoginScreen(this, mapOf("login_id" to user.loginId))
            finish()
        }
    }
}
