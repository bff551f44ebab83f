/*
 * Keeps users and their OAuth tokens in a Room database that is opened once and shared through a
 * static field. It converts between the stored row types (AppUser, OAuthTokenEntity) and the
 * IAMUser and ClientRequest objects that callers receive. getInstance must run before any instance
 * method, because every method reads the static database field that initDatabase fills in. User
 * rows are looked up by zuid and token rows by user plus a type string such as "RT" or "AT". Token
 * writes therefore first count or fetch what is stored, then choose between inserting and
 * updating. buildDatabase lists every schema step for opening a database file written at an older
 * version.
 */
package com.zoho.accounts.zohoaccounts;

import app.user.store.OAuthTokenEntity;

import O1.b_2;

import S1.g_2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.accounts.zohoaccounts.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Holds no per-instance state. The singleton exists so that callers go through getInstance, which
 * is the only place the shared database gets built.
 */
public class DatabaseHelper {

    /**
     * Monitor for the inner check in getInstance. Because getInstance is also synchronized on the
     * class, both locks are held while the database is built.
     */
    private static final Object lock = new Object();
    /**
     * Assigned only after initDatabase has set database, so a non-null instance means the database
     * field is ready.
     */
    private volatile static DatabaseHelper instance;
    /**
     * Null until the first getInstance call builds it. The 7 to 8 and 12 to 13 steps in
     * buildDatabase also read this field rather than the handle they are given.
     */
    private static AppDatabase database;

    private DatabaseHelper() {
    }

    /**
     * Builds the database and the singleton on the first call only. Later calls return the same
     * object and ignore their context. Only the application context of the first call reaches the
     * builder, not the object passed in.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {


        if (instance == null) {

            synchronized (lock) {
                if (instance == null) {
                    // initDatabase runs before instance is assigned, so no caller can get an
                    // instance whose database is still null.
                    initDatabase(context);
                    instance = new DatabaseHelper();
                }
            }

        }
        return instance;
    }

    /**
     * Makes comma-separated scope lists comparable by removing duplicates, sorting the entries and
     * lower-casing the result. A string with no comma is only lower-cased, and null stays null.
     * Entries are not trimmed, so in "a, b" the second entry keeps its leading space.
     */
    public static String normalizeScopes(String scopes) {
        if (scopes != null && scopes.contains(",")) {
            StringBuilder scopeBuilder = new StringBuilder();
            TreeSet<String> set = new TreeSet<>();
            // Sorting happens before lower-casing, so case decides the order. For "B,a,B" the
            // TreeSet keeps B and a, with upper case sorting first. That gives ",B,a", then "B,a",
            // then "b,a".
            set.addAll(Arrays.asList(scopes.split(",")));
            for (String s : set) {
                scopeBuilder.append(",").append(s);
            }
            // Every appended entry starts with a comma, so dropping the first character removes
            // only the leading one.
            scopes = scopeBuilder.toString().substring(1);
        }

        // Duplicates that differ only in case survive the set. For example, "A,a" becomes "A,a"
        // and then "a,a".
        return scopes == null ? null : scopes.toLowerCase();
    }

    /**
     * Counts the sqlite_master entries of type table with the given name, binding both values as
     * query arguments. It returns false when the name or handle is null, when the handle is not
     * open, or when the cursor has no first row.
     */
    private static boolean tableExists(g_2 database, String user) {
        boolean exists = false;
        if (user != null && database != null && database.isOpen()) {
            Cursor cursor = database.u("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", user});

            // The cursor is closed on each path before returning, including this one where no row
            // came back.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return false;
            }

            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0)
                exists = true;
        }
        return exists;
    }

    /**
     * Copies every stored column into an IAMUser. The integer flags for enhanced version and
     * oneAuthLoggedIn become true only when they equal 1. A null row gives null. getUsersByIds
     * builds IAMUser with the same argument order, so a change to the constructor call must be
     * made in both places.
     */
    private IAMUser toUserInfo(AppUser aup) {
        if (aup != null) {
            return new IAMUser(
                    aup.zuid,
                    aup.email,
                    aup.displayName,
                    aup.enhancedVersion == 1,
                    aup.infoUpdatedTime,
                    aup.currentScopes,
                    aup.profileUpdatedTime,
                    aup.oneAuthLoggedIn == 1,
                    aup.locale,
                    aup.gender,
                    aup.firstName,
                    aup.lastName,
                    aup.timeZone,
                    aup.location,
                    aup.baseUrl,
                    aup.appLockStatus,
                    aup.mfaWithBiometricConfigured,
                    aup.mfaSetupCompleted,
                    aup.locationMeta
            );
        }
        return null;
    }

    /**
     * Reads the row, changes status and writes the whole row back. The user must already be
     * stored, because the fetched row is used without a null check.
     */
    public void setStatus(String user, int status) {
        AppUser appUser = database.userDao().getUser(user);
        appUser.status = status;
        database.userDao().update(appUser);
    }

    /**
     * Does nothing when no row exists for the user. Otherwise the integer is stored as passed, and
     * toUserInfo reads it as logged in only when it is 1.
     */
    void setOneAuthLoggedIn(String user, int isOAuthLoggedIn) {
        AppUser appUser = database.userDao().getUser(user);
        if (appUser != null) {
            appUser.oneAuthLoggedIn = isOAuthLoggedIn;
            database.userDao().update(appUser);
        }
    }

    /**
     * Reuses the stored row when there is one, so columns this method never sets, such as status,
     * keep their values. Otherwise a fresh AppUser is filled in.
     */
    public void saveUser(IAMUser user) {
        AppUser u = getUserEntity(user.getZuid());
        if (u == null)
            u = new AppUser();


        u.zuid = user.getZuid();
        u.email = user.getEmail();
        u.displayName = user.getDisplayName();
        // Booleans are stored as 1 or 0, which toUserInfo and getUsersByIds turn back into
        // booleans with == 1.
        u.enhancedVersion = user.isEnhancedVersion() ? 1 : 0;
        u.oneAuthLoggedIn = user.isOneAuthLoggedIn() ? 1 : 0;
        u.infoUpdatedTime = user.getInfoUpdatedTime();
        u.currentScopes = user.getCurrentScopes();
        u.profileUpdatedTime = user.getProfileUpdatedTime();
        u.gender = user.getGender();
        u.locale = user.getLocale();
        u.firstName = user.getFirstName();
        u.lastName = user.getLastName();
        u.timeZone = user.getTimeZone();
        u.location = user.location;
        u.baseUrl = user.baseUrl;
        u.appLockStatus = user.getAppLockStatus();
        u.mfaSetupCompleted = user.getMfaSetupCompleted();
        u.mfaWithBiometricConfigured = user.getMfaWithBiometricConfigured();
        u.locationMeta = user.getLocationMeta();

        // Saving a user always marks it signed in, which undoes an earlier signOut for the same
        // zuid.
        u.signedIn = 1;
        database.userDao().insert(u);
    }

    /**
     * Passes the user and JSON string straight to the DAO, which decides which columns change.
     */
    public void updateUserColumn(String user, String jsonStr) {
        database.userDao().updateColumn(user, jsonStr);
    }

    /**
     * Like setStatus, this expects a stored row for the user, because the row is used without a
     * null check.
     */
    public void setLocation(String user, String location) {
        AppUser appUser = database.userDao().getUser(user);
        appUser.location = location;
        database.userDao().update(appUser);
    }

    /**
     * When the DAO lists anything other than exactly one token of this type (none, or several),
     * insertToken writes a single new row using the user's current scopes. That branch reads
     * currentScopes from getUserEntity, so the user row must exist. With exactly one row, only
     * token and expiry change, and the existing row's scopes are passed back unchanged.
     */
    void saveAccessToken(String user, String type, String token, long expiration) {
        if (database.tokenDao().getTokens(user, type).size() != 1) {
            insertToken(user, getUserEntity(user).currentScopes, type, token, expiration);
        } else {
            OAuthTokenEntity tokenEntity = database.tokenDao().getToken(user, type);
            database.tokenDao().update(user, tokenEntity.scopes, type, token, expiration);
        }
    }

    /**
     * Uses the same count rule as saveAccessToken, but here the caller supplies the scopes, and
     * they replace the stored ones in both branches.
     */
    void updateToken(String user, String scopes, String type, String token, long expiration) {
        if (database.tokenDao().getTokens(user, type).size() != 1) {
            insertToken(user, scopes, type, token, expiration);
        } else {
            database.tokenDao().update(user, scopes, type, token, expiration);
        }
    }

    /**
     * Writes scopes in up to three places. The user row gets the normalized form, while the "RT"
     * and "AT" token rows get the string exactly as passed. Each place is skipped when its row is
     * missing, so for a user with no tokens only the user row changes.
     */
    void updateScopes(String user, String scopes) {
        AppUser appUser = database.userDao().getUser(user);
        if (appUser != null) {
            appUser.currentScopes = normalizeScopes(scopes);
            database.userDao().update(appUser);
        }

        OAuthTokenEntity accessToken = database.tokenDao().getToken(user, "RT");
        if (accessToken != null) {
            accessToken.scopes = scopes;
            // The "RT" row goes straight to the DAO update with its own token and expiry, so only
            // its scopes change.
            database.tokenDao().update(accessToken.zuid, accessToken.scopes, accessToken.type, accessToken.token, accessToken.expiry);
        }

        OAuthTokenEntity token = database.tokenDao().getToken(user, "AT");
        if (token != null) {
            token.scopes = scopes;
            // The "AT" row goes through updateToken instead. If the DAO lists more than one "AT"
            // row, they are handled by insertToken rather than updated.
            updateToken(token.zuid, scopes, token.type, token.token, token.expiry);
        }
    }

    /**
     * Users with no stored row are ignored. signOut is this method called with 0.
     */
    public void setSignedIn(String user, int isSignedIn) {
        AppUser appUser = database.userDao().getUser(user);
        if (appUser != null) {
            appUser.signedIn = isSignedIn;
            database.userDao().update(appUser);
        }
    }

    /**
     * Clears the signed-in flag and deletes the user's tokens but keeps the user row, unlike
     * deleteUserData, which deletes the row as well.
     */
    void removeUser(String user) {
        signOut(user);
        database.tokenDao().deleteUserTokens(user);
    }

    /**
     * Chooses by whether getToken finds a row. None means insertToken. Otherwise updateToken runs,
     * which still falls back to insertToken when the list query does not return exactly one row.
     */
    void saveOrUpdateToken(String user, String scopes, String type, String token, long expiration) {
        if (database.tokenDao().getToken(user, type) == null) {
            insertToken(user, scopes, type, token, expiration);
        } else {
            updateToken(user, scopes, type, token, expiration);
        }
    }

    /**
     * Builds the entity from the arguments alone. The expiry is stored exactly as given, and no
     * unit conversion happens here.
     */
    void insertToken(String user, String scopes, String type, String token, long expiration) {
        OAuthTokenEntity entity = new OAuthTokenEntity();
        entity.zuid = user;
        entity.scopes = scopes;
        entity.type = type;
        entity.token = token;
        entity.expiry = expiration;
        // The delete for this user and type runs before the insert, so the entity built above is
        // never among the rows that call targets.
        database.tokenDao().delete(user, type);
        database.tokenDao().insert(entity);
    }

    /**
     * Leaves the user row and its signed-in flag untouched; see removeUser for the variant that
     * also signs out.
     */
    void deleteTokens(String user) {
        database.tokenDao().deleteUserTokens(user);
    }

    /**
     * Removes both tokens and the user row for every user the DAO lists. Tokens go first because
     * the token table, as built in buildDatabase, has a foreign key to APPUSER.ZUID, and deleting
     * the user first would leave tokens pointing at a missing row.
     */
    void clearAllTokens() {
        List<AppUser> users = database.userDao().listUsers();
        for (AppUser user : users) {
            database.tokenDao().deleteUserTokens(user.zuid);
            database.userDao().delete(user.zuid);
        }
    }

    /**
     * Deletes tokens before the user row, for the same foreign-key reason as in clearAllTokens.
     */
    void deleteUserData(String user) {
        database.tokenDao().deleteUserTokens(user);
        database.userDao().delete(user);
    }

    /**
     * Uses raw list types. The ids go to the DAO as given, and the result holds IAMUser objects in
     * the order the DAO returns them. Ids with no stored row are simply absent, so the result can
     * be shorter than ids.
     */
    List getUsersByIds(ArrayList ids) {
        ArrayList<IAMUser> IAMUserList = new ArrayList<>();
        List<AppUser> users = database.userDao().getUsersByZuids(ids);
        for (AppUser user : users) {
            IAMUser iperson = new IAMUser(user.zuid, user.email, user.displayName, user.enhancedVersion == 1, user.infoUpdatedTime, user.currentScopes, user.profileUpdatedTime, user.oneAuthLoggedIn == 1, user.locale, user.gender, user.firstName, user.lastName, user.timeZone, user.location, user.baseUrl, user.appLockStatus, user.mfaWithBiometricConfigured, user.mfaSetupCompleted, user.locationMeta);
            IAMUserList.add(iperson);
        }

        return IAMUserList;
    }

    /**
     * Passes email and scopes as the two arguments of the same getTokens DAO call that
     * saveAccessToken makes with user and type. Each returned row is wrapped as a ClientRequest of
     * token, expiry, scopes, type and zuid.
     */
    List getTokensByEmail(String email, String scopes) {
        ArrayList<ClientRequest> tokens = new ArrayList<>();
        List<OAuthTokenEntity> OAuthTokens = database.tokenDao().getTokens(email, scopes);

        for (OAuthTokenEntity BaseToken : OAuthTokens) {
            ClientRequest basicToken = new ClientRequest(BaseToken.token, BaseToken.expiry, BaseToken.scopes, BaseToken.type, BaseToken.zuid);
            tokens.add(basicToken);
        }

        return tokens;
    }

    /**
     * Converts every row the DAO returns through toUserInfo. An empty table gives an empty list.
     */
    List getAllUsers() {
        ArrayList<IAMUser> IAMUserList = new ArrayList<>();
        List<AppUser> users = database.userDao().getAll();
        appendConvertedUsers(IAMUserList, users);

        return IAMUserList;
    }

    /**
     * Returns -111 when no row exists for the user, and otherwise the stored status. The 8 to 9
     * step gives rows that already existed the value 1.
     */
    public int getStatus(String user) {
        AppUser appUser = database.userDao().getUser(user);
        if (appUser == null) return -111;
        return appUser.status;
    }

    /**
     * Expects a stored row; the DAO result is dereferenced directly.
     */
    public String getLocation(String user) {
        return database.userDao().getUser(user).location;
    }

    /**
     * Expects a stored row, as getLocation does.
     */
    public String getBaseUrl(String user) {
        return database.userDao().getUser(user).baseUrl;
    }

    /**
     * Uses the DAO's getUserInfo query rather than getUser. toUserInfo turns a null result into
     * null.
     */
    IAMUser getUserInfo(String user) {
        return toUserInfo(database.userDao().getUserInfo(user));
    }

    /**
     * Only the signed-in flag changes; tokens and the user row stay.
     */
    public void signOut(String user) {
        setSignedIn(user, 0);
    }

    /**
     * The scope argument is used as the token type, both in the lookup and in the fallback. When
     * no row matches, callers get an object rather than null: null token and scopes, expiry -1,
     * and the four-argument constructor with no zuid.
     */
    ClientRequest getTokenInfo(String user, String scope) {
        OAuthTokenEntity tokenEntity = database.tokenDao().getToken(user, scope);
        if (tokenEntity != null)
            return new ClientRequest(tokenEntity.token, tokenEntity.expiry, tokenEntity.scopes, tokenEntity.type, tokenEntity.zuid);

        return new ClientRequest(null, -1L, null, scope);
    }

    /**
     * Looks up the row through the getUser DAO query and converts it. The early null return gives
     * the same result toUserInfo would give for null.
     */
    IAMUser getUser(String user) {
        AppUser appUser = database.userDao().getUser(user);
        if (appUser == null) return null;
        return toUserInfo(appUser);
    }

    /**
     * Returns the stored row as the DAO gives it. saveUser uses it to keep unchanged columns, and
     * saveAccessToken uses it to read currentScopes.
     */
    AppUser getUserEntity(String user) {
        AppUser appUser = database.userDao().getUser(user);
        return appUser;
    }

    /**
     * Appends to the given list in the order the DAO returned the rows. A null row would add a
     * null entry, because toUserInfo maps null to null.
     */
    private void appendConvertedUsers(ArrayList<IAMUser> IAMUserList, List<AppUser> users) {
        for (AppUser user : users) {
            IAMUser IAMUser = toUserInfo(user);
            IAMUserList.add(IAMUser);
        }
    }

    /**
     * Runs only from getInstance while both locks are held, and stores the built AppDatabase in
     * the static field that every other method reads.
     */
    private static void initDatabase(Context context) {
        database = (AppDatabase) buildDatabase(context).d();
    }

    /**
     * Reads column names from a query that returns no rows; the cursor still carries the table's
     * column list. Any exception, such as one for a missing table, is logged and reported as
     * false. tableName is joined into the SQL text because SQLite does not accept table names as
     * bound parameters.
     */
    private static boolean columnExists(g_2 database, String tableName, String columnName) {
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = database.u(query, null);

            // Get the index of the column
            int columnIndex = cursor.getColumnIndex(columnName);

            // Android's Cursor returns -1 for a column name it does not have.
            return (columnIndex != -1);
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    // Each migration upgrades the schema from its first version number to its second
    private static RoomDatabase.Builder buildDatabase(Context context) {
        // Opens the file named "iamoauthlib.db" with the application context. Every step is passed
        // in one call, so an old file can be brought forward by single steps such as 4 to 5, or by
        // the direct routes from 1 and 2 listed beside them.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "iamoauthlib.db").c().e().b(new b_2(2, 3) {
            @Override
            public void a(g_2 database) {
                // Rebuilds APPUSER by copying it into a new table and renaming that table, because
                // this step changes the table definition rather than adding a column.
                // IAMOAuthTokens then goes through the same copy, drop and rename, with a foreign
                // key to APPUSER.ZUID.
                database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                // SELECT * copies by position, so the old APPUSER must have the same eight columns
                // in this order.
                database.y("INSERT INTO APPUSER2 SELECT * FROM APPUSER;");
                database.y("DROP TABLE APPUSER;");
                database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                // The index is recreated after the rename, because dropping the old table also
                // drops its indexes.
                database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                database.y("DROP TABLE IAMOAuthTokens;");
                database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
            }
        }, new b_2(1, 3) {
            @Override
            public void a(g_2 database) {
                // If APPUSER exists, its rows and the token rows are carried over as in the 2 to 3
                // step. If APPUSER is missing, the tables are created fresh. Any IAMOAuthTokens
                // table found in that case is dropped and recreated, so its rows are not kept.
                if (tableExists(database, "APPUSER")) {
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    database.y("INSERT INTO APPUSER2 SELECT * FROM APPUSER;");
                    database.y("DROP TABLE APPUSER;");
                    database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                    database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                    database.y("DROP TABLE IAMOAuthTokens;");
                    database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (tableExists(database, "IAMOAuthTokens")) {
                        database.y("DROP TABLE IAMOAuthTokens;");
                        database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
            }
        }, new b_2(3, 4) {
            @Override
            public void a(g_2 database) {
                // The copy names seven columns and leaves out PHOTO, so that column and its data
                // are gone after the rename. The token table is not touched in this step.
                database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                database.y("INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;");
                database.y("DROP TABLE APPUSER;");
                database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
            }
        }, new b_2(2, 4) {
            @Override
            public void a(g_2 database) {
                // Does in one step what 2 to 3 and then 3 to 4 would do: the seven-column APPUSER
                // without PHOTO, plus the rebuilt token table.
                database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                database.y("INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;");
                database.y("DROP TABLE APPUSER;");
                database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                database.y("DROP TABLE IAMOAuthTokens;");
                database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
            }
        }, new b_2(1, 4) {
            @Override
            public void a(g_2 database) {
                // Has the same branches as 1 to 3, but creates the seven-column APPUSER without
                // PHOTO.
                if (tableExists(database, "APPUSER")) {
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    database.y("INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;");
                    database.y("DROP TABLE APPUSER;");
                    database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                    database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                    database.y("DROP TABLE IAMOAuthTokens;");
                    database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    // This plain CREATE TABLE, without IF NOT EXISTS, runs only after tableExists
                    // has just reported APPUSER missing.
                    database.y("CREATE TABLE `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (tableExists(database, "IAMOAuthTokens")) {
                        database.y("DROP TABLE IAMOAuthTokens;");
                        database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
            }
        }, new b_2(1, 5) {
            @Override
            public void a(g_2 database) {
                if (tableExists(database, "APPUSER")) {
                    // Adds ENHANCED_VERSION with default 0. The INSERT below names only the seven
                    // older columns, so each copied row gets that default.
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ZUID`))");
                    database.y("INSERT INTO APPUSER2 (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL`) SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;");
                    database.y("DROP TABLE APPUSER;");
                    database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                    database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                    database.y("DROP TABLE IAMOAuthTokens;");
                    database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ZUID`))");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (tableExists(database, "IAMOAuthTokens")) {
                        database.y("DROP TABLE IAMOAuthTokens;");
                        database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
            }
        }, new b_2(4, 5) {
            @Override
            public void a(g_2 database) {
                // SQLite fills existing rows with the DEFAULT, and it rejects adding a NOT NULL
                // column that has no default.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN ENHANCED_VERSION INTEGER NOT NULL DEFAULT 0");
            }
        }, new b_2(1, 6) {
            @Override
            public void a(g_2 database) {
                if (tableExists(database, "APPUSER")) {
                    // Has the same shape as 1 to 5, plus SIGNED_IN with default 1, so every
                    // carried-over user starts signed in.
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, `SIGNED_IN` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`ZUID`))");
                    database.y("INSERT INTO APPUSER2 (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL`) SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;");
                    database.y("DROP TABLE APPUSER;");
                    database.y("ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                    database.y("INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;");
                    database.y("DROP TABLE IAMOAuthTokens;");
                    database.y("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    database.y("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, `SIGNED_IN` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`ZUID`))");
                    database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (tableExists(database, "IAMOAuthTokens")) {
                        database.y("DROP TABLE IAMOAuthTokens;");
                        database.y("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        database.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
            }
        }, new b_2(5, 6) {
            @Override
            public void a(g_2 database) {
                // With default 1, users stored before this column read as signed in, matching what
                // saveUser writes.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN SIGNED_IN INTEGER NOT NULL DEFAULT 1");
            }
        }, new b_2(6, 7) {
            @Override
            public void a(g_2 database) {
                // The column is added only when the table exists and lacks it, so a file that
                // already has INFO_UPDATED_TIME does not hit a duplicate ADD COLUMN error.
                if (tableExists(database, "APPUSER")) {
                    if (!columnExists(database, "APPUSER", "INFO_UPDATED_TIME")) {
                        database.y("ALTER TABLE `APPUSER` ADD COLUMN INFO_UPDATED_TIME TEXT");
                    }
                }
            }
        }, new b_2(7, 8) {
            @Override
            public void a(g_2 database) {
                // No SQL runs on the handle passed in. The work goes to RequestHelper.migrate with
                // the static database field.
                RequestHelper.migrate(DatabaseHelper.database);
            }
        }, new b_2(8, 9) {
            @Override
            public void a(g_2 database) {
                // Existing users get STATUS 1, so getStatus returns 1 for them rather than -111.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN STATUS INTEGER NOT NULL DEFAULT 1");
            }
        }, new b_2(9, 10) {
            @Override
            public void a(g_2 database) {
                // Existing rows get an empty string in each profile column. APP_LOCK_STATUS has no
                // default, so older rows hold NULL there.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN LOCALE TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN GENDER TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN FIRST_NAME TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN LAST_NAME TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN TIME_ZONE TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN PROFILE_UPDATED_TIME TEXT DEFAULT ''");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN APP_LOCK_STATUS TEXT ");
            }
        }, new b_2(10, 11) {
            @Override
            public void a(g_2 database) {
                // Creates MICSCache keyed by ZUID, so there is at most one row per user, with a
                // foreign key to APPUSER.
                database.y("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL,`EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`) , FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            }
        }, new b_2(11, 12) {
            @Override
            public void a(g_2 database) {
                // Both MFA flags start at 0 for rows that already exist.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN MFA_WITH_BIOMETRIC_CONFIGURED INTEGER  NOT NULL DEFAULT 0");
                database.y("ALTER TABLE `APPUSER` ADD COLUMN MFA_SETUP_COMPLETED INTEGER  NOT NULL DEFAULT 0");

            }
        }, new b_2(12, 13) {
            @Override
            public void a(g_2 database) {
                // Adds LOCATION_META, then carries any value saved under the "X-Location-Meta"
                // preference key into the new column.
                database.y("ALTER TABLE `APPUSER` ADD COLUMN LOCATION_META TEXT DEFAULT ''");

                String savedLocationMeta = AccountsPrefs.getString(DatabaseHelper.database, "X-Location-Meta");
                // A null or empty preference value is skipped, which leaves the column's
                // empty-string default in place.
                if (savedLocationMeta != null && !savedLocationMeta.isEmpty()){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("LOCATION_META", savedLocationMeta);

                    database.k0("APPUSER", 5, contentValues , null, null);
                    // The preference is removed only after the call above, so it stays in place if
                    // that call throws.
                    AccountsPrefs.remove(DatabaseHelper.database, "X-Location-Meta");
                }
            }
        });
    }


}
