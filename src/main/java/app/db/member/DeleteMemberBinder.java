/*
 * Fills the two placeholders of the single-row DELETE, putting the conference id at index 0 and
 * the user id at index 1, the order in which the WHERE clause names them.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds one conference and user pair, so one instance serves exactly one deleteMember call.
 */
final class DeleteMemberBinder extends Lambda implements Function1 {
   final String confId;
   final String userId;

   DeleteMemberBinder(String confId, String userId) {
      super(1);
      this.confId = confId;
      this.userId = userId;
   }

   public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
      Intrinsics.checkNotNullParameter(statement, "$this$execute");
      statement.bindString(0, this.confId);
      statement.bindString(1, this.userId);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((app.cash.sqldelight.db.SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
