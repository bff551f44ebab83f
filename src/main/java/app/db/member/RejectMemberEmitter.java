/*
 * Reports the table changed by rejectMember: notifyQueries passes in a callback, and emitChange
 * hands it the table name so that listeners of queries reading that table refresh.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RejectMemberEmitter extends Lambda implements Function1 {
   public static final RejectMemberEmitter INSTANCE = new RejectMemberEmitter();

   RejectMemberEmitter() {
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
