package app.db.member;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class CountMapper extends u_2 implements l_2 {
   public static final CountMapper INSTANCE = new CountMapper();

   CountMapper() {
      super(1);
   }

   /**
    * Reads the single COUNT column. COUNT returns a row even when nothing matches, giving 0.
    */
   public final Long invoke(r2.c_2 cursor) {
      t_2.f(cursor, "cursor");
      Long count = cursor.getLong(0);
      t_2.c(count);
      return count;
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((r2.c_2)o);
   }
}
