package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.files.FolderListActivity;
import com.zoho.zohopulse.main.BaseActivity;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Open a folder, copy a file: on the FILES tab the user picks "Copy to" in a file row's menu;
 * FolderListActivity lists the folders, the user opens one and taps the copy button; FileBrowserFragment sends
 * fileAction (copy) and the folder holds a copy of the file on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CopyFileToFolderTest {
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
    public void copyAFileIntoAFolder() throws Exception {
        BaseActivity main = JobScreens.signIn();
        FileActionsTest.pickFromFileMenu(main, "engine.pdf", "Copy to");

        Activity folders = SignedIn.followStarted(4000);
        assertTrue("started " + folders, folders instanceof FolderListActivity);
        assertTrue("folder rows " + LaidOut.rows(folders.getWindow().getDecorView()),
                LaidOut.tapRow(folders.getWindow().getDecorView(), "Designs"));
        AppStart.settle(3000);
        folders.findViewById(ResourceIds2.move_copy_button).performClick();
        AppStart.settle(3000);

        JSONArray rootFolders = SignedIn.ask(server, "folders", "scopeID=1000").getJSONArray("folders");
        String designs = rootFolders.getJSONObject(0).getString("id");
        assertTrue(SignedIn.ask(server, "folderFiles", "folderId=" + designs).getJSONArray("files").toString().split("engine.pdf").length - 1 == 2);
        assertTrue(folders.isFinishing());
        assertEquals("Copy success message", ShadowToast.getTextOfLatestToast());
    }
}
