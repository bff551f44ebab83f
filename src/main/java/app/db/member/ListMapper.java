/*
 * Maps one row of the joined waiting-list query to the caller's result type. It reads the six
 * selected columns by position, decodes the request type through the owner's adapter, and passes
 * the six values in order to the caller-supplied six-argument mapper.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

import kotlin.jvm.internal.Lambda;

final class ListMapper extends Lambda implements Function1 {
   final Function6 mapper;
   final app.db.member.WaitingRequestMemberQueries owner;

   ListMapper(Function6 mapper, app.db.member.WaitingRequestMemberQueries owner) {
      super(1);
      this.mapper = mapper;
      this.owner = owner;
   }

   public final Object invoke(app.cash.sqldelight.db.SqlCursor cursor) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
      Function6 rowMapper = this.mapper;
      // Positions 0 to 5 follow the SELECT list of the list query, so reordering that list means
      // changing these indices.
      Long pkId = cursor.getLong(0);
      // Each of the first five columns must be non-NULL; a NULL makes the check throw rather than
      // pass null to the mapper.
      kotlin.jvm.internal.Intrinsics.checkNotNull(pkId);
      String confId = cursor.getString(1);
      kotlin.jvm.internal.Intrinsics.checkNotNull(confId);
      String userId = cursor.getString(2);
      kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
      app.cash.sqldelight.ColumnAdapter requestTypeAdapter = app.db.member.WaitingRequestMemberQueries.memberEntityAdapterOf(this.owner).getRequestTypeAdapter();
      String requestType = cursor.getString(3);
      kotlin.jvm.internal.Intrinsics.checkNotNull(requestType);
      Object decodedRequestType = requestTypeAdapter.decode(requestType);
      Long addedTime = cursor.getLong(4);
      kotlin.jvm.internal.Intrinsics.checkNotNull(addedTime);
      // Column 5 is the name from the LEFT JOIN and is not checked. It is null when no member row
      // matches that user and conference.
      return rowMapper.invoke(pkId, confId, userId, decodedRequestType, addedTime, cursor.getString(5));
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((app.cash.sqldelight.db.SqlCursor)o);
   }
}
