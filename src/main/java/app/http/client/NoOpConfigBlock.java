/*
 * Default engine configuration block for HttpClientConfig. It only rejects a null receiver and
 * leaves the engine configuration unchanged; the generic invoke first casts its argument to
 * HttpClientEngineConfig.
 */
package app.http.client;

import kotlin.Unit;
import io.ktor.client.engine.HttpClientEngineConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpConfigBlock extends Lambda implements Function1 {
   public static final NoOpConfigBlock INSTANCE = new NoOpConfigBlock();

   NoOpConfigBlock() {
      super(1);
   }

   public final void invoke(HttpClientEngineConfig receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$null");
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((HttpClientEngineConfig)receiver);
      return Unit.INSTANCE;
   }
}
