/*
 * Zero-argument Kotlin function that wraps ZennonixCrashTracker.INSTANCE.x() in a new
 * CrashTrackerAdapter; AppForegroundState passes its singleton to k_2.b.
 */
package app.crash;

import com.zoho.zennonix.crash.ZennonixCrashTracker;

import kotlin.jvm.internal.Lambda;

final class CrashTrackerFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final CrashTrackerFactory instance = new CrashTrackerFactory();
    CrashTrackerFactory() {
        super(0);
    }

    @Override
    public final CrashTrackerAdapter invoke() {
        return new CrashTrackerAdapter(ZennonixCrashTracker.INSTANCE.x());
    }
}
