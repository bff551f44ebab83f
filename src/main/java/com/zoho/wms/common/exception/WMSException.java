/*
 * Checked exception whose localized message is the stored text, run through MessageFormat with the
 * stored arguments only when formatting is enabled; the one constructor leaves formatting
 * disabled.
 */
package com.zoho.wms.common.exception;

import java.text.MessageFormat;

public class WMSException extends Exception {

	public WMSException(String msg) {
		super(msg);
		message = msg;
		formatEnabled = false;
	}

	@Override
	public String getLocalizedMessage() {
		String message = this.message;
		if (formatEnabled) {
			message = MessageFormat.format(this.message, formatArguments);
		}
		return message;
	}

	private boolean formatEnabled;
	private String[] formatArguments;
	private String message;
}
