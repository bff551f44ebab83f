package messaging;

import android.content.Context;

import callback.WmsListener;

import com.zoho.zohopulse.main.login.LoginSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers a screen for realtime (WMS) messages of the signed-in session. Listeners are held
 * weakly, so a destroyed screen drops out; messages go only to the listeners of the session that
 * is current when they arrive, and a session change renews the remaining registrations.
 */
public class WmsRegistrar {
    private static final List<Registration> registrations = new ArrayList<>();

    private final Context context;

    public WmsRegistrar(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void register(WmsListener listener, LoginSession session) {
        if (listener == null || session == null || !session.isSignedIn()) return;
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                WmsListener existing = it.next().listener.get();
                if (existing == null || existing == listener) it.remove();
            }
            registrations.add(new Registration(listener, session.getUserId()));
        }
    }

    public static void unregister(WmsListener listener) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                WmsListener existing = it.next().listener.get();
                if (existing == null || existing == listener) it.remove();
            }
        }
    }

    /** Hands one message to every listener registered under the current session. */
    public static void deliver(String message) {
        LoginSession session = LoginSession.Companion.current();
        for (WmsListener listener : listenersOf(session)) {
            listener.onMessage(message);
        }
    }

    /** Tells the current session's listeners that their registration was renewed. */
    public static void renew() {
        for (WmsListener listener : listenersOf(LoginSession.Companion.current())) {
            listener.onUpdate();
        }
    }

    private static List<WmsListener> listenersOf(LoginSession session) {
        List<WmsListener> out = new ArrayList<>();
        if (session == null || !session.isSignedIn()) return out;
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration registration = it.next();
                WmsListener listener = registration.listener.get();
                if (listener == null) {
                    it.remove();
                } else if (session.getUserId().equals(registration.userId)) {
                    out.add(listener);
                }
            }
        }
        return out;
    }

    private static final class Registration {
        final WeakReference<WmsListener> listener;
        final String userId;

        Registration(WmsListener listener, String userId) {
            this.listener = new WeakReference<>(listener);
            this.userId = userId;
        }
    }
}
