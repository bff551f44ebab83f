package app.http.client;

import app.coroutine.Unit;

import functions.Function1;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

/**
 * Configure block that does nothing, used when install is called without one.
 */
final class NoOpPluginBlock extends Lambda implements Function1 {
   public static final NoOpPluginBlock INSTANCE = new NoOpPluginBlock();

   NoOpPluginBlock() {
      super(1);
   }

   public final void apply(Object receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$null");
   }

   @Override
   public Object invoke(Object p1) {
      this.apply(p1);
      return Unit.INSTANCE;
   }
}
