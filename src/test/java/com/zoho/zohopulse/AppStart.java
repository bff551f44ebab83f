package com.zoho.zohopulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import connect.stub.ConnectServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does: the server stand-in on 127.0.0.1, then the launcher activity the manifest
 * names, following every activity the app starts until it settles; prints what it reached and writes a
 * picture of the screen. Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static ConnectServer server;
    /** The user who signs in: an account the server stand-in knows. */
    static final String USER = "ada@acme.test";

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Lets the main looper and the app's background work run in short slices until the condition holds, at most millis;
     * returns whether it holds.
     */
    public static boolean settleUntil(long millis, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** What settleUntil waits for. */
    public interface Condition {
        boolean getAsBoolean() throws InterruptedException;
    }

    /** How long the app must have been quiet (quiet()) before it is taken to have settled. */
    static final long QUIET_MILLIS = 1000;

    /**
     * Whether the app has been quiet for QUIET_MILLIS since the given time (System.currentTimeMillis and the looper's
     * clock, SystemClock.uptimeMillis): the main looper idle, the Connect stand-in's last call answered that long ago
     * (the loads the screens made have arrived), no work left in WorkManager (the start-up fetches and their parsers) and
     * none of the app's coroutine threads at work that long (a loaded machine can take longer than that between two
     * calls: loading and instrumenting the classes a sign-in's next step needs took seconds).
     */
    static boolean quiet(long since, long sinceUptime) throws InterruptedException {
        long now = System.currentTimeMillis();
        if (coroutinesAtWork()) {
            lastAtWork = now;
        }
        return now - since >= QUIET_MILLIS && SystemClock.uptimeMillis() - sinceUptime >= QUIET_MILLIS && now - lastAtWork >= QUIET_MILLIS
                && ConnectServer.quietMillis() >= QUIET_MILLIS && shadowOf(Looper.getMainLooper()).isIdle() && !workPending();
    }

    /** When quiet() last saw one of the app's coroutine threads at work. */
    private static long lastAtWork;

    /** Whether a thread of the coroutine dispatchers (Default, IO) runs: neither parked nor waiting on a socket. */
    static boolean coroutinesAtWork() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey().getName().startsWith("DefaultDispatcher-worker") && thread.getKey().getState() == Thread.State.RUNNABLE
                    && stack.length > 0 && !stack[0].getClassName().startsWith("sun.nio.ch.") && !stack[0].getClassName().startsWith("java.net.")) {
                return true;
            }
        }
        return false;
    }

    /** Whether WorkManager holds work not done yet (enqueued, waiting for the work before it, or running). */
    static boolean workPending() throws InterruptedException {
        WorkManager work;
        try {
            work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException e) {
            return false; // not started: no work
        }
        try {
            return !work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING))
                    .get().isEmpty();
        } catch (java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app work until the condition holds and the app has been quiet (its loads answered, quiet()), at most millis;
     * returns whether it got there. Helpers wait with it for what a tap or a new screen loads instead of a fixed time.
     */
    public static boolean settleQuiet(long millis, Condition condition) throws InterruptedException {
        long since = System.currentTimeMillis();
        long sinceUptime = SystemClock.uptimeMillis();
        return settleUntil(millis, () -> condition.getAsBoolean() && quiet(since, sinceUptime));
    }

    /** settleQuiet with no other condition. */
    public static boolean settleQuiet(long millis) throws InterruptedException {
        return settleQuiet(millis, () -> true);
    }

    /** Whether the app asked to start an activity (not yet followed) or an open activity is finishing. */
    static boolean startedOrFinishing(List<ActivityController<? extends Activity>> open) {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            return true;
        }
        for (ActivityController<? extends Activity> controller : open) {
            if (controller.get().isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the launcher activity and follows the activities it starts, as the system would: the one below
     * pauses while another shows and resumes when that one finishes; when nothing new starts, the user acts on
     * the screen on top (act). Stops when the user has nothing to do and the app is quiet (its loads answered).
     * Returns the controllers of the activities still open, the top one last.
     */
    public static List<ActivityController<? extends Activity>> launch(int maxSteps) throws Exception {
        startProviders();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        int waited = 0;
        for (int step = 0; step < maxSteps; step++) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (!open.isEmpty() && !open.get(open.size() - 1).get().isFinishing()) {
                    open.get(open.size() - 1).pause();
                }
                open.add(Robolectric.buildActivity(type, intent).setup());
                System.out.println("reached activity: " + type.getName());
            }
            // until the app starts or finishes an activity, or has done its work; at most 10 s (a loaded machine took
            // 9 s and more from the sign-in to the home screen)
            long since = System.currentTimeMillis();
            long sinceUptime = SystemClock.uptimeMillis();
            boolean quiet = settleUntil(10000, () -> startedOrFinishing(open) || quiet(since, sinceUptime)) && !startedOrFinishing(open);
            for (int i = open.size() - 1; i >= 0; i--) {
                if (open.get(i).get().isFinishing()) {
                    boolean top = i == open.size() - 1;
                    open.remove(i).pause().stop().destroy();
                    // SplashActivity.onDestroy interrupts the thread it runs on, the main thread (here the test's); a
                    // device's main looper takes no notice, the test's next wait would end at once
                    Thread.interrupted();
                    if (top && !open.isEmpty()) {
                        open.get(open.size() - 1).resume();
                    }
                }
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null && (open.isEmpty() || !act(open.get(open.size() - 1).get()))) {
                // nothing to do: done once the app is quiet; else give slow background work (a loaded machine) two
                // more rounds before stopping
                if (quiet || ++waited > 2) {
                    break;
                }
            } else {
                waited = 0;
            }
        }
        return open;
    }

    /** Starts the content providers the manifest declares, as the system does when the app's process starts. */
    static void startProviders() throws Exception {
        // the system names the app's process after its package; Robolectric leaves the names empty from API 28 on,
        // and WorkManager then takes this for a secondary process and schedules nothing
        String process = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = process;
        org.robolectric.shadows.ShadowApplication.setProcessName(process);
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        }
    }

    /** Does what the user does on the screen the activity shows; false when there is nothing to do. */
    public static boolean act(Activity activity) throws Exception {
        System.out.println("on " + activity.getClass().getSimpleName() + " " + fragments(activity));
        View signIn = find(activity.getWindow().getDecorView(), android.widget.Button.class);
        if (activity instanceof com.zoho.accounts.zohoaccounts.SsoSignInActivity) {
            if (!signIn.isEnabled()) return true; // the sign-in is on its way: wait for it
            find(activity.getWindow().getDecorView(), android.widget.EditText.class).setText(USER);
            signIn.performClick();
            return true;
        }
        List<String> shown = fragments(activity);
        if (activity instanceof com.zoho.zohopulse.main.login.LoginActivity && !shown.isEmpty()
                && shown.get(shown.size() - 1).equals("app.portal.OnboardingFragment") && signIn != null) {
            signIn.performClick();
            return true;
        }
        return false;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragments the activity shows, by class name. */
    public static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                names.add(fragment.getClass().getName());
            }
        }
        return names;
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** A picture of a window's root view, as a dialog's or a bottom sheet's (their windows are not the activity's). */
    public static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("connect.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void start() throws Exception {
        List<ActivityController<? extends Activity>> reached = launch(12);
        Activity last = reached.get(reached.size() - 1).get();
        System.out.println("settled in activity: " + last.getClass().getName());
        System.out.println("fragments shown: " + fragments(last));
        System.out.println("screenshot: " + screenshot(last, "start"));
    }
}
