package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The task detail screen (ConnectSingleTaskActivity) of an existing task: view a task. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskDetailTest {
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

    @Test
    public void viewATask() throws Exception {
        // my tasks, then the task row's title opens the task's detail screen
        Activity tasks = MyTasksTest.myTasks(JobScreens.signIn());
        assertTrue(SignedIn.withText(tasks.findViewById(app.res.ResourceIds2.task_recycler), "Print the Bernoulli table").performClick());
        Activity detail = SignedIn.followStarted(4000);
        assertTrue(detail instanceof ConnectSingleTaskActivity);
        // an existing task: the detail title, and the task the server holds (singleStream) in the screen's model
        assertNotNull(SignedIn.withText(detail.getWindow().getDecorView(), "Task detail"));
        app.tasks.TaskSingleStreamModel task = ((ConnectSingleTaskActivity) detail).singleTaskViewModel.getStreamData().getValue().getTask();
        assertNotNull(task);
        assertEquals("Print the Bernoulli table", task.getTitles().get(0).get("text"));
    }
}
