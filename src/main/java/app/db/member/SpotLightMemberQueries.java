package app.db.member;

import Oc.F_2;

import cd.l_2;
import cd.o_2;

import dd.t_2;
import dd.u_2;

public final class SpotLightMemberQueries extends o2.g_2 {
    private final MeetingsMemberEntityAdapter adapter;

    public SpotLightMemberQueries(r2.d_2 driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter) {
        super(driver);
        t_2.f(driver, "driver");
        t_2.f(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        this.adapter = MeetingsMemberEntityAdapter;
    }

    // Gives the query classes and row mappers access to the driver.
    public static final r2.d_2 driverOf(SpotLightMemberQueries queries) {
        return queries.h();
    }

    // Gives the row mappers access to the column adapters.
    public static final MeetingsMemberEntityAdapter adapterOf(SpotLightMemberQueries queries) {
        return queries.adapter;
    }

    public final void deleteAll() {
        r2.d_2.a_2.a(h(), -1677092162, "DELETE FROM SpotLightMemberEntity", 0, null, 8, null);
        i(-1677092162, DeleteAllEmitter.INSTANCE);
    }

    public final void deleteByConf(final String confId) {
        t_2.f(confId, "confId");
        h().E0(-1166531481, "DELETE FROM SpotLightMemberEntity WHERE confId = ?", 1, new ConfIdBinder(confId));
        i(-1166531481, DeleteByConfEmitter.INSTANCE);
    }

    public final void deleteByConfAndUser(final String confId, final String userId) {
        t_2.f(confId, "confId");
        t_2.f(userId, "userId");
        h().E0(1065073871, "DELETE FROM SpotLightMemberEntity WHERE confId = ? AND userId = ?", 2, new ConfUserIdBinder(confId, userId));
        i(1065073871, DeleteByConfUserEmitter.INSTANCE);
    }

    public final o2.d_2 selectMembersList(final String confId, o_2 mapper) {
        t_2.f(confId, "confId");
        t_2.f(mapper, "mapper");
        return new MembersListQuery(confId, new MemberRowMapper(mapper, this));
    }

    public final o2.d_2 selectUserIds(final String confId) {
        t_2.f(confId, "confId");
        return new UserIdListQuery(confId, UserIdRowMapper.INSTANCE);
    }

    public final o2.d_2 selectCount(final String confId) {
        t_2.f(confId, "confId");
        return new CountQuery(confId, CountRowMapper.INSTANCE);
    }

    public final void insert(final Long pkId, final String confId, final String userId, final long addedTime) {
        t_2.f(confId, "confId");
        t_2.f(userId, "userId");
        h().E0(-2005681718, "INSERT OR REPLACE INTO SpotLightMemberEntity(\n    pkId,\n    confId,\n    userId,\n    addedTime\n) VALUES (?, ?, ?, ?)", 4, new InsertBinder(pkId, confId, userId, addedTime));
        i(-2005681718, InsertEmitter.INSTANCE);
    }

    public final o2.d_2 selectExists(final String confId) {
        t_2.f(confId, "confId");
        return new ExistsQuery(confId, ExistsRowMapper.INSTANCE);
    }

    private final class MembersListQuery extends o2.d_2 {
        private final String confId;

        public MembersListQuery(String confId, l_2 mapper) {
            super(mapper);
            t_2.f(confId, "confId");
            t_2.f(mapper, "mapper");
            this.confId = confId;
        }

        @Override // o2.d_2
        public r2.b_2 a(l_2 mapper) {
            t_2.f(mapper, "mapper");
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).l1(-899318267, "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM SpotLightMemberEntity LEFT JOIN MeetingsMemberEntity ON SpotLightMemberEntity.userId = MeetingsMemberEntity.userId AND SpotLightMemberEntity.confId = MeetingsMemberEntity.confId WHERE SpotLightMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7", mapper, 1, new MembersListBinder());
        }

        @Override // o2.d_2
        public void f(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).r0(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        @Override // o2.d_2
        public void g(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).z(new String[]{"MeetingsMemberEntity", "SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:getSpotLightMembersList";
        }

        final class MembersListBinder extends u_2 implements l_2 {
            MembersListBinder() {
                super(1);
            }

            public final void bindConfId(r2.e_2 executeQuery) {
                t_2.f(executeQuery, "$this$executeQuery");
                executeQuery.c(0, MembersListQuery.this.getConfId());
            }

            @Override // cd.l_2
            public Object invoke(Object obj) {
                bindConfId((r2.e_2) obj);
                return F_2.a;
            }
        }
    }

    private final class UserIdListQuery extends o2.d_2 {
        private final String confId;

        public UserIdListQuery(String confId, l_2 mapper) {
            super(mapper);
            t_2.f(confId, "confId");
            t_2.f(mapper, "mapper");
            this.confId = confId;
        }

        @Override // o2.d_2
        public r2.b_2 a(l_2 mapper) {
            t_2.f(mapper, "mapper");
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).l1(-810965973, "SELECT SpotLightMemberEntity.userId FROM SpotLightMemberEntity WHERE SpotLightMemberEntity.confId = ? ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7", mapper, 1, new UserIdListBinder());
        }

        @Override // o2.d_2
        public void f(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).r0(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // o2.d_2
        public void g(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).z(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:getSpotLightMembersUserIdList";
        }

        final class UserIdListBinder extends u_2 implements l_2 {
            UserIdListBinder() {
                super(1);
            }

            public final void bindConfId(r2.e_2 executeQuery) {
                t_2.f(executeQuery, "$this$executeQuery");
                executeQuery.c(0, UserIdListQuery.this.getConfId());
            }

            @Override // cd.l_2
            public Object invoke(Object obj) {
                bindConfId((r2.e_2) obj);
                return F_2.a;
            }
        }
    }

    private final class CountQuery extends o2.d_2 {
        private final String confId;

        public CountQuery(String confId, l_2 mapper) {
            super(mapper);
            t_2.f(confId, "confId");
            t_2.f(mapper, "mapper");
            this.confId = confId;
        }

        @Override // o2.d_2
        public r2.b_2 a(l_2 mapper) {
            t_2.f(mapper, "mapper");
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).l1(-1760956248, "SELECT COUNT(pkId) FROM SpotLightMemberEntity WHERE confId = ?", mapper, 1, new CountBinder());
        }

        @Override // o2.d_2
        public void f(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).r0(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // o2.d_2
        public void g(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).z(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:getSpotlightMembersCount";
        }

        final class CountBinder extends u_2 implements l_2 {
            CountBinder() {
                super(1);
            }

            public final void bindConfId(r2.e_2 executeQuery) {
                t_2.f(executeQuery, "$this$executeQuery");
                executeQuery.c(0, CountQuery.this.getConfId());
            }

            @Override // cd.l_2
            public Object invoke(Object obj) {
                bindConfId((r2.e_2) obj);
                return F_2.a;
            }
        }
    }

    private final class ExistsQuery extends o2.d_2 {
        private final String confId;

        public ExistsQuery(String confId, l_2 mapper) {
            super(mapper);
            t_2.f(confId, "confId");
            t_2.f(mapper, "mapper");
            this.confId = confId;
        }

        @Override // o2.d_2
        public r2.b_2 a(l_2 mapper) {
            t_2.f(mapper, "mapper");
            return SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).l1(1911700742, "SELECT EXISTS(SELECT 1 FROM SpotLightMemberEntity WHERE confId = ? LIMIT 1)", mapper, 1, new ExistsBinder());
        }

        @Override // o2.d_2
        public void f(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).r0(new String[]{"SpotLightMemberEntity"}, listener);
        }

        @Override // o2.d_2
        public void g(o2.d_2.a_2 listener) {
            t_2.f(listener, "listener");
            SpotLightMemberQueries.driverOf(SpotLightMemberQueries.this).z(new String[]{"SpotLightMemberEntity"}, listener);
        }

        public final String getConfId() {
            return this.confId;
        }

        @Override
        public String toString() {
            return "SpotLightMemberEntity.sq:isSpotLightMembersAvailable";
        }

        final class ExistsBinder extends u_2 implements l_2 {
            ExistsBinder() {
                super(1);
            }

            public final void bindConfId(r2.e_2 executeQuery) {
                t_2.f(executeQuery, "$this$executeQuery");
                executeQuery.c(0, ExistsQuery.this.getConfId());
            }

            @Override // cd.l_2
            public Object invoke(Object obj) {
                bindConfId((r2.e_2) obj);
                return F_2.a;
            }
        }
    }
}
