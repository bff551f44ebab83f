package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.viewutils.ConnectTimerTextView;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The task screen (ConnectSingleTaskActivity): add a task from a board, the task timer, log
 * time on a task, the time logged per user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskEditTest {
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

    /** My tasks, then the task row's title: the detail screen of the stored task. */
    static ConnectSingleTaskActivity openTask(String title) throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        assertTrue(SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), title).performClick());
        return (ConnectSingleTaskActivity) SignedIn.followStarted(4000);
    }

    /** The stored task as singleStream serves it. */
    private JSONObject stored(String id) throws Exception {
        return SignedIn.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getJSONObject("task");
    }

    @Test
    public void addATask() throws Exception {
        // a board's add button opens the task screen in create mode, in the board's first section
        BoardSectionsActivity board = (BoardSectionsActivity) TaskBoardsTest.openBoard("Engine build");
        assertTrue(board.getAddTaskButton().performClick());
        ConnectSingleTaskActivity task = (ConnectSingleTaskActivity) SignedIn.followStarted(4000);
        assertEquals("Engine build", task.binding.taskTypeText.getText().toString());
        task.binding.commentEditText.setText("Oil the mill");
        AppStart.settle(500);
        shadowOf(task).clickMenuItem(app.res.ResourceIds2.actionDone);
        AppStart.settle(3000);
        // addTask: the stand-in holds the new task in the board's first section; the screen leaves create mode
        JSONArray tasks = SignedIn.ask(server, "tasks", "").getJSONArray("tasks");
        assertEquals(2, tasks.length());
        JSONObject added = tasks.getJSONObject(1);
        assertEquals("Oil the mill", added.getJSONArray("title").getJSONObject(0).getString("text"));
        assertEquals(board.getBoardId(), added.getString("boardId"));
        assertEquals(TaskBoardsTest.sectionId(board, 0), added.getString("sectionId"));
        assertFalse(task.getCreateMode2().getValue());
    }

    @Test
    public void timeATask() throws Exception {
        ConnectSingleTaskActivity task = openTask("Print the Bernoulli table");
        String id = task.singleTaskViewModel.getStreamData().getValue().getTask().getStreamId();
        ConnectTimerTextView timer = task.binding.connectTimerText;
        assertTrue(timer.performClick());
        AppStart.settle(2000);
        // addTaskTimer (start): the stand-in's task runs a timer from the time it tells; the screen's timer runs
        assertTrue(stored(id).has("timeSheetStartTime"));
        assertTrue(timer.isRunning());
        assertEquals(stored(id).getLong("timeSheetStartTime"), (long) task.singleTaskViewModel.getStreamData().getValue().getTask().getTimeSheetStartTime());

        assertTrue(timer.performClick());
        AppStart.settle(2000);
        // addTaskTimer (stop): the time is logged, no timer runs on either side; the task holds the server's total
        assertFalse(stored(id).has("timeSheetStartTime"));
        assertFalse(timer.isRunning());
        assertEquals("0h 0m", task.singleTaskViewModel.getStreamData().getValue().getTask().getOverallFormattedTimeSheet());
    }

    /** Picks, in the date then the time dialog the sheet's field opens, day at hour:minute. */
    private static void pick(android.view.View field, java.util.Calendar day, int hour, int minute) throws Exception {
        assertTrue(field.performClick());
        AppStart.settle(500);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
        date.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(500);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(500);
    }

    @Test
    public void logTimeOnATask() throws Exception {
        ConnectSingleTaskActivity task = openTask("Print the Bernoulli table");
        String id = task.singleTaskViewModel.getStreamData().getValue().getTask().getStreamId();
        // the menu's "add time log" opens the entry sheet; start yesterday 9:00, end 9:10 (in the start's hour), then save
        shadowOf(task).clickMenuItem(app.res.ResourceIds2.actionAddTimeLog);
        AppStart.settle(1000);
        com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet sheet =
                (com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet) task.getSupportFragmentManager().findFragmentByTag("addTimeLog");
        AppStart.screenshot(sheet.getDialog().getWindow().getDecorView(), "timesheet_entry");
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DATE, -1);
        pick(sheet.binding.notesText, yesterday, 9, 0);
        pick(sheet.binding.subtitleText, yesterday, 9, 10);
        assertTrue(sheet.binding.dateText.performClick());
        AppStart.settle(2000);
        // addTimeLog: the stand-in holds 0h 10m on the task; the sheet closes and the task screen holds the new time sheet
        assertEquals("0h 10m", stored(id).getString("overallFormattedTimeSheet"));
        assertFalse(sheet.isAdded());
        assertEquals("0h 10m", task.singleTaskViewModel.getStreamData().getValue().getTask().getTimeSheet().get(0).getFormattedTimeSheet());
    }

    @Test
    public void timeLogSheetNamesTheUser() throws Exception {
        // the app starts as a new process: no name left in AppController by an earlier test of this JVM
        com.zoho.zohopulse.volley.AppController.userDisplayName = "";
        ConnectSingleTaskActivity task = openTask("Print the Bernoulli table");
        shadowOf(task).clickMenuItem(app.res.ResourceIds2.actionAddTimeLog);
        AppStart.settle(1000);
        com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet sheet =
                (com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet) task.getSupportFragmentManager().findFragmentByTag("addTimeLog");
        // a new entry is for the signed-in user, shown by her name
        assertEquals("Ada Lovelace", sheet.binding.nameText.getText().toString());
    }

    @Test
    public void viewTimeLogsPerUser() throws Exception {
        com.zoho.zohopulse.JobScreens.signIn();
        // two hours logged on the task from another client (addTimeLog)
        String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
        assertEquals("success", SignedIn.ask(server, "addTimeLog", "taskId=" + id + "&startYear=2026&startMonth=12&startDate=14"
                + "&startHour=9&startMin=0&endYear=2026&endMonth=12&endDate=14&endHour=11&endMin=0").getString("result"));
        ConnectSingleTaskActivity task = openTask("Print the Bernoulli table");
        // the task's time sheet footer opens the sheet of time logged per user: the user and the time
        assertTrue(task.binding.footerText4.performClick());
        AppStart.settle(1000);
        androidx.fragment.app.Fragment sheet = task.getSupportFragmentManager().findFragmentByTag("taskTimeLog");
        AppStart.screenshot(((androidx.fragment.app.DialogFragment) sheet).getDialog().getWindow().getDecorView(), "task_time_logs");
        assertEquals(java.util.Arrays.asList("2h 0m", "Ada Lovelace"), JobScreens.rows(sheet.getView()));
    }

    /** A boards reply without its myBoards object (nothing to store) still lets the task screen go on to the task's board data. */
    @Test
    public void aBoardsReplyWithoutBoardsStillGoesOn() throws Exception {
        server.route("/pulse/nativeapi/myBoards", call -> ConnectServer.Reply.json(200, new JSONObject()));
        ConnectSingleTaskActivity task = openTask("Print the Bernoulli table");
        AppStart.settle(1000);
        assertEquals(Boolean.TRUE, task.singleTaskViewModel.getComments().getValue());
    }
}
