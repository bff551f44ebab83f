// Stand-in for the vendor realtime (WMS) push SDK the app subscribes a signed-in SSO user to
// (auth/AuthManager.subscribeToNotifications / startSession). Plain stand-in: it records the
// listeners and subscriptions and delivers nothing.
package com.zoho.wms.push;

import com.zoho.wms.common.exception.WMSCommunicationException;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushSubscriber {

    private static final Map<String, Object> listeners = new ConcurrentHashMap<>();
    private static final Map<String, Object> callbacks = new ConcurrentHashMap<>();
    private static final Map<String, PushCredentials> subscriptions = new ConcurrentHashMap<>();

    private PushSubscriber() {
    }

    public static void registerListener(String zuid, Object listener) {
        if (zuid != null && listener != null) listeners.put(zuid, listener);
    }

    public static void registerCallback(String zuid, Object callback) {
        if (zuid != null && callback != null) callbacks.put(zuid, callback);
    }

    public static void subscribe(String zuid, String sessionId, PushCredentials credentials, PushAccountsState state,
                                 PushTokenCache cache, Hashtable extras) throws PushSubscribeException, WMSCommunicationException {
        if (zuid == null || credentials == null) {
            throw new PushSubscribeException("no user");
        }
        subscriptions.put(zuid, credentials);
    }
}
