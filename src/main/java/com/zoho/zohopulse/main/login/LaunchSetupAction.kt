/*
 * Launches SetupAccountCoroutineB with the given details on the IO dispatcher and returns
 * immediately.
 */
package com.zoho.zohopulse.main.login

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.ClientPortalDetailsModel

/** Runs SetupAccountCoroutineB on the IO dispatcher. */
class LaunchSetupAction(
    private val activity: LoginActivity,
    private val details: ClientPortalDetailsModel?
) : () -> Unit {
    override operator fun invoke() {
        // The job belongs to lifecycleScope, so it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            SetupAccountCoroutineB(details, activity)()
        }
    }
}
