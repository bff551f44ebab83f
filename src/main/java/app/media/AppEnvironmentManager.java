package app.media;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the application context the media layer needs (permission checks, the audio device module).
 * AppContextHolder.setContext passes the same context here.
 */
public final class AppEnvironmentManager {
    public static final AppEnvironmentManager INSTANCE = new AppEnvironmentManager();

    private static Context context;

    private AppEnvironmentManager() {
    }

    /**
     * Throws when no context has been set yet, so callers never receive a missing context.
     */
    public final Context getContext() {
        Context current = AppEnvironmentManager.context;
        if (current == null) {
            throw new IllegalStateException("Context not found! Please set the application context by invoking AppEnvironmentManager.setApplicationContext first.");
        }
        return current;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppEnvironmentManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** How the meeting init hands the context in: AppContextHolder (the meeting database's context) gets it too. */
    public final void setApplicationContext(Context context) {
        app.fetch.AppContextHolder.INSTANCE.setContext(context);
    }
}
