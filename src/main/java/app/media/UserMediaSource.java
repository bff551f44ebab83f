/*
 * Declares an asynchronous media source in Kotlin continuation-passing form: each method takes a
 * Continuation and returns either its result or a suspension marker. DEFAULT is a singleton that
 * forwards every call unchanged to LocalStreamBuilder.INSTANCE. The helpers add default arguments
 * for getUserMedia, plus a variant that turns the audio, video and screen share flags into a
 * constraints block run through withMediaBuilder.
 */
package app.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.protocol.CaptureSpec;

public interface UserMediaSource {
   UserMediaSource DEFAULT = UserMediaSource.DefaultUserMediaSource.INSTANCE;

   Object withMediaBuilder(Function1 block, Continuation continuation);

   Object getUserMedia(String id, boolean audio, boolean video, boolean screenShare, CaptureSpec spec, Continuation continuation);

   Object createPeerConnection(CaptureSpec cfg, Continuation continuation);

   public static final class DefaultUserMediaSource implements UserMediaSource {
      static final DefaultUserMediaSource INSTANCE = new DefaultUserMediaSource();
      /**
       * Each method of this class forwards to this delegate with the same arguments.
       */
      private final UserMediaSource delegate = LocalStreamBuilder.INSTANCE;

      private DefaultUserMediaSource() {
      }

      @Override
      public Object withMediaBuilder(Function1 block, Continuation $completion) {
         return this.delegate.withMediaBuilder(block, $completion);
      }

      @Override
      public Object getUserMedia(String id, boolean audio, boolean video, boolean screenShare, CaptureSpec spec, Continuation $completion) {
         return this.delegate.getUserMedia(id, audio, video, screenShare, spec, $completion);
      }

      @Override
      public Object createPeerConnection(CaptureSpec cfg, Continuation $completion) {
         return this.delegate.createPeerConnection(cfg, $completion);
      }
   }

   public abstract static class UserMediaSourceHelpers {
      // Each set bit of mask replaces the matching optional argument with its default value.
      public static Object getUserMedia(UserMediaSource source, String id, boolean audio, boolean video, boolean screenShare, CaptureSpec spec, Continuation $completion, int mask, Object superCall) {
         // A non-null superCall is rejected, so defaults cannot be applied to a super call.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserMedia");
         } else {
            if ((mask & 2) != 0) {
               audio = false;
            }

            if ((mask & 4) != 0) {
               video = false;
            }

            if ((mask & 8) != 0) {
               screenShare = false;
            }

            if ((mask & 16) != 0) {
               // Bit 1 belongs to id, which has no default. Example: mask 18 turns audio off and
               // replaces spec with new CaptureSpec(1080, 720, 15), while video and screen share
               // keep the values given.
               spec = new CaptureSpec(1080, 720, 15);
            }

            // The resolved values go to the interface method on source, not to the block-building
            // overload below.
            return source.getUserMedia(id, audio, video, screenShare, spec, $completion);
         }
      }

      public static Object getUserMedia(UserMediaSource source, String id, boolean audio, boolean video, boolean screenShare, CaptureSpec spec, Continuation $completion) {
         final class ConstraintsBlock extends Lambda implements Function1 {
            ConstraintsBlock() {
               super(1);
            }

            public final void configure(MediaStreamConstraintsBuilder builder) {
               Intrinsics.checkNotNullParameter(builder, "$this$getUserMedia");
               // Each requested kind is configured under the same id; with all three flags false,
               // the builder is left untouched.
               if (audio) {
                  builder.configureAudio(id, AudioConfig.INSTANCE);
               }

               if (video) {
                  // Video and screen share use the same spec, which must be non-null when either
                  // is requested, because VideoConfig and ScreenShareConfig read it when they run.
                  builder.configureVideo(id, new VideoConfig(spec));
               }

               if (screenShare) {
                  builder.configureScreenShare(id, new ScreenShareConfig(spec));
               }

            }

            @Override
            public Object invoke(Object receiver) {
               this.configure((MediaStreamConstraintsBuilder) receiver);
               return Unit.INSTANCE;
            }
         }

         return source.withMediaBuilder(new ConstraintsBlock(), $completion);
      }
   }
}
