// Stand-in for the vendor SSO SDK's data-centre info of a user (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public class SsoDomainInfo {

    private final String accountsUrl;
    private final String baseDomain;
    private final String location;
    private final boolean prefixed;

    public SsoDomainInfo(String accountsUrl, String baseDomain, String location, boolean prefixed) {
        this.accountsUrl = accountsUrl;
        this.baseDomain = baseDomain;
        this.location = location;
        this.prefixed = prefixed;
    }

    public String getAccountsUrl() {
        return accountsUrl;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public String getLocation() {
        return location;
    }

    public boolean isPrefixed() {
        return prefixed;
    }
}
