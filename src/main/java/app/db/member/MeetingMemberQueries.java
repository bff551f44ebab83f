/*
 * Runs the SQL for a meeting member table through a SQLDelight driver: read methods return lazy
 * Query objects and write methods run their statements at once. A Query keeps its arguments, and
 * each time it executes it binds them through a small Function1 binder, in the order of the ?
 * marks, then maps cursor rows with a row mapper. Each Query registers listeners on every table
 * its SQL reads. After each write, the write method calls notifyQueries, which makes those
 * listeners re-run their queries. Enum columns pass through the adapter held by the instance.
 * Statements with an IN list rebuild their placeholder text from the collection size on each run
 * and give the driver a null identifier.
 */
package app.db.member;

import kotlin.Unit;

import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.ShareType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

/**
 * Gathers every statement on the member table behind one driver. The select methods only build
 * Query objects, and the SQL runs later each time a Query is executed. The update, insert and
 * delete methods execute straight away and then call notifyQueries. The driver, transactions and
 * createArguments all come from TransacterImpl.
 */
public final class MeetingMemberQueries extends app.cash.sqldelight.TransacterImpl {
    /**
     * Column adapter bundle that converts MemberActivityState and AdminRole to and from their
     * stored text. The local mappers and binders below read it through this field. Other mappers
     * and binders reach it through adapterOf.
     */
    private final MeetingsMemberEntityAdapter adapter;

    /**
     * super(driver) runs first because Java requires the superclass constructor before any other
     * statement. A null adapter is rejected with a NullPointerException that names the parameter,
     * so every later encode or decode can count on the field being set.
     */
    public MeetingMemberQueries(app.cash.sqldelight.db.SqlDriver driver, MeetingsMemberEntityAdapter meetingsMemberEntityAdapter) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(meetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        this.adapter = meetingsMemberEntityAdapter;
    }

    // Accessors used by the row mappers and statement binders of this query set.
    public static final String argumentsOf(MeetingMemberQueries queries, int count) {
        // createArguments builds a parenthesised placeholder list from a count. For example, 3
        // gives "(?,?,?)" and 0 gives "()". The text differs for each count, so every statement
        // that uses it passes a null identifier to the driver, and the driver does not cache a
        // prepared statement for it.
        return queries.createArguments(count);
    }

    /**
     * Static so that the inner query classes can reach the driver through the enclosing instance.
     * Every call returns the same driver that was passed to the constructor.
     */
    public static final app.cash.sqldelight.db.SqlDriver driverOf(MeetingMemberQueries queries) {
        return queries.getDriver();
    }

    public static final MeetingsMemberEntityAdapter adapterOf(MeetingMemberQueries queries) {
        return queries.adapter;
    }

    /**
     * Searches the user rows of one conference by name. searchQuery goes into LIKE unchanged, so
     * the caller must add any wildcards: "%an%" matches "Jan" and "Andy", while "an" matches only
     * a name equal to "an", ignoring ASCII case. The caller's 22-argument mapper receives the 21
     * member columns and then the spotlight userId, which is null for a member with no spotlight
     * row.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMeetingMembers(final String confId, final String searchQuery, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // No SQL runs here. The Query keeps the arguments and a row mapper built from the caller's
        // mapper and this query set. The statement runs every time the Query executes, including
        // each re-run after a change notification.
        return new MembersQuery(confId, searchQuery, new MeetingEntityRowMapper(mapper, this));
    }

    /**
     * Holds the two arguments that the binder reads while the statement runs. The fields are
     * final, so a different search needs a new Query from selectMeetingMembers.
     */
    private final class MembersQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String searchQuery;

        /**
         * The row mapper goes to the Query base class, which applies it to each cursor row. The
         * two strings are checked for null before they are stored.
         */
        public MembersQuery(final String confId, final String searchQuery, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.searchQuery = searchQuery;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            // The mapper given to execute walks the whole cursor and builds the QueryResult. The
            // library's executeAs* helpers supply it, and it is a different function from the
            // per-row mapper held by the base class.
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Three placeholders, in text order: confId for the member rows, confId for the
            // waiting-request subquery, then the name pattern. A member with a waiting request of
            // any type other than 'approved_waiting_room' is left out. GLOB returns 1 for names
            // that start with an ASCII letter, and DESC puts those first. Upper(name) then sorts
            // within each group, so "bob", "Alice", "9lives" come back as "Alice", "bob",
            // "9lives".
            return driverOf(MeetingMemberQueries.this).executeQuery(1414604166, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)", mapper, 3, new BindConfIdTwiceAndSearch());
        }

        /**
         * Binds the parameters when the driver prepares the statement. Indexes are zero-based and
         * must follow the order of the ? marks, so any edit to the WHERE clause has to be matched
         * here.
         */
        public final class BindConfIdTwiceAndSearch extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdTwiceAndSearch() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                // Binds the same confId twice because each ? needs its own value: the first
                // filters the member rows and the second limits the waiting-request subquery to
                // the same conference.
                executeQuery.bindString(0, MembersQuery.this.getConfId());
                executeQuery.bindString(1, MembersQuery.this.getConfId());
                // The pattern takes index 2 because the name test comes after both confId terms in
                // the SQL.
                executeQuery.bindString(2, MembersQuery.this.getSearchQuery());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                // Function1 entry point that the driver calls. It casts to SqlPreparedStatement,
                // delegates to bind and returns Unit, so any other argument type fails with
                // ClassCastException.
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getSearchQuery() {
            return this.searchQuery;
        }

        /**
         * Debug label in the form file:statement. None of the code here reads it back.
         */
        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembers";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Registers on all three tables the SQL reads, including the joined spotlight table
            // and the waiting-request subquery table. A write to any of them then refreshes the
            // list, while a table left out here would let the result go stale.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Must name the same tables as addListener, or the listener stays attached to any
            // table named only there.
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Loads selected user rows of one conference, highest audioWeight first, and drops rows whose
     * role is 'NONE'. An empty userIds gives "IN ()", which SQLite accepts and which matches no
     * row, so the result is empty. Ids that have no row produce nothing and raise no error.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMeetingMembersByIdsSortedByAudio(final String confId, final Collection userIds, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MeetingMembersByIdsSortedByAudioQuery(confId, userIds, new MeetingEntityRowMapperAlt(mapper, this));
    }

    /**
     * Stores the caller's collection reference, so its size and contents are read again on every
     * execute. Changing the collection between runs changes both the SQL and the bound values.
     */
    private final class MeetingMembersByIdsSortedByAudioQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final Collection userIds;

        public MeetingMembersByIdsSortedByAudioQuery(final String confId, final Collection userIds, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userIds, "userIds");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userIds = userIds;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Rebuilds the placeholder text on every run from the current size, so two ids give
            // "(?,?)".
            String placeholders = MeetingMemberQueries.this.createArguments(userIds.size());
            // The identifier is null because the SQL text changes with the number of ids. The
            // parameter count is size + 1: with two ids, index 0 holds confId and indexes 1 and 2
            // hold the ids. Unlike the name-searched lists, this query has no waiting-request
            // filter.
            return driverOf(MeetingMemberQueries.this).executeQuery(null, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.role != 'NONE' AND MeetingsMemberEntity.userId IN " + placeholders + " ORDER BY MeetingsMemberEntity.audioWeight DESC", mapper, userIds.size() + 1, new BindConfIdAndUserIds());
        }

        public final class BindConfIdAndUserIds extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserIds() {
                super(1);
            }

            /**
             * Binds confId at index 0 and the ids at 1 through n, in the collection's iteration
             * order. For IN, the order has no effect on which rows match.
             */
            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                int index = 0;
                executeQuery.bindString(0, MeetingMembersByIdsSortedByAudioQuery.this.getConfId());
                for (Object userId : MeetingMembersByIdsSortedByAudioQuery.this.getUserIds()) {
                    int nextIndex = index + 1;
                    // Guards the running counter against int overflow. If the counter ever wrapped
                    // negative, Kotlin's throwIndexOverflow raises an ArithmeticException before
                    // any value is bound at a bad index.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }
                    // Casts each element to String, so a collection holding any other type fails
                    // with ClassCastException while binding. A null element binds SQL NULL, and
                    // since x IN (NULL) is never true, it matches no row.
                    executeQuery.bindString(nextIndex, (String) userId);
                    index = nextIndex;
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final Collection getUserIds() {
            return this.userIds;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersByIdsSortedByAudio";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches two tables only, because this SQL never reads the waiting-request table.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }
    }

    /**
     * Counts the user rows of the conference that no waiting request holds back. It uses the
     * filters of selectMeetingMembers without the name test. A NULL name never matches LIKE, even
     * with "%", so this count can be larger than that list.
     */
    public final app.cash.sqldelight.Query<Long> selectMeetingMembersCount(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        // COUNT always yields exactly one row, 0 when nothing matches, so this Query is never
        // empty. The mapper singleton passed here reads that single column.
        return new MembersCountQuery(confId, LongColumnMapper.INSTANCE);
    }

    /**
     * One-argument query whose binder fills both placeholders with the same confId.
     */
    private final class MembersCountQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public MembersCountQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Two parameters: confId for the outer filter, then confId again for the
            // waiting-request subquery. There is no spotlight join, so spotlighted members are
            // counted like any other member.
            return driverOf(MeetingMemberQueries.this).executeQuery(-1037320407, "SELECT COUNT(pkId) FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room')", mapper, 2, new BindConfIdTwice());
        }

        public final class BindConfIdTwice extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdTwice() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                // Index 0 filters the member rows and index 1 limits the subquery to the same
                // conference.
                executeQuery.bindString(0, MembersCountQuery.this.getConfId());
                executeQuery.bindString(1, MembersCountQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersCount";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches both tables the count reads. The spotlight table plays no part here.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Counts like selectMeetingMembersCount but also drops rows whose userId matches 'RT_2_%'
     * while their role is 'NONE'. A row is kept if either test fails. For example, an 'RT_2_...'
     * id with role 'CALL_PARTICIPANT' still counts, and so does any other id with role 'NONE'.
     */
    public final app.cash.sqldelight.Query<Long> selectMembersCountExcludingGuestsWithMemberRoleNone(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new MembersCountExcludingGuestsWithMemberRoleNoneQuery(confId, LongColumnMapperB.INSTANCE);
    }

    private final class MembersCountExcludingGuestsWithMemberRoleNoneQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public MembersCountExcludingGuestsWithMemberRoleNoneQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // In LIKE, each underscore matches any one character and % matches any run. SQLite
            // also compares ASCII letters without regard to case. So 'RT_2_%' matches "RT_2_x" and
            // also "rtA2Bx", and an id shorter than five characters never matches.
            return driverOf(MeetingMemberQueries.this).executeQuery(-1536813577, "SELECT COUNT(pkId) FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND (userId NOT LIKE 'RT_2_%' OR role != 'NONE') AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room')", mapper, 2, new BindConfIdTwice());
        }

        public final class BindConfIdTwice extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdTwice() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                // Binds the same pair of confId values as the plain count, because the guest test
                // uses only literals.
                executeQuery.bindString(0, MembersCountExcludingGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(1, MembersCountExcludingGuestsWithMemberRoleNoneQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersCountExcludingGuestsWithMemberRoleNone";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches the member and waiting-request tables, because role changes and waiting
            // requests both change this count.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Counts user rows whose role is not 'NONE', with the same waiting-request exclusion as the
     * other counts. Unlike the guest variant, the userId plays no part, so every 'NONE' row is
     * dropped.
     */
    public final app.cash.sqldelight.Query<Long> selectMembersCountExcludingMemberRoleNone(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new MembersCountExcludingMemberRoleNoneQuery(confId, LongColumnMapperC.INSTANCE);
    }

    private final class MembersCountExcludingMemberRoleNoneQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public MembersCountExcludingMemberRoleNoneQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Same two placeholders as the other counts. The role test is a literal, so no index
            // moves.
            return driverOf(MeetingMemberQueries.this).executeQuery(-985494506, "SELECT COUNT(pkId) FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND role != 'NONE' AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room')", mapper, 2, new BindConfIdTwice());
        }

        public final class BindConfIdTwice extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdTwice() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersCountExcludingMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(1, MembersCountExcludingMemberRoleNoneQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersCountExcludingMemberRoleNone";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Lists the same two tables as the other counts, because this SQL reads only those.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Name search like selectMeetingMembers, with the guest rule of
     * selectMembersCountExcludingGuestsWithMemberRoleNone added. A row is left out only when its
     * userId matches 'RT_2_%' and its role is 'NONE' together.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMembersExcludingGuestsWithMemberRoleNone(final String confId, final String searchQuery, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MembersExcludingGuestsWithMemberRoleNoneQuery(confId, searchQuery, new MeetingEntityRowMapperWide(mapper, this));
    }

    private final class MembersExcludingGuestsWithMemberRoleNoneQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String searchQuery;

        public MembersExcludingGuestsWithMemberRoleNoneQuery(final String confId, final String searchQuery, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.searchQuery = searchQuery;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Three placeholders again: confId, confId for the waiting-request subquery, then the
            // name pattern. The guest test takes no parameter because its pattern is a literal
            // placed after the name test. Ordering matches the plain member list, with names that
            // start with a letter first.
            return driverOf(MeetingMemberQueries.this).executeQuery(-2020626630, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE') ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)", mapper, 3, new BindConfIdTwiceAndSearch());
        }

        public final class BindConfIdTwiceAndSearch extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdTwiceAndSearch() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersExcludingGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(1, MembersExcludingGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(2, MembersExcludingGuestsWithMemberRoleNoneQuery.this.getSearchQuery());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getSearchQuery() {
            return this.searchQuery;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersExcludingGuestsWithMemberRoleNone";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches the spotlight table as well, because the joined spotlight userId is part of
            // every returned row.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Lists searchable user rows that are not among the first limit stage candidates. The SQL
     * works out the candidate set from stagePosition on every run. So it always follows the
     * positions last written by updateStagePosition and resetStagePositionExcept.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMembersExcludingStageMembers(final String confId, final long limit, final String searchQuery, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MembersExcludingStageMembersQuery(confId, limit, searchQuery, new MeetingEntityRowMapperBase(mapper, this));
    }

    /**
     * Holds limit as a primitive long, so unlike the strings it needs no null check and can never
     * be absent.
     */
    private final class MembersExcludingStageMembersQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final long limit;
        private final String searchQuery;

        public MembersExcludingStageMembersQuery(final String confId, final long limit, final String searchQuery, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.limit = limit;
            this.searchQuery = searchQuery;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Five parameters: confId, then confId and limit for the stage subquery, confId for
            // the waiting-request subquery, and the name pattern. The subquery takes the
            // non-silent, non-'NONE' rows with the lowest stagePosition. With limit 2 and
            // positions 0, 1 and 9999, the users at 0 and 1 are excluded. The subquery has no
            // viewType filter, so a screen-share row of the conference can take one of the slots.
            return driverOf(MeetingMemberQueries.this).executeQuery(77706252, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND memberType != 'silent' AND role != 'NONE' ORDER BY stagePosition ASC LIMIT ?) AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)", mapper, 5, new BindStageMembersArgs());
        }

        public final class BindStageMembersArgs extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindStageMembersArgs() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersExcludingStageMembersQuery.this.getConfId());
                executeQuery.bindString(1, MembersExcludingStageMembersQuery.this.getConfId());
                // The long goes to index 2 because the LIMIT marker sits inside the first
                // subquery, before the waiting-request confId. A limit of 0 excludes nobody, and a
                // negative limit removes SQLite's bound, so every candidate is excluded.
                executeQuery.bindLong(2, MembersExcludingStageMembersQuery.this.getLimit());
                executeQuery.bindString(3, MembersExcludingStageMembersQuery.this.getConfId());
                // Rows tied on stagePosition, such as several at 9999 after
                // resetStagePositionExcept, are cut at the limit in whatever order SQLite picks.
                // Which of the tied users gets excluded can therefore vary.
                executeQuery.bindString(4, MembersExcludingStageMembersQuery.this.getSearchQuery());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getSearchQuery() {
            return this.searchQuery;
        }

        public final long getLimit() {
            return this.limit;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersExcludingStageMembers";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The stage subquery reads MeetingsMemberEntity, which is already watched, so a stage
            // move refreshes this list.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Combines the stage exclusion of selectMembersExcludingStageMembers with the guest rule. The
     * Query's label names the guest rule, although the method name leaves it out.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMembersExcludingStageMembersAndGuests(final String confId, final long limit, final String searchQuery, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery(confId, limit, searchQuery, new MeetingEntityRowMapperFull(mapper, this));
    }

    private final class MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final long limit;
        private final String searchQuery;

        public MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery(final String confId, final long limit, final String searchQuery, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.limit = limit;
            this.searchQuery = searchQuery;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Binds the same five values, in the same order, as the plain stage-exclusion query.
            // The extra guest test adds only literals after the name pattern, so no index moves.
            return driverOf(MeetingMemberQueries.this).executeQuery(-2072353228, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND memberType != 'silent' AND role != 'NONE' ORDER BY stagePosition ASC LIMIT ?) AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE') ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)", mapper, 5, new BindStageMembersArgs());
        }

        public final class BindStageMembersArgs extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindStageMembersArgs() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(1, MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindLong(2, MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery.this.getLimit());
                executeQuery.bindString(3, MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery.this.getConfId());
                executeQuery.bindString(4, MembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery.this.getSearchQuery());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getSearchQuery() {
            return this.searchQuery;
        }

        public final long getLimit() {
            return this.limit;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Reads the memberType of one user row and decodes it into MemberActivityState through the
     * adapter. LIMIT 1 caps the result at one row. A user with no row gives an empty result, so
     * executeAsOneOrNull returns null while executeAsOne throws.
     */
    public final app.cash.sqldelight.Query<MemberActivityState> selectMemberTypeById(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Local class so that the mapper can reach this query set's adapter through
        // MeetingMemberQueries.this. Each call of selectMemberTypeById creates a new instance.
        final class MemberTypeMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberTypeMapper() {
                super(1);
            }

            public final MemberActivityState map(app.cash.sqldelight.db.SqlCursor cursor) {
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                app.cash.sqldelight.ColumnAdapter memberTypeAdapter = MeetingMemberQueries.this.adapter.getMemberTypeAdapter();
                String string = cursor.getString(0);
                // Fails with a NullPointerException on a NULL memberType rather than passing null
                // to the adapter's decode.
                Intrinsics.checkNotNull(string);
                return (MemberActivityState) memberTypeAdapter.decode(string);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                // The Query base class calls this once per row, and the decoded enum is returned
                // as Object to satisfy Function1.
                return map((app.cash.sqldelight.db.SqlCursor) obj);
            }
        }
        return new MemberTypeByIdQuery(confId, userId, new MemberTypeMapper());
    }

    private final class MemberTypeByIdQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public MemberTypeByIdQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // LIMIT 1 keeps at most one row even if several user rows share this confId and
            // userId. Parameters: confId at 0, userId at 1.
            return driverOf(MeetingMemberQueries.this).executeQuery(232250894, "SELECT memberType FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user' LIMIT 1", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MemberTypeByIdQuery.this.getConfId());
                executeQuery.bindString(1, MemberTypeByIdQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMemberTypeById";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches only the member table, which is the one table this statement reads.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Returns the audioEnabled flag of one user row. The statement has LIMIT 1, so the result
     * holds zero or one value, and a missing user gives an empty result rather than false.
     */
    public final app.cash.sqldelight.Query<Boolean> selectAudioStatusById(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new AudioStatusByIdQuery(confId, userId, ReadBoolean.instance);
    }

    /**
     * Reads videoEnabled in the same way. Only the user row counts, so the member's screen-share
     * row is ignored.
     */
    public final app.cash.sqldelight.Query<Boolean> selectVideoStatusById(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new VideoStatusByIdQuery(confId, userId, BooleanRowReaderA.INSTANCE);
    }

    /**
     * Takes a 21-argument mapper because this SQL has no spotlight join, so the mapper receives
     * the member columns only. Returns at most one screen-share row of the conference, and only
     * one whose member is neither silent nor of role 'NONE'.
     */
    public final <T> app.cash.sqldelight.Query<T> selectScreenShare(final String confId, kotlin.jvm.functions.Function21<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new ScreenShareQuery(confId, new MeetingEntityRowMapperCompact(mapper, this));
    }

    private final class ScreenShareQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public ScreenShareQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // There is no ORDER BY, so when several screen-share rows qualify, LIMIT 1 returns
            // whichever one SQLite reads first. confId is the only parameter.
            return driverOf(MeetingMemberQueries.this).executeQuery(503159979, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq FROM MeetingsMemberEntity WHERE confId = ? AND memberType != 'silent' AND role != 'NONE' AND viewType = 'screen_share' LIMIT 1", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, ScreenShareQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getScreenShare";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * The query shape is the same as VideoStatusByIdQuery, and only the selected column differs.
     */
    private final class AudioStatusByIdQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public AudioStatusByIdQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Two parameters, confId then userId, as in the other single-user lookups. viewType is
            // fixed to 'user'.
            return driverOf(MeetingMemberQueries.this).executeQuery(1626630450, "SELECT audioEnabled FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user' LIMIT 1", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, AudioStatusByIdQuery.this.getConfId());
                executeQuery.bindString(1, AudioStatusByIdQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getAudioStatusById";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    private final class VideoStatusByIdQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public VideoStatusByIdQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Same binding as the audio lookup. The two statements differ only in the column they
            // select.
            return driverOf(MeetingMemberQueries.this).executeQuery(180885399, "SELECT videoEnabled FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user' LIMIT 1", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, VideoStatusByIdQuery.this.getConfId());
                executeQuery.bindString(1, VideoStatusByIdQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getVideoStatusById";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Loads one user row together with its spotlight userId. The SQL has no LIMIT, so if more than
     * one user row shared this confId and userId, all of them would come back, and executeAsOne
     * would then throw.
     */
    public final <T> app.cash.sqldelight.Query<T> selectSingleUserTypeMeetingMember(final String confId, final String userId, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // Uses the same row mapper class as selectMeetingMembers, because both statements select
        // the same 22 columns in the same order.
        return new SingleUserTypeMeetingMemberQuery(confId, userId, new MeetingEntityRowMapper(mapper, this));
    }

    private final class SingleUserTypeMeetingMemberQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public SingleUserTypeMeetingMemberQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Two parameters in WHERE order, confId then userId. viewType is fixed to 'user', so
            // the member's screen-share row is never returned here.
            return driverOf(MeetingMemberQueries.this).executeQuery(-1789637248, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId = ?", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, SingleUserTypeMeetingMemberQuery.this.getConfId());
                executeQuery.bindString(1, SingleUserTypeMeetingMemberQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getSingleUserTypeMeetingMember";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Watches the spotlight table too, so adding or removing a spotlight refreshes the
            // single-row result.
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }
    }

    /**
     * Reads the role of one user row and decodes it through the adapter. There is no LIMIT, so
     * duplicate user rows would each yield a role.
     */
    public final app.cash.sqldelight.Query<AdminRole> selectSingleUserTypeMeetingMemberRole(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class RoleMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            RoleMapper() {
                super(1);
            }

            public final AdminRole map(app.cash.sqldelight.db.SqlCursor cursor) {
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                app.cash.sqldelight.ColumnAdapter roleAdapter = MeetingMemberQueries.this.adapter.getRoleAdapter();
                String string = cursor.getString(0);
                Intrinsics.checkNotNull(string);
                // decode turns the stored text back into AdminRole. The cast fails with
                // ClassCastException if the adapter returns any other type.
                return (AdminRole) roleAdapter.decode(string);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                return map((app.cash.sqldelight.db.SqlCursor) obj);
            }
        }
        return new SingleUserTypeMeetingMemberRoleQuery(confId, userId, new RoleMapper());
    }

    private final class SingleUserTypeMeetingMemberRoleQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public SingleUserTypeMeetingMemberRoleQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // The 'user' literal sits between the two placeholders, so userId is still parameter
            // index 1.
            return driverOf(MeetingMemberQueries.this).executeQuery(261653014, "SELECT role FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId = ?", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, SingleUserTypeMeetingMemberRoleQuery.this.getConfId());
                executeQuery.bindString(1, SingleUserTypeMeetingMemberRoleQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getSingleUserTypeMeetingMemberRole";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Returns the ids of non-silent user rows whose role is primary or secondary admin. The SQL
     * has no ORDER BY, so the ids come back in no set order. An admin whose memberType is 'silent'
     * is left out.
     */
    public final app.cash.sqldelight.Query<String> selectAdminsUserIds(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new AdminsUserIdsQuery(confId, ReadString.instance);
    }

    private final class AdminsUserIdsQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public AdminsUserIdsQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // One parameter. The two role tests are literals joined by OR inside parentheses, so
            // AND binds the other conditions to both of them.
            return driverOf(MeetingMemberQueries.this).executeQuery(2060067617, "SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND (role = 'CALL_PRIMARY_ADMIN' OR role = 'CALL_SECONDARY_ADMIN')", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, AdminsUserIdsQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getAdminsUserIds";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Same as selectAdminsUserIds, limited to 'CALL_SECONDARY_ADMIN'.
     */
    public final app.cash.sqldelight.Query<String> selectSecondaryAdminUserIds(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new SecondaryAdminUserIdsQuery(confId, StringColumnMapper.INSTANCE);
    }

    private final class SecondaryAdminUserIdsQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public SecondaryAdminUserIdsQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // confId is the single parameter. Silent secondary admins are excluded as in the admin
            // list.
            return driverOf(MeetingMemberQueries.this).executeQuery(-1454961654, "SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND role = 'CALL_SECONDARY_ADMIN'", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, SecondaryAdminUserIdsQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getSecondaryAdminUserIds";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Returns the audioEnabled flags of non-silent 'CALL_PARTICIPANT' rows, one flag per member.
     * Only the flags are selected, so callers get no userIds and can match a flag to a member only
     * through this sort order.
     */
    public final app.cash.sqldelight.Query<Boolean> selectMembersAudioStatusExcludingAdmins(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        return new MembersAudioStatusExcludingAdminsQuery(confId, BooleanColumnMapper.INSTANCE);
    }

    private final class MembersAudioStatusExcludingAdminsQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public MembersAudioStatusExcludingAdminsQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Sorts on name even though name is not selected. A NULL name makes GLOB yield NULL,
            // which SQLite places last under DESC, so such rows come after even the names that
            // start with a digit. An empty conference gives an empty list.
            return driverOf(MeetingMemberQueries.this).executeQuery(1962925380, "SELECT audioEnabled FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND role = 'CALL_PARTICIPANT' ORDER BY name GLOB '[A-Za-z]*' DESC, Upper(name)", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MembersAudioStatusExcludingAdminsQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMembersAudioStatusExcludingAdmins";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Returns candidates for primary admin: non-silent user rows whose role is participant or
     * secondary admin. The current primary admin and 'NONE' rows are left out. There is no ORDER
     * BY, so row order is up to SQLite.
     */
    public final <T> app.cash.sqldelight.Query<T> selectAssignPrimaryAdminMembers(final String confId, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new AssignPrimaryAdminMembersQuery(confId, new MeetingEntityRowMapperFull(mapper, this));
    }

    private final class AssignPrimaryAdminMembersQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public AssignPrimaryAdminMembersQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // One parameter. The join adds the spotlight userId as the 22nd column, null when the
            // member has no spotlight row.
            return driverOf(MeetingMemberQueries.this).executeQuery(867312275, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.memberType != 'silent' AND (MeetingsMemberEntity.role = 'CALL_PARTICIPANT' OR MeetingsMemberEntity.role = 'CALL_SECONDARY_ADMIN')", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, AssignPrimaryAdminMembersQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getAssignPrimaryAdminMembersList";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }
    }

    /**
     * Lists every non-silent user row whose role is not 'NONE', ordered by firstJoinedTime. As in
     * selectScreenShare, it uses the 21-argument mapper because there is no spotlight column.
     */
    public final <T> app.cash.sqldelight.Query<T> selectGridMembers(final String confId, kotlin.jvm.functions.Function21<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new GridMembersQuery(confId, new MeetingEntityRowMapperCompact(mapper, this));
    }

    private final class GridMembersQuery extends app.cash.sqldelight.Query {
        private final String confId;

        public GridMembersQuery(final String confId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // SQLite puts NULL first in ascending order, so rows with no firstJoinedTime come
            // before every timed row, as in NULL, 100, 250. Spotlighted and waiting members are
            // not filtered out here.
            return driverOf(MeetingMemberQueries.this).executeQuery(-775662389, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND role != 'NONE' ORDER BY firstJoinedTime ASC", mapper, 1, new BindConfId());
        }

        public final class BindConfId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, GridMembersQuery.this.getConfId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getGridMembers";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Returns the same 22 columns as selectSingleUserTypeMeetingMember for the same confId, userId
     * and 'user' view. Only the order of the WHERE terms and the row mapper class differ.
     */
    public final <T> app.cash.sqldelight.Query<T> selectMeetingMemberById(final String confId, final String userId, kotlin.jvm.functions.Function22<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MeetingMemberByIdQuery(confId, userId, new MapRowWithDecodersAlt(mapper, this));
    }

    private final class MeetingMemberByIdQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public MeetingMemberByIdQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // userId is the second placeholder here as well, so the two single-user queries bind
            // the same way.
            return driverOf(MeetingMemberQueries.this).executeQuery(252259839, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.userId = ? AND MeetingsMemberEntity.viewType = 'user'", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, MeetingMemberByIdQuery.this.getConfId());
                executeQuery.bindString(1, MeetingMemberByIdQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getMeetingMemberById";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }
    }

    /**
     * Returns up to limit stage members ordered by stagePosition. It skips silent rows, 'NONE'
     * roles, members in the spotlight table and members held by a waiting request. Because of the
     * extra spotlight and waiting filters, its rows are not always the same set that
     * selectMembersExcludingStageMembers leaves out.
     */
    public final <T> app.cash.sqldelight.Query<T> selectStageMembers(final String confId, final long limit, kotlin.jvm.functions.Function21<? super Long, ? super String, ? super String, ? super String, ? super ShareType, ? super MemberActivityState, ? super AdminRole, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Long, ? super Long, ? super Long, ? super String, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new StageMembersQuery(confId, limit, new MeetingEntityRowMapperCompact(mapper, this));
    }

    private final class StageMembersQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final long limit;

        public StageMembersQuery(final String confId, final long limit, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.limit = limit;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Four parameters: confId for the member rows, the spotlight subquery and the
            // waiting-request subquery, then limit last because LIMIT follows the ORDER BY. A
            // negative limit removes SQLite's bound and returns every qualifying row, and 0
            // returns none.
            return driverOf(MeetingMemberQueries.this).executeQuery(-1042381469, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq FROM MeetingsMemberEntity WHERE confId = ? AND memberType != 'silent' AND role != 'NONE' AND viewType = 'user' AND userId NOT IN (SELECT userId FROM SpotLightMemberEntity WHERE confId = ?) AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') ORDER BY stagePosition ASC LIMIT ?", mapper, 4, new BindConfIdsAndLimit());
        }

        public final class BindConfIdsAndLimit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdsAndLimit() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, StageMembersQuery.this.getConfId());
                executeQuery.bindString(1, StageMembersQuery.this.getConfId());
                executeQuery.bindString(2, StageMembersQuery.this.getConfId());
                // limit must stay at index 3 for as long as LIMIT is the last marker in the SQL.
                executeQuery.bindLong(3, StageMembersQuery.this.getLimit());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final long getLimit() {
            return this.limit;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getStageMembers";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity"}, listener);
        }
    }

    /**
     * Returns (userId, gridStreamId) pairs for the given user rows, built by the caller's
     * two-argument mapper. gridStreamId can be null, for example after clearGridForUsersExcept.
     * Rows come back in SQLite's order rather than the order of userIds, and ids with no row are
     * simply missing.
     */
    public final <T> app.cash.sqldelight.Query<T> selectStreamIdsForGrid(final String confId, final Collection userIds, kotlin.jvm.functions.Function2<? super String, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // Wraps the two-argument mapper so that the Query base class gets the one-argument row
        // mapper it expects.
        return new StreamIdsForGridQuery(confId, userIds, new PairRowMapper(mapper));
    }

    private final class StreamIdsForGridQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final Collection userIds;

        public StreamIdsForGridQuery(final String confId, final Collection userIds, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userIds, "userIds");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userIds = userIds;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Sizes the placeholder list from the ids, so three ids give "(?,?,?)" and four
            // parameters in all. An empty collection gives "()" and an empty result.
            String placeholders = MeetingMemberQueries.this.createArguments(userIds.size());
            return driverOf(MeetingMemberQueries.this).executeQuery(null, "SELECT MeetingsMemberEntity.userId, MeetingsMemberEntity.gridStreamId FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId IN " + placeholders, mapper, userIds.size() + 1, new BindConfIdAndUserIds());
        }

        public final class BindConfIdAndUserIds extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserIds() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                int index = 0;
                // Same index scheme as the audio-sorted lookup: confId at 0 and the ids from 1,
                // each cast to String.
                executeQuery.bindString(0, StreamIdsForGridQuery.this.getConfId());
                for (Object userId : StreamIdsForGridQuery.this.getUserIds()) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }
                    executeQuery.bindString(nextIndex, (String) userId);
                    index = nextIndex;
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final Collection getUserIds() {
            return this.userIds;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:getStreamIdsForGrid";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Writes all 21 member columns with INSERT OR REPLACE. If the new row conflicts with a
     * uniqueness constraint, SQLite deletes the conflicting row and inserts this one, so every
     * column takes the value given here. pkId, name, the stream ids and the Long columns may be
     * null. The key strings and the three enums must not be null.
     */
    public final void insertOrReplaceMember(Long pkId, final String confId, final String userId, final String name, final ShareType viewType, final MemberActivityState memberType, final AdminRole role, final boolean audioEnabled, final boolean enableAudioRestricted, final boolean videoEnabled, final boolean speaking, final boolean ringing, final long addedTime, final long audioWeight, final long stagePosition, final String stageStreamId, final String gridStreamId, final Long gridPageNumber, final Long firstJoinedTime, final Long joinedTime, final Long pinnedSeq) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        // The binder receives every value along with this query set. 21 is the number of ? marks
        // in VALUES, and it has to change whenever they do.
        getDriver().execute(1513057675, "INSERT OR REPLACE INTO MeetingsMemberEntity(\n    pkId,\n    confId,\n    userId,\n    name,\n    viewType,\n    memberType,\n    role,\n    audioEnabled,\n    enableAudioRestricted,\n    videoEnabled,\n    speaking,\n    ringing,\n    addedTime,\n    audioWeight,\n    stagePosition,\n    stageStreamId,\n    gridStreamId,\n    gridPageNumber,\n    firstJoinedTime,\n    joinedTime,\n    pinnedSeq\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 21, new MeetingUpdateBinder(pkId, confId, userId, name, this, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq));
        // notifyQueries runs after the write so that Query listeners on the tables reported by the
        // emitter re-run. It uses the same identifier as the statement.
        notifyQueries(1513057675, MembersTableEmitterC.INSTANCE);
    }

    /**
     * Same columns as insertOrReplaceMember, but with INSERT OR IGNORE. A row that would break a
     * uniqueness constraint is skipped without an exception, and the existing row keeps all of its
     * values.
     */
    public final void insertOrIgnoreMember(Long pkId, final String confId, final String userId, final String name, final ShareType viewType, final MemberActivityState memberType, final AdminRole role, final boolean audioEnabled, final boolean enableAudioRestricted, final boolean videoEnabled, final boolean speaking, final boolean ringing, final long addedTime, final long audioWeight, final long stagePosition, final String stageStreamId, final String gridStreamId, final Long gridPageNumber, final Long firstJoinedTime, final Long joinedTime, final Long pinnedSeq) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        getDriver().execute(1823838105, "INSERT OR IGNORE INTO MeetingsMemberEntity(\n    pkId,\n    confId,\n    userId,\n    name,\n    viewType,\n    memberType,\n    role,\n    audioEnabled,\n    enableAudioRestricted,\n    videoEnabled,\n    speaking,\n    ringing,\n    addedTime,\n    audioWeight,\n    stagePosition,\n    stageStreamId,\n    gridStreamId,\n    gridPageNumber,\n    firstJoinedTime,\n    joinedTime,\n    pinnedSeq\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 21, new MeetingInsertBinder(pkId, confId, userId, name, this, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq));
        // Listeners are notified whether or not a row was actually inserted, because the outcome
        // of the ignore is never checked.
        notifyQueries(1823838105, MembersTableEmitterB.INSTANCE);
    }

    /**
     * Returns the ringing flag of one user row. There is no LIMIT, so more than one matching row
     * would give several flags, and no row gives an empty result.
     */
    public final app.cash.sqldelight.Query<Boolean> isMeetingsMemberRinging(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new IsMeetingsMemberRingingQuery(confId, userId, BooleanRowReaderB.INSTANCE);
    }

    private final class IsMeetingsMemberRingingQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public IsMeetingsMemberRingingQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            return driverOf(MeetingMemberQueries.this).executeQuery(1148375720, "SELECT ringing FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user'", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, IsMeetingsMemberRingingQuery.this.getConfId());
                executeQuery.bindString(1, IsMeetingsMemberRingingQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:isMeetingsMemberRinging";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Uses EXISTS, which always yields exactly one row holding 0 or 1, so this Query is never
     * empty. The test checks only for role 'CALL_PARTICIPANT' and does not restrict viewType.
     */
    public final app.cash.sqldelight.Query<Boolean> isMemberAlreadyParticipant(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new IsMemberAlreadyParticipantQuery(confId, userId, BooleanRowReaderC.INSTANCE);
    }

    private final class IsMemberAlreadyParticipantQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public IsMemberAlreadyParticipantQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // LIMIT 1 inside EXISTS stops at the first match. An admin of the conference gets 0
            // here, because only the participant role counts.
            return driverOf(MeetingMemberQueries.this).executeQuery(-19638963, "SELECT EXISTS(SELECT 1 FROM MeetingsMemberEntity WHERE confId = ? AND role = 'CALL_PARTICIPANT' AND userId = ? LIMIT 1)", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, IsMemberAlreadyParticipantQuery.this.getConfId());
                executeQuery.bindString(1, IsMemberAlreadyParticipantQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:isMemberAlreadyParticipant";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Tells whether a user row exists for this user in the conference, whatever its role or
     * memberType. It also uses EXISTS, so the result is always a single row holding 0 or 1.
     */
    public final app.cash.sqldelight.Query<Boolean> isMemberUserViewTypeAvailable(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new IsMemberUserViewTypeAvailableQuery(confId, userId, BooleanRowReaderD.INSTANCE);
    }

    private final class IsMemberUserViewTypeAvailableQuery extends app.cash.sqldelight.Query {
        private final String confId;
        private final String userId;

        public IsMemberUserViewTypeAvailableQuery(final String confId, final String userId, kotlin.jvm.functions.Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(confId, "confId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.confId = confId;
            this.userId = userId;
        }

        @Override // app.cash.sqldelight.Query
        public app.cash.sqldelight.db.QueryResult execute(kotlin.jvm.functions.Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            // Two parameters, confId then userId. Screen-share rows never count, because viewType
            // is fixed to 'user'.
            return driverOf(MeetingMemberQueries.this).executeQuery(1956672173, "SELECT EXISTS(SELECT 1 FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId = ? LIMIT 1)", mapper, 2, new BindConfIdAndUserId());
        }

        public final class BindConfIdAndUserId extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BindConfIdAndUserId() {
                super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement executeQuery) {
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                executeQuery.bindString(0, IsMemberUserViewTypeAvailableQuery.this.getConfId());
                executeQuery.bindString(1, IsMemberUserViewTypeAvailableQuery.this.getUserId());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }
        }

        public final String getConfId() {
            return this.confId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public String toString() {
            return "MeetingsMemberEntity.sq:isMemberUserViewTypeAvailable";
        }

        @Override // app.cash.sqldelight.Query
        public void addListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).addListener(new String[]{"MeetingsMemberEntity"}, listener);
        }

        @Override // app.cash.sqldelight.Query
        public void removeListener(app.cash.sqldelight.Query.Listener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            driverOf(MeetingMemberQueries.this).removeListener(new String[]{"MeetingsMemberEntity"}, listener);
        }
    }

    /**
     * Sets videoEnabled on the user row only, leaving the same member's screen-share row
     * unchanged. A missing row makes the update a no-op, but listeners are still notified.
     */
    public final void updateVideoEnabled(final boolean videoEnabled, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Three parameters in SQL order: the flag, then confId, then userId.
        getDriver().execute(1555534574, "UPDATE MeetingsMemberEntity SET videoEnabled = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 3, new BindBoolAndTwoStringsA(videoEnabled, confId, userId));
        notifyQueries(1555534574, MembersTableEmitterH.INSTANCE);
    }

    /**
     * Sets audioEnabled on one user row, following the same rules as updateVideoEnabled.
     */
    public final void updateAudioEnabled(final boolean audioEnabled, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-1290266366, "UPDATE MeetingsMemberEntity SET audioEnabled = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 3, new BindBooleanStrings(audioEnabled, confId, userId));
        notifyQueries(-1290266366, MeetingsMemberEntityEmitterFourteenth.instance);
    }

    /**
     * Mutes every user row of the conference except the listed ids. With an empty collection the
     * clause becomes "NOT IN ()", which is true for every row, so everyone in the conference is
     * muted.
     */
    public final void updateAudioDisabledExcept(final String confId, final Collection excludedUserIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(excludedUserIds, "excludedUserIds");
        String placeholders = createArguments(excludedUserIds.size());
        // The identifier is null because the SQL depends on the list size. The values are confId
        // followed by the ids, so two excluded ids give 3 parameters.
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET audioEnabled = 0 WHERE confId = ? AND viewType = 'user' AND userId NOT IN " + placeholders, excludedUserIds.size() + 1, new BindStringListFourth(confId, excludedUserIds));
        // notifyQueries still takes a fixed identifier even though the statement ran without one,
        // so listeners hear of this change just as they do for the fixed-text writes.
        notifyQueries(-1942394985, MeetingsMemberEntityEmitterTwelfth.instance);
    }

    /**
     * Sets enableAudioRestricted on one user row. Three parameters: the flag, confId, userId.
     */
    public final void updateAudioRestricted(final boolean enableAudioRestricted, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-947056119, "UPDATE MeetingsMemberEntity SET enableAudioRestricted = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 3, new BindBoolAndTwoStringsB(enableAudioRestricted, confId, userId));
        notifyQueries(-947056119, MeetingsMemberEntityEmitterAlt.instance);
    }

    /**
     * Sets enableAudioRestricted to the given value on every user row of the conference except the
     * listed ids. An empty list applies the value to everyone.
     */
    public final void updateAudioRestrictedExcept(final boolean enableAudioRestricted, final String confId, final Collection excludedUserIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(excludedUserIds, "excludedUserIds");
        String placeholders = createArguments(excludedUserIds.size());
        // size + 2 parameters: the flag, confId, then each excluded id, so one excluded id gives
        // 3.
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET enableAudioRestricted = ? WHERE confId = ? AND viewType = 'user' AND userId NOT IN " + placeholders, excludedUserIds.size() + 2, new BindBooleanStringList(enableAudioRestricted, confId, excludedUserIds));
        notifyQueries(-1277958271, MeetingsMemberEntityEmitterThird.instance);
    }

    /**
     * Overwrites eight columns of one user row at once. name and the two join times may be null,
     * and then those columns become NULL rather than keeping their old values.
     */
    public final void updateMemberDetails(final String name, final MemberActivityState memberType, final boolean audioEnabled, final boolean enableAudioRestricted, final boolean videoEnabled, final AdminRole role, final Long firstJoinedTime, final Long joinedTime, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Ten parameters: the eight SET values in the order written, then confId and userId. The
        // binder also receives this query set along with the enum values.
        getDriver().execute(-2798036, "UPDATE MeetingsMemberEntity SET name = ?, memberType = ?, audioEnabled = ?, enableAudioRestricted = ?, videoEnabled = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 10, new MemberInsertBinder(name, this, memberType, audioEnabled, enableAudioRestricted, videoEnabled, role, firstJoinedTime, joinedTime, confId, userId));
        notifyQueries(-2798036, MemberDetailsEmitter.INSTANCE);
    }

    /**
     * Writes memberType, name, role and both join times for one user row. The audio, video and
     * restriction flags are left as they are.
     */
    public final void updateMemberTypeNameRoleAndJoinTimes(final MemberActivityState memberType, final String name, final AdminRole role, final Long firstJoinedTime, final Long joinedTime, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Local binder that captures the final arguments. It reads the adapters while the driver
        // binds, which happens inside the execute call below.
        final class MemberTypeNameRoleBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberTypeNameRoleBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                // Encodes each enum through its adapter and casts the result to String, so the
                // adapters must produce text. Index order follows this SET list, where memberType
                // comes before name, unlike updateMemberDetails.
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getMemberTypeAdapter().encode(memberType));
                execute.bindString(1, name);
                execute.bindString(2, (String) MeetingMemberQueries.this.adapter.getRoleAdapter().encode(role));
                // bindLong accepts a null Long and binds SQL NULL, so an unknown join time clears
                // the stored one.
                execute.bindLong(3, firstJoinedTime);
                execute.bindLong(4, joinedTime);
                execute.bindString(5, confId);
                execute.bindString(6, userId);
            }
        }
        // Seven parameters: the five SET values, then confId and userId.
        getDriver().execute(-88483028, "UPDATE MeetingsMemberEntity SET memberType = ?, name = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 7, new MemberTypeNameRoleBinder());
        notifyQueries(-88483028, MemberTableEmitter.INSTANCE);
    }

    /**
     * Changes only memberType and name on one user row. A null name clears the stored name.
     */
    public final void updateMemberTypeAndName(final MemberActivityState memberType, final String name, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class MemberTypeNameBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberTypeNameBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                // memberType goes to index 0 because it is first in the SET list, and name follows
                // at 1.
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getMemberTypeAdapter().encode(memberType));
                execute.bindString(1, name);
                execute.bindString(2, confId);
                execute.bindString(3, userId);
            }
        }
        getDriver().execute(317727817, "UPDATE MeetingsMemberEntity SET memberType = ?, name = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 4, new MemberTypeNameBinder());
        notifyQueries(317727817, MeetingsMemberEntityEmitterFifteenth.instance);
    }

    /**
     * Updates memberType, the three media flags, role and both join times for one user row,
     * leaving name unchanged.
     */
    public final void updateMemberStatus(final MemberActivityState memberType, final boolean audioEnabled, final boolean enableAudioRestricted, final boolean videoEnabled, final AdminRole role, final Long firstJoinedTime, final Long joinedTime, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class MemberStatusBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberStatusBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getMemberTypeAdapter().encode(memberType));
                // Indexes 1 to 3 must stay in SET order: audioEnabled, enableAudioRestricted,
                // videoEnabled. Swapping two of them would store each flag in the wrong column
                // without any error.
                execute.bindBoolean(1, audioEnabled);
                execute.bindBoolean(2, enableAudioRestricted);
                execute.bindBoolean(3, videoEnabled);
                execute.bindString(4, (String) MeetingMemberQueries.this.adapter.getRoleAdapter().encode(role));
                execute.bindLong(5, firstJoinedTime);
                execute.bindLong(6, joinedTime);
                execute.bindString(7, confId);
                execute.bindString(8, userId);
            }
        }
        getDriver().execute(1604250113, "UPDATE MeetingsMemberEntity SET memberType = ?, audioEnabled = ?, enableAudioRestricted = ?, videoEnabled = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 9, new MemberStatusBinder());
        notifyQueries(1604250113, MeetingsMemberEntityEmitterThirteenth.instance);
    }

    /**
     * Sets memberType, role and both join times on one user row. Six parameters, with confId and
     * userId last.
     */
    public final void updateMemberTypeRoleAndJoinTimes(final MemberActivityState memberType, final AdminRole role, final Long firstJoinedTime, final Long joinedTime, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class MemberTypeRoleBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberTypeRoleBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getMemberTypeAdapter().encode(memberType));
                execute.bindString(1, (String) MeetingMemberQueries.this.adapter.getRoleAdapter().encode(role));
                execute.bindLong(2, firstJoinedTime);
                execute.bindLong(3, joinedTime);
                execute.bindString(4, confId);
                execute.bindString(5, userId);
            }
        }
        getDriver().execute(1770404545, "UPDATE MeetingsMemberEntity SET memberType = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 6, new MemberTypeRoleBinder());
        notifyQueries(1770404545, MeetingsMemberEntityEmitterEleventh.instance);
    }

    /**
     * Sets only memberType on one user row. The screen-share row is not touched.
     */
    public final void updateMemberType(final MemberActivityState memberType, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class MemberTypeBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MemberTypeBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getMemberTypeAdapter().encode(memberType));
                execute.bindString(1, confId);
                execute.bindString(2, userId);
            }
        }
        getDriver().execute(1852499499, "UPDATE MeetingsMemberEntity SET memberType = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 3, new MemberTypeBinder());
        notifyQueries(1852499499, MeetingsMemberEntityEmitterNinth.instance);
    }

    /**
     * Writes any AdminRole to one user row with no check on the current role, unlike the promote
     * and demote statements below.
     */
    public final void updateRole(final AdminRole role, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class RoleBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            RoleBinder() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                bind((app.cash.sqldelight.db.SqlPreparedStatement) obj);
                return Unit.INSTANCE;
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement execute) {
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                // The encoded role takes index 0. confId and userId follow at 1 and 2, because the
                // 'user' literal between them takes no placeholder.
                execute.bindString(0, (String) MeetingMemberQueries.this.adapter.getRoleAdapter().encode(role));
                execute.bindString(1, confId);
                execute.bindString(2, userId);
            }
        }
        getDriver().execute(1852430183, "UPDATE MeetingsMemberEntity SET role = ? WHERE confId = ? AND viewType = 'user' AND userId = ?", 3, new RoleBinder());
        notifyQueries(1852430183, MeetingsMemberEntityEmitterSeventh.instance);
    }

    /**
     * Sets the grid page and stream id together on one user row. Both may be null, which clears
     * the two grid columns just as clearGridForUsersExcept does.
     */
    public final void updateGridPosition(final Long gridPageNumber, final String gridStreamId, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-584916298, "UPDATE MeetingsMemberEntity SET gridPageNumber = ?, gridStreamId = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 4, new BindLongStrings(gridPageNumber, gridStreamId, confId, userId));
        notifyQueries(-584916298, MeetingsMemberEntityEmitterFifth.instance);
    }

    /**
     * Sets stagePosition, a plain long, and stageStreamId on one user row. The position feeds the
     * ORDER BY stagePosition of the stage queries.
     */
    public final void updateStagePosition(final long stagePosition, final String stageStreamId, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(1910912954, "UPDATE MeetingsMemberEntity SET stagePosition = ?, stageStreamId = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 4, new MemberLongBinder(stagePosition, stageStreamId, confId, userId));
        notifyQueries(1910912954, MemberTableEmitterF.INSTANCE);
    }

    /**
     * Writes the member's screen-share row and leaves user rows untouched. The binder gets only
     * streamId, confId and userId for four markers, so the one streamId fills both stageStreamId
     * and gridStreamId.
     */
    public final void updateScreenShareStreamIds(final String streamId, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(1356272983, "UPDATE MeetingsMemberEntity SET stageStreamId = ?, gridStreamId = ? WHERE confId = ? AND userId = ? AND viewType = 'screen_share'", 4, new MemberTripleBinder(streamId, confId, userId));
        notifyQueries(1356272983, MeetingsMemberEntityEmitterEighth.instance);
    }

    public final void promoteToSecondaryAdmin(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // A row changes only when its role is neither 'CALL_PRIMARY_ADMIN' nor 'NONE'. A current
        // participant is therefore promoted, while a primary admin keeps its role.
        getDriver().execute(608997131, "UPDATE MeetingsMemberEntity SET role = 'CALL_SECONDARY_ADMIN' WHERE confId = ? AND userId = ? AND viewType = 'user' AND role != 'CALL_PRIMARY_ADMIN' AND role != 'NONE'", 2, new BindTwoStringsB(confId, userId));
        // The notification is sent even when the role filter matched nothing, as for a primary
        // admin, so listeners re-run on every call.
        notifyQueries(608997131, MeetingsMemberEntityEmitter.instance);
    }

    /**
     * Promotes each listed user row whose role is not 'NONE'. This filter does not skip
     * 'CALL_PRIMARY_ADMIN', so a listed primary admin also ends up as 'CALL_SECONDARY_ADMIN'. An
     * empty list gives "IN ()" and changes nothing.
     */
    public final void promoteUsersToSecondaryAdmin(final String confId, final Collection userIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        String placeholders = createArguments(userIds.size());
        // size + 1 parameters: confId, then the ids in iteration order.
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET role = 'CALL_SECONDARY_ADMIN' WHERE confId = ? AND userId IN " + placeholders + " AND viewType = 'user' AND role != 'NONE'", userIds.size() + 1, new BindStringListAlt(confId, userIds));
        notifyQueries(1282648289, MeetingsMemberEntityEmitterFourth.instance);
    }

    /**
     * Sets 'CALL_PARTICIPANT' on listed user rows that hold neither admin role. Rows of role
     * 'NONE' therefore become participants, while both kinds of admin keep their roles.
     */
    public final void demoteToParticipant(final String confId, final Collection userIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        String placeholders = createArguments(userIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET role = 'CALL_PARTICIPANT' WHERE confId = ? AND userId IN " + placeholders + " AND viewType = 'user' AND role != 'CALL_PRIMARY_ADMIN' AND role != 'CALL_SECONDARY_ADMIN'", userIds.size() + 1, new BindStringList(confId, userIds));
        notifyQueries(-1590400857, MeetingsMemberEntityEmitterSecond.instance);
    }

    /**
     * Sets 'CALL_PARTICIPANT' on listed user rows except primary admins and 'NONE' rows, so
     * secondary admins are demoted. demoteToParticipant, by contrast, leaves secondary admins
     * alone and changes 'NONE' rows instead.
     */
    public final void demoteUsersToParticipant(final String confId, final Collection userIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        String placeholders = createArguments(userIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET role = 'CALL_PARTICIPANT' WHERE confId = ? AND userId IN " + placeholders + " AND viewType = 'user' AND role != 'CALL_PRIMARY_ADMIN' AND role != 'NONE'", userIds.size() + 1, new BindStringListThird(confId, userIds));
        notifyQueries(1096784012, MeetingsMemberEntityEmitterSixth.instance);
    }

    /**
     * Sets the ringing flag on one user row. Three parameters: the flag, confId, userId.
     */
    public final void updateRinging(final boolean ringing, final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-375121491, "UPDATE MeetingsMemberEntity SET ringing = ? WHERE confId = ? AND userId = ? AND viewType = 'user'", 3, new MemberPairBinder(ringing, confId, userId));
        notifyQueries(-375121491, MembersTableEmitterD.INSTANCE);
    }

    /**
     * Clears ringing on every user row of the conference. The ringing = 1 term limits the write to
     * rows that are ringing now, and listeners are notified even when none was.
     */
    public final void clearRinging(final String confId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        getDriver().execute(-866777606, "UPDATE MeetingsMemberEntity SET ringing = 0 WHERE confId = ? AND ringing = 1 AND viewType = 'user'", 1, new BindStringArg(confId));
        notifyQueries(-866777606, MembersTableEmitterA.INSTANCE);
    }

    /**
     * Sets ringing to the given value on user rows except the listed ids. size + 2 parameters: the
     * flag, confId, then the ids. An empty list applies the value to every user row of the
     * conference.
     */
    public final void updateRingingExcept(final boolean ringing, final String confId, final Collection excludedUserIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(excludedUserIds, "excludedUserIds");
        String placeholders = createArguments(excludedUserIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET ringing = ? WHERE confId = ? AND userId NOT IN " + placeholders + " AND viewType = 'user'", excludedUserIds.size() + 2, new MemberSetBinder(ringing, confId, excludedUserIds));
        notifyQueries(1898893656, RingingExceptEmitter.INSTANCE);
    }

    /**
     * Turns speaking off for one user row. incrementAudioWeight is the method that turns it on.
     */
    public final void clearSpeaking(final String confId, final String userId) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        getDriver().execute(-289373071, "UPDATE MeetingsMemberEntity SET speaking = 0 WHERE confId = ? AND viewType = 'user' AND userId = ?", 2, new BindTwoStrings(confId, userId));
        notifyQueries(-289373071, MembersTableEmitterE.INSTANCE);
    }

    /**
     * Sets gridPageNumber and gridStreamId to NULL on every user row of the conference except the
     * listed ids. An empty list clears the grid for everyone.
     */
    public final void clearGridForUsersExcept(final String confId, final Collection excludedUserIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(excludedUserIds, "excludedUserIds");
        String placeholders = createArguments(excludedUserIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET gridPageNumber = NULL, gridStreamId = NULL WHERE confId = ? AND viewType = 'user' AND userId NOT IN " + placeholders, excludedUserIds.size() + 1, new BindStringList2(confId, excludedUserIds));
        notifyQueries(-647941940, GridClearEmitter.INSTANCE);
    }

    /**
     * Adds one to audioWeight and sets speaking on each listed user row in a single statement, so
     * weights 5 and 0 become 6 and 1. An id listed twice still counts once, because IN only tests
     * membership. selectMeetingMembersByIdsSortedByAudio sorts by this weight.
     */
    public final void incrementAudioWeight(final String confId, final Collection userIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        String placeholders = createArguments(userIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET audioWeight = audioWeight + 1, speaking = 1 WHERE confId = ? AND viewType = 'user' AND userId IN " + placeholders, userIds.size() + 1, new BindStringListC(confId, userIds));
        notifyQueries(-226650704, MembersTableEmitterG.INSTANCE);
    }

    /**
     * Sets stagePosition to 9999 on every user row except the listed ids, which places those rows
     * after any smaller position in the ascending stage queries. An empty list resets every user
     * row of the conference.
     */
    public final void resetStagePositionExcept(final String confId, final Collection excludedUserIds) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(excludedUserIds, "excludedUserIds");
        String placeholders = createArguments(excludedUserIds.size());
        getDriver().execute(null, "UPDATE MeetingsMemberEntity SET stagePosition = 9999 WHERE confId = ? AND viewType = 'user' AND userId NOT IN " + placeholders, excludedUserIds.size() + 1, new BindStringListB(confId, excludedUserIds));
        notifyQueries(2138597702, MembersTableEmitterF.INSTANCE);
    }

    /**
     * Deletes one view of a member, chosen by viewType, so a member's user row and screen-share
     * row are removed separately. The binder receives this query set together with the ShareType
     * value.
     */
    public final void deleteMember(final String confId, final String userId, final ShareType viewType) {
        Intrinsics.checkNotNullParameter(confId, "confId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        // Three parameters. viewType is bound as a parameter here, while the other statements in
        // this class write it as a literal.
        getDriver().execute(871679612, "DELETE FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = ?", 3, new BindEncodedValue(confId, userId, this, viewType));
        notifyQueries(871679612, MeetingsMemberEntityEmitterTenth.instance);
    }

    /**
     * Empties the member table for every conference at once. No confId limits the delete.
     */
    public final void deleteAll() {
        // No parameters, so the count is 0 and no binder is passed.
        getDriver().execute(-1718842435, "DELETE FROM MeetingsMemberEntity", 0, null);
        // Listeners are notified after the delete, as with the other writes.
        notifyQueries(-1718842435, DeleteAllEmitter.INSTANCE);
    }
}
