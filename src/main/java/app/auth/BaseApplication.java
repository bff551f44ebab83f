package app.auth;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the process-wide application context that the sign-in
 * code reaches before any activity exists.
 */
public abstract class BaseApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
