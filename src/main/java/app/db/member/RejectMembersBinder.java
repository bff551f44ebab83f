/*
 * Fills the placeholders of the multi-member reject UPDATE: the conference id goes to index 0,
 * then each user id follows at the next index in the collection's iteration order.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;

final class RejectMembersBinder extends Lambda implements Function1 {
   final String confId;
   final Collection userIds;

   RejectMembersBinder(String confId, Collection userIds) {
      super(1);
      this.confId = confId;
      this.userIds = userIds;
   }

   public final void bindUserIds(app.cash.sqldelight.db.SqlPreparedStatement statement) {
      Intrinsics.checkNotNullParameter(statement, "$this$execute");
      statement.bindString(0, this.confId);
      Iterator iterator = this.userIds.iterator();

      // Element p is bound at index p + 1 because index 0 holds confId. For ids ["x", "y", "z"]
      // the indices are 1, 2 and 3, totalling the size + 1 parameters the caller declares. An
      // element that is not a String fails the cast.
      for(int index = 0; iterator.hasNext(); ) {
         Object element = iterator.next();
         int position = index++;
         // Guards against index overflow.
         if (position < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         statement.bindString(position + 1, (String)element);
      }

   }

   @Override
   public Object invoke(Object o) {
      this.bindUserIds((app.cash.sqldelight.db.SqlPreparedStatement)o);
      return Unit.INSTANCE;
   }
}
