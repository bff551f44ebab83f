/*
 * A one-argument function object that copies the height, width and frame rate of its captured
 * CaptureSpec onto a screen share constraints builder; invoke casts its argument, runs configure
 * and returns Unit.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.protocol.CaptureSpec;

final class ScreenShareConfig extends Lambda implements Function1 {
   final CaptureSpec $spec;

   ScreenShareConfig(CaptureSpec spec) {
      super(1);
      this.$spec = spec;
   }

   public final void configure(ScreenShareConstraintsBuilder builder) {
      Intrinsics.checkNotNullParameter(builder, "$this$screenShare");
      // If the captured spec is null, this line throws when the function runs.
      builder.setHeight(this.$spec.getHeight());
      builder.setWidth(this.$spec.getWidth());
      builder.setFrameRate(this.$spec.getFrameRate());
   }

   @Override
   public Object invoke(Object receiver) {
      this.configure((ScreenShareConstraintsBuilder) receiver);
      return Unit.INSTANCE;
   }
}
