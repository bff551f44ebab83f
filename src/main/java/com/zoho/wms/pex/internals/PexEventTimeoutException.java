/*
 * IOException raised when no response to a PexRequest arrives in time. The message names the
 * request id, so a null request throws NullPointerException during construction.
 */
package com.zoho.wms.pex.internals;

import java.io.IOException;

import pex.message.PexRequest;

public final class PexEventTimeoutException extends IOException {
    private final PexRequest event;

    public PexEventTimeoutException(PexRequest event) {
        super("Timeout occurred while waiting for response to event: "+event.getRequestId());
        this.event = event;
    }
}
