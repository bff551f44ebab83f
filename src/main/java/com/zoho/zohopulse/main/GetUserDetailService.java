/*
 * Runs a mention-user sync through PulseApi as an IntentService, and on Android O and later first
 * puts itself in the foreground. onCreate makes sure a notification channel exists and posts a
 * blank notification. Each intent then runs the sync on a separate thread and waits for it. The
 * two watcher runnables poll a thread on mainHandler every 200 ms. Once that thread is no longer
 * alive, each sets one static flag on AppController.
 */
package com.zoho.zohopulse.main;


import app.res.DrawableIds;
import app.util.UiHelper;
import app.util.ExceptionLogger;


import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.zoho.zohopulse.volley.AppController;

import app.network3.PulseApi;

public class GetUserDetailService extends IntentService {

    Thread firstThread;
    Thread secondThread;
    Thread intentThread;

    /**
     * new Handler() binds to the Looper of the thread that constructs the service, so every
     * runnable posted here runs on that thread.
     */
    Handler mainHandler = new Handler();
    /**
     * Re-posts itself every 200 ms while firstThread is alive. Once the thread is not alive, or is
     * null, it posts setC2FlagRunnable with zero delay, so the flag is written on the handler's
     * thread.
     */
    private Runnable watchFirstRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isThreadRunning(firstThread)) {
                    mainHandler.postDelayed(watchFirstRunnable, 200);
                } else {
                    mainHandler.postDelayed(setC2FlagRunnable, 0);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    private Runnable setC2FlagRunnable = () -> setC2Flag();
    /**
     * Same polling as watchFirstRunnable, but it watches secondThread and ends by setting
     * hasAltFeed instead of hasLocalFeed.
     */
    private Runnable watchSecondRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isThreadRunning(secondThread)) {
                    mainHandler.postDelayed(watchSecondRunnable, 200);
                } else {
                    mainHandler.postDelayed(setF2FlagRunnable, 0);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    private Runnable setF2FlagRunnable = () -> setF2Flag();

    /**
     * Static, so it touches only the shared AppController state and none of this service's fields.
     */
    private static void setC2Flag() {
        try {
            AppController.getInstance();
            AppController.hasLocalFeed = true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private static void setF2Flag() {
        try {
            AppController.hasAltFeed = true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Exceptions are logged here so the worker thread always finishes normally and the join in
     * onHandleIntent returns.
     */
    private void runSync(PulseApi service2) {
        try {
            service2.syncMentionUsers(getApplicationContext());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * IntentService handles intents one at a time and stops itself once the queue is empty.
     * Blocking on join keeps it alive until the sync returns.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            final PulseApi service2 = new PulseApi();
            // The sync runs on a separate thread, and onHandleIntent waits for it to complete.
            intentThread = new Thread(() -> runSync(service2));
            intentThread.start();
            // An InterruptedException from join lands in the catch below and is only logged.
            intentThread.join();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * A null thread counts as not running, so a watcher whose thread was never started goes
     * straight to setting its flag.
     */
    public boolean isThreadRunning(Thread threadCheck) {
        try {
            return threadCheck != null && threadCheck.isAlive();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and its display name both come from lookup maps under the key
            // "FOREGROUND_SERVICE"; the id is read again for the existence check.
            String NOTIFICATION_CHANNEL_ID = (String) new UiHelper(getApplicationContext()).getCncStatusCodes().get("FOREGROUND_SERVICE");
            NotificationChannel notificationChannel = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getNotificationChannel((String) new UiHelper(getApplicationContext()).getCncStatusCodes().get("FOREGROUND_SERVICE"));
            // The channel is created only when none is registered under that id yet.
            if (notificationChannel == null) {
                CharSequence channelName = (CharSequence) new UiHelper(getApplicationContext()).getStatusLabels().get("FOREGROUND_SERVICE");
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(chan);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setSmallIcon(DrawableIds.notificationSmallIcon).setContentTitle("").setContentText("").build();
            // Only on O and later is the service promoted to the foreground. On older versions it
            // runs as a plain started service with no notification.
            startForeground(1, notification);
        }
    }

    /**
     * The platform instantiates services through this no-argument constructor. The name given to
     * super becomes the name of the worker thread.
     */
    public GetUserDetailService() {
        super("GetUserDetailService");
    }

}
