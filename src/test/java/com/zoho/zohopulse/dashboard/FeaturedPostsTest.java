/*
 * Drives the featured-posts list against a stub server: the test signs in, stores a post and likes
 * it through the server's API, then builds FeaturedDashboardListActivity straight from an intent
 * and compares the rows the screen lays out with what the same server answers for featuredPosts.
 * The server is started and its URL set as the "connect.server" system property before each test,
 * and both are undone after it.
 */
package com.zoho.zohopulse.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.util.List;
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
 * The dashboard's featured section's "more" opens FeaturedDashboardListActivity (the intent
 * app.dashboard.DashboardFragment builds); it loads featuredPosts and lists each post with its like, comment and view
 * counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeaturedPostsTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The property points the code under test at this stub's base URL; tearDown clears it so
        // no later test reaches a stopped server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void featuredPosts() throws Exception {
        SignedIn.home();
        String id = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        // The like is sent through the server before the screen is built, so the counts the screen
        // loads already include it.
        SignedIn.ask(server, "likeStream", "streamId=" + id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturedDashboardListActivity.class);
        Activity featured = Robolectric.buildActivity(FeaturedDashboardListActivity.class, intent).setup().get();
        // Gives the screen up to 2000 ms to load featuredPosts and lay out its list before the
        // rows are read.
        AppStart.settle(2000);
        System.out.println("featured: " + AppStart.screenshot(featured, "featuredposts"));
        List<String> rows = JobScreens.rows(featured.getWindow().getDecorView());
        // The expected posts are asked of the same server afterwards, so the test does not fix how
        // many posts are featured.
        org.json.JSONArray streams = SignedIn.ask(server, "featuredPosts", "").getJSONArray("streams");
        assertTrue(streams.length() > 0);
        // Each post takes four rows: its topic, then likes, comments and views; 2 posts must give
        // 8 rows, so any extra or missing text row fails here.
        assertEquals(streams.length() * 4, rows.size());
        for (int i = 0; i < streams.length(); i++) {
            org.json.JSONObject post = streams.getJSONObject(i);
            // A post with an empty title is listed under its content, so the row looked up is the
            // content in that case.
            String topic = post.getString("title").isEmpty() ? post.getString("content") : post.getString("title");
            // The counts are found relative to the topic row: subList(at + 1, at + 4) takes the
            // three rows after it, since its end index is exclusive.
            int at = rows.indexOf(topic);
            assertTrue("no row for " + topic + ": " + rows, at >= 0);
            // likes, comments, views
            assertEquals(List.of(post.getString("likeCount"), post.getString("commentCount"), post.getString("viewCount")), rows.subList(at + 1, at + 4));
        }
    }
}
