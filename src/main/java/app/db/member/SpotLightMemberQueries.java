/*
 * Runs the reads and writes on SpotLightMemberEntity, rows holding a pkId, conference id, user id
 * and added time, through a sqldelight SqlDriver. Each write sends its SQL to driver.execute with
 * a binder that fills the placeholders, then calls notifyQueries with an emitter naming
 * SpotLightMemberEntity so listening queries re-run. Each select returns a private Query subclass
 * that keeps the conference id, runs its SQL with a fresh binder on each execution and registers
 * listeners on the tables it reads. The member list joins MeetingsMemberEntity and hands rows to
 * MemberRowMapper with the caller's mapper; the other selects use singleton row mappers.
 */
package app.db.member;

import kotlin.Unit;

import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.ShareType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpotLightMemberQueries extends app.cash.sqldelight.TransacterImpl {
    /**
     * Adapters for MeetingsMemberEntity columns, fixed at construction and handed out through
     * adapterOf.
     */
    private final MeetingsMemberEntityAdapter adapter;

    /**
     * Both arguments are required; the driver also goes to TransacterImpl, which provides
     * getDriver and notifyQueries.
     */
    public SpotLightMemberQueries(app.cash.sqldelight.db.SqlDriver driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        this.adapter = MeetingsMemberEntityAdapter;
    }

    // Gives the query classes and row mappers access to the driver.
    public static final app.cash.sqldelight.db.SqlDriver driverOf(SpotLightMemberQueries queries) {
        return queries.getDriver();
    }

    // Gives the row mappers access to the column adapters.
    public static final MeetingsMemberEntityAdapter adapterOf(SpotLightMemberQueries queries) {
        return queries.adapter;
    }

    public final void deleteAll() {
        // Clears spotlight rows of all conferences; with no placeholders the parameter count is 0
        // and no binder is given. Listeners on SpotLightMemberEntity are notified after the
        // statement runs, so a re-run query sees the empty table.
        getDriver().execute(-1677092162, "DELETE FROM SpotLightMemberEntity", 0, null);
        notifyQueries(-1677092162, DeleteAllEmitter.INSTANCE);
    }

    public final void deleteByConf(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        // ConfIdBinder fills the single placeholder; a conference with no rows deletes nothing but
        // still triggers notification, because notifyQueries runs unconditionally.
        getDriver().execute(-1166531481, "DELETE FROM SpotLightMemberEntity WHERE confId = ?", 1, new ConfIdBinder(confId));
        notifyQueries(-1166531481, DeleteByConfEmitter.INSTANCE);
    }

    public final void deleteByConfAndUser(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The placeholder count 2 must equal the number of values ConfUserIdBinder binds; removes
        // one user's spotlight entry in one conference.
        getDriver().execute(1065073871, "DELETE FROM SpotLightMemberEntity WHERE confId = ? AND userId = ?", 2, new ConfUserIdBinder(confId, userId));
        notifyQueries(1065073871, DeleteByConfUserEmitter.INSTANCE);
    }

    /**
     * Builds, without touching the database, a query for up to seven spotlight members of a
     * conference. The mapper receives the 22 selected columns in SELECT order: the 21
     * MeetingsMemberEntity columns first, then SpotLightMemberEntity.userId last. MemberRowMapper
     * gets both the mapper and this instance; the SQL runs only when the returned Query is
     * executed.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMembersList(final String confId, Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MembersListQuery(confId, new MemberRowMapper(mapper, this));
    }

    /**
     * Reads only SpotLightMemberEntity, with no join, so unlike the member list it also returns
     * users that have no matching 'user' row in MeetingsMemberEntity; it keeps the same addedTime
     * order and seven-row cap.
     */
    public final app.cash.sqldelight.Query<String> selectUserIds(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new UserIdListQuery(confId, UserIdRowMapper.INSTANCE);
    }

    /**
     * Counts the conference's rows with no seven-row cap, so the count can exceed what the list
     * queries return: ten rows give 10 here but only seven user ids.
     */
    public final app.cash.sqldelight.Query<Long> selectCount(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new CountQuery(confId, CountRowMapper.INSTANCE);
    }

    /**
     * With INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted and the
     * new values are written, so such a duplicate replaces the old row instead of raising an
     * error; listeners on SpotLightMemberEntity are notified afterwards.
     */
    public final void insert(final Long pkId, final String confId, final String userId, final long addedTime) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-2005681718, "INSERT OR REPLACE INTO SpotLightMemberEntity(\n    pkId,\n    confId,\n    userId,\n    addedTime\n) VALUES (?, ?, ?, ?)", 4, new InsertBinder(pkId, confId, userId, addedTime));
        notifyQueries(-2005681718, InsertEmitter.INSTANCE);
    }

    /**
     * EXISTS yields one row, 1 when the conference has at least one spotlight row and 0 otherwise,
     * which ExistsRowMapper reads as a Boolean.
     */
    public final app.cash.sqldelight.Query<Boolean> selectExists(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new ExistsQuery(confId, ExistsRowMapper.INSTANCE);
    }

    /**
     * Query for the joined member list; confId is stored so every run binds the value captured
     * when selectMembersList was called.
     */
    private final class MembersListQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public MembersListQuery(String confId, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        /**
         * The function passed in consumes the cursor and comes from the Query base class, which
         * applies the row mapper given to the constructor to each row.
         */
        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // The LEFT JOIN matches on both userId and confId, and the viewType condition in WHERE
            // keeps only rows whose joined member has viewType 'user'. Results are ordered by
            // spotlight addedTime, oldest first, and capped at seven: nine matches with addedTime
            // 1 to 9 return those with 1 to 7.
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).executeQuery(-899318267, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM SpotLightMemberEntity LEFT JOIN MeetingsMemberEntity ON SpotLightMemberEntity.userId = MeetingsMemberEntity.userId AND SpotLightMemberEntity.confId = MeetingsMemberEntity.confId WHERE SpotLightMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7", mapper, 1, new MembersListBinder());
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Registers on both tables the join reads, so a change to either one reaches this
            // query; removeListener must pass the same two names to undo it.
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        /**
         * Read by MembersListBinder each time the statement is bound.
         */
        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            // The printed label differs from selectMembersList, the method that creates this
            // query.
            return "SpotLightMemberEntity.sq:getSpotLightMembersList";
        }

        /**
         * Created fresh on each execution; it reads confId through the enclosing query instead of
         * copying it and binds it at index 0, the only placeholder.
         */
        final class MembersListBinder extends Lambda implements Function1 {
            MembersListBinder() {
                super(1);
            }

            public final void bindConfId(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersListQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bindConfId((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Query for spotlight user ids; UserIdRowMapper turns each row into one String.
     */
    private final class UserIdListQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public UserIdListQuery(String confId, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Selects a single column, which is why UserIdRowMapper reads index 0; the ORDER BY
            // and LIMIT 7 match the member list.
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).executeQuery(-810965973, "SELECT SpotLightMemberEntity.userId FROM SpotLightMemberEntity WHERE SpotLightMemberEntity.confId = ? ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7", mapper, 1, new UserIdListBinder());
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // No other table is read, so only SpotLightMemberEntity changes trigger this query.
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).addListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).removeListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:getSpotLightMembersUserIdList";
        }

        final class UserIdListBinder extends Lambda implements Function1 {
            UserIdListBinder() {
                super(1);
            }

            public final void bindConfId(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, UserIdListQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bindConfId((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Query for the number of spotlight rows in one conference.
     */
    private final class CountQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public CountQuery(String confId, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // COUNT(pkId) skips rows whose pkId is NULL and returns a single row holding 0 when
            // nothing matches, so CountRowMapper always has a value to read.
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).executeQuery(-1760956248, "SELECT COUNT(pkId) FROM SpotLightMemberEntity WHERE confId = ?", mapper, 1, new CountBinder());
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Listens on the one table the count reads.
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).addListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).removeListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:getSpotlightMembersCount";
        }

        /**
         * Binds the stored confId at index 0 each time the count runs.
         */
        final class CountBinder extends Lambda implements Function1 {
            CountBinder() {
                super(1);
            }

            public final void bindConfId(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, CountQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bindConfId((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Query telling whether a conference has any spotlight rows.
     */
    private final class ExistsQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public ExistsQuery(String confId, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // LIMIT 1 applies to the inner SELECT; the outer SELECT EXISTS still returns exactly
            // one row.
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).executeQuery(1911700742, "SELECT EXISTS(SELECT 1 FROM SpotLightMemberEntity WHERE confId = ? LIMIT 1)", mapper, 1, new ExistsBinder());
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Listeners are keyed by table name only, so a write to SpotLightMemberEntity in any
            // conference notifies this query.
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).addListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).removeListener(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:isSpotLightMembersAvailable";
        }

        /**
         * Binds confId at index 0 each time the exists query runs.
         */
        final class ExistsBinder extends Lambda implements Function1 {
            ExistsBinder() {
                super(1);
            }

            public final void bindConfId(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, ExistsQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bindConfId((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }
    }
}
