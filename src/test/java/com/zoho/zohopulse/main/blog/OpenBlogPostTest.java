/*
 * Tests opening a blog post from the BLOGS tab under Robolectric against a local ConnectServer.
 * After signing in and opening the forum list, blogList finds the visible, non-empty RecyclerView
 * backed by BlogListAdapter. The test lays it out, reads the first row's texts with texts, and
 * taps the row's l3 view. It builds ForumDetailActivity from the started intent and checks that
 * the detail screen shows the tapped post's title.
 */
package com.zoho.zohopulse.main.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ForumListFragment;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The BLOGS tab lists the blog posts the server holds; tapping a post opens ForumDetailActivity
 * for it (BlogListAdapter -> ForumListFragment.openForumDetail), which loads and shows the post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpenBlogPostTest {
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

    /**
     * Depth-first, appends the text of every TextView (EditText and Button included) in the tree's
     * child order.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Returns the first shown RecyclerView backed by a BlogListAdapter with at least one item;
     * RecyclerViews that do not qualify are still searched for nested matches.
     */
    private static RecyclerView blogList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof adapter.BlogListAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = blogList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void openBlogPost() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.FORUMS_LIST, ForumListFragment.class);
        List<String> rows = JobScreens.rows(main.getWindow().getDecorView());
        AppStart.screenshot(main, "blogs_landing");
        // Both titles must appear, and the message prints every row text to help diagnose a
        // failure.
        assertTrue("blog rows: " + rows, rows.contains("Quarterly update") && rows.contains("Gears and levers"));

        // the user taps the first post the list shows
        RecyclerView list = blogList(main.getWindow().getDecorView());
        assertNotNull(list);
        AppStart.screenshot((View) list.getParent(), "blogs_list");
        // Measuring and laying out at exactly 720 by 1280 pixels makes the RecyclerView bind its
        // child rows, which getChildAt(0) needs. At xhdpi, where 1dp is 2px, this matches the
        // configured 360dp by 640dp screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        List<String> shown = new ArrayList<>();
        texts(row, shown);
        // The expected title is "Gears and levers" if the first row shows it; otherwise the row is
        // taken to be "Quarterly update".
        String title = shown.contains("Gears and levers") ? "Gears and levers" : "Quarterly update";
        // The click goes to the row's l3 view, which carries the listener that opens the detail.
        row.findViewById(ResourceIds2.l3).performClick();
        AppStart.settle(500);

        // The started intent is recorded on the home activity; Robolectric does not start it, so
        // the detail is built from the intent below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping a post opens its detail", opened);
        assertEquals(ForumDetailActivity.class.getName(), opened.getComponent().getClassName());
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, opened).setup().get();
        // A long settle lets the detail screen load the post from the server before its texts are
        // read.
        AppStart.settle(4000);
        List<String> detailTexts = new ArrayList<>();
        texts(detail.getWindow().getDecorView(), detailTexts);
        // Adds JobScreens.rows to the plain TextView texts, so the title is found even when it
        // sits in a list row.
        detailTexts.addAll(JobScreens.rows(detail.getWindow().getDecorView()));
        assertTrue("detail shows " + detailTexts, detailTexts.contains(title));
    }
}
