package push;

import android.content.Intent;

import callbacks.IntentLauncher;

/**
 * Registered with the realtime push SDK for a user: opens the screen of a notification the user
 * tapped.
 */
public class IntentCallback {

    private final IntentLauncher launcher;

    public IntentCallback(IntentLauncher launcher) {
        this.launcher = launcher;
    }

    public void onNotificationClicked(Intent intent) {
        if (launcher != null && intent != null) {
            launcher.launch(intent);
        }
    }
}
