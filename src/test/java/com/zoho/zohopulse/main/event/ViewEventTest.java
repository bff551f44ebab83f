package com.zoho.zohopulse.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.EventsListFragment;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An event row of the EVENTS tab opens the event screen, which loads the event (singleStream) and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewEventTest {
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

    /** Taps the row of the events list that shows the title and opens the screen the app starts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ConnectEventSingleViewActivity openEvent(String title) throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.EVENTS_LIST, EventsListFragment.class);
        return openEvent(main, title);
    }

    /** Taps the event's row of the EVENTS tab the main screen shows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ConnectEventSingleViewActivity openEvent(BaseActivity main, String title) throws Exception {
        Intent intent = tapEventRow(main, title);
        assertEquals(ConnectEventSingleViewActivity.class.getName(), intent.getComponent().getClassName());
        ConnectEventSingleViewActivity screen = Robolectric.buildActivity(ConnectEventSingleViewActivity.class, intent).setup().get();
        AppStart.settle(2000);
        return screen;
    }

    /** Taps the event's row of the EVENTS tab the main screen shows; returns the screen it starts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Intent tapEventRow(BaseActivity main, String title) throws Exception {
        RecyclerView list = JobScreens.find(main.getWindow().getDecorView(), RecyclerView.class);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (JobScreens.rows(row.itemView).isEmpty() && texts(row.itemView).contains(title)) {
                clickable(row.itemView).performClick();
                break;
            }
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the row opened nothing", intent);
        return intent;
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    private static View clickable(View view) {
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

    /** The event as the stand-in now holds it (upcomingEvents). */
    static org.json.JSONObject stored(ConnectServer server, String title) throws Exception {
        return CreateEventTest.storedEvent(server, title);
    }

    @Test
    public void viewAnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = openEvent("Engine design review");
        AppStart.screenshot(screen, "event");
        org.json.JSONObject stored = stored(server, "Engine design review");
        assertEquals(stored.getString("id"), screen.getFeedItem().getId());
        assertEquals("Engine design review", screen.getTitleInput().getText().toString());
        // the screen's start is the stored event's start
        assertEquals(stored.getLong("stime") / 60000, screen.getStartCalendar().getTimeInMillis() / 60000);
    }

    /** A code snippet in the description reaches the editor page wrapped in zero-width marks, not in the text "\\uFEFF". */
    @Test
    public void aCodeSnippetInTheDescriptionShowsNoEscapeText() throws Exception {
        ConnectEventSingleViewActivity screen = openEvent("Engine design review");
        com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler editor = screen.findViewById(app.res.ResourceIds2.description_editor);
        editor.getEditorJavascriptInterface().setContent(new org.json.JSONArray("[{\"snippet\":\"true\"},{\"text\":\"x = 1\"},{\"snippet\":\"end\"}]"));
        String page = shadowOf(editor).getLastLoadedUrl();
        assertTrue(page, page.contains("\uFEFF<pre") && page.contains("x = 1</pre>\uFEFF"));
    }

    /** On the event screen the user answers "going"; the stand-in keeps the answer and the screen marks it. */
    @Test
    public void rsvpToAnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = openEvent("Engine design review");
        android.widget.RadioButton going = screen.findViewById(com.zoho.zohopulse.R.id.going_radio_button);
        going.performClick();
        AppStart.settle(2000);
        assertEquals(1, stored(server, "Engine design review").getInt("rsvpStatus"));
        assertEquals(1, screen.getFeedItem().getMaxLines());
        assertTrue(going.isChecked());
    }

    /** On another user's event (Charles's dinner, Ada invited): the answer is the user's own when the event is opened again. */
    @Test
    public void rsvpToAnotherUsersEventShowsOnReopening() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.EVENTS_LIST, EventsListFragment.class);
        ConnectEventSingleViewActivity screen = openEvent(main, "Analytical Society dinner");
        android.widget.RadioButton going = screen.findViewById(com.zoho.zohopulse.R.id.going_radio_button);
        assertTrue(going.isShown() && going.isEnabled());
        going.performClick();
        AppStart.settle(2000);
        assertEquals(1, stored(server, "Analytical Society dinner").getInt("rsvpStatus"));
        screen.finish();
        ConnectEventSingleViewActivity again = openEvent(main, "Analytical Society dinner");
        assertEquals(1, again.getFeedItem().getMaxLines());
        assertTrue(((android.widget.RadioButton) again.findViewById(com.zoho.zohopulse.R.id.going_radio_button)).isChecked());
    }

    /** Rule: an answer the server refuses (the event was deleted meanwhile) shows its reason, marks nothing, and the reload shows the event is gone. */
    @Test
    public void anAnswerTheServerRefusesIsNotKept() throws Exception {
        ConnectEventSingleViewActivity screen = openEvent("Engine design review");
        com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "deleteEvent", "streamId=" + screen.getFeedItem().getId());
        ((android.widget.RadioButton) screen.findViewById(com.zoho.zohopulse.R.id.going_radio_button)).performClick();
        AppStart.settle(2000);
        assertEquals("no such event", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.getFeedItem().getMaxLines());
        // the screen reloads the event, which is gone: it shows the server's reason
        assertTrue(screen.getErrorText().isShown());
        assertEquals("no such post", screen.getErrorText().getText().toString());
    }
}
