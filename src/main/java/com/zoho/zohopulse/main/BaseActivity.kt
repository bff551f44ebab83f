/*
 * Runs the app's main screen: one activity whose bottom bar, side drawer and toolbar swap
 * top-level list fragments in a single main container. A tap travels through
 * onNavigationItemSelected, handleMenuItemClick and navigateTo, which builds the argument Bundle,
 * to navigateToMenuItem, which records the page and runs the fragment transaction. The page kept
 * in AppController.getInstance().currentPage drives the checked tab, the options menu and back
 * handling. onCreate inflates the binding and builds the bottom menu; the first onResume fills
 * fragmentClassNames and opens the first screen. Back presses, menu events and activity results go
 * to whichever fragment the main container holds.
 */
package com.zoho.zohopulse.main

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import app.badges.UsersBadgeFragment
import app.databinding.MainLayoutBinding
import app.boardlist.TaskBoardsFragment
import app.callback.AuthCallback
import callbacks.RetryClickListener
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.downloadedFile.DownloadedFileListActivity
import com.zoho.zohopulse.main.login.LoginRedirector
import com.zoho.zohopulse.main.model.PostComment
import com.zoho.zohopulse.main.model.WebtabModel
import com.zoho.zohopulse.main.peoplelist.PeopleFragment
import com.zoho.zohopulse.main.sidemenu.SideNavigation
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppController.NavigationPage
import com.zoho.zohopulse.volley.AppsModel
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.ButtonSettingsFragment
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.PreferenceManager
import app.util.SnackbarHelper
import app.util.UiHelper
import app.util.TextUtils2.isBlank
import app.util.isNotBlank
import app.config.EditionChecks
import app.config.PortalUrls
import app.config.PrefKeys
import app.customapp.CustomAppsFragment
import app.files.GroupFilesFragment
import app.groups.GroupListFragment
import app.dashboard2.AnalyticsTracker
import com.zoho.zohopulse.main.channels.ChannelsListFragment
import app.dashboard2.DashboardFragment
import app.dashboard2.GroupsListFragment
import app.dashboard2.MoreFragment
import app.dashboard2.NotificationsListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.manuals.ManualsFragment
import app.network3.ApiClient
import app.network3.AuthErrorHandler
import app.network3.PulseApi
import org.json.JSONException
import org.json.JSONObject
import app.res.DrawableIds
import app.res.IntegerIds
import app.res.LayoutIds
import app.res.MenuIds
import app.res.ResIdsGroupD
import app.res.ResourceIds2
import app.res.StringIds
import app.survey.ui.SurveyListFragment
import app.article.WebTabFragment
import java.net.URL

/**
 * Implements OnItemSelectedListener so that initViews can register the activity itself on the
 * bottom bar; every tap then arrives in onNavigationItemSelected. Most members wrap their work in
 * try/catch and only log failures through ExceptionLogger, so a failing step usually skips the
 * rest of its block instead of crashing.
 */
class BaseActivity : BaseActivity2(), NavigationBarView.OnItemSelectedListener {

    /**
     * Assigned in onCreate from the inflated main layout. Anything touching it earlier throws
     * UninitializedPropertyAccessException, which most callers here catch and log, skipping the
     * rest of their block.
     */
    lateinit var binding: MainLayoutBinding
    /**
     * Set on the first setupSideNavigation call by casting the fragment found in
     * fragmentContainer. It stays null if that lookup fails, and setupSideNavigation,
     * configureToolbarForFragment and onBackPressed dereference it with !!.
     */
    private var sideNavigation: SideNavigation? = null

    // Fragment popup windows
    private var popupWindow: PopupWindow? = null
    /**
     * Both popups are rebuilt by the current MainFragment each time configureToolbarForFragment
     * runs for the feed. handleMenuButtonClick shows the first one; startDismissPopupsJob closes
     * whichever is showing, checking the first before the second.
     */
    private var secondPopupWindow: PopupWindow? = null

    private var navigationHelper: ApiClient? = null
    /**
     * Reassigned to supportFragmentManager on every getCurrentFragment call, so it is the same
     * manager the activity always uses; navigateBackOrFinish also reads it with !!.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Holds the transaction begun at the start of each navigateToMenuItem call; the same call
     * commits it in the branch for the chosen page.
     */
    private var fragmentTransaction: FragmentTransaction? = null

    // State
    private var selectedMenuId = 0
    /**
     * Guards the one-time toolbar and drawer setup. onCreate resets it to false before
     * setupToolbar runs and setupSideNavigation sets it to true, so setupToolbar installs the
     * action bar only during that first pass.
     */
    var navigationInitialized: Boolean = false
    /**
     * Title shown when the main container holds a WebTabFragment. navigateToMenuItem fills it from
     * the web tab model's name, resetSelection clears it to empty, and a blank model name leaves
     * the previous title in place.
     */
    private var webTabName: String? = null
    /**
     * Snapshot of the launch intent's extras taken by readIntentExtras. The first onResume reads
     * fragmentToOpen from it and passes it on as fragment arguments; when the first tab is the
     * home dashboard it is created if null so dashboardUrl can be added.
     */
    private var intentExtras: Bundle? = null
    /**
     * Chooses the direction of the next launchReveal: true plays the opening reveal with the
     * radius growing from 0, false the closing one with the radius shrinking to 0. launchReveal
     * flips it after each successful start, so callers that must close, such as showMenuReveal and
     * handleTouchReveal, set it to false first.
     */
    private var shouldAnimateReveal = true
    /**
     * True when the extras carry from == "tabGroups" or shouldHideFragment == true. In that mode
     * the drawer is locked closed, the up arrow replaces the drawer toggle and the tab container
     * is hidden. readIntentExtras and configureToolbarForFragment compute it with the same rule
     * and must stay in step.
     */
    private var tabGroupsMode = false
    /**
     * The view that last opened the floating menu, recorded by toggleFabMenu or
     * setMainActionFabClick. handleTouchReveal passes it to launchReveal so that view is disabled
     * while the menu closes, falling back to fabMenu when nothing was recorded.
     */
    private var mainActionFabView: View? = null
    /**
     * Screen density from initAppState. launchReveal multiplies its dp margins by it; before
     * initAppState runs it is 0, so both margins come out as 0 pixels.
     */
    private var displayDensity: Float = 0f
    /**
     * Fully qualified class names of the top-level screens, filled once on the first onResume.
     * navigateToMenuItem and navigateBackOrFinish treat the current fragment as a top-level screen
     * only when its class is listed; while the list is empty every navigation just adds a new
     * fragment.
     */
    private var fragmentClassNames: ArrayList<String> = ArrayList()
    /**
     * Set by styleBottomNavigation to the item view whose id equals notificationsTab; stays null
     * when no such view exists.
     */
    private var notificationsItem: BottomNavigationItemView? = null
    /**
     * The bottom bar's menu view, captured by styleBottomNavigation. selectBottomNavItem and the
     * first onResume read its children by position, so it must be set, through populateMenu during
     * onCreate, before either runs.
     */
    private var bottomMenuView: BottomNavigationMenuView? = null
    /**
     * Makes the initial-screen block of onResume run once per activity instance; later resumes,
     * including the manual onResume call in navigateBackOrFinish, only refresh the current screen.
     */
    private var hasResumed = false
    /**
     * Base url plus path for the home dashboard. readIntentExtras takes it from the dashboardUrl
     * extra, populateMenu rebuilds it for a DASHBOARD app, and navigateTo and the first onResume
     * pass it as an argument. onBackPressed uses whether it is blank to choose between home
     * dashboard and feed.
     */
    private var dashboardUrl: String? = null
    /**
     * Landing screen config read once when the activity object is built. navigateBackOrFinish
     * takes its "type" ("FEEDS" when absent or when the config is null) to find the landing
     * fragment class.
     */
    private var appConfig: JSONObject? = AppPrefsStore.getLandingScreen()

    /**
     * Stores the page in the AppController singleton, where applyNavigationOption,
     * onNavigationItemSelected and onCreateOptionsMenu read it back; a failure is only logged.
     */
    private fun setLastClickedOption(page: NavigationPage){
        try{
            AppController.getInstance().currentPage = page
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }
    /**
     * Checks the bottom item matching the page stored in AppController. A null page makes !!
     * throw, which is caught and logged, leaving the bottom selection untouched; a page with no
     * tab maps to -1 and setMenuSelection then unchecks every item.
     */
    private fun applyNavigationOption(){
        try{
            val page = AppController.getInstance().currentPage
            setMenuSelection(getMenuIdFor(page!!))

        }catch(e1: Exception){
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. When the launched activity returns data with an
     * unMarkAsReadLater string list, the list goes to the current MainFragment; no data, no such
     * extra, or any other current fragment means the result is dropped.
     */
    private val unMarkResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        //Result if is from mark as read later
        val data = it.data
        if (data != null) {
            if (data.hasExtra("unMarkAsReadLater")) {
                if (getCurrentFragment() is MainFragment) {
                    (getCurrentFragment() as MainFragment).unmarkReadLater(data.getStringArrayListExtra("unMarkAsReadLater"))
                }
            }
        }
    }

    /**
     * Launcher handed out by getGenericResultLauncher for starts whose result is not needed:
     * emptyResultHandler receives each result and does nothing with it.
     */
    private val genericResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        emptyResultHandler(it)
    }

    /**
     * Bottom-bar app entries loaded by populateMenu. Each configured item gets its list index as
     * menu order, which lets navigateTo turn a tapped item's order back into an index for
     * getWebTabJson.
     */
    private var appsList: ArrayList<AppsModel> = ArrayList()
    /**
     * Returns the entry at index i as JSON only when i is inside the list and the entry's type is
     * WEBTAB; otherwise null. For example, with three entries where entry 2 is a WEBTAB, i = 2
     * returns its JSON, while i = 3 or i = -1 return null without touching the list.
     */
    private fun getWebTabJson(i: Int): JSONObject?{
        if (appsList.isNotEmpty() && appsList.size > i && i >= 0) {
            try {
                if (appsList[i].type == "WEBTAB") {
                    return JsonUtils.toJsonObjectOrNull(appsList[i])
                }

            } catch (e: JSONException) {
                ExceptionLogger.logThrowable(e)
            }
        }
        return null
    }
    /**
     * Registers the activity as the current one in AppController and caches the fragment manager
     * and density. onCreate calls it after readIntentExtras and before initViews; a failure leaves
     * displayDensity at 0.
     */
    private fun initAppState() {
        try {
            (applicationContext as AppController).currentActivity = this
            navigationHelper = ApiClient()
            fragmentManager = supportFragmentManager
            displayDensity = resources.displayMetrics.density
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Installs the toolbar, hooks the bottom bar to this activity, builds its items and localizes
     * the floating menu labels. Everything shares one try, so an exception in any step skips all
     * later steps, including the label texts.
     */
    private fun initViews() {
        try {
            setupToolbar()

            // Shown by default; configureToolbarForFragment hides it again when tabGroupsMode is
            // on.
            binding.tabContainer.visibility =  View.VISIBLE

            binding.toolbarContainer.bottomNavigationView.setOnItemSelectedListener(this)
            populateMenu()
            binding.navHeader.statusFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.statusLabel))
            binding.navHeader.articleFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.articleLabel))
            binding.navHeader.ideaFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.ideaLabel))
            binding.navHeader.announcementFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.announcementLabel))
            binding.navHeader.pollFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.pollLabel))
            binding.navHeader.taskFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.taskLabel))
            binding.navHeader.eventFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.eventLabel))
            binding.navHeader.campaignFab.setLabelText(AppUtils().localizeModuleNames(this, StringIds.campaignLabel))
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * True for any item id outside the fixed tab ids listed here. The only other ids populateMenu
     * creates are web tab ids, taken from configurationId or from the index plus 10, so true marks
     * a web tab. For example an item with id 1234 from configurationId "1234" gives true, while
     * feedsTab gives false.
     */
    private fun isNavigableItem(i: Int): Boolean {
        return !(i == ResourceIds2.feedsTab || i == ResourceIds2.blogsTab || i == ResourceIds2.surveyTab || i == ResourceIds2.groupsTab || i == ResourceIds2.notificationsTab || i == ResourceIds2.manualsTab || i == ResourceIds2.peopleTab || i == ResourceIds2.channelsTab ||
                i == ResourceIds2.eventsTab || i == ResourceIds2.tasksTab || i == ResourceIds2.customAppsTab || i == ResourceIds2.filesTab ||
                i == ResourceIds2.moreTab || i == ResourceIds2.townhallTab ||  i == ResourceIds2.dashboardTab || i == ResourceIds2.homeDashboardTab)
    }

    /**
     * Clears the badge on the bottom item with id i; the item's checked state is not changed.
     */
    private fun selectBottomItem(i: Int) {
        binding.toolbarContainer.bottomNavigationView.removeBadge(i)
    }

    /**
     * Only the first pass, while navigationInitialized is false, clears the toolbar's outline
     * provider, dropping its shadow, and makes it the support action bar. The offset listener is
     * added on every call, so each extra call registers one more listener.
     */
    fun setupToolbar() {
        // Setup custom Toolbar instead of ActionBar
        if(!navigationInitialized) {
            binding.bottomBar.toolbar.outlineProvider = null
            setSupportActionBar(binding.bottomBar.toolbar)
        }

        // Listen to appbar offset change
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> this.onAppBarOffsetChanged(this, appBarLayout, i) })
    }


    /**
     * Expands the app bar with animation; the offset listener then reports 0, which hides the
     * bottom actions.
     */
    fun expandAppBar() {
        binding.appBar.setExpanded(true, true)
    }


    /**
     * Only delegates to the platform; refreshToolbar and configureToolbarForFragment call it so
     * onCreateOptionsMenu runs again for the page now stored in AppController.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
    }

    /**
     * Acts only for a notification launch that names a group: the intent must carry from ==
     * "Notifications" and a groupById extra, whose value is then removed from stored preferences
     * through removeGroupFromPrefs.
     */
    private fun handleNotificationIntent() {
        if (intent != null && intent.hasExtra("from") && intent.getStringExtra("from") == "Notifications" && intent.hasExtra("groupById")) {
            PulseApi.removeGroupFromPrefs(intent.getStringExtra("groupById"))
        }
    }

    fun getSideNavigation(): SideNavigation? {
        return sideNavigation
    }

    // Main Fragment popups methods
    fun getPopupWindow(): PopupWindow? {
        // Null until the feed has configured the toolbar at least once.
        return popupWindow
    }
    fun getSecondPopupWindow(): PopupWindow? {
        return secondPopupWindow
    }
    fun getIntentExtras(): Bundle? {
        return intentExtras
    }

    /**
     * Copies the launch extras and derives dashboardUrl and tabGroupsMode from them; dashboardUrl
     * is only overwritten when its key is present. For example from = "tabGroups" gives
     * tabGroupsMode true, as does shouldHideFragment = true, while from = "Notifications" alone
     * gives false. onCreate calls it before setupSideNavigation, which reads tabGroupsMode.
     */
    fun readIntentExtras() {
        if (intent != null) {
            intentExtras = intent.extras
        }
        if (intentExtras != null) {
            if (intentExtras!!.containsKey("dashboardUrl")) {
                dashboardUrl = intentExtras!!.getString("dashboardUrl")
            }
        }
        tabGroupsMode = (intentExtras != null && intentExtras!!.containsKey("from") && intentExtras!!.getString("from") != null
                && intentExtras!!.getString("from") == "tabGroups")
                || (intentExtras != null && intentExtras!!.containsKey("shouldHideFragment") && intentExtras!!.getBoolean("shouldHideFragment", false))
    }

    fun getGenericResultLauncher(): ActivityResultLauncher<Intent> {
        return genericResultLauncher
    }

    fun getUnMarkResultLauncher(): ActivityResultLauncher<Intent> {
        return unMarkResultLauncher
    }

    /**
     * i is a child position in the bottom menu view, not a menu id; the item's real id is read
     * from its item data and checked through setMenuSelection. If bottomMenuView is null or i is
     * out of range the cast throws, and nothing here catches it.
     */
    fun selectBottomNavItem(i: Int) {
        val itemView = bottomMenuView?.getChildAt(i) as BottomNavigationItemView
        val itemData = itemView.itemData
        if (itemData != null) {
            setMenuSelection(itemData.itemId)
        }
    }

    /**
     * Records the page, builds the argument Bundle the target screen expects, then hands both to
     * navigateToMenuItem. Pages with an empty case still navigate, with an empty Bundle. Any
     * exception, including one thrown inside navigateToMenuItem, is only logged.
     */
    fun navigateTo(
        itemSelected: NavigationPage,
        fragment: Class<*>?,
        item: MenuItem?
    ) {
        try {
            setLastClickedOption(itemSelected)
            val args = Bundle()
            when (itemSelected) {
                NavigationPage.MORE_NAVIGATION -> {
                    args.putString("activity_type", "MoreNavigation")
                    args.putString("selectedPartitionName", "MoreNavigation")
                }
                // The feed's title comes from the localized feeds module name;
                // configureToolbarForFragment prefers selectedPartitionName, then activity_type,
                // when titling the feed.
                NavigationPage.FEED -> {
                    args.putString(
                        "activity_type",
                        AppUtils().localizeModuleNames(this, StringIds.feedsTitle)
                    )
                    args.putString(
                        "selectedPartitionName",
                        AppUtils().localizeModuleNames(this, StringIds.feedsTitle)
                    )
                }

                NavigationPage.DASH_BOARD_HOME -> {
                    args.putString(
                        "activity_type",
                        AppUtils().localizeModuleNames(this, StringIds.homeDashboardTitle)
                    )
                    // Null when neither the intent nor populateMenu supplied a dashboard url.
                    args.putString("dashboardUrl", dashboardUrl)
                }
                NavigationPage.NETWORK_WALL -> {
                }
                NavigationPage.PEOPLE -> {
                    args.putString("activity_type", "People")
                    args.putString("selectedPartitionName", "People")
                }

                NavigationPage.DASH_BOARD -> {
                    args.putString("activity_type", "DashBoard")
                }

                NavigationPage.GROUPS_LIST -> {
                    args.putString("activity_type", "Groups")
                    args.putString("selectedPartitionName", "Groups")
                }
                NavigationPage.FORUMS_LIST -> {
                    args.putString("activity_type", "Forums")
                    args.putString("selectedPartitionName", "Forums")
                }
                NavigationPage.EVENTS_LIST -> {
                    args.putString("activity_type", "Events")
                    args.putString("selectedPartitionName", "Events")
                }
                NavigationPage.CHANNELS_LIST -> args.putString("activity_type", "channels")

                NavigationPage.CUSTOM_APPS_LIST -> args.putString("activity_type", "Custom Apps")

                NavigationPage.MANUALS_LIST -> args.putString("activity_type", "manuals")

                NavigationPage.FILES_LIST -> {
                    args.putString("activity_type", "Files")
                    args.putString("selectedPartitionName", "Files")
                }
                NavigationPage.SURVEY_LIST -> {
                }
                NavigationPage.TASKS_LIST -> {
                    args.putString("activity_type", "Tasks")
                    args.putString("selectedPartitionName", "Tasks")
                }
                NavigationPage.TOWNHALL -> {
                    args.putString("activity_type", "TOWNHALL")
                    args.putString("selectedPartitionName", "TOWNHALL")
                }
                // The tapped item's order is its index in appsList, so the matching WEBTAB entry
                // is found and converted through Gson into a WebtabModel parcelable; no item means
                // index 0. If the entry is not a WEBTAB, args carries no model and
                // navigateToMenuItem adds no fragment for this page.
                NavigationPage.WEB_TAB -> {
                    val webtabModel = WebtabModel()
                    var pos = 0
                    if (item != null) {
                        pos = item.order
                    }
                    val obj = getWebTabJson(pos)

                    if(obj != null && appsList.isNotEmpty()) {
                        args.putParcelable("webtabModel",
                            Gson().fromJson(obj.toString(), WebtabModel::class.java))
                    }
                }
                NavigationPage.PUSH_NOTIFICATION -> {
                }
                NavigationPage.DATA_POLICY -> {
                }
                NavigationPage.SIGN_OUT -> {
                }
                NavigationPage.FEEDBACK -> {
                }
                NavigationPage.DOWNLOADED_FILE -> {
                }
                NavigationPage.LOGS_FILE -> {
                }
                else -> {
                }
            }
            // navigateToMenuItem stores the page again itself, so it can also be called directly,
            // as onResume and onBackPressed do.
            navigateToMenuItem(itemSelected, args)
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Posts the work to the UI thread so callers on any thread can use it; the companion helper
     * then clears the notifications badge.
     */
    fun selectNotificationsTab() {
        try {
            val activity = this
            runOnUiThread { selectNotificationsTabOnUi(activity) }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * True when populateMenu found one to three configured apps and added them as bottom items.
     */
    private var hasCompactMenu = false
    fun hasCompactMenu(): Boolean {
        return hasCompactMenu
    }

    /**
     * Maps a page to its bottom item id; -1 means the page has no tab, and setMenuSelection then
     * leaves every item unchecked. WEB_TAB maps to the fixed webTab id, so a web tab shows as
     * checked only if an item with that id exists in the menu.
     */
    fun getMenuIdFor(menuItem: NavigationPage): Int {
        return when (menuItem) {
            NavigationPage.MORE_NAVIGATION -> ResourceIds2.moreTab
            NavigationPage.FEED -> ResourceIds2.feedsTab
            NavigationPage.FEEDBACK -> -1
            NavigationPage.NETWORK_WALL -> -1
            NavigationPage.DASH_BOARD_HOME -> ResourceIds2.homeDashboardTab
            NavigationPage.PEOPLE -> ResourceIds2.peopleTab
            NavigationPage.NOTIFICATIONS_LIST -> ResourceIds2.notificationsTab
            NavigationPage.PUSH_NOTIFICATION -> -1
            NavigationPage.DATA_POLICY -> -1
            NavigationPage.SIGN_OUT -> -1
            NavigationPage.DASH_BOARD -> ResourceIds2.dashboardTab
            NavigationPage.GROUPS_LIST -> ResourceIds2.groupsTab
            NavigationPage.FORUMS_LIST -> ResourceIds2.blogsTab
            NavigationPage.EVENTS_LIST -> ResourceIds2.eventsTab
            NavigationPage.CHANNELS_LIST -> ResourceIds2.channelsTab
            NavigationPage.CUSTOM_APPS_LIST -> ResourceIds2.customAppsTab
            NavigationPage.MANUALS_LIST -> ResourceIds2.manualsTab
            NavigationPage.FILES_LIST -> ResourceIds2.filesTab
            NavigationPage.SURVEY_LIST -> ResourceIds2.surveyTab
            NavigationPage.TASKS_LIST -> ResourceIds2.tasksTab
            NavigationPage.TOWNHALL -> ResourceIds2.townhallTab
            NavigationPage.DOWNLOADED_FILE -> -1
            NavigationPage.LOGS_FILE -> -1
            NavigationPage.WEB_TAB -> ResourceIds2.webTab
            else -> {
                -1
            }
        }
    }

    /**
     * Adds a UsersBadgeFragment, with the given extras as arguments, to the overlay container
     * above the main one; the main fragment is untouched. onBackPressed removes it again through
     * its generic overlay branch.
     */
    fun openFragmentFromBundle(intentExtras: Bundle?) {
        val fragment = UsersBadgeFragment()
        fragment.arguments = intentExtras
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(ResourceIds2.overlayContainer, fragment)
        transaction.commit()
    }

    /**
     * position > -1 edits an existing entry, a comment when isTownhallComment is true and a
     * question otherwise; -1 or lower starts a new question. Request codes follow the same split:
     * 32 edit comment, 29 edit question, 30 new question, all returning through onActivityResult
     * to the current fragment. For example position 3 with isTownhallComment false sends
     * UPDATE_TOWNHALL_QUESTION with code 29.
     */
    fun startStatusActivity(parentPosition: Int,
                                    position: Int,
                                    townhallStreamModel: PostComment?,
                                    isTownhallComment: Boolean){
        val statusIntent = Intent(this, StatusActivity::class.java)
        statusIntent.putExtra("position", position)
        statusIntent.putExtra("parentPosition", parentPosition)
        if (townhallStreamModel != null) {
            statusIntent.putExtra("townhallStreamModel", townhallStreamModel)
            statusIntent.putExtra("streamId", townhallStreamModel.location)
            // A blank tag falls back to "QUESTION".
            statusIntent.putExtra("streamType", if (!isBlank(townhallStreamModel.tag)) townhallStreamModel.tag else "QUESTION")
        }
        if (position > -1) {
            if (isTownhallComment) statusIntent.putExtra(
                "activity_type",
                "UPDATE_TOWNHALL_COMMENT"
            ) else statusIntent.putExtra("activity_type", "UPDATE_TOWNHALL_QUESTION")
        } else statusIntent.putExtra("activity_type", "NEW_TOWNHALL_QUESTION")
        statusIntent.putExtra("isTownhallComment", isTownhallComment)
        if (position > -1) {
            if (isTownhallComment) startActivityForResult(
                statusIntent,
                32
            ) else startActivityForResult(statusIntent, 29)
        } else startActivityForResult(statusIntent, 30)
    }

    /**
     * Acts only when the passed fragment is the very instance (===) now in the main container;
     * otherwise nothing happens. The instance and its arguments are kept, only its view is
     * rebuilt.
     */
    fun removeFragment(mainFragment: Fragment?){
        val fragment: Fragment? = getCurrentFragment()
        if (fragment != null && fragment === mainFragment) {
            val supportFragmentManager = supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            // Detach and re-attach to rebuild the fragment's view
            transaction.detach(fragment).attach(fragment).commit()
        }
    }
    /**
     * Refreshes only when the main container holds a MoreFragment; any other screen makes this a
     * no-op.
     */
    fun refreshTownhallFragment() {
        if (getCurrentFragment() is MoreFragment) {
            val fragment = getCurrentFragment() as MoreFragment
            fragment.refreshData()
        }
    }

    /**
     * Leaves the current top-level screen. The activity finishes when it is not the task root, or
     * when it is and the current fragment is the landing screen's class outside a hashtag feed.
     * Otherwise a top-level fragment is removed and the back stack popped; if another top-level
     * screen is revealed it is shown and refreshed, else a pending notification is opened.
     * Non-top-level fragments and an empty container also open a pending notification.
     */
    fun navigateBackOrFinish() {
        fragmentManager = supportFragmentManager
        val currentFragment = getCurrentFragment()
        if (currentFragment != null) {
            // activity_type from the fragment's arguments, or empty when there are none; only the
            // value "hash_tag" matters below.
            val activityType: String? = if (currentFragment.arguments != null && !TextUtils.isEmpty(
                    currentFragment.requireArguments().getString("activity_type")
                )
            ) {
                currentFragment.requireArguments().getString("activity_type")
            } else {
                ""
            }
            val loginRedirector = LoginRedirector(this)
            // The landing type falls back to "FEEDS" when no config was stored or it has no type.
            val appsMap = if (appConfig != null) appConfig!!.optString("type", "FEEDS") else "FEEDS"
            val targetActivityClass = loginRedirector.getTargetActivityClass(appsMap)
            // && binds tighter than ||, so this reads (root task && landing class && not hash_tag)
            // || not root task. For example in a root task a feed whose activity_type is
            // "hash_tag" does not finish even when the feed is the landing class, while in a
            // non-root task the activity always finishes.
            if (!AppUtils.isNotRootTask(this) && currentFragment.javaClass == targetActivityClass && activityType != "hash_tag" || AppUtils.isNotRootTask(
                    this
                )
            ) {
                finish()
            } else if (fragmentClassNames.contains(currentFragment.javaClass.name)) {
                val transaction =
                    supportFragmentManager.beginTransaction()
                // The removal is committed and the back stack popped immediately, so the next
                // getCurrentFragment call already sees whatever lies underneath.
                transaction.remove(currentFragment).commit()
                supportFragmentManager.popBackStackImmediate()
                if (getCurrentFragment() != null && fragmentClassNames.contains(
                        getCurrentFragment()!!.javaClass.name
                    )
                ) {
                    // A screen that was hidden when another was added over it is shown again
                    // before refreshing.
                    if (getCurrentFragment()!!.isHidden) {
                        val fragmentManager1 = fragmentManager!!
                        fragmentManager1.beginTransaction().show(getCurrentFragment()!!).commit()
                    }
                    // Calls onResume by hand to rerun the per-resume refresh, the notification dot
                    // and the fragment's own onResume; hasResumed keeps the initial-screen block
                    // from running again.
                    onResume()
                    return
                }
                // Drops one launch flag per call, shouldHideFragment before from, so code reading
                // these extras later no longer sees that launch's flag.
                if (intent != null) {
                    if (intent.hasExtra("shouldHideFragment")) {
                        intent.removeExtra("shouldHideFragment")
                    } else if (intent.hasExtra("from")) {
                        intent.removeExtra("from")
                    }
                }
                AppUtils().openPendingNotification(this)
            } else {
                AppUtils().openPendingNotification(this)
            }
        } else {
            AppUtils().openPendingNotification(this)
        }
    }

    /**
     * Builds a StatusActivity request for the given type, matched case-insensitively. "Answer"
     * uses code 31; "Comment" and "commentDetails" use 33, putting position under position for a
     * townhall comment and under parentPosition otherwise; "Reply" uses 33 with a hint naming the
     * author; any other type is sent as an Answer with code 31 and no hint. Every request carries
     * the stream id, the model and streamType "QUESTION".
     */
    fun startCommentActivity(typeComRl: String,
                             townhallStreamModel: PostComment,
                             position: Int,
                             isTownhallComment: Boolean){
        try {
            val statusIntent = Intent(
                this.applicationContext,
                StatusActivity::class.java
            )
            var requestCode = 0
            if (typeComRl.equals("Answer", ignoreCase = true)) {
                statusIntent.putExtra("activity_type", "Answer")
                statusIntent.putExtra(
                    "hintMessage",
                    AppUtils().localizeModuleNames(this, StringIds.answerHint)
                )
                statusIntent.putExtra("position", position)
                requestCode = 31
            } else if (typeComRl.equals("Comment", ignoreCase = true) || typeComRl.equals(
                    "commentDetails",
                    ignoreCase = true
                )
            ) {
                if (isTownhallComment) statusIntent.putExtra("position", position)
                else statusIntent.putExtra("parentPosition", position)
                statusIntent.putExtra(
                    "hintMessage",
                    AppUtils().localizeModuleNames(this, StringIds.commentHint)
                )
                statusIntent.putExtra("activity_type", "Comment")
                requestCode = 33
            } else if (typeComRl.equals("Reply", ignoreCase = true)) {
                val hint = AppUtils().localizeModuleNames(
                    this,
                    StringIds.replyHint
                )
                val userName = townhallStreamModel.author
                // The placeholder in the localized hint is replaced by the author's name. A null
                // hint or author makes !! throw; the outer catch logs it and no activity is
                // started.
                val replyHint = hint!!.replace("*^$@_USERNAME_*^$@", userName!!, false)
                statusIntent.putExtra(
                    "hintMessage",
                    replyHint
                )
                statusIntent.putExtra("parentPosition", position)
                statusIntent.putExtra("activity_type", "TownhallReply")
                requestCode = 33
            } else {
                statusIntent.putExtra("position", position)
                statusIntent.putExtra("activity_type", "Answer")
                // requestCode is still 0 on this path, so the answer code 31 is chosen.
                if (requestCode == 0) {
                    requestCode = 31
                }
            }
            statusIntent.putExtra("streamId", townhallStreamModel.location)
            statusIntent.putExtra("townhallStreamModel", townhallStreamModel)
            statusIntent.putExtra("streamType", "QUESTION")
            // A null ignored flag counts as false.
            statusIntent.putExtra(
                "canAnonymousComment",
                townhallStreamModel.ignored == true
            )
            startActivityForResult(statusIntent, requestCode)
        } catch (e: Exception) {
            try{
                ExceptionLogger.logThrowable(e)
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
            }
        }
    }

    fun refreshSideNavigation(){
        sideNavigation?.refreshMenuUi()
    }

    /**
     * When blogCategories holds a categories array its JSON text is saved; when it lacks one, the
     * blogCategories object is passed to AuthErrorHandler as an error response. A null object or
     * missing key does nothing, and a blogCategories value that is not an object throws
     * JSONException, which is logged.
     */
    fun parseBlogCategories(blogObject: JSONObject?) {
        try {
            if (blogObject != null && blogObject.has("blogCategories")) {
                if (blogObject.getJSONObject("blogCategories").has("categories")) {
                    saveBlogCategories(blogObject.getJSONObject("blogCategories").getJSONArray("categories").toString())
                } else {
                    AuthErrorHandler(this).handleErrorResponse(
                        blogObject.getJSONObject("blogCategories")
                    )
                }
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Saved under blogCategoriesKey in the private prefs file; apply writes asynchronously, and a
     * null list removes the key, as SharedPreferences.Editor.putString defines for null values.
     */
    fun saveBlogCategories(categoryList: String?) {
        try {
            val blogPref = getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE)
            val blogEditor = blogPref.edit()
            blogEditor.putString(PrefKeys.blogCategoriesKey, categoryList)
            blogEditor.apply()
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    fun resetSelection(){
        // -1 matches no menu id, and the empty webTabName gives a web tab a blank title until
        // navigateToMenuItem sets it again.
        selectedMenuId = -1
        webTabName = ""
    }

    /**
     * Same storage pattern as saveBlogCategories, under customEventTypesKey.
     */
    private fun saveCustomEventTypes(eventType: String?) {
        try {
            val eventPref = getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE)
            val eventTypeEditor = eventPref.edit()
            eventTypeEditor.putString(PrefKeys.customEventTypesKey, eventType)
            eventTypeEditor.apply()
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Decides whether a tap navigates. A web tab item that is not already the selected tab
     * navigates; otherwise the tap navigates only when its id differs from the current page's tab.
     * Re-tapping the feed tab while pendingAction holds the value set in onCreate scrolls the feed
     * to the top. For example tapping Groups on the feed: groupsTab is not a web tab id,
     * getMenuIdFor(FEED) is feedsTab, they differ, so it navigates.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        try {
            val fragment = getCurrentFragment()

            if (isNavigableItem(item.itemId) && AppController.getInstance().selectedTabIndex != item.itemId) {
                handleMenuItemClick(item)
            } else {
                val page = AppController.getInstance().currentPage
                if (getMenuIdFor(page!!) != item.itemId) {
                    handleMenuItemClick(item)
                } else {
                    if (item.itemId == ResourceIds2.feedsTab && fragment != null && fragment is MainFragment && AppController.getInstance().pendingAction == "MY_PULSE") {
                        fragment.smoothScrollTo(0)
                    }
                }
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
        // Returning false tells the bottom bar not to mark the tapped item itself; the checked
        // item is set instead by setMenuSelection through applyNavigationOption during navigation.
        return false
    }

    /**
     * Turns a tapped id into a page and fragment class for navigateTo. Web tab ids also store the
     * id as selectedTabIndex and selectedMenuId, which onNavigationItemSelected compares on the
     * next tap. Ids matching no branch do nothing.
     */
    private fun handleMenuItemClick(item: MenuItem) {
        try {
            val id = item.itemId
            if (isNavigableItem(id)) {
                AppController.getInstance().selectedTabIndex = id
                selectedMenuId = id
                navigateTo(NavigationPage.WEB_TAB, WebTabFragment::class.java, item)
            } else if (id == ResourceIds2.feedsTab) {
                // The feed tab first closes the drawer. If the main container holds something
                // other than a MainFragment, each hidden MainFragment found among all fragments
                // triggers one navigateBackOrFinish call to reveal it instead of building a new
                // feed.
                val fragmentLayout =findViewById<DrawerLayout>(ResourceIds2.drawerLayout)
                fragmentLayout.closeDrawer(GravityCompat.START)
                var navigateBackOnly = false
                if (supportFragmentManager.findFragmentById(ResourceIds2.mainContainer) !is MainFragment) {
                    for (i in supportFragmentManager.fragments.indices) {
                        if (supportFragmentManager.fragments[i] is MainFragment && !supportFragmentManager.fragments[i].isVisible) {
                            navigateBackOrFinish()
                            navigateBackOnly = true
                        }
                    }
                } else if (binding.bottomBar.titleView.text != null && (isBlank(binding.bottomBar.titleView.text.toString())
                            || isBlank(binding.bottomBar.titleView.text.toString())
                            || binding.bottomBar.titleView.text != AppUtils().localizeModuleNames(
                        this,
                        StringIds.feedsTitle
                    ))
                ) {
                    // The main container already holds a feed titled with something other than the
                    // feeds title, such as a filtered feed, so the feed is rebuilt.
                    navigateTo(NavigationPage.FEED, MainFragment::class.java, item)
                    navigateBackOnly = true
                }
                // Also reached when the feed is current and already titled as the feeds screen;
                // navigateToMenuItem's FEED branch then shows the existing feed instead of
                // replacing it.
                if (!navigateBackOnly) {
                    navigateTo(NavigationPage.FEED, MainFragment::class.java, item)
                }
            } else if (id == ResourceIds2.groupsTab) {
                navigateTo(NavigationPage.GROUPS_LIST, GroupsListFragment::class.java, item)
            } else if (id == ResourceIds2.blogsTab) {
                navigateTo(NavigationPage.FORUMS_LIST, ForumListFragment::class.java, item)
            } else if (id == ResourceIds2.notificationsTab) {
                navigateTo(NavigationPage.NOTIFICATIONS_LIST, NotificationsListFragment::class.java, item)
            } else if (id == ResourceIds2.manualsTab) {
                navigateTo(NavigationPage.MANUALS_LIST, ManualsFragment::class.java, item)
            } else if (id == ResourceIds2.tasksTab) {
                navigateTo(NavigationPage.TASKS_LIST, TaskBoardsFragment::class.java, item)
            } else if (id == ResourceIds2.channelsTab) {
                navigateTo(NavigationPage.CHANNELS_LIST, ChannelsListFragment::class.java, item)
            } else if (id == ResourceIds2.peopleTab) {
                navigateTo(NavigationPage.PEOPLE, PeopleFragment::class.java, item)
            } else if (id == ResourceIds2.eventsTab) {
                navigateTo(NavigationPage.EVENTS_LIST, EventsListFragment::class.java, item)
            } else if (id == ResourceIds2.customAppsTab) {
                navigateTo(NavigationPage.CUSTOM_APPS_LIST, CustomAppsFragment::class.java, item)
            } else if (id == ResourceIds2.filesTab) {
                navigateTo(NavigationPage.FILES_LIST, GroupFilesFragment::class.java, item)
            } else if (id == ResourceIds2.surveyTab) {
                navigateTo(NavigationPage.SURVEY_LIST, SurveyListFragment::class.java, item)
            } else if (id == ResourceIds2.moreTab) {
                navigateTo(NavigationPage.MORE_NAVIGATION, MoreFragment::class.java, item)
            } else if (id == ResourceIds2.townhallTab) {
                navigateTo(NavigationPage.TOWNHALL, TownhallListFragment::class.java, item)
            } else if(id == ResourceIds2.dashboardTab){
                navigateTo(NavigationPage.DASH_BOARD, app.dashboard.DashboardFragment::class.java, item)
            } else if(id == ResourceIds2.homeDashboardTab){
                navigateTo(NavigationPage.DASH_BOARD_HOME, DashboardFragment::class.java, item)
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }
    /**
     * Setup side navigation helper
     */
    private fun setupSideNavigation() {
        try {
            // The first call finds the SideNavigation in fragmentContainer and gives it the drawer
            // and toolbar; later calls only reapply the mode below. supportActionBar is non-null
            // here because setupToolbar ran first in onCreate; otherwise !! throws and the
            // exception is logged.
            if (!navigationInitialized) {
                navigationInitialized = true
                sideNavigation = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as SideNavigation?
                sideNavigation!!.setupDrawer(binding.drawerLayout, binding.bottomBar.toolbar)
            }
            // tabGroupsMode locks the drawer closed, shows the up arrow and hides titleText;
            // normal mode unlocks the drawer and lets updateCountBadge decide titleText.
            if (tabGroupsMode) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                sideNavigation!!.setBackNavigationMode(false)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                binding.titleText.visibility = View.GONE
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                sideNavigation!!.setBackNavigationMode(true)
                updateCountBadge()
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }



    /**
     * Set on fabContainer by bindFabListeners. While the floating menu is open any touch closes it
     * and is consumed by returning true; when closed it returns false so the touch goes on to the
     * views underneath.
     */
    private var touchListener = View.OnTouchListener { view, event ->
        handleTouchReveal(
            this@BaseActivity,
            view,
            event
        )
    }

    /**
     * Set as the floating menu's button listener; each press toggles the menu together with the
     * reveal animation.
     */
    private  var menuButtonClickListener =
        View.OnClickListener { toggleFabMenu(this@BaseActivity, it) }

    /**
     * The handlers take the activity as an argument; being declared inside the class they can
     * reach its private fields.
     */
    companion object {
        private fun handleTouchReveal(
            activity: BaseActivity,
            view: View,
            event: MotionEvent
        ): Boolean {
            try {
                if (activity.binding.navHeader.fabMenu.isOpened) {
                    // Forces the closing direction before launchReveal runs, then closes the menu
                    // with its icon animation and resets the icon to the plain menu icon.
                    activity.shouldAnimateReveal = false
                    if (activity.mainActionFabView != null) activity.launchReveal(activity.mainActionFabView) else activity.launchReveal(
                        activity.binding.navHeader.fabMenu
                    )
                    activity.binding.navHeader.fabMenu.setIconAnimated(true)
                    activity.binding.navHeader.fabMenu.close(true)
                    activity.binding.navHeader.fabMenu.menuIconView.setImageResource(DrawableIds.menuIcon)
                    return true
                }
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
            return false
        }

        /**
         * Attached to the title area on the feed by configureToolbarForFragment. The first popup
         * appears at offset (0, 0) with no gravity in the window of v, and only if the feed has
         * built it; on other screens the tap does nothing.
         */
        private fun handleMenuButtonClick(activity: BaseActivity, v: View) {
            try {
                if (activity.getCurrentFragment() is MainFragment) {
                    if (activity.popupWindow != null) activity.popupWindow!!.showAtLocation(
                        v,
                        Gravity.NO_GRAVITY,
                        0,
                        0
                    )
                }
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        }

        /**
         * Records v for handleTouchReveal, plays the reveal in the direction shouldAnimateReveal
         * holds, then toggles. The icon is chosen from the state before toggling: a closed menu
         * gets the close icon because it is about to open. Reveal direction and menu state stay
         * paired only while every open and close goes through launchReveal.
         */
        private fun toggleFabMenu(activity: BaseActivity, v: View?) {
            try {
                activity.mainActionFabView = v
                activity.launchReveal(v)
                activity.binding.navHeader.fabMenu.setIconAnimated(true)
                if (!activity.binding.navHeader.fabMenu.isOpened) {
                    activity.binding.navHeader.fabMenu.menuIconView.setImageResource(DrawableIds.menuCloseIcon)
                } else {
                    activity.binding.navHeader.fabMenu.menuIconView.setImageResource(DrawableIds.menuIcon)
                }
                activity.binding.navHeader.fabMenu.toggle(true)
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        }

        private fun selectNotificationsTabOnUi(activity: BaseActivity) {
            try {
                activity.selectBottomItem(ResourceIds2.notificationsTab)
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        }

        private fun emptyResultHandler(it: ActivityResult?) {
        }

        /**
         * Creates an AuthManager for the activity and asks it to show its auth screen;
         * scheduleUpdateCheck reaches this only through the permission callback.
         */
        private fun runUpdateCheckOnUi(activity: BaseActivity) {
            val authManager = AuthManager(activity)
            authManager.showAuthScreen(activity)
        }

        /**
         * No badge while the notifications list is showing or when the main container is empty;
         * otherwise the notifications tab gets a visible badge.
         */
        private fun onBadgeUpdate(activity: BaseActivity) {
            try {
                if (activity.getCurrentFragment() == null || activity.getCurrentFragment() is NotificationsListFragment) return
                activity.showBadge(ResourceIds2.notificationsTab)
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        }
    }

    /**
     * Attached to the title area when the feed is current, so tapping the title opens the feed's
     * first popup.
     */
    private val navigationClickListener = View.OnClickListener { v -> handleMenuButtonClick(this, v) }

    /**
     * getOrCreateBadge makes the badge on first use; it is made visible without a number.
     */
    private fun showBadge(itemId: Int) {
        val badge = binding.toolbarContainer.bottomNavigationView.getOrCreateBadge(itemId)
        badge.setVisible(true)
    }

    /*************************************
     * Toolbar manipulation
     *************************************/
    private fun onAppBarOffsetChanged(activity: BaseActivity, appBarLayout: AppBarLayout, i: Int) {
        // i is the app bar's vertical offset: 0 fully expanded, minus its height fully collapsed,
        // and only those two extremes act. For example with a height of 168 px, -168 shows the
        // bottom actions, 0 hides them and -80 changes nothing.
        if (i == 0) {
            activity.hideBottomActions()
        } else if (Math.abs(i) == appBarLayout.height) {
            activity.showBottomActions()
        }
    }

    /**
     * Closes an open floating menu, then slides down the floating menu container if it is visible,
     * otherwise the add button if that is visible; at most one of them moves.
     */
    fun hideBottomActions() {
        try {
            if (binding.navHeader.fabMenu.isOpened) {
                binding.navHeader.fabMenu.close(true)
            }
            if (binding.navHeader.fabMenuContainer.visibility == View.VISIBLE) UiHelper.animateViewDown(binding.navHeader.fabMenuContainer) else if (binding.addButton.visibility == View.VISIBLE) UiHelper.animateViewDown(
                binding.addButton
            )
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Mirror of hideBottomActions without closing the menu; unlike it, this has no try, so a
     * failure reaches the offset listener.
     */
    fun showBottomActions() {
        if (binding.navHeader.fabMenuContainer.visibility == View.VISIBLE) UiHelper.animateViewUp(binding.navHeader.fabMenuContainer) else if (binding.addButton.visibility == View.VISIBLE) UiHelper.animateViewUp(
            binding.addButton
        )
    }

    fun isTabGroupsMode(): Boolean {
        return tabGroupsMode
    }

    fun getFab(): FloatingActionButton {
        return binding.addButton
    }

    /**
     * The fragment in mainContainer, or null when it is empty. Every dispatcher here uses it, so a
     * fragment in the overlay container is never treated as the current screen.
     */
    fun getCurrentFragment(): Fragment? {
        fragmentManager = supportFragmentManager
        return fragmentManager!!.findFragmentById(ResourceIds2.mainContainer)
    }

    // ---- called by MainFragment (written from its callers) ----

    /** The feed came to the front again: the toolbar follows it. */
    fun onFragmentResumed(args: Bundle?) {
        // The Bundle passed in also recomputes tabGroupsMode inside configureToolbarForFragment,
        // so passing null turns tabGroupsMode off.
        configureToolbarForFragment(args)
    }

    /** The feed's scope changed: a new feed with the same arguments replaces it in the main container. */
    fun reloadFragment(fragment: MainFragment) {
        val fresh = MainFragment()
        fresh.arguments = fragment.arguments
        // Replace removes every fragment added to mainContainer, including hidden top-level
        // screens, before adding the fresh feed. commitAllowingStateLoss lets this run after the
        // state is saved, at the cost that the change may be lost if the activity is later
        // restored from that state.
        supportFragmentManager.beginTransaction().replace(ResourceIds2.mainContainer, fresh).commitAllowingStateLoss()
    }

    /** The fragment beside the main one (the side navigation container), or null. */
    fun getSecondaryFragment(): Fragment? {
        // The same container whose fragment setupSideNavigation casts to SideNavigation.
        return supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
    }

    /** Rebuilds the toolbar's menu for the fragment now showing. */
    fun refreshToolbar() {
        // The rebuild goes through onCreateOptionsMenu, which picks the menu from the page stored
        // in AppController.
        invalidateOptionsMenu()
    }

    /**
     * Hands a Runnable to requestNotificationPermission; the auth screen is shown only when that
     * callback runs, through runUpdateCheckOnUi.
     */
    fun scheduleUpdateCheck() {
        val activity = this
        requestNotificationPermission(Runnable {
            runUpdateCheckOnUi(
                activity
            )
        })
    }

    /**
     * Shows a snackbar on overlayFrame with an empty action label and the given retry listener;
     * errors are only logged.
     */
    fun showMessage(text: String?, retry: app.callback.RetryClickListener?) {
        try {
            SnackbarHelper.showSnackbarWithAction(text, "", retry, binding.overlayFrame)
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    /**
     * titleText is visible only when the pending request count is above 0; 0 or less hides it.
     */
    private fun updateCountBadge() {
        if (AppController.pendingRequestCount > 0) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Collapses the FAB menu with the reverse reveal animation
     */
    fun showMenuReveal() {
        // Unlike handleTouchReveal, this always anchors the closing reveal on fabMenu rather than
        // mainActionFabView, so fabMenu is the view disabled during the animation.
        try {
            binding.navHeader.fabMenu.setIconAnimated(true)
            shouldAnimateReveal = false
            binding.navHeader.fabMenu.menuIconView.setImageResource(DrawableIds.menuIcon)
            launchReveal(binding.navHeader.fabMenu)
            binding.navHeader.fabMenu.close(true)
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Making group 0 exclusive means checking one item unchecks the others. A found id is checked;
     * checking notifications also clears its badge, while any other tab re-evaluates the
     * notification dot. An id of -1 or one not in the menu makes the group non-exclusive so every
     * item can be unchecked, leaving no tab selected.
     */
    private fun setMenuSelection(menuId: Int) {
        try {
            val menu: Menu = binding.toolbarContainer.bottomNavigationView.menu
            binding.toolbarContainer.bottomNavigationView.menu.setGroupCheckable(0, true, true)
            if (menuId != -1) {
                if (binding.toolbarContainer.bottomNavigationView.menu.findItem(menuId) != null) {
                    binding.toolbarContainer.bottomNavigationView.menu.findItem(menuId).isChecked = true
                    if (menuId == ResourceIds2.notificationsTab) {
                        selectBottomItem(menuId)
                    } else {
                        checkNotificationDot()
                    }
                } else {
                    binding.toolbarContainer.bottomNavigationView.menu.setGroupCheckable(0, true, false)
                    for (index in 0 until menu.size()) {
                        binding.toolbarContainer.bottomNavigationView.menu.getItem(index).isChecked = false
                    }
                }
            } else {
                binding.toolbarContainer.bottomNavigationView.menu.setGroupCheckable(0, true, false)
                for (index in 0 until menu.size()) {
                    binding.toolbarContainer.bottomNavigationView.menu.getItem(index).isChecked = false
                }
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    fun setFabVisible(visible: Boolean) {
        // GONE takes it out of the layout, and hideBottomActions and showBottomActions then skip
        // it because they only animate visible views.
        binding.addButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun notifyFragmentPosition(position: Int) {
        // Only a TownhallListFragment receives the position; other screens ignore it.
        val frag = getCurrentFragment()
        if (frag != null && frag is TownhallListFragment) {
            frag.onItemsChanged(position)
        }
    }

    fun setViewEnabled(view: View?, enabled: Boolean) {
        try {
            // A null view makes !! throw; the exception is caught and logged, so launchReveal's
            // listeners may pass null without failing.
            view!!.isEnabled = enabled
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Hides the two options items on the toolbar menu if they exist; missing items are skipped.
     * The files and survey screens call it during their toolbar set-up.
     */
    fun hideMenuItems() {
        try {
            val bottomMenu: Menu? = binding.bottomBar.toolbar.menu
            if (bottomMenu != null) {
                if (bottomMenu.findItem(ResourceIds2.secondaryOptionsItem) != null) bottomMenu.findItem(ResourceIds2.secondaryOptionsItem).isVisible =
                    false
                if (bottomMenu.findItem(ResourceIds2.optionsItem) != null) bottomMenu.findItem(ResourceIds2.optionsItem).isVisible =
                    false
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Same flow as parseBlogCategories: a customEventTypes array is saved, and an eventTypes
     * object without one goes to AuthErrorHandler.
     */
    fun parseEventTypes(eventObject: JSONObject?) {
        try {
            if (eventObject != null && eventObject.has("eventTypes")) {
                if (eventObject.getJSONObject("eventTypes")
                        .has("customEventTypes")
                ) {
                    saveCustomEventTypes(
                        eventObject.getJSONObject("eventTypes")
                            .getJSONArray("customEventTypes").toString()
                    )
                } else {
                    AuthErrorHandler(this).handleErrorResponse(
                        eventObject.getJSONObject("eventTypes")
                    )
                }
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Gives every item view an equal share of the screen width, turns off shifting and syncs each
     * view's checked state from its menu item. bottomMenuView is assigned before styling starts,
     * so it stays set even if styling fails. The inner catch stops styling at the first failing
     * item and keeps the items already styled.
     */
    fun styleBottomNavigation(nav: BottomNavigationView?) {
        try {
            // The bottom bar's first child is its menu view; a different child type throws
            // ClassCastException, caught by the outer catch with bottomMenuView left unset.
            val menuView: BottomNavigationMenuView =
                nav!!.getChildAt(0) as BottomNavigationMenuView
            bottomMenuView = menuView
            try {
                var visibleItems = 0
                for (i in 0 until menuView.childCount) {
                    val iconView: BottomNavigationItemView =
                        bottomMenuView!!.getChildAt(i) as BottomNavigationItemView
                    if (iconView.visibility == View.VISIBLE) visibleItems++
                }
                // Only visible items are counted. For example a 1080 px wide screen with 4 visible
                // items gives each item 270 px; with none visible the division by zero throws
                // ArithmeticException and no item is styled.
                val itemWidth = AppUtils.getScreenWidth(this) / visibleItems
                for (j in 0 until bottomMenuView!!.childCount) {
                    val itemView: BottomNavigationItemView =
                        bottomMenuView!!.getChildAt(j) as BottomNavigationItemView
                    val params = itemView.layoutParams
                    params.width = itemWidth
                    itemView.layoutParams = params
                    itemView.setShifting(false)
                    if (EditionChecks.isAjEdition()) {
                        // For that edition each icon is tinted with the module colour for its
                        // position; a string Color.parseColor cannot read throws
                        // IllegalArgumentException and ends the styling loop.
                        itemView.setIconTintList(
                            ColorStateList.valueOf(
                                android.graphics.Color.parseColor(
                                    AppUtils().getModuleColor("", j)
                                )
                            )
                        )
                    }
                    // itemData!! expects every item view to be bound to a menu item.
                    if (itemView.id == ResourceIds2.notificationsTab) notificationsItem = itemView
                    itemView.setChecked(itemView.itemData!!.isChecked)
                }
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    fun setHeaderVisible(visible: Boolean) {
        // Shows or removes the floating menu container.
        binding.navHeader.fabMenuContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMainActionFabClick(v: View?) {
        // Only records the view for later closing reveals; no listener is attached.
        mainActionFabView = v
    }

    /**
     * Runs on the main thread through lifecycleScope, waits 100 ms, then dismisses the first popup
     * if it is showing, otherwise the second; at most one popup closes per call. The job ends with
     * the activity's lifecycle.
     */
    fun startDismissPopupsJob() {
        lifecycleScope.launch {
            Thread.sleep(100L)
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else if (secondPopupWindow != null && secondPopupWindow!!.isShowing) {
                secondPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * Puts the screen for a page into mainContainer. With no top-level screen current it simply
     * adds one. Over a MainFragment the feed is hidden, kept alive for back navigation; over
     * another top-level screen that screen is hidden when args set shouldHideFragment and removed
     * otherwise. The feed and home dashboard reuse a matching current screen. There is no try
     * here, so exceptions reach the caller.
     */
    fun navigateToMenuItem(
        itemSelected: NavigationPage,
        args: Bundle?
    ) {
        AppController.getInstance().currentPage = itemSelected
        if(itemSelected == NavigationPage.WEB_TAB) {
            // args!! means WEB_TAB needs a Bundle; null throws to the caller.
            if (args!!.containsKey("webtabModel") && args.getParcelable<Parcelable?>("webtabModel") is WebtabModel) {
                val webtabModel = args.getParcelable<WebtabModel?>("webtabModel")
                if (webtabModel != null) {
                    if (!isBlank(webtabModel.configId)) {
                        // configId wins over configurationId; either is parsed as a Long and cut
                        // to Int, so "1234" selects 1234, and a non-numeric value throws
                        // NumberFormatException to the caller.
                        selectedMenuId = webtabModel.configId!!.toLong().toInt()
                    } else if (!isBlank(webtabModel.configurationId)) {
                        selectedMenuId = webtabModel.configurationId!!.toLong().toInt()
                    }
                    if (!isBlank(webtabModel.name)) {
                        webTabName = webtabModel.name
                    }
                }
            }
        }
        // Checks the bottom item for the page just stored, before the transaction runs.
        applyNavigationOption()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        val currentFragment = getCurrentFragment()
        // False before the first onResume has filled fragmentClassNames, so those early calls add
        // rather than hide or replace.
        val fragmentExists = currentFragment != null && fragmentClassNames.contains(currentFragment.javaClass.name)
        // Only an explicit shouldHideFragment = true in args keeps the current screen alive,
        // hidden, under the new one.
        val hideFragment = args != null && args.containsKey("shouldHideFragment") && args.getBoolean("shouldHideFragment")
        HashMap<String, String>().put("from", if (args != null && args.containsKey("from") && args.getString("from", "") == "Moremenu") "more_menu" else "bottom_menu")
        when (itemSelected) {
            NavigationPage.MORE_NAVIGATION -> {
                // More ignores shouldHideFragment: the feed is hidden, any other top-level screen
                // is removed.
                val moreFragment = MoreFragment()
                if (args != null) moreFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, moreFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, moreFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, moreFragment).commit()
            }

            NavigationPage.FEEDBACK -> TODO()
            NavigationPage.FEED -> {
                logScreenEvent("Feeds")
                val fragment = MainFragment()
                if (args != null) fragment.arguments = args
                if (fragmentExists) {
                    // The home dashboard is hidden under a new feed, so back can bring it back.
                    if (getCurrentFragment() is DashboardFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, fragment).commit()
                    } else if (getCurrentFragment() is MainFragment) {
                        if (hideFragment) {
                            fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, fragment).commit()
                        } else {
                            // When the toolbar title already equals the feeds title string, the
                            // existing feed is shown and the new instance dropped; any other title
                            // means a different feed, which replace swaps out along with every
                            // other fragment in the container.
                            if ((binding.bottomBar.titleView.text?.toString() ?: "").isNotEmpty() && isNotBlank(binding.bottomBar.titleView.text?.toString()) && binding.bottomBar.titleView.text == getString(StringIds.feedsTitle)) {
                                getCurrentFragment()?.let { fragmentTransaction!!.show(it).commit() }
                            } else fragmentTransaction!!.replace(ResourceIds2.mainContainer, fragment).commit()
                        }
                    } else fragmentTransaction!!.replace(ResourceIds2.mainContainer, fragment).commit()
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, fragment).commit()
            }
            NavigationPage.DASH_BOARD_HOME -> {
                logScreenEvent("HomeDashboard")
                val dashboardHomeFragment = DashboardFragment()
                if (args != null) dashboardHomeFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is DashboardFragment) {
                        if (hideFragment) {
                            fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, dashboardHomeFragment).commit()
                        } else{
                            // Same reuse rule as the feed: an existing home dashboard whose title
                            // already matches the localized home dashboard title, ignoring case,
                            // is shown again; otherwise it is replaced.
                            if(binding.bottomBar.titleView.text.toString().isEmpty() || !binding.bottomBar.titleView.text.toString().equals(AppUtils().localizeModuleNames(this, StringIds.homeDashboardTitle), ignoreCase = true)) fragmentTransaction!!.replace(ResourceIds2.mainContainer,dashboardHomeFragment).commit()
                            else getCurrentFragment()?.let { fragmentTransaction!!.show(it).commit() }
                        }
                    } else fragmentTransaction!!.replace(ResourceIds2.mainContainer,dashboardHomeFragment).commit()
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, dashboardHomeFragment).commit()
            }
            NavigationPage.NETWORK_WALL -> TODO()
            // People and the list pages below share one rule: over the feed, hide the feed and
            // add; over another top-level screen, hide it when shouldHideFragment is set and
            // otherwise remove it, then add; with no top-level screen, just add.
            NavigationPage.PEOPLE -> {
                logScreenEvent("People")
                val peopleFragment = PeopleFragment()
                if (args != null) peopleFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, peopleFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, peopleFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, peopleFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, peopleFragment).commit()
            }
            NavigationPage.NOTIFICATIONS_LIST -> {
                val notificationsFragment = NotificationsListFragment()
                if (args != null) notificationsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, notificationsFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, notificationsFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, notificationsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, notificationsFragment).commit()
            }
            NavigationPage.PUSH_NOTIFICATION -> TODO()
            NavigationPage.DATA_POLICY -> TODO()
            NavigationPage.SIGN_OUT -> TODO()
            NavigationPage.DASH_BOARD -> {
                logScreenEvent("Dashboard")
                val dashboardFragment = app.dashboard.DashboardFragment()
                if (args != null) dashboardFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, dashboardFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, dashboardFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, dashboardFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, dashboardFragment).commit()
            }
            NavigationPage.GROUPS_LIST -> {
                logScreenEvent("Group")
                val groupsFragment = GroupsListFragment()
                if (args != null) groupsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, groupsFragment).commit() else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, groupsFragment).commit(
                        ) else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, groupsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, groupsFragment).commit()
            }
            NavigationPage.FORUMS_LIST -> {
                logScreenEvent("Forum")
                val forumListFragment = ForumListFragment()
                if (args != null) forumListFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, forumListFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, forumListFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, forumListFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, forumListFragment).commit()
            }
            NavigationPage.EVENTS_LIST -> {
                logScreenEvent("Events")
                val eventsFragment = EventsListFragment()
                if (args != null) eventsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, eventsFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, eventsFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, eventsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, eventsFragment).commit()
            }
            NavigationPage.CHANNELS_LIST -> {
                logScreenEvent("Channel")
                val channelsFragment = ChannelsListFragment()
                if (args != null) channelsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, channelsFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, channelsFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, channelsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, channelsFragment).commit()
            }
            NavigationPage.CUSTOM_APPS_LIST -> {
                logScreenEvent("CustomApp")
                val customAppsFragment = CustomAppsFragment()
                if (args != null) customAppsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, customAppsFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, customAppsFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, customAppsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, customAppsFragment).commit()
            }
            NavigationPage.MANUALS_LIST -> {
                logScreenEvent("Manual")
                val manualsFragment = ManualsFragment()
                if (args != null) manualsFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, manualsFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, manualsFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, manualsFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, manualsFragment).commit()
            }
            NavigationPage.FILES_LIST -> {
                logScreenEvent("Files")
                val groupFilesFragment = GroupFilesFragment()
                if (args != null) groupFilesFragment.arguments = args
                if (fragmentExists) {
                    // fragmentExists already implies a current fragment, so these !! cannot meet
                    // null; the branch applies the same hide-or-remove rule as the list pages
                    // above.
                    if (getCurrentFragment() is MainFragment) fragmentTransaction!!.hide(
                        getCurrentFragment()!!
                    ).add(ResourceIds2.mainContainer, groupFilesFragment).commit() else if (hideFragment) fragmentTransaction!!.hide(
                        getCurrentFragment()!!
                    ).add(ResourceIds2.mainContainer, groupFilesFragment).commit() else fragmentTransaction!!.remove(
                        getCurrentFragment()!!
                    ).add(ResourceIds2.mainContainer, groupFilesFragment).commit()
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, groupFilesFragment).commit()
            }
            NavigationPage.SURVEY_LIST -> {
                logScreenEvent("Survey")
                val surveyFragment = SurveyListFragment()
                if (args != null) surveyFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) fragmentTransaction!!.hide(
                        getCurrentFragment()!!
                    ).add(ResourceIds2.mainContainer, surveyFragment).commit() else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, surveyFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, surveyFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, surveyFragment).commit()
            }
            // Opens a separate activity and leaves mainContainer alone. The page is still stored,
            // and getMenuIdFor maps it to -1, so applyNavigationOption has already unchecked every
            // tab.
            NavigationPage.DOWNLOADED_FILE -> {
                logScreenEvent("Download")
                startActivity(Intent(this, DownloadedFileListActivity::class.java))
            }
            NavigationPage.LOGS_FILE -> {
                // Same activity with type "logs", logged under the same screen type as downloads.
                logScreenEvent("Download")
                val intent = Intent(this, DownloadedFileListActivity::class.java)
                intent.putExtra("type", "logs")
                startActivity(intent)
            }
            NavigationPage.TASKS_LIST -> {
                logScreenEvent("Task")
                val tasksFragment = TaskBoardsFragment()
                if (args != null) tasksFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, tasksFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, tasksFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, tasksFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, tasksFragment).commit()
            }
            NavigationPage.TOWNHALL -> {
                logScreenEvent("townhall")
                val townhallFragment = TownhallListFragment()
                if (args != null) townhallFragment.arguments = args
                if (fragmentExists) {
                    if (getCurrentFragment() is MainFragment) {
                        fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, townhallFragment).commit()
                    } else if (getCurrentFragment() != null) {
                        if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, townhallFragment).commit()
                        else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, townhallFragment).commit()
                    }
                } else fragmentTransaction!!.add(ResourceIds2.mainContainer, townhallFragment).commit()
            }
            NavigationPage.WEB_TAB -> {
                logScreenEvent("WebTab")
                // Without a WebtabModel in args nothing is added and the current screen stays. The
                // model goes both to the constructor and, inside args, to the arguments.
                if (args != null && args.containsKey("webtabModel") && args.getParcelable<Parcelable?>("webtabModel") is WebtabModel) {
                    val webtabModel = args.getParcelable<WebtabModel>("webtabModel")
                    val webTabFragment = WebTabFragment(
                        webtabModel!!
                    )
                    webTabFragment.arguments = args
                    if (fragmentExists) {
                        if (getCurrentFragment() is MainFragment) {
                            fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, webTabFragment).commit()
                        } else if (getCurrentFragment() != null) {
                            if (hideFragment) fragmentTransaction!!.hide(getCurrentFragment()!!).add(ResourceIds2.mainContainer, webTabFragment).commit()
                            else fragmentTransaction!!.remove(getCurrentFragment()!!).add(ResourceIds2.mainContainer, webTabFragment).commit()
                        }
                    } else fragmentTransaction!!.add(ResourceIds2.mainContainer, webTabFragment).commit()
                }
            }
        }
        // Runs the committed transaction now rather than later, so getCurrentFragment returns the
        // new screen as soon as this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    fun updateToolbarMenuItems() {
        try {
            val bottomBarMenu: Menu? = binding.bottomBar.toolbar.menu
            if (bottomBarMenu != null) {
                // Works by position: item 1 needs at least 2 items and item 2 at least 3, so with
                // a 2-item menu only the second item is made visible.
                if (bottomBarMenu.size() >= 2) bottomBarMenu.getItem(1).isVisible = true
                if (bottomBarMenu.size() >= 3) bottomBarMenu.getItem(2).isVisible = true
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    fun setToolbarSubtitle(s: String?) {
        // Null or blank hides the subtitle; its old text stays in the view but is not shown.
        if (!isBlank(s)) {
            binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
            binding.bottomBar.subtitleView.setText(s)
        } else binding.bottomBar.subtitleView.setVisibility(View.GONE)
    }

    fun setToolbarTitle(s: String?) {
        // Always makes the title visible, even for null text.
        binding.bottomBar.titleView.setVisibility(View.VISIBLE)
        binding.bottomBar.titleView.setText(s)
    }





    /**
     * Fits the toolbar, drawer and floating buttons to the screen in mainContainer. The Bundle
     * recomputes tabGroupsMode with the same rule as readIntentExtras, then each known fragment
     * type sets its title, subtitle, add button and click listeners. There is no try, and
     * sideNavigation!! and supportActionBar!! throw if setupSideNavigation and setupToolbar have
     * not run, so it must only run after onCreate completes.
     */
    fun configureToolbarForFragment(intentExtras: Bundle?) {
        (applicationContext as AppController).currentActivity = this

        // Toolbar extras from intent
        this.tabGroupsMode = intentExtras != null && intentExtras.containsKey("from") && intentExtras.getString(
            "from"
        ) != null && intentExtras.getString("from") == "tabGroups" || intentExtras != null && intentExtras.containsKey(
            "shouldHideFragment"
        ) && intentExtras.getBoolean("shouldHideFragment", false)

        if (tabGroupsMode) {
            binding.tabContainer.visibility = View.GONE
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            sideNavigation!!.setBackNavigationMode(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.titleText.visibility = View.GONE
        } else {
            binding.tabContainer.visibility = View.VISIBLE
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            sideNavigation!!.setBackNavigationMode(true)
            updateCountBadge()
        }
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)


        binding.tabContainer.visibility = if (tabGroupsMode) View.GONE else View.VISIBLE
        // Every screen starts from a plain title and a subtitle with the drop-down arrow; the feed
        // branch puts the arrow back on its title.
        binding.bottomBar.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(DrawableIds.dropDownIcon),
            null
        )

        // Get selected fragment (may be MainFragment)
        val currentFragment = getCurrentFragment()
        // Keeps the checked tab and the options menu in line with the page stored in
        // AppController.
        applyNavigationOption()
        invalidateOptionsMenu()
        if (currentFragment != null) {
            // Main toolbar update
            if (currentFragment is MainFragment) {
                // Title priority for the feed: selectedPartitionName, then activity_type, then the
                // localized feeds name; activity_type also decides the hashtag layout below.
                var title: String?
                title = if (intentExtras != null && intentExtras.containsKey("activity_type")) {
                    intentExtras.getString("activity_type")
                } else {
                    AppUtils().localizeModuleNames(this, StringIds.feedsTitle)
                }
                val tagName =
                    if (intentExtras != null && intentExtras.containsKey("tag_name")) intentExtras.getString(
                        "tag_name"
                    ) else ""
                var partitionName: String? = null
                if (intentExtras != null && intentExtras.containsKey("selectedPartitionName")) {
                    partitionName = intentExtras.getString("selectedPartitionName")
                }
                binding.bottomBar.titleLayout.setOnClickListener(navigationClickListener)
                binding.bottomBar.toolbar.setOnClickListener(currentFragment.scrollToTopListener)
                // The feed builds both popups against the title area; they replace any earlier
                // ones.
                popupWindow = currentFragment.createTypePopup(binding.bottomBar.titleLayout)
                secondPopupWindow =
                    currentFragment.createGroupPopup(binding.bottomBar.titleLayout)
                binding.addButton.visibility = View.GONE
                binding.bottomBar.titleView.visibility = View.VISIBLE
                binding.bottomBar.subtitleView.visibility = View.GONE
                // A hashtag feed shows "#" plus tag_name, for example "#news" for tag_name "news",
                // hides the floating menu and stops the title from opening popups.
                if (title == "hash_tag") {
                    binding.navHeader.fabMenuContainer.visibility = View.GONE
                    setToolbarTitle("#$tagName")
                    binding.bottomBar.titleLayout.isClickable = false
                } else {
                    // For that edition the floating menu follows AppController.showNotifications;
                    // otherwise the menu is switched on and always shown.
                    if (EditionChecks.isMmOrNmEdition()) {
                        if (AppController.showNotifications) binding.navHeader.fabMenuContainer.visibility =
                            View.VISIBLE
                        else binding.navHeader.fabMenuContainer.visibility = View.GONE
                    } else {
                        binding.navHeader.setShowFabMenu(true)
                        binding.navHeader.fabMenuContainer.visibility = View.VISIBLE
                    }
                    binding.bottomBar.titleLayout.isClickable = true
                    binding.bottomBar.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(DrawableIds.dropDownIcon),
                        null
                    )
                    if (!isBlank(partitionName)) {
                        setToolbarTitle(partitionName)
                    } else if (!isBlank(title)) {
                        setToolbarTitle(title)
                    } else {
                        setToolbarTitle(
                            AppUtils().localizeModuleNames(
                                this,
                                StringIds.feedsTitle
                            )
                        )
                    }
                }
            } else if (currentFragment is PeopleFragment) {
                // People fragment toolbar update
                supportActionBar!!.setDisplayShowTitleEnabled(true)
                setToolbarTitle(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.peopleTitle
                    )
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
            } else if (currentFragment is NotificationsListFragment) {
                // Notifications fragment toolbar update
                binding.bottomBar.titleView.setText(AppUtils().localizeModuleNames(this, StringIds.notificationsTitle))
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.filterClickListener)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
            } else if (currentFragment is GroupsListFragment) {
                // Groups fragment toolbar update
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.groupsTitle
                    )
                )
                getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE)
                // The add button appears only for users allowed to create a group or a private
                // group; its click goes to the fragment's retryClickListener.
                if (AppUtils.canCreateGroup() || AppUtils.canCreatePrivateGroup2()) binding.addButton.visibility =
                    View.VISIBLE else binding.addButton.visibility = View.GONE
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                getFab().setOnClickListener(currentFragment.retryClickListener)
            } else if (currentFragment is ForumListFragment) {
                // Forum fragment toolbar update
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.forumsTitle
                    )
                )
                binding.bottomBar.subtitleView.setText(AppUtils().localizeModuleNames(this, StringIds.forumsSubtitle))
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                binding.addButton.visibility = View.GONE
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.filterButtonClickListener)
            } else if (currentFragment is EventsListFragment) {
                // Events fragment toolbar update
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.eventsTitle
                    )
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setText(AppUtils().localizeModuleNames(this, StringIds.eventsSubtitle))
                binding.addButton.visibility = View.VISIBLE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.toggleClickListener)
                getFab().setOnClickListener(currentFragment.createClickListener)
                // Opened as a tab-group screen without the shouldHideFragment key: the subtitle
                // loses its arrow, the title is not clickable and the add button is hidden. Custom
                // apps, manuals, files and survey use the same check below.
                if (tabGroupsMode && intentExtras != null && !intentExtras.containsKey("shouldHideFragment")) {
                    binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    binding.bottomBar.titleLayout.isClickable = false
                    binding.addButton.visibility = View.GONE
                } else binding.bottomBar.titleLayout.isClickable = true
                // The partitionName key, distinct from selectedPartitionName, overrides the events
                // subtitle.
                if (intentExtras != null && intentExtras.containsKey("partitionName")) {
                    val partitionName = intentExtras.getString("partitionName")
                    binding.bottomBar.subtitleView.setText(partitionName)
                }
            } else if (currentFragment is ChannelsListFragment) {
                // Channels fragment toolbar update
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.channelsTitle
                    )
                )
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                binding.addButton.visibility = View.GONE
            } else if (currentFragment is CustomAppsFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.customAppsTitle
                    )
                )
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                // Title taps go to the fragment's settings listener, toolbar taps to its search
                // listener.
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.settingsClickListener)
                binding.bottomBar.toolbar.setOnClickListener(currentFragment.searchClickListener)
                if (tabGroupsMode && intentExtras != null && !intentExtras.containsKey("shouldHideFragment")) {
                    binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    binding.bottomBar.titleLayout.isClickable = false
                } else binding.bottomBar.titleLayout.isClickable = true
            } else if (currentFragment is ManualsFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.manualsTitle
                    )
                )
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                if (tabGroupsMode && intentExtras != null && !intentExtras.containsKey("shouldHideFragment")) {
                    binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    binding.bottomBar.titleLayout.isClickable = false
                } else binding.bottomBar.titleLayout.isClickable = true
            } else if (currentFragment is GroupFilesFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.filesTitle
                    )
                )
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                // Files hides the two toolbar options items; title and toolbar taps go to the
                // fragment's group and panel listeners.
                hideMenuItems()
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.groupClickListener)
                binding.bottomBar.toolbar.setOnClickListener(currentFragment.panelClickListener)
                if (tabGroupsMode && intentExtras != null && !intentExtras.containsKey("shouldHideFragment")) {
                    binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    binding.bottomBar.titleLayout.isClickable = false
                } else binding.bottomBar.titleLayout.isClickable = true
            } else if (currentFragment is SurveyListFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.surveyTitle
                    )
                )
                binding.bottomBar.subtitleView.setVisibility(View.VISIBLE)
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                hideMenuItems()
                binding.bottomBar.titleLayout.setOnClickListener(currentFragment.toggleClickListener)
                binding.bottomBar.toolbar.setOnClickListener(currentFragment.backClickListener)
                if (tabGroupsMode && intentExtras != null && !intentExtras.containsKey("shouldHideFragment")) {
                    binding.bottomBar.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    binding.bottomBar.titleLayout.isClickable = false
                } else binding.bottomBar.titleLayout.isClickable = true
            } else if (currentFragment is TaskBoardsFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.tasksTitle
                    )
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.addButton.visibility = View.VISIBLE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                getFab().setOnClickListener(currentFragment.connectClickListener)
            } else if (currentFragment is app.dashboard.DashboardFragment) {
                // app.dashboard.DashboardFragment and the DashboardFragment imported from home are
                // different classes. DASH_BOARD uses the first and DASH_BOARD_HOME the second, and
                // each gets its own title.
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.dashboardTitle
                    )
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
            } else if (currentFragment is DashboardFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(
                        this,
                        StringIds.homeDashboardTitle
                    )
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
            } else if (currentFragment is MoreFragment) {
                binding.bottomBar.titleView.setVisibility(View.GONE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                binding.addButton.visibility = View.GONE
            } else if (currentFragment is WebTabFragment) {
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                // Shows the name navigateToMenuItem took from the web tab model; null or empty
                // gives an empty title.
                binding.bottomBar.titleView.setText(webTabName)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.addButton.visibility = View.GONE
                binding.navHeader.fabMenuContainer.visibility = View.GONE
            } else if (currentFragment is TownhallListFragment) {
                binding.bottomBar.titleView.setText(
                    AppUtils().localizeModuleNames(this, StringIds.townhallTitle)
                )
                binding.bottomBar.titleView.setVisibility(View.VISIBLE)
                binding.bottomBar.subtitleView.setVisibility(View.GONE)
                binding.navHeader.fabMenuContainer.visibility = View.GONE
                // Users who may create a townhall entry get the add button, wired to the
                // fragment's create listener.
                if (AppUtils.canCreateTownhall()) {
                    binding.addButton.visibility = View.VISIBLE
                    getFab().setOnClickListener(currentFragment.createClickListener)
                } else binding.addButton.visibility = View.GONE
            } else {
                // An unlisted screen only loses the title tap; every other view keeps what the
                // previous screen set.
                binding.bottomBar.titleLayout.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the notifications badge only when the stored flag is the Boolean true. An absent key,
     * a false value or a value of another type clears the badge instead. For example a flag stored
     * as the string "true" is not a Boolean, so showBadge becomes null and the badge is cleared.
     */
    fun checkNotificationDot() {
        try {
            var showBadge: Boolean? = false
            val prefs = PreferenceManager.getAppPreferences()
            if (prefs.contains(PrefKeys.SHARED_PREFS_SHOW_NOTIFICATION_DOT)) {
                showBadge = if (prefs.all[PrefKeys.SHARED_PREFS_SHOW_NOTIFICATION_DOT] is Boolean) prefs.getBoolean(
                    PrefKeys.SHARED_PREFS_SHOW_NOTIFICATION_DOT,
                    false
                ) else null
            }
            if (showBadge == true) {
                runBadgeCheckOnUi()
            } else {
                selectNotificationsTab()
            }
        } catch (e1: Exception) {
            try {
                ExceptionLogger.logThrowable(e1)
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
            }
        }
    }

    private fun runBadgeCheckOnUi() {
        try {
            val activity = this
            // Posted to the UI thread like selectNotificationsTab, so the badge can be requested
            // from any thread.
            runOnUiThread { onBadgeUpdate(activity) }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Logs the list screen view; the type only goes into a local metadata object
     */
    private fun logScreenEvent(type: String) {
        try {
            val eventMeta = JSONObject()
            if (!isBlank(type)) eventMeta.put("Type", type)
            // Every call reports the same screen view, "List" on "Home", whatever the type.
            AnalyticsTracker.logScreenView("List", "Home")
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    override fun onDestroy() {
        // Cached data is cleared after the platform's own teardown; failures are only logged.
        super.onDestroy()
        try {
            AppUtils.clearCachedData(this)
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Handles back in a fixed order: an open drawer closes; a fragment in the overlay container is
     * handled by its own back logic or removed; otherwise the visible main screen gets its own
     * back handling; with no visible screen a pending notification opens. The platform default is
     * never called, so the activity finishes only through explicit finish calls here or in
     * navigateBackOrFinish.
     */
    override fun onBackPressed() {
        try {
            val fragment = getCurrentFragment()
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                sideNavigation!!.closeDrawer()
            } else if (supportFragmentManager.findFragmentById(ResourceIds2.overlayContainer) != null) {
                // Overlay present: a GroupListFragment overlay navigates back itself, and Manuals,
                // Tasks and Groups screens in the main container handle back themselves while the
                // overlay stays.
                if (supportFragmentManager.findFragmentById(ResourceIds2.overlayContainer) is GroupListFragment) {
                    val listFragment = supportFragmentManager.findFragmentById(ResourceIds2.overlayContainer) as GroupListFragment?
                    listFragment!!.navigateBack()
                } else if (fragment is ManualsFragment) {
                    fragment.navigateBack()
                } else if (fragment is TaskBoardsFragment) {
                    fragment.goBackFromBoards()
                } else if (fragment is GroupsListFragment) {
                    fragment.handleBack()
                } else {
                    // Any other overlay is removed, leaving the main screen in place.
                    supportFragmentManager.beginTransaction()
                        .remove(supportFragmentManager.findFragmentById(ResourceIds2.overlayContainer)!!)
                        .commit()
                    // After removing the overlay, a launch from a notification or a deep link
                    // finishes the activity.
                    if (intent != null && (intent.hasExtra("from") && intent.getStringExtra("from") == "Notifications" || intent.hasExtra(
                            "fromDeepLink"
                        ) && intent.getBooleanExtra("fromDeepLink", false))
                    ) {
                        finish()
                    } else if (fragment == null) {
                        // With an empty main container, back lands on the home dashboard when a
                        // dashboard url is known, otherwise on the feed; the empty Bundle means
                        // the dashboard gets no dashboardUrl argument.
                        if (!isBlank(dashboardUrl)) {
                            val bundle = Bundle()
                            navigateToMenuItem(NavigationPage.DASH_BOARD_HOME, bundle)
                        } else {
                            val bundle = Bundle()
                            navigateToMenuItem(NavigationPage.FEED, bundle)
                        }
                    }
                }
            } else if (fragment != null && fragment.isVisible) {
                if (fragment is MainFragment) {
                    // On the feed an open floating menu closes first; only a later back press
                    // reaches the feed's own back handling.
                    if (binding.navHeader.fabMenu.isOpened) {
                        showMenuReveal()
                    } else {
                        fragment.handleBack()
                    }
                } else if (fragment is GroupsListFragment) {
                    fragment.handleBack()
                } else if (fragment is ChannelsListFragment) {
                    fragment.onBackPressedInner()
                } else if (fragment is ForumListFragment) {
                    fragment.onBackPressed()
                } else if (fragment is EventsListFragment) {
                    fragment.handleBack()
                } else if (fragment is CustomAppsFragment) {
                    fragment.handleBack()
                } else if (fragment is ManualsFragment) {
                    // Manuals opened from a notification or deep link finish the activity
                    // directly.
                    if (intent != null && (intent.hasExtra("from") && intent.getStringExtra("from") == "Notifications" || intent.hasExtra(
                            "fromDeepLink"
                        ) && intent.getBooleanExtra("fromDeepLink", false))
                    ) {
                        finish()
                    } else {
                        fragment.navigateBack()
                    }
                } else if (fragment is GroupFilesFragment) {
                    fragment.handleBackPress()
                } else if (fragment is NotificationsListFragment) {
                    fragment.resetActivityState()
                } else if (fragment is app.dashboard.DashboardFragment) {
                    fragment.navigateBack()
                } else if (fragment is DashboardFragment) {
                    fragment.navigateBack()
                } else if (fragment is MoreFragment) {
                    fragment.updateActivityState()
                } else if (fragment is TownhallListFragment) {
                    fragment.goBack()
                } else if (fragment is PeopleFragment) {
                    fragment.closeScreen()
                } else if (fragment is TaskBoardsFragment) {
                    fragment.goBackFromBoards()
                } else if (fragment is SurveyListFragment) {
                    fragment.handleBack()
                } else if (fragment is ButtonSettingsFragment) {
                    fragment.dismiss()
                } else if(fragment is WebTabFragment){
                    fragment.closeWebTab()
                }else {
                    // A visible screen with no special case falls back to navigateBackOrFinish.
                    navigateBackOrFinish()
                }
            } else {
                AppUtils().openPendingNotification(this@BaseActivity)
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /*************************************
     * Activity lifecycle
     *************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Order matters: the activity registers itself, resets navigationInitialized so
            // one-time setup runs, and sets pendingAction, which enables scroll-to-top on a feed
            // tab re-tap. Then it inflates the layout, reads extras (setupSideNavigation needs
            // tabGroupsMode), and sets up state, views and the drawer. No screen is added yet; the
            // first onResume does that.
            AppController.getInstance().currentActivity = this
            navigationInitialized = false
            AppController.getInstance().pendingAction = "MY_PULSE"
            // Inflates the main layout into contentFrame with attachToParent true, so the view is
            // already in the hierarchy when the binding is returned.
            val root: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, LayoutIds.mainLayout, contentFrame, true)
            binding = root as MainLayoutBinding

            readIntentExtras()
            handleNotificationIntent()
            initAppState()
            initViews()
            setupSideNavigation()

        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Builds the options menu from the page in AppController. The two branches differ only in
     * where the hashtag check looks: the launch intent's activity_type when the intent has one,
     * otherwise the current fragment's arguments. A hashtag feed returns false, which keeps the
     * menu from showing. Pages without a case fall through to the platform with whatever the menu
     * holds.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent != null && intent.hasExtra("activity_type")) {
            val typeNotifications = intent.getStringExtra("activity_type")
            when (AppController.getInstance().currentPage) {
                NavigationPage.FEED,
                NavigationPage.MORE_NAVIGATION -> {
                    if (isBlank(typeNotifications) || typeNotifications != "hash_tag") {
                        val inflater = menuInflater
                        inflater.inflate(MenuIds.mainMenu, menu)
                        return super.onCreateOptionsMenu(menu)
                    }
                    return false
                }

                NavigationPage.PEOPLE -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.peopleMenu, menu)
                    if (getCurrentFragment() != null && getCurrentFragment() is PeopleFragment) {
                        (getCurrentFragment() as PeopleFragment).setupSearchView(menu.findItem(ResourceIds2.searchItem))
                    }
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.NOTIFICATIONS_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.notificationsMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }

                NavigationPage.DASH_BOARD_HOME -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.homeDashboardMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }

                NavigationPage.DASH_BOARD -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.dashboardMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.GROUPS_LIST -> {
                    val fragment = getCurrentFragment()
                    // Groups lets the fragment inflate its own menu items.
                    fragment?.onCreateOptionsMenu(menu, menuInflater)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.FORUMS_LIST -> {
                    // Forums and Tasks show an empty menu.
                    menu.clear()
                    return super.onCreateOptionsMenu(menu)
                }

                NavigationPage.EVENTS_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.eventsMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.CUSTOM_APPS_LIST -> {
                    // Custom apps gets its menu only for corporate users.
                    if (AppUtils.isCorporateUser()) {
                        val inflater = menuInflater
                        inflater.inflate(MenuIds.customAppsMenu, menu)
                    }
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.FILES_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.filesMenu, menu)
                    // Files also tints its options icon through modifyMenuIcon.
                    modifyMenuIcon(menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.SURVEY_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.surveyMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.TASKS_LIST -> {
                    menu.clear()
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.TOWNHALL -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.mainMenu, menu)
                    // Townhall reuses the feed menu with its two feed-only items hidden.
                    menu.findItem(ResourceIds2.feedActionItem).isVisible = false
                    menu.findItem(ResourceIds2.feedExtraItem).isVisible = false
                    return super.onCreateOptionsMenu(menu)
                }

                else -> {}
            }
        } else {
            var activityType: String? = null
            // No activity_type on the intent: the hashtag check reads the current fragment's
            // arguments instead.
            if (getCurrentFragment() != null && getCurrentFragment()!!.arguments != null && getCurrentFragment()!!.requireArguments().containsKey("activity_type")) {
                activityType =
                    getCurrentFragment()!!.requireArguments().getString("activity_type")
            }
            when (AppController.getInstance().currentPage) {
                NavigationPage.FEED, NavigationPage.MORE_NAVIGATION -> {
                    if (isBlank(activityType) || activityType != "hash_tag") {
                        val inflater = menuInflater
                        inflater.inflate(MenuIds.mainMenu, menu)
                        return super.onCreateOptionsMenu(menu)
                    }
                    return false
                }

                NavigationPage.PEOPLE -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.peopleMenu, menu)
                    if (getCurrentFragment() != null && getCurrentFragment() is PeopleFragment) {
                        (getCurrentFragment() as PeopleFragment).setupSearchView(menu.findItem(ResourceIds2.searchItem))
                    }
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.NOTIFICATIONS_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.notificationsMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }

                NavigationPage.DASH_BOARD_HOME -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.homeDashboardMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.DASH_BOARD -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.dashboardMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.GROUPS_LIST -> {
                    val fragment = getCurrentFragment()
                    fragment?.onCreateOptionsMenu(menu, menuInflater)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.FORUMS_LIST -> {
                    menu.clear()
                    return super.onCreateOptionsMenu(menu)
                }

                NavigationPage.EVENTS_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.eventsMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.CUSTOM_APPS_LIST -> {
                    if (AppUtils.isCorporateUser()) {
                        val inflater = menuInflater
                        inflater.inflate(MenuIds.customAppsMenu, menu)
                    }
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.FILES_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.filesMenu, menu)
                    modifyMenuIcon(menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.SURVEY_LIST -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.surveyMenu, menu)
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.TASKS_LIST -> {
                    menu.clear()
                    return super.onCreateOptionsMenu(menu)
                }
                NavigationPage.TOWNHALL -> {
                    val inflater = menuInflater
                    inflater.inflate(MenuIds.mainMenu, menu)
                    menu.findItem(ResourceIds2.feedActionItem).isVisible = false
                    menu.findItem(ResourceIds2.feedExtraItem).isVisible = false
                    return super.onCreateOptionsMenu(menu)
                }

                else -> {}
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        // Only delegates; getIntent and intentExtras still hold the first launch, so a new intent
        // does not change the screen here.
        super.onNewIntent(intent)
    }

    /**
     * Forwards the item to the current screen when it is one of the listed types, ignores what the
     * fragment returns and always answers with the platform's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = getCurrentFragment()

        if (fragment is NotificationsListFragment) {
            fragment.onOptionsItemSelected(item)
        } else  if (fragment is MainFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is GroupsListFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is PeopleFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is EventsListFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is ManualsFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is GroupFilesFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is TaskBoardsFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is app.dashboard.DashboardFragment) {
            fragment.onOptionsItemSelected(item)
        }  else if (fragment is MoreFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is TownhallListFragment) {
            fragment.onOptionsItemSelected(item)
        } else if (fragment is DashboardFragment) {
            fragment.onOptionsItemSelected(item)
        } else if(fragment is CustomAppsFragment){
            fragment.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Turns off the transition animation when the activity pauses.
            overridePendingTransition(0, 0)
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Only the groups screen adjusts the prepared menu.
        val frag = getCurrentFragment()
        if (frag is GroupsListFragment) {
            frag.onPrepareOptionsMenu(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the files screen only.
        val fragment = getCurrentFragment()
        if (fragment is GroupFilesFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        AppController.getInstance().currentActivity = this

        // First resume only: fill the list of top-level screens, then open the first screen. A
        // fragmentToOpen extra naming one of those classes opens its page with the extras as
        // arguments; UsersBadgeFragment goes to the overlay without setting a page; any other name
        // opens the feed. Without it, a home dashboard as first tab opens the dashboard, else the
        // feed. initNotificationsAndSources then runs once.
        if (!hasResumed) {
            hasResumed = true
            try {
                // Membership, not order, is what counts. A new top-level screen must be added
                // here, or navigation treats it as unknown and adds screens over it without hiding
                // or removing it.
                fragmentClassNames = arrayListOf(
                    MainFragment::class.java.name,
                    PeopleFragment::class.java.name,
                    NotificationsListFragment::class.java.name,
                    ChannelsListFragment::class.java.name,
                    TaskBoardsFragment::class.java.name,
                    GroupsListFragment::class.java.name,
                    EventsListFragment::class.java.name,
                    ForumListFragment::class.java.name,
                    CustomAppsFragment::class.java.name,
                    ManualsFragment::class.java.name,
                    GroupFilesFragment::class.java.name,
                    MoreFragment::class.java.name,
                    app.dashboard.DashboardFragment::class.java.name,
                    DashboardFragment::class.java.name,
                    TownhallListFragment::class.java.name,
                    SurveyListFragment::class.java.name,
                    WebTabFragment::class.java.name
                )

                if (intentExtras != null && intentExtras!!.containsKey("fragmentToOpen")) {
                    val fragmentToOpen = intentExtras!!.getString("fragmentToOpen")
                    // Matches fully qualified class names, so a renamed or moved class falls
                    // through to the feed.
                    if (fragmentToOpen == NotificationsListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.NOTIFICATIONS_LIST
                        navigateToMenuItem(NavigationPage.NOTIFICATIONS_LIST, intentExtras)
                    } else if (fragmentToOpen == ChannelsListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.CHANNELS_LIST
                        navigateToMenuItem(NavigationPage.CHANNELS_LIST, intentExtras)
                    } else if (fragmentToOpen == GroupsListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.GROUPS_LIST
                        navigateToMenuItem(NavigationPage.GROUPS_LIST, intentExtras)
                    } else if (fragmentToOpen == EventsListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.EVENTS_LIST
                        navigateToMenuItem(NavigationPage.EVENTS_LIST, intentExtras)
                    } else if (fragmentToOpen == ForumListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.FORUMS_LIST
                        navigateToMenuItem(NavigationPage.FORUMS_LIST, intentExtras)
                    } else if (fragmentToOpen == PeopleFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.PEOPLE
                        navigateToMenuItem(NavigationPage.PEOPLE, intentExtras)
                    } else if (fragmentToOpen == CustomAppsFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.CUSTOM_APPS_LIST
                        navigateToMenuItem(NavigationPage.CUSTOM_APPS_LIST, intentExtras)
                    } else if (fragmentToOpen == ManualsFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.MANUALS_LIST
                        navigateToMenuItem(NavigationPage.MANUALS_LIST, intentExtras)
                    } else if (fragmentToOpen == GroupFilesFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.FILES_LIST
                        navigateToMenuItem(NavigationPage.FILES_LIST, intentExtras)
                    } else if (fragmentToOpen == MoreFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.MORE_NAVIGATION
                        navigateToMenuItem(NavigationPage.MORE_NAVIGATION, intentExtras)
                    }else if (fragmentToOpen == app.dashboard.DashboardFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.DASH_BOARD
                        navigateToMenuItem(NavigationPage.DASH_BOARD, intentExtras)
                    } else if (fragmentToOpen == DashboardFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.DASH_BOARD_HOME
                        navigateToMenuItem(NavigationPage.DASH_BOARD_HOME, intentExtras)
                    } else if (fragmentToOpen == TownhallListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.TOWNHALL
                        navigateToMenuItem(NavigationPage.TOWNHALL, intentExtras)
                    } else if (fragmentToOpen == SurveyListFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.SURVEY_LIST
                        navigateToMenuItem(NavigationPage.SURVEY_LIST, intentExtras)
                    } else if (fragmentToOpen == UsersBadgeFragment::class.java.name) {
                        openFragmentFromBundle(intentExtras)
                    } else if (fragmentToOpen == WebTabFragment::class.java.name) {
                        AppController.getInstance().currentPage = NavigationPage.WEB_TAB
                        navigateToMenuItem(NavigationPage.WEB_TAB, intentExtras)
                    } else {
                        AppController.getInstance().currentPage = NavigationPage.FEED
                        navigateToMenuItem(NavigationPage.FEED, intentExtras)
                    }
                } else if (bottomMenuView != null && bottomMenuView!!.childCount > 0) {
                    // bottomMenuView was set while onCreate built the menu; child 0 is the first
                    // bottom item.
                    if (bottomMenuView!!.getChildAt(0) != null) {
                        if (bottomMenuView!!.getChildAt(0) is BottomNavigationItemView) {
                            val itemView = bottomMenuView!!.getChildAt(0) as BottomNavigationItemView
                            if (itemView.id == ResourceIds2.homeDashboardTab) {
                                AppController.getInstance().currentPage = NavigationPage.DASH_BOARD_HOME
                                // The extras are created if missing so the dashboard url travels
                                // as an argument.
                                if (intentExtras == null) intentExtras = Bundle()
                                intentExtras!!.putString("dashboardUrl", dashboardUrl)
                                navigateToMenuItem(NavigationPage.DASH_BOARD_HOME, intentExtras)
                            } else {
                                AppController.getInstance().currentPage = NavigationPage.FEED
                                navigateToMenuItem(NavigationPage.FEED, intentExtras)
                            }
                        } else {
                            AppController.getInstance().currentPage = NavigationPage.FEED
                            navigateToMenuItem(NavigationPage.FEED, intentExtras)
                        }
                    } else {
                        AppController.getInstance().currentPage = NavigationPage.FEED
                        navigateToMenuItem(NavigationPage.FEED, intentExtras)
                    }
                } else {
                    AppController.getInstance().currentPage = NavigationPage.FEED
                    navigateToMenuItem(NavigationPage.FEED, intentExtras)
                }
                initNotificationsAndSources()
            } catch (e1: Exception) {
                ExceptionLogger.logThrowable(e1)
            }
        }

        try {
            (applicationContext as AppController).currentActivity = this
            // Every resume re-evaluates the notification dot, then calls the current screen's
            // onResume directly, so screens refresh also when navigateBackOrFinish calls onResume
            // by hand.
            checkNotificationDot()
            val currentFrag = getCurrentFragment()
            if (currentFrag != null) {
                when (currentFrag) {
                    is MainFragment -> {
                        currentFrag.onResume()
                    }
                    is PeopleFragment -> {
                        currentFrag.onResume()
                    }
                    is ChannelsListFragment -> {
                        currentFrag.onResume()
                    }
                    is ForumListFragment -> {
                        currentFrag.onResume()
                    }
                    is ManualsFragment -> {
                        currentFrag.onResume()
                    }
                    is TaskBoardsFragment -> {
                        currentFrag.onResume()
                    }
                    is EventsListFragment -> {
                        currentFrag.onResume()
                    }
                    is CustomAppsFragment -> {
                        currentFrag.onResume()
                    }
                    is GroupFilesFragment -> {
                        currentFrag.onResume()
                    }
                    is GroupsListFragment -> {
                        currentFrag.onResume()
                    }
                    is NotificationsListFragment -> {
                        currentFrag.onResume()
                    }
                    is MoreFragment -> {
                        currentFrag.onResume()
                    }
                    is TownhallListFragment -> {
                        currentFrag.onResume()
                    }
                    is app.dashboard.DashboardFragment -> {
                        currentFrag.onResume()
                    }
                    is DashboardFragment -> {
                        currentFrag.onResume()
                    }
                    else -> {
                    }
                }
            }
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }



    override fun onStart() {
        super.onStart()
        try {
            // Asks Google Play services to update the security provider if needed; the call runs
            // synchronously, and both failure types are only logged, so the activity continues
            // with the existing provider.
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e1: GooglePlayServicesRepairableException) {
            ExceptionLogger.logThrowable(e1)
        } catch (e1: GooglePlayServicesNotAvailableException) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Tints the icon of the item at position 2 and sets it on the options item, so the files menu
     * must hold at least three items; with fewer, getItem throws and the exception is logged with
     * the icon left untouched.
     */
    fun modifyMenuIcon(menu: Menu) {
        try {
            val icon = AppUtils.tintMenuIcon(menu.getItem(2), AppUtils.getColorHex(this, ResIdsGroupD.menuIconTint))
            menu.findItem(ResourceIds2.optionsItem).setIcon(icon)
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Binds listeners
     */
    fun bindFabListeners() {
        // Each floating option gets the feed's create listener only when the feed is current; on
        // other screens they keep earlier listeners. The touch-to-close and menu-toggle listeners
        // are set on every call.
        val fragment = getCurrentFragment()
        if (fragment is MainFragment) {
            binding.navHeader.eventFab.setOnClickListener(fragment.createEventClick)
            binding.navHeader.statusFab.setOnClickListener(fragment.createStatusClick)
            binding.navHeader.taskFab.setOnClickListener(fragment.createTaskClick)
            binding.navHeader.announcementFab.setOnClickListener(fragment.createAnnouncementClick)
            binding.navHeader.articleFab.setOnClickListener(fragment.createQuestionClick)
            binding.navHeader.pollFab.setOnClickListener(fragment.createPollClick)
            binding.navHeader.campaignFab.setOnClickListener(fragment.createCampaignClick)
            binding.navHeader.ideaFab.setOnClickListener(fragment.createIdeaClick)
        }
        binding.navHeader.fabContainer.setOnTouchListener(touchListener)
        binding.navHeader.fabMenu.setOnMenuButtonClickListener(menuButtonClickListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Receives request codes from startActivityForResult calls, such as 29, 30 and 32 from
        // startStatusActivity and 31 and 33 from startCommentActivity, and forwards them to the
        // current screen if it is one of the listed types. Results of the two registered launchers
        // arrive through their callbacks, not here.
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = getCurrentFragment()
        if (fragment is MainFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is ForumListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is GroupsListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is ChannelsListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is ManualsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is EventsListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is TaskBoardsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is GroupFilesFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is app.dashboard.DashboardFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else if (fragment is TownhallListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /*************************************
     * Menu reveal animator
     *************************************/
    fun launchReveal(v: View?) {
        try {
            // The centre starts at the container's right edge when revealDirection is 0 and its
            // left edge otherwise, then moves inward by 44 dp (16 + 28). For example at density
            // 2.0 with the right edge at 1000 px, endX is 1000 - 88 = 912.
            val startX =
                if (resources.getInteger(IntegerIds.revealDirection) == 0) binding.navHeader.fabContainer.getRight() else binding.navHeader.fabContainer.getLeft()
            val startY = binding.navHeader.fabContainer.getBottom()
            val topMargin = (16 * displayDensity)
            val bottomMargin = (28 * displayDensity)
            val endX = if (resources.getInteger(IntegerIds.revealDirection) == 0) (startX - (bottomMargin + topMargin)).toInt() else (startX + (bottomMargin + topMargin)).toInt()
            // The radius is the container's diagonal, so the circle covers the container from any
            // centre inside it. For example 1080 by 600 px gives about 1235 px.
            val finalRadius =
                Math.hypot(binding.navHeader.fabContainer.width.toDouble(), binding.navHeader.fabContainer.height.toDouble()).toInt()
            // Used by the opening animation; it leaves the overlay visible when done.
            val endListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animator2: Animator) {
                    try {
                        setViewEnabled(v, false)
                    } catch (e1: Exception) {
                        ExceptionLogger.logThrowable(e1)
                    }
                }

                override fun onAnimationEnd(animator2: Animator) {
                    try {
                        setViewEnabled(v, true)
                    } catch (e1: Exception) {
                        ExceptionLogger.logThrowable(e1)
                    }
                }

                override fun onAnimationCancel(animator2: Animator) {
                    try {
                        setViewEnabled(v, true)
                    } catch (e1: Exception) {
                        ExceptionLogger.logThrowable(e1)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            }
            // Used by the closing animation; it hides the overlay when done.
            val startListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animator2: Animator) {
                    setViewEnabled(v, false)
                }

                override fun onAnimationEnd(animator2: Animator) {
                    try {
                        binding.navHeader.revealOverlay.visibility = View.GONE
                        setViewEnabled(v, true)
                    } catch (e1: Exception) {
                        ExceptionLogger.logThrowable(e1)
                    }
                }

                override fun onAnimationCancel(animator2: Animator) {
                    try {
                        setViewEnabled(v, true)
                    } catch (e1: Exception) {
                        ExceptionLogger.logThrowable(e1)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            }
            var anim: Animator
            if (shouldAnimateReveal) {
                val params = binding.navHeader.revealOverlay.layoutParams as FrameLayout.LayoutParams
                params.height = binding.navHeader.fabContainer.height
                binding.navHeader.revealOverlay.layoutParams = params
                anim = ViewAnimationUtils.createCircularReveal(
                    binding.navHeader.revealOverlay,
                    endX,
                    startY,
                    0f,
                    finalRadius.toFloat()
                )
                anim.setDuration(400L)
                anim.addListener(endListener)
                // Which options appear is decided at each opening: events and tasks by app flags,
                // campaign and idea by posting permission checks.
                binding.navHeader.eventFab.visibility = if (AppController.hasEventsApp) View.VISIBLE else View.GONE
                binding.navHeader.taskFab.visibility = if (AppController.hasTasksApp) View.VISIBLE else View.GONE
                binding.navHeader.campaignFab.visibility = if (AppUtils.canCreateCampaignPost()) View.VISIBLE else View.GONE
                binding.navHeader.ideaFab.visibility = if (AppUtils.canCreateIdeaPost()) View.VISIBLE else View.GONE
                binding.navHeader.revealOverlay.visibility = View.VISIBLE
                anim.start()
            } else {
                anim = ViewAnimationUtils.createCircularReveal(
                    binding.navHeader.revealOverlay,
                    endX,
                    startY,
                    finalRadius.toFloat(),
                    0f
                )
                anim.setDuration(600L)
                anim.addListener(startListener)
                anim.start()
            }
            // Flipped only after a successful start; an exception, such as starting on a detached
            // view, is logged and leaves the direction unchanged.
            shouldAnimateReveal = !shouldAnimateReveal
        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Rebuilds the bottom bar from stored app config. Configured apps become items only when there
     * are one to three of them, each with its list index as order; zero or more than three adds
     * none. Notifications and More are always appended, then styleBottomNavigation sizes the
     * items. Unknown types are skipped but still use up their index.
     */
    fun populateMenu() {
        try {
            val apps = AppPrefsStore.getBottomNavApps()
            appsList = apps ?: ArrayList()
            val menu = binding.toolbarContainer.bottomNavigationView.menu
            menu.clear()
            menu.setGroupCheckable(0, true, true)
            if (appsList.size in 1..3) {
                hasCompactMenu = true
                for (i in appsList.indices) {
                    when (appsList[i].type) {
                        "CHANNELS"  -> {
                            menu.add(0, ResourceIds2.channelsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.channelsIcon)
                        }
                        "PEOPLE" -> {
                            menu.add(0, ResourceIds2.peopleTab, i, appsList[i].name)
                                .setIcon(DrawableIds.peopleIcon)
                        }
                        "SURVEY" -> {
                            menu.add(0, ResourceIds2.surveyTab, i, appsList[i].name)
                                .setIcon(DrawableIds.surveyIcon)
                        }
                        "WEBTAB" -> {
                            // A web tab's item id is its configurationId parsed as a Long and cut
                            // to Int, or the index plus 10 when missing, for example 11 for index
                            // 1; isNavigableItem treats such ids as web tabs. A non-numeric id
                            // throws NumberFormatException, which the outer catch logs, leaving
                            // the rest of the menu unbuilt and unstyled.
                            val configurationId = appsList[i].configurationId ?: (i + 10).toString()
                            menu.add(
                                0, configurationId.toLong().toInt(),
                                i, appsList[i].name ?: "Webtab"
                            ).setIcon(DrawableIds.webTabIcon)
                        }
                        "TOWNHALL" -> {
                            menu.add(0, ResourceIds2.townhallTab, i, appsList[i].name)
                                .setIcon(DrawableIds.townhallIcon)
                        }
                        "BLOGS" -> {
                            menu.add(0, ResourceIds2.blogsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.blogsIcon)
                        }
                        "FEEDS" -> {
                            menu.add(0, ResourceIds2.feedsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.feedsIcon)
                        }
                        "FILES" -> {
                            menu.add(0, ResourceIds2.filesTab, i, appsList[i].name)
                                .setIcon(DrawableIds.filesIcon)
                        }
                        "TASKS" -> {
                            menu.add(0, ResourceIds2.tasksTab, i, appsList[i].name)
                                .setIcon(DrawableIds.tasksIcon)
                        }
                        "COMPONENT_APP_GROUP" -> {
                            menu.add(0, ResourceIds2.customAppsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.customAppsIcon)
                        }
                        "MANUALS" -> {
                            menu.add(0, ResourceIds2.manualsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.manualsIcon)
                        }
                        "DASHBOARD" -> {
                            // A portal with a custom domain supplies the dashboard base url
                            var customDomainFound = false
                            // Looks for the portal whose id equals the cached user id and stops at
                            // the first match. If that portal has a custom domain, its url becomes
                            // both the default token and the base of dashboardUrl; in every other
                            // case the base is connectUrl. For example base B and app path P give
                            // B followed by P, and a missing path adds nothing.
                            if (AppController.portalList != null) {
                                for (j in 0 until AppController.portalList!!.length()) {
                                    if (AppController.portalList!!.getJSONObject(j)
                                            .optString("id", "") == AppController.getInstance().cachedUserId
                                    ) {
                                        if (!isBlank(
                                                AppController.portalList!!.getJSONObject(j)
                                                    .optString("customDomain", "")
                                            )
                                        ) {
                                            AppController.defaultToken = AppController.portalList!!
                                                .getJSONObject(j)
                                                .optString("url", PortalUrls.connectUrl)
                                            dashboardUrl = (AppController.portalList!!
                                                .getJSONObject(j)
                                                .optString("url", PortalUrls.connectUrl) + (appsList[i].url ?: ""))
                                            customDomainFound = true
                                        }
                                        break
                                    }
                                }
                            }
                            if (!customDomainFound) {
                                dashboardUrl = PortalUrls.connectUrl + (appsList[i].url ?: "")
                            }
                            // Every DASHBOARD entry uses the same homeDashboardTab id, which
                            // routes to DASH_BOARD_HOME.
                            menu.add(0, ResourceIds2.homeDashboardTab, i, appsList[i].name)
                                .setIcon(DrawableIds.homeDashboardIcon)
                        }
                        "EVENTS" -> {
                            menu.add(0, ResourceIds2.eventsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.eventsIcon)
                        }
                        "GROUPS" -> {
                            menu.add(0, ResourceIds2.groupsTab, i, appsList[i].name)
                                .setIcon(DrawableIds.groupsIcon)
                        }
                        else -> {
                        }
                    }
                }
            } else {
                hasCompactMenu = false
            }
            // Orders 4 and 5 sort Notifications and More after the configured items, whose orders
            // are 0 to 2.
            menu.add(
                0,
                ResourceIds2.notificationsTab,
                4,
                AppUtils().localizeModuleNames(this, StringIds.notificationsTitle)
            ).setIcon(DrawableIds.notificationsIcon)
            menu.add(
                0,
                ResourceIds2.moreTab,
                5,
                AppUtils().localizeModuleNames(this, StringIds.moreTitle)
            ).setIcon(DrawableIds.moreIcon)
            styleBottomNavigation(binding.toolbarContainer.bottomNavigationView)

        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

    /**
     * Runs once, after the first screen is opened. It logs an analytics event only when device
     * notifications are off, records the host of each portal carrying an isDefault key in
     * pendingHosts without duplicates, then fetches an auth token and on success runs startupTasks
     * on the IO dispatcher. The token start and error callbacks do nothing.
     */
    protected fun initNotificationsAndSources() {
        try {
            val notificationsEnabled = AppUtils().areNotificationsEnabled(this)
            if (!notificationsEnabled) {
                val eventMeta = JSONObject()
                eventMeta.put(
                    "isNotificationEnabled",
                    notificationsEnabled
                )
                AnalyticsTracker.logEventWithDetails(
                    "OnOffStatus",
                    "DeviceNotificationStatus",
                    eventMeta
                )
            }

            if (AppController.portalList != null && AppController.portalList!!.length() > 0) {
                val length = AppController.portalList!!.length()
                for (i in 0 until length) {
                    val portalObj = AppController.portalList!!.getJSONObject(i)
                    // The isDefault key only has to be present, whatever its value; a url that URL
                    // cannot parse throws MalformedURLException, which skips the remaining portals
                    // and the token fetch.
                    if (portalObj.has("isDefault") && PortalUrls.pendingHosts != null && !PortalUrls.pendingHosts.contains(
                            URL(
                                portalObj.optString("url")
                            ).authority)
                    ) {
                        PortalUrls.pendingHosts.add(
                            URL(
                                portalObj.optString("url")
                            ).authority
                        )
                    }
                }
            }
            val b = AppUtils()
            AuthManager.fetchAuthToken(this, object : AuthCallback {
                override fun onStart() {
                }
                override fun onSuccess(bundle: Bundle) {
                    // lifecycleScope cancels this work when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        startupTasks(b,this@BaseActivity)
                    }
                }
                override fun onError(e: Exception?, message: String?, title: String?) {
                }
            })

        } catch (e1: Exception) {
            ExceptionLogger.logThrowable(e1)
        }
    }

}
