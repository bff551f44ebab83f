package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.config.PrefKeys;
import app.util.PreferenceManager;
import com.google.firebase.messaging.RemoteMessage;
import connect.stub.ConnectServer;
import java.util.List;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Push: signed in, the app's FirebaseMsgService is handed a message as FCM hands it
 * (onMessageReceived with the data map) and posts a system notification with its text; the notification's
 * "mark as read" action, sent as the system sends it, reaches NotificationActionReceiver, which marks the
 * notification read on the server; a push saying the user was logged out posts nothing and starts the push
 * state over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceiveAPushTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Signs in, then delivers the stand-in's notification 41002 as a push; returns the posted notification. */
    private Notification push() throws Exception {
        SignedIn.home();
        RemoteMessage message = new RemoteMessage.Builder("connect@fcm")
                .addData("msg", "Charles Babbage added you to Analysts")
                .addData("uid", "5001")
                .addData("rfid", "1000/41002/1000")
                .addData("addInfo", "{\"nfId\":41002,\"nfGroupId\":\"1000\",\"st\":\"GROUP\",\"title\":\"Analysts\",\"zuid\":\"5002\"}")
                .build();
        deliver(message);
        List<Notification> posted = posted();
        for (Notification n : posted) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("added you to Analysts")
                    || String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("added you to Analysts")) {
                return n;
            }
        }
        throw new AssertionError("no notification posted for the push: " + posted.size());
    }

    /** Hands the message to a new FirebaseMsgService as FCM does and waits until it has been handled. */
    private static void deliver(RemoteMessage message) throws Exception {
        FirebaseMsgService service = Robolectric.buildService(FirebaseMsgService.class).create().get();
        // FCM calls onMessageReceived on its own worker thread (the service loads the author's picture there)
        Thread fcm = new Thread(() -> service.onMessageReceived(message));
        fcm.start();
        for (int i = 0; i < 100 && fcm.isAlive(); i++) {
            AppStart.settle(200);
        }
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void receiveAPush() throws Exception {
        Notification notification = push();
        assertTrue("the notification opens the app", notification.contentIntent != null);
    }

    @Test
    public void markAPushRead() throws Exception {
        Notification notification = push();
        assertTrue(notification.actions != null && notification.actions.length > 0);
        notification.actions[0].actionIntent.send();
        AppStart.settle(2000);
        JSONArray unread = SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications");
        assertEquals("the pushed notification is read on the server", 1, unread.length());
        assertEquals("Charles Babbage mentioned you in a post", unread.getJSONObject(0).getString("content"));
    }

    /** After a push, one saying the user was logged out posts no notification and starts the push ids over. */
    @Test
    public void aLoggedOutPushPostsNothing() throws Exception {
        push();
        int shown = posted().size();
        assertNotEquals("the first push keeps its id", Integer.valueOf(1), PreferenceManager.INSTANCE.getStaticInteger(PrefKeys.notificationIdKey, 1));
        deliver(new RemoteMessage.Builder("connect@fcm")
                .addData("msg", "You have been logged out of Connect")
                .addData("uid", "5001")
                .build());
        assertEquals("no notification for the logout", shown, posted().size());
        assertEquals(Integer.valueOf(1), PreferenceManager.INSTANCE.getStaticInteger(PrefKeys.notificationIdKey, 1));
        assertEquals("", PreferenceManager.INSTANCE.getStaticString(PrefKeys.notificationListKey, null));
    }
}
