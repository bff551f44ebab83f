package app.db.member;

import cd.l_2;
import cd.t_2;

import dd.u_2;

final class ListMapper extends u_2 implements l_2 {
   final t_2 mapper;
   final app.db.member.StreamApiResult owner;

   ListMapper(t_2 mapper, app.db.member.StreamApiResult owner) {
      super(1);
      this.mapper = mapper;
      this.owner = owner;
   }

   /**
    * Column indexes follow the SELECT order of the list query: pkId, confId, userId, requestType,
    * addedTime, name.
    */
   public final Object invoke(r2.c_2 cursor) {
      dd.t_2.f(cursor, "cursor");
      t_2 rowMapper = this.mapper;
      Long pkId = cursor.getLong(0);
      dd.t_2.c(pkId);
      String confId = cursor.getString(1);
      dd.t_2.c(confId);
      String userId = cursor.getString(2);
      dd.t_2.c(userId);
      o2.b_2 requestTypeAdapter = app.db.member.StreamApiResult.memberEntityAdapterOf(this.owner).getRequestTypeAdapter();
      String requestType = cursor.getString(3);
      dd.t_2.c(requestType);
      // Stored text is turned back into a request type by the adapter InsertMemberBinder encodes
      // with.
      Object decodedRequestType = requestTypeAdapter.decode(requestType);
      Long addedTime = cursor.getLong(4);
      dd.t_2.c(addedTime);
      // Column 5 comes from the LEFT JOIN and is NULL when no MeetingsMemberEntity row matches, so
      // it passes through unchecked.
      return rowMapper.j(pkId, confId, userId, decodedRequestType, addedTime, cursor.getString(5));
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((r2.c_2)o);
   }
}
