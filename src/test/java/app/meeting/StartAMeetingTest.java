package app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.text.AnnotatedString;
import app.meeting.actions.GetNavControllerAction;
import app.meeting.navigation.Screen;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import com.zoho.rtcp_ui.ui.services.MeetingService;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import connect.stub.ConnectServer;
import connect.stub.MeetingArea;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From a broadcast post of the feed its presenter starts the broadcast's meeting, from the app's start (signed in
 * as ada@acme.test) through the broadcast screen (BroadcastRedirectActivity) to the meeting service and its screen
 * (GroupCallActivity), against the meeting stand-in. Its helpers serve the other meeting job tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAMeetingTest extends MeetingJob {
    static final String ADA = "5001";
    static final String CHARLES = "5002";

    /** Ends what a meeting test started: the meeting service, the meeting client and the stand-in. */
    static void stopMeeting(ConnectServer server, MeetingArea meetings) throws Exception {
        MeetingService service = MeetingService.currentInstance();
        if (service != null) {
            service.stopSelfCompletely();
            // the system destroys a service that stopped itself
            service.onDestroy();
        }
        // the next test starts as a new process would: no meeting client left polling this test's server
        // (off the main thread, which goes on running what the client posts to it)
        Thread leave = new Thread(() -> {
            try {
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> app.fetch.MeetingClient.Companion.getInstanceOrCreate().disconnect(true, continuation));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        leave.start();
        await(10000, () -> !leave.isAlive());
        app.fetch.MeetingClient.Companion.resetInstance();
        meetings.stop();
        server.stop();
        System.clearProperty("connect.server");
        System.clearProperty("rtcp.probe.address");
    }

    /** Lets the app work until the condition holds or the deadline passes. */
    static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            networkUp();
            if (System.currentTimeMillis() > end) {
                return false;
            }
            AppStart.settle(200);
        }
        return true;
    }

    /** Signs in, taps the broadcast's card in the feed and returns the broadcast screen it opens, loaded. */
    static BroadcastRedirectActivity openBroadcast(String title) throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        ReadTheFeedTest.card(home, title).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the broadcast post opened nothing", intent);
        assertEquals(BroadcastRedirectActivity.class.getName(), intent.getComponent().getClassName());
        BroadcastRedirectActivity screen = Robolectric.buildActivity(BroadcastRedirectActivity.class, intent).setup().get();
        assertTrue("the broadcast screen offers no start / join button (" + screen.getBroadcast() + ")",
                await(10000, () -> screen.binding.actionButton.isShown()));
        return screen;
    }

    private static final java.util.Set<Object> told = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Acts as the system for the network the device has: each network callback the app registers hears it is available. */
    static void networkUp() {
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (told.add(callback)) {
                callback.onAvailable(manager.getActiveNetwork());
            }
        }
    }

    /**
     * Acts as the system for what the app asked it to start: the meeting service (its start command) and the activities;
     * returns the meeting screen once it is up.
     */
    static GroupCallActivity followToMeetingScreen() throws Exception {
        GroupCallActivity[] screen = new GroupCallActivity[1];
        await(30000, () -> {
            networkUp();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent().getClassName().equals(MeetingService.class.getName())) {
                MeetingService running = MeetingService.currentInstance();
                if (running == null) {
                    Robolectric.buildService(MeetingService.class, service).create().startCommand(0, 1);
                } else {
                    running.onStartCommand(service, 0, 2);
                }
            }
            Intent activity = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (activity != null && activity.getComponent().getClassName().equals(GroupCallActivity.class.getName())) {
                // the meeting screen runs infinite animations (its progress rings): frames come only as the clock moves,
                // or idling the looper would never end
                org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                screen[0] = Robolectric.buildActivity(GroupCallActivity.class, activity).setup().get();
            }
            return screen[0] != null;
        });
        assertNotNull("the meeting screen did not open", screen[0]);
        return screen[0];
    }

    /** The texts (and content descriptions) the composition of the activity shows. */
    static List<String> composedTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; text != null && i < text.size(); i++) {
            texts.add(text.get(i).getText());
        }
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (description != null) {
            texts.addAll(description);
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /**
     * Signs in as the broadcast's presenter, starts its meeting from the broadcast screen and returns the meeting screen
     * once the stand-in's conference runs (the start the in-call jobs begin from).
     */
    static GroupCallActivity startMeetingAsHost(MeetingArea meetings, String stream, String title) throws Exception {
        BroadcastRedirectActivity broadcast = openBroadcast(title);
        broadcast.binding.actionButton.performClick();
        GroupCallActivity screen = followToMeetingScreen();
        // the meeting screen opens on the consent sheet; its button makes the call
        assertTrue("the meeting screen offers no start button: " + composedTexts(screen), tap(screen, "Start"));
        MeetingArea.Conference conference = meetings.conference(stream);
        assertNotNull("the stand-in has no conference for the broadcast", conference);
        assertTrue("the conference did not start", await(30000, conference::active));
        // the server has the conference before the app has done its start; the app then shows the call
        assertTrue("the meeting screen did not move to the call", await(30000, () -> List.of(
                Screen.SpeakerCall.INSTANCE.getRoute(), Screen.GridCall.INSTANCE.getRoute()).contains(new GetNavControllerAction(
                MeetingService.currentInstance().getMeetingSession()).getNavController().getCurrentDestination().getRoute())));
        return screen;
    }

    /** The view model of the meeting screen's current destination (the call screen), as its composables get it. */
    static <T extends androidx.lifecycle.ViewModel> T screenViewModel(Class<T> type) {
        androidx.navigation.NavController navigation = new app.meeting.actions.GetNavControllerAction(
                MeetingService.currentInstance().getMeetingSession()).getNavController();
        return new androidx.lifecycle.ViewModelProvider(navigation.getCurrentBackStackEntry()).get(type);
    }

    /**
     * Taps what the activity's composition shows under this text or content description: of the nodes that hold it, the
     * first with a node that can be clicked at or above it (its click action, as a tap runs it). False when nothing shown
     * under it can be tapped.
     */
    static boolean press(Activity activity, String label) {
        List<SemanticsNode> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), label, found);
        for (SemanticsNode node : found) {
            for (; node != null; node = node.getParent()) {
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click != null && click.getAction() != null) {
                    click.getAction().invoke();
                    return true;
                }
            }
        }
        return false;
    }

    private static void find(View view, String label, List<SemanticsNode> found) {
        if (view instanceof ViewRootForTest) {
            find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label, found);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    private static void find(SemanticsNode node, String label, List<SemanticsNode> found) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; text != null && i < text.size(); i++) {
            texts.add(text.get(i).getText());
        }
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (description != null) {
            texts.addAll(description);
        }
        if (texts.stream().anyMatch(label::equalsIgnoreCase)) {
            found.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            find(child, label, found);
        }
    }

    /** Taps (as a user would) the clickable element of the activity's composition that shows the text, once it shows it. */
    static boolean tap(Activity activity, String text) throws InterruptedException {
        SemanticsNode[] button = new SemanticsNode[1];
        if (!await(10000, () -> (button[0] = clickable(activity.getWindow().getDecorView(), text)) != null)) {
            return false;
        }
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(button[0].getConfig(), SemanticsActions.INSTANCE.getOnClick());
        return click.getAction().invoke();
    }

    private static SemanticsNode clickable(View view, String text) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = clickable(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) {
                return node;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode node = clickable(((ViewGroup) view).getChildAt(i), text);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
            List<String> texts = new ArrayList<>();
            collect(node, texts);
            if (texts.contains(text)) {
                return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The users the meeting's member store (rtcp_meetings_database.db) holds for the conference: their RTCP user ids ("RT_" + zuid) as zuids. */
    static List<String> storedMembers(String conferenceId) {
        List<String> ids = new ArrayList<>();
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("rtcp_meetings_database.db");
        if (!file.exists()) {
            return ids;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT userId FROM MeetingsMemberEntity WHERE confId = ?", new String[]{conferenceId})) {
            while (rows.moveToNext()) {
                ids.add(rows.getString(0).replaceFirst("^RT_", ""));
            }
        }
        return ids;
    }

    /** The presenter starts the broadcast's meeting and is in it, as its host, on the meeting screen. */
    @Test
    public void startABroadcastMeeting() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Quarterly all-hands");
        BroadcastRedirectActivity broadcast = openBroadcast("Quarterly all-hands");
        assertEquals("Start", broadcast.binding.actionButton.getText().toString());
        broadcast.binding.actionButton.performClick();

        GroupCallActivity screen = followToMeetingScreen();
        // the meeting screen opens on the consent sheet; its button makes the call
        assertTrue("the meeting screen offers no start button: " + composedTexts(screen), tap(screen, "Start"));
        MeetingArea.Conference conference = meetings.conference(stream);
        assertNotNull("the stand-in has no conference for the broadcast", conference);
        assertTrue("the conference did not start", await(10000, conference::active));
        assertEquals(ADA, conference.hostId());
        assertTrue(conference.memberIds().contains(ADA));
        // the call's top bar names the meeting; its controls offer the mic, the camera and the end of the call
        assertTrue("the meeting screen shows no meeting: " + composedTexts(screen),
                await(10000, () -> composedTexts(screen).containsAll(List.of("Quarterly all-hands", "mic_icon", "video_icon", "call_end_icon"))));
        // a picture of the meeting screen (NATIVE graphics), in target/screenshots/meeting.png
        System.out.println("screenshot: " + AppStart.screenshot(screen, "meeting"));
        assertTrue("the member store holds no ada: " + storedMembers(conference.id),
                await(30000, () -> storedMembers(conference.id).contains(ADA)));
    }
}
