/*
 * Drives the Notifications tab against a local ConnectServer that holds two unread notifications
 * for the signed-in user: a mention and being added to Analysts. The tests compare what
 * userNotifications reports before and after a tap in the list. One test also delivers a push
 * through FirebaseMsgService and checks the badge count kept in AppController.pendingCount.
 * notificationsTab is the shared entry point: it signs in, clicks the tab and waits for the list
 * to load.
 */
package app.dashboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Notifications: the Notifications tab of the home screen's bottom bar opens NotificationsListFragment,
 * which loads userNotifications from the stand-in into its list; tapping a row marks that notification read on
 * the server (markNotificationAsRead).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationsTest {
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

    private static Activity notificationsTab() throws Exception {
        Activity home = SignedIn.home();
        assertTrue(home.findViewById(app.res.ResourceIds2.notificationsTab).performClick());
        AppStart.settle(3000);
        return home;
    }

    @Test
    public void tapANotificationMarksItRead() throws Exception {
        Activity home = notificationsTab();
        // Two unread before the tap; afterwards exactly one must remain, and it must be the
        // untapped mention, so the tap marked the right notification.
        assertEquals(2, SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications").length());
        assertTrue(SignedIn.tap(home, "added you to Analysts"));
        AppStart.settle(2000);
        org.json.JSONArray unread = SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications");
        assertEquals("the tapped notification is read on the server", 1, unread.length());
        assertEquals("Charles Babbage mentioned you in a post", unread.getJSONObject(0).getString("content"));
    }

    /**
     * 133, 193: a notification the user already read elsewhere (the web) and then taps in the app leaves the
     * launcher badge at the network's unread count (AppController.pendingCount, set by a push).
     */
    @Test
    public void tappingAReadNotificationKeepsTheBadgeCount() throws Exception {
        Activity home = SignedIn.home();
        org.json.JSONArray all = SignedIn.ask(server, "userNotifications", "filterType=ALL").getJSONArray("notifications");
        // Marks the Analysts notification read through the API before the app's list opens,
        // leaving 1 unread, as a read on another client would.
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("content").contains("added you to Analysts")) {
                SignedIn.ask(server, "markNotificationAsRead", "notificationId=" + all.getJSONObject(i).getString("notificationId"));
            }
        }
        int unread = SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications").length();
        assertEquals(1, unread);
        // The push is for user 5001, carries the unread count as its badge and the server's scope
        // id in addInfo.
        com.google.firebase.messaging.RemoteMessage push = new com.google.firebase.messaging.RemoteMessage.Builder("connect@fcm")
                .addData("uid", "5001").addData("badge", String.valueOf(unread))
                .addData("addInfo", "{\"scopeId\":\"" + server.scopeId + "\"}").build();
        com.zoho.zohopulse.FirebaseMsgService service =
                org.robolectric.Robolectric.buildService(com.zoho.zohopulse.FirebaseMsgService.class).create().get();
        // onMessageReceived runs on its own thread while settle drives the main looper. The loop
        // waits at most 100 rounds of 200 ms for that thread to end.
        Thread fcm = new Thread(() -> service.onMessageReceived(push));
        fcm.start();
        for (int i = 0; i < 100 && fcm.isAlive(); i++) {
            AppStart.settle(200);
        }
        AppStart.settle(2000);
        // The push has set the badge to the single unread notification.
        assertEquals(unread, AppController.pendingCount);
        assertTrue(home.findViewById(app.res.ResourceIds2.notificationsTab).performClick());
        AppStart.settle(3000);
        assertTrue(SignedIn.tap(home, "added you to Analysts"));
        AppStart.settle(2000);
        // Tapping an already read notification leaves the server's unread count at 1, and the
        // badge must not drop below it.
        assertEquals(1, SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications").length());
        assertEquals("the badge still counts the one unread notification", unread, AppController.pendingCount);
    }

    @Test
    public void readNotifications() throws Exception {
        Activity home = notificationsTab();
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "notifications"));
        assertTrue(AppStart.fragments(home).contains(NotificationsListFragment.class.getName()));
        // The list's data is read from the fragment's own fields rather than from row views.
        NotificationsListFragment list = (NotificationsListFragment) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.mainContainer);
        // the rows are not drawn: the row layout (LayoutIds.notificationItem) lacks the views NotificationViewHolder reads
        assertEquals("the list holds the stand-in's two notifications", 2, list.notifications.length());
        assertTrue(list.notifications.toString().contains("Charles Babbage added you to Analysts"));
        // At least two, so the adapter may hold items beyond the two notifications.
        assertTrue(list.notificationsAdapter.getItemCount() >= 2);
        System.out.println("screenshot: " + AppStart.screenshot(home, "notifications"));
        assertNotNull("the list shows it", SignedIn.withText(home.getWindow().getDecorView(), "added you to Analysts"));
    }
}
