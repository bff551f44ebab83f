// Stand-in for the vendor SSO SDK's account-chooser callback (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public interface SsoAccountChooserCallback {

    void onAccountChosen();

    void onChooserFailed();

    void onChooserDismissed();
}
