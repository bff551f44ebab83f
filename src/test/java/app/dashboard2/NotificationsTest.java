package app.dashboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Notifications (jobs 132, 133): the Notifications tab of the home screen's bottom bar opens NotificationsListFragment,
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
        assertEquals(2, SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications").length());
        assertTrue(SignedIn.tap(home, "added you to Analysts"));
        AppStart.settle(2000);
        org.json.JSONArray unread = SignedIn.ask(server, "userNotifications", "filterType=UNREAD").getJSONArray("notifications");
        assertEquals("the tapped notification is read on the server", 1, unread.length());
        assertEquals("Charles Babbage mentioned you in a post", unread.getJSONObject(0).getString("content"));
    }

    @Test
    public void readNotifications() throws Exception {
        Activity home = notificationsTab();
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "notifications"));
        assertTrue(AppStart.fragments(home).contains(NotificationsListFragment.class.getName()));
        NotificationsListFragment list = (NotificationsListFragment) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.mainContainer);
        // the rows are not drawn: the row layout (LayoutIds.notificationItem) lacks the views NotificationViewHolder reads
        assertEquals("the list holds the stand-in's two notifications", 2, list.notifications.length());
        assertTrue(list.notifications.toString().contains("Charles Babbage added you to Analysts"));
        assertTrue(list.notificationsAdapter.getItemCount() >= 2);
        System.out.println("screenshot: " + AppStart.screenshot(home, "notifications"));
        assertNotNull("the list shows it", SignedIn.withText(home.getWindow().getDecorView(), "added you to Analysts"));
    }
}
