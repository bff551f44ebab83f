// Stand-in for the vendor push SDK's subscription failure (see PushSubscriber).
package com.zoho.wms.push;

public class PushSubscribeException extends Exception {
    public PushSubscribeException(String message) {
        super(message);
    }
}
