package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task detail screen (ConnectSingleTaskActivity) of an existing task: delete a task, task reminder,
 * task followers (as the screen loads them); a delete the server refuses leaves the screen open with the reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskDetailJobsTest {
    private static final String TITLE = "Print the Bernoulli table";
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

    /** My tasks' row tap: the detail screen started for a result (108), as the system starts it. */
    private ShadowActivity.IntentForResult open(Activity tasks) {
        return open(tasks, TITLE);
    }

    private ShadowActivity.IntentForResult open(Activity tasks, String title) {
        assertTrue(SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), title).performClick());
        ShadowActivity.IntentForResult started = shadowOf(tasks).getNextStartedActivityForResult();
        assertEquals(108, started.requestCode);
        return started;
    }

    /** Lets the screen run until text shows (a snackbar shows only a few seconds); false after about 5 s. */
    private static boolean shows(Activity activity, String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (SignedIn.withText(activity.getWindow().getDecorView(), text) != null) {
                return true;
            }
            AppStart.settle(100);
        }
        return false;
    }

    /** The detail screen as the system opens it for my tasks: my tasks is its caller, so its result goes back. */
    private static ConnectSingleTaskActivity detail(Activity tasks, ShadowActivity.IntentForResult started) throws Exception {
        ConnectSingleTaskActivity detail = Robolectric.buildActivity(ConnectSingleTaskActivity.class, started.intent).setup().get();
        shadowOf(detail).setCallingActivity(tasks.getComponentName());
        AppStart.settle(4000);
        return detail;
    }

    @Test
    public void deleteATask() throws Exception {
        Activity home = JobScreens.signIn();
        // another client adds a task due later: my tasks lists it last, alone under its own (upcoming) header
        String other = SignedIn.ask(server, "addTask", "title=Oil%20the%20mill").getJSONObject("stream").getString("id");
        SignedIn.ask(server, "updateTask", "taskId=" + other + "&eyear=2099&emonth=3&edate=5&ehour=9&eminute=0");
        Activity tasks = MyTasksTest.myTasks(home);
        androidx.recyclerview.widget.RecyclerView list = tasks.findViewById(app.res.ResourceIds2.task_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls to the list's end
        AppStart.settle(500);
        ShadowActivity.IntentForResult started = open(tasks, "Oil the mill");
        ConnectSingleTaskActivity detail = detail(tasks, started);
        // the task menu offers delete (the task's canDelete); it asks first, then deleteTask
        android.view.Menu menu = detail.binding.toolbar.getMenu();
        assertTrue(menu.findItem(com.zoho.zohopulse.R.id.actionDeleteTask).isVisible());
        menu.performIdentifierAction(com.zoho.zohopulse.R.id.actionDeleteTask, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        AppStart.settle(3000);
        // the stand-in no longer holds it; the screen closed with "deleted" (109) and my tasks dropped the row (and its header)
        assertEquals(1, SignedIn.ask(server, "tasks", "").getJSONArray("tasks").length());
        assertTrue(detail.isFinishing());
        assertEquals(109, shadowOf(detail).getResultCode());
        shadowOf(tasks).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppStart.settle(1000);
        // my tasks no longer shows the deleted task and still shows the other one
        assertNull(SignedIn.withText(list, "Oil the mill"));
        assertNotNull(SignedIn.withText(list, TITLE));
    }

    @Test
    public void deleteATaskTheServerNoLongerHasShowsWhy() throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        ConnectSingleTaskActivity detail = detail(tasks, open(tasks));
        // another client deleted it meanwhile: deleteTask fails, the reason shows and the screen stays
        String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
        assertEquals("success", SignedIn.ask(server, "deleteTask", "taskId=" + id).getString("result"));
        detail.binding.toolbar.getMenu().performIdentifierAction(com.zoho.zohopulse.R.id.actionDeleteTask, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shows(detail, "no such task"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void setATaskReminder() throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        ConnectSingleTaskActivity detail = detail(tasks, open(tasks));
        String id = detail.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        // the reminder row: tomorrow's date, then 9:30 in the real pickers; setTaskReminder
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 1);
        assertTrue(SignedIn.withText(detail.getWindow().getDecorView(), "Remind me").performClick());
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(500);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the screen says it worked, and the stand-in holds it (its task now carries the reminder)
        assertTrue(shows(detail, "Success message"));
        org.json.JSONObject task = SignedIn.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getJSONObject("task");
        assertEquals(day.get(java.util.Calendar.MONTH) + 1, task.getInt("reminderMonth"));
        assertEquals(day.get(java.util.Calendar.DATE), task.getInt("reminderDate"));
        assertEquals(9, task.getInt("reminderHour"));
        assertEquals(30, task.getInt("reminderMinute"));

        // a long press removes it (deleteTaskReminder)
        assertTrue(SignedIn.withText(detail.getWindow().getDecorView(), "Remind me").performLongClick());
        AppStart.settle(2000);
        assertFalse(SignedIn.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getJSONObject("task").has("reminderYear"));
    }

    @Test
    public void viewTaskFollowers() throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        ConnectSingleTaskActivity detail = detail(tasks, open(tasks));
        // getTaskFollowers: the screen's followers are the ones the stand-in holds (the task's author)
        java.util.List<com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel> followers = detail.singleTaskViewModel.getSectionData().getValue();
        assertEquals(1, followers.size());
        assertEquals("Ada Lovelace", followers.get(0).getName());
        // the same followers are the members the task's comments may mention (the member filter)
        assertEquals("Ada Lovelace", detail.singleTaskViewModel.getFilteredMembers().getValue().get(0).getName());
    }
}
