/*
 * Runs the write statements for the speak-request table: delete all rows, delete the rows for one
 * conference and user, and insert or replace one row. After each statement it calls notifyQueries
 * with a lambda that names the same table, so listeners registered on that table are notified.
 */
package app.db.member;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakRequestQueries extends TransacterImpl {
   public SpeakRequestQueries(SqlDriver driver) {
      super(driver);
      Intrinsics.checkNotNullParameter(driver, "driver");
   }

   public final void deleteAll() {
      this.getDriver().execute(-1673465790, "DELETE FROM SpeakRequestMemberEntity", 0, null);
      this.notifyQueries(-1673465790, SpeakRequestTableEmitter.INSTANCE);
   }

   public final void deleteByConfAndUser(String confId, final String userId) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Deletes every row matching both ids. When none match, nothing changes, but listeners are
      // still notified.
      this.getDriver().execute(-583567941, "DELETE FROM SpeakRequestMemberEntity WHERE confId = ? AND userId = ?", 2, (Function1)(new SpeakRequestDeleteBinder(confId, userId)));
      this.notifyQueries(-583567941, SpeakRequestTableNotifier.INSTANCE);
   }

   public final void insert(final Long pkId, final String confId, final String userId, final long addedTime) {
      Intrinsics.checkNotNullParameter(confId, "confId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // OR REPLACE removes any row that conflicts on a unique or key column before inserting, so
      // the new values win instead of failing.
      this.getDriver().execute(-863408228, "INSERT OR REPLACE INTO SpeakRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    addedTime\n) VALUES (?, ?, ?, ?)", 4, (Function1)(new SpeakRequestInsertBinder(pkId, confId, userId, addedTime)));
      this.notifyQueries(-863408228, SpeakRequestInsertNotifier.INSTANCE);
   }
}
