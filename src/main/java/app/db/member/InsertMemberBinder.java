/*
 * Fills the five placeholders of the insert-or-replace statement in the column order pkId, confId,
 * userId, requestType, addedTime, converting the request type through the owning queries object's
 * column adapter.
 */
package app.db.member;

import kotlin.Unit;

import app.meeting2.RequestType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InsertMemberBinder extends Lambda implements Function1 {
   final Long pkId;
   final String confId;
   final String userId;
   /**
    * Kept so that the adapter holder can be fetched at bind time through memberEntityAdapterOf.
    */
   final app.db.member.WaitingRequestMemberQueries owner;
   final RequestType requestType;
   final long addedTime;

   InsertMemberBinder(Long pkId, String confId, String userId, app.db.member.WaitingRequestMemberQueries owner, RequestType requestType, long addedTime) {
      super(1);
      this.pkId = pkId;
      this.confId = confId;
      this.userId = userId;
      this.owner = owner;
      this.requestType = requestType;
      this.addedTime = addedTime;
   }

   public final void bind(app.cash.sqldelight.db.SqlPreparedStatement statement) {
      Intrinsics.checkNotNullParameter(statement, "$this$execute");
      statement.bindLong(0, this.pkId);
      statement.bindString(1, this.confId);
      statement.bindString(2, this.userId);
      // The adapter encodes the RequestType into the string stored in the requestType column.
      // ListMapper decodes with the same adapter, so the two directions must stay in step.
      statement.bindString(3, (String)app.db.member.WaitingRequestMemberQueries.memberEntityAdapterOf(this.owner).getRequestTypeAdapter().encode(this.requestType));
      statement.bindLong(4, this.addedTime);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((app.cash.sqldelight.db.SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
