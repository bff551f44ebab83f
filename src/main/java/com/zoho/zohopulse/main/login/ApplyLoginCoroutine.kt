package com.zoho.zohopulse.main.login

/** Coroutine body that handles the scope intent. */
class ApplyLoginCoroutine(private val activity: LoginActivity) {
    suspend operator fun invoke() {
        // Lets handleScopeIntent run as a coroutine body.
        activity.handleScopeIntent()
    }
}
