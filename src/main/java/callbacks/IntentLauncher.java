package callbacks;

import android.content.Intent;

/**
 * Opens the screen an intent names (for example one built from a realtime push message).
 */
public interface IntentLauncher {
    void launch(Intent intent);
}
