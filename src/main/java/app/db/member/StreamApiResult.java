package app.db.member;

import Oc.F_2;

import app.meeting2.RequestType;

import cd.l_2;

import dd.t_2;
import dd.u_2;

import java.util.Collection;

/**
 * Statements and queries over WaitingRequestMemberEntity, keyed by confId and userId. The queries
 * return only rows whose requestType is 'waiting_room'. Approved and rejected rows stay in the
 * table until a delete removes them.
 */
public final class StreamApiResult extends o2.g_2 {
   /**
    * Supplies the requestType adapter. It encodes on insert and decodes on read, so its two
    * directions must stay inverse.
    */
   private final RequestTypeHolder memberEntityAdapter;

   public StreamApiResult(r2.d_2 driver, RequestTypeHolder WaitingRequestMemberEntityAdapter) {
      super(driver);
      t_2.f(driver, "driver");
      t_2.f(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
      this.memberEntityAdapter = WaitingRequestMemberEntityAdapter;
   }

   // Gives the query classes and row mappers access to the driver.
   public static final r2.d_2 driverOf(StreamApiResult owner) {
      return owner.h();
   }

   // Gives the row mappers and binders access to the column adapters.
   public static final RequestTypeHolder memberEntityAdapterOf(StreamApiResult owner) {
      return owner.memberEntityAdapter;
   }

   /**
    * Moves only rows of the conference that are still 'waiting_room'. Rows already approved or
    * rejected are left as they are.
    */
   public final void approveWaitingMembers(String confId) {
      t_2.f(confId, "confId");
      // The status literals must equal the text the requestType adapter writes in insertMember, or
      // the WHERE clause matches nothing.
      this.h().E0(1506296036, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND requestType = 'waiting_room'", 1, new ApproveWaitingMembersBinder(confId));
      this.i(1506296036, ApproveWaitingMembersEmitter.INSTANCE);
   }

   /**
    * Matches the user's row whatever its current state, unlike approveWaitingMembers. A rejected
    * user can be approved again.
    */
   public final void approveMember(String confId, String userId) {
      t_2.f(confId, "confId");
      t_2.f(userId, "userId");
      // The 2 equals the placeholder count. ApproveMemberBinder fills confId at 0 and userId at 1,
      // in that order.
      this.h().E0(603250416, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId = ?", 2, new ApproveMemberBinder(confId, userId));
      this.i(603250416, ApproveMemberEmitter.INSTANCE);
   }

   /**
    * Matches regardless of current state, so a row already approved can still become rejected.
    */
   public final void rejectMember(String confId, String userId) {
      t_2.f(confId, "confId");
      t_2.f(userId, "userId");
      this.h().E0(-1190490953, "UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId = ?", 2, new RejectMemberBinder(confId, userId));
      this.i(-1190490953, RejectMemberEmitter.INSTANCE);
   }

   /**
    * For 3 ids the statement has 4 placeholders: confId at index 0 and the ids at 1 to 3, hence
    * size() + 1. With no ids, only confId is counted.
    */
   public final void approveMembers(String confId, Collection userIds) {
      t_2.f(confId, "confId");
      t_2.f(userIds, "userIds");
      String placeholders = this.g(userIds.size());
      // The SQL text varies with userIds.size(), so null goes where other statements pass a fixed
      // integer. The integer on the next line is still fixed.
      this.h().E0(null, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId IN " + placeholders, userIds.size() + 1, new ApproveMembersBinder(confId, userIds));
      this.i(-1732384523, ApproveMembersEmitter.INSTANCE);
   }

   /**
    * Same binding layout as approveMembers: confId first, then each id in iteration order.
    */
   public final void rejectMembers(String confId, Collection userIds) {
      t_2.f(confId, "confId");
      t_2.f(userIds, "userIds");
      String placeholders = this.g(userIds.size());
      this.h().E0(null, "UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId IN " + placeholders, userIds.size() + 1, new RejectMembersBinder(confId, userIds));
      this.i(768841404, RejectMembersEmitter.INSTANCE);
   }

   /**
    * Clears the rows of every conference, not just one.
    */
   public final void deleteAllMembers() {
      r2.d_2.a_2.a(this.h(), 1267723810, "DELETE FROM WaitingRequestMemberEntity", 0, null, 8, null);
      this.i(1267723810, DeleteAllMembersEmitter.INSTANCE);
   }

   public final void deleteMember(String confId, String userId) {
      t_2.f(confId, "confId");
      t_2.f(userId, "userId");
      this.h().E0(-122354226, "DELETE FROM WaitingRequestMemberEntity WHERE confId = ? AND userId = ?", 2, new DeleteMemberBinder(confId, userId));
      this.i(-122354226, DeleteMemberEmitter.INSTANCE);
   }

   /**
    * Counts only 'waiting_room' rows of confId.
    */
   public final o2.d_2 getWaitingRequestMembersCount(String confId) {
      t_2.f(confId, "confId");
      return new StreamApiResult.CountWaitingRequestMembersQuery(confId, CountMapper.INSTANCE);
   }

   /**
    * Rows come newest first by addedTime. The mapper receives six values per row, and the last
    * one, the joined name, can be null.
    */
   public final o2.d_2 getWaitingRequestMembersList(String confId, cd.t_2 mapper) {
      t_2.f(confId, "confId");
      t_2.f(mapper, "mapper");
      return new StreamApiResult.WaitingRequestMembersListQuery(confId, new ListMapper(mapper, this));
   }

   /**
    * Returns only ids still in 'waiting_room', newest first.
    */
   public final o2.d_2 getWaitingRequestMembersUserIdList(String confId) {
      t_2.f(confId, "confId");
      return new StreamApiResult.WaitingRequestMembersUserIdListQuery(confId, UserIdMapper.INSTANCE);
   }

   /**
    * With INSERT OR REPLACE, a row that conflicts on a uniqueness constraint is deleted and
    * replaced by this one instead of failing. pkId may be null.
    */
   public final void insertMember(Long pkId, String confId, String userId, RequestType requestType, long addedTime) {
      t_2.f(confId, "confId");
      t_2.f(userId, "userId");
      t_2.f(requestType, "requestType");
      this.h().E0(580682044, "INSERT OR REPLACE INTO WaitingRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    requestType,\n    addedTime\n) VALUES (?, ?, ?, ?, ?)", 5, new InsertMemberBinder(pkId, confId, userId, this, requestType, addedTime));
      this.i(580682044, InsertMemberEmitter.INSTANCE);
   }

   private final class WaitingRequestMembersUserIdListQuery extends o2.d_2 {
      private final String confId;

      public WaitingRequestMembersUserIdListQuery(String confId, l_2 mapper) {
         super(mapper);
         t_2.f(confId, "confId");
         t_2.f(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public r2.b_2 a(l_2 mapper) {
         t_2.f(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class UserIdListQueryBinder extends u_2 implements l_2 {
            UserIdListQueryBinder() {
               super(1);
            }

            public final void bind(r2.e_2 $this$executeQuery) {
               t_2.f($this$executeQuery, "$this$executeQuery");
               // confId is read from the query object at bind time, so each query stays tied to
               // the confId it was built with.
               $this$executeQuery.c(0, WaitingRequestMembersUserIdListQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((r2.e_2) o);
               return F_2.a;
            }
         }
         // Most recently added ids come first. Rows with equal addedTime have no defined order.
         return StreamApiResult.driverOf(StreamApiResult.this).l1(-536216675, "SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room' ORDER BY addedTime DESC", mapper, 1, new UserIdListQueryBinder());
      }

      @Override
      public void f(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         // The table list must match the tables the SELECT reads.
         StreamApiResult.driverOf(StreamApiResult.this).r0(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      @Override
      public void g(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         StreamApiResult.driverOf(StreamApiResult.this).z(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      public final String getConfId() {
         return this.confId;
      }

      @Override
      public String toString() {
         return "WaitingRequestMemberEntity.sq:getWaitingRequestMembersUserIdList";
      }
   }

   /**
    * Joins on both userId and confId, so a name from another conference never attaches. The LEFT
    * JOIN keeps waiting rows that have no member row, with a NULL name.
    */
   private final class WaitingRequestMembersListQuery extends o2.d_2 {
      private final String confId;

      public WaitingRequestMembersListQuery(String confId, l_2 mapper) {
         super(mapper);
         t_2.f(confId, "confId");
         t_2.f(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public r2.b_2 a(l_2 mapper) {
         t_2.f(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class ListQueryBinder extends u_2 implements l_2 {
            ListQueryBinder() {
               super(1);
            }

            public final void bind(r2.e_2 $this$executeQuery) {
               t_2.f($this$executeQuery, "$this$executeQuery");
               $this$executeQuery.c(0, WaitingRequestMembersListQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((r2.e_2) o);
               return F_2.a;
            }
         }
         return StreamApiResult.driverOf(StreamApiResult.this).l1(1643172599, "SELECT WaitingRequestMemberEntity.pkId, WaitingRequestMemberEntity.confId, WaitingRequestMemberEntity.userId, WaitingRequestMemberEntity.requestType, WaitingRequestMemberEntity.addedTime, MeetingsMemberEntity.name FROM WaitingRequestMemberEntity LEFT JOIN MeetingsMemberEntity ON WaitingRequestMemberEntity.userId = MeetingsMemberEntity.userId AND WaitingRequestMemberEntity.confId = MeetingsMemberEntity.confId WHERE WaitingRequestMemberEntity.confId = ? AND WaitingRequestMemberEntity.requestType = 'waiting_room' ORDER BY WaitingRequestMemberEntity.addedTime DESC", mapper, 1, new ListQueryBinder());
      }

      @Override
      public void f(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         // Both tables are listed because the SELECT reads from both. Any table added to the join
         // belongs here too.
         StreamApiResult.driverOf(StreamApiResult.this).r0(new String[]{"WaitingRequestMemberEntity", "MeetingsMemberEntity"}, listener);
      }

      @Override
      public void g(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         StreamApiResult.driverOf(StreamApiResult.this).z(new String[]{"WaitingRequestMemberEntity", "MeetingsMemberEntity"}, listener);
      }

      public final String getConfId() {
         return this.confId;
      }

      @Override
      public String toString() {
         return "WaitingRequestMemberEntity.sq:getWaitingRequestMembersList";
      }
   }

   /**
    * COUNT(pkId) counts rows with a non-NULL pkId. A conference with no waiting rows yields 0, not
    * an empty result.
    */
   private final class CountWaitingRequestMembersQuery extends o2.d_2 {
      private final String confId;

      public CountWaitingRequestMembersQuery(String confId, l_2 mapper) {
         super(mapper);
         t_2.f(confId, "confId");
         t_2.f(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public r2.b_2 a(l_2 mapper) {
         t_2.f(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class CountQueryBinder extends u_2 implements l_2 {
            CountQueryBinder() {
               super(1);
            }

            public final void bind(r2.e_2 $this$executeQuery) {
               t_2.f($this$executeQuery, "$this$executeQuery");
               $this$executeQuery.c(0, CountWaitingRequestMembersQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((r2.e_2) o);
               return F_2.a;
            }
         }
         return StreamApiResult.driverOf(StreamApiResult.this).l1(-609388074, "SELECT COUNT(pkId) FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room'", mapper, 1, new CountQueryBinder());
      }

      @Override
      public void f(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         StreamApiResult.driverOf(StreamApiResult.this).r0(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      @Override
      public void g(o2.d_2.a_2 listener) {
         t_2.f(listener, "listener");
         StreamApiResult.driverOf(StreamApiResult.this).z(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      public final String getConfId() {
         return this.confId;
      }

      @Override
      public String toString() {
         return "WaitingRequestMemberEntity.sq:getWaitingRequestMembersCount";
      }
   }
}
