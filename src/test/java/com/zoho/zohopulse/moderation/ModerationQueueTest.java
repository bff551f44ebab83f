/*
 * Runs the moderation queue end to end against a local ConnectServer whose starting data holds
 * three items awaiting approval. The test builds AllModerationActivity directly and finds the
 * queue fragment. It locates rows by their exact content text, approves a post and a comment, then
 * rejects a third item through a confirmation dialog. It then checks both sides: the server's
 * counts, its feed and the post's comments, and the list on screen. There, approved rows stay
 * without their moderation bar and the rejected row is removed. The row and page helpers are
 * static; GroupJoinRequestsTest reuses page.
 */
package com.zoho.zohopulse.moderation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adapter.FeedAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.moderation.ModerationListFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The moderation queue (AllModerationActivity's first tab, ModerationListFragment) lists the posts and
 * comments awaiting approval; the moderator approves a post and a comment and rejects another comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModerationQueueTest {
    /**
     * Started before and stopped after each test, so approvals made here never carry over.
     */
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Must be set before SignedIn.home, because the app takes its server address from this
        // property.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests in the same JVM do not see this server's address.
        System.clearProperty("connect.server");
    }

    /** The shown row of the queue whose content is text, or null. */
    static FeedAdapter.FeedViewHolder row(RecyclerView rows, String text) {
        // Only bound rows can match: findViewHolderForAdapterPosition returns null for positions
        // that are not laid out. Null fails the instanceof test, so such a row gives null just
        // like text that is absent.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            // The match is exact equality on the whole content label, not a substring.
            if (holder instanceof FeedAdapter.FeedViewHolder && ((FeedAdapter.FeedViewHolder) holder).contentLabel.getText().toString().equals(text)) {
                return (FeedAdapter.FeedViewHolder) holder;
            }
        }
        return null;
    }

    /**
     * Searches only the activity's top-level fragments, not child fragments, and returns the first
     * of the type or null. The cast to FragmentActivity throws if the screen is not one.
     */
    static <T extends Fragment> T page(Activity screen, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void approveAndRejectPendingPostsAndComments() throws Exception {
        Activity home = SignedIn.home();
        // Checking the starting count of 3 before the screen opens gives a known base for the
        // later drop to 0.
        assertEquals(3, SignedIn.ask(server, "moderationCount", "").getInt("moderationCount"));

        // no file of the snapshot starts the screen (its opener, the side menu's moderation entry, is not in it)
        Activity screen = Robolectric.buildActivity(AllModerationActivity.class, new Intent(home, AllModerationActivity.class)).setup().get();
        AppStart.settleQuiet(3000);
        RecyclerView rows = page(screen, ModerationListFragment.class).binding.recyclerView;
        // One row for each pending item.
        assertEquals(3, rows.getAdapter().getItemCount());
        System.out.println("moderation queue: " + AppStart.screenshot(screen, "moderation"));
        // The holders are captured once and reused after the clicks, so the three rows must remain
        // bound while the actions run.
        FeedAdapter.FeedViewHolder post = row(rows, "Quarterly numbers are in: see the shared sheet");
        FeedAdapter.FeedViewHolder comment = row(rows, "Happy to help with onboarding");
        FeedAdapter.FeedViewHolder spam = row(rows, "Buy cheap watches here");
        assertEquals("Charles Babbage", post.authorLabel.getText().toString());
        // Visibility is checked first because performClick fires the listener even on a hidden
        // view.
        assertTrue(post.approveButton.isShown() && comment.approveButton.isShown() && spam.rejectButton.isShown());

        post.approveButton.performClick();
        // Each action settles before the next click, so every server call completes on its own.
        AppStart.settleQuiet(2000);
        comment.approveButton.performClick();
        AppStart.settleQuiet(2000);
        spam.rejectButton.performClick();
        // Rejecting asks for confirmation; the most recent dialog is taken to be it, and its
        // positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settleQuiet(2000);

        // the stand-in: nothing pending; the post is in the feed, the comment on its post, the rejected one nowhere
        assertEquals(0, SignedIn.ask(server, "moderationCount", "").getInt("moderationCount"));
        // Both the count and the item list must be empty, so neither one can lag behind the other.
        assertEquals(0, SignedIn.ask(server, "moderationItems", "").getJSONArray("items").length());
        JSONArray feed = SignedIn.ask(server, "recentStreams", "").getJSONArray("streams");
        String welcome = null;
        boolean published = false;
        // One pass over the feed does two jobs: it looks for the approved post's text and finds
        // the id of the stream titled "Welcome to Acme Network". If that title is missing, welcome
        // stays null and the allComments query carries streamId=null.
        for (int i = 0; i < feed.length(); i++) {
            JSONObject stream = feed.getJSONObject(i);
            published |= stream.optString("content").contains("Quarterly numbers are in");
            if ("Welcome to Acme Network".equals(stream.optString("title"))) {
                welcome = stream.getString("id");
            }
        }
        assertTrue(published);
        String comments = SignedIn.ask(server, "allComments", "streamId=" + welcome).toString();
        assertTrue(comments.contains("Happy to help with onboarding"));
        // The rejected comment must not have been published anywhere on that stream.
        assertTrue(!comments.contains("Buy cheap watches here"));

        // the screen: the approved rows stay without their buttons, the rejected one is gone
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNull(row(rows, "Buy cheap watches here"));
        assertNotNull(row(rows, "Happy to help with onboarding"));
        // Approved rows stay in the list but their moderation bar is GONE, so neither one can be
        // answered again.
        assertEquals(View.GONE, row(rows, "Happy to help with onboarding").moderationBar.getVisibility());
        assertEquals(View.GONE, row(rows, "Quarterly numbers are in: see the shared sheet").moderationBar.getVisibility());
    }
}
