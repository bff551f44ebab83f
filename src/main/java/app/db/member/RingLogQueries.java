/*
 * Runs the ring-log table's statements: clear all rows, insert one row unless it conflicts, and
 * check whether a value is newer than the latest stored messageTime for a conference and user. The
 * check returns 1 or 0. Each write goes through the driver and then calls notifyQueries with a
 * lambda that names the table. That alerts the listeners the check query registered under the same
 * table name.
 */
package app.db.member;

import app.cash.sqldelight.Query;
import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RingLogQueries extends TransacterImpl {
   public RingLogQueries(SqlDriver driver) {
      super(driver);
      Intrinsics.checkNotNullParameter(driver, "driver");
   }

   // Lets the inner query reach the protected driver.
   public static final SqlDriver driverOf(RingLogQueries queries) {
      return queries.getDriver();
   }

   public final void deleteAll() {
      // The statement has no placeholders, so the parameter count is 0 and the binder is null.
      this.getDriver().execute(1712095254, "DELETE FROM MeetingsMemberRingLogEntity", 0, null);
      this.notifyQueries(1712095254, RingLogTableEmitter.INSTANCE);
   }

   public final void insert(final Long pkId, final String confId, final String userId, final boolean ringing, final long messageTime) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // OR IGNORE skips a row that hits a constraint conflict without raising an error. Listeners
      // are still notified either way, because notifyQueries runs unconditionally.
      this.getDriver().execute(-397909739, "INSERT OR IGNORE INTO MeetingsMemberRingLogEntity(\n    pkId,\n    confId,\n    userId,\n    ringing,\n    messageTime\n) VALUES (?, ?, ?, ?, ?)", 5, (Function1)(new RingLogInsertBinder(pkId, confId, userId, ringing, messageTime)));
      this.notifyQueries(-397909739, RingLogInsertNotifier.INSTANCE);
   }

   public final Query isValidRingLogEntry(long pkId, String confId, String userId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // The query is lazy: the SQL runs only when the caller executes it, and each result row is
      // mapped by LongRowMapper.
      return new RingLogQueries.IsValidRingLogQuery(pkId, confId, userId, LongRowMapper.INSTANCE);
   }

   /**
    * Holds the three bound values so the same query can run again after listeners report a table
    * change.
    */
   private final class IsValidRingLogQuery extends Query {
      private final String confId;
      private final long pkId;
      private final String userId;

      public IsValidRingLogQuery(long pkId, String confId, String userId, Function1 mapper) {
         super(mapper);
         this.pkId = pkId;
         this.confId = confId;
         this.userId = userId;
      }

      @Override
      public QueryResult execute(Function1 mapper) {
         Intrinsics.checkNotNullParameter(mapper, "mapper");

         final class ExecuteBinder extends Lambda implements Function1 {
            ExecuteBinder() {
               super(1);
            }

            public final void bind(SqlPreparedStatement execute) {
               Intrinsics.checkNotNullParameter(execute, "$this$executeQuery");
               execute.bindLong(0, RingLogQueries.IsValidRingLogQuery.this.getPkId());
               execute.bindString(1, RingLogQueries.IsValidRingLogQuery.this.getConfId());
               execute.bindString(2, RingLogQueries.IsValidRingLogQuery.this.getUserId());
            }

            @Override
            public Object invoke(Object o) {
               bind((SqlPreparedStatement)o);
               return Unit.INSTANCE;
            }
         }

         // Returns 1 when the first bound value is strictly greater than MAX(messageTime) for the
         // conference and user, and 0 otherwise. IFNULL turns the max into 0 when no row matches.
         // Example: with stored times 100 and 250, pkId 300 gives 1 and pkId 250 gives 0. With no
         // rows, any pkId above 0 gives 1.
         return RingLogQueries.driverOf(RingLogQueries.this).executeQuery(1455050984, "SELECT CASE WHEN (? > (SELECT IFNULL(MAX(messageTime), 0) FROM MeetingsMemberRingLogEntity WHERE confId = ? AND userId = ?)) THEN CAST(1 AS INTEGER) ELSE CAST(0 AS INTEGER) END", mapper, 3, (Function1)(new ExecuteBinder()));
      }

      @Override
      public void addListener(Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         // The query listens on the same table name that both write notifiers emit, which is what
         // makes it refresh after insert or deleteAll.
         RingLogQueries.driverOf(RingLogQueries.this).addListener(new String[]{"MeetingsMemberRingLogEntity"}, listener);
      }

      @Override
      public void removeListener(Query.Listener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         RingLogQueries.driverOf(RingLogQueries.this).removeListener(new String[]{"MeetingsMemberRingLogEntity"}, listener);
      }

      public final String getConfId() {
         return this.confId;
      }

      public final long getPkId() {
         return this.pkId;
      }

      public final String getUserId() {
         return this.userId;
      }

      @Override
      public String toString() {
         // Returns a fixed label naming the source file and the query.
         return "MeetingsMemberRingLogEntity.sq:isValidRingLogEntry";
      }
   }
}
