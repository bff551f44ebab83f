/*
 * Runs the requests tab of the moderation screen end to end against a local ConnectServer that is
 * started fresh for each test. Each test signs in as the admin and creates two private groups
 * through the server's API. A second session token for account 5002 then files a join request for
 * each group, so the tab starts with two pending requests. The tests build AllModerationActivity
 * directly, switch to the second tab and act on its rows or its menu. They then check the server's
 * state through SignedIn.ask and isMember, and the count in the tab title. A settle call follows
 * each UI action so that the network replies land before the next assertion.
 */
package com.zoho.zohopulse.moderation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.config.PrefKeys;
import app.moderation.ModerationMemberAdapter;
import app.moderation.ModerationMemberFragment;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the moderation screen's requests tab (ModerationMemberFragment) a group admin accepts one
 * request to join her group (the user becomes a member) and rejects another (the request goes away).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupJoinRequestsTest {
    /**
     * Set up and torn down around every test, so groups and requests made in one test never reach
     * the other.
     */
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The app finds its server through the connect.server property, so it must be set before
        // SignedIn.home or any activity is built.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this server's address from leaking into later tests in the
        // same JVM.
        System.clearProperty("connect.server");
    }

    /** Calls the stand-in's nativeapi with the given token (another member's session); returns the reply's inner object. */
    static JSONObject askAs(ConnectServer server, String token, String api, String query) throws Exception {
        // For example, this builds base/pulse/nativeapi/requestToJoinGroup?partitionId=<id>. The
        // query is appended as is, so callers must pass it already URL-encoded.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/pulse/nativeapi/" + api + "?" + query).openConnection();
        // Callers first map the token in server.tokens, as the tests do for charles-session and
        // account 5002.
        http.setRequestProperty("Authorization", "Zoho-oauthtoken " + token);
        try (InputStream in = http.getInputStream()) {
            // Only the object stored under the api name is returned, so a reply without that key
            // throws JSONException. An HTTP error status makes getInputStream throw instead.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(api);
        }
    }

    /**
     * Searches the view tree depth first and returns the first TabLayout, or null. Callers use the
     * result without checking it, so a screen with no TabLayout fails with a NullPointerException.
     */
    static TabLayout tabs(android.view.View view) {
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        // Because the instanceof test is in the loop condition, a leaf view ends the loop at once
        // instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabLayout found = tabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean isMember(ConnectServer server, String groupId, String zuid) throws Exception {
        // Serializes the whole usersDetails array and searches it for the zuid in quotes, such as
        // "5002". A match anywhere in a member's record counts, and the quotes keep 5002 from
        // matching inside a longer id like 50021.
        return SignedIn.ask(server, "groupMembers", "partitionId=" + groupId).getJSONArray("usersDetails").toString().contains("\"" + zuid + "\"");
    }

    @Test
    public void acceptOneJoinRequestAndRejectAnother() throws Exception {
        Activity home = SignedIn.home();
        // ada runs two private groups; charles (signed in elsewhere) asks to join both
        String leadership = SignedIn.ask(server, "addGroup", "name=Leadership&isPrivate=true").getString("id");
        String finance = SignedIn.ask(server, "addGroup", "name=Finance&isPrivate=true").getString("id");
        // Ties a new token to account 5002, so askAs acts as that user while the app stays signed
        // in as the admin.
        server.tokens.put("charles-session", server.find("5002"));
        askAs(server, "charles-session", "requestToJoinGroup", "partitionId=" + leadership);
        askAs(server, "charles-session", "requestToJoinGroup", "partitionId=" + finance);

        // the requests tab shows where the network lets the user answer requests (nothing in the snapshot writes
        // this setting: the user-details code that would is not in it); no file starts the screen
        home.getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(PrefKeys.canShowRequestToJoinKey, true).commit();
        // setup() runs create, start and resume, so the screen starts loading its tabs at once;
        // the settle then allows up to 3000 ms.
        Activity screen = Robolectric.buildActivity(AllModerationActivity.class, new Intent(home, AllModerationActivity.class)).setup().get();
        AppStart.settleQuiet(3000);
        TabLayout tabs = tabs(screen.getWindow().getDecorView());
        assertEquals(2, tabs.getTabCount());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        AppStart.settleQuiet(2000);
        // The expected title is the localized requests label upper-cased with Locale.ROOT, so it
        // does not depend on the device locale. The count is appended as " (n)".
        String requestsTitle = new app.util.AppUtils().localizeModuleNames(screen, app.res.ResourceIds.requestsTab).toUpperCase(Locale.ROOT);
        assertEquals(requestsTitle + " (2)", tabs.getTabAt(1).getText().toString());

        // page() returns the top-level fragment of that type; binding is read directly from it.
        RecyclerView rows = ModerationQueueTest.page(screen, ModerationMemberFragment.class).binding.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        System.out.println("join requests: " + AppStart.screenshot(screen, "joinrequests"));
        ModerationMemberAdapter.MemberViewHolder first = (ModerationMemberAdapter.MemberViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Charles Babbage asked to join Leadership", first.getBinding().badgeText.getText().toString());
        // In this row the subtitle view serves as accept and the title view as reject, so the test
        // follows that binding rather than the view names.
        first.getBinding().subtitleText.performClick(); // accept
        AppStart.settleQuiet(2000);
        // Acceptance is checked on the server: account 5002 must now be listed among Leadership's
        // members.
        assertTrue(isMember(server, leadership, "5002"));
        // The answered row leaves the list, and the count in the title drops from 2 to 1.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(requestsTitle + " (1)", tabs.getTabAt(1).getText().toString());

        // With the Leadership row removed, the Finance request has moved up to position 0.
        ModerationMemberAdapter.MemberViewHolder second = (ModerationMemberAdapter.MemberViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Charles Babbage asked to join Finance", second.getBinding().badgeText.getText().toString());
        second.getBinding().titleText.performClick(); // reject
        AppStart.settleQuiet(2000);
        assertFalse(isMember(server, finance, "5002"));
        // Rejecting must clear the server's pending list completely, not just hide the row.
        assertEquals(0, SignedIn.ask(server, "getGroupJoinRequests", "").getJSONArray("requestMembers").length());
        assertEquals(0, rows.getAdapter().getItemCount());
        // At zero requests the title loses its suffix entirely instead of showing " (0)".
        assertEquals(requestsTitle, tabs.getTabAt(1).getText().toString());
    }

    // accept all opened from the tab's menu and cancelled answers nothing: with the list then filtered to one
    // group, the tab still counts both requests
    @Test
    public void cancelAcceptAllThenFilterKeepsTheCount() throws Exception {
        Activity home = SignedIn.home();
        String leadership = SignedIn.ask(server, "addGroup", "name=Leadership&isPrivate=true").getString("id");
        String finance = SignedIn.ask(server, "addGroup", "name=Finance&isPrivate=true").getString("id");
        server.tokens.put("charles-session", server.find("5002"));
        askAs(server, "charles-session", "requestToJoinGroup", "partitionId=" + leadership);
        askAs(server, "charles-session", "requestToJoinGroup", "partitionId=" + finance);
        home.getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(PrefKeys.canShowRequestToJoinKey, true).commit();
        Activity screen = Robolectric.buildActivity(AllModerationActivity.class, new Intent(home, AllModerationActivity.class)).setup().get();
        AppStart.settleQuiet(3000);
        TabLayout tabs = tabs(screen.getWindow().getDecorView());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        AppStart.settleQuiet(2000);
        String requestsTitle = new app.util.AppUtils().localizeModuleNames(screen, app.res.ResourceIds.requestsTab).toUpperCase(Locale.ROOT);
        assertEquals(requestsTitle + " (2)", tabs.getTabAt(1).getText().toString());
        // The same fragment holds both the overflow menu and the group filter used below.
        ModerationMemberFragment page = ModerationQueueTest.page(screen, ModerationMemberFragment.class);

        page.binding.moreOptions.performClick();
        // The menu opens as a PopupWindow, which is taken from the application shadow as the most
        // recent one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waits until the popup's root view has been laid out wider than 1 px, so its rows have
        // real sizes before one is tapped.
        AppStart.settleUntil(5000, () -> menu.getContentView().getRootView().getWidth() > 1);
        assertTrue(LaidOut.tapRow(menu.getContentView(), new app.util.AppUtils().localizeModuleNames(screen, app.res.ResourceIds.accept_all)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // the group filter: Leadership, then done
        page.binding.messageText.performClick();
        AppStart.settleQuiet(1000);
        // The filter is a child fragment of the page; requireView throws if its view does not
        // exist yet, which is why the settle comes first.
        View filter = page.filterFragment.requireView();
        SignedIn.withText(filter, "Leadership").performClick();
        // The done button is matched by the platform's android.R.string.ok text, not by an app
        // string.
        SignedIn.withText(filter, screen.getString(android.R.string.ok)).performClick();
        AppStart.settleQuiet(2000);
        assertEquals(1, page.binding.recyclerView.getAdapter().getItemCount());
        // One row is shown, but the title still reads " (2)", so the title counts all pending
        // requests rather than the filtered list.
        assertEquals(requestsTitle + " (2)", tabs.getTabAt(1).getText().toString());
    }
}
