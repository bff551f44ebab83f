/*
 * Robolectric tests run the profile's badge flows against a local stub server that each test
 * starts fresh. Each test signs in, goes from the people directory to a colleague's profile, and
 * then works through the badge row, the badge list and history, or the reward sheet. The tests
 * check both what the screens show and, through SignedIn.ask, what the server stored. The server's
 * address reaches the app through the "connect.server" system property, which is set before any
 * screen opens and cleared afterwards.
 */
package app.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.CircularAvatarBinding;
import app.databinding.UserCardBinding;
import app.search.BadgeRewardSheet;
import app.badge.UserBadgesFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import rewards.RewardBadgeFragment;

/**
 * Badges: on a colleague's profile (ProfileDetailActivity, opened from the people directory) the badge
 * row (five icons, then a "+N" bubble for the rest) opens the member's badges (UserBadgesFragment: memberBadges) and a
 * badge there that badge's history (UsersBadgeFragment: memberBadgeHistory); its "reward a badge"
 * button lists the badges the user may reward (RewardBadgeFragment: getMemberRewardableBadges), and a tap on one opens
 * the reward sheet (BadgeRewardSheet) whose send rewards it with the typed praise (rewardBadge).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BadgesTest {
    /**
     * A new server for every test keeps the rewards given in one test out of the other.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The property is set only after start, because the running server is what supplies
        // baseUrl.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property leaves the next test's setUp to point the
        // app at its own server.
        server.stop();
        System.clearProperty("connect.server");
    }

    /** People directory -> Charles Babbage's profile. */
    private static Activity charlesProfile() throws Exception {
        // Opens the people page, waits up to 3000 ms, taps the colleague's name, and waits up to
        // 4000 ms for the activity that tap starts.
        BaseActivity home = (BaseActivity) SignedIn.home();
        home.navigateToMenuItem(NavigationPage.PEOPLE, null);
        AppStart.settle(3000);
        // The assert fails right away if the name is not on the directory page, before waiting for
        // an activity that would never start.
        assertTrue(SignedIn.tap(home, "Charles Babbage"));
        Activity profile = SignedIn.followStarted(4000);
        assertEquals(ProfileDetailActivity.class, profile.getClass());
        return profile;
    }

    /** The texts of the row's views. */
    private static List<String> texts(View view, List<String> into) {
        // Walks the tree depth first: a view's own text comes first, then its children in index
        // order.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup simply
        // never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void viewBadges() throws Exception {
        // Ada rewards Charles the Mentor badge six times besides his Team Player: seven badges in all
        server.tokens.put("ada-token", server.find("5001"));
        // Six rewards of badge 802 to member 5002 plus the one badge he already has make seven,
        // more than the row can draw.
        for (int i = 0; i < 6; i++) {
            SignedIn.ask(server, "rewardBadge", "badgeId=802&memberIds=5002&praiseMessage=Mentoring");
        }
        Activity profile = charlesProfile();
        assertTrue("the profile shows Charles's badges", profile.findViewById(R.id.badges_container).isShown());
        ViewGroup icons = profile.findViewById(R.id.badges_layout);
        // Seven badges give five icons and one bubble, so the row has 6 children.
        assertEquals("five badge icons and the bubble", 6, icons.getChildCount());
        // The bubble at child index 5 counts the rest: 7 badges minus 5 icons gives "+2".
        assertEquals("the bubble counts the two badges not drawn", "+2",
                ((TextView) icons.getChildAt(5).findViewById(R.id.extra_badges)).getText().toString());
        profile.findViewById(R.id.badges_container).performClick();
        AppStart.settle(3000);
        System.out.println("fragments: " + AppStart.fragments(profile) + " screenshot: " + AppStart.screenshot(profile, "badges"));
        assertTrue(AppStart.fragments(profile).contains(UserBadgesFragment.class.getName()));
        List<String> rows = JobScreens.rows(profile.getWindow().getDecorView());
        assertTrue("rows: " + rows, rows.contains("Team Player"));
        // tap the badge's count: its history (UsersBadgeFragment: memberBadgeHistory) lists who rewarded it and why
        UserBadgesFragment badges = (UserBadgesFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.newMainContainer);
        RecyclerView list = badges.getBinding().commentsList;
        // Row 0 is built and bound by the list's own adapter rather than found among laid-out
        // children, so the test does not depend on layout. The subtitle check below confirms that
        // this row is Team Player.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        ((UserCardBinding) DataBindingUtil.getBinding(row.itemView)).nameView.performClick();
        AppStart.settle(3000);
        System.out.println("fragments: " + AppStart.fragments(profile) + " screenshot: " + AppStart.screenshot(profile, "history"));
        assertTrue(AppStart.fragments(profile).contains(UsersBadgeFragment.class.getName()));
        // The history fragment sits in R.id.container, not in newMainContainer where the badge
        // list was.
        UsersBadgeFragment history = (UsersBadgeFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals("the history is the tapped badge's", "Team Player", history.getBinding().subtitleText.getText().toString());
        list = history.getBinding().peopleList;
        // The history is filtered by badge, so the six Mentor rewards given above do not appear
        // and only one row remains.
        assertEquals("Charles's one Team Player reward, not his Mentor ones", 1, list.getAdapter().getItemCount());
        row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        DataBindingUtil.getBinding(row.itemView).executePendingBindings(); // the row binds on the next frame
        // containsAll ignores order, so the check holds wherever the two texts sit in the row.
        assertTrue(texts(row.itemView, new ArrayList<>()).containsAll(List.of("Team Player - Ada Lovelace", "Thanks for the engine drawings")));
    }

    @Test
    public void rewardABadge() throws Exception {
        // No rewards are given here first, so the server's history for this badge starts empty.
        Activity profile = charlesProfile();
        View reward = profile.findViewById(R.id.badge_assign_button);
        // The reward button is checked as shown before it is clicked, so a hidden button fails
        // here with a clear message.
        assertTrue("Ada may reward Charles a badge", reward.isShown());
        reward.performClick();
        AppStart.settle(3000);
        System.out.println("fragments: " + AppStart.fragments(profile) + " screenshot: " + AppStart.screenshot(profile, "rewards"));
        RewardBadgeFragment rewards = (RewardBadgeFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.newMainContainer);
        List<String> rows = JobScreens.rows(rewards.getView());
        assertTrue("rows: " + rows, rows.contains("Team Player") && rows.contains("Mentor"));
        // tap the Mentor row (the list gives its rows no height, so the row is made by the list's own adapter)
        RecyclerView list = rewards.getBinding().list;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1); // Mentor, the stand-in's second badge
        ((CircularAvatarBinding) DataBindingUtil.getBinding(row.itemView)).titleView.performClick();
        AppStart.settle(2000);
        // The sheet is a child of the rewards fragment, so it is looked up in that fragment's
        // child manager by its tag.
        BadgeRewardSheet sheet = (BadgeRewardSheet) rewards.getChildFragmentManager().findFragmentByTag("badgeRewardSheet");
        System.out.println("reward sheet: " + AppStart.screenshot(sheet.getDialog().getWindow().getDecorView(), "rewardsheet"));
        View form = sheet.getView();
        ((EditText) form.findViewById(R.id.searchEditText)).setText("For the difference engine notes");
        // R.id.iconImage is the sheet's send control.
        form.findViewById(R.id.iconImage).performClick();
        AppStart.settle(3000);
        // Asks the server directly, so the check covers what was stored and not only what the
        // screen showed.
        JSONArray history = SignedIn.ask(server, "memberBadgeHistory", "memberId=5002&badgeId=802").getJSONArray("history");
        // One entry, because this test's fresh server had no earlier reward of badge 802.
        assertEquals("the server stored the reward", 1, history.length());
        assertEquals("For the difference engine notes", history.getJSONObject(0).getString("praiseMessage"));
        assertEquals(profile.getString(R.string.nameMessageTemplate), ShadowToast.getTextOfLatestToast());
        // Either state passes, since the sheet may still be mid-dismissal when the check runs.
        assertTrue("the sheet closes", sheet.isRemoving() || !sheet.isAdded());
    }
}
