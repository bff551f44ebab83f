/*
 * On each non-null emission, logs it under the onGuestClick tag and opens the password fragment
 * with the intent extras, which may be null.
 */
package com.zoho.zohopulse.main.login

import kotlinx.coroutines.flow.FlowCollector
import app.util.LogUtils

class LoginActivityUCollector(private val activity: LoginActivity) : FlowCollector<Pair<*, Boolean>?> {
    override suspend fun emit(value: Pair<*, Boolean>?) {
        value?.let { res ->
            LogUtils.logLong("onGuestClick", "$res---")
            activity.showPasswordFragment(activity.intent?.extras)
        }
    }
}
