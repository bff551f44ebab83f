package com.zoho.zohopulse.main.readlater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapter.FeedAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResourceIds;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.PostMenuTest;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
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
 * From a feed card's menu the user saves a post for later; the read-later list shows it. On a saved post
 * the user sets a reminder (a date, then a time).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadLaterTest {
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

    static String label(Activity home, int id) {
        return new app.util.StringResolver().localizeModuleNames(home, id);
    }

    /** Starts the app and saves the post showing text for later from its card's menu. */
    static Activity saveForLater(String text) throws Exception {
        Activity home = ReadTheFeedTest.home();
        PostMenuTest.pick(ReadTheFeedTest.card(home, text), label(home, ResourceIds.markAsReadLater));
        AppStart.settle(1500);
        return home;
    }

    @Test
    public void saveAPostForLater() throws Exception {
        Activity home = saveForLater("difference engine");
        assertEquals(true, ReadTheFeedTest.storedPost(server, "difference engine").getBoolean("isReadLater"));
        assertEquals(false, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getBoolean("isReadLater"));

        // The read-later list: no screen of the snapshot starts it (its side-menu entry is not in the snapshot).
        Activity list = Robolectric.buildActivity(ReadLaterListActivity.class, new Intent(home, ReadLaterListActivity.class)).setup().get();
        AppStart.settle(2000);
        RecyclerView rows = list.findViewById(app.res.ResourceIds2.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        FeedAdapter.FeedViewHolder row = (FeedAdapter.FeedViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertTrue(row.contentLabel.getText().toString().contains("difference engine"));
        AppStart.screenshot(list, "read-later");
    }

    /**
     * A server that pages the read-later list by pageIndex (no modifiedTime): the first page names page 2 as the next,
     * page 2 is the last (-1). When the user reaches the end of the list the next page shows, not the first one again.
     */
    @Test
    public void theNextReadLaterPageLoads() throws Exception {
        Activity home = ReadTheFeedTest.home();
        org.json.JSONArray posts = ReadTheFeedTest.ask(server, "recentStreams", "").getJSONArray("streams");
        org.json.JSONObject engine = null;
        org.json.JSONObject welcome = null;
        for (int i = 0; i < posts.length(); i++) {
            String text = posts.getJSONObject(i).toString();
            engine = text.contains("difference engine") ? posts.getJSONObject(i) : engine;
            welcome = text.contains("Welcome to Acme Network") ? posts.getJSONObject(i) : welcome;
        }
        org.json.JSONObject first = engine;
        org.json.JSONObject second = welcome;
        server.api("readLaterPosts", call -> "2".equals(call.param("pageIndex"))
                ? new org.json.JSONObject().put("streams", new org.json.JSONArray().put(second)).put("pageIndex", -1)
                : new org.json.JSONObject().put("streams", new org.json.JSONArray().put(first)).put("pageIndex", 2));
        ReadLaterListActivity list = Robolectric.buildActivity(ReadLaterListActivity.class, new Intent(home, ReadLaterListActivity.class)).setup().get();
        AppStart.settle(2000);
        RecyclerView rows = list.findViewById(app.res.ResourceIds2.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // the user scrolls to the end of the list: the list's scroll listener loads the next page
        list.loadStreams();
        AppStart.settle(2000);
        java.util.List<String> texts = com.zoho.zohopulse.JobScreens.rows(rows);
        assertTrue(texts.stream().anyMatch(t -> t.contains("difference engine")));
        assertTrue(texts.stream().anyMatch(t -> t.contains("Welcome to Acme Network") || t.contains("Say hello to your colleagues")));
    }

    @Test
    public void setAReminderOnASavedPost() throws Exception {
        Activity home = saveForLater("difference engine");
        PostMenuTest.pick(ReadTheFeedTest.card(home, "difference engine"), label(home, ResourceIds.remindMe));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 15);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(300);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(1500);
        assertEquals("2027-1-15 9:30", ReadTheFeedTest.storedPost(server, "difference engine").getString("readLaterReminderTime"));
        assertEquals(label(home, ResourceIds.reminderSet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
