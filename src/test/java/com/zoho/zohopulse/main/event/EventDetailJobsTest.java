/*
 * Tests the event detail screen opened by ViewEventTest.openEvent, and the showtime page opened
 * from the events list. Each action is checked on screen and in the event the server stores, which
 * is read back with singleStream. The tests cover liking and who liked, a refused like, invitee
 * chips and their editing, reminders, and repetition. Two static helpers, text and clickable, walk
 * a view tree depth first; EventDeleteAndExportTest also uses them to read and tap popup rows.
 */
package com.zoho.zohopulse.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.main.ReadTheFeedTest;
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

/** The event screen (ConnectEventSingleViewActivity) opened from the EVENTS tab: like / who liked, reminder, repeat; the showtime page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventDetailJobsTest {
    /**
     * Most tests here open this event; the invitee tests and the showtime test name their own.
     */
    private static final String EVENT = "Engine design review";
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

    /**
     * Reads the event as the server keeps it, so the assertions check what was stored and not only
     * what the screen shows.
     */
    private JSONObject storedEvent(String id) throws Exception {
        return ReadTheFeedTest.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream");
    }

    /** Taps the reminder label (the view with the id) the screen shows and picks the option with the label in the popup it opens. */
    private static void chooseReminder(ConnectEventSingleViewActivity screen, int labelId, String label) throws Exception {
        // Callers pass alt_location_text to set a reminder and attachment_label to change one that
        // is already set.
        View reminder = screen.findViewById(labelId);
        assertTrue("the reminder label is hidden", reminder.isShown());
        reminder.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no reminder popup", popup != null && popup.isShowing());
        // Gives the popup's content time to lay out before the screenshot and the row lookup.
        AppStart.settle(500);
        AppStart.screenshot(popup.getContentView(), "event_reminder_options");
        // Fails here if the popup holds no Zk list.
        RecyclerView list = popup.getContentView().findViewById(R.id.Zk);
        assertNotNull("the reminder label opened no list of options", list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are taken from the layout manager, so each position is scrolled into view
            // first; a row that is still not laid out comes back null and is skipped.
            list.scrollToPosition(i);
            AppStart.settle(200);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && label.equals(text(row))) {
                assertTrue("option " + label + " is hidden", row.isShown());
                clickable(row).performClick();
                // 2000 ms lets the reminder request return before the caller reads storedEvent.
                AppStart.settle(2000);
                return;
            }
        }
        // No laid-out row's text matched the label.
        throw new AssertionError("no option " + label);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text is not empty.
     * For example, a row holding an empty TextView and then one reading "1 day" gives "1 day". A
     * tree with no text gives null.
     */
    static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        // The loop condition repeats the instanceof test, so a plain view never enters the loop
        // and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the view itself if it has a click listener, otherwise the first such descendant in
     * child order, or null. A null makes a caller's performClick throw NullPointerException.
     */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Tap the like label: the stand-in keeps the like; the like count opens who liked it (streamLikedMembers), listed by name. */
    @Test
    public void likeAnEventAndSeeWhoLikedIt() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        String id = screen.getFeedItem().getId();
        // Tapping location_label sends the like, and the stored event's likeCount goes from none
        // to 1.
        screen.findViewById(R.id.location_label).performClick();
        AppStart.settle(2000);
        assertEquals(1, storedEvent(id).getInt("likeCount"));
        // The screen's own feed item must follow as well: getUrgent turns true and getOffset reads
        // 1.
        assertTrue(screen.getFeedItem().getUrgent());
        assertEquals(1, (int) screen.getFeedItem().getOffset());

        View likeCount = screen.findViewById(R.id.like_count_view);
        assertTrue("the like count is hidden", likeCount.isShown());
        // The like count view shows the same 1 as its text.
        assertEquals("the like count counts the like", "1", ((TextView) likeCount).getText().toString());
        likeCount.performClick();
        // The tap only records the intent for ReactionLikedListActivity; the activity is built
        // from that intent next, so it gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the like count opened nothing", intent);
        assertEquals(ReactionLikedListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("streamLikedMembers", intent.getStringExtra("action_type"));
        ReactionLikedListActivity likes = Robolectric.buildActivity(ReactionLikedListActivity.class, intent).setup().get();
        AppStart.settle(2000);
        // the "All" tab and the LIKE tab, which counts one like
        TabLayout tabs = likes.findViewById(app.res.ResourceIds2.tabLayout);
        // Two tabs, and the custom view of the tab at index 1 reads "1".
        assertEquals(2, tabs.getTabCount());
        assertEquals("1", text(tabs.getTabAt(1).getCustomView()));
        // the list the screen shows names the user who liked it
        assertTrue(String.valueOf(com.zoho.zohopulse.JobScreens.rows(likes.getWindow().getDecorView())),
                com.zoho.zohopulse.JobScreens.rows(likes.getWindow().getDecorView()).contains("Ada Lovelace"));
    }

    /**
     * A showtime event's row of the EVENTS tab opens the showtime page, which loads the event (singleStream) and
     * shows its title and that it is upcoming; its like label likes it (likeStream), which the stand-in keeps.
     */
    @Test
    public void showtimeEventPage() throws Exception {
        com.zoho.zohopulse.main.BaseActivity main = com.zoho.zohopulse.JobScreens.signIn();
        com.zoho.zohopulse.JobScreens.open(main, com.zoho.zohopulse.volley.AppController.NavigationPage.EVENTS_LIST,
                com.zoho.zohopulse.main.EventsListFragment.class);
        // tapEventRow returns the intent the row started; for a showtime event this must be
        // ConnectShowtimeEventActivity rather than the event screen.
        Intent intent = ViewEventTest.tapEventRow(main, "Difference Engine showtime");
        assertEquals(ConnectShowtimeEventActivity.class.getName(), intent.getComponent().getClassName());
        ConnectShowtimeEventActivity page = Robolectric.buildActivity(ConnectShowtimeEventActivity.class, intent).setup().get();
        AppStart.settle(2000);
        AppStart.screenshot(page, "showtime_event");
        View root = page.getWindow().getDecorView();
        assertNotNull("the page does not show the event's title", com.zoho.zohopulse.SignedIn.withText(root, "Difference Engine showtime"));
        TextView status = page.findViewById(app.res.Ids.status_text);
        assertTrue(status.isShown());
        // Compared against the app's own string resource, so a change of wording does not break
        // the test.
        assertEquals(page.getString(resources.Strings.status_upcoming), status.getText().toString());

        View like = page.findViewById(app.res.Ids.like_button_text);
        assertTrue("the like label is hidden", like.isShown());
        like.performClick();
        AppStart.settle(2000);
        // The streamId from the intent the row started identifies the event on the server.
        String id = intent.getStringExtra("streamId");
        assertEquals(1, storedEvent(id).getInt("likeCount"));
        // Both the count and the isLiked flag must be stored.
        assertTrue(storedEvent(id).getBoolean("isLiked"));
    }

    /** Rule: a like the server refuses (the event was deleted meanwhile) shows its reason and leaves the like label usable. */
    @Test
    public void aLikeOfAnEventGoneMeanwhileShowsTheReason() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        // Deleted on the server first, so the like that follows is refused.
        ReadTheFeedTest.ask(server, "deleteEvent", "streamId=" + screen.getFeedItem().getId());
        View like = screen.findViewById(R.id.location_label);
        like.performClick();
        AppStart.settle(2000);
        // This refusal reads "no such post", while the refused delete in EventDeleteAndExportTest
        // reads "no such event".
        assertEquals("no such post", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The like label stays enabled after the refusal.
        assertTrue(like.isEnabled());
    }

    /** An event another user holds for invited people (the user among them) shows them as chips; the "+N" chip opens the list of all of them (MembersFragment). */
    @Test
    public void seeTheInviteesOfAnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent("Analytical Society dinner");
        ViewGroup chips = screen.findViewById(R.id.tags_layout);
        View more = null;
        // Scans every chip and keeps the last one whose text starts with "+"; the loop does not
        // stop at the first match.
        for (int i = 0; i < chips.getChildCount(); i++) {
            String label = text(chips.getChildAt(i));
            more = label != null && label.startsWith("+") ? chips.getChildAt(i) : more;
        }
        // The message gives the chip count when no "+N" chip is found.
        assertNotNull("no +N chip among " + chips.getChildCount(), more);
        more.performClick();
        AppStart.settle(1000);
        // The members list opens as a fragment in fragment_container on the same screen, not as a
        // new activity.
        androidx.fragment.app.Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(list), list instanceof app.comments2.MembersFragment);
        System.out.println("invitees: " + AppStart.screenshot(screen, "eventinvitees"));
        RecyclerView rows = com.zoho.zohopulse.JobScreens.find(list.requireView(), RecyclerView.class);
        // Eight rows, one per invitee the server holds for this event.
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    /** The author: on an event Ada holds for invited people, the invitees' edit label (attendee_text) opens the invitee picker to edit them. */
    @Test
    public void editTheInviteesOfOwnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent("Engine demonstration");
        View edit = screen.findViewById(R.id.attendee_text);
        // On the user's own event the edit label must be visible.
        assertTrue("the invitees' edit label is hidden", edit.isShown());
        edit.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the edit label opened nothing", intent);
        // The label starts UserPartitionActivity in edit mode, for the EVENT_INVITEES list.
        assertEquals(com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("EVENT_INVITEES", intent.getStringExtra("usersListType"));
        assertTrue(intent.getBooleanExtra("isEditMode", false));
        // The outOfListIds extra must include user id 5002; the assertion's message prints the
        // whole list.
        assertTrue(String.valueOf(intent.getStringArrayListExtra("outOfListIds")), intent.getStringArrayListExtra("outOfListIds").contains("5002"));
    }

    /**
     * The reminder label's popup sets a reminder a day before (addEventReminder); for the event's author, who may
     * edit it, the reminder row's label (attachment_label) reopens the popup, whose "no reminder" removes it (deleteEventReminder).
     */
    @Test
    public void setAndRemoveAnEventReminder() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        String id = screen.getFeedItem().getId();
        // The first pick sets a one-day reminder, which the server stores as hasReminder true with
        // intervalDay 1.
        chooseReminder(screen, R.id.alt_location_text, "1 day");
        JSONObject event = storedEvent(id).getJSONObject("event");
        assertTrue(event.getBoolean("hasReminder"));
        assertEquals(1, event.getInt("intervalDay"));
        // The feed item's isSelected follows the reminder: it is true after it is set and false
        // once it is removed.
        assertTrue(screen.getFeedItem().isSelected());
        // The reminder text reads "Remind 1 day before at 09:00 AM".
        assertEquals("Remind 1 day before at 09:00 AM", ((TextView) screen.findViewById(R.id.description_count_text)).getText().toString());
        assertTrue(screen.findViewById(R.id.description_count_text).isShown());

        // The second pass opens the popup from attachment_label, and "No reminder option" removes
        // the reminder.
        chooseReminder(screen, R.id.attachment_label, "No reminder option");
        assertFalse(storedEvent(id).getJSONObject("event").getBoolean("hasReminder"));
        assertFalse(screen.getFeedItem().isSelected());
        // Once the reminder is gone, alt_location_text shows again so a new one can be set.
        assertTrue("the reminder label is not back", screen.findViewById(R.id.alt_location_text).isShown());
    }

    /** The repeat label opens the repetition form; its save makes the event repeat weekly (addEventRepetition). */
    @Test
    public void makeAnEventRepeat() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        String id = screen.getFeedItem().getId();
        // Tapping cancel_label opens the repetition form in the L6 container and not in a new
        // activity.
        screen.findViewById(R.id.cancel_label).performClick();
        AppStart.settle(1000);
        androidx.fragment.app.Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.L6);
        assertTrue(form instanceof app.comments2.RepetitionFragment);
        // The form's options_label saves without changing any field; the server then holds
        // repetitionType 1.
        form.requireView().findViewById(R.id.options_label).performClick();
        AppStart.settle(2000);
        JSONObject repetition = storedEvent(id).getJSONObject("event").getJSONObject("repetition");
        assertEquals(1, repetition.getInt("repetitionType"));
        // The feed item's metadata carries the message "Every 1 week", and repetition_message_view
        // is made visible.
        assertEquals("Every 1 week", screen.getFeedItem().getMetadata().getString("repetitionMessage"));
        assertTrue(screen.findViewById(R.id.repetition_message_view).getVisibility() == View.VISIBLE);
    }
}
