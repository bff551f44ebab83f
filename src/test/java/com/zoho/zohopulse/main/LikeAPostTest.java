/*
 * Likes and then unlikes a feed post using its card's like control. After each click the test
 * checks both the server's stored copy and the card's labels. Cards come from ReadTheFeedTest and
 * are looked up again after each change.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapter.FeedAdapter;
import android.app.Activity;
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

/** On a feed card the user taps Like (and then Unlike); the stand-in counts the like and the card shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LikeAPostTest {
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

    @Test
    public void likeAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        FeedAdapter.FeedViewHolder card = ReadTheFeedTest.card(home, "difference engine");
        // The settle that follows lets the request and the card refresh finish before the server
        // copy is read.
        card.likeIcon.performClick();
        AppStart.settle(1500);
        JSONObject stored = ReadTheFeedTest.storedPost(server, "difference engine");
        assertEquals(1, stored.getInt("likeCount"));
        assertTrue(stored.getBoolean("isLiked"));
        // Looked up again so the assertions read the holder now bound to this post.
        card = ReadTheFeedTest.card(home, "difference engine");
        assertEquals("Unlike", card.likeIcon.getText().toString());
        // One like is shown in the singular, and after unliking the line reads "0 likes".
        assertEquals("1 like \u00b7 0 comments", card.infoLabel.getText().toString());

        // A second click on the same control, now labelled Unlike, removes the like, and the
        // stored count goes back to 0.
        card.likeIcon.performClick();
        AppStart.settle(1500);
        assertEquals(0, ReadTheFeedTest.storedPost(server, "difference engine").getInt("likeCount"));
        assertEquals("0 likes \u00b7 0 comments", ReadTheFeedTest.card(home, "difference engine").infoLabel.getText().toString());
    }
}
