/*
 * Creates a new AndroidSqliteDriver on every call, opening one fixed database file with the
 * MemberDatabase schema and the context held by AppContextHolder.
 */
package R8;

import app.db.member.MemberDatabase;

import app.fetch.AppContextHolder;

import app.cash.sqldelight.db.SqlDriver;

public final class DatabaseProvider {
    public final SqlDriver createDatabase() {
        return new app.cash.sqldelight.driver.android.AndroidSqliteDriver(MemberDatabase.Companion.getSchema(), AppContextHolder.INSTANCE.getContext(), "rtcp_meetings_database.db");
    }
}
