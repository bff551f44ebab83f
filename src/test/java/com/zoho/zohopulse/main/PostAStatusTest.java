/*
 * Drives the feed's floating action menu into StatusActivity, then checks what reaches the
 * ConnectServer and what the feed shows. The cases are a status, an idea, posting after Back
 * closes the menu or the composer, posting while the feed is filtered to statuses, and refusing an
 * empty status. Each test takes the signed-in BaseActivity from ReadTheFeedTest.home and opens the
 * composer through openComposer or tapFab. It then reads the server's stored posts and the feed's
 * cards through ReadTheFeedTest helpers. postStatus keeps the composer's starting Intent so it can
 * hand the composer's result back to the feed with receiveResult, and the later card assertions
 * rely on that step.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * On the feed the user taps the status button, writes a status and posts it; the stand-in stores the post
 * and the feed shows it on top. And the composer's rule: an empty status is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostAStatusTest {
    /**
     * A fresh server for every test, so each test starts from the two posts that the card and
     * stream counts below assume.
     */
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Publishes the server's base URL under connect.server before the test body launches the
        // app; tearDown clears it again after stopping the server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Taps the feed's status button and opens the composer the app starts. */
    static StatusActivity openComposer(BaseActivity home, Intent[] started) throws InterruptedException {
        ReadTheFeedTest.tapFab(home, home.binding.navHeader.statusFab);
        // Robolectric records every started activity; this takes the oldest unconsumed Intent,
        // which here is the one the status button just started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the status button started nothing", intent);
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        // Handed back through the one-element array so the caller can later pass this same request
        // Intent to receiveResult.
        started[0] = intent;
        // The composer is built from the captured Intent and run through setup, so it gets the
        // extras the real launch carried and has its views ready to fill.
        return Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
    }

    @Test
    public void postAStatus() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        // The text contains an ampersand, and the exact-equality checks below show it arrives at
        // the server and on the card unchanged.
        postStatus(home, "Shipping the analytical engine today & tomorrow");

        // Found by a substring of the content among the first 50 recent streams; null means the
        // post never reached the server.
        JSONObject stored = ReadTheFeedTest.storedPost(server, "analytical engine");
        assertNotNull("the stand-in did not store the status", stored);
        assertEquals("Shipping the analytical engine today & tomorrow", stored.getString("content"));
        assertEquals("STATUS", stored.getString("type"));
        assertEquals("5001", stored.getJSONObject("userDetails").getString("zuid"));
        // Two posts at start plus the new one gives 3 cards, and index 0 holding the new text
        // shows it went on top.
        assertEquals(3, ReadTheFeedTest.cards(home).size());
        assertEquals("Shipping the analytical engine today & tomorrow",
                ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());
    }

    /** An idea: the idea button, shown as the scope meta allows ideas, opens the composer for an idea. */
    @Test
    public void postAnIdea() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        ReadTheFeedTest.tapFab(home, home.binding.navHeader.ideaFab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The idea button starts the same StatusActivity as the status button; the createIDEA
        // activity_type extra is what tells them apart here.
        assertEquals("createIDEA", intent.getStringExtra("activity_type"));
        StatusActivity composer = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        // An idea fills both the title and the content field, where a status fills only the
        // content.
        composer.titleInput.setText("A tea room on every floor");
        composer.contentInput.setText("Warm tea keeps the workshop going");
        composer.postButton.performClick();
        // Polls at most 20 settle rounds and stops as soon as the composer finishes; a composer
        // that never finishes falls through to the stored-post check.
        for (int i = 0; i < 20 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        JSONObject stored = ReadTheFeedTest.storedPost(server, "tea room");
        assertNotNull("the stand-in did not store the idea", stored);
        assertEquals("IDEA", stored.getString("type"));
        assertEquals("Warm tea keeps the workshop going", stored.getString("content"));
    }

    /** The user opens the FAB menu, changes their mind with Back (the menu closes), then opens it again and posts. */
    @Test
    public void backClosesTheMenuThenAStatusPosts() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        com.github.clans.fab.FloatingActionMenu menu = home.binding.navHeader.fabMenu;
        // Clicks the first visible FloatingActionButton, which on a closed menu is its main
        // button; the break keeps the loop from also clicking buttons the opening menu reveals.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof com.github.clans.fab.FloatingActionButton && menu.getChildAt(i).isShown()) {
                menu.getChildAt(i).performClick(); // the menu's main button, the one the closed menu shows
                break;
            }
        }
        AppStart.settle(1000);
        assertTrue("the FAB menu did not open", home.binding.navHeader.statusFab.isShown());
        home.onBackPressed();
        AppStart.settle(1000);
        // Both checks are needed: Back must be taken by the menu (the feed is not finishing) and
        // must actually close it (statusFab hidden).
        assertTrue("Back left the feed instead of closing the menu", !home.isFinishing());
        assertTrue("Back did not close the FAB menu", !home.binding.navHeader.statusFab.isShown());
        // postStatus goes through tapFab, which requires the closed menu to show exactly one
        // button, so this also checks that the menu ended fully closed.
        postStatus(home, "Tea in the drawing room at four");
        assertEquals("Tea in the drawing room at four", ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());
    }

    /** The user opens the composer from the FAB menu, backs out of it, and on the feed starts a status again. */
    @Test
    public void backOutOfTheComposerThenPost() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        Intent[] started = new Intent[1];
        StatusActivity composer = openComposer(home, started);
        composer.onBackPressed();
        AppStart.settle(500);
        assertTrue("the composer did not close", composer.isFinishing());
        // The cancelled composer's result is still delivered to the feed, as a real return would,
        // so the feed's result handling has run before the next post.
        shadowOf((Activity) home).receiveResult(started[0], shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        AppStart.settle(1000);
        postStatus(home, "Second thoughts: tea at five");
        assertEquals("Second thoughts: tea at five", ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());
    }

    /**
     * Shared by the posting tests: opens the composer, types text, posts, and waits at most 20
     * settle rounds for the composer to finish. It asserts that it finished, then delivers its
     * result to the feed and settles so the feed can redraw before the caller checks the cards.
     */
    private static void postStatus(BaseActivity home, String text) throws Exception {
        Intent[] started = new Intent[1];
        StatusActivity composer = openComposer(home, started);
        composer.contentInput.setText(text);
        composer.postButton.performClick();
        for (int i = 0; i < 20 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        assertTrue("the composer did not close", composer.isFinishing());
        // The composer is built separately rather than launched by the feed, so without this
        // hand-back the feed's onActivityResult is never called.
        shadowOf((Activity) home).receiveResult(started[0], shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        AppStart.settle(1000);
    }

    /** The feed's type filter set to statuses (its type list), a status the user posts still goes on top of the feed. */
    @Test
    public void postAStatusWhileTheFeedShowsStatuses() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        MainFragment feed = null;
        // If several MainFragments are listed, the last one wins.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                feed = (MainFragment) f;
            }
        }
        assertNotNull(feed);
        feed.typeLabel.performClick();
        AppStart.settle(300);
        // The row label is resolved through the app's own module-name localizing, so the test
        // needs no hard-coded label.
        String statuses = new app.util.StringResolver().localizeModuleNames(home, app.res.ResourceIds.statusType);
        // tapRow returns false when no row in the popup's content view carries that text, and the
        // message then names the missing label.
        assertTrue("no " + statuses + " entry", com.zoho.zohopulse.LaidOut.tapRow(feed.typePopup.getContentView(), statuses));
        AppStart.settle(1500);
        // The type label switching to the same text confirms the filter took effect before
        // posting.
        assertEquals(statuses, feed.typeLabel.getText().toString());

        postStatus(home, "Gears for the mill arrive on Monday");
        // The new status must still be card 0 while the status filter is on.
        assertEquals("Gears for the mill arrive on Monday", ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());
    }

    @Test
    public void anEmptyStatusIsNotSent() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        StatusActivity composer = openComposer(home, new Intent[1]);
        // Post is clicked with the content field left empty.
        composer.postButton.performClick();
        AppStart.settle(500);
        // Instead of finishing, the composer stays open and shows the toast.
        assertTrue(!composer.isFinishing());
        assertEquals("Write something to post", ShadowToast.getTextOfLatestToast());
        // The server still holds only the 2 initial posts, so no post was created.
        assertEquals(2, ReadTheFeedTest.ask(server, "recentStreams", "").getJSONArray("streams").length());
    }
}
