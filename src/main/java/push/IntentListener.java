package push;

import android.content.Intent;

import callbacks.IntentLauncher;

/**
 * Registered with the realtime push SDK for a user: opens the screen a push message points to.
 */
public class IntentListener {

    private final IntentLauncher launcher;

    public IntentListener(IntentLauncher launcher) {
        this.launcher = launcher;
    }

    public void onIntent(Intent intent) {
        if (launcher != null && intent != null) {
            launcher.launch(intent);
        }
    }
}
