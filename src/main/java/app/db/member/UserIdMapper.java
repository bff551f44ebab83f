package app.db.member;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class UserIdMapper extends u_2 implements l_2 {
   public static final UserIdMapper INSTANCE = new UserIdMapper();

   UserIdMapper() {
      super(1);
   }

   /**
    * Reads column 0, the only column the userId-list query selects.
    */
   public final String invoke(r2.c_2 cursor) {
      t_2.f(cursor, "cursor");
      String userId = cursor.getString(0);
      t_2.c(userId);
      return userId;
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((r2.c_2)o);
   }
}
