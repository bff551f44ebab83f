package R8;

import app.db.member.MemberDatabase;

import app.fetch.AppContextHolder;

import app.cash.sqldelight.db.SqlDriver;

/**
 * Builds a new database instance on every call, backed by the file rtcp_meetings_database.db.
 */
public final class DatabaseProvider {
    public final SqlDriver createDatabase() {
        return new s2.d_2(MemberDatabase.Companion.getMeetingsMemberQueries(), AppContextHolder.INSTANCE.getContext(), "rtcp_meetings_database.db", null, null, 0, false, null, 248, null);
    }
}
