/*
 * Reports the ring-log table name to the emit callback that RingLogQueries.insert hands to
 * notifyQueries. Listeners registered on that table, such as the validity query, are then told to
 * re-run.
 */
package app.db.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RingLogInsertNotifier extends Lambda implements Function1 {
   public static final RingLogInsertNotifier INSTANCE = new RingLogInsertNotifier();

   RingLogInsertNotifier() {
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
