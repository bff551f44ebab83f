package com.zoho.zohopulse.main.reportmoderation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.actionsheet.ActionSheetFragment;
import app.databinding.CardDetailBinding;
import app.databinding.RecyclerRefreshBinding;
import app.report.list.ReportListFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The network's owner reviews what members reported. Charles Babbage reported two of Ada's posts and Ada
 * reported Charles; on the report moderation screen the posts tab lists both posts, the owner approves one (its report
 * is settled, the post stays) and deletes the other (the post is gone), and on the users tab disables Charles (his
 * session ends: manageUsersInNetwork, PUT).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewReportedContentTest {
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

    /** Calls the stand-in's nativeapi with a member's token (as that member's app would); returns the inner object. */
    private JSONObject askAs(String token, String api, String query) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/pulse/nativeapi/" + api + "?" + query).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authorization", "Zoho-oauthtoken " + token);
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(api);
        }
    }

    /** The shown rows' texts of the report list on the screen's page (0 posts, 1 users). */
    private static List<String> rows(Activity screen, int page) {
        Fragment list = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(page);
        RecyclerView recycler = ((RecyclerRefreshBinding) DataBindingUtil.getBinding(list.requireView())).recyclerView;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((android.widget.TextView) recycler.getChildAt(i).findViewById(com.zoho.zohopulse.R.id.nameText)).getText().toString());
        }
        return texts;
    }

    /** Taps the row showing text and returns the action sheet it opens. */
    private static CardDetailBinding open(Activity screen, String text) throws Exception {
        assertTrue(text, SignedIn.tap(screen, text));
        AppStart.settleQuiet(3000);
        ActionSheetFragment sheet = (ActionSheetFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("report_entity_dialog_fragment");
        return (CardDetailBinding) DataBindingUtil.getBinding(sheet.requireView());
    }

    private JSONArray pending(String type) throws Exception {
        return SignedIn.ask(server, "reportedEntities", "scopeID=1000&type=" + type).getJSONArray("reportEntities");
    }

    @Test
    public void approveDeleteAndDisable() throws Exception {
        Activity home = SignedIn.home();
        String lunch = SignedIn.ask(server, "addStream", "streamContent=Lunch+is+on+me+today").getJSONObject("stream").getString("id");
        String watches = SignedIn.ask(server, "addStream", "streamContent=Cheap+watches+at+watches.example").getJSONObject("stream").getString("id");
        server.tokens.put("charles-session", server.accounts.get("charles@acme.test"));
        askAs("charles-session", "reportEntity", "scopeID=1000&type=POST&message=Off+topic&itemId=" + lunch);
        askAs("charles-session", "reportEntity", "scopeID=1000&type=POST&message=Spam+link&itemId=" + watches);
        SignedIn.ask(server, "reportEntity", "scopeID=1000&type=USER&message=Sends+chain+letters&itemId=5002");

        // nothing in this snapshot opens the screen; it reads no extras
        Activity screen = Robolectric.buildActivity(ReportModerationActivity.class, new Intent(home, ReportModerationActivity.class)).setup().get();
        AppStart.settleQuiet(4000);
        System.out.println("report moderation: " + AppStart.screenshot(screen, "reports"));
        assertEquals(List.of("Charles Babbage reported: Off topic", "Charles Babbage reported: Spam link"), rows(screen, 0));

        // approve: the post stays, its report is settled and it leaves the list
        CardDetailBinding sheet = open(screen, "Off topic");
        System.out.println("report sheet: " + AppStart.screenshot(sheet.getRoot().getRootView(), "reportsheet"));
        assertEquals(View.VISIBLE, sheet.titleText.getVisibility());
        sheet.titleText.performClick();
        AppStart.settleQuiet(3000);
        assertEquals(List.of("Charles Babbage reported: Spam link"), rows(screen, 0));
        assertEquals(1, pending("POST").length());
        assertEquals("Lunch is on me today", SignedIn.ask(server, "singleStream", "streamId=" + lunch).getJSONObject("stream").getString("content"));

        // delete: confirmed in the dialog, the post is gone
        sheet = open(screen, "Spam link");
        sheet.statusText.performClick();
        AppStart.settleQuiet(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settleQuiet(3000);
        assertEquals(List.of(), rows(screen, 0));
        assertEquals(0, pending("POST").length());
        assertEquals("failure", SignedIn.ask(server, "singleStream", "streamId=" + watches).getString("result"));

        // users tab: Charles is disabled, his session ends
        ((ReportModerationActivity) screen).viewPager.setCurrentItem(1);
        AppStart.settleQuiet(2000);
        assertEquals(List.of("Ada Lovelace reported: Sends chain letters"), rows(screen, 1));
        sheet = open(screen, "Sends chain letters");
        sheet.statusText.performClick();
        AppStart.settleQuiet(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settleQuiet(3000);
        assertEquals(List.of(), rows(screen, 1));
        assertEquals(0, pending("USER").length());
        assertFalse(server.tokens.containsKey("charles-session"));
    }

    /** The owner reports a town hall question; its report's item opens the question on the town hall question screen. */
    @Test
    public void aReportedTownhallQuestionOpensOnItsScreen() throws Exception {
        Activity home = SignedIn.home();
        String townhall = SignedIn.ask(server, "townhalls", "").getJSONArray("townhalls").getJSONObject(0).getString("id");
        String question = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhall).getJSONArray("streams").getJSONObject(0).getString("id");
        SignedIn.ask(server, "reportEntity", "scopeID=1000&type=POST&message=Off+topic&itemId=" + question);

        Activity screen = Robolectric.buildActivity(ReportModerationActivity.class, new Intent(home, ReportModerationActivity.class)).setup().get();
        AppStart.settleQuiet(4000);
        open(screen, "Off topic").dateText.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.zoho.zohopulse.main.townhall.TownhallQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(question, next.getStringExtra("streamId"));
    }
}
