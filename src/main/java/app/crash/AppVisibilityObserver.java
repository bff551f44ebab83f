package app.crash;

import android.app.Activity;

public final class AppVisibilityObserver implements c8.b_2 {
    @Override
    public void a(c8.a_2 event, Activity activity) {
        // Only start and stop change the foreground flag. Other events are ignored.
        switch (event) {
            case ON_START:
                AppForegroundState.instance.setInForeground(true);
                break;
            case ON_STOP:
                AppForegroundState.instance.setInForeground(false);
                break;
        }
    }
}
