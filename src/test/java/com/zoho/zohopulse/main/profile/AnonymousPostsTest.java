package com.zoho.zohopulse.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.feed2.FeedFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Anonymous posts: the user's own profile (ProfileDetailActivity), when the network lets anonymous posts show, has a
 * third tab (FeedFragment) that loads anonymousPosts and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnonymousPostsTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        AppController.canShowAnonymous = false;
        AppController.userEmail = "";
        server.stop();
        System.clearProperty("connect.server");
    }

    /** A further page that arrives while the list is shown reaches the list's rows only on the UI thread, which tells the list. */
    @Test
    public void aFurtherPageReachesTheRowsOnTheUiThread() throws Exception {
        BaseActivity home = JobScreens.signIn();
        // the user's own posts as NEW_STREAM activities; modifiedTime "0" says there is no further page
        JSONObject page = SignedIn.ask(server, "userActivities", "");
        assertTrue(page.getJSONArray("activities").length() > 0);
        server.api("anonymousPosts", call -> page);
        // the network lets anonymous posts show; the tab is on the signed-in user's own profile
        AppController.canShowAnonymous = true;
        AppController.userEmail = "5001";
        home.startActivity(new Intent(home, ProfileDetailActivity.class).putExtra("user_id", "5001"));
        Activity profile = SignedIn.followStarted(4000);
        // the anonymous-posts tab
        JobScreens.find(profile.getWindow().getDecorView(), androidx.viewpager2.widget.ViewPager2.class).setCurrentItem(2, false);
        AppStart.settle(3000);
        FeedFragment feed = null;
        for (androidx.fragment.app.Fragment f : ((ProfileDetailActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) {
                feed = (FeedFragment) f;
            }
        }
        RecyclerView list = feed.getView().findViewById(R.id.feedRecyclerView);
        int shown = list.getAdapter().getItemCount();
        feed.hasMoreItems = true;
        feed.loadFeed();
        // the UI thread runs only until the page's worker thread has started parsing (it settles hasMoreItems first)
        for (int i = 0; i < 1000 && feed.hasMoreItems; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse("the page is parsed", feed.hasMoreItems);
        Thread.sleep(1000);
        assertEquals(shown, list.getAdapter().getItemCount());
        AppStart.settle(2000);
        assertTrue(list.getAdapter().getItemCount() > shown);
    }
}
