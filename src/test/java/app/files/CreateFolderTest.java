/*
 * Drives folder creation on the FILES tab against a local ConnectServer that each test starts and
 * stops for itself. setUp points the app at that server through the connect.server system
 * property, and tearDown clears the property again. Both tests go through nameFolder: it signs in,
 * taps the menu's create-folder item, types into the dialog's EditText and confirms. It then lets
 * the app settle, so the createFolder request and its reply finish before the assertions read the
 * screen or the toast.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import app.res.ResIdsMain;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Create a folder: on the FILES tab the user picks "create folder" from the menu, types a name and
 * confirms; GroupFilesFragment sends createFolder and shows the folders tab with the new folder. A name the
 * server refuses shows the "create folder failed" message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateFolderTest {
    /**
     * Each test gets a new server, so a folder created by one test is not in the next test's
     * listing.
     */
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
     * The dialog is taken as the latest one shown, so the menu click must be what opened it; the
     * returned activity lets callers read the rows it now lists.
     */
    private BaseActivity nameFolder(String name) throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.FILES_LIST, GroupFilesFragment.class);
        shadowOf(main).clickMenuItem(ResIdsMain.action_create_folder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        JobScreens.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this wait the reply has not been handled yet, and the new folder row or the
        // failure toast would be missing.
        AppStart.settle(3000);
        return main;
    }

    @Test
    public void createFolder() throws Exception {
        BaseActivity main = nameFolder("Budget 2027");
        List<String> rows = JobScreens.rows(main.getWindow().getDecorView());
        assertTrue("file rows: " + rows, rows.contains("Budget 2027"));
    }

    @Test
    public void blankFolderNameShowsTheFailure() throws Exception {
        // The name holds only spaces; the test expects the failure toast rather than a new folder
        // row.
        nameFolder("  ");
        assertEquals("Create folder failed", ShadowToast.getTextOfLatestToast());
    }
}
