package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import app.res.ResourceIds;
import app.util.ButtonSettingsFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.mandatoryReadPost.MandatoryReadUsersList;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The feed card's post menu: turn a post's notifications off and on again, and mark an own post as must
 * read in the must-read panel, then see who has read it; and the rule that a refused request shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostNotificationsAndMustReadTest {
    ConnectServer server;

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

    static String label(Activity home, int id) {
        return new app.util.StringResolver().localizeModuleNames(home, id);
    }

    @Test
    public void turnAPostsNotificationsOff() throws Exception {
        Activity home = ReadTheFeedTest.home();
        PostMenuTest.pick(ReadTheFeedTest.card(home, "difference engine"), label(home, ResourceIds.disableNotifications));
        AppStart.settle(1500);
        assertEquals(true, ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isNotifDisabled"));

        // the card's menu now offers to turn them back on
        PostMenuTest.pick(ReadTheFeedTest.card(home, "difference engine"), label(home, ResourceIds.enableNotifications));
        AppStart.settle(1500);
        assertEquals(false, ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isNotifDisabled"));
    }

    @Test
    public void markAPostAsMustReadAndSeeWhoRead() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.markAsMustRead));
        AppStart.settle(500);
        ButtonSettingsFragment panel = null;
        for (androidx.fragment.app.Fragment shown : home.getSupportFragmentManager().getFragments()) {
            if (shown instanceof ButtonSettingsFragment) {
                panel = (ButtonSettingsFragment) shown;
            }
        }
        assertNotNull("the must-read panel did not open", panel);
        panel.getView().<android.widget.EditText>findViewById(app.res.ResIdsMain.descriptionInput).setText("Please read before Monday");
        panel.getView().<android.widget.EditText>findViewById(app.res.ResIdsMain.buttonTextInput).setText("I have read it");
        AppStart.screenshot(home, "mustread_panel");
        panel.getView().findViewById(app.res.ResIdsMain.saveButton).performClick();
        AppStart.settle(1500);

        JSONObject stored = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network");
        assertEquals(true, stored.getBoolean("isMustRead"));
        assertEquals("Please read before Monday", stored.getJSONObject("mustRead").getString("description"));
        assertEquals("I have read it", stored.getJSONObject("mustRead").getString("buttonText"));
        assertEquals(label(home, ResourceIds.markedAsMustRead), ShadowToast.getTextOfLatestToast());

        // who has read it: the readers screen as the post screen opens it (StreamDetailBase.openMandatoryReadUsers)
        android.content.Intent intent = new android.content.Intent(home, MandatoryReadUsersList.class).putExtra("streamId", stored.getString("id"));
        Activity readers = Robolectric.buildActivity(MandatoryReadUsersList.class, intent).setup().get();
        AppStart.settle(1500);
        StringBuilder rows = new StringBuilder();
        android.widget.ListAdapter adapter = ((ListView) ((android.view.ViewGroup) readers.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(adapter.getItem(i)).append('|');
        }
        assertTrue(rows.toString(), rows.toString().startsWith("Read (0)|Unread (2)|"));
    }

    /** A must-read page parsed on the worker thread after the must-read list (app.stream2.StreamFragment) has left its screen gives the no-data text rather than throwing. */
    @Test
    public void aMustReadPageParsedAfterTheListLeftGivesNoData() throws Exception {
        java.lang.reflect.Method parse = app.stream2.StreamFragment.class.getDeclaredMethod("parseMustRead", JSONObject.class);
        parse.setAccessible(true);
        assertEquals(new app.util.AppUtils().localizeModuleNames(null, ResourceIds.noData), parse.invoke(new app.stream2.StreamFragment(), new JSONObject()));
    }

    @Test
    public void aRefusedRequestShowsTheReason() throws Exception {
        Activity home = ReadTheFeedTest.home();
        adapter.FeedAdapter.FeedViewHolder card = ReadTheFeedTest.card(home, "Welcome to Acme Network");
        // the post is deleted on the server (from another device) while the card still shows it
        ReadTheFeedTest.ask(server, "deleteStream", "streamId=" + ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id"));
        PostMenuTest.pick(card, label(home, ResourceIds.disableNotifications));
        AppStart.settle(1500);
        assertEquals("no such post", ShadowToast.getTextOfLatestToast());
        // the card's menu still offers to turn the notifications off
        PostMenuTest.pick(card, label(home, ResourceIds.disableNotifications));
    }
}
