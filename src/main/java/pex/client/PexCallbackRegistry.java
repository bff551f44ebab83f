/*
 * Registers a callback on the PexClient kept under a name, creating that client if none exists
 * yet; a null name does nothing.
 */
package pex.client;

import app.ui2.ItemBinder;

import transport.PexClient;

public abstract class PexCallbackRegistry extends PexRegistry {
    public static void addCallback(String tn, ItemBinder callback){
        if(tn != null) {
            PexClient pexClient = PexRegistry.getOrCreate(tn);
            pexClient.addCallback(callback);
        }
    }
}
