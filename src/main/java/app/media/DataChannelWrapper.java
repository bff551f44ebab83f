/*
 * Wraps a WebRTC data channel so callers exchange Message objects rather than raw buffers.
 * MessageCodec encodes outgoing messages, which are then sent as binary buffers. Incoming buffers
 * reach a private WebRTC listener, are decoded and go to the single registered
 * DataChannelObserver. Only registerObserver attaches that listener, so no message or open events
 * arrive before that call. Each read of the channel state is translated into DataChannelState.
 */
package app.media;

import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.DataChannel;

import app.protocol.Message;
import app.protocol.MessageCodec;

public final class DataChannelWrapper {
   private final DataChannel channel;
   /**
    * Built once in the constructor and reused on every registration.
    */
   private final org.webrtc.DataChannel.Observer listener;
   private DataChannelObserver observer;

   public DataChannelWrapper(DataChannel android) {
      Intrinsics.checkNotNullParameter(android, "android");
      this.channel = android;
      this.listener = new org.webrtc.DataChannel.Observer() {
         @Override
         public void onBufferedAmountChange(long previousAmount) {
         }

         @Override
         public void onMessage(DataChannel.Buffer buffer) {
            // The observer is read when the callback fires, so a message that arrives with no
            // observer registered is dropped without being decoded.
            DataChannelObserver current = DataChannelWrapper.this.observer;
            if (current != null) {
               ByteBuffer data;
               if (buffer != null) {
                  data = buffer.data;
               } else {
                  data = null;
               }

               current.onMessage(MessageCodec.decode(data));
            }

         }

         @Override
         public void onStateChange() {
            // Only the change into OPEN is reported; connecting, closing and closed changes
            // produce no callback.
            if (DataChannelWrapper.this.getChannel().state() == org.webrtc.DataChannel.State.OPEN) {
               DataChannelObserver current = DataChannelWrapper.this.observer;
               if (current != null) {
                  current.onOpen();
               }
            }

         }
      };
   }

   /**
    * Static accessor for the current observer, which stays null until registerObserver runs.
    */
   public static final DataChannelObserver access$getObserver$p(DataChannelWrapper wrapper) {
      return wrapper.observer;
   }

   private final DataChannelState mapState(org.webrtc.DataChannel.State state) {
      DataChannelState result;
      switch(state) {
      case CONNECTING:
         result = DataChannelState.Connecting;
         break;
      case OPEN:
         result = DataChannelState.Open;
         break;
      case CLOSING:
         result = DataChannelState.Closing;
         break;
      case CLOSED:
         result = DataChannelState.Closed;
         break;
      default:
         // Reached only for a state outside the four handled ones; a null state fails earlier with
         // a NullPointerException from the switch.
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }

   public final void dispose() {
      this.channel.dispose();
   }

   public final DataChannel getChannel() {
      return this.channel;
   }

   public final DataChannelState getState() {
      org.webrtc.DataChannel.State state = this.channel.state();
      Intrinsics.checkNotNullExpressionValue(state, "state(...)");
      return this.mapState(state);
   }

   public final boolean send(Message data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // The true flag marks the buffer as binary; the method returns whatever the channel's send
      // reports.
      DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(MessageCodec.encode(data)), true);
      return this.channel.send(buffer);
   }

   public final void registerObserver(DataChannelObserver observer) {
      Intrinsics.checkNotNullParameter(observer, "observer");
      // The observer is stored before the listener is attached, so an event fired right after
      // registration already finds it.
      this.observer = observer;
      this.channel.registerObserver(this.listener);
   }
}
