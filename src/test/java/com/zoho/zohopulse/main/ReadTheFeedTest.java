/*
 * Launches the signed-in app and checks the feed's two cards, and provides the helpers the other
 * feed tests share. home takes the top activity from AppStart.launch. cards and card read the
 * FeedViewHolders of the shown feed list, found by a depth-first search of the window, and tapFab
 * opens the floating action menu before tapping one of its buttons. ask and storedPost query the
 * ConnectServer directly over HTTP with the signed-in account's token, so assertions check what
 * the server holds and not only the screen.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapter.FeedAdapter;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The user starts the app and reads the feed: the stand-in's posts with their text and counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadTheFeedTest {
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before home launches the app in the test body, and cleared after the server stops.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** The app started and signed in: BaseActivity on top, showing the feed. */
    public static Activity home() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        // The last controller returned is taken as the top activity and must be BaseActivity.
        Activity top = open.get(open.size() - 1).get();
        assertEquals(BaseActivity.class, top.getClass());
        return top;
    }

    /**
     * Taps one of the feed's FAB menu buttons as a user: first the menu's main button (the one button the closed menu
     * shows), then, once the menu has opened, the given button.
     */
    public static void tapFab(BaseActivity home, android.view.View fab) throws InterruptedException {
        com.github.clans.fab.FloatingActionMenu menu = home.binding.navHeader.fabMenu;
        List<android.view.View> shown = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only visible FloatingActionButton children count, so menu buttons that are hidden
            // while the menu is closed are left out.
            if (menu.getChildAt(i) instanceof com.github.clans.fab.FloatingActionButton && menu.getChildAt(i).isShown()) {
                shown.add(menu.getChildAt(i));
            }
        }
        // Exactly one visible button is what lets shown.get(0) be taken as the menu's main button.
        assertEquals("the closed FAB menu shows one button", 1, shown.size());
        shown.get(0).performClick();
        // Settles until the target button is shown, bounded by 1000; the assertion after it
        // reports a button that never appeared.
        AppStart.settleUntil(1000, fab::isShown);
        assertTrue("the open FAB menu does not show the button", fab.isShown());
        fab.performClick();
    }

    /** The cards the feed list shows, as their visible rows (title, content, counts). */
    public static List<FeedAdapter.FeedViewHolder> cards(Activity home) {
        RecyclerView list = feedList(home);
        List<FeedAdapter.FeedViewHolder> cards = new ArrayList<>();
        // Only the children the RecyclerView has attached are read, so posts outside the laid-out
        // area are missing; the tests treat index 0 as the top card.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Children whose holder is not a FeedViewHolder are skipped.
            if (holder instanceof FeedAdapter.FeedViewHolder) {
                cards.add((FeedAdapter.FeedViewHolder) holder);
            }
        }
        return cards;
    }

    static RecyclerView feedList(Activity home) {
        // The search starts at the decor view, so the feed is found anywhere in the activity's
        // window.
        return find(home.getWindow().getDecorView());
    }

    private static RecyclerView find(android.view.View view) {
        // A RecyclerView qualifies only if its adapter is a FeedAdapter and it is shown, which
        // passes over hidden lists with the same adapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FeedAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        // Pre-order depth-first search: the first match in child order is returned, and null if
        // the whole tree has none.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The card whose content or title contains text. */
    public static FeedAdapter.FeedViewHolder card(Activity home, String text) {
        for (FeedAdapter.FeedViewHolder card : cards(home)) {
            // Content is checked before title, and the first card in list order that matches
            // either one is returned.
            if (card.contentLabel.getText().toString().contains(text) || card.titleLabel.getText().toString().contains(text)) {
                return card;
            }
        }
        throw new AssertionError("no card shows \"" + text + "\"");
    }

    /** Asks the stand-in, as the signed-in user, for one endpoint's reply (its inner object). */
    public static org.json.JSONObject ask(ConnectServer server, String api, String query) throws Exception {
        String token = null;
        // The token is found by the signed-in account's email in the server's token map; if
        // several tokens map to it the last one iterated wins, and with none the header carries
        // null.
        for (java.util.Map.Entry<String, ConnectServer.Account> entry : server.tokens.entrySet()) {
            if (entry.getValue().email.equals("ada@acme.test")) {
                token = entry.getKey();
            }
        }
        // The query is appended after '&', so the empty query some callers pass gives a URL ending
        // in '&'; scopeID always comes from the server.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                server.baseUrl() + "/pulse/nativeapi/" + api + "?scopeID=" + server.scopeId + "&" + query).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authorization", "Zoho-oauthtoken " + token);
        try (java.io.InputStream in = http.getInputStream()) {
            // The reply's top-level object is keyed by the endpoint name, so for api
            // "recentStreams" this returns the reply's recentStreams object.
            return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject(api);
        }
    }

    /** The stand-in's post whose content contains text, as the feed endpoint returns it, or null. */
    public static org.json.JSONObject storedPost(ConnectServer server, String text) throws Exception {
        // Asks for up to 50 streams, so a post past that limit reads as null; both content and
        // title are matched, and the first hit in reply order is returned.
        org.json.JSONArray streams = ask(server, "recentStreams", "streamLimit=50").getJSONArray("streams");
        for (int i = 0; i < streams.length(); i++) {
            if (streams.getJSONObject(i).optString("content").contains(text) || streams.getJSONObject(i).optString("title").contains(text)) {
                return streams.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void readTheFeed() throws Exception {
        Activity home = home();
        assertEquals(2, cards(home).size());
        FeedAdapter.FeedViewHolder welcome = card(home, "Welcome to Acme Network");
        assertEquals("Say hello to your colleagues here.", welcome.contentLabel.getText().toString());
        // The counts line separates likes and comments with a middle dot and uses the singular
        // "comment" for 1 and the plural for 0.
        assertEquals("0 likes \u00b7 1 comment", welcome.infoLabel.getText().toString());
        FeedAdapter.FeedViewHolder status = card(home, "difference engine prototype");
        assertTrue(status.authorLabel.getText().length() > 0);
        assertEquals("0 likes \u00b7 0 comments", status.infoLabel.getText().toString());
        AppStart.screenshot(home, "feed");
    }
}
