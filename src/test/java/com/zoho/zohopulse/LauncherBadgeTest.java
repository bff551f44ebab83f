/*
 * Drives one push through FirebaseMsgService and checks that the launcher badge count ends at the
 * server's unread count rather than the push's own. It signs in, asks the server for the network's
 * current count, then pushes a badge four higher so the two values differ. The service handles the
 * message on its own thread while the test settles the main looper, then waits until the shared
 * static AppController.pendingCount leaves the pushed value. The network's stored count in
 * PortalScopeStore must match as well.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.portal.PortalScopeStore;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launcher icon badge: a push carrying a badge makes FirebaseMsgService fetch the networks' unread counts
 * (userScopesBadgeCount); UserScopeManager sums them into the count the launcher badge shows (ShortcutBadger) and
 * keeps each network's count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherBadgeTest {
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

    @Test
    public void aPushUpdatesTheLauncherBadge() throws Exception {
        SignedIn.home();
        int unread = SignedIn.ask(server, "userScopesBadgeCount", "scopeID=" + server.scopeId)
                .getJSONArray("scopes").getJSONObject(0).getInt("notificationCount");
        // Keeps the pushed count distinct from the server's, e.g. unread 3 gives a pushed badge of
        // 7.
        int pushed = unread + 4;
        RemoteMessage message = new RemoteMessage.Builder("connect@fcm")
                .addData("msg", "Charles Babbage mentioned you in a post")
                .addData("uid", "5001")
                .addData("badge", String.valueOf(pushed))
                .addData("addInfo", "{\"scopeId\":\"" + server.scopeId + "\"}")
                .build();
        FirebaseMsgService service = Robolectric.buildService(FirebaseMsgService.class).create().get();
        // Off the main thread, as FCM delivers messages, so the service can wait on work posted to
        // the main looper that this thread keeps settling.
        Thread fcm = new Thread(() -> service.onMessageReceived(message));
        fcm.start();
        // At most 100 rounds of 200 ms, about 20 s, for the service to finish.
        for (int i = 0; i < 100 && fcm.isAlive(); i++) {
            AppStart.settle(200);
        }
        // the push sets its own count at once; the server's count replaces it when userScopesBadgeCount answers
        for (int i = 0; i < 100 && AppController.pendingCount == pushed; i++) {
            AppStart.settle(200);
        }
        // Fails plainly if the server's answer never replaced the pushed count within the wait.
        assertNotEquals(pushed, AppController.pendingCount);
        assertEquals("the badge shows the server's unread count", unread, AppController.pendingCount);
        assertEquals(Integer.valueOf(unread), PortalScopeStore.INSTANCE.getPortalById(server.scopeId).getNotificationCount());
    }
}
