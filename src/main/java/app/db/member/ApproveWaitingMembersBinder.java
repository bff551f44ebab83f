/*
 * Fills the one placeholder of the UPDATE that approves all waiting-room rows of a conference,
 * binding the conference id at index 0. The status values are literals in that SQL, so nothing
 * else is bound.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApproveWaitingMembersBinder extends Lambda implements Function1 {
   final String confId;

   ApproveWaitingMembersBinder(String confId) {
      super(1);
      this.confId = confId;
   }

   public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
      Intrinsics.checkNotNullParameter(statement, "$this$execute");
      statement.bindString(0, this.confId);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((app.cash.sqldelight.db.SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
