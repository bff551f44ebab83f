/*
 * Drives the question detail screen under Robolectric against a local ConnectServer, whose base
 * URL reaches the app through the connect.server property. Each test seeds a question with
 * ReadTheFeedTest.ask and opens the screen with open, which polls until given text shows. It then
 * acts on the bound views and reads the server back to check the result. The property must be set
 * before any screen is built.
 */
package com.zoho.zohopulse.main.streamquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import app.databinding.MandatorySubmitLayoutBinding;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The question screen (StreamQuestionActivity, opened with the intent NotificationAdapter builds for a question): each
 * loaded question is bound by LikeTypeHandler, which shows its must-read prompt and its translate row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadAndTranslateAQuestionTest {
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before any activity is built so its requests reach this test's server; tearDown
        // clears it again.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /**
     * Also used by LikeAQuestionTest; returns the screen even if shownText never shows within ten
     * 500 ms waits, so callers assert on it themselves.
     */
    static StreamQuestionActivity open(Activity home, String id, String shownText) throws Exception {
        // The extras open a question's details by id, not create mode.
        Intent intent = new Intent(home, StreamQuestionActivity.class).putExtra("createMode", false)
                .putExtra("singleStreamType", "QUESTION").putExtra("streamId", id).putExtra("viewType", "Details")
                .putExtra("from", "Notifications");
        StreamQuestionActivity question = Robolectric.buildActivity(StreamQuestionActivity.class, intent).setup().get();
        for (int i = 0; i < 10 && AskAQuestionTest.showing(question.getWindow().getDecorView(), shownText) == null; i++) {
            AppStart.settle(500);
        }
        return question;
    }

    /**
     * Reads the reader count from the server, so marking read is checked there rather than on the
     * screen.
     */
    static int readers(ConnectServer server, String id) throws Exception {
        return ReadTheFeedTest.ask(server, "streamReadUsers", "streamId=" + id).getInt("readUsersCount");
    }

    /** A must-read question shows its prompt; confirming it (box ticked) marks the question read. */
    @Test
    public void markAMustReadQuestionRead() throws Exception {
        Activity home = ReadTheFeedTest.home();
        String id = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle=Where%20is%20the%20fire%20exit%3F"
                + "&streamContent=Asking%20for%20the%20new%20hall").getJSONObject("stream").getString("id");
        // Flagged before the screen opens, so the loaded question carries this description and
        // button text in its prompt.
        ReadTheFeedTest.ask(server, "markAsMustRead", "streamId=" + id + "&description=Safety%20first&buttonText=I%20have%20read%20it&color=2");

        StreamQuestionActivity question = open(home, id, "I have read it");
        MandatorySubmitLayoutBinding prompt = question.streamQuestionDetailLayoutBinding.replyState;
        assertTrue("the must-read prompt shows", AskAQuestionTest.showing(question.getWindow().getDecorView(), "I have read it") == prompt.subtitleText);
        assertEquals("Safety first", prompt.titleText.getText().toString());
        AppStart.screenshot(question, "question-must-read");

        // without the box ticked the button only asks for the confirmation
        prompt.subtitleText.performClick();
        // A fixed wait rather than a poll, because the expected outcome is that nothing reaches
        // the server and the count stays 0.
        AppStart.settle(1000);
        assertEquals(0, readers(server, id));

        // Ticking the box first turns the same tap into the mark-read request; readers is then
        // polled until it leaves 0.
        prompt.checkBox.performClick();
        prompt.subtitleText.performClick();
        for (int i = 0; i < 10 && readers(server, id) == 0; i++) {
            AppStart.settle(500);
        }
        assertEquals(1, readers(server, id));
    }

    /** A mark-read reply whose result is not success (MarkReadCallback) tells the screen nothing, not that the question was marked. */
    @Test
    public void aRefusedMarkReadIsNotShownAsMarked() throws Exception {
        Activity home = ReadTheFeedTest.home();
        String id = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle=Where%20is%20the%20fire%20exit%3F").getJSONObject("stream").getString("id");
        app.stream.StreamDetailController model = open(home, id, "Where is the fire exit?").getViewModel();
        java.util.List<Integer> shown = new java.util.ArrayList<>();
        // Records every message the model would show; the lambda returns Unit to fit the Kotlin
        // callback type.
        model.setStreamCallback((text, message) -> { shown.add(message); return kotlin.Unit.INSTANCE; });
        // The call is built only to fill onResponse's signature; the response is handed in
        // directly, so no request is sent.
        retrofit2.Call<api.response.MarkAsMustReadParser> call = api.result.ApiClient.getRetrofit().create(com.zoho.zohopulse.retrofit.ApiInterface.class).unMarkAsMustReadApi(server.scopeId, id);
        // An HTTP success whose body says "failure", so the body's result alone must keep the
        // screen from being told anything.
        new app.stream.MarkReadCallback(model).onResponse(call, retrofit2.Response.success(new api.response.MarkAsMustReadParser(new api.response.MarkAsMustReadModel("failure", "Not allowed", null))));
        assertTrue(shown.toString(), shown.isEmpty());
    }

    /** A question written in another language offers Translate; tapping it shows the English title and text. */
    @Test
    public void translateAQuestion() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // Title and text are UTF-8 encoded because they travel in the query string.
        String id = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle="
                + java.net.URLEncoder.encode("Où est la sortie de secours ?", "UTF-8") + "&streamContent="
                + java.net.URLEncoder.encode("Pour la nouvelle salle", "UTF-8")).getJSONObject("stream").getString("id");

        StreamQuestionActivity question = open(home, id, "Où est la sortie de secours ?");
        ViewGroup row = question.streamQuestionDetailLayoutBinding.itemRow;
        // The translate button can appear after the question binds, so it is polled for before
        // use.
        for (int i = 0; i < 10 && row.findViewById(R.id.translateBtn) == null; i++) {
            AppStart.settle(500);
        }
        TextView translate = row.findViewById(R.id.translateBtn);
        assertTrue("Translate shows", translate != null && translate.isShown());
        translate.performClick();
        for (int i = 0; i < 10 && AskAQuestionTest.showing(row, "Where is the fire exit?") == null; i++) {
            AppStart.settle(500);
        }
        assertTrue("the English title shows", AskAQuestionTest.showing(row, "Where is the fire exit?") != null);
        TextView text = row.findViewById(R.id.translatedText);
        assertTrue(String.valueOf(text.getText()), text.isShown() && text.getText().toString().contains("For the new hall"));
    }
}
