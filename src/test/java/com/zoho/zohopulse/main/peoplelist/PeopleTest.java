/*
 * Exercises the people directory and a colleague's profile under Robolectric, against a fresh
 * ConnectServer per test. people signs in and moves home to the PEOPLE page; charlesProfile builds
 * on it by tapping Charles Babbage and taking the activity that tap starts, so each test here goes
 * through people first. Results are checked on screen and also by asking the server directly
 * through SignedIn.ask, as with the follow state of user 5002.
 */
package com.zoho.zohopulse.main.peoplelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * People: the people directory (PeopleFragment, opened through
 * BaseActivity.navigateToMenuItem(PEOPLE) as the More menu's People item does; the stand-in's portal has no
 * bottom-bar apps) lists the network's members (orgMembers); tapping one opens their profile
 * (ProfileDetailActivity), where Follow makes the user follow them on the server (followUser).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PeopleTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The app reaches the server through connect.server; tearDown clears it so it does not
        // outlive this server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    private static Activity people() throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.PEOPLE, null);
        // Lets the page switch and its requests finish before callers look for rows.
        AppStart.settle(3000);
        // Logs the attached fragments and the value AppStart.screenshot returns, to help when the
        // directory does not appear.
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "people"));
        return home;
    }

    @Test
    public void browseThePeopleDirectory() throws Exception {
        Activity home = people();
        assertTrue(AppStart.fragments(home).contains(PeopleFragment.class.getName()));
        assertNotNull("the directory lists the colleague", SignedIn.withText(home.getWindow().getDecorView(), "Charles Babbage"));
    }

    /** Taps Charles Babbage in the directory; returns the profile screen that opens. */
    private static Activity charlesProfile() throws Exception {
        Activity home = people();
        assertTrue(SignedIn.tap(home, "Charles Babbage"));
        // The profile is whichever activity the tap started, as SignedIn.followStarted returns it.
        return SignedIn.followStarted(4000);
    }

    @Test
    public void followAUser() throws Exception {
        Activity profile = charlesProfile();
        // performClick returns true only when a click listener ran, so the assertion also checks
        // that Follow is wired.
        assertTrue(profile.findViewById(com.zoho.zohopulse.R.id.follow_action_text).performClick());
        AppStart.settle(2000);
        // The server, not the screen, is asked for user 5002 to show the follow was stored;
        // followerCount must be exactly 1 after this one follow.
        org.json.JSONObject charles = SignedIn.ask(server, "userProfile", "userId=5002");
        assertTrue("the server has the user following Charles", charles.getBoolean("isFollowing"));
        assertEquals(1, charles.getInt("followerCount"));
        // The profile screen must show the same count without being reopened.
        assertEquals("1", ((android.widget.TextView) profile.findViewById(com.zoho.zohopulse.R.id.follower_count_text)).getText().toString());
    }

    /** Offline, a colleague's profile tab offers retry; a tap on it while still offline keeps retry offered, with no spinner. */
    @Test
    public void retryAProfileWhileOffline() throws Exception {
        Activity home = people();
        // Clearing the active network makes the app see no connection before the profile opens, so
        // its profile tab loads offline.
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(SignedIn.tap(home, "Charles Babbage"));
        Activity profile = SignedIn.followStarted(4000);
        View tab = null;
        // Keeps the last UserProfileFragment attached to the profile; tab stays null if none is
        // attached.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.feed2.UserProfileFragment) {
                tab = f.requireView();
            }
        }
        assertTrue(tab.findViewById(com.zoho.zohopulse.R.id.retryView).performClick());
        // After a retry tap while still offline, retry must remain visible and the progress bar
        // must stay gone.
        assertEquals(View.VISIBLE, tab.findViewById(com.zoho.zohopulse.R.id.retryView).getVisibility());
        assertEquals(View.GONE, tab.findViewById(com.zoho.zohopulse.R.id.progressBar).getVisibility());
    }

    @Test
    public void viewAProfile() throws Exception {
        Activity profile = charlesProfile();
        assertNotNull("a tap on a person opens a screen", profile);
        System.out.println("profile: " + profile.getClass().getName() + " " + AppStart.fragments(profile) + " screenshot: " + AppStart.screenshot(profile, "profile"));
        assertEquals(com.zoho.zohopulse.main.profile.ProfileDetailActivity.class, profile.getClass());
        assertNotNull(SignedIn.withText(profile.getWindow().getDecorView(), "Charles Babbage"));
    }
}
