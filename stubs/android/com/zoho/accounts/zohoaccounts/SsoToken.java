// Stand-in for the vendor SSO SDK's token (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public class SsoToken {

    private final String token;
    private final long expiresIn;
    private final SsoError status;

    public SsoToken(String token, long expiresIn, SsoError status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public SsoError getStatus() {
        return status;
    }
}
