// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;

/** Stands in for org.webrtc.ThreadUtils. */
public class ThreadUtils {
    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
