/*
 * Names the ring-log table to the emit callback when deleteAll notifies. It behaves the same as
 * RingLogInsertNotifier, so deletion and insertion wake the same listeners.
 */
package app.db.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RingLogTableEmitter extends Lambda implements Function1 {
   public static final RingLogTableEmitter INSTANCE = new RingLogTableEmitter();

   RingLogTableEmitter() {
      super(1);
   }

   public final void invoke(Function1 emit) {
      Intrinsics.checkNotNullParameter(emit, "emit");
      emit.invoke("MeetingsMemberRingLogEntity");
   }

   @Override
   public Object invoke(Object o) {
      invoke((Function1)o);
      return Unit.INSTANCE;
   }
}
