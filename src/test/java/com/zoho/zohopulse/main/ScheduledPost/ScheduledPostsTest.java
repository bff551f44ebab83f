/*
 * Covers rescheduling a post from the scheduled-posts list against a local ConnectServer. The test
 * creates a scheduled post through the addStream API, then builds MyScheduledPostActivity
 * directly. It checks the single row's text and time, and picks reschedule from the row's menu. A
 * date dialog is answered first, then a time dialog. The new time is read back both from the
 * server's scheduledPosts and from the same row.
 */
package com.zoho.zohopulse.main.ScheduledPost;

import static org.junit.Assert.assertEquals;

import adapter.FeedAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.PostMenuTest;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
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
 * The user's scheduled posts list shows a post scheduled for later (not in the feed), and from its menu the user
 * reschedules it (a date, then a time).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScheduledPostsTest {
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
    public void rescheduleAScheduledPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // scheduled earlier (the composer of the snapshot has no schedule option)
        ReadTheFeedTest.ask(server, "addStream", "streamContent=Quarterly+numbers+are+in&scheduledTime=2027-1-20+10:0");
        // recentStreams reports two streams once the scheduled post has been added; the list
        // screen below must show only the scheduled one.
        assertEquals(2, ReadTheFeedTest.ask(server, "recentStreams", "").getJSONArray("streams").length());

        // no screen of the snapshot starts the list (its side-menu entry is not in the snapshot)
        Activity list = Robolectric.buildActivity(MyScheduledPostActivity.class, new Intent(home, MyScheduledPostActivity.class)).setup().get();
        // Gives the list's load from the server time to finish before the adapter is counted.
        AppStart.settle(2000);
        RecyclerView rows = list.findViewById(app.res.ResourceIds2.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        FeedAdapter.FeedViewHolder row = (FeedAdapter.FeedViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Quarterly numbers are in", row.contentLabel.getText().toString());
        // The time comes back in the unpadded form sent in scheduledTime, where "+" in the form
        // body decodes to a space.
        assertEquals("2027-1-20 10:0", row.timeLabel.getText().toString());

        PostMenuTest.pick(row, new app.util.StringResolver().localizeModuleNames(list, app.res.ResourceIds.reschedule));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 1 is February: year 2027, month 1, day
        // 3 becomes "2027-2-3" in the assertions below.
        date.updateDate(2027, 1, 3);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The time dialog appears only after the date is confirmed, so settling first makes
        // getLatestDialog return the TimePickerDialog.
        AppStart.settle(300);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 8 and minute 15 come back as "8:15", with no zero padding on the hour.
        time.updateTime(8, 15);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(1500);
        // The first entry of scheduledPosts is the rescheduled post, since only one post was
        // scheduled.
        JSONObject stored = ReadTheFeedTest.ask(server, "scheduledPosts", "").getJSONArray("streams").getJSONObject(0);
        assertEquals("2027-2-3 8:15", stored.getString("formatedTime"));
        // The holder at position 0 is read again without reopening the screen, so the list must
        // refresh its row in place.
        assertEquals("2027-2-3 8:15", ((FeedAdapter.FeedViewHolder) rows.findViewHolderForAdapterPosition(0)).timeLabel.getText().toString());
        AppStart.screenshot(list, "scheduled-posts");
    }
}
