package net.syvotia;

import Mc.o_2;

import pd.O_2;

/**
 * Factory class to create a session.
 */
public abstract class WmsSessionFactory {

	private static final O_2 incomingTopic = new O_2("wms-session-incoming");
	private static final O_2 outgoingTopic = new O_2("wms-session-outgoing");

	private static final Mc.a_2 okStatus = new Mc.a_2(Mc.a_2.a_3.NORMAL, "OK");
	/**
	 * The default config wraps the OK status, with code NORMAL and reason "OK".
	 */
	private static final Mc.c_2.b_2 defaultConfig = new Mc.c_2.b_2(okStatus);

	/**
	 * Creates a session, using the default timeouts for the parameters whose bit is set
	 * in the mask: 15000 for the connection timeout and twice the connection timeout
	 * for the io timeout.
	 *
	 * @param handler           to send and receive messages
	 * @param session           which will be used to perform operations on this particular session
	 * @param connectionTimeout connection timeout
	 * @param ioTimeout         io timeout
	 */
	public static WmsSession2 createSession$default(Tb.a_2 handler, o_2 session, long connectionTimeout, long ioTimeout, int param, Object def) {

		// Bit 4 selects 15000 for the connection timeout. Bit 8 selects twice the final connection
		// timeout for io, so this order matters. For example, with both bits set the timeouts are
		// 15000 and 30000. With only bit 8 and a connection timeout of 5000, io becomes 10000.
		connectionTimeout = ((param & 4) != 0) ? 15000 : connectionTimeout;
		ioTimeout = ((param & 8) != 0) ? connectionTimeout * 2 : ioTimeout;

		return createSession(handler, session, connectionTimeout, ioTimeout);
	}

	/**
	 * Creates a session.
	 *
	 * @param handler           to send and receive messages
	 * @param session           which will be used to perform operations on this particular session
	 * @param connectionTimeout connection timeout
	 * @param ioTimeout         io timeout
	 */
	public static WmsSession2 createSession(Tb.a_2 handler, o_2 session,
	                                             long connectionTimeout, long ioTimeout) {
		// Every session is an ActivityUtils; the timeouts are passed on without checks here.
		return new ActivityUtils(handler, session, connectionTimeout, ioTimeout);
	}

	public static O_2 getIncomingTopic() {
		return incomingTopic;
	}

	public static O_2 getOutgoingTopic() {
		return outgoingTopic;
	}

	/**
	 * Defines the operation with status OK.
	 */
	public static Mc.a_2 getOkStatus() {
		return okStatus;
	}

	public static Mc.c_2.b_2 getDefaultConfig() {
		return defaultConfig;
	}
}
