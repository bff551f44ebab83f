package com.zoho.zohopulse.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
import org.json.JSONArray;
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

/**
 * The feed's event button opens the event screen in create mode; the user types a title and taps save, the
 * screen asks who is invited (InviteTypeFragment), the user picks everyone and saves again: the stand-in stores the
 * event with the form's start and end, and the screen leaves edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateEventTest {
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

    /** Taps the feed's event button and opens the screen the app starts. */
    static ConnectEventSingleViewActivity openCreate() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        ReadTheFeedTest.tapFab(home, home.binding.navHeader.eventFab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the event button started nothing", intent);
        assertEquals(ConnectEventSingleViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("createMode", false));
        ConnectEventSingleViewActivity screen = Robolectric.buildActivity(ConnectEventSingleViewActivity.class, intent).setup().get();
        AppStart.settle(1000);
        return screen;
    }

    static JSONObject storedEvent(ConnectServer server, String title) throws Exception {
        JSONArray events = ReadTheFeedTest.ask(server, "upcomingEvents", "").getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            if (title.equals(events.getJSONObject(i).getString("title"))) {
                return events.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void createAnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = openCreate();
        screen.getTitleInput().setText("Difference engine demo");
        screen.getDoneButton().performClick();
        AppStart.settle(1000);
        // no audience picked yet: the screen asks who is invited instead of saving
        assertNull(storedEvent(server, "Difference engine demo"));
        AppStart.screenshot(screen, "event_invite");
        screen.findViewById(R.id.everyoneInviteOption).performClick();
        AppStart.settle(1000);
        assertTrue(AppStart.fragments(screen).isEmpty());
        screen.getDoneButton().performClick();
        assertEquals(android.view.View.VISIBLE, screen.getContainer().getVisibility());
        for (int i = 0; i < 20 && storedEvent(server, "Difference engine demo") == null; i++) {
            AppStart.settle(500);
        }
        AppStart.settle(1000);
        JSONObject stored = storedEvent(server, "Difference engine demo");
        assertNotNull("the stand-in did not store the event", stored);
        assertEquals(screen.getStartCalendar().getTimeInMillis() / 60000, stored.getLong("stime") / 60000);
        assertEquals(screen.getEndDateTime().getTimeInMillis() / 60000, stored.getLong("etime") / 60000);
        assertEquals("5001", stored.getJSONObject("userDetails").getString("id"));
        // the reply came back: the saving overlay is gone
        assertEquals(android.view.View.GONE, screen.getContainer().getVisibility());
    }
}
