package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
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
import org.robolectric.shadows.ShadowActivity;

/** The task detail screen (ConnectSingleTaskActivity) of an existing task: make a task repeat; the checklist: delete an item, convert an item to a task, set and remove an item's due date; a delete the server refuses shows why. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskRepeatAndChecklistTest {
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

    /**
     * My tasks' row tap starts the detail screen for a result (108); it is opened with that intent, my tasks its caller.
     * The checklist items given are added to the task first (addTaskCheckListItem, as another client).
     */
    private ConnectSingleTaskActivity openTask(String... checklist) throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        for (String item : checklist) {
            String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
            SignedIn.ask(server, "addTaskCheckListItem", "taskId=" + id + "&title=" + java.net.URLEncoder.encode(item, "UTF-8"));
        }
        return open(tasks);
    }

    /** Taps the task's row in my tasks and opens the detail screen the tap starts. */
    private static ConnectSingleTaskActivity open(Activity tasks) throws Exception {
        assertTrue(SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), TITLE).performClick());
        ShadowActivity.IntentForResult started = shadowOf(tasks).getNextStartedActivityForResult();
        ConnectSingleTaskActivity detail = Robolectric.buildActivity(ConnectSingleTaskActivity.class, started.intent).setup().get();
        shadowOf(detail).setCallingActivity(tasks.getComponentName());
        AppStart.settle(4000);
        return detail;
    }

    private JSONObject storedTask(String id) throws Exception {
        return SignedIn.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getJSONObject("task");
    }

    /** The repeat row opens the repetition form; its save (weekly, the form's start) sends addTaskRepetition. */
    @Test
    public void makeATaskRepeat() throws Exception {
        ConnectSingleTaskActivity detail = openTask();
        String id = detail.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        assertTrue(detail.binding.repeatText.performClick());
        AppStart.settle(1000);
        androidx.fragment.app.Fragment form = detail.getSupportFragmentManager().findFragmentById(com.zoho.zohopulse.R.id.repetition_container);
        assertTrue(form instanceof app.comments2.RepetitionFragment);
        AppStart.screenshot(detail, "task_repeat");
        form.requireView().findViewById(com.zoho.zohopulse.R.id.options_label).performClick();
        AppStart.settle(2000);
        // the stand-in holds a weekly repetition; the form closed and the repeat row shows the repetition's text
        JSONObject repetition = storedTask(id).getJSONObject("repetition");
        assertEquals(1, repetition.getInt("repetitionType"));
        assertNull(detail.getSupportFragmentManager().findFragmentById(com.zoho.zohopulse.R.id.repetition_container));
        assertEquals(detail.getString(com.zoho.zohopulse.R.string.weeklySummary), detail.binding.repeatText.getText().toString());
        assertTrue(detail.singleTaskViewModel.getStreamData().getValue().getTask().getCanUpdateRepetition());
    }

    /** The checklist rows as the screen lists them (the test lays the list out: the screen's scroll container is not in its layout). */
    private static androidx.recyclerview.widget.RecyclerView checklist(ConnectSingleTaskActivity detail) {
        androidx.recyclerview.widget.RecyclerView list = detail.binding.participantList;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        return list;
    }

    private static String rowText(androidx.recyclerview.widget.RecyclerView list, int row) {
        app.databinding.ViewBindingBase item = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(row));
        item.executePendingBindings();
        return item.inputText.getText().toString();
    }

    /** The task's checklist shows on the task screen; an item's menu (its badge) deletes it (deleteTask of the item). */
    @Test
    public void deleteAChecklistItem() throws Exception {
        ConnectSingleTaskActivity detail = openTask("Check the carries", "Punch the cards");
        String id = detail.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        androidx.recyclerview.widget.RecyclerView list = checklist(detail);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Check the carries", rowText(list, 0));
        AppStart.screenshot(list, "task_checklist");
        chooseOnFirstItem(list, detail.getString(app.res.ResourceIds.delete));
        AppStart.settle(2000);
        // the stand-in no longer holds it, the screen lists the other item only, and the task model counts one
        org.json.JSONArray stored = storedTask(id).getJSONArray("subTasks");
        assertEquals(1, stored.length());
        assertEquals("Punch the cards", stored.getJSONObject(0).getString("title"));
        list = checklist(detail);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Punch the cards", rowText(list, 0));
        assertEquals(1, detail.singleTaskViewModel.getStreamData().getValue().getTask().getSubTaskCount());
    }

    // Tapping an editable checklist item's title keeps the task screen up, showing the task and its item.
    @Test
    public void tapAChecklistItemsTitleShowsTheTask() throws Exception {
        ConnectSingleTaskActivity detail = openTask("Check the carries");
        app.databinding.ViewBindingBase row = androidx.databinding.DataBindingUtil.getBinding(checklist(detail).getChildAt(0));
        row.executePendingBindings();
        assertTrue(row.titleText.isEnabled());
        assertTrue(row.titleText.performClick());
        AppStart.settle(2000);
        assertTrue(!detail.isFinishing());
        assertEquals("Engine build", detail.binding.taskTypeText.getText().toString());
        androidx.recyclerview.widget.RecyclerView list = checklist(detail);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Check the carries", rowText(list, 0));
    }

    /** Deleting an item another client already deleted: deleteTask fails, the server's reason shows, the row stays. */
    @Test
    public void deleteAChecklistItemTheServerNoLongerHasShowsWhy() throws Exception {
        ConnectSingleTaskActivity detail = openTask("Check the carries");
        String item = detail.singleTaskViewModel.getStreamData().getValue().getTask().getSubTasks().get(0).getId();
        assertEquals("success", SignedIn.ask(server, "deleteTask", "taskId=" + item).getString("result"));
        chooseOnFirstItem(checklist(detail), detail.getString(app.res.ResourceIds.delete));
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            shown = SignedIn.withText(detail.getWindow().getDecorView(), "no such task") != null;
            AppStart.settle(100);
        }
        assertTrue(shown);
        androidx.recyclerview.widget.RecyclerView list = checklist(detail);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Check the carries", rowText(list, 0));
    }

    /**
     * An item's due date (updateTask): the item's menu "Add due date" opens the date picker, then the time
     * picker; their OKs send the date and time, the stand-in stores them on the item and the row shows its due date.
     */
    @Test
    public void setAChecklistItemsDueDate() throws Exception {
        ConnectSingleTaskActivity detail = openTask("Check the carries");
        String id = detail.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        chooseOnFirstItem(checklist(detail), detail.getString(app.res.ResourceIds.addDueDate));
        AppStart.settle(1000);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("datepicker")).getDialog();
        date.getDatePicker().updateDate(2027, java.util.Calendar.MARCH, 5);
        assertTrue(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        AppStart.settle(1000);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ((androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("timepicker")).getDialog();
        time.updateTime(14, 5);
        assertTrue(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        AppStart.settle(2000);
        // the stand-in holds the item's due time, 5 March 2027 14:05; the row shows the due date it formatted
        JSONObject item = storedTask(id).getJSONArray("subTasks").getJSONObject(0);
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(item.getLong("endDataLong"));
        assertEquals(2027, due.get(java.util.Calendar.YEAR));
        assertEquals(java.util.Calendar.MARCH, due.get(java.util.Calendar.MONTH));
        assertEquals(5, due.get(java.util.Calendar.DATE));
        assertEquals(14, due.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(5, due.get(java.util.Calendar.MINUTE));
        app.databinding.ViewBindingBase row = androidx.databinding.DataBindingUtil.getBinding(checklist(detail).getChildAt(0));
        assertEquals(android.view.View.VISIBLE, row.subtitleText.getVisibility());
        assertEquals(new app.util.AppUtils().localizeModuleNames(detail, app.res.ResourceIds.dueDate) + ": " + item.getString("formattedDueDateTime"),
                row.subtitleText.getText().toString());
    }

    /**
     * An item's due date removed: an item with a due date (set by another client) offers "Change due date";
     * the date picker's Clear sends isClearDueDate, the stand-in drops the due date and the row no longer shows one.
     */
    @Test
    public void removeAChecklistItemsDueDate() throws Exception {
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
        String item = SignedIn.ask(server, "addTaskCheckListItem", "taskId=" + id + "&title=Check").getJSONObject("task").getString("id");
        SignedIn.ask(server, "updateTask", "taskId=" + item + "&eyear=2027&emonth=3&edate=5&ehour=14&eminute=5");
        ConnectSingleTaskActivity detail = open(tasks);
        assertEquals(android.view.View.VISIBLE, androidx.databinding.DataBindingUtil.<app.databinding.ViewBindingBase>getBinding(
                checklist(detail).getChildAt(0)).subtitleText.getVisibility());
        chooseOnFirstItem(checklist(detail), detail.getString(app.res.ResourceIds.changeDueDate));
        AppStart.settle(1000);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("datepicker")).getDialog();
        assertTrue(date.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick());
        AppStart.settle(2000);
        assertTrue(storedTask(id).getJSONArray("subTasks").getJSONObject(0).isNull("endDataLong"));
        app.databinding.ViewBindingBase row = androidx.databinding.DataBindingUtil.getBinding(checklist(detail).getChildAt(0));
        assertEquals(android.view.View.GONE, row.subtitleText.getVisibility());
    }

    /** Taps the first checklist row's menu (its badge) and the option with the label in the popup it shows. */
    private static void chooseOnFirstItem(androidx.recyclerview.widget.RecyclerView list, String label) {
        app.databinding.ViewBindingBase first = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
        assertTrue(first.badgeImage.performClick());
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no item menu", menu != null && menu.isShowing());
        androidx.recyclerview.widget.RecyclerView options = menu.getContentView().findViewById(app.res.ResourceIds2.menuList);
        @SuppressWarnings({"rawtypes", "unchecked"}) androidx.recyclerview.widget.RecyclerView.Adapter adapter = options.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(options, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (TaskLinksAndAttachmentsTest.texts(row.itemView).contains(label + "\n")) {
                assertTrue(com.zoho.zohopulse.main.event.EventDetailJobsTest.clickable(row.itemView).performClick());
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * An item's menu "Convert to task" opens the task screen in create mode for it; Done sends
     * convertSubTaskToTask; back hands the item's position to the task, whose list drops it.
     */
    @Test
    public void convertAChecklistItemToATask() throws Exception {
        ConnectSingleTaskActivity detail = openTask("Check the carries", "Punch the cards");
        String id = detail.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        chooseOnFirstItem(checklist(detail), detail.getString(app.res.ResourceIds.convertToTask));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        ConnectSingleTaskActivity convert = Robolectric.buildActivity(ConnectSingleTaskActivity.class, started.intent).setup().get();
        shadowOf(convert).setCallingActivity(detail.getComponentName());
        shadowOf(convert).setIsTaskRoot(false);
        AppStart.settle(3000);
        // the create screen starts with the item's text as the title, in the task's board
        assertEquals("Check the carries", convert.binding.commentEditText.getText().toString());
        assertEquals("Engine build", convert.binding.taskTypeText.getText().toString());
        shadowOf(convert).clickMenuItem(app.res.ResourceIds2.actionDone);
        AppStart.settle(3000);
        // convertSubTaskToTask: the stand-in holds a new task of the item in the task's board; the task keeps the other item
        org.json.JSONArray tasks = SignedIn.ask(server, "tasks", "").getJSONArray("tasks");
        assertEquals(2, tasks.length());
        assertEquals("Check the carries", tasks.getJSONObject(1).getJSONArray("title").getJSONObject(0).getString("text"));
        assertEquals(tasks.getJSONObject(0).getString("boardId"), tasks.getJSONObject(1).getString("boardId"));
        assertEquals(1, storedTask(id).getJSONArray("subTasks").length());
        assertEquals(Boolean.FALSE, convert.getCreateMode2().getValue());
        // back: the item's position goes to the task screen (124), whose checklist drops the item
        convert.onBackPressed();
        assertEquals(124, shadowOf(convert).getResultCode());
        assertEquals(0, shadowOf(convert).getResultIntent().getIntExtra("position", -1));
        shadowOf(detail).receiveResult(started.intent, shadowOf(convert).getResultCode(), shadowOf(convert).getResultIntent());
        AppStart.settle(1000);
        androidx.recyclerview.widget.RecyclerView list = checklist(detail);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Punch the cards", rowText(list, 0));
    }
}
