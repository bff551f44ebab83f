package transport;

import com.zoho.wms.common.exception.WMSCommunicationException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for the PEX client of the Zoho WMS realtime SDK (not served here), one per PEX
 * channel name in pex.client.PexRegistry. It keeps the listeners, callbacks and long values the
 * app hands it, has no server connection (isReady() stays false) and refuses to send.
 */
public class PexClient {
    private final List<Object> listeners = new ArrayList<>();
    private final List<Object> callbacks = new ArrayList<>();
    private final Hashtable<String, Long> values = new Hashtable<>();

    /** Sends a PEX request; without a connection this always fails. */
    public void send(Object ctx, String key, Object resultSet, Object sequence, Hashtable map) throws WMSCommunicationException {
        throw new WMSCommunicationException("PEX transport is not connected");
    }

    public boolean isReady() {
        return false;
    }

    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addCallback(Object callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }
}
