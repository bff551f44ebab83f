/*
 * Turns activity and fragment lifecycle callbacks into three kinds of events (per activity, per
 * fragment and app-wide start/stop) and sends each to a listener list held in AppState. Each
 * resume marks the app as in the foreground. Only the first resume after construction or after a
 * confirmed stop runs module updates and sync on the worker dispatcher, records start times and
 * sends the app start event. Each pause marks the app as in the background and waits 500 ms on the
 * main dispatcher. If no resume or later pause has happened by then, it sends the app stop event
 * and resets engagement and AppState. The flags and the pause counter are shared by these paths
 * and are only written from lifecycle callbacks and main-dispatcher coroutines.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.SyncManager
import app.core.AppState
import app.core.TimeUtils
import app.updates.ModuleUpdates
import engagement.EngagementManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AppLifecycleTracker(
    private val context: Context,
    private val engagementManager: EngagementManager,
    private val moduleUpdates: ModuleUpdates,
    private val syncManager: SyncManager,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    /**
     * Set to the resumed activity and cleared on pause, so it is null whenever no activity is
     * currently resumed.
     */
    var activityRef: WeakReference<Activity>? = null
    private var started = false
    private var startSent = false
    private var inBackground = true
    /**
     * Counts pauses so that a delayed background check can tell whether a newer pause has replaced
     * it.
     */
    private var pauseCount = 0

    /**
     * The given activity is handled as resumed before the callbacks are installed, because
     * installing callbacks does not replay events that already happened; context must be an
     * Application or the cast throws.
     */
    fun register(activity: Activity?) {
        activity?.let { handleResume(it) }
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                registerFragmentCallbacks(activity)
            }

            override fun onActivityResumed(activity: Activity) = handleResume(activity)

            override fun onActivityPaused(activity: Activity) {
                inBackground = true
                // Example: pause 1 sets pauseCount to 1, then a resume, then pause 2 sets it to 2;
                // after 500 ms the first coroutine sees 1 != 2 and does nothing.
                val pauseId = ++pauseCount
                CoroutineScope(mainDispatcher).launch {
                    // The app counts as backgrounded only if no activity resumed within 500 ms
                    delay(500)
                    if (inBackground && pauseId == pauseCount) {
                        // This runs only if no resume has sent a start event yet, so listeners
                        // still get start before stop.
                        if (!startSent) {
                            dispatchAppEvent(ActivityStateEvent.ON_START)
                            started = true
                        }
                        if (started) {
                            started = false
                            dispatchAppEvent(ActivityStateEvent.ON_STOP)
                            engagementManager.clear()
                            AppState.reset()
                        }
                    }
                }
                // The activity stop event is sent at once; only the app-wide stop waits for the
                // delay.
                dispatchActivityEvent(ActivityEvent.ON_STOP, activity)
                activityRef = null
            }

            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
        })
    }

    private fun handleResume(activity: Activity) {
        activityRef = WeakReference(activity)
        inBackground = false
        // Only false again after a confirmed background stop clears started, so quick switches
        // between activities do not resend app start.
        val firstResume = !started
        started = true
        if (firstResume) {
            CoroutineScope(workerDispatcher).launch {
                moduleUpdates.process()
                syncManager.sync()
            }
            AppState.appStartTime = TimeUtils.currentTime()
            AppState.activityStartTime = TimeUtils.activityTime(activity)
            startSent = true
            dispatchAppEvent(ActivityStateEvent.ON_START)
        }
        dispatchActivityEvent(ActivityEvent.ON_START, activity)
    }

    private fun registerFragmentCallbacks(activity: Activity) {
        try {
            // Non-AppCompat activities fail this cast, and the catch below leaves them with no
            // fragment events.
            val fm = (activity as AppCompatActivity).supportFragmentManager
            fm.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                        super.onFragmentResumed(fm, fragment)
                        dispatchFragmentEvent(FragmentEvent.ON_START, fragment)
                    }

                    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
                        super.onFragmentPaused(fm, fragment)
                        dispatchFragmentEvent(FragmentEvent.ON_STOP, fragment)
                    }
                },
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dispatchActivityEvent(event: ActivityEvent, activity: Activity) {
        AppState.activityEventListeners.forEach { it.onActivityEvent(event, activity) }
    }

    fun dispatchAppEvent(event: ActivityStateEvent) {
        AppState.activityStateEventListeners.forEach { it.onActivityStateEvent(event) }
    }

    fun dispatchFragmentEvent(event: FragmentEvent, fragment: Fragment) {
        AppState.fragmentEventListeners.forEach { it.onFragmentEvent(event, fragment) }
    }
}
