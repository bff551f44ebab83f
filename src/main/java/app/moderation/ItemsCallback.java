/*
 * Callback contract that delivers a list of stream entries in one call.
 */
package app.moderation;

import java.util.ArrayList;

public interface ItemsCallback {

    public void onItems(ArrayList streamList);
}
