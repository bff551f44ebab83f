package com.zoho.accounts.zohoaccounts

import callback.CloseAccountListener

/**
 * Forwards the outcome of closing an account to the current [AuthCallback]:
 * success is reported as an [AuthError] of type close_account, failure as the error's type.
 */
class CloseAccountCallback : CloseAccountListener {

    override fun onSuccess() {
        AccountsHelper.callback()?.onComplete(AuthError(AuthErrorType.close_account))
    }

    override fun onFailure(error: AuthError) {
        // Only the error type is forwarded. Any other detail carried by the error is dropped here.
        AccountsHelper.callback()?.onError(error.type())
    }
}
