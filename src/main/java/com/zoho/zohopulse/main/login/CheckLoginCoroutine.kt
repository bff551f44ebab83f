package com.zoho.zohopulse.main.login

/** Coroutine body that resolves the launch account. */
class CheckLoginCoroutine(private val activity: LoginActivity) {
    suspend operator fun invoke() {
        // Lets resolveLaunchAccount run as a coroutine body.
        activity.resolveLaunchAccount()
    }
}
