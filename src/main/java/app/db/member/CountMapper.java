/*
 * Turns the single-column result of the count query into a Long by reading column 0.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CountMapper extends Lambda implements Function1 {
   public static final CountMapper INSTANCE = new CountMapper();

   CountMapper() {
      super(1);
   }

   public final Long invoke(app.cash.sqldelight.db.SqlCursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      Long count = cursor.getLong(0);
      // A NULL in that column makes the check throw instead of returning null. A COUNT without
      // grouping yields a number, not NULL.
      Intrinsics.checkNotNull(count);
      return count;
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((app.cash.sqldelight.db.SqlCursor)o);
   }
}
