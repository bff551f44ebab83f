/*
 * Callbacks that DataChannelWrapper calls with each decoded incoming message and when its channel
 * turns open.
 */
package app.media;

import app.protocol.Message;

public interface DataChannelObserver {
   void onMessage(Message message);

   void onOpen();
}
