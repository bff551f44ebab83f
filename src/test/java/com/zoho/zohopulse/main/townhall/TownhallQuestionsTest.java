package com.zoho.zohopulse.main.townhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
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

/**
 * A townhall's details and its question tabs (TownhallDetailActivity, "infoAboutTownhall", "townhallStreams");
 * a question's own screen (TownhallQuestionActivity, v1/singleStream), opened from those tabs;
 * voting on a question in those tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TownhallQuestionsTest {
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
    public void townhallDetailsAndQuestions() throws Exception {
        FragmentActivity townhall = openLiveTownhall();
        View screen = townhall.getWindow().getDecorView();
        assertEquals("Ask the founders", ((TextView) screen.findViewById(R.id.townhall_title)).getText().toString());
        List<String> rows = rows(find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).recyclerView);
        AppStart.screenshot(townhall, "townhall_questions");
        assertTrue("question rows: " + rows, rows.contains("When does the engine ship?"));
        // each tab asks for its own filter: the unanswered question is not in the Answered tab, which shows its empty state
        int answeredTabs = 0;
        for (Fragment tab : townhall.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TownhallQuestionsFragment && "answered".equals(((TownhallQuestionsFragment) tab).filterType)) {
                answeredTabs++;
                assertEquals(0, ((TownhallQuestionsFragment) tab).recyclerView.getAdapter().getItemCount());
                assertEquals(View.VISIBLE, ((TownhallQuestionsFragment) tab).emptyView.getVisibility());
            }
        }
        assertEquals(1, answeredTabs);

        // the info icon shows the townhall's counts as the server has them: one question asked
        screen.findViewById(R.id.info_icon).performClick();
        AppStart.settle(3000);
        Fragment info = townhall.getSupportFragmentManager().getFragments().get(townhall.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(info instanceof TownhallDetailsFragment);
        assertEquals("1", ((TextView) info.requireView().findViewById(R.id.stream_count)).getText().toString());
    }

    /** The info page's tooltip icon shows its text in the tooltip text colour over the tooltip colour. */
    @Test
    public void theInfoTooltipsTextIsReadable() throws Exception {
        FragmentActivity townhall = openLiveTownhall();
        townhall.getWindow().getDecorView().findViewById(R.id.info_icon).performClick();
        AppStart.settle(3000);
        Fragment info = townhall.getSupportFragmentManager().getFragments().get(townhall.getSupportFragmentManager().getFragments().size() - 1);
        info.requireView().findViewById(R.id.tooltip_icon).performClick();
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(townhall.getColor(R.color.tooltip_color), ((android.graphics.drawable.ColorDrawable) tip.getBackground()).getColor());
        assertEquals(townhall.getColor(R.color.tooltipText), tip.getCurrentTextColor());
    }

    /** Up-vote a question in the townhall's list, then down-vote it instead (likeStream with likeType UPVOTE / DOWNVOTE). */
    @Test
    public void upAndDownVoteAQuestion() throws Exception {
        TownhallDetailActivity townhall = (TownhallDetailActivity) openLiveTownhall();
        RecyclerView questions = find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).recyclerView;
        layOut(questions).getChildAt(0).findViewById(R.id.upvoteButton).performClick();
        AppStart.settle(2000);
        JSONObject question = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhall.townhallId).getJSONArray("streams").getJSONObject(0);
        assertEquals(1, question.getInt("upvoteCount"));
        assertEquals("1", ((TextView) layOut(questions).getChildAt(0).findViewById(R.id.Sx)).getText().toString());

        layOut(questions).getChildAt(0).findViewById(R.id.downvoteButton).performClick();
        AppStart.settle(2000);
        question = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhall.townhallId).getJSONArray("streams").getJSONObject(0);
        assertEquals(0, question.getInt("upvoteCount"));
        assertEquals(1, question.getInt("downvoteCount"));
        assertEquals("1", ((TextView) layOut(questions).getChildAt(0).findViewById(R.id.R8)).getText().toString());
    }

    /** Tapping a question in the townhall's list opens the question's own screen, which loads and shows it (v1/singleStream). */
    @Test
    public void openAQuestion() throws Exception {
        TownhallQuestionActivity question = openQuestion();
        AppStart.screenshot(question, "townhall_question");
        // the loaded question's author (the stand-in's question is Charles's)
        assertNotNull("the author shows", SignedIn.withText(question.townhallQuestionDetailLayoutBinding.getRoot(), "Charles Babbage"));
    }

    /** On the question's screen, tapping the author's photo opens the author's profile. */
    @Test
    public void tapTheQuestionsAuthorOpensTheirProfile() throws Exception {
        TownhallQuestionActivity question = openQuestion();
        question.townhallQuestionDetailLayoutBinding.avatarImage.performClick();
        Intent next = shadowOf(question).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        assertEquals(com.zoho.zohopulse.main.profile.ProfileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5002", next.getStringExtra("user_id"));
    }

    /** On the question's own screen, up-vote it, then down-vote it instead (likeStream with likeType UPVOTE / DOWNVOTE); the screen's counts follow. */
    @Test
    public void voteOnAQuestionsOwnScreen() throws Exception {
        TownhallQuestionActivity question = openQuestion();
        app.databinding.ConnectStreamBaseBinding screen = question.townhallQuestionDetailLayoutBinding;
        String townhallId = question.getViewModel().getStreamModel().getPartition().getId();
        screen.actionIcon.performClick();
        AppStart.settle(2000);
        JSONObject stored = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhallId).getJSONArray("streams").getJSONObject(0);
        assertEquals(1, stored.getInt("upvoteCount"));
        assertEquals(Integer.valueOf(1), question.getViewModel().getStreamModel().getUpvoteCount());
        assertEquals(Integer.valueOf(1), screen.getMaxLines());
        assertEquals(View.VISIBLE, screen.dateView.getVisibility());
        assertTrue("up-vote count shows: " + screen.dateView.getText(), screen.dateView.getText().toString().endsWith(" 1"));

        screen.arrowImage.performClick();
        AppStart.settle(2000);
        stored = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhallId).getJSONArray("streams").getJSONObject(0);
        assertEquals(0, stored.getInt("upvoteCount"));
        assertEquals(1, stored.getInt("downvoteCount"));
        assertEquals(Integer.valueOf(0), question.getViewModel().getStreamModel().getUpvoteCount());
        assertEquals(Integer.valueOf(1), question.getViewModel().getStreamModel().getDownvoteCount());
        assertEquals(Integer.valueOf(1), screen.getInitialCount());
        assertEquals("1", screen.timeView.getText().toString());
        assertEquals(View.GONE, screen.dateView.getVisibility());
    }

    /** A question up-voted in the list opens with that vote on its own screen; tapping up-vote there takes it back (unlikeStream). */
    @Test
    public void aVoteFromTheListIsTakenBackOnTheQuestionsScreen() throws Exception {
        TownhallDetailActivity townhall = (TownhallDetailActivity) openLiveTownhall();
        RecyclerView questions = find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).recyclerView;
        layOut(questions).getChildAt(0).findViewById(R.id.upvoteButton).performClick();
        AppStart.settle(2000);
        assertEquals(1, SignedIn.ask(server, "townhallStreams", "partitionId=" + townhall.townhallId).getJSONArray("streams").getJSONObject(0).getInt("upvoteCount"));

        TownhallQuestionActivity question = openQuestion(townhall);
        question.townhallQuestionDetailLayoutBinding.actionIcon.performClick();
        AppStart.settle(2000);
        JSONObject stored = SignedIn.ask(server, "townhallStreams", "partitionId=" + townhall.townhallId).getJSONArray("streams").getJSONObject(0);
        assertEquals(0, stored.getInt("upvoteCount"));
        assertEquals(0, stored.getInt("downvoteCount"));
    }

    /** A freshly created question row whose long one-paragraph text is marked to collapse shows 5 lines and its show-more link. */
    @Test
    public void aLongQuestionCollapsesOnItsFirstRow() throws Exception {
        FragmentActivity townhall = openLiveTownhall();
        com.zoho.zohopulse.main.model.PostComment question = find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).streamAdapter.getItemsOrEmpty().get(0);
        question.setText("When does the engine ship? ".repeat(40));
        question.setLiked(true);
        adapter.TownhallStreamAdapter stream = new adapter.TownhallStreamAdapter(townhall, null);
        stream.setItems(new java.util.ArrayList<>(List.of(question)));
        RecyclerView list = new RecyclerView(townhall);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(townhall));
        list.setAdapter(stream);
        View row = layOut(list).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.Kr).getVisibility());
        assertEquals(5, ((TextView) row.findViewById(R.id.ex)).getMaxLines());
    }

    /** A question's menu: unlock for a locked question the user may lock (canLock, isLocked); delete when the user may delete it (canDelete). */
    @Test
    public void aQuestionsMenuFollowsItsLockAndDeleteRights() throws Exception {
        FragmentActivity townhall = openLiveTownhall();
        adapter.TownhallStreamAdapter stream = find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).streamAdapter;
        com.zoho.zohopulse.main.model.PostComment question = stream.getItemsOrEmpty().get(0);
        question.setPinned(true);
        question.setSubscribed(true);
        assertTrue(stream.buildMenuOptions(question).contains(townhall.getString(R.string.unlock)));
        question.setPinned(false);
        question.setStarred(true);
        question.setReported(true);
        assertTrue(stream.buildMenuOptions(question).contains(townhall.getString(R.string.delete)));
    }

    /** Opens the live townhall, taps its question's row and opens the question's screen as the app starts it; returns it once the question shows. */
    static TownhallQuestionActivity openQuestion() throws Exception {
        return openQuestion((TownhallDetailActivity) openLiveTownhall());
    }

    /** Taps the question's row in the opened townhall and opens the question's screen as the app starts it; returns it once the question shows. */
    static TownhallQuestionActivity openQuestion(TownhallDetailActivity townhall) throws Exception {
        RecyclerView questions = find(townhall.getSupportFragmentManager(), TownhallQuestionsFragment.class).recyclerView;
        layOut(questions);
        TextView row = SignedIn.withText(questions.getChildAt(0), "When does the engine ship?");
        assertNotNull("the question's row", row);
        row.performClick();
        Intent intent = shadowOf(townhall).getNextStartedActivity();
        assertNotNull("a screen opens", intent);
        assertEquals(TownhallQuestionActivity.class.getName(), intent.getComponent().getClassName());
        TownhallQuestionActivity question = Robolectric.buildActivity(TownhallQuestionActivity.class, intent).setup().get();
        for (int i = 0; i < 8 && SignedIn.withText(question.getWindow().getDecorView(), "When does the engine ship?") == null; i++) {
            AppStart.settle(500);
        }
        assertNotNull("the question shows", SignedIn.withText(question.getWindow().getDecorView(), "When does the engine ship?"));
        return question;
    }

    /** Signs in, opens the TOWNHALL tab and taps the live townhall's card; returns the townhall's screen. */
    static FragmentActivity openLiveTownhall() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.TOWNHALL, com.zoho.zohopulse.main.TownhallListFragment.class);
        TownhallTabFragment tab = find(main.getSupportFragmentManager(), TownhallTabFragment.class);
        assertNotNull("townhall dashboard tab", tab);
        layOut(tab.liveRecycler).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TownhallDetailActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity townhall = Robolectric.buildActivity(TownhallDetailActivity.class, intent).setup().get();
        AppStart.settle(4000);
        return townhall;
    }

    /** The generated layouts give the lists no height: lays the list out at the screen's size so its rows exist. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    /** The texts the list's laid-out rows show. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new java.util.ArrayList<>();
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(texts(list.getChildAt(i)));
        }
        return texts;
    }

    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
