package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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
 * Push (jobs 136, 137): signed in, the app's FirebaseMsgService is handed a message as FCM hands it
 * (onMessageReceived with the data map) and posts a system notification with its text; the notification's
 * "mark as read" action, sent as the system sends it, reaches NotificationActionReceiver, which marks the
 * notification read on the server.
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
        FirebaseMsgService service = Robolectric.buildService(FirebaseMsgService.class).create().get();
        // FCM calls onMessageReceived on its own worker thread (the service loads the author's picture there)
        Thread fcm = new Thread(() -> service.onMessageReceived(message));
        fcm.start();
        for (int i = 0; i < 100 && fcm.isAlive(); i++) {
            AppStart.settle(200);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (Notification n : posted) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("added you to Analysts")
                    || String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("added you to Analysts")) {
                return n;
            }
        }
        throw new AssertionError("no notification posted for the push: " + posted.size());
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
}
