package app.crash;

import com.zoho.zennonix.crash.ZennonixCrashTracker;

import dd.u_2;

/**
 * Supplies the CrashTrackerAdapter held by AppForegroundState's crashTrackerLazy.
 */
final class CrashTrackerFactory extends u_2 implements cd.a_2 {

    public static final CrashTrackerFactory instance = new CrashTrackerFactory();
    CrashTrackerFactory() {
        super(0);
    }

    @Override
    public final CrashTrackerAdapter invoke() {
        return new CrashTrackerAdapter(ZennonixCrashTracker.INSTANCE.x());
    }
}
