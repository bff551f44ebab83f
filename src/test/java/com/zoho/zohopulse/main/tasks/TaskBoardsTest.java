package com.zoho.zohopulse.main.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.boardlist.TaskBoardsFragment;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import com.google.android.material.tabs.TabLayout;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The TASKS tab: browse the boards by category, open a board (its sections and their tasks) and
 * rename / delete a section from its menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskBoardsTest {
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

    /** Signs in and opens the TASKS tab as its bottom bar / More entry does. */
    static BaseActivity boards() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.TASKS_LIST, TaskBoardsFragment.class);
        return main;
    }

    /** Opens the board titled name from the TASKS tab; returns its sections screen. */
    static Activity openBoard(String name) throws Exception {
        BaseActivity main = boards();
        assertTrue("no board row " + name, SignedIn.tap(main, name));
        return SignedIn.followStarted(4000);
    }

    /** A TextView under view whose text is text, shown or not (the pager keeps the other sections' pages off screen). */
    static android.widget.TextView withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The id of the board screen's section at index. */
    static String sectionId(BoardSectionsActivity board, int index) throws Exception {
        return ((adapter.BoardSectionsPagerAdapter) JobScreens.find(board.getWindow().getDecorView(),
                androidx.viewpager.widget.ViewPager.class).getAdapter()).getSections().getJSONObject(index).getString("id");
    }

    @Test
    public void deleteASection() throws Exception {
        Activity board = openBoard("Engine build");
        String first = sectionId((BoardSectionsActivity) board, 0);
        // the section's menu (its header's menu icon), then Delete, then the confirmation's positive button
        assertTrue(board.findViewById(app.res.ResourceIds2.sectionMenu).performClick());
        // the board lets the user edit sections (permissionInfo.canCreateSection), so Delete is offered
        assertEquals(android.view.View.VISIBLE, board.findViewById(app.res.ResourceIds2.deleteSection).getVisibility());
        assertTrue(board.findViewById(app.res.ResourceIds2.deleteSection).performClick());
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        com.zoho.zohopulse.AppStart.settle(3000);
        // the progress shown while the deletion is on its way is gone, and no other dialog opened
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // the stand-in no longer has it; the board screen reloads and shows the one left
        assertEquals(1, SignedIn.ask(server, "boardSections", "boardId=" + ((BoardSectionsActivity) board).getBoardId())
                .getJSONArray("sections").length());
        assertEquals(1, JobScreens.find(board.getWindow().getDecorView(), TabLayout.class).getTabCount());
        assertTrue(!first.equals(sectionId((BoardSectionsActivity) board, 0)));
    }

    @Test
    public void renameASection() throws Exception {
        Activity board = openBoard("Engine build");
        // the section's menu, then Rename; the name field takes the new name and its Done key sends it
        assertTrue(board.findViewById(app.res.ResourceIds2.sectionMenu).performClick());
        assertTrue(board.findViewById(app.res.ResourceIds2.renameSection).performClick());
        android.widget.EditText name = board.findViewById(app.res.ResourceIds2.sectionNameEdit);
        name.setText("Backlog");
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        com.zoho.zohopulse.AppStart.settle(3000);
        // updateBoardSection: the stand-in holds the new name and the section's header shows it
        assertEquals("Backlog", SignedIn.ask(server, "boardSections", "boardId=" + ((BoardSectionsActivity) board).getBoardId())
                .getJSONArray("sections").getJSONObject(0).getString("name"));
        assertNotNull(withText(board.getWindow().getDecorView(), "Backlog"));
    }

    @Test
    public void browseBoards() throws Exception {
        BaseActivity main = boards();
        com.zoho.zohopulse.AppStart.screenshot(main, "boards_list");
        // the server's boards, under their category (myBoards)
        assertNotNull(SignedIn.withText(main.getWindow().getDecorView(), "Analytical Engine"));
        assertNotNull(SignedIn.withText(main.getWindow().getDecorView(), "Engine build"));
    }

    /** The boards list (BoardListFragment) the TASKS tab holds. */
    static android.view.View boardList(BaseActivity main) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TaskBoardsFragment) {
                for (androidx.fragment.app.Fragment list : tab.getChildFragmentManager().getFragments()) {
                    if (list instanceof app.boardlist.BoardListFragment) {
                        return list.requireView();
                    }
                }
            }
        }
        throw new AssertionError("no boards list");
    }

    /** The child of the list's root of the type, shown or not. */
    static <T extends android.view.View> T child(android.view.View root, Class<T> type) {
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (type.isInstance(((android.view.ViewGroup) root).getChildAt(i))) {
                return type.cast(((android.view.ViewGroup) root).getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void boardsListShowsItsToolbarAndSearch() throws Exception {
        BaseActivity main = boards();
        android.view.View list = boardList(main);
        // the list's own toolbar (its title, back arrow and search item) is shown, and the loading is over
        androidx.appcompat.widget.Toolbar toolbar = child(list, androidx.appcompat.widget.Toolbar.class);
        assertEquals(android.view.View.VISIBLE, toolbar.getVisibility());
        assertEquals(android.view.View.GONE, child(list, android.widget.ProgressBar.class).getVisibility());
        // the toolbar's search item opens the search view
        toolbar.getMenu().performIdentifierAction(app.res.ResourceIds2.searchMenuItem, 0);
        com.zoho.zohopulse.AppStart.settle(1000);
        assertEquals(android.view.View.VISIBLE, child(list, androidx.appcompat.widget.SearchView.class).getVisibility());
        com.zoho.zohopulse.AppStart.screenshot(main, "boards_list_search");
    }

    @Test
    public void openABoard() throws Exception {
        Activity board = openBoard("Engine build");
        assertTrue(board instanceof BoardSectionsActivity);
        com.zoho.zohopulse.AppStart.screenshot(board, "board_sections");
        // one tab a section (boardSections), the first one listing its task (sectionTasks)
        TabLayout tabs = JobScreens.find(board.getWindow().getDecorView(), TabLayout.class);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(withText(board.getWindow().getDecorView(), "Done"));
        assertNotNull(SignedIn.withText(board.getWindow().getDecorView(), "Print the Bernoulli table"));
    }
}
