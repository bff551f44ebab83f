/*
 * Runs the SQL for the WaitingRequestMemberEntity table. Update methods mark a conference's rows
 * approved or rejected, delete methods remove rows, insertMember adds or replaces one, and three
 * factory methods return observable Query objects that read rows still marked 'waiting_room'. Each
 * write hands the driver its SQL with a binder that fills the ? markers in order, then calls
 * notifyQueries with an emitter naming the table so that registered query listeners re-run. The
 * query classes bind their conference id when executed and register listeners on the tables they
 * read. The adapter holder converts RequestType to and from its stored string for both inserts and
 * reads.
 */
package app.db.member;

import kotlin.Unit;

import app.meeting2.RequestType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class WaitingRequestMemberQueries extends app.cash.sqldelight.TransacterImpl {
   /**
    * Holder of the column adapters. Binders and row mappers reach it through memberEntityAdapterOf
    * to encode and decode the requestType column.
    */
   private final RequestTypeHolder memberEntityAdapter;

   /**
    * Both arguments are required; a null driver or adapter holder makes the parameter checks
    * throw.
    */
   public WaitingRequestMemberQueries(app.cash.sqldelight.db.SqlDriver driver, RequestTypeHolder WaitingRequestMemberEntityAdapter) {
      super(driver);
      Intrinsics.checkNotNullParameter(driver, "driver");
      Intrinsics.checkNotNullParameter(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
      this.memberEntityAdapter = WaitingRequestMemberEntityAdapter;
   }

   // Gives the query classes and row mappers access to the driver.
   public static final app.cash.sqldelight.db.SqlDriver driverOf(WaitingRequestMemberQueries owner) {
      return owner.getDriver();
   }

   // Gives the row mappers and binders access to the column adapters.
   public static final RequestTypeHolder memberEntityAdapterOf(WaitingRequestMemberQueries owner) {
      return owner.memberEntityAdapter;
   }

   public final void approveWaitingMembers(String confId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      // Only rows still marked 'waiting_room' change, so already rejected rows of the conference
      // stay rejected. The number passed to execute lets the driver reuse the prepared statement
      // under that key, and the same number identifies the change for notifyQueries.
      this.getDriver().execute(1506296036, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND requestType = 'waiting_room'", 1, new ApproveWaitingMembersBinder(confId));
      this.notifyQueries(1506296036, ApproveWaitingMembersEmitter.INSTANCE);
   }

   public final void approveMember(String confId, String userId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Unlike approveWaitingMembers, this matches on conference and user alone, so the row
      // becomes approved whatever its current request type, including a rejected one.
      this.getDriver().execute(603250416, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId = ?", 2, new ApproveMemberBinder(confId, userId));
      this.notifyQueries(603250416, ApproveMemberEmitter.INSTANCE);
   }

   public final void rejectMember(String confId, String userId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Likewise sets the matched row to rejected whatever its current type. Listeners refresh
      // because RejectMemberEmitter names the table.
      this.getDriver().execute(-1190490953, "UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId = ?", 2, new RejectMemberBinder(confId, userId));
      this.notifyQueries(-1190490953, RejectMemberEmitter.INSTANCE);
   }

   public final void approveMembers(String confId, Collection userIds) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userIds, "userIds");
      // createArguments builds one ? per id inside parentheses, so three ids give three markers
      // and the statement has 3 + 1 parameters, with confId first.
      String placeholders = this.createArguments(userIds.size());
      // The identifier is null because the SQL text changes with the number of ids, so it cannot
      // be reused as one prepared statement under a fixed key. notifyQueries still gets a fixed
      // number.
      this.getDriver().execute(null, "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId IN " + placeholders, userIds.size() + 1, new ApproveMembersBinder(confId, userIds));
      this.notifyQueries(-1732384523, ApproveMembersEmitter.INSTANCE);
   }

   public final void rejectMembers(String confId, Collection userIds) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userIds, "userIds");
      String placeholders = this.createArguments(userIds.size());
      // Same shape as approveMembers with the rejected status: the binder puts confId at 0 and the
      // ids at 1 onward, matching userIds.size() + 1.
      this.getDriver().execute(null, "UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId IN " + placeholders, userIds.size() + 1, new RejectMembersBinder(confId, userIds));
      this.notifyQueries(768841404, RejectMembersEmitter.INSTANCE);
   }

   public final void deleteAllMembers() {
      // With no WHERE clause and no parameters the binder is null, and rows of every conference
      // are removed.
      this.getDriver().execute(1267723810, "DELETE FROM WaitingRequestMemberEntity", 0, null);
      this.notifyQueries(1267723810, DeleteAllMembersEmitter.INSTANCE);
   }

   public final void deleteMember(String confId, String userId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Removes the row outright rather than changing its type, so it drops out of every query on
      // this table, not only the waiting-room ones.
      this.getDriver().execute(-122354226, "DELETE FROM WaitingRequestMemberEntity WHERE confId = ? AND userId = ?", 2, new DeleteMemberBinder(confId, userId));
      this.notifyQueries(-122354226, DeleteMemberEmitter.INSTANCE);
   }

   /**
    * Clears every row of confId, whatever its request type.
    */
   public final void deleteByConfId(String confId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      this.getDriver().execute(-739877458, "DELETE FROM WaitingRequestMemberEntity WHERE confId = ?", 1, new ConfIdBinder(confId));
      // Reuses DeleteMemberEmitter, which names the same table, so the same listeners are notified
      // as for a single delete.
      this.notifyQueries(-739877458, DeleteMemberEmitter.INSTANCE);
   }

   public final app.cash.sqldelight.Query getWaitingRequestMembersCount(String confId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      // Returns a Query without running it. The SQL runs when the caller executes the query, and
      // it runs again for listeners whenever a write notifies this table.
      return new WaitingRequestMemberQueries.CountWaitingRequestMembersQuery(confId, CountMapper.INSTANCE);
   }

   public final <T> app.cash.sqldelight.Query<T> getWaitingRequestMembersList(String confId, kotlin.jvm.functions.Function6<? super Long, ? super String, ? super String, ? super RequestType, ? super Long, ? super String, ? extends T> mapper) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      // Wraps the caller's six-argument mapper in ListMapper, which reads the columns and decodes
      // requestType before calling it. Result rows have whatever type the mapper returns.
      return new WaitingRequestMemberQueries.WaitingRequestMembersListQuery(confId, new ListMapper(mapper, this));
   }

   public final app.cash.sqldelight.Query<String> getWaitingRequestMembersUserIdList(String confId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      // Yields the user ids of rows still in 'waiting_room', newest addedTime first.
      return new WaitingRequestMemberQueries.WaitingRequestMembersUserIdListQuery(confId, UserIdMapper.INSTANCE);
   }

   public final void insertMember(Long pkId, String confId, String userId, RequestType requestType, long addedTime) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(requestType, "requestType");
      // INSERT OR REPLACE makes a row that conflicts with a uniqueness constraint replace the old
      // one instead of failing. The binder fills the five markers in the listed column order.
      this.getDriver().execute(580682044, "INSERT OR REPLACE INTO WaitingRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    requestType,\n    addedTime\n) VALUES (?, ?, ?, ?, ?)", 5, new InsertMemberBinder(pkId, confId, userId, this, requestType, addedTime));
      this.notifyQueries(580682044, InsertMemberEmitter.INSTANCE);
   }

   /**
    * Lists the user ids of a conference's pending rows. It watches only
    * WaitingRequestMemberEntity, since its SQL reads no other table.
    */
   private final class WaitingRequestMembersUserIdListQuery extends app.cash.sqldelight.Query {
      private final String confId;

      public WaitingRequestMembersUserIdListQuery(String confId, Function1 mapper) {
         super(mapper);
         Intrinsics.checkNotNullParameter(confId, "confId");
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class UserIdListQueryBinder extends Lambda implements Function1 {
            UserIdListQueryBinder() {
               super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
               Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
               // confId is read when the statement is bound, so every execution binds the id this
               // query was created with.
               statement.bindString(0, WaitingRequestMembersUserIdListQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((app.cash.sqldelight.db.SqlPreparedStatement) o);
               return Unit.INSTANCE;
            }
         }
         // ORDER BY addedTime DESC puts the latest requests first: rows added at 200 and 100 come
         // out as 200, then 100.
         return WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).executeQuery(-536216675, "SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room' ORDER BY addedTime DESC", mapper, 1, new UserIdListQueryBinder());
      }

      @Override
      public void addListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         // Listeners are keyed by table name. This name must match what the emitters pass to
         // notifyQueries, or writes will not refresh this query.
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).addListener(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      @Override
      public void removeListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).removeListener(new String[]{"WaitingRequestMemberEntity"}, listener);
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
    * Returns full pending rows joined with the member name from MeetingsMemberEntity.
    */
   private final class WaitingRequestMembersListQuery extends app.cash.sqldelight.Query {
      private final String confId;

      public WaitingRequestMembersListQuery(String confId, Function1 mapper) {
         super(mapper);
         Intrinsics.checkNotNullParameter(confId, "confId");
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class ListQueryBinder extends Lambda implements Function1 {
            ListQueryBinder() {
               super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
               Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
               statement.bindString(0, WaitingRequestMembersListQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((app.cash.sqldelight.db.SqlPreparedStatement) o);
               return Unit.INSTANCE;
            }
         }
         // The join matches both userId and confId, so a name comes only from the same conference.
         // A missing member row gives a NULL name rather than dropping the row.
         return WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).executeQuery(1643172599, "SELECT WaitingRequestMemberEntity.pkId, WaitingRequestMemberEntity.confId, WaitingRequestMemberEntity.userId, WaitingRequestMemberEntity.requestType, WaitingRequestMemberEntity.addedTime, MeetingsMemberEntity.name FROM WaitingRequestMemberEntity LEFT JOIN MeetingsMemberEntity ON WaitingRequestMemberEntity.userId = MeetingsMemberEntity.userId AND WaitingRequestMemberEntity.confId = MeetingsMemberEntity.confId WHERE WaitingRequestMemberEntity.confId = ? AND WaitingRequestMemberEntity.requestType = 'waiting_room' ORDER BY WaitingRequestMemberEntity.addedTime DESC", mapper, 1, new ListQueryBinder());
      }

      @Override
      public void addListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         // Registers on both tables because the result also depends on the joined name, so a write
         // that notifies MeetingsMemberEntity re-runs this query as well.
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).addListener(new String[]{"WaitingRequestMemberEntity", "MeetingsMemberEntity"}, listener);
      }

      @Override
      public void removeListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).removeListener(new String[]{"WaitingRequestMemberEntity", "MeetingsMemberEntity"}, listener);
      }

      public final String getConfId() {
         return this.confId;
      }

      @Override
      public String toString() {
         // Returns a fixed label naming the source query, not the bound conference id.
         return "WaitingRequestMemberEntity.sq:getWaitingRequestMembersList";
      }
   }

   /**
    * Counts a conference's pending rows; its mapper is CountMapper, which reads the single count
    * column.
    */
   private final class CountWaitingRequestMembersQuery extends app.cash.sqldelight.Query {
      private final String confId;

      public CountWaitingRequestMembersQuery(String confId, Function1 mapper) {
         super(mapper);
         Intrinsics.checkNotNullParameter(confId, "confId");
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         this.confId = confId;
      }

      @Override
      public app.cash.sqldelight.db.QueryResult execute(Function1 mapper) {
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         // Binds the conference id to the query's only parameter.
         final class CountQueryBinder extends Lambda implements Function1 {
            CountQueryBinder() {
               super(1);
            }

            public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
               Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
               statement.bindString(0, CountWaitingRequestMembersQuery.this.getConfId());
            }

            @Override
            public Object invoke(Object o) {
               this.bind((app.cash.sqldelight.db.SqlPreparedStatement) o);
               return Unit.INSTANCE;
            }
         }
         // Only 'waiting_room' rows are counted, so approving, rejecting or deleting a member
         // lowers the count once the notification re-runs the query.
         return WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).executeQuery(-609388074, "SELECT COUNT(pkId) FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room'", mapper, 1, new CountQueryBinder());
      }

      @Override
      public void addListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).addListener(new String[]{"WaitingRequestMemberEntity"}, listener);
      }

      @Override
      public void removeListener(app.cash.sqldelight.Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         WaitingRequestMemberQueries.driverOf(WaitingRequestMemberQueries.this).removeListener(new String[]{"WaitingRequestMemberEntity"}, listener);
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
