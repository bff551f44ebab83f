/*
 * Tests sharing a post into a group against a local ConnectServer. The test first visits the
 * Groups tab and returns to the feed. It picks share from the "difference engine" card's menu,
 * then finds the ShareStreamFragment through shareScreen. It fills the message and submits.
 * Success is judged by the server's stored shared post, by the closed share screen and by the
 * reloaded feed.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import app.comments2.ShareStreamFragment;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From a feed card's menu the user shares a colleague's post into a group with a message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareAPostTest {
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

    /** The share screen the activity shows, or null. */
    public static ShareStreamFragment shareScreen(androidx.fragment.app.FragmentActivity activity) {
        // Looks only at fragments added to the activity's own support fragment manager, not their
        // children, and returns the first ShareStreamFragment found; null means none is shown.
        for (androidx.fragment.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof ShareStreamFragment) {
                return (ShareStreamFragment) shown;
            }
        }
        return null;
    }

    @Test
    public void shareAPostIntoAGroup() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        // the groups the share screen offers are the ones the app cached when the Groups tab loaded them
        home.navigateToMenuItem(com.zoho.zohopulse.volley.AppController.NavigationPage.GROUPS_LIST, null);
        AppStart.settle(3000);
        // Returns to the feed so the card exists for the menu pick below.
        home.navigateToMenuItem(com.zoho.zohopulse.volley.AppController.NavigationPage.FEED, null);
        AppStart.settle(3000);
        // The menu label is resolved through StringResolver, the same way the app localizes the
        // share entry.
        PostMenuTest.pick(ReadTheFeedTest.card(home, "difference engine"), new app.util.StringResolver().localizeModuleNames(home, ResourceIds.share));
        AppStart.settle(1000);
        ShareStreamFragment share = shareScreen(home);
        assertNotNull("the share screen did not open", share);
        android.widget.TextView group = share.getView().findViewById(ResourceIds2.destination_label);
        // A label that is neither empty nor the "Select destination" prompt means a group was
        // preselected from the cached groups.
        assertEquals(false, group.getText().toString().isEmpty() || group.getText().toString().equals("Select destination"));
        ((android.widget.EditText) share.getView().findViewById(ResourceIds2.message_input)).setText("Worth a look before Friday");
        share.getView().findViewById(ResourceIds2.submit_button).performClick();
        AppStart.settle(2000);

        // The shared post is found by its message text; it is a new stored post, separate from the
        // original.
        JSONObject shared = ReadTheFeedTest.storedPost(server, "Worth a look before Friday");
        assertNotNull("the stand-in holds no shared post", shared);
        // sharedStreamId must equal the original post's id, linking the share to the post it
        // shares.
        assertEquals(ReadTheFeedTest.storedPost(server, "difference engine").getString("id"), shared.getString("sharedStreamId"));
        // A non-empty partitionId shows that the post went to a chosen destination.
        assertEquals(false, shared.getString("partitionId").isEmpty());
        // The share screen must have been removed once the submit succeeded.
        org.junit.Assert.assertNull("the share screen is still open", shareScreen(home));
        // the feed, reloaded, shows the shared post on top
        assertEquals("Worth a look before Friday", ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());
    }
}
