/*
 * Opens the login fragment with each emitted pair's network and account details, unless the
 * get-started fragment already fills the login container.
 */
package com.zoho.zohopulse.main.login

import androidx.core.os.bundleOf
import com.zoho.zohopulse.R
import kotlinx.coroutines.flow.FlowCollector

class LoginActivityTCollector(private val activity: LoginActivity) : FlowCollector<Pair<Any?, Any?>> {
    override suspend fun emit(value: Pair<Any?, Any?>) {
        val loginStartedFragmentRef = activity.supportFragmentManager.findFragmentById(R.id.login_fragment_container)
        // This check keeps an active get-started screen from being replaced by the login fragment.
        if (loginStartedFragmentRef !is CampfireGetStartedFragment) {
            activity.showLoginFragment(
                bundleOf(
                    "showNetworkType" to true,
                    "networkDetails" to value.first,
                    "accountDetails" to value.second
                )
            )
        }

    }
}
