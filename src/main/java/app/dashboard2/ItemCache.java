/*
 * Keeps one process-wide list in a static field: setItems replaces it, and getItems returns the
 * latest list, which may be null.
 */
package app.dashboard2;

import app.util.ExceptionLogger;

import java.util.ArrayList;

public abstract class ItemCache {

    public static ArrayList items;

    public static ArrayList getItems() {
        return items;
    }

    public static void setItems(ArrayList arrayList) {
        try {
            items = arrayList;
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }
}
