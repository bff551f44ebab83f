/*
 * Abstracts the channel that operation-tagged message text is pushed through; both fetch methods
 * can fail with RTCPTelviRenException.
 */
package rtc.meetings.events;

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException;

import wms.entities.WMSCredentials;

public interface EventProtocol {
    WMSCredentials getSink();

    void send(String opr, String msg);

    String fetchString() throws RTCPTelviRenException;

    void setActive(boolean isActive);

    String fetchText() throws RTCPTelviRenException;
}
