/*
 * A shared one-argument function object, reached through INSTANCE, that configures an audio
 * constraints builder; invoke casts its argument to AudioConstraintsBuilder, runs configure on it
 * and returns Unit.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AudioConfig extends Lambda implements Function1 {
   public static final AudioConfig INSTANCE = new AudioConfig();

   AudioConfig() {
      super(1);
   }

   public final void configure(AudioConstraintsBuilder builder) {
      Intrinsics.checkNotNullParameter(builder, "$this$audio");
      // With mask 1, each of these calls ignores the false passed in and uses the flag's default
      // value.
      AudioConstraintsBuilder.echoCancellation$default(builder, false, 1, null);
      AudioConstraintsBuilder.autoGainControl$default(builder, false, 1, null);
      AudioConstraintsBuilder.noiseSuppression$default(builder, false, 1, null);
   }

   @Override
   public Object invoke(Object receiver) {
      this.configure((AudioConstraintsBuilder) receiver);
      return Unit.INSTANCE;
   }
}
