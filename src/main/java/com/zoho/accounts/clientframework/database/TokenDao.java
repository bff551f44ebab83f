/*
 * Operations on the stored token row for each portal id, including a partial update of token,
 * scopes and expiry.
 */
package com.zoho.accounts.clientframework.database;

public interface TokenDao {

    public void insertToken(TokenTable token);

    public void updateToken(TokenTable token);


    TokenTable findToken(String id);

    void updateTokenFields(String id,String scopes,String token,long expiryInMilis);

    public void deleteToken(String id);

}
