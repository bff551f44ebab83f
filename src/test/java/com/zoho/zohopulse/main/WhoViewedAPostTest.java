package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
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
 * The post's view count opens UniqueViewedListActivity with the intent the post screens build
 * (StreamQuestionActivity.openViewers: action_type streamViewUniqueUsers and the post's id; the question screen
 * itself does not open here); it lists who viewed the post. For a post the server does not know, the
 * screen shows the server's reason instead of a list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WhoViewedAPostTest {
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

    private static Activity openViewers(String streamId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniqueViewedListActivity.class);
        intent.putExtra("action_type", "streamViewUniqueUsers");
        intent.putExtra("streamId", streamId);
        Activity viewers = Robolectric.buildActivity(UniqueViewedListActivity.class, intent).setup().get();
        AppStart.settle(2000);
        return viewers;
    }

    @Test
    public void whoViewedAPost() throws Exception {
        SignedIn.home();
        String id = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        SignedIn.ask(server, "markStreamAsRead", "streamId=" + id);
        Activity viewers = openViewers(id);
        RecyclerView list = viewers.findViewById(app.res.ResourceIds2.users_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ada Lovelace", ((app.userslists.UniqueViewedUsersListAdapter) list.getAdapter()).getUsers().get(0).getName());
        assertEquals(View.GONE, viewers.findViewById(app.res.ResourceIds2.empty_layout).getVisibility());
        // the row shows the viewer's name (UserDetailsBinding3 binds userDetails.name) and when they viewed it (the adapter puts
        // the server's formattedViewedTime in the string's time marker)
        app.databinding.UserDetailsBinding2 row = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Ada Lovelace", row.nameText.getText().toString());
        assertEquals("Viewed now", row.roleText.getText().toString());
        AppStart.screenshot(viewers, "who-viewed");
    }

    @Test
    public void viewersOfAnUnknownPostShowTheReason() throws Exception {
        SignedIn.home();
        Activity viewers = openViewers("404");
        assertEquals(View.VISIBLE, viewers.findViewById(app.res.ResourceIds2.empty_layout).getVisibility());
        assertEquals("no such post", ((android.widget.TextView) viewers.findViewById(app.res.ResourceIds2.empty_title)).getText().toString());
        AppStart.screenshot(viewers, "who-viewed-unknown");
    }
}
