package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class ApproveMemberBinder extends u_2 implements l_2 {
   final String confId;
   final String userId;

   ApproveMemberBinder(String confId, String userId) {
      super(1);
      this.confId = confId;
      this.userId = userId;
   }

   /**
    * Index order follows the SQL: confId = ? comes before userId = ?, so 0 then 1. Swapping them
    * matches no row.
    */
   public final void bind(r2.e_2 $this$execute) {
      t_2.f($this$execute, "$this$execute");
      $this$execute.c(0, this.confId);
      $this$execute.c(1, this.userId);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((r2.e_2)o);
      return F_2.a;
   }
}
