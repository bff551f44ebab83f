package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

/**
 * Binds confId to index 0, the statement's single placeholder. Indexes here start at 0.
 */
final class ApproveWaitingMembersBinder extends u_2 implements l_2 {
   final String confId;

   ApproveWaitingMembersBinder(String confId) {
      super(1);
      this.confId = confId;
   }

   public final void bind(r2.e_2 $this$execute) {
      t_2.f($this$execute, "$this$execute");
      $this$execute.c(0, this.confId);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((r2.e_2)o);
      return F_2.a;
   }
}
