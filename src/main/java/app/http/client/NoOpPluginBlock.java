/*
 * Placeholder plugin configuration that HttpClientConfig.installDefault uses when the caller omits
 * a block. It accepts any non-null receiver, changes nothing, and returns Unit.
 */
package app.http.client;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpPluginBlock extends Lambda implements Function1 {
   public static final NoOpPluginBlock INSTANCE = new NoOpPluginBlock();

   NoOpPluginBlock() {
      super(1);
   }

   public final void apply(Object receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$null");
   }

   @Override
   public Object invoke(Object receiver) {
      this.apply(receiver);
      return Unit.INSTANCE;
   }
}
