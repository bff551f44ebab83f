/*
 * Exercises the per-file menu of the FILES tab against a local ConnectServer reached through the
 * connect.server property. pickFromFileMenu does the shared navigation: it opens the tab, finds
 * the view showing a file name and climbs to its RecyclerView item. It then taps that item's menu
 * button, waits for the popup to lay out and taps the named option. It is public and static, so
 * other test classes call it with their own signed-in activity. The tests then finish the action
 * in the UI and check both the server's answer to a follow-up query and the rows on screen.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rename / favourite a file: on the FILES tab the user opens a file row's menu and picks the
 * action; FileListAdapter sends it (renameFile, favoriteFile, deleteFile) and the list shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FileActionsTest {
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

    /** Signs in, opens the FILES tab, opens the menu of the file row showing name and picks option. */
    private BaseActivity pick(String name, String option) throws Exception {
        BaseActivity main = JobScreens.signIn();
        pickFromFileMenu(main, name, option);
        return main;
    }

    /** Opens the main screen's FILES tab, opens the menu of the file row showing name and picks option. */
    public static void pickFromFileMenu(BaseActivity main, String name, String option) throws Exception {
        JobScreens.open(main, NavigationPage.FILES_LIST, GroupFilesFragment.class);
        assertTrue(LaidOut.rows(main.getWindow().getDecorView()).contains(name));
        // withText returns the view showing the name, which can be a child nested anywhere inside
        // the list item.
        View row = SignedIn.withText(main.getWindow().getDecorView(), name);
        // Climbs parents until the parent is the RecyclerView, so row ends as the list item that
        // holds the menu button; with no RecyclerView ancestor, row ends null and the next
        // assertion fails.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull("a row showing " + name, row);
        row.findViewById(ResourceIds2.fileMenu).performClick();
        // The popup is the application's latest popup window, so it must be the one opened by the
        // click just above.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the file's menu", menu);
        AppStart.settleUntil(5000, () -> menu.getContentView().getRootView().getWidth() > 1); // the menu's window lays out
        AppStart.screenshot(menu.getContentView().getRootView(), "file_menu");
        // tapRow returns false when no row shows the option, and the failure message then lists
        // the rows the menu does have.
        assertTrue("menu " + LaidOut.rows(menu.getContentView()), LaidOut.tapRow(menu.getContentView(), option));
    }

    @Test
    public void renameAFile() throws Exception {
        BaseActivity main = pick("engine.pdf", "Rename");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        JobScreens.find(dialog.getWindow().getDecorView(), EditText.class).setText("engine-v2.pdf");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(3000);
        // The quotes around the name make it match a whole JSON string value in the server's
        // recent-files reply, not part of a longer name.
        assertTrue(SignedIn.ask(server, "recentFiles", "scopeID=1000").getJSONArray("files").toString().contains("\"engine-v2.pdf\""));
        List<String> rows = LaidOut.rows(main.getWindow().getDecorView());
        // Requiring both the new name and the absence of the old one tells a rename apart from a
        // copy added beside the original.
        assertTrue("file rows: " + rows, rows.contains("engine-v2.pdf") && !rows.contains("engine.pdf"));
    }

    @Test
    public void favouriteAFile() throws Exception {
        pick("engine.pdf", "Favorite");
        // Favourite opens no dialog, so the test only waits for the favoriteFile request to finish
        // before querying the server.
        AppStart.settle(3000);
        assertTrue(SignedIn.ask(server, "favoriteFiles", "scopeID=1000").getJSONArray("files").toString().contains("\"engine.pdf\""));
    }
}
