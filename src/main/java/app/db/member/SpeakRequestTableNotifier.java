/*
 * Names the speak-request table to the emit callback when deleteByConfAndUser notifies. It behaves
 * the same as the other two speak-request notifiers.
 */
package app.db.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpeakRequestTableNotifier extends Lambda implements Function1 {
   public static final SpeakRequestTableNotifier INSTANCE = new SpeakRequestTableNotifier();

   SpeakRequestTableNotifier() {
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
