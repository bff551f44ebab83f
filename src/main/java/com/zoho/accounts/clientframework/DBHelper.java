/*
 * Wraps a Room database of portal users and their OAuth token rows behind one lazily created
 * instance. Each method forwards to the user or token DAO, and the enhanced-version and scope
 * updates read the row, change it and write it back. normalizeScopes turns scope strings into a
 * sorted, lower-case, comma-separated form before they are saved. Two migrations carry older
 * schemas forward, and any other version change drops the data.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.accounts.clientframework.database.AppDatabase;
import com.zoho.accounts.clientframework.database.PortalUser;
import com.zoho.accounts.clientframework.database.TokenTable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

class DBHelper {
    private static AppDatabase database;
    private static DBHelper instance;

    private static final Object lock = new Object();

    private DBHelper() {

    }

    private static void initDatabase(Context context) {

        // Main-thread queries are allowed, so callers such as AccountsHandler may reach the
        // database on the UI thread. fallbackToDestructiveMigration wipes the database when no
        // migration path exists.
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "iam-internal-client-portal-oauthlib.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(getMigration1To2())
                .addMigrations(getMigration2To3())
                .build();
    }

    /**
     * Only the first context initializes the database; contexts passed in later calls are ignored.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    initDatabase(context);
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    void saveUser(PortalUser user) {
        database.getPortalDao().insertUser(user);
    }

    void saveToken(TokenTable token) {
        database.getTokenDao().insertToken(token);
    }

    void deleteToken(String loginId) {
        database.getTokenDao().deleteToken(loginId);
    }

    void deleteUser(String loginId) {
        database.getPortalDao().deleteUser(loginId);
    }

    PortalUser getUser(String loginId) {
        return database.getPortalDao().findUser(loginId);
    }

    TokenTable getTokenForUser(PortalUser user) {
        // Tokens are keyed by portal id, and getToken passes loginId into the same key.
        return database.getTokenDao().findToken(user.portalId);
    }

    TokenTable getToken(String loginId) {
        return database.getTokenDao().findToken(loginId);
    }

    /**
     * Expects a token row for loginId to exist; the whole row is written back with the new
     * version.
     */
    public void updateEnhancedVersion(String loginId, int versionCode) {
        TokenTable token = database.getTokenDao().findToken(loginId);
        token.enhancedVersion = versionCode;
        database.getTokenDao().updateToken(token);
    }

    void updateToken(String loginId, String scopes, String token, long expiryMs) {
        // Scopes are written exactly as given, without normalizeScopes.
        database.getTokenDao().updateTokenFields(loginId, scopes, token, expiryMs);
    }

    void updateScopes(String loginId, String scopes) {
        TokenTable t = database.getTokenDao().findToken(loginId);
        if (t != null) {
            t.scopes = normalizeScopes(scopes);
            database.getTokenDao().updateToken(t);
        }
    }

    /**
     * Only strings containing a comma are split, de-duplicated and sorted (case-sensitive,
     * untrimmed); then the whole string is lower-cased. For example,
     * "profile.READ,email.read,email.read" gives "email.read,profile.read". Spaces are kept, so
     * "a, b" gives " b,a".
     */
    public static String normalizeScopes(String s) {
        if (s != null && s.contains(",")) {
            StringBuilder sbscopes = new StringBuilder();
            TreeSet setscopes = new TreeSet();
            setscopes.addAll(Arrays.asList(s.split(",")));

            Iterator iterator = setscopes.iterator();
            while (iterator.hasNext()) {
                String scope = (String) iterator.next();
                sbscopes.append(",");
                sbscopes.append(scope);
            }


            // substring(1) drops the comma added before the first scope.
            s = sbscopes.toString().substring(1);

        }

        return s == null ? null : s.toLowerCase();
    }

    private static Migration getMigration1To2() {
        return new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Existing rows get enhancedVersion 0.
                String addColumn = "ALTER TABLE " + "IAMOAuthTokens" +
                        " ADD COLUMN " + "enhancedVersion" + " INTEGER NOT NULL DEFAULT 0";
                database.execSQL(addColumn);

            }
        };


    }


    private static Migration getMigration2To3() {
        return new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Version 3 rebuilds the token table with portalId as primary key and a foreign
                // key to APPUSER.
                String createNewTable =
                        "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`portalId` TEXT NOT NULL, `token` TEXT NOT NULL, `refreshToken` TEXT, `scopes` TEXT, `expiry` INTEGER NOT NULL, `enhancedVersion` INTEGER NOT NULL, PRIMARY KEY(`portalId`), FOREIGN KEY(`portalId`) REFERENCES `APPUSER`(`portalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )";

                database.execSQL(createNewTable);
                // Only the row with the latest expiry survives, and SELECT * requires the old
                // columns to be in the same order as the new table's.
                database.execSQL("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens order by expiry Desc limit 1;");
                database.execSQL("DROP TABLE IAMOAuthTokens;");
                database.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");

            }
        };


    }


}
