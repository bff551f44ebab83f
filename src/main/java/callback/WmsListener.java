package callback;

/**
 * A screen that receives realtime (WMS) messages once registered through
 * messaging.WmsRegistrar: each message's JSON text, and a call when the registration is renewed.
 */
public interface WmsListener {
    void onMessage(String message);

    void onUpdate();
}
