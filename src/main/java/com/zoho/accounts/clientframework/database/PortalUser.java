package com.zoho.accounts.clientframework.database;

/**
 * A signed-in client-portal user (table APPUSER): the portal id it signed in to and the OAuth
 * client credentials its tokens are issued to.
 */
public class PortalUser {

    public String portalId;
    public String clientId;
    public String clientSecret;

    public PortalUser() {
    }

    public PortalUser(String portalId, String clientId, String clientSecret) {
        this.portalId = portalId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
