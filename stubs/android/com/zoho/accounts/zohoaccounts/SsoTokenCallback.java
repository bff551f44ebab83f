// Stand-in for the vendor SSO SDK's token callback (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public abstract class SsoTokenCallback {

    protected abstract void onTokenFetchInitiated();

    protected abstract void onTokenFetchComplete(SsoToken token);

    protected abstract void onTokenFetchFailed(SsoError error);
}
