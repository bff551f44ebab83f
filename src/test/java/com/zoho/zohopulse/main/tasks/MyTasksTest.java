package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;
import android.widget.CheckBox;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My tasks (MyTaskActivity) and its rows' check box: complete a task, then reopen it; a completion the
 * server refuses leaves the row as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTasksTest {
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

    /** Signs in, then opens my tasks with the intent the home widget's "my tasks" tap builds (IntentLauncher). */
    static Activity myTasks(Activity home) throws Exception {
        Intent intent = new Intent(home, MyTaskActivity.class);
        intent.putExtra("from", "widgets");
        Activity tasks = Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get();
        AppStart.settle(4000);
        return tasks;
    }

    /** The check box of the task row showing title. */
    static CheckBox checkBox(Activity tasks, String title) {
        android.view.ViewGroup list = tasks.findViewById(app.res.ResourceIds2.task_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedIn.withText(list.getChildAt(i), title) != null) {
                return JobScreens.find(list.getChildAt(i), CheckBox.class);
            }
        }
        throw new AssertionError("no task row " + title);
    }

    @Test
    public void myTasks() throws Exception {
        Activity tasks = myTasks(JobScreens.signIn());
        AppStart.screenshot(tasks, "mytasks");
        // the open tasks the server holds for the user ("tasks")
        assertNotNull(SignedIn.withText(tasks.getWindow().getDecorView(), "My tasks"));
        assertNotNull(SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), "Print the Bernoulli table"));
    }

    @Test
    public void completeATask() throws Exception {
        Activity tasks = myTasks(JobScreens.signIn());
        CheckBox done = checkBox(tasks, "Print the Bernoulli table");
        assertTrue(done.performClick());
        AppStart.settle(2000);
        // completeTask: the stand-in holds it completed; the row strikes its title through
        assertEquals(1, SignedIn.ask(server, "tasks", "isCompleted=true").getJSONArray("tasks").length());
        TextView title = SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), "Print the Bernoulli table");
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        assertTrue(done.performClick());
        AppStart.settle(2000);
        // reopenTask: open again, no longer struck through
        assertEquals(1, SignedIn.ask(server, "tasks", "").getJSONArray("tasks").length());
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void completingATaskTheServerNoLongerHasChangesNothing() throws Exception {
        Activity tasks = myTasks(JobScreens.signIn());
        CheckBox done = checkBox(tasks, "Print the Bernoulli table");
        // another client deleted the task meanwhile: completeTask fails and the row keeps its look
        String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
        assertEquals("success", SignedIn.ask(server, "deleteTask", "taskId=" + id).getString("result"));
        assertTrue(done.performClick());
        AppStart.settle(2000);
        assertEquals(0, SignedIn.ask(server, "tasks", "isCompleted=true").getJSONArray("tasks").length());
        TextView title = SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), "Print the Bernoulli table");
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** The list's filter action opens the filter screen: its reset (it clears the choices) keeps it open; its apply closes it. */
    @Test
    public void resetThenApplyTheFilters() throws Exception {
        Activity tasks = myTasks(JobScreens.signIn());
        org.robolectric.Shadows.shadowOf(tasks).clickMenuItem(app.res.ResourceIds2.action_filter);
        TasksFilterActivity filter = (TasksFilterActivity) SignedIn.followStarted(2000);
        filter.resetButton.performClick();
        AppStart.settle(500);
        assertTrue("reset closed the filters", !filter.isFinishing());
        filter.applyButton.performClick();
        assertTrue("apply left the filters open", filter.isFinishing());
    }
}
