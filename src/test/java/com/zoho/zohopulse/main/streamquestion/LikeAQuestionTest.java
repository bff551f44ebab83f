package com.zoho.zohopulse.main.streamquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.databinding.SingleStreamBinding;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the question screen: the question's action row likes it (StreamAction.LIKE through the screen's view
 * model: likeStream); the stand-in counts the like and the screen shows the new count; tapped again it takes the like
 * back (UNLIKE, as the like type LikeTypeHandler bound says). Up and down votes are the town hall screen's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LikeAQuestionTest {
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

    int likes(String id) throws Exception {
        return ReadTheFeedTest.ask(server, "singleStream", "streamId=" + id).getJSONObject("stream").getInt("likeCount");
    }

    @Test
    public void likeAQuestion() throws Exception {
        Activity home = ReadTheFeedTest.home();
        String id = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle=Which%20shift%20suits%20you%3F"
                + "&streamContent=For%20the%20new%20rota").getJSONObject("stream").getString("id");
        StreamQuestionActivity question = ReadAndTranslateAQuestionTest.open(home, id, "Which shift suits you?");
        SingleStreamBinding binding = question.streamQuestionDetailLayoutBinding;
        assertTrue("the like row shows", binding.actionRow.isShown());

        binding.actionRow.performClick();
        for (int i = 0; i < 10 && !"1".equals(binding.likeCount.getText().toString()); i++) {
            AppStart.settle(500);
        }
        assertEquals(1, likes(id));
        assertEquals("1", binding.likeCount.getText().toString());
        assertTrue("the count shows", binding.likeCount.isShown());
        assertTrue("the like is marked as the viewer's", binding.commentIcon.isSelected());

        binding.actionRow.performClick();
        for (int i = 0; i < 10 && likes(id) != 0; i++) {
            AppStart.settle(500);
        }
        assertEquals(0, likes(id));
    }
}
