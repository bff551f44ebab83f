package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

/**
 * Reports WaitingRequestMemberEntity as the one table the approve-waiting statement changes.
 */
final class ApproveWaitingMembersEmitter extends u_2 implements l_2 {
   public static final ApproveWaitingMembersEmitter INSTANCE = new ApproveWaitingMembersEmitter();

   ApproveWaitingMembersEmitter() {
      super(1);
   }

   public final void emitChange(l_2 emit) {
      t_2.f(emit, "emit");
      emit.invoke("WaitingRequestMemberEntity");
   }

   @Override
   public Object invoke(Object o) {
      this.emitChange((l_2)o);
      return F_2.a;
   }
}
