package com.zoho.accounts.clientframework.database;

/**
 * The OAuth tokens of one portal user (table IAMOAuthTokens). expiry is the absolute time in
 * milliseconds at which the access token runs out.
 */
public class TokenTable {

    public String portalId;
    public String token;
    public String refreshToken;
    public String scopes;
    public long expiry;
    public int enhancedVersion;

    public TokenTable() {
    }

    public TokenTable(String portalId, String token, String refreshToken, String scopes, long expiry) {
        this.portalId = portalId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.scopes = scopes;
        this.expiry = expiry;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiry;
    }
}
