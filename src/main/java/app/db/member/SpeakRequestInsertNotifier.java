/*
 * Gives the speak-request table name to the emit callback after SpeakRequestQueries.insert, so
 * listeners on that table are notified of the change.
 */
package app.db.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpeakRequestInsertNotifier extends Lambda implements Function1 {
   public static final SpeakRequestInsertNotifier INSTANCE = new SpeakRequestInsertNotifier();

   SpeakRequestInsertNotifier() {
      super(1);
   }

   public final void invoke(Function1 emit) {
      Intrinsics.checkNotNullParameter(emit, "emit");
      emit.invoke("SpeakRequestMemberEntity");
   }

   @Override
   public Object invoke(Object o) {
      invoke((Function1)o);
      return Unit.INSTANCE;
   }
}
