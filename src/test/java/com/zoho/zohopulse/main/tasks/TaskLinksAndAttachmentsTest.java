package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FragmentListBinding;
import app.tasks.dependency.AddTaskDependencyFragment;
import app.tasks.dependency.TaskDependencyFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The task screen (ConnectSingleTaskActivity): task dependencies / links, task attachments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskLinksAndAttachmentsTest {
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

    /** The stored task as singleStream serves it. */
    private JSONObject stored(String id) throws Exception {
        return SignedIn.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getJSONObject("task");
    }

    /** The texts of the views under view (a list row built outside the laid-out list). */
    static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * The task's links row opens the dependency screen, its add button the task suggestions (taskLinkSuggestion); the
     * first suggestion (other) is picked. Returns the dependency screen.
     */
    private static TaskDependencyFragment pickSuggestion(ConnectSingleTaskActivity task, String other) throws Exception {
        assertTrue(task.binding.linkText.performClick());
        AppStart.settle(1000);
        TaskDependencyFragment links = (TaskDependencyFragment) task.getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.fragmentContainer);
        AppStart.screenshot(task, "task_dependencies");
        assertTrue(links.taskDependencyFragmentBinding.mTitle.performClick());
        AppStart.settle(2000);
        AppStart.screenshot(task, "task_dependency_add");
        Fragment add = links.getChildFragmentManager().findFragmentById(links.taskDependencyFragmentBinding.mContentFrame.getId());
        assertTrue(add instanceof AddTaskDependencyFragment);
        FragmentListBinding list = DataBindingUtil.getBinding(add.getView());
        RecyclerView.Adapter suggestions = list.recyclerView.getAdapter();
        assertEquals(1, suggestions.getItemCount());
        RecyclerView.ViewHolder row = suggestions.createViewHolder(list.recyclerView, suggestions.getItemViewType(0));
        suggestions.bindViewHolder(row, 0);
        assertTrue(texts(row.itemView).contains(other));
        assertTrue(row.itemView.performClick());
        // the pick reaches the add button on the next frame (its binding enables it for a selection)
        AppStart.settle(300);
        return links;
    }

    /** The add button of the open suggestion list (sends addTaskLink for the picked task). */
    private static void add(TaskDependencyFragment links) throws Exception {
        Fragment add = links.getChildFragmentManager().findFragmentById(links.taskDependencyFragmentBinding.mContentFrame.getId());
        View button = ((FragmentListBinding) DataBindingUtil.getBinding(add.getView())).headerText;
        assertTrue(button.isShown() && button.isEnabled());
        assertTrue(button.performClick());
        AppStart.settle(2000);
    }

    @Test
    public void linkTasks() throws Exception {
        ConnectSingleTaskActivity task = TaskEditTest.openTask("Print the Bernoulli table");
        String id = task.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        String other = SignedIn.ask(server, "addTask", "title=Punch+the+cards").getJSONObject("stream").getString("id");
        // pick the other task, then add: addTaskLink makes it a successor of this task
        TaskDependencyFragment links = pickSuggestion(task, "Punch the cards");
        add(links);
        AppStart.screenshot(task, "task_dependencies_linked");
        assertEquals(other, stored(id).getJSONObject("links").getJSONArray("child").getJSONObject(0).getString("taskId"));
        assertEquals(id, stored(other).getJSONObject("links").getJSONArray("parent").getJSONObject(0).getString("taskId"));
        // the dependency screen lists it; back on the task, the task's links hold it
        assertEquals(other, ((app.board.model.DependencyTaskModel) links.taskDependencyFragmentBinding.getSecondItems().get(0)).getTaskId());
        assertTrue(links.taskDependencyFragmentBinding.mAvatar.performClick());
        AppStart.settle(1000);
        assertEquals(other, task.singleTaskViewModel.getStreamData().getValue().getTask().getLinks().getChildren().get(0).getTaskId());
    }

    /** Back on the dependency screen closes only that screen; the task stays open. */
    @Test
    public void backOnTheLinksScreenKeepsTheTask() throws Exception {
        ConnectSingleTaskActivity task = TaskEditTest.openTask("Print the Bernoulli table");
        assertTrue(task.binding.linkText.performClick());
        AppStart.settle(1000);
        assertTrue(task.getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.fragmentContainer) instanceof TaskDependencyFragment);
        // a header title that shows is hidden by the first back
        for (int i = 0; i < 2 && task.getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.fragmentContainer) != null; i++) {
            task.onBackPressed();
            AppStart.settle(1000);
        }
        assertTrue("the task stays open", !task.isFinishing());
        assertEquals(null, task.getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.fragmentContainer));
    }

    @Test
    public void linkToADeletedTaskIsRefused() throws Exception {
        ConnectSingleTaskActivity task = TaskEditTest.openTask("Print the Bernoulli table");
        String id = task.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        String other = SignedIn.ask(server, "addTask", "title=Punch+the+cards").getJSONObject("stream").getString("id");
        TaskDependencyFragment links = pickSuggestion(task, "Punch the cards");
        // the picked task is deleted elsewhere before the add: the server refuses, its reason shows, nothing is linked
        SignedIn.ask(server, "deleteTask", "taskId=" + other);
        add(links);
        assertEquals("no such task", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(id).getJSONObject("links").getJSONArray("child").length());
        assertTrue(links.taskDependencyFragmentBinding.getSecondItems() == null || links.taskDependencyFragmentBinding.getSecondItems().isEmpty());
    }

    @Test
    public void addATaskAttachment() throws Exception {
        ConnectSingleTaskActivity task = TaskEditTest.openTask("Print the Bernoulli table");
        String id = task.singleTaskViewModel.getStreamData().getValue().getTask().getTaskId();
        // the attachment bar opens the picker tiles (gallery, camera, file); the file tile asks for media access
        assertTrue(task.binding.attachmentLayout.performClick());
        RecyclerView tiles = task.binding.galleryRecView;
        RecyclerView.ViewHolder file = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(2));
        tiles.getAdapter().bindViewHolder(file, 2);
        assertTrue(file.itemView.findViewWithTag(2).performClick());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(task).getLastRequestedPermission();
        // granted: the system's file picker opens; it hands back a file the user picked
        task.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(task).getNextStartedActivityForResult();
        java.io.File picked = new java.io.File(task.getCacheDir(), "table.pdf");
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 Bernoulli numbers".getBytes());
        org.robolectric.Shadows.shadowOf(task).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        AppStart.settle(3000);
        // FileUploader sent it (addTaskAttachment): the stand-in holds it on the task; the task's file list shows it
        assertEquals("table.pdf", stored(id).getJSONArray("attachments").getJSONObject(0).getString("name"));
        RecyclerView files = task.binding.attachmentList;
        files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 720, 400);
        assertEquals(1, files.getChildCount());
        assertEquals("table.pdf\n\u2715\n", texts(files.getChildAt(0)));
    }

    @Test
    public void deleteATaskAttachment() throws Exception {
        JobScreens.signIn();
        // a file attached to the task from another client (addTaskAttachment)
        String id = SignedIn.ask(server, "tasks", "").getJSONArray("tasks").getJSONObject(0).getString("id");
        String fileId = SignedIn.ask(server, "addTaskAttachment", "streamId=" + id + "&fileName=bernoulli.pdf").getJSONArray("uploadedFiles").getString(0);
        ConnectSingleTaskActivity task = TaskEditTest.openTask("Print the Bernoulli table");
        // the task's file list shows it; its remove button asks first, then deletes (deleteTaskAttachment)
        RecyclerView files = task.binding.attachmentList;
        // the generated layout gives the list no height: lay it out as it would show when scrolled into view
        files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 720, 400);
        assertEquals(1, files.getChildCount());
        assertEquals("bernoulli.pdf\n\u2715\n", texts(files.getChildAt(0)));
        assertTrue(((android.view.ViewGroup) files.getChildAt(0)).getChildAt(2).performClick());
        AppStart.settle(500);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(2000);
        // the stand-in no longer holds the file; the list and the task's model dropped it
        assertEquals(0, stored(id).getJSONArray("attachments").length());
        assertEquals(0, files.getAdapter().getItemCount());
        assertEquals(0, task.singleTaskViewModel.getStreamData().getValue().getTask().getAttachCount());
    }
}
