/*
 * Tests the channels page against a local ConnectServer. After sign-in, the test switches the home
 * screen to CHANNELS_LIST and waits. It checks that ChannelsListFragment is in the main container
 * and that only the user's channels are listed. It then clicks a row and reads the channel JSON
 * from the intent that click started.
 */
package com.zoho.zohopulse.main.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Browse channels: the CHANNELS page of the home screen (BaseActivity.navigateToMenuItem, as its
 * channels tab does) lists the user's channels from userChannels (ChannelLoader); a channel Ada is not in is not
 * listed; tapping a row opens the channel's chat screen with the channel (ChannelListAdapter's row listener).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelsListTest {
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
    public void browseChannels() throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.CHANNELS_LIST, null);
        // Lets the channel list load from the server and render before the fragment and its rows
        // are inspected.
        AppStart.settle(3000);
        assertTrue(AppStart.fragments(home).contains(ChannelsListFragment.class.getName()));
        // requireView throws if the fragment in mainContainer has no view, so this also checks
        // that the page was created.
        View list = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.mainContainer).requireView();
        // The server reports two channels for the user, matching the two names asserted as shown.
        assertEquals(2, SignedIn.ask(server, "userChannels", "").getJSONArray("channels").length());
        assertNotNull("the list shows general", SignedIn.withText(list, "general"));
        assertNotNull("the list shows releases", SignedIn.withText(list, "releases"));
        assertNull("finance (Ada is not in it) is not listed", SignedIn.withText(list, "finance"));
        System.out.println("screenshot: " + AppStart.screenshot(home, "channels"));

        View row = SignedIn.withText(list, "releases");
        // Climbs from the matched label to the ancestor with id R4, the row view that carries the
        // click listener.
        while (row.getId() != app.res.ResourceIds2.R4) {
            row = (View) row.getParent();
        }
        // performClick returns true only when a click listener ran, so this proves the row is
        // clickable.
        assertTrue(row.performClick());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelChatActivity.class.getName(), open.getComponent().getClassName());
        // The channel travels as a JSON string in the channelObj extra; its id is compared as a
        // string.
        JSONObject channel = new JSONObject(open.getStringExtra("channelObj"));
        assertEquals("61002", channel.getString("id"));
        assertEquals("releases", channel.getString("name"));
    }
}
