package app.http.client;

import app.coroutine.Unit;
import engine.HttpClientEngineConfig;

import functions.Function1;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

/**
 * Default engine configuration that changes nothing. It is stateless, so one shared instance is
 * enough.
 */
final class NoOpConfigBlock extends Lambda implements Function1 {
   public static final NoOpConfigBlock INSTANCE = new NoOpConfigBlock();

   NoOpConfigBlock() {
      super(1);
   }

   public final void invoke(HttpClientEngineConfig receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$null");
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((HttpClientEngineConfig)p1);
      return Unit.INSTANCE;
   }
}
