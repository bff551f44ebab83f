// Stand-in for the vendor push SDK's OAuth credentials of a subscription (see PushSubscriber).
package com.zoho.wms.push;

public class PushCredentials {

    private final String token;
    private final Long expiresIn;
    private String service;
    private String scopeName;
    private String operation;

    public PushCredentials(String token, Long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    /** Credentials whose token is fetched again through provider when it runs out. */
    public static PushCredentials fromToken(String token, TokenProvider provider) {
        return token != null ? new PushCredentials(token, null) : null;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getToken() {
        return token;
    }

    public interface TokenProvider {
        void provide(TokenResult result);
    }

    public interface TokenResult {
        void onToken(String token, PushCredentials credentials);
    }
}
