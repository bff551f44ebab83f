/*
 * Turns each row of the user-id list query into a String by reading column 0, the only selected
 * column.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserIdMapper extends Lambda implements Function1 {
   public static final UserIdMapper INSTANCE = new UserIdMapper();

   UserIdMapper() {
      super(1);
   }

   public final String invoke(app.cash.sqldelight.db.SqlCursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      String userId = cursor.getString(0);
      // A NULL user id makes this check throw rather than putting null into the result list.
      Intrinsics.checkNotNull(userId);
      return userId;
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((app.cash.sqldelight.db.SqlCursor)o);
   }
}
