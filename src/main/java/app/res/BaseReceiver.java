package app.res;

import android.content.BroadcastReceiver;

/**
 * Base BroadcastReceiver.
 *
 * <p>Subclass and override {@code onReceive} to handle broadcasts.</p>
 */
public abstract class BaseReceiver extends BroadcastReceiver {
}
