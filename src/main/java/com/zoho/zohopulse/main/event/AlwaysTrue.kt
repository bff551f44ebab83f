package com.zoho.zohopulse.main.event

/**
 * Predicate that always returns true.
 */
internal object AlwaysTrue : () -> Boolean {
    /**
     * It holds no state, so the single shared instance gives the same answer to every caller.
     */
    override fun invoke(): Boolean = true
}
