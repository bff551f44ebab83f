/*
 * Reports the table written by insertMember: emitChange hands its name to the notifyQueries
 * callback, so queries reading the table pick up the new or replaced row.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InsertMemberEmitter extends Lambda implements Function1 {
   public static final InsertMemberEmitter INSTANCE = new InsertMemberEmitter();

   InsertMemberEmitter() {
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
