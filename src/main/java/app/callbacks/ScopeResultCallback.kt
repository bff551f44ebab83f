package app.callbacks

import app.network3.ResultStatus

/**
 * Result of a scope (network list) fetch: the status, the error message of a failure, the error
 * code (e.g. "NO_NETWORKS_FOUND") and the server's message.
 */
fun interface ScopeResultCallback {
    fun onResult(status: ResultStatus, error: String?, result: String?, description: String?)
}
