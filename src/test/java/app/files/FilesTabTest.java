/*
 * Covers browsing, previewing and downloading on the FILES tab, each test signing in against its
 * own ConnectServer. filesTab opens the tab and takes the GroupFilesFragment from the activity's
 * fragment manager, so tests can reach its tab layout and the pager adapter's three list fragments
 * directly. browseFiles walks the tabs in order and ends in the folder screen. previewAFile
 * follows the activity started from a file row and reads what its WebView was given. downloadAFile
 * reuses FileActionsTest.pickFromFileMenu, then hands the queued DownloadManager request to
 * PostAttachmentTest.completeDownload.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.files.FolderListActivity;
import com.zoho.zohopulse.files.ViewFilesInWebView;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The FILES tab (GroupFilesFragment, its FileBrowserFragment tabs and com.zoho.zohopulse.files.FileListAdapter
 * rows): browse recent / favourite / folder files, preview a file (ViewFilesInWebView fetches it from its
 * downloadUrl), download a file (DownloadHelper queues it with the system DownloadManager; the test acts as that
 * system: fetches the request with its headers into its destination and broadcasts the completion).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FilesTabTest {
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
     * Searches only the top-level fragments of the support fragment manager; throwing an
     * AssertionError makes a missing tab fail the test the way an assert does.
     */
    private static GroupFilesFragment filesTab(BaseActivity main) throws Exception {
        JobScreens.open(main, NavigationPage.FILES_LIST, GroupFilesFragment.class);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupFilesFragment) {
                return (GroupFilesFragment) fragment;
            }
        }
        throw new AssertionError("no files tab");
    }

    @Test
    public void browseFiles() throws Exception {
        BaseActivity main = JobScreens.signIn();
        GroupFilesFragment files = filesTab(main);
        AppStart.screenshot(main, "files_tab");
        // Tab indices used below: 0 is recent, 1 is favourites, 2 is folders, matching the pager
        // adapter's recent, favorite and folder fragments.
        assertEquals(3, files.tabLayout.getTabCount());
        String recent = LaidOut.rows(files.pagerAdapter.recentFilesFragment.getView()).toString();
        assertTrue(recent, recent.contains("engine.pdf") && recent.contains("notes.txt"));

        // Clicking the tab's own view goes through the tab layout's click handling; the settle
        // lets the favourites request come back before its rows are read.
        files.tabLayout.getTabAt(1).view.performClick();
        AppStart.settle(2000);
        String favourites = LaidOut.rows(files.pagerAdapter.favoriteFilesFragment.getView()).toString();
        // notes.txt is expected among the favourites and engine.pdf is not, which tells this list
        // apart from the recent list that has both.
        assertTrue(favourites, favourites.contains("notes.txt") && !favourites.contains("engine.pdf"));

        files.tabLayout.getTabAt(2).view.performClick();
        AppStart.settle(2000);
        View folders = files.pagerAdapter.folderFilesFragment.getView();
        assertTrue("folder rows " + LaidOut.rows(folders), LaidOut.tapRow(folders, "Designs"));
        // Tapping the Designs row starts a new activity; followStarted waits up to 3000 ms and
        // returns it.
        Activity folder = SignedIn.followStarted(3000);
        assertTrue("started " + folder, folder instanceof FolderListActivity);
        AppStart.screenshot(folder, "files_folder");
        assertTrue(LaidOut.rows(folder.getWindow().getDecorView()).contains("engine.pdf"));
    }

    @Test
    public void previewAFile() throws Exception {
        BaseActivity main = JobScreens.signIn();
        GroupFilesFragment files = filesTab(main);
        assertTrue(LaidOut.tapRow(files.pagerAdapter.recentFilesFragment.getView(), "notes.txt"));
        Activity preview = SignedIn.followStarted(4000);
        assertTrue("started " + preview, preview instanceof ViewFilesInWebView);
        WebView web = JobScreens.find(preview.getWindow().getDecorView(), WebView.class);
        // The preview passes the fetched text to loadDataWithBaseURL; it is trimmed before being
        // compared with the file's content on the server.
        assertEquals("Ship the engine on Friday.", shadowOf(web).getLastLoadDataWithBaseURL().data.trim());
    }

    @Test
    public void downloadAFile() throws Exception {
        BaseActivity main = JobScreens.signIn();
        FileActionsTest.pickFromFileMenu(main, "notes.txt", "Download");
        AppStart.settle(2000);

        ShadowDownloadManager system = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued, so index 0 below is the notes.txt download.
        assertEquals(1, system.getRequestCount());
        // completeDownload fetches the request into its destination, broadcasts the completion and
        // returns the written file.
        File saved = com.zoho.zohopulse.main.PostAttachmentTest.completeDownload(system, 0);

        assertEquals("notes.txt", saved.getName());
        assertEquals("Ship the engine on Friday.", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The completion broadcast must lead the main screen to show its download-complete text.
        assertNotNull(SignedIn.withText(main.getWindow().getDecorView(), "Download complete"));
    }
}
