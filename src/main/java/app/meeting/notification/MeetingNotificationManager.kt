/*
 * Builds the ongoing-meeting notification for a MeetingService, posts it through
 * NotificationManager and can make it the service's foreground notification.
 * showOngoingNotification creates the channel on first use and builds a notification for the
 * running API level into pendingNotification. On the first eligible call it passes that
 * notification to startForegroundNotification, then posts it with notify under the id 694312.
 * startForegroundNotification reads pendingNotification, so it does nothing until
 * showOngoingNotification has built one. cancelNotification resets the shared fields, cancels that
 * id and deletes the channel, so the next show repeats channel setup and promotion.
 */
package app.meeting.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.notification.NotificationChannelFactory
import app.priralor.DrawableResIds
import app.priralor.MeetingManager
import app.priralor.StringResIds
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

/**
 * Builds, posts and cancels the ongoing-meeting notification and promotes it
 * to the meeting service's foreground notification.
 */
object MeetingNotificationManager {

    /**
     * deleteChannel and every builder use this id, so changing it here changes all of them
     * together.
     */
    private const val CHANNEL_ID = "ongoing_rtcp_meeting_channel"
    private const val CHANNEL_NAME = "Silent Notification"

    /** Foreground service type used when the notification is promoted to foreground. */
    var foregroundServiceType: Int =
        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or
                /**
                 * Starts as phone call plus microphone. cancelNotification narrows it to phone
                 * call only, and startForegroundNotification overwrites it with whatever flag it
                 * is given, so a show that follows a cancel promotes with the phone-call type
                 * unless a caller sets it again.
                 */
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        private set

    /**
     * Becomes true only after the first promotion in showOngoingNotification and false again in
     * cancelNotification; while it is false, calls with notify false return without building
     * anything.
     */
    var notificationShown = false

    /* ───────────── internal caches (null-safe) ────────────── */
    private var pendingNotification: Notification? = null

    /**
     * Only on API 26 and above, where notifications need a channel; the channel makes no sound,
     * shows no badge and has private lockscreen visibility.
     */
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val ch = NotificationChannelFactory.create(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                setShowBadge(false)
                setSound(null, null)
                importance = NotificationManager.IMPORTANCE_DEFAULT
            }
            nm.createNotificationChannel(ch)
        }
    }

    private fun deleteChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .deleteNotificationChannel(CHANNEL_ID)
        }
    }

    /**
     * Calling it clears the cache and the shown flag, so the next showOngoingNotification behaves
     * like a first call.
     */
    fun cancelNotification(context: Context) {
        notificationShown = false
        foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(694312)
        // The channel is deleted, so showOngoingNotification must create it again; it does,
        // because notificationShown was reset above.
        deleteChannel(context)
        pendingNotification = null
        MeetingManager.telemetry
    }

    /* ─────────────────────────────────────────────────────────────── */
    /* Fresh notification posting / updating                           */
    /* ─────────────────────────────────────────────────────────────── */
    fun showOngoingNotification(
        service: MeetingService,
        callerName: String?,
        timeStamp: Long,
        isMuted: Boolean,
        appColor: Int,
        notify: Boolean
    ) {
        try {
            // ── 1. one-time channel setup
            if (!notificationShown) {
                // Uses the same condition as the promotion step below, so the channel exists
                // before startForeground uses it.
                if (notify && MeetingService.runningFlow.value) {
                    createChannel(service.applicationContext)
                }
            }
            // Continues only when asked to notify or when already shown. Example: notify=false
            // with notificationShown=true rebuilds and reposts the notification, for instance with
            // a new mute label. With both false the method returns here.
            if (!(notify || notificationShown)) return
            /* ---------------------------------------------------------------
             * 2. Intent that brings the call screen back to the foreground  */
            val resumeFormIntent = Intent(service, GroupCallActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                // CLEAR_TOP with SINGLE_TOP brings an existing GroupCallActivity to the front
                // rather than stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            /* ---------------------------------------------------------------
             * 3. “END” action that will be handled inside MeetingService           */
            val endIntent = Intent(service, MeetingService::class.java).apply {
                putExtra("action", "END")
            }

            // UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code. IMMUTABLE is required for PendingIntents when targeting API 31 and
            // above.
            val immutableFlags =
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // Sent to MeetingService. It becomes the action button below API 31 and the hang-up
            // intent of the call style on API 31 and above.
            val endPending = PendingIntent.getService(
                service.applicationContext,
                123,
                endIntent,
                immutableFlags
            )

            // Tapping the notification body reopens GroupCallActivity via resumeFormIntent.
            val endPendingResumeIntentFlag = PendingIntent.getActivity(
                service, 0, resumeFormIntent, immutableFlags
            )


            // The branch is chosen by API level: the compat builder below 26, the framework
            // builder with an explicit action for 26 to 30, and CallStyle, which supplies its own
            // hang-up button, from 31.
            pendingNotification = when {
                /* ---------- < API 26 -------------------------------------------------- */
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    // No channel importance exists below API 26, so PRIORITY_MAX raises the
                    // notification. The action label switches to the alternate string when isMuted
                    // is true.
                    val builder = NotificationCompat.Builder(service, CHANNEL_ID)
                        .setContentTitle(
                            callerName ?: (service.getString(StringResIds.defaultTitleStart) +
                                        " " + service.getString(StringResIds.defaultTitleEnd))
                        )
                        .setContentText(service.resources.getString(StringResIds.ongoingNotificationText))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(MeetingManager.getInstance().maxParticipants ?: DrawableResIds.defaultNotificationIcon)
                        .setColor(appColor)
                        .addAction(
                            0,
                            service.getString(
                                if (isMuted) StringResIds.endActionLabelAlt else StringResIds.endActionLabel
                            ),
                            endPending
                        )
                        .setContentIntent(endPendingResumeIntentFlag)
                        .setChannelId(CHANNEL_ID)
                        .setWhen(timeStamp)
                        .setShowWhen(true)
                        .setUsesChronometer(true)
                        .setCategory(Notification.CATEGORY_CALL)
                        .setAutoCancel(true)
                        .setOngoing(true)

                    builder.build()
                }

                /* ---------- API 26 – 30 ----------------------------------------------- */
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                    // The action has no icon; its label follows isMuted as in the branch above.
                    val endAction = Notification.Action.Builder(
                        null,
                        service.getString(
                            if (isMuted) StringResIds.endActionLabelAlt else StringResIds.endActionLabel
                        ),
                        endPending
                    ).build()

                    val builder =
                        Notification.Builder(service, CHANNEL_ID)
                            .setContentTitle(
                                callerName
                                    ?: (service.getString(StringResIds.defaultTitleStart) + " " + service.getString(StringResIds.defaultTitleEnd))
                            )
                            .setContentText(service.resources.getString(StringResIds.ongoingNotificationText))
                            .setSmallIcon(MeetingManager.getInstance().maxParticipants ?: DrawableResIds.defaultNotificationIcon)
                            .setColor(appColor)
                            .addAction(endAction)
                            .setContentIntent(endPendingResumeIntentFlag)
                            .setChannelId(CHANNEL_ID)
                            .setWhen(timeStamp)
                            .setShowWhen(true)
                            .setUsesChronometer(true)
                            .setCategory(Notification.CATEGORY_CALL)
                            .setAutoCancel(true)
                            .setOngoing(true)

                    builder.build()
                }

                /* ---------- API 31+ --------------------------------------------------- */
                else -> {
                    val builder = Notification.Builder(service, CHANNEL_ID)
                        .setContentTitle(
                            callerName
                                ?: (service.getString(StringResIds.defaultTitleStart) + " " + service.getString(StringResIds.defaultTitleEnd))
                        )
                        .setContentText(service.resources.getString(StringResIds.ongoingNotificationText))
                        .setSmallIcon(MeetingManager.getInstance().maxParticipants ?: DrawableResIds.defaultNotificationIcon)
                        .setColor(appColor)
                        .setContentIntent(endPendingResumeIntentFlag)
                        .setChannelId(CHANNEL_ID)
                        .setWhen(timeStamp)
                        .setShowWhen(true)
                        .setUsesChronometer(true)
                        .setCategory(Notification.CATEGORY_CALL)

                    // In this branch the default title also replaces an empty callerName. The
                    // other branches use it only when callerName is null, so there an empty name
                    // gives an empty title.
                    // Build the call style
                    val style = Notification.CallStyle.forOngoingCall(
                        android.app.Person.Builder()
                            .setName(
                                callerName.orEmpty().ifEmpty {
                                    // Both fallback strings are joined with one space between
                                    // them.
                                    service.getString(StringResIds.defaultTitleStart) + " " + service.getString(StringResIds.defaultTitleEnd)
                                }
                            )
                            .setIcon(null)
                            .setImportant(true)
                            .build(),
                        endPending
                    )

                    // No addAction here; the hang-up button comes from the CallStyle built with
                    // endPending.
                    builder
                        .setStyle(style)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .build()
                }
            }
            // Promotes only once per show cycle, only when notify is true and the service flow
            // reports running, and only with the notification just built.
            if (!notificationShown) {
                if (notify && MeetingService.runningFlow.value) {
                    startForegroundNotification(service, foregroundServiceType)
                    notificationShown = true
                }
            }
            // Skips the post if promotion has not happened or the service has stopped. On the
            // first call the notification is therefore handed to startForeground and also posted
            // with notify, under the same id.
            if (!notificationShown ||  !MeetingService.runningFlow.value) return

            // The assignment replaces every flag the builder set, leaving only these two.
            pendingNotification?.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
            val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id matches cancelNotification and startForegroundNotification, so each post
            // replaces the earlier one in place.
            nm.notify(694312, pendingNotification)


        } catch (e: Exception) {
            // Any exception from building or posting is logged and not rethrown. notificationShown
            // keeps whatever value it had when the failure happened.
            Log.e("MeetingNotification", "Failed to show ongoing meeting notification", e)
            MeetingManager.telemetry
        }
    }

    /* ─────────────────────────────────────────────────────────────── */
    /* Promote an existing LOCAL notification to foreground            */
    /* ─────────────────────────────────────────────────────────────── */
    fun startForegroundNotification(service: MeetingService?, serviceFlag: Int) {
        // Stored before the null checks, so later shows use this type even when nothing is
        // promoted now.
        foregroundServiceType = serviceFlag
        service?.let {
            // Does nothing when service is null or when showOngoingNotification has not built a
            // notification yet.
            pendingNotification?.let { notif ->
                ServiceCompat.startForeground(it, 694312, notif, serviceFlag)
            }
        }
    }
}
