/*
 * Ends the login activity when called as a no-argument function.
 */
package com.zoho.zohopulse.main.login

/** Finishes the login activity. */
class FinishActivityAction(private val activity: LoginActivity) : () -> Unit {
    override operator fun invoke() {
        activity.finish()
    }
}
