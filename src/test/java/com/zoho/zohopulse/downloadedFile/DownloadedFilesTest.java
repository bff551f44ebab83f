/*
 * Checks the downloaded-files screen against files on the device's own storage rather than data
 * from the stub server. One test writes a file into the folder layout the screen reads and expects
 * its name and size in the list; the other confirms the user's folder is absent and expects the
 * empty-state text once loading ends. Both sign in first, because the folder path is built from
 * the signed-in user's display name and AppController's cachedUserId. Both then reach the screen
 * through the main activity's navigateTo and follow the activity it starts.
 */
package com.zoho.zohopulse.downloadedFile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import app.util.AppUtils;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * See the files downloaded on the device: More -> download opens DownloadedFileListActivity, which lists
 * the files under the folder DownloadHelper downloads into (<downloads>/<app folder>/<user>/<network>/<file id>/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadedFilesTest {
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
    public void seeDownloadedFiles() throws Exception {
        // Signing in has to come before the path is built, because the display name and
        // cachedUserId used in it are read from the signed-in state.
        BaseActivity main = JobScreens.signIn();
        // a file an earlier download left on the device, where DownloadHelper puts it
        File folder = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), main.getString(R.string.app_folder_name)
                + File.separator + AppUtils.getCurrentUserDisplayName() + File.separator + AppController.getInstance().cachedUserId + File.separator + "9005");
        // mkdirs creates every missing level of the path, so the file can be written even when no
        // earlier download made any of the folders.
        folder.mkdirs();
        // The text is 26 ASCII characters, so 26 bytes in UTF-8, which is the "26 B" size the list
        // must show for it.
        Files.write(new File(folder, "notes.txt").toPath(), "Ship the engine on Friday.".getBytes(StandardCharsets.UTF_8));

        main.navigateTo(NavigationPage.DOWNLOADED_FILE, null, null);
        // Waits up to 3000 ms for the activity navigateTo starts; the instanceof check that
        // follows puts whatever was actually started into the failure message.
        Activity downloads = SignedIn.followStarted(3000);
        assertTrue("started " + downloads, downloads instanceof DownloadedFileListActivity);
        AppStart.screenshot(downloads, "downloaded_files");
        List<String> rows = LaidOut.rows(downloads.getWindow().getDecorView());
        // Both the file's name and its size have to appear as rows of the list.
        assertTrue("rows " + rows, rows.contains("notes.txt") && rows.contains("26 B"));
    }

    @Test
    public void seeNoDownloadsWhenNothingWasDownloaded() throws Exception {
        BaseActivity main = JobScreens.signIn();
        // nothing downloaded yet: the user's folder DownloadHelper would download into is not there
        File folder = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), main.getString(R.string.app_folder_name)
                + File.separator + AppUtils.getCurrentUserDisplayName() + File.separator + AppController.getInstance().cachedUserId);
        // Fails here if a folder for this user already exists, instead of going on to test a list
        // that may have files in it.
        assertFalse("folder " + folder, folder.exists());

        main.navigateTo(NavigationPage.DOWNLOADED_FILE, null, null);
        Activity downloads = SignedIn.followStarted(3000);
        assertTrue("started " + downloads, downloads instanceof DownloadedFileListActivity);
        ProgressBar loadingBar = ((DownloadedFileListActivity) downloads).getBinding().loadingBar;
        String noDownloads = downloads.getString(R.string.noDownloadsText);
        // The wait ends only once both hold: the loading bar is no longer VISIBLE and the
        // no-downloads text is on screen; settled is false if 3000 ms pass first.
        boolean settled = AppStart.settleUntil(3000, () -> loadingBar.getVisibility() != View.VISIBLE
                && SignedIn.withText(downloads.getWindow().getDecorView(), noDownloads) != null);
        AppStart.screenshot(downloads, "no_downloads");
        // The message reports each half of the condition on its own, so a timeout shows which one
        // was never reached.
        assertTrue("loading bar shown " + (loadingBar.getVisibility() == View.VISIBLE) + ", no-downloads text "
                + SignedIn.withText(downloads.getWindow().getDecorView(), noDownloads), settled);
    }
}
