/*
 * Drives the schedule screen against a local ConnectServer, started in setUp and pointed to
 * through the connect.server system property, which tearDown clears again. The test creates one
 * task and one event dated today through the server's API, then opens MyScheduleActivity and reads
 * every row under the window's decor view. It checks both entries and the events header count,
 * applies a tasks-only filter in the sheet, and checks that the event list and its header are
 * hidden. A final call with entities=ALL confirms the server still holds both entries.
 */
package com.zoho.zohopulse.main.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.databinding.CheckBoxRowBinding2;
import app.res.ResourceIds2;
import app.schedule.ScheduleFilterSheet;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.util.Calendar;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My schedule (MyScheduleActivity) shows the user's task due today and today's event; in its filter sheet the
 * user keeps only tasks, and the event no longer shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyScheduleTest {
    /**
     * A new server is started for each test, so tasks and events added in one test never reach
     * another.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before the test builds any screen, so the address is in place when the screens start
        // and send their first requests.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test can't pick up the address of the server stopped on the line
        // above.
        System.clearProperty("connect.server");
    }

    @Test
    public void filterTheDaysSchedule() throws Exception {
        Activity home = SignedIn.home();
        // a task due today and an event today, made through the calls the task and event screens make
        Calendar today = Calendar.getInstance();
        String year = String.valueOf(today.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so the +1 gives the calendar month number sent in every
        // query below; in January get() returns 0 and month=1 is sent.
        String month = String.valueOf(today.get(Calendar.MONTH) + 1);
        String date = String.valueOf(today.get(Calendar.DATE));
        // The new task's id comes back under stream.id; updateTask then sets its end to today at
        // 17:00 through eyear/emonth/edate/ehour/eminute, which makes it due today.
        String taskId = SignedIn.ask(server, "addTask", "title=Check+the+gear+train").getJSONObject("stream").getString("id");
        SignedIn.ask(server, "updateTask", "taskId=" + taskId + "&eyear=" + year + "&emonth=" + month + "&edate=" + date + "&ehour=17&eminute=0");
        // The event runs from 10:00 to 11:00 on the same day, so it falls inside a one-day
        // schedule range.
        SignedIn.ask(server, "addEvent", "title=Punched+card+review&startYear=" + year + "&startMonth=" + month + "&startDate=" + date
                + "&startHour=10&startMin=0&endYear=" + year + "&endMonth=" + month + "&endDate=" + date + "&endHour=11&endMin=0");

        // no screen of the snapshot starts my schedule (its side-menu entry is not in the snapshot); it reads no extras
        Activity schedule = Robolectric.buildActivity(MyScheduleActivity.class, new Intent(home, MyScheduleActivity.class)).setup().get();
        AppStart.settleQuiet(4000);
        AppStart.screenshot(schedule, "myschedule");
        // Rows are read from the whole decor view, so one list holds the texts of both the task
        // and event sections.
        List<String> rows = JobScreens.rows(schedule.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("Check the gear train"));
        assertTrue(rows.toString(), rows.contains("Punched card review"));
        // the lists' headers count the day's entries: "Tasks (1)" and "Events (1)"
        View events = schedule.findViewById(com.zoho.zohopulse.R.id.calendar_empty_title);
        // Only the "(1)" suffix is checked, so the assertion doesn't depend on the localized
        // header word.
        assertTrue(((android.widget.TextView) events).getText().toString().endsWith("(1)"));
        assertTrue(events.isShown());

        // the toolbar's filter: keep only tasks, apply
        assertTrue(((androidx.appcompat.widget.Toolbar) schedule.findViewById(ResourceIds2.toolbar)).getMenu().findItem(ResourceIds2.action_filter).isVisible());
        // Robolectric delivers the menu item to the activity as if the user had tapped it in the
        // toolbar.
        shadowOf(schedule).clickMenuItem(ResourceIds2.action_filter);
        AppStart.settleQuiet(2000);
        // The sheet is looked up by the tag MyScheduleActivity's class name; under any other tag
        // the lookup gives null and the next line fails.
        ScheduleFilterSheet sheet = (ScheduleFilterSheet) ((AppCompatActivity) schedule).getSupportFragmentManager()
                .findFragmentByTag(MyScheduleActivity.class.getName());
        CheckBoxRowBinding2 filters = sheet.scheduleFilterLayoutBinding;
        AppStart.screenshot(sheet.getDialog().getWindow().getDecorView(), "myschedule_filter");
        assertTrue(filters.labelCheckBox.isShown());
        // A CheckBox click toggles it, so the following check also shows that the box started
        // unchecked.
        filters.labelCheckBox.performClick();
        assertTrue(filters.labelCheckBox.isChecked());
        assertTrue(filters.titleText.isShown());
        // performClick returns true only when a click listener handled the tap, so this shows the
        // apply text has an action attached.
        assertTrue(filters.titleText.performClick());
        AppStart.settleQuiet(4000);

        rows = JobScreens.rows(schedule.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("Check the gear train"));
        assertFalse(rows.toString(), rows.contains("Punched card review"));
        // both are still held by the stand-in: the screen asked for tasks only
        JSONObject all = SignedIn.ask(server, "scheduledEntities", "sday=" + date + "&smonth=" + month + "&syear=" + year
                + "&eday=" + date + "&emonth=" + month + "&eyear=" + year + "&entities=ALL");
        assertEquals(1, all.getJSONArray("taskScheduledEntities").length());
        assertEquals(1, all.getJSONArray("eventScheduledEntities").length());
        assertEquals(View.GONE, events.getVisibility());
        assertEquals(View.GONE, schedule.findViewById(com.zoho.zohopulse.R.id.calendar_items_list).getVisibility());
        assertTrue(schedule.findViewById(com.zoho.zohopulse.R.id.calendar_header_text).isShown());
    }
}
