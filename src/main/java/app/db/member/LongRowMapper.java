/*
 * Maps the first column of a result row to a Long. RingLogQueries passes this shared instance as
 * the row mapper for its validity check.
 */
package app.db.member;

import app.cash.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LongRowMapper extends Lambda implements Function1 {
   public static final LongRowMapper INSTANCE = new LongRowMapper();

   LongRowMapper() {
      super(1);
   }

   public final Long invoke(SqlCursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      Long value = cursor.getLong(0);
      // Throws if the column holds SQL NULL, so callers never receive null from this mapper.
      Intrinsics.checkNotNull(value);
      return value;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((SqlCursor)o);
   }
}
