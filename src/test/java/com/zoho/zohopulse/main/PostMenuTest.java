/*
 * Exercises the feed card's overflow menu against the ConnectServer: bookmarking and removing the
 * bookmark, following and unfollowing, and deleting a post after confirming a dialog. Each test
 * picks an entry by its visible title through pick and settles. It then checks the server's stored
 * flags or bookmark list through ReadTheFeedTest.ask and storedPost, or the remaining feed cards.
 * pick is public and static because the notifications and must-read tests reuse it.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The feed card's post menu: bookmark a post, then remove the bookmark; follow / unfollow a post; and
 * delete an own post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostMenuTest {
    /**
     * A new server per test, so a bookmark or deletion in one test is not seen by the next.
     */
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

    /** Opens the card's menu and picks the entry titled title. */
    public static void pick(FeedAdapter.FeedViewHolder card, String title) {
        // Clicking the menu icon makes the card show its PopupMenu; getLatestPopupMenu then
        // returns that most recently shown popup.
        card.menuIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        StringBuilder titles = new StringBuilder();
        // Entries are scanned in menu order and the first whose title matches wins; each title
        // seen is collected with a '|' after it for the failure message.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            titles.append(item.getTitle()).append('|');
            // contentEquals compares the characters of the CharSequence title, so a styled title
            // still matches a plain string.
            if (title.contentEquals(item.getTitle())) {
                // The registered click listener is called directly with the matching item, so the
                // popup never has to be laid out or touched.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // For entries titled A and B with no match, the message ends in "A|B|".
        throw new AssertionError("no menu entry " + title + " in " + titles);
    }

    @Test
    public void bookmarkAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // Menu titles come from the app's own string resources, so the test follows the app's
        // wording.
        String bookmark = home.getString(app.res.ResourceIds.bookmark);
        pick(ReadTheFeedTest.card(home, "difference engine"), bookmark);
        AppStart.settle(1500);
        assertTrue(ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isBookmarked"));
        // After bookmarking, the bookmarked list holds exactly 1 post; after the removal below it
        // is back to 0.
        assertEquals(1, ReadTheFeedTest.ask(server, "bookmarkedStreams", "").getJSONArray("streams").length());

        // Once the post is bookmarked, the same card's menu must offer removeBookmark, or pick
        // fails.
        pick(ReadTheFeedTest.card(home, "difference engine"), home.getString(app.res.ResourceIds.removeBookmark));
        AppStart.settle(1500);
        assertEquals(0, ReadTheFeedTest.ask(server, "bookmarkedStreams", "").getJSONArray("streams").length());
    }

    @Test
    public void followAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        pick(ReadTheFeedTest.card(home, "difference engine"), home.getString(app.res.ResourceIds.follow));
        AppStart.settle(1500);
        assertTrue(ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isFollowing"));

        pick(ReadTheFeedTest.card(home, "difference engine"), home.getString(app.res.ResourceIds.unfollow));
        AppStart.settle(1500);
        // Unfollowing must store false, not just drop the flag, since getBoolean would throw on a
        // missing key.
        assertEquals(false, ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isFollowing"));
    }

    @Test
    public void deleteAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // The delete title goes through localizeModuleNames, unlike the bookmark and follow
        // titles, which are read directly with getString.
        String delete = new app.util.StringResolver().localizeModuleNames(home, app.res.ResourceIds.deleteAction);
        pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), delete);
        // Deleting asks for confirmation first; the positive button of the latest alert dialog is
        // what sends the request.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(1500);
        assertNull("the stand-in still holds the post", ReadTheFeedTest.storedPost(server, "Welcome to Acme Network"));
        // The feed drops from 2 cards to 1, and the card left is the difference-engine post.
        assertEquals(1, ReadTheFeedTest.cards(home).size());
        assertTrue(ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString().contains("difference engine"));
    }
}
