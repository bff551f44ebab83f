/*
 * Exercises the manuals screens: the MANUALS tab, a manual's articles, the article viewer, the
 * dashboard and the favourites listing in the side panel, and the paging sources for favourite and
 * other manuals. Each test gets its own ConnectServer. Tests that need a particular reply replace
 * that API with server.api before signing in, so the app's first request already gets it.
 * manualsHome signs in and opens the tab; openDashboard and favouritesList reach fragments hosted
 * in the main screen's drawer panel and open the drawer before reading rows. find also searches
 * child fragment managers, so the dashboard is found when it is nested inside another fragment.
 */
package app.manuals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ManualDetailActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The MANUALS tab shows the manuals app's tabs and the user's favourite manuals and articles
 * (appLeftMenu, myFavourites); tapping a favourite manual opens it with its articles (ManualDetailActivity,
 * manualArticles); tapping an article opens it in WebViewActivity (articleContent). The Dashboard tab
 * (getManualDashboard) lists the favourite manuals and the other manuals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManualsTest {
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

    /** Signs in and opens the MANUALS tab. */
    private BaseActivity manualsHome() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.MANUALS_LIST, ManualsFragment.class);
        return main;
    }

    @Test
    public void manualsHome_showsTabsAndFavourites() throws Exception {
        // rows collects the text rows of the whole screen, so the app tabs and the favourite names
        // are checked in the same list.
        List<String> rows = LaidOut.rows(manualsHome().getWindow().getDecorView());
        assertTrue("manual rows: " + rows, rows.contains("Dashboard") && rows.contains("Company manuals"));
        assertTrue("manual rows: " + rows, rows.contains("Employee handbook") && rows.contains("Leave policy"));
    }

    @Test
    public void openAManual() throws Exception {
        BaseActivity main = manualsHome();
        // tapRow returns false when no row shows the text, and the assertion then fails.
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Employee handbook"));
        Activity detail = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(detail), detail instanceof ManualDetailActivity);
        ListView list = JobScreens.find(detail.getWindow().getDecorView(), ListView.class);
        // The opened manual lists two articles, the first titled Welcome.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Welcome", list.getAdapter().getItem(0));
        // the user taps the first article: it opens in the article viewer
        list.performItemClick(null, 0, 0);
        Activity article = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(article), article instanceof WebViewActivity);
        // Reads the data the article viewer last passed to loadDataWithBaseURL.
        String shown = shadowOf(JobScreens.find(article.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        // Only checks that the article's text appears within the loaded data.
        assertTrue(shown, shown.contains("Welcome to Acme."));
    }

    @Test
    public void readAnArticle() throws Exception {
        BaseActivity main = manualsHome();
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Leave policy"));
        Activity article = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(article), article instanceof WebViewActivity);
        WebView web = JobScreens.find(article.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Twenty days a year."));
        // The article's title is also shown as text in the viewer.
        assertNotNull(SignedIn.withText(article.getWindow().getDecorView(), "Leave policy"));
    }

    /** The user taps the manuals app's Dashboard tab; returns the dashboard, in the main screen's side panel. */
    private static ManualDashboardFragment openDashboard(BaseActivity main) throws Exception {
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Dashboard"));
        // The wait lets the dashboard request come back before the fragment is looked up.
        AppStart.settle(3000);
        ManualDashboardFragment dashboard = find(main.getSupportFragmentManager());
        // The failure message lists the shown fragments, through AppStart.fragments, when the
        // dashboard is missing.
        assertNotNull("dashboard not shown: " + AppStart.fragments(main), dashboard);
        // the dashboard opens in the main screen's side panel (ManualsFragment.onFragmentAttached: fragmentContainer)
        android.view.View panel = main.findViewById(app.res.ResourceIds2.fragmentContainer);
        ((androidx.drawerlayout.widget.DrawerLayout) panel.getParent()).openDrawer(panel, false);
        // The drawer opens without animation; the short settle lets the panel lay out before its
        // rows are read.
        AppStart.settle(500);
        return dashboard;
    }

    @Test
    public void manualDashboard() throws Exception {
        BaseActivity main = manualsHome();
        // the Dashboard tab of the manuals app shows the user's favourite manuals and the other manuals
        ManualDashboardFragment dashboard = openDashboard(main);
        AppStart.screenshot(main, "manual_dashboard");
        List<String> favourites = LaidOut.rows(dashboard.binding.favoritesRecycler);
        // Bureau de Paris must be absent from the favourites yet present among the others, which
        // tells the two lists apart.
        assertTrue("favourites: " + favourites, favourites.contains("Employee handbook") && !favourites.contains("Bureau de Paris"));
        List<String> others = LaidOut.rows(dashboard.binding.othersRecycler);
        assertTrue("others: " + others, others.contains("Bureau de Paris"));
    }

    /** A dashboard reply that has no group sections at all (no "groups") shows the manuals and no groups. */
    @Test
    public void manualDashboardWithoutGroups() throws Exception {
        // The reply has no groups key at all and one other manual; every fetch-more flag is false,
        // so the dashboard asks for no further pages.
        server.api("getManualDashboard", call -> new org.json.JSONObject().put("featured", new org.json.JSONArray())
                .put("favourites", new org.json.JSONArray()).put("otherManuals", new org.json.JSONArray().put(new org.json.JSONObject()
                        .put("id", "12100").put("partitionId", "12100").put("name", "Bureau de Paris").put("partitionUrl", "/manuals/12100")
                        .put("type", "MANUAL").put("isFavourite", false)))
                .put("fetchMoreFavorites", false).put("fetchMoreFeatured", false).put("fetchMoreOtherManuals", false).put("canCreateNew", false));
        ManualDashboardFragment dashboard = openDashboard(manualsHome());
        // The groups adapter is empty and its list is hidden with GONE, not just left blank.
        assertEquals(0, dashboard.getGroupsAdapter().getItemCount());
        assertEquals(android.view.View.GONE, dashboard.binding.groupsRecycler.getVisibility());
        List<String> others = LaidOut.rows(dashboard.binding.othersRecycler);
        assertTrue("others: " + others, others.contains("Bureau de Paris"));
    }

    /** A dashboard group of manuals shows as a row with its manuals; the row, bound again to a group without manuals, keeps nothing of them. */
    @Test
    public void manualDashboardGroupRows() throws Exception {
        // One manual object, placed below inside the group's manuals array.
        org.json.JSONObject manual = new org.json.JSONObject().put("id", "12100").put("partitionId", "12100").put("name", "Bureau de Paris")
                .put("partitionUrl", "/manuals/12100").put("type", "MANUAL").put("isFavourite", false);
        // The groups array holds one entry whose group is named Offices and has that single
        // manual.
        server.api("getManualDashboard", call -> new org.json.JSONObject().put("featured", new org.json.JSONArray()).put("favourites", new org.json.JSONArray())
                .put("otherManuals", new org.json.JSONArray()).put("groups", new org.json.JSONArray().put(new org.json.JSONObject().put("group",
                        new org.json.JSONObject().put("id", "g1").put("name", "Offices").put("manuals", new org.json.JSONArray().put(manual)))))
                .put("fetchMoreFavorites", false).put("fetchMoreFeatured", false).put("fetchMoreOtherManuals", false).put("canCreateNew", false));
        ManualDashboardFragment dashboard = openDashboard(manualsHome());
        List<String> rows = LaidOut.rows(dashboard.binding.groupsRecycler);
        assertTrue("groups: " + rows, rows.contains("Offices") && rows.contains("Bureau de Paris"));
        // The holder for position 0 is taken before the data changes, so the same row view is
        // bound a second time.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = dashboard.binding.groupsRecycler.findViewHolderForAdapterPosition(0);
        ((com.zoho.zohopulse.volley.DashboardGroupManualsParser) dashboard.getGroupsAdapter().getGroups().get(0)).getGroup().setManuals(new java.util.ArrayList<>());
        // Binding the row again after its group's manuals were replaced with an empty list must
        // leave the header title empty, showing the row kept no text from the first binding.
        dashboard.getGroupsAdapter().onBindViewHolder(row, 0);
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(app.res.ResourceIds2.list_header_title)).getText().toString());
    }

    /**
     * With more than five favourites (the stand-in's myFavourites answers seven manuals): the MANUALS tab
     * shows the "view all" link of the favourites, which opens them all in ManualsListingFragment, in the side panel.
     */
    private ManualsListingFragment favouritesList() throws Exception {
        // Replies with seven manuals, ids 12001 to 12007 from 12001 + i, and pageIndex -1.
        server.api("myFavourites", call -> {
            org.json.JSONArray list = new org.json.JSONArray();
            String[] names = {"Employee handbook", "Travel guide", "Security basics", "Office map", "Style guide", "Onboarding", "Expense rules"};
            for (int i = 0; i < names.length; i++) {
                list.put(new org.json.JSONObject().put("id", String.valueOf(12001 + i)).put("name", names[i]).put("type", "MANUAL")
                        .put("url", "/manuals/" + (12001 + i)).put("articleCount", 1));
            }
            return new org.json.JSONObject().put("favourites", list).put("pageIndex", -1);
        });
        BaseActivity main = manualsHome();
        // With seven favourites the first section's view-all action must be visible.
        android.view.View viewAll = main.findViewById(app.res.ResourceIds2.list_first_section_action);
        assertEquals(android.view.View.VISIBLE, viewAll.getVisibility());
        viewAll.performClick();
        AppStart.settle(2000);
        // The panel's parent is a DrawerLayout; opening it lays out the listing shown in the
        // panel.
        android.view.View panel = main.findViewById(app.res.ResourceIds2.fragmentContainer);
        ((androidx.drawerlayout.widget.DrawerLayout) panel.getParent()).openDrawer(panel, false);
        AppStart.settle(500);
        // Whatever fragment now fills the panel's container must be the listing.
        androidx.fragment.app.Fragment listing = main.getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.fragmentContainer);
        assertTrue("shown: " + AppStart.fragments(main), listing instanceof ManualsListingFragment);
        return (ManualsListingFragment) listing;
    }

    /** The user taps the list's search action: the search field shows. */
    private static app.databinding.SearchToolbarBinding openSearch(ManualsListingFragment listing) throws Exception {
        app.databinding.SearchToolbarBinding binding = listing.getBinding();
        // (the screen's handler answers false, as the super call it returns)
        binding.toolbar.getMenu().performIdentifierAction(app.res.ResourceIds2.searchMenuItem, 0);
        // After the search action the search menu item itself is hidden.
        assertTrue(!binding.toolbar.getMenu().findItem(app.res.ResourceIds2.searchMenuItem).isVisible());
        AppStart.settle(500);
        return binding;
    }

    @Test
    public void favouritesListOpensItsSearch() throws Exception {
        ManualsListingFragment listing = favouritesList();
        AppStart.screenshot(listing.requireActivity(), "manuals_favourites");
        app.databinding.SearchToolbarBinding binding = openSearch(listing);
        assertEquals(android.view.View.VISIBLE, binding.searchView.getVisibility());
    }

    @Test
    public void favouritesSearchWithNoMatchShowsNoItems() throws Exception {
        app.databinding.SearchToolbarBinding binding = openSearch(favouritesList());
        // No name among the seven contains zzz, so the search finds nothing.
        binding.searchView.setQuery("zzz", false);
        AppStart.settle(1000);
        assertEquals("no-items view", android.view.View.VISIBLE, binding.noItemsLayout.getRoot().getVisibility());
        assertEquals("list", android.view.View.GONE, binding.recyclerView.getVisibility());
        assertEquals("search field", android.view.View.VISIBLE, binding.searchView.getVisibility());
        AppStart.screenshot(binding.getRoot().getRootView(), "manuals_favourites_noitems");
        // a query that matches: the list shows again, the search field stays
        binding.searchView.setQuery("guide", false);
        AppStart.settle(1000);
        assertEquals("search field", android.view.View.VISIBLE, binding.searchView.getVisibility());
        assertEquals("no-items view", android.view.View.GONE, binding.noItemsLayout.getRoot().getVisibility());
        assertEquals("list", android.view.View.VISIBLE, binding.recyclerView.getVisibility());
        AppStart.screenshot(binding.getRoot().getRootView(), "manuals_favourites_search");
    }

    /**
     * The name of the manual a signed-in manuals list source loads for page key 2; the stand-in's api answers each
     * page with one manual named after the page asked for, and names page 2 as the next after the first.
     */
    private String pageTwo(String api, String list, java.util.function.Supplier<androidx.paging.PagingSource<Integer, ?>> source) throws Exception {
        // A request without pageIndex is answered with pageIndex 2; any other gets null, which
        // org.json's put treats as removing the key. The manual is named after the page asked for,
        // so a load with key 2 yields id 13002 and name Manual page 2.
        server.api(api, call -> new org.json.JSONObject().put("pageIndex", call.param("pageIndex") == null ? (Object) 2 : null)
                .put(list, new org.json.JSONArray().put(new org.json.JSONObject().put("id", "1300" + call.param("pageIndex", "1"))
                        .put("name", "Manual page " + call.param("pageIndex", "1")))));
        // Sign-in comes first so the source's request is made as a signed-in user.
        JobScreens.signIn();
        // runBlocking on an empty context runs the suspend load to completion; the Append params
        // ask for key 2 with load size 30 and no placeholders.
        Object page = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.get().load(new androidx.paging.PagingSource.LoadParams.Append<>(2, 30, false), continuation));
        // The result is cast to a Page, and its first item to PartitionMainModel to read its name.
        return ((com.zoho.zohopulse.main.model.tasks.PartitionMainModel) ((androidx.paging.PagingSource.LoadResult.Page<?, ?>) page).getData().get(0)).getName();
    }

    @Test
    public void favouriteManualsLoadTheNextPage() throws Exception {
        // The source is built with null as its only argument.
        assertEquals("Manual page 2", pageTwo("favoriteManuals", "favourites", () -> new app.manuals2.FavoriteManualsSource(null)));
    }

    @Test
    public void otherManualsLoadTheNextPage() throws Exception {
        assertEquals("Manual page 2", pageTwo("otherManuals", "manuals", () -> new app.manuals2.OtherManualsSource(null)));
    }

    private static ManualDashboardFragment find(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            // Depth-first: a fragment that is not the dashboard has its child fragments searched
            // before the next sibling.
            ManualDashboardFragment found = f instanceof ManualDashboardFragment ? (ManualDashboardFragment) f : find(f.getChildFragmentManager());
            if (found != null) return found;
        }
        // Null when no fragment at any depth is a ManualDashboardFragment.
        return null;
    }
}
