// Stand-in for the vendor SSO SDK's forced-refresh token callback (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public abstract class SsoForcedTokenCallback {

    public abstract void onTokenRefreshed(SsoToken token);

    protected abstract void onTokenUnchanged(SsoToken token);
}
