// Stand-in for the vendor SSO SDK's sign-in outcome passed to auth.callback.AuthCallback.onComplete (see SsoAccountManager):
// the SDK's error code, null code meaning success.
package com.zoho.accounts.zohoaccounts;

public class AuthError {
    private final SsoError error;

    public AuthError(SsoError error) {
        this.error = error;
    }

    public SsoError getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null || error == SsoError.OK;
    }
}
