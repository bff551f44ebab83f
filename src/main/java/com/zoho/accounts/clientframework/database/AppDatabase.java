/*
 * Room database declaration with one DAO for portal users and one for tokens.
 */
package com.zoho.accounts.clientframework.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PortalDao getPortalDao();
    public abstract TokenDao getTokenDao();
}
