package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The private task list (TaskListActivity, its two TaskListFragment tabs) shows the user's private tasks, the ones
 * assigned to her and the ones she assigned to others; a task opened from it shows on the task screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskListTest {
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

    /** The texts the list's laid-out rows show. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void openATaskFromTheList() throws Exception {
        Activity home = SignedIn.home();
        // two private tasks (on no board), made with the call the task screen's create makes: Ada's own, and one for Charles
        SignedIn.ask(server, "addTask", "title=Oil+the+mill");
        SignedIn.ask(server, "addTask", "title=Draw+the+store&userIds=5002");

        // no screen of the snapshot starts the list; it reads no extras (its tabs name their lists)
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, new Intent(home, TaskListActivity.class)).setup().get();
        AppStart.settleQuiet(4000);
        AppStart.screenshot(list, "tasklist");
        List<String> mine = shown(list.tasksAssignedToMeFragment.recyclerView);
        assertTrue(mine.toString(), mine.contains("Oil the mill"));
        assertFalse(mine.toString(), mine.contains("Draw the store"));
        assertFalse(mine.toString(), mine.contains("Print the Bernoulli table"));
        List<String> others = shown(list.tasksAssignedToOthersFragment.recyclerView);
        assertTrue(others.toString(), others.contains("Draw the store"));
        assertFalse(others.toString(), others.contains("Oil the mill"));

        // the row's title opens the task screen
        assertTrue(SignedIn.withText(list.tasksAssignedToMeFragment.recyclerView, "Oil the mill").performClick());
        Activity detail = SignedIn.followStarted(4000);
        AppStart.screenshot(detail, "tasklist_task");
        assertTrue(String.valueOf(detail), detail instanceof ConnectSingleTaskActivity);
        assertNotNull(SignedIn.withText(detail.getWindow().getDecorView(), "Task detail"));
        app.tasks.TaskSingleStreamModel task = ((ConnectSingleTaskActivity) detail).singleTaskViewModel.getStreamData().getValue().getTask();
        assertEquals("Oil the mill", task.getTitles().get(0).get("text"));
    }

    /** In a right-to-left language the selected first tab, "assigned to me", shows the tasks assigned to the user. */
    @Test
    public void assignedToMeTabInARightToLeftLanguage() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        try {
            Activity home = SignedIn.home();
            app.util.AppUtils.saveDownloadPath("he");
            TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, new Intent(home, TaskListActivity.class)).setup().get();
            AppStart.settleQuiet(4000);
            assertEquals(0, list.tabLayout.getSelectedTabPosition());
            assertTrue("the shown page is the assigned-to-me list", list.tasksAssignedToMeFragment
                    == list.viewPager.getAdapter().instantiateItem(list.viewPager, list.viewPager.getCurrentItem()));
        } finally {
            // the activity's locale wrapper sets the JVM's default locale
            java.util.Locale.setDefault(locale);
        }
    }
}
