/*
 * Binds the five values of one ring-log insert to the prepared statement, in the column order of
 * the INSERT text in RingLogQueries.insert.
 */
package app.db.member;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RingLogInsertBinder extends Lambda implements Function1 {
   /**
    * May be null; bindLong then binds SQL NULL for the first placeholder.
    */
   final Long pkId;
   final String confId;
   final String userId;
   final boolean ringing;
   final long messageTime;

   RingLogInsertBinder(Long pkId, String confId, String userId, boolean ringing, long messageTime) {
      super(1);
      this.pkId = pkId;
      this.confId = confId;
      this.userId = userId;
      this.ringing = ringing;
      this.messageTime = messageTime;
   }

   public final void bind(SqlPreparedStatement execute) {
      Intrinsics.checkNotNullParameter(execute, "$this$execute");
      // Indexes are zero-based and must follow the placeholder order. Swapping two of them would
      // store values in the wrong columns.
      execute.bindLong(0, this.pkId);
      execute.bindString(1, this.confId);
      execute.bindString(2, this.userId);
      execute.bindBoolean(3, this.ringing);
      execute.bindLong(4, this.messageTime);
   }

   @Override
   public Object invoke(Object o) {
      bind((SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
