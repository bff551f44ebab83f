package com.zoho.zohopulse.main.login

import app.config.EditionChecks
import app.config.PortalUrls
import app.config.PrefKeys
import app.util.ExceptionLogger
import app.util.PreferenceManager

/**
 * Points the app's server addresses at the portal being signed in to: the base domain (kept in
 * the static prefs under PrefKeys.baseDomainKey, so the next start uses it) and, for a portal
 * on its own host, the custom domain. A blank base domain keeps the saved one.
 */
class LoginDomainManager {

    fun setDomains(baseDomain: String?, customDomain: String?) {
        try {
            val domain = if (baseDomain.isNullOrBlank()) PortalUrls.getSavedDomain() else baseDomain
            PortalUrls.setDomain(domain)
            PortalUrls.setCustomDomain(if (customDomain.isNullOrBlank()) null else customDomain)
            PreferenceManager.putStatic(PrefKeys.baseDomainKey, domain)
            EditionChecks.configureDomain(domain)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    companion object {
        private var signUpMode = false

        /** True while the login screens are in sign-up (create account) mode. */
        @JvmStatic
        fun isSignUpMode(): Boolean = signUpMode

        @JvmStatic
        fun setSignUpMode(signUp: Boolean) {
            signUpMode = signUp
        }
    }
}
