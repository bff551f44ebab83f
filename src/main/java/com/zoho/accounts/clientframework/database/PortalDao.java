/*
 * Operations on stored portal users, looked up by portal id.
 */
package com.zoho.accounts.clientframework.database;

public interface PortalDao {

    public void insertUser(PortalUser user);

    PortalUser findUser(String id);

    void deleteUser(String id);

}
