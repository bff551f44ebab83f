/*
 * Binds the conference id and then the user id for the delete in
 * SpeakRequestQueries.deleteByConfAndUser, which filters on confId = ? AND userId = ?. Reversing
 * the order would match the wrong rows or none.
 */
package app.db.member;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpeakRequestDeleteBinder extends Lambda implements Function1 {
   final String confId;
   final String userId;

   SpeakRequestDeleteBinder(String confId, String userId) {
      super(1);
      this.confId = confId;
      this.userId = userId;
   }

   public final void bind(SqlPreparedStatement execute) {
      Intrinsics.checkNotNullParameter(execute, "$this$execute");
      execute.bindString(0, this.confId);
      execute.bindString(1, this.userId);
   }

   @Override
   public Object invoke(Object o) {
      bind((SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
