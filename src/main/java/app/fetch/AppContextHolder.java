/*
 * Keeps one process-wide Android Context in a static field. setContext stores it and passes it on
 * to AppEnvironmentManager. getContext returns it, or throws RTCPTelviRenException if nothing has
 * been set, so setContext must run first.
 */
package app.fetch;

import android.content.Context;

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException;

import app.media.AppEnvironmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private static Context context;

    private AppContextHolder() {
    }

    public final Context getContext() {
        Context context = AppContextHolder.context;
        if (context != null) {
            return context;
        } else {
            throw new RTCPTelviRenException("Context not found! Please set the application context by invoking AppEnvironmentManager.setApplicationContext before initializing RTCPTelviRen.");
        }
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppContextHolder.context = context;
        // The same Context also reaches AppEnvironmentManager, so one call sets both holders.
        AppEnvironmentManager.INSTANCE.setContext(context);
    }
}
