package com.zoho.wms.common.exception;

/**
 * A failure talking to the realtime (WMS) server.
 */
public class WMSCommunicationException extends WMSException {

	public WMSCommunicationException(String msg) {
		super(msg);
	}
}
