/*
 * Shows the app-lock screen (AppLockFragment), gated behind the user's passcode when app lock is
 * already enabled. On each resume, if lock is enabled and this activity has not yet been unlocked,
 * it launches UserAppLockActivity with "changePin". An OK result marks it unlocked and shows the
 * fragment, while any other result finishes the activity. The fragment reports back through a
 * fragment result under its factory's resultTag, which triggers the back handling. When started
 * with "isFromRestriction", leaving returns RESULT_OK or RESULT_CANCELED depending on whether the
 * unlock happened.
 */
package com.zoho.zohopulse.applock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.volley.AppController

import app.databinding.BaseBinding2

import com.zoho.zohopulse.R

import applock.AppLockPrefs

class ConnectAppLockActivity: BaseActivity2() {

    /**
     * Inflated into the base content frame in onCreate; it must not be read before that.
     */
    lateinit var binding: BaseBinding2
    private var unlocked: Boolean = false
    /**
     * Filled by setupActionBar, which onCreate runs before the first onResume, so showLockScreen
     * and onBackPressed see the right value.
     */
    private var fromRestriction: Boolean =false

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity reaches the started state.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Once true, later resumes skip the passcode screen and go straight to showLockScreen.
            unlocked = true // authentication success
            showLockScreen()

        } else {
            finish()
        }

    }

    private fun setupActionBar() {
        fromRestriction = intent.getBooleanExtra("isFromRestriction", false)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showLockScreen() {
        // Each call re-registers the result listener with this activity as lifecycle owner,
        // replaces the container's fragment and adds the transaction to the back stack.
        val fragment = AppLockFragment.factory.newInstance(fromRestriction)
        supportFragmentManager.apply {
            setFragmentResultListener(
                AppLockFragment.factory.resultTag,
                this@ConnectAppLockActivity
            ) { requestKey, result -> onFragmentResult(requestKey, result) }

            beginTransaction()
                .replace(R.id.fcMainContainer, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only the fragment's own result key triggers back handling.
        if (requestKey ==  AppLockFragment.factory.resultTag) {
            onBackPressed()
        }


    }

    override fun onBackPressed() {
        // In restriction mode, the result tells whether unlocking succeeded. This branch sets
        // the result and then finishes.
        if (fromRestriction) {
            if (unlocked)
                setResult(Activity.RESULT_OK)
            else
                setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (supportFragmentManager.findFragmentById(R.id.fcMainContainer) is AppLockFragment) {
            finish()
        } else if (supportFragmentManager.findFragmentById(R.id.fcMainContainer) is PasscodeLockFragment) {
            val lockScreenFragment  = supportFragmentManager.findFragmentById(R.id.fcMainContainer) as PasscodeLockFragment
            lockScreenFragment.fragmentLockScreenBinding.buttonBack.performClick()
        }
        else {
            super.onBackPressed()
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the app's current activity before inflating the layout.
        AppController.getInstance().currentActivity = (this)

        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_connect_app_lock, contentFrame, true)
        setupActionBar()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. A cancelled passcode screen finishes this activity instead of
        // being launched again.
        if (AppLockPrefs.isAppLockEnabled() && !unlocked) {
            val intent = Intent(this@ConnectAppLockActivity, UserAppLockActivity::class.java)
            // This extra makes UserAppLockActivity show its header and skip the biometric prompt,
            // so only the passcode is accepted here.
            intent.putExtra("changePin", true)
            activityLauncher.launch(intent)
        } else {
            showLockScreen()
        }

    }



}
