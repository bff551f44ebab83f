/*
 * Reports the table changed by approveWaitingMembers: emitChange gives its name to the callback
 * from notifyQueries, so every count, list and user-id query on the table can re-run.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApproveWaitingMembersEmitter extends Lambda implements Function1 {
   public static final ApproveWaitingMembersEmitter INSTANCE = new ApproveWaitingMembersEmitter();

   ApproveWaitingMembersEmitter() {
      super(1);
   }

   public final void emitChange(Function1 emit) {
      Intrinsics.checkNotNullParameter(emit, "emit");
      emit.invoke("WaitingRequestMemberEntity");
   }

   @Override
   public Object invoke(Object o) {
      this.emitChange((Function1)o);
      return Unit.INSTANCE;
   }
}
