/*
 * Binds the four values of one speak-request insert, in the column order pkId, confId, userId,
 * addedTime used by SpeakRequestQueries.insert.
 */
package app.db.member;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpeakRequestInsertBinder extends Lambda implements Function1 {
   /**
    * May be null; it is then bound as SQL NULL.
    */
   final Long pkId;
   final String confId;
   final String userId;
   final long addedTime;

   SpeakRequestInsertBinder(Long pkId, String confId, String userId, long addedTime) {
      super(1);
      this.pkId = pkId;
      this.confId = confId;
      this.userId = userId;
      this.addedTime = addedTime;
   }

   public final void bind(SqlPreparedStatement execute) {
      Intrinsics.checkNotNullParameter(execute, "$this$execute");
      execute.bindLong(0, this.pkId);
      execute.bindString(1, this.confId);
      execute.bindString(2, this.userId);
      // addedTime is a primitive long, so this placeholder is never null.
      execute.bindLong(3, this.addedTime);
   }

   @Override
   public Object invoke(Object o) {
      bind((SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
