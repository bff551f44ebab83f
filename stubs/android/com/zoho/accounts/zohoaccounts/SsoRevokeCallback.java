// Stand-in for the vendor SSO SDK's revoke callback (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public interface SsoRevokeCallback {

    void onRevoked();

    void onRevokeFailed(SsoToken token);
}
