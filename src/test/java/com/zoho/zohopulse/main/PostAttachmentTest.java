package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * On the feed the user taps a post's attachment; the app (AttachmentClickListener -> DownloadHelper) queues it
 * with the system DownloadManager from the stand-in's downloadFile URL. The test acts as that system: it fetches the
 * request with its headers into its destination and broadcasts the completion. Tapped again, the downloaded copy is
 * offered (AppUtils.findDownloadedFile) and opened instead of a second download.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostAttachmentTest {
    ConnectServer server;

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

    /** Taps the attachment row of the difference-engine post's card (the download itself is queued after a token fetch). */
    static void tapAttachment(Activity home) throws Exception {
        FeedAdapter.FeedViewHolder card = ReadTheFeedTest.card(home, "difference engine");
        TextView file = (TextView) card.attachmentsContainer.getChildAt(0);
        assertEquals("engine-drawing.pdf", file.getText().toString());
        file.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system DownloadManager once the tap's request is queued (after the app's token fetch). */
    static ShadowDownloadManager queued(Activity home) throws Exception {
        ShadowDownloadManager system = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < 20 && system.getRequestCount() == 0; i++) {
            AppStart.settle(500);
        }
        return system;
    }

    /** As the system downloader: fetches the queued request into its destination and broadcasts the completion. */
    public static File completeDownload(ShadowDownloadManager system, int index) throws Exception {
        DownloadManager.Request request = system.getRequest(index);
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        for (Pair<String, String> header : shadowOf(request).getRequestHeaders()) {
            http.setRequestProperty(header.first, header.second);
        }
        File saved = new File(shadowOf(request).getDestination().getPath());
        saved.getParentFile().mkdirs();
        try (InputStream in = http.getInputStream()) {
            Files.copy(in, saved.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) index));
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }

    @Test
    public void downloadAPostAttachment() throws Exception {
        Activity home = ReadTheFeedTest.home();
        tapAttachment(home);
        ShadowDownloadManager system = queued(home);
        assertEquals(1, system.getRequestCount());
        String url = shadowOf(system.getRequest(0)).getUri().toString();
        assertTrue(url, url.startsWith(server.baseUrl() + "/pulse/nativeapi/downloadFile?") && url.contains("fileId=8801"));
        File saved = completeDownload(system, 0);
        assertEquals("8801" + File.separator + "engine-drawing.pdf", saved.getParentFile().getName() + File.separator + saved.getName());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
        assertNotNull(SignedIn.withText(home.getWindow().getDecorView(), "Download complete"));
    }

    @Test
    public void aDownloadedAttachmentOpensItsLocalCopy() throws Exception {
        Activity home = ReadTheFeedTest.home();
        tapAttachment(home);
        ShadowDownloadManager system = queued(home);
        File saved = completeDownload(system, 0);
        // the "Download complete" snackbar times out first (a new one waits for it)
        for (int i = 0; i < 60 && SignedIn.withText(home.getWindow().getDecorView(), "Download complete") != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // tapped again: the snackbar offers the local copy, and its Open action opens that file
        tapAttachment(home);
        assertNotNull(SignedIn.withText(home.getWindow().getDecorView(), home.getString(com.zoho.zohopulse.R.string.fileAlreadyDownloaded)));
        assertTrue("the Open action", SignedIn.tap(home, home.getString(com.zoho.zohopulse.R.string.openLabel)));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Open opened nothing", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(saved.getName(), view.getData().getLastPathSegment());
        AppStart.settle(2000);
        assertEquals("no second download", 1, system.getRequestCount());
    }
}
