/*
 * Shows the groups screen as three stacked lists, secondary tabs in thirdList, favourite groups in
 * firstList and the groups tree in secondList, all drawn from one menu model held in
 * LeftMenuPresenter.menuLiveData. onViewCreated wires the adapters and observers, then shows the
 * menu cached in preferences and asks the presenter to reload everything when online. The
 * menuLiveData observer is where the lists are redrawn and their visibility set, and the
 * groupsLiveData observer copies a new groups list into that model and posts it again. Detail and
 * create screens are opened through one result launcher, and handleActivityResult edits the cached
 * model in place through updateGroupsList and updateFavoritesList. Child list fragments send back
 * refreshed group lists as fragment results keyed by a category's type string.
 */
package app.dashboard2

import listeners.EventsListener
import app.callbacks.ActionListener
import app.dashboard.listeners.BoardListCallbacks
import app.dashboard.listeners.ListChangeListener
import app.partition.AppOrganizerItemsAdapter
import app.partition.FavoritesAdapter
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.PreferenceManager
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.config.AppModule
import app.config.ContentPatterns.GroupCategory
import app.config.ContentPatterns.ListType
import app.config.PrefKeys
import app.databinding.ContentListBinding
import app.groups.DiscoverGroupsFragment
import app.groups.GroupListFragment
import app.groups.PartitionListAdapter
import app.res.AnimIds
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ViewIds
import app.tasks2.LeftMenuPresenter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.groups.create.CreateGroupActivity
import com.zoho.zohopulse.main.model.PartitionModel
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuModel
import org.json.JSONObject

/**
 * Implements the adapter, presenter and list callback interfaces so that taps on tabs, favourites
 * and groups all come back to this fragment, which opens the next screen.
 */
class GroupsListFragment: Fragment(), SwipeRefreshLayout.OnRefreshListener, EventsListener, PartitionListAdapter.PartitionActionListener, ActionListener, ListChangeListener, BoardListCallbacks {
    /**
     * Copied from the refresh argument of openGroupDetail.
     */
    private var shouldRefresh: Boolean = false
    /**
     * Assigned in updateToolbar from the app's private preference file.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Assigned in onCreateView. Every method below that touches the views must run after that, or
     * the lateinit access throws.
     */
    lateinit var binding: ContentListBinding
    /**
     * Adapter for the secondary tabs list. It is created only when null, so the same instance is
     * reattached if the view is created again for this fragment instance.
     */
    var groupsAdapter: AppOrganizerItemsAdapter? = null
        private set
    /**
     * Adapter for the favourites list, kept across view recreation like groupsAdapter.
     */
    var favoritesAdapter: FavoritesAdapter? = null
        private set
    /**
     * Obtained in onViewCreated from ViewModelProvider(this), so it is scoped to this fragment and
     * holds the menu model, the groups list and the groups adapter.
     */
    var viewModel: LeftMenuPresenter? = null
        private set
    /**
     * Category of the list from which the last detail screen was opened. onPartitionClicked
     * changes it only for favourites, so otherwise the previous value is sent again.
     */
    private var listType: GroupCategory? = null
    /**
     * Position of the last opened item; -1 means none.
     */
    private var selectedPosition: Int = -1
    /**
     * Compared with the result code, not a request code: a result whose code is 101 is handled as
     * leaving a group.
     */
    private val requestCode = 101
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires. Every screen
     * launched from this fragment returns through handleActivityResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(
                result
            )
        }
    /**
     * Opens the create-group screen, with errors logged by onAddGroupClick.
     */
    val retryClickListener = View.OnClickListener {
        onAddGroupClick(it)
    }
    /**
     * Sorts a returned result into one case and passes the returned group model to
     * updateGroupsList, then updateFavoritesList. Groups go first because posting groupsLiveData
     * writes them into the menu model that the favourites update then posts again. A result with
     * no data intent is ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.data != null) {
            // Result code 101 with a non-null "isLeaveGroup" parcelable: that model is applied to
            // both lists.
            if (result.resultCode == requestCode) {
                if (result.data!!.hasExtra("isLeaveGroup") &&
                    result.data!!.getParcelableExtra<Parcelable>("isLeaveGroup") != null
                ) {
                    updateGroupsList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable>("isLeaveGroup") as PartitionMainModel
                    )
                    updateFavoritesList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable>("isLeaveGroup") as PartitionMainModel
                    )
                }
            } else if (result.resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the cases are tried in order: deletion, then a new group, then an
                // update. The first two return, so only one case is applied.
                if (result.data!!.hasExtra("isDeleted") && result.data!!.getBooleanExtra(
                        "isDeleted",
                        false
                    )
                ) {
                    // A deletion flag without a "deletedGroup" model falls through to the
                    // new-group and update checks below.
                    if (result.data!!.hasExtra("deletedGroup") &&
                        result.data!!.getParcelableExtra<Parcelable?>("deletedGroup") != null
                    ) {
                        updateGroupsList(
                            result.data,
                            result.data!!.getParcelableExtra<Parcelable?>("deletedGroup") as PartitionMainModel
                        )
                        updateFavoritesList(
                            result.data,
                            result.data!!.getParcelableExtra<Parcelable?>("deletedGroup") as PartitionMainModel
                        )
                        return
                    }
                }
                // Result of the create screen. The model is not checked for null here, but both
                // update methods return early on a null model.
                if (result.data!!.getBooleanExtra("isNewGroup", false)) {
                    if (result.data!!.hasExtra("addGroup")) {
                        updateGroupsList(
                            result.data,
                            result.data!!.getParcelableExtra<Parcelable?>("addGroup") as PartitionMainModel
                        )
                        updateFavoritesList(
                            result.data,
                            result.data!!.getParcelableExtra<Parcelable?>("addGroup") as PartitionMainModel
                        )
                        return
                    }
                }
                // An "isChanged" extra set to false means nothing was edited, so both lists are
                // left as they are. If the extra is absent, the update is applied.
                if (result.data!!.hasExtra("updateGroup")) {
                    if (result.data!!.hasExtra("isChanged") &&
                        !result.data!!.getBooleanExtra("isChanged", false)
                    ) return
                    updateGroupsList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable?>("updateGroup") as PartitionMainModel
                    )
                    updateFavoritesList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable?>("updateGroup") as PartitionMainModel
                    )
                } else if (result.data!!.hasExtra("updateGroupDetail")) {
                    // Same rule as the "updateGroup" case, for a model returned under
                    // "updateGroupDetail".
                    if (result.data!!.hasExtra("isChanged") &&
                        !result.data!!.getBooleanExtra("isChanged", false)
                    ) return
                    updateGroupsList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable?>("updateGroupDetail") as PartitionMainModel
                    )
                    updateFavoritesList(
                        result.data,
                        result.data!!.getParcelableExtra<Parcelable?>("updateGroupDetail") as PartitionMainModel
                    )
                }
            }
        }
    }

    /**
     * Refreshes the host's options menu and app bar, and shows the floating action button only
     * when the user may create a public or a private group. Example: neither allowed, so
     * setFabVisible(false).
     */
    private fun updateToolbar() {
        if (requireContext() != null) {
            prefs = requireContext().getSharedPreferences(
                PrefKeys.prefsName,
                Context.MODE_PRIVATE
            )

            if (requireContext() is com.zoho.zohopulse.main.BaseActivity) {
                (requireContext() as com.zoho.zohopulse.main.BaseActivity).invalidateOptionsMenu()
                (requireContext() as com.zoho.zohopulse.main.BaseActivity).expandAppBar()
                if (!AppUtils.canCreatePublicGroup() &&
                    !AppUtils.canCreatePrivateGroup()
                ) (requireContext() as com.zoho.zohopulse.main.BaseActivity).setFabVisible(
                    false
                )
                else (requireContext() as com.zoho.zohopulse.main.BaseActivity).setFabVisible(
                    true
                )
            }
        }
        // Runs whether or not the host is a BaseActivity.
        logGroupsScreen()
    }

    /**
     * Shows the cached menu first so the screen is filled at once, then always calls loadGroups to
     * fetch fresh data.
     */
    private fun loadLeftMenuData() {
        // The cached menu is only used when it was stored as a string
        val savedModel: String? =
            if (PreferenceManager.getAppPreferences().contains(PrefKeys.GROUPS_LEFT_MENU)) {
                val preferences = PreferenceManager.getAppPreferences()
                // SharedPreferences.getString throws ClassCastException when the key holds another
                // type, so the raw value's type is checked first.
                if (preferences.all[PrefKeys.GROUPS_LEFT_MENU] is String) {
                    preferences.getString(PrefKeys.GROUPS_LEFT_MENU, "") as String
                } else null
            } else null
        // A missing or blank cache skips straight to loadGroups, and the spinner turned on in
        // onViewCreated stays until the menu observer fires.
        if (!TextUtils2.isBlank(savedModel)) {
            // Posting the cached model fires the menuLiveData observer, which fills the three
            // lists.
            viewModel?.menuLiveData
                ?.setValue(Gson().fromJson(savedModel, AppLeftMenuModel::class.java))
            viewModel?.applyCachedPartitions(binding.root)
            viewModel?.loadCachedGroups(binding.root)
        }
        loadGroups()
    }

    /**
     * Online, three presenter loads are started, each given the root view. Offline, the spinner is
     * stopped and a snackbar offers a retry that calls this method again.
     */
    private fun loadGroups() {
        if (NetworkUtils.isOnline(requireContext())) {
            viewModel?.loadAppLeftMenu(binding.root)
            viewModel?.loadFavorites(binding.root)
            viewModel?.loadUserPartitions(binding.root)
        } else {
            binding.refreshLayout.isRefreshing = false
            binding.setRefreshing(false)
            // The empty-state title is shown only when there are no tabs. Example: no menu loaded
            // yet, so the count falls back to 0 and the title becomes visible.
            val modulesCount = viewModel?.menuLiveData?.value?.secondaryTabs?.size ?: 0
            if (modulesCount <= 0) binding.statusInclude.titleText.visibility = View.VISIBLE
            else binding.statusInclude.titleText.visibility = View.GONE
            SnackbarHelper.showSnackbarWithAction(
                AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork),
                AppUtils().localizeModuleNames(requireContext(), ResourceIds.retry),
                { onRetryClicked(it) },
                binding.root
            )
        }
    }

    /**
     * Retry from the offline snackbar.
     */
    private fun onRetryClicked(it: View) {
        loadGroups()
    }

    /**
     * Each fragment result listener is keyed by a category's type string. After handling the
     * result, every listener calls applyCachedPartitions. Also attaches the scroll, refresh and
     * see-all listeners, so it must run after onCreateView has set binding.
     */
    private fun registerFragmentResultListeners() {
        setFragmentResultListener(
            GroupCategory.USER_GROUP.type
        ) { requestKey, bundle ->
            if (requestKey == GroupCategory.USER_GROUP.type) {
                // The groups list is rebuilt from the JSON returned by
                // AppUtils.getUserGroupsJson(true). A null or empty array gives an empty list.
                val json = AppUtils.getUserGroupsJson(true)
                var list: ArrayList<PartitionMainModel> = arrayListOf()
                if (json != null && json.length() > 0) {
                    // A parse failure is logged and replaced by an empty list, so groupsLiveData
                    // never receives a null from this path.
                    list = try {
                        Gson().fromJson<ArrayList<PartitionMainModel>>(
                            json.toString(),
                            object : TypeToken<ArrayList<PartitionMainModel>>() {}.type
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    } ?: arrayListOf()
                }
                // Posting fires the groupsLiveData observer, which copies the list into the menu
                // model.
                viewModel?.groupsLiveData?.setValue(
                    list
                )
            }
            viewModel?.applyCachedPartitions(binding.root)
        }

        setFragmentResultListener(
            GroupCategory.PUBLIC_GROUP.type
        ) { requestKey, bundle ->
            if (requestKey == GroupCategory.PUBLIC_GROUP.type) {
                // Rebuilt from the same getUserGroupsJson(true) call as the USER_GROUP listener,
                // with the same empty-list fallbacks.
                val json = AppUtils.getUserGroupsJson(true)
                var list: ArrayList<PartitionMainModel> = arrayListOf()
                if (json != null && json.length() > 0) {
                    list = try {
                        Gson().fromJson<ArrayList<PartitionMainModel>>(
                            json.toString(),
                            object : TypeToken<ArrayList<PartitionMainModel>>() {}.type
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    } ?: arrayListOf()
                }
                viewModel?.groupsLiveData?.setValue(
                    list
                )
            }
            viewModel?.applyCachedPartitions(binding.root)
        }

        setFragmentResultListener(
            GroupCategory.USER_GROUP_WITH_CATEGORY.type
        ) { requestKey, bundle ->
            if (requestKey == GroupCategory.USER_GROUP_WITH_CATEGORY.type && bundle.containsKey(
                    "list"
                )
            ) {
                // Takes the list sent back by the "see all" groups fragment. It can be null if the
                // entry is not a parcelable list, and that null is posted as is.
                val list =
                    bundle.getParcelableArrayList<PartitionMainModel>("list")
                viewModel?.groupsLiveData?.setValue(
                    list
                )
            }
            viewModel?.applyCachedPartitions(binding.root)
        }
        // Scrolling down hides the host's bottom actions, and any other scroll shows them.
        // Example: scrollY 300 with oldScrollY 200 hides them, 200 after 300 shows them.
        binding.scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (requireActivity() is BaseActivity) {
                if (scrollY > oldScrollY) (requireActivity() as BaseActivity).hideBottomActions()
                else (requireActivity() as BaseActivity).showBottomActions()
            }
        })
        // Pull-to-refresh reloads through onRefresh and loadGroups.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The subtitle view serves as the favourites "see all" link and the footer view as the
        // groups one. The menu observer shows each only when its list has at least five items.
        binding.subtitleView.setOnClickListener(this::onFavoritesSeeAllClick)
        binding.footerView.setOnClickListener(this::onGroupsSeeAllClick)
    }

    /**
     * Swipe refresh calls the same path as the offline retry.
     */
    override fun onRefresh() {
        loadGroups()
    }

    /**
     * Opens the full favourites list with the current favourites. The fragment is added over this
     * one and put on the back stack, so back returns here.
     */
    private fun onFavoritesSeeAllClick(it: View) {
        val fragment = GroupListFragment.newInstance(
            GroupCategory.FAVORITE_GROUP,
            viewModel?.menuLiveData?.value?.favorites
        )
        requireActivity().supportFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, fragment)
            .addToBackStack(null).commit()
    }

    /**
     * Opens the full groups list with the current groupsLiveData value. That fragment can send an
     * edited list back under the USER_GROUP_WITH_CATEGORY key.
     */
    private fun onGroupsSeeAllClick(it: View) {
        val fragment = GroupListFragment.newInstance(
            GroupCategory.USER_GROUP_WITH_CATEGORY,
            viewModel?.groupsLiveData?.value
        )
        requireActivity().supportFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, fragment)
            .addToBackStack(null).commit()
    }

    /**
     * Launch failures are logged rather than thrown.
     */
    private fun onAddGroupClick(it: View) {
        try {
            openCreateGroup()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * If the fragment container holds a fragment, it is removed with the transition animation and
     * the back stack is popped. Otherwise a BaseActivity host finishes when the arguments say it
     * came from "tabGroups", and in every other case it runs navigateBackOrFinish. Exceptions are
     * logged.
     */
    fun navigateBack() {
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            if (fragmentManager.findFragmentById(
                    ViewIds.fragmentContainer
                ) != null && fragmentManager.findFragmentById(
                    ViewIds.fragmentContainer
                ) != null
            ) {
                val transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(AnimIds.fragmentTransition, AnimIds.fragmentTransition)
                transaction.remove(fragmentManager.findFragmentById(ViewIds.fragmentContainer)!!).commit()
                fragmentManager.popBackStack()
            } else if (requireContext() is com.zoho.zohopulse.main.BaseActivity) {
                if (arguments != null && requireArguments().containsKey("from")
                    && requireArguments().getString("from") == "tabGroups"
                ) (requireContext() as com.zoho.zohopulse.main.BaseActivity).finish()
                else (requireContext() as com.zoho.zohopulse.main.BaseActivity).navigateBackOrFinish()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {

    }

    /**
     * Saves the category, refresh flag and position, then opens the group detail screen with the
     * stream id, title and group model. The result comes back through handleActivityResult.
     */
    fun openGroupDetail(
        v: View?,
        partitionStreamId: String?,
        title: String?,
        category: GroupCategory?,
        i: Int,
        refresh: Boolean,
        groupModel: PartitionModel?
    ) {
        try {
            listType = category
            shouldRefresh = refresh
            selectedPosition = i
            val intent = Intent(requireContext(), GroupDetailTabActivity::class.java)
            intent.putExtra("partitionstreamId", partitionStreamId)
            intent.putExtra("partitionstream", title)
            intent.putExtra("activityType", "GroupListActivity")
            intent.putExtra("groupsListModel", groupModel)
            if (category != null) {
                intent.putExtra("listType", category.type)
            }

            // The zero transition is applied after launch. Casting the context to Activity throws
            // if the host is not an Activity, and the catch below logs it.
            activityLauncher.launch(intent)
            (requireContext() as Activity).overridePendingTransition(0, 0)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun handleBack() {
        navigateBack()
    }

    /** A group of the groups list was tapped: its detail opens, as for a long press. */
    override fun onItemClick(partitionMainModel: PartitionMainModel, position: Int, type: GroupCategory?, flag: Int?) {
        // A null category falls back to USER_GROUP_WITH_CATEGORY before delegating.
        onItemLongClick(partitionMainModel, position, type ?: GroupCategory.USER_GROUP_WITH_CATEGORY, flag)
    }

    /**
     * Opens the group detail screen for a tapped partition, sending its id, name and positions.
     * Unlike openGroupDetail it has no try block, so a launch or cast failure propagates.
     */
    override fun onPartitionClicked(
        model: PartitionMainModel,
        position: Int?,
        partitionListType: ListType?,
        parentIndex: Int?
    ) {
        // A null position is stored as -1.
        selectedPosition = position ?: -1
        if (partitionListType == ListType.GROUP_FAVORITES) {
            listType = GroupCategory.FAVORITE_GROUP
        }
        val intent = Intent(requireContext(), GroupDetailTabActivity::class.java)
        intent.putExtra("partitionstreamId", model.id)
        intent.putExtra("partitionstream", model.name)
        // updateGroupsList and updateFavoritesList read extras of these same names,
        // "parentPosition" and "position", from the result intent.
        intent.putExtra("parentPosition", parentIndex)
        intent.putExtra("position", position)
        intent.putExtra("activityType", "GroupListActivity")
        if (listType != null) {
            // Sent as the category's type string, the form updateGroupsList compares against.
            intent.putExtra("listType", listType?.type)
        }
        activityLauncher.launch(intent)
        (requireContext() as Activity).overridePendingTransition(0, 0)
    }


    /**
     * Opens the create-group screen. Its result reaches the "isNewGroup" branch of
     * handleActivityResult.
     */
    fun openCreateGroup() {
        try {
            val intent = Intent(requireContext(), CreateGroupActivity::class.java)
            intent.putExtra("activity_type", "addGroup")
            activityLauncher.launch(intent)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onActionPerformed() {
    }

    override fun loadGroups(list: ArrayList<*>?, type: ListType?) {
    }

    /**
     * Opens the group detail screen like onPartitionClicked, and also sends the model. The
     * "listType" extra here is the category object itself rather than its type string.
     */
    override fun onItemLongClick(
        model: PartitionMainModel,
        position: Int,
        partitionListType: GroupCategory,
        parentIndex: Int?
    ) {
        // Recorded before launch, as in the other openers.
        selectedPosition = position
        listType = partitionListType
        val intent = Intent(requireContext(), GroupDetailTabActivity::class.java)
        intent.putExtra("partitionstreamId", model.id)
        intent.putExtra("partitionstream", model.name)
        intent.putExtra("activityType", "GroupListActivity")
        intent.putExtra("groupsListModel", model)
        intent.putExtra("parentPosition", parentIndex)
        intent.putExtra("listType", partitionListType)
        activityLauncher.launch(intent)
        (requireContext() as Activity).overridePendingTransition(0, 0)
    }

    /**
     * Maps a tab's type string to a child list. "USER_GROUPS" and "MY_GROUPS" both open the
     * USER_GROUP list, and any other type does nothing. Each child is added over this fragment and
     * put on the back stack.
     */
    override fun onSecondaryTabSelected(tab: SecondaryTabsModel) {
        when (tab.type) {
            "USER_GROUPS" -> {
                val fragment = GroupListFragment.newInstance(
                    GroupCategory.USER_GROUP,
                    null
                )
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .addToBackStack(null).commit()
            }

            "PUBLIC_GROUPS" -> {
                val fragment = GroupListFragment.newInstance(
                    GroupCategory.PUBLIC_GROUP,
                    null
                )
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .addToBackStack(null).commit()
            }

            "MY_GROUPS" -> {
                val fragment = GroupListFragment.newInstance(
                    GroupCategory.USER_GROUP,
                    null
                )
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .addToBackStack(null).commit()
            }

            "DISCOVER_GROUPS" -> {
                // The discover screen is added the same way as the list screens.
                val fragment = DiscoverGroupsFragment.newInstance()
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .addToBackStack(null).commit()
            }
        }
    }

    override fun onActionCleared() {

    }

    /**
     * Inflates the list layout with the fragment's own layoutInflater without attaching it to the
     * container, and keeps the binding for later use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.contentList,
            container,
            false
        )
        return binding.root
    }

    /**
     * Marks the groups list as the current page on every resume and lets a BaseActivity host
     * configure its toolbar from this fragment's arguments. Errors are logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            com.zoho.zohopulse.volley.AppController.getInstance().currentPage =
                com.zoho.zohopulse.volley.AppController.NavigationPage.GROUPS_LIST
            if (requireContext() is com.zoho.zohopulse.main.BaseActivity) {
                (requireContext() as com.zoho.zohopulse.main.BaseActivity).configureToolbarForFragment(
                    arguments
                )
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Sets the controller's pending action and current page each time the fragment starts. Errors
     * are logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            AppController.getInstance().pendingAction = "MY GROUPS"
            AppController.getInstance().currentPage =
                AppController.NavigationPage.GROUPS_LIST

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Order matters here. Listeners and toolbar come first, then texts, the presenter, adapters
     * and observers, and loadLeftMenuData comes last, so the observers already exist when cached
     * or loaded data is posted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerFragmentResultListeners()
        updateToolbar()
        // The spinner stays on until the menu observer or the offline path turns it off.
        binding.setRefreshing(true)

        binding.countView.text = AppUtils().localizeModuleNames(
            requireContext(),
            ResourceIds.groupsTitle
        )
        binding.statusInclude.subtitleText.text = AppUtils().localizeModuleNames(
            requireContext(),
            ResourceIds.noGroupsMessage
        )
        binding.statusInclude.imageView.setImageResource(DrawableIds.emptyStateIcon)

        // The presenter also receives the launcher, so screens it opens return through
        // handleActivityResult.
        viewModel = ViewModelProvider(this).get(LeftMenuPresenter::class.java)
        viewModel?.setActivityLauncher(activityLauncher)
        // One divider decoration is shared by all three lists. The divider drawable replaces the
        // default only when it resolves.
        val itemDecor = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        val fd = ResourcesCompat.getDrawable(
            resources, DrawableIds.listDivider, null
        )
        if (fd != null) itemDecor.setDrawable(fd)
        binding.thirdList.layoutManager = com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false, null
        )
        binding.thirdList.addItemDecoration(itemDecor)
        binding.secondList.layoutManager = com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false, null
        )
        binding.secondList.addItemDecoration(itemDecor)
        binding.firstList.layoutManager =
            com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false, null
            )
        binding.firstList.addItemDecoration(itemDecor)
        // Reused when the view is recreated, so items already loaded stay in the adapter.
        if (groupsAdapter == null) {
            groupsAdapter =
                AppOrganizerItemsAdapter(
                    ArrayList(),
                    this,
                    AppModule.GROUPS
                )
        }
        binding.thirdList.setAdapter(groupsAdapter)
        if (favoritesAdapter == null) {
            favoritesAdapter =
                FavoritesAdapter(
                    ArrayList(),
                    ListType.GROUP_FAVORITES,
                    this,
                    null,
                    5
                )
        }
        binding.firstList.setAdapter(favoritesAdapter)
        // Stored on the presenter, so the same groups adapter is reused for as long as the
        // ViewModel lives.
        if (viewModel?.adapter == null) {
            viewModel?.adapter =
                PartitionListAdapter(
                    requireContext(),
                    GroupCategory.USER_GROUP_WITH_CATEGORY,
                    null, null, viewModel, 5
                )
        }
        binding.secondList.setAdapter(viewModel?.adapter)
        // Copies each new groups list into the current menu model and posts that model again, so
        // only the menu observer redraws. If no menu model exists yet, the groups are not shown
        // until one is posted.
        viewModel?.groupsLiveData?.observe(
            viewLifecycleOwner
        ) {
            val leftMenuModel = viewModel
                ?.menuLiveData
                ?.value
            if (leftMenuModel != null) {
                val model = viewModel
                    ?.menuLiveData
                    ?.value

                model!!.groups = it
                viewModel?.menuLiveData?.setValue(model)
            }
        }

        // Redraws all three sections from one menu model. A section with items is shown, and its
        // "see all" link appears only at five or more. Example: three favourites shows the list
        // and hides the link, five shows both.
        viewModel?.menuLiveData?.observe(viewLifecycleOwner) { menuModel ->
            if (menuModel.secondaryTabs != null && !menuModel.secondaryTabs!!.isEmpty()) {
                groupsAdapter?.updateItems(menuModel.secondaryTabs)
            } else binding.thirdList.visibility = View.GONE
            if (menuModel.favorites != null && !menuModel.favorites!!.isEmpty()) {
                favoritesAdapter?.updateList(menuModel.favorites)
                binding.subtitleView.visibility =
                    if (menuModel.favorites!!.size < 5) View.GONE else View.VISIBLE
                binding.firstList.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.subtitleView.visibility = View.GONE
                binding.firstList.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }
            if (menuModel.groups != null && !menuModel.groups!!.isEmpty()) {
                viewModel?.adapter?.updateItems(menuModel.groups)
                binding.footerView.visibility =
                    if (menuModel.groups!!.size < 5) View.GONE else View.VISIBLE
                binding.secondList.visibility = View.VISIBLE
                binding.countView.visibility = View.VISIBLE
            } else {
                binding.footerView.visibility = View.GONE
                binding.secondList.visibility = View.GONE
                binding.countView.visibility = View.GONE
            }
            // The empty-state title shows only when all three lists are present and empty. A null
            // list counts as not empty.
            if (menuModel.secondaryTabs?.isEmpty() == true && menuModel.groups?.isEmpty() == true && menuModel.favorites?.isEmpty() == true) {
                binding.statusInclude.titleText.visibility = View.VISIBLE
            } else binding.statusInclude.titleText.visibility = View.GONE
            // Any posted menu ends the refresh spinner.
            binding.refreshLayout.isRefreshing = false
            binding.setRefreshing(false)
        }
        // Started only after the observers above are attached.
        loadLeftMenuData()
    }

    /**
     * Records a "List"/"Group" analytics event. Errors are logged.
     */
    fun logGroupsScreen() {
        try {
            AnalyticsTracker.trackEvent(
                "List",
                "Group"
            )
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Adds the fragment over this one through the parent fragment manager with a back stack entry,
     * and ignores a null fragment.
     */
    fun replaceFragment(fragment: Fragment?) {
        if (fragment != null) {
            parentFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, fragment)
                .addToBackStack(null).commit()
        }
    }

    /**
     * Applies one returned group to the cached favourites. A new group marked favourite is
     * appended. When the list type is favourites and the position is in range, the item there is
     * removed or replaced. Otherwise the list is searched by id. A deleted or unfavourited group
     * is removed and a favourite one replaces its entry. Example: type favourites, position 2,
     * isFavourite false removes favourites[2].
     */
    private fun updateFavoritesList(
        data: Intent?,
        result: PartitionMainModel?
    ) {
        if (data == null || result == null) return
        val position = data.getIntExtra("position", -1)
        val type = data.getStringExtra("listType")
        val isDeleted = data.getBooleanExtra("isDeleted", false)
        val isNewGroup: Boolean = data.getBooleanExtra("isNewGroup", false)
        val leftMenuModel = viewModel
            ?.menuLiveData
            ?.value
        // A new group that is not a favourite makes no change to the list, and the code goes on to
        // post and notify below.
        if (isNewGroup && result.isFavourite == true) {
            leftMenuModel?.favorites?.add(result)
        } else if (type == GroupCategory.FAVORITE_GROUP.type && position >= 0 &&
            position < (leftMenuModel?.favorites?.size ?: 0)
        ) {
            // The position is trusted here without comparing ids.
            if (isDeleted) leftMenuModel?.favorites?.removeAt(position)
            else if (result.isFavourite == true) leftMenuModel?.favorites
                ?.set(position, result)
            else leftMenuModel?.favorites?.removeAt(position)
        } else for (i in 0 until (leftMenuModel?.favorites?.size ?: 0)) {
            // Ids are compared using id, or partitionId when id is null, on both sides.
            if ((result.id ?: result.partitionId).equals(
                    leftMenuModel?.favorites?.get(i)?.id
                        ?: leftMenuModel?.favorites?.get(i)?.partitionId
                )
            ) {
                if (isDeleted) leftMenuModel?.favorites?.removeAt(i)
                else if (result.isFavourite == true) leftMenuModel?.favorites?.set(i, result)
                else leftMenuModel?.favorites?.removeAt(i)
                // Stops after the first match. The loop range was fixed before removeAt, so going
                // on could read past the shortened list.
                break
            }
        }
        // Posting the same model again fires the menu observer, which redraws favourites.
        if (leftMenuModel != null) viewModel?.menuLiveData?.setValue(leftMenuModel)
        // Called for every non-null result, even when nothing in the list matched, with the model
        // serialized to JSON by Gson.
        AppUtils.updateFavourite(
            JSONObject(Gson().toJson(result)),
            isDeleted,
            isNewGroup,
        )
    }

    /**
     * Applies one returned group to the cached groups tree, where an entry can be a group or a
     * category whose subPartition holds groups. New groups go to the top. For user group lists a
     * valid parentPosition or position is tried first and then a full search. Other list types
     * always search. The result is posted on groupsLiveData.
     */
    private fun updateGroupsList(
        data: Intent?,
        result: PartitionMainModel?,
    ) {
        if (data == null || result == null) return
        val position = data.getIntExtra("position", -1)
        val parentPosition = data.getIntExtra("parentPosition", -1)
        val type = data.getStringExtra("listType")
        val isDeleted = data.getBooleanExtra("isDeleted", false)
        val isNewGroup: Boolean = data.getBooleanExtra("isNewGroup", false)
        val leftMenuModel = viewModel
            ?.menuLiveData
            ?.value
        // A new group is inserted at index 0, and a missing groups list is created first.
        if (isNewGroup) {
            if (leftMenuModel?.groups == null) leftMenuModel?.groups = ArrayList()
            leftMenuModel?.groups?.add(0, result)
        } else {
            if (type == GroupCategory.USER_GROUP_WITH_CATEGORY.type || type == GroupCategory.USER_GROUP.type) {
                // A valid parentPosition means the item sits inside a category. Example:
                // parentPosition 2 and position 1 point to groups[2].subPartition[1], which
                // changes only if its id matches the result.
                if (parentPosition >= 0 && parentPosition < (leftMenuModel?.groups?.size ?: 0)) {
                    if (!leftMenuModel?.groups?.get(parentPosition)?.subPartition
                            .isNullOrEmpty() && position >= 0 && position < (leftMenuModel?.groups
                            ?.get(parentPosition)?.subPartition?.size ?: 0)
                    ) {
                        // The id check guards against a stale position. On a mismatch nothing
                        // changes, and no search follows.
                        if ((result.id ?: result.partitionId).equals(
                                leftMenuModel?.groups?.get(parentPosition)?.subPartition
                                    ?.get(position)?.id
                                    ?: leftMenuModel?.groups?.get(parentPosition)?.subPartition
                                        ?.get(position)?.partitionId
                            )
                        ) {
                            // A deleted group, or one the user is no longer joined to, is removed.
                            // A joined one replaces the entry.
                            if (isDeleted) leftMenuModel?.groups?.get(parentPosition)
                                ?.subPartition?.removeAt(position)
                            else if (result.isJoined == true) leftMenuModel?.groups
                                ?.get(parentPosition)?.subPartition?.set(position, result)
                            else leftMenuModel?.groups?.get(parentPosition)
                                ?.subPartition?.removeAt(position)
                        }
                    }
                } else if (position >= 0 && position < (leftMenuModel?.groups?.size ?: 0)) {
                    // Top-level position hit, with the same id check and remove-or-replace rule.
                    if ((result.id ?: result.partitionId).equals(
                            leftMenuModel?.groups?.get(position)?.id
                                ?: leftMenuModel?.groups?.get(position)?.partitionId
                        )
                    ) {
                        if (isDeleted) leftMenuModel?.groups?.removeAt(position)
                        else if (result.isJoined == true) leftMenuModel?.groups
                            ?.set(position, result)
                        else leftMenuModel?.groups?.removeAt(position)
                    }
                } else {
                    // Full search: each top-level entry is compared by id, and a "CATEGORY" entry
                    // is also searched through its subPartition. The labelled break ends both
                    // loops at the first match.
                    groupsLoop@ for (i in 0 until (leftMenuModel?.groups?.size ?: 0)) {
                        val id = result.id ?: result.partitionId
                        // A result with neither id nor partitionId never matches, so the tree is
                        // left unchanged.
                        if (id != null && id == (leftMenuModel?.groups?.get(i)?.id
                                ?: leftMenuModel?.groups?.get(i)?.partitionId)
                        ) {
                            if (isDeleted) leftMenuModel?.groups?.removeAt(i)
                            else if (result.isJoined == true) leftMenuModel?.groups?.set(i, result)
                            else leftMenuModel?.groups?.removeAt(i)
                            break
                        }
                        if (leftMenuModel?.groups?.get(i)?.type == "CATEGORY") {
                            if (!leftMenuModel?.groups?.get(i)?.subPartition.isNullOrEmpty()) {
                                for (index in 0 until (leftMenuModel?.groups?.get(i)
                                    ?.subPartition?.size ?: 0)) {
                                    val subId = result.id ?: result.partitionId
                                    if (subId != null && subId == (leftMenuModel?.groups?.get(i)
                                            ?.subPartition?.get(index)?.id
                                            ?: leftMenuModel?.groups?.get(i)
                                                ?.subPartition?.get(index)?.partitionId)
                                    ) {
                                        if (isDeleted) leftMenuModel?.groups
                                            ?.get(i)
                                            ?.subPartition
                                            ?.removeAt(index)
                                        else if (result.isJoined == true) leftMenuModel?.groups
                                            ?.get(i)
                                            ?.subPartition?.set(index, result)
                                        else leftMenuModel?.groups
                                            ?.get(i)
                                            ?.subPartition
                                            ?.removeAt(index)
                                        break@groupsLoop
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // For any other list type, such as favourites or public groups, positions are
                // ignored and the same full search runs.
                groupsLoop@ for (i in 0 until (leftMenuModel?.groups?.size ?: 0)) {
                    val id = result.id ?: result.partitionId
                    if (id != null && id == (leftMenuModel?.groups?.get(i)?.id
                            ?: leftMenuModel?.groups?.get(i)?.partitionId)
                    ) {
                        if (isDeleted) leftMenuModel?.groups?.removeAt(i)
                        else if (result.isJoined == true) leftMenuModel?.groups?.set(i, result)
                        else leftMenuModel?.groups?.removeAt(i)
                        break
                    }
                    if (leftMenuModel?.groups?.get(i)?.type == "CATEGORY") {
                        if (!leftMenuModel?.groups?.get(i)?.subPartition.isNullOrEmpty()) {
                            for (index in 0 until (leftMenuModel?.groups?.get(i)
                                ?.subPartition?.size ?: 0)) {
                                val subId = result.id ?: result.partitionId
                                if (subId != null && subId == (leftMenuModel?.groups?.get(i)
                                        ?.subPartition?.get(index)?.id
                                        ?: leftMenuModel?.groups?.get(i)
                                            ?.subPartition?.get(index)?.partitionId)
                                ) {
                                    if (isDeleted) leftMenuModel?.groups
                                        ?.get(i)
                                        ?.subPartition
                                        ?.removeAt(index)
                                    else if (result.isJoined == true) leftMenuModel?.groups
                                        ?.get(i)
                                        ?.subPartition?.set(index, result)
                                    else leftMenuModel?.groups
                                        ?.get(i)
                                        ?.subPartition
                                        ?.removeAt(index)
                                    break@groupsLoop
                                }
                            }
                        }
                    }
                }
            }
            // Every non-deleted update, including one that matched nothing, is passed on as JSON.
            // New groups skip this because they take the branch above.
            if (!isDeleted) {
                AppUtils.updatePartition(
                    JSONObject(Gson().toJson(result))
                )
            }
        }
        // Posts the edited list, even when the menu model is null. The groups observer then copies
        // it into the menu model and posts that model for redraw.
        viewModel?.groupsLiveData?.setValue(leftMenuModel?.groups)
    }
}
