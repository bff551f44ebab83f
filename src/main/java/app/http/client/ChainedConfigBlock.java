/*
 * Builds a chain of configuration lambdas so that repeated plugin registrations under one key add
 * up instead of replacing each other. Calling the outermost link replays every earlier block, in
 * registration order, against the same receiver.
 */
package app.http.client;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Runs the previously registered configuration before the new one
final class ChainedConfigBlock extends Lambda implements Function1 {
   final Function1 previous;
   final Function1 configure;

   ChainedConfigBlock(Function1 previous, Function1 configure) {
      super(1);
      this.previous = previous;
      this.configure = configure;
   }

   public final void apply(Object receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$null");
      Function1 previousBlock = this.previous;
      // Null for the first registration of a key, so only the new block runs.
      if (previousBlock != null) {
         previousBlock.invoke(receiver);
      }

      this.configure.invoke(receiver);
   }

   @Override
   public Object invoke(Object receiver) {
      this.apply(receiver);
      return Unit.INSTANCE;
   }
}
