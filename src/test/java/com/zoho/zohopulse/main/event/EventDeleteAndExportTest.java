/*
 * Drives the options popup on the event screen against a local ConnectServer. The tests cover four
 * cases: deleting one's own event, finding no Delete on another user's event, a delete the server
 * refuses, and exporting the event as an .ics file through the system download manager. Each test
 * opens an event with ViewEventTest.openEvent and then picks an option with chooseOption.
 * chooseOption binds every row of the popup's adapter itself and matches rows by the text that
 * EventDetailJobsTest.text finds. Results are checked on the server through ReadTheFeedTest.ask,
 * on the screen's finishing state and result, and in the shadow download manager.
 */
package com.zoho.zohopulse.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.PostAttachmentTest;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
import java.io.File;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The event screen's options (the more button's popup, ConnectEventSingleViewActivity.showPopup ->
 * handleMenuAction): delete an event (deleteEvent) and export an event to the calendar as .ics (getEventICS
 * through DownloadHelper and the system downloader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventDeleteAndExportTest {
    private static final String EVENT = "Engine design review";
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

    /** Taps the event screen's more button and the option with the label in the popup it shows. */
    private static void chooseOption(ConnectEventSingleViewActivity screen, String label) throws Exception {
        // The popup that is checked is the latest PopupWindow the app showed after this tap.
        screen.findViewById(R.id.more_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no options popup", popup != null && popup.isShowing());
        // Waits up to 5000 ms until the popup's content has been laid out wider than one pixel, so
        // the screenshot and rows are measured at real size.
        AppStart.settleUntil(5000, () -> popup.getContentView().getWidth() > 1);
        AppStart.screenshot(popup.getContentView(), "event_options");
        RecyclerView list = popup.getContentView().findViewById(R.id.optionsRecyclerView);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound straight from the adapter instead of being read from
            // the RecyclerView, so every option is checked even if the list has not laid them all
            // out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            bind(adapter, row, i);
            String text = EventDetailJobsTest.text(row.itemView);
            // Each option's text is recorded with a trailing ';', so a failure lists every option
            // seen; anotherUsersEventOffersNoDelete relies on that "Export event;" form.
            seen.append(text).append(';');
            if (label.equals(text)) {
                // The tap goes to the row's own view or its first descendant that has a click
                // listener, as found by EventDetailJobsTest.clickable.
                EventDetailJobsTest.clickable(row.itemView).performClick();
                AppStart.settle(1000);
                return;
            }
        }
        // Reached only when no row's text equals the label; the message carries all the options
        // seen.
        throw new AssertionError("no option " + label + " among " + seen);
    }

    /**
     * The raw types let a holder of unknown type be bound through an Adapter<?>, whose wildcard
     * type bindViewHolder would not accept.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int position) {
        adapter.bindViewHolder(row, position);
    }

    /** More -> Delete -> the confirm dialog's Delete: the stand-in no longer has the event; the screen closes (109, the id). */
    @Test
    public void deleteAnEvent() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        // The id is taken before the delete so the result's deletedStreamId can be compared with
        // it.
        String id = screen.getFeedItem().getId();
        chooseOption(screen, "Delete");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirm dialog", confirm);
        // Checking the positive button's label makes sure the latest dialog is the delete
        // confirmation.
        assertEquals("Delete", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(2000);
        String events = ReadTheFeedTest.ask(server, "upcomingEvents", "").getJSONArray("events").toString();
        // The whole events array is turned into a string, so the title must appear nowhere in the
        // server's upcoming events.
        assertFalse("the stand-in still has the event", events.contains(EVENT));
        assertTrue(screen.isFinishing());
        // After a delete the screen finishes with result code 109 and passes the id back under
        // deletedStreamId.
        assertEquals(109, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getStringExtra("deletedStreamId"));
    }

    /** The delete option is the author's; on another user's event (Charles's dinner) the options offer no Delete. */
    @Test
    public void anotherUsersEventOffersNoDelete() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent("Analytical Society dinner");
        String seen = null;
        try {
            // The AssertionError from chooseOption is the expected outcome here; its message lists
            // the options the popup did offer.
            chooseOption(screen, "Delete");
        } catch (AssertionError none) {
            seen = none.getMessage();
        }
        assertNotNull("Delete offered on another user's event", seen);
        // Export event must be among them, which shows that the popup opened and listed options,
        // just without Delete.
        assertTrue(seen, seen.contains("Export event;"));
    }

    /** Rule: a delete the server refuses (the event was deleted meanwhile) shows its reason and keeps the screen open. */
    @Test
    public void aDeleteTheServerRefusesShowsTheReason() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        // The event is deleted on the server first, behind the open screen, so the screen's own
        // delete gets an error reply.
        ReadTheFeedTest.ask(server, "deleteEvent", "streamId=" + screen.getFeedItem().getId());
        chooseOption(screen, "Delete");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(2000);
        // The toast carries the server's reason as it was sent.
        assertEquals("no such event", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The error layout stays hidden: the refusal is reported only through the toast.
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
    }

    /** More -> Export event: one system-downloader request for the stand-in's getEventICS; it fetches the event's .ics. */
    @Test
    public void exportAnEventToTheCalendar() throws Exception {
        ConnectEventSingleViewActivity screen = ViewEventTest.openEvent(EVENT);
        String id = screen.getFeedItem().getId();
        chooseOption(screen, "Export event");
        ShadowDownloadManager system = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // Polls up to 20 times at 500 ms, about 10 s, until the downloader holds a request.
        for (int i = 0; i < 20 && system.getRequestCount() == 0; i++) {
            AppStart.settle(500);
        }
        assertEquals(1, system.getRequestCount());
        String url = shadowOf(system.getRequest(0)).getUri().toString();
        // The request must target the server's getEventICS path and carry this event's streamId.
        assertTrue(url, url.startsWith(server.baseUrl() + "/pulse/nativeapi/getEventICS?") && url.contains("streamId=" + id));
        // PostAttachmentTest.completeDownload finishes request 0 and returns the file it saved.
        File saved = PostAttachmentTest.completeDownload(system, 0);
        String ics = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The file must be an iCalendar document whose SUMMARY holds the event's title.
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR") && ics.contains("SUMMARY:" + EVENT));
    }
}
