package com.zoho.zohopulse.gamification.badgefeedlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Badge feed: the More menu's Gamification item (MoreMenuAdapter starts BadgeFeedListActivity) shows the
 * badges rewarded in the network (badgeFeed, viewType allBadges); its Achieved tab only those rewarded to the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BadgeFeedTest {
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
    public void viewTheBadgeFeed() throws Exception {
        BaseActivity home = JobScreens.signIn();
        home.startActivity(new Intent(home, BadgeFeedListActivity.class));
        Activity badges = SignedIn.followStarted(4000);
        System.out.println("badges: " + badges + " screenshot: " + AppStart.screenshot(badges, "badgefeed"));
        BadgeFeedListActivity screen = (BadgeFeedListActivity) badges;
        List<String> all = JobScreens.rows(screen.reportPagerAdapter.getItem(0).getView());
        assertTrue(all.contains("Ada Lovelace rewarded Charles Babbage the Team Player badge"));
        assertTrue(all.contains("Charles Babbage rewarded Ada Lovelace the Mentor badge"));
        screen.binding.tabLayout.getTabAt(1).select();
        AppStart.settle(2000);
        List<String> achieved = JobScreens.rows(screen.reportPagerAdapter.getItem(screen.viewPager.getCurrentItem()).getView());
        System.out.println("achieved rows: " + achieved);
        assertTrue(achieved.contains("Charles Babbage rewarded Ada Lovelace the Mentor badge"));
        assertFalse(achieved.contains("Ada Lovelace rewarded Charles Babbage the Team Player badge"));
    }

    /**
     * A server that pages the badge feed by pageIndex (no modifiedTime): the first page names page 2 as the next, page 2
     * is the last (-1). When the user reaches the end of the list the next page shows, not the first one again.
     */
    @Test
    public void theNextPageOfTheBadgeFeedLoads() throws Exception {
        BaseActivity home = JobScreens.signIn();
        org.json.JSONArray both = SignedIn.ask(server, "badgeFeed", "viewType=allBadges").getJSONArray("streams");
        server.api("badgeFeed", call -> "2".equals(call.param("pageIndex"))
                ? new org.json.JSONObject().put("streams", new org.json.JSONArray().put(both.get(1))).put("pageIndex", -1)
                : new org.json.JSONObject().put("streams", new org.json.JSONArray().put(both.get(0))).put("pageIndex", 2));
        home.startActivity(new Intent(home, BadgeFeedListActivity.class));
        BadgeFeedListActivity screen = (BadgeFeedListActivity) SignedIn.followStarted(4000);
        app.badges2.BadgeFeedFragment feed = (app.badges2.BadgeFeedFragment) screen.reportPagerAdapter.getItem(0);
        // the user scrolls to the end of the list: the list's scroll listener loads the next page
        feed.loadStreams();
        AppStart.settle(2000);
        List<String> all = JobScreens.rows(feed.getView());
        assertTrue(all.contains("Ada Lovelace rewarded Charles Babbage the Team Player badge"));
        assertTrue(all.contains("Charles Babbage rewarded Ada Lovelace the Mentor badge"));
    }
}
