package net.syvotia;

import pex.message.PexRequest;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * receive and sendMessage take a continuation and return Object, following the Kotlin suspend
 * calling convention.
 */
public interface WmsSession2 {

	/**
	 * Starts the session.
	 */
	public void start();

	/**
	 * Suspending receive call.
	 *
	 * @param continuation A suspension point.
	 */
	Object receive(kotlin.coroutines.Continuation continuation);

	/**
	 * Sends a message.
	 *
	 * @param requestSpec  type of message
	 * @param continuation A suspension point.
	 */
	Object sendMessage(PexRequest.RequestSpec requestSpec, kotlin.coroutines.Continuation continuation);

	/**
	 * Returns the messages of this session.
	 */
	ReceiveChannel getMessages();

	/**
	 * Sets a custom frame processor for incoming frames
	 *
	 * @param frameProcessor The processor to handle incoming frames
	 */
	public void setHandler(kotlin.jvm.functions.Function1 frameProcessor);
}
