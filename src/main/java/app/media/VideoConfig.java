/*
 * A one-argument function object that sets a video constraints editor to the User camera and to
 * the captured CaptureSpec's height, width and frame rate; invoke casts its argument, runs
 * configure and returns Unit.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.protocol.CaptureSpec;

final class VideoConfig extends Lambda implements Function1 {
   final CaptureSpec $spec;

   VideoConfig(CaptureSpec spec) {
      super(1);
      this.$spec = spec;
   }

   public final void configure(VideoConstraintsEditor editor) {
      Intrinsics.checkNotNullParameter(editor, "$this$video");
      editor.setFacingMode(CameraFacing.User);
      // Each setter replaces the editor's constraints with an updated copy, so these four calls
      // build on one another.
      editor.setHeight(this.$spec.getHeight());
      editor.setWidth(this.$spec.getWidth());
      editor.setFrameRate(this.$spec.getFrameRate());
   }

   @Override
   public Object invoke(Object receiver) {
      this.configure((VideoConstraintsEditor) receiver);
      return Unit.INSTANCE;
   }
}
