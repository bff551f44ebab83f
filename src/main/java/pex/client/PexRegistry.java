/*
 * Keeps one PexClient per name in a static Hashtable shared by the whole process and forwards
 * calls to it. send and addListener create the client on first use through getOrCreate. isReady
 * and putLong only act on a client that already exists. A null name makes each method do nothing,
 * return null or return false.
 */
package pex.client;

import android.util.Log;

import app.analytics2.ScopeBase;
import app.ui2.EventHandler;

import com.zoho.wms.common.exception.WMSCommunicationException;

import source.ItemSource;
import holder.LongHolder;
import transport.PexClient;

import java.util.Hashtable;

public abstract class PexRegistry {
    /**
     * Raw Hashtable mapping a name to its PexClient.
     */
    protected static Hashtable registry = new Hashtable();

    public static void send(String tn, String key, ScopeBase ctx, ItemSource rs, LongHolder sq, Hashtable map) throws WMSCommunicationException {
        if(tn != null) {
            PexClient pexClient = PexRegistry.getOrCreate(tn);
            pexClient.send(ctx, key, rs, sq, map);
        }
    }

    protected static PexClient getOrCreate(String tn){
        PexClient pexClient = null;
        if(tn != null) {
            // Holding the lock across the check and the put means two threads asking for the same
            // new name get a single client.
            synchronized (registry) {
                if (registry.containsKey(tn)) {
                    pexClient = (PexClient) registry.get(tn);
                } else {
                    pexClient = new PexClient();
                    registry.put(tn, pexClient);
                }
            }
        }
        return pexClient;
    }

    /**
     * False when no client is registered; unlike send, this never creates one.
     */
    public static boolean isReady(String tn){
        boolean ready = false;
        if(tn != null) {
            if (registry.containsKey(tn)) {
                PexClient pexClient = (PexClient) registry.get(tn);
                ready = pexClient.isReady();
            }
        }
        return ready;
    }

    public static void addListener(String tn, EventHandler listener){
        if(tn != null) {
            PexClient pexClient = PexRegistry.getOrCreate(tn);
            pexClient.addListener(listener);
        }
    }

    public static void putLong(String tn, String key, long value){
        // Any exception from the client is logged with its stack trace under tag PEXLibrary and
        // not rethrown.
        try{
            if(tn != null) {
                if (registry.containsKey(tn)) {
                    PexClient pexClient = (PexClient) registry.get(tn);
                    pexClient.putLong(key, value);
                }
            }
        } catch (Exception e) {
            Log.e("PEXLibrary", Log.getStackTraceString(e));
        }
    }
}
