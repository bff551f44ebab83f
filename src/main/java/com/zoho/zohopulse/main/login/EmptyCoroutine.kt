package com.zoho.zohopulse.main.login

/** Coroutine body that does nothing. */
class EmptyCoroutine {
    /**
     * Returns at once without suspending or side effects.
     */
    suspend operator fun invoke() {}
}
