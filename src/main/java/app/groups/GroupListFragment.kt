/*
 * Shows one category of groups in a searchable, pull-to-refresh list and keeps it in step with a
 * GroupListViewModel and a PartitionListAdapter. The list category comes from the "listType"
 * argument and decides the title, which controls are enabled and how the first load runs.
 * onViewCreated fixes the setup order: the view model comes first, then toolbar, listeners,
 * adapter and sort popup, then the first load. LiveData flags for empty, retry, progress and
 * loading drive the empty panel and menu visibility. Results from screens launched through the
 * view model come back to handleGroupResult, which edits a deep copy of the rows and hands it to
 * the adapter.
 */
package app.groups

import app.state.ListStateHandler
import app.groups.GroupListViewModel
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import app.config.ContentPatterns.GroupCategory
import app.databinding.SearchScreenBinding
import app.decor.DividerDecoration
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.MenuIds
import app.res.StringIds
import app.res.ViewIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2 as ParentActivity
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment acts as the adapter's row listener and as the list-state handler whose
 * onCountChanged turns the visible row count into the empty flag.
 */
class GroupListFragment : Fragment(), PartitionListAdapter.PartitionActionListener, ListStateHandler {
    /**
     * Starts false and turns true after any sort choice in 0..3; it then shows the sort badge in
     * the toolbar and the divider.
     */
    private var showBadge = false
    /**
     * USER_GROUP unless onCreate finds a "listType" argument; almost every branch below depends on
     * it.
     */
    private var listType: GroupCategory = GroupCategory.USER_GROUP
    /**
     * Holds "alpha" or "recent"; with joinedFilter it picks the sort popup's radio position and
     * goes into every API load.
     */
    private var sortOrder: String? = "alpha"
    /**
     * Second half of the sort choice: the default of "alpha" plus true matches radio position 2.
     */
    private var joinedFilter: Boolean? = true

    /**
     * Built once by initPopupWindow and reused for each showSortMenu call; it stays null if
     * inflation fails.
     */
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    /**
     * Set only by newInstance or setGroups, never from saved state; it seeds the LiveData and the
     * adapter's first items.
     */
    private var groups: ArrayList<PartitionMainModel>? = null
    lateinit var binding: SearchScreenBinding
    /**
     * Stays null until observeViewModel runs, so any code that runs before it has no effect
     * through the safe calls.
     */
    var viewModel: GroupListViewModel? = null
        private set

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment starts; observeViewModel hands it to the view model, and results come
     * back to onActivityResult.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onActivityResult(result)
    }

    /**
     * Receives clicks on the radio rows that showSortMenu shows in the popup.
     */
    private val onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
        onSortSelected(adapterView, view, i, l)
    }

    /**
     * Pull-to-refresh path: shows the spinner first, then reloads from the API with the current
     * category, joined filter and sort order.
     */
    fun loadGroups() {
        binding.mSwipeRefresh.setRefreshing(true)
        viewModel?.loadGroupsFromApi(requireContext(), listType, joinedFilter, sortOrder)
    }

    /**
     * Only replaces the field; rows already on screen change only when setupAdapter or
     * observeViewModel read it again.
     */
    fun setGroups(groups: ArrayList<PartitionMainModel>?) {
        this.groups = groups
    }

    /**
     * A count of zero or less marks the list empty, and any earlier retry state is cleared before
     * the empty panel is redrawn.
     */
    override fun onCountChanged(count: Int, itemType: String) {
        viewModel?.emptyFlag?.value = count <= 0
        viewModel?.retryFlag?.value = false
        updateEmptyState()
    }

    /**
     * Inflates the sort layout without a parent and wraps it in a popup; exceptions are logged and
     * leave both fields null.
     */
    fun initPopupWindow() {
        try {
            val inflater = requireContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            popupView = inflater.inflate(LayoutIds.sortPopup, null, false)
            popupWindow = UiHelper.createPopupWindow(activity, popupView)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Writes into the LiveData's list in place without setValue, so observers are not notified;
     * indexes outside the list are ignored.
     */
    override fun onItemClick(partitionMainModel: PartitionMainModel, position: Int, type: GroupCategory?, adapterPosition: Int?) {
        if (position >= 0 && position < (viewModel?.groupsLiveData?.value?.size ?: 0)) {
            viewModel?.groupsLiveData?.value?.set(position, partitionMainModel)
        }
    }

    override fun onItemLongClick(partitionMainModel: PartitionMainModel, position: Int, type: GroupCategory, adapterPosition: Int?) {
    }

    /**
     * Reads the category that newInstance stored under "listType"; the !! throws if that key holds
     * a null string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null && requireArguments().containsKey("listType")) {
            val typeValue = requireArguments().getString("listType")
            listType = GroupCategory.fromValue(typeValue!!)
        }
    }

    /**
     * Uses the same menu resource that setupToolbar inflates into the toolbar, then refreshes the
     * sort item's badge.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.groupList, menu)
        setupJoinAction(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.groupListScreen, container, false)
        return binding.root
    }

    /**
     * The toolbar and the sort action view both send their clicks here. It always returns the
     * superclass result, even for items it has handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            navigateBack()
        } else if (id == ViewIds.actionSort) {
            showSortMenu()
        } else if (id == ViewIds.actionSearch) {
            binding.setShowHeader(true)
            binding.mSearchView.setIconifiedByDefault(false)
            binding.mSearchView.requestFocus()
            UiHelper.toggleKeyboard(requireActivity(), null)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the menu is prepared, so the sort badge follows showBadge.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        setupJoinAction(menu)
    }

    /**
     * Order matters: observeViewModel creates the view model, and every later viewModel call
     * depends on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupToolbar()
        binding.setRefreshing(AppUtils.canCreateGroup())
        // The categorised and favourite lists have no pull, no initial progress, no empty panel
        // and no swipe refresh; other categories get all four.
        binding.setPullEnabled(
            listType != GroupCategory.USER_GROUP_WITH_CATEGORY &&
                    listType != GroupCategory.FAVORITE_GROUP
        )
        viewModel?.progressLiveData?.value = !(listType == GroupCategory.USER_GROUP_WITH_CATEGORY
                || listType == GroupCategory.FAVORITE_GROUP)
        binding.setShowEmpty(
            listType != GroupCategory.USER_GROUP_WITH_CATEGORY &&
                    listType != GroupCategory.FAVORITE_GROUP
        )
        binding.setShowDivider(showBadge)
        // Load-more is off when the fragment's view sits directly inside a ViewPager.
        binding.setCanLoadMore(view.parent !is ViewPager)
        binding.setShowHeader(false)
        binding.setHasMore(true)
        binding.setShowProgress(false)
        binding.mSwipeRefresh.setEnabled(
            listType != GroupCategory.USER_GROUP_WITH_CATEGORY &&
                    listType != GroupCategory.FAVORITE_GROUP
        )
        // Runs after the view model exists, so its emptyFlag and progress writes take effect.
        updateGroupFlags()
        setupListeners()
        setupAdapter()
        initPopupWindow()
        // The categorised list uses loadGroups and favourites come from loadCachedGroups with the
        // coordinator view; every other category calls the API straight away.
        when (listType) {
            GroupCategory.USER_GROUP_WITH_CATEGORY -> {
                viewModel?.loadGroups(requireContext(), listType, joinedFilter, sortOrder)
            }
            GroupCategory.FAVORITE_GROUP -> {
                viewModel?.loadCachedGroups(binding.mCoordinator)
            }
            else -> {
                viewModel?.loadGroupsFromApi(requireContext(), listType, joinedFilter, sortOrder)
            }
        }
    }

    /**
     * Shows the title as a snackbar in the host's content frame when the host is a BaseActivity or
     * ParentActivity, otherwise in this fragment's view.
     */
    override fun onTitleChanged(title: String) {
        super.onTitleChanged(title)
        if (requireActivity() is BaseActivity) {
            SnackbarHelper.showStyledSnackbar(
                context,
                title,
                (requireActivity() as BaseActivity).contentFrame,
                ColorIds.snackbarBackground,
                ColorIds.snackbarText,
                -1
            )
        } else if (requireActivity() is ParentActivity) {
            SnackbarHelper.showStyledSnackbar(
                context,
                title,
                (requireActivity() as ParentActivity).contentFrame,
                ColorIds.snackbarBackground,
                ColorIds.snackbarText,
                -1
            )
        } else {
            SnackbarHelper.showStyledSnackbar(context, title, getView(), ColorIds.snackbarBackground, ColorIds.snackbarText, -1)
        }
    }

    /**
     * Turns a radio index from the sort popup into sortOrder and joinedFilter; this is the inverse
     * of showSortMenu.
     */
    private fun onSortSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        try {
            if (popupWindow != null && popupWindow!!.isShowing) popupWindow!!.dismiss()
            var order = "recent"
            // Mapping: 0 gives "recent" with false, 1 gives "recent" with true, 2 gives "alpha"
            // with true, 3 and above give "alpha" with false.
            when (i) {
                1 -> {
                    order = "recent"
                    joinedFilter = true
                }
                0 -> {
                    order = "recent"
                    joinedFilter = false
                }
                else -> {
                    order = "alpha"
                    joinedFilter = i == 2
                }
            }
            sortOrder = order
            // An index outside 0..3 still sets both fields but skips the badge and the reload. For
            // example, index 3 sets "alpha" with false, shows the badge and reloads with progress
            // on.
            if (i >= 0 && i < 4) {
                showBadge = true
                binding.setShowDivider(true)
                viewModel?.progressLiveData?.value = true
                setupJoinAction(binding.mToolbar.menu)
                viewModel?.loadGroupsFromApi(requireContext(), listType, joinedFilter, sortOrder)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Works out the radio row to pre-select from the current fields. For example, sortOrder
     * "recent" with joinedFilter null gives 1, because only an exact false gives 0.
     */
    private fun showSortMenu() {
        val selectionPosition: Int
        if (sortOrder != null) {
            // Any sortOrder other than "recent" counts as alphabetical here and gives 2 or 3.
            selectionPosition = when (sortOrder) {
                "recent" -> {
                    if (joinedFilter == false) {
                        0
                    } else {
                        1
                    }
                }
                else -> {
                    if (joinedFilter == true) {
                        2
                    } else {
                        3
                    }
                }
            }
        } else {
            // A null sortOrder passes -1, so no row is pre-selected.
            selectionPosition = -1
        }
        UiHelper.showRadioPopup(
            AppUtils().localizeModuleNames(requireContext(), StringIds.sortBy),
            activity,
            binding.root,
            popupWindow,
            popupView, selectionPosition,
            onItemClickListener
        )
    }

    /**
     * Redraws the empty panel and menu from the view model's flags and the adapter's filtered
     * items. The steps are ordered so that the retry text, written last, replaces any empty text.
     */
    private fun updateEmptyState() {
        updateMenuVisibility(binding.mToolbar.menu)
        binding.mIncludedLayout.emptyImage.setImageResource(DrawableIds.noGroups)
        // Empty or retry always shows the panel. Otherwise it is shown only when the adapter has
        // no filtered items, so a search that matches nothing also shows it.
        if (viewModel?.emptyFlag?.value == true || viewModel?.retryFlag?.value == true)
            binding.mIncludedLayout.emptyContainer.setVisibility(View.VISIBLE) else binding.mIncludedLayout.emptyContainer.setVisibility(
            if (viewModel?.adapter?.getItems()?.isEmpty() == true) View.VISIBLE else View.GONE
        )
        if (viewModel?.emptyFlag?.value == true || viewModel?.adapter
                ?.getItems()?.isEmpty() == true
        ) {
            // A non-empty search query gives the no-results text; otherwise the text depends on
            // the category: browse lists, public groups, or the user's own groups.
            if (binding.mSearchView.getQuery() != null && binding.mSearchView.getQuery().length > 0) binding.mIncludedLayout.emptyText.setText(
                AppUtils().localizeModuleNames(requireContext(), StringIds.noSearchResults)
            ) else {
                when (listType) {
                    GroupCategory.RECENT_GROUPS, GroupCategory.ACTIVE_GROUPS, GroupCategory.MOST_POPULATED_GROUPS, GroupCategory.POPULAR_GROUPS -> binding.mIncludedLayout.emptyText
                        .setText(
                            AppUtils().localizeModuleNames(requireContext(), StringIds.noGroupsFound)
                        )
                    GroupCategory.PUBLIC_GROUP -> {
                        binding.mIncludedLayout.emptyText
                            .setText(
                                AppUtils().localizeModuleNames(
                                    requireContext(),
                                    StringIds.noPublicGroups
                                )
                            )
                    }
                    else -> {
                        binding.mIncludedLayout.emptyText
                            .setText(
                                AppUtils().localizeModuleNames(
                                    requireContext(),
                                    StringIds.noMyGroups
                                )
                            )
                    }
                }
            }
        }
        // In retry state the view model's error message is shown, or the generic load-failed text
        // when that message is null.
        if (viewModel?.retryFlag?.value == true) binding.mIncludedLayout.emptyText.setText(
            viewModel?.errorMessage?.value ?: AppUtils().localizeModuleNames(
                requireContext(), StringIds.loadFailed
            )
        )
    }

    /**
     * Applies only to the four browse categories: emptiness is taken from the groups supplied at
     * construction, and progress and the empty panel are turned off.
     */
    private fun updateGroupFlags() {
        if (listType == GroupCategory.RECENT_GROUPS || listType == GroupCategory.ACTIVE_GROUPS ||
            listType == GroupCategory.MOST_POPULATED_GROUPS ||
            listType == GroupCategory.POPULAR_GROUPS
        ) {
            viewModel?.emptyFlag?.value = groups.isNullOrEmpty()
            viewModel?.progressLiveData?.value = false
            binding.setShowEmpty(false)
        }
    }

    /**
     * Inflates the menu into the fragment's own toolbar and sends its clicks through
     * onOptionsItemSelected; the title is chosen by category, and any other category gets the
     * my-groups title.
     */
    private fun setupToolbar() {
        binding.mToolbar.inflateMenu(MenuIds.groupList)
        setupJoinAction(binding.mToolbar.menu)
        binding.mToolbar.setOnMenuItemClickListener { item: MenuItem ->
            onToolbarMenuItemClick(
                item
            )
        }
        binding.mToolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), DrawableIds.backArrow))
        binding.mToolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }
        when (listType) {
            GroupCategory.ACTIVE_GROUPS -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.activeGroups)
                    )
            }
            GroupCategory.RECENT_GROUPS -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.recentGroups)
                    )
            }
            GroupCategory.MOST_POPULATED_GROUPS -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.mostPopulatedGroups)
                    )
            }
            GroupCategory.POPULAR_GROUPS -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.popularGroups)
                    )
            }
            GroupCategory.PUBLIC_GROUP -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(
                                requireContext(),
                                StringIds.publicGroups
                            )
                    )
            }
            GroupCategory.DISCOVER_GROUP -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.discoverGroups)
                    )
            }
            GroupCategory.FAVORITE_GROUP -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.favoriteGroups)
                    )
            }
            else -> {
                binding.mToolbar
                    .setTitle(
                        AppUtils()
                            .localizeModuleNames(requireContext(), StringIds.myGroups)
                    )
            }
        }
    }

    /**
     * Lets toolbar item clicks follow the same path as options-menu clicks.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return onOptionsItemSelected(item)
    }

    private fun onNavigationClick(v: View) {
        navigateBack()
    }

    /**
     * Hands the full adapter list back to the host and removes this fragment. The result key is
     * the category's value, and "list" is left out when there are no rows.
     */
    fun navigateBack() {
        val result = Bundle()
        var list: ArrayList<PartitionMainModel>? = null
        if (viewModel?.adapter?.getAllItems() != null) {
            if (viewModel?.adapter?.getAllItems()!!.size > 0) {
                list = viewModel?.adapter?.getAllItems()
                result.putParcelableArrayList("list", list)
            }
        }
        // The result is set before the removal, so a listener registered under that key gets the
        // list first.
        requireActivity().supportFragmentManager.setFragmentResult(listType.value, result)
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        // Runs the removal at once rather than on a later frame.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    /**
     * The sort item here is the join/sort action; the category rules match the pull and refresh
     * rules set in onViewCreated.
     */
    private fun updateMenuVisibility(menu: Menu?) {
        if (menu == null) return
        val joinItem = menu.findItem(ViewIds.actionSort)
        val searchItem = menu.findItem(ViewIds.actionSearch)
        // In empty, retry or loading state both actions are hidden unless progress is true and
        // rows are already showing. If progress is null and the list is empty, nothing changes.
        if (viewModel?.emptyFlag?.value == true || viewModel?.retryFlag?.value == true || viewModel?.progressLiveData?.value == true) {
            val progress = viewModel?.progressLiveData?.value
            // While loading, the actions stay as they are if items are already shown
            if (progress == false || (progress == true && viewModel?.adapter?.getAllItems().isNullOrEmpty())) {
                joinItem?.isVisible = false
                searchItem?.isVisible = false
            }
        } else {
            // With content showing, search is always visible, and sort is hidden for the
            // categorised and favourite lists.
            joinItem?.isVisible =
                listType !== GroupCategory.USER_GROUP_WITH_CATEGORY && listType !== GroupCategory.FAVORITE_GROUP
            searchItem?.isVisible = true
        }
    }

    /**
     * Creates the view model scoped to this fragment, passes it this fragment and the launcher,
     * seeds it with groups, and then connects each LiveData to the binding for the view's
     * lifetime.
     */
    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(GroupListViewModel::class.java)
        viewModel?.setListener(this)
        viewModel?.setActivityLauncher(activityLauncher)
        // The seeded list is the same instance as the groups field, so the in-place writes in
        // onItemClick change both.
        viewModel?.groupsLiveData?.setValue(groups)
        viewModel?.groupsLiveData?.observe(viewLifecycleOwner) { models ->
            if (!(binding.mSearchView.getQuery() == null || binding.mSearchView.getQuery().length == 0)) {
                val adapter = viewModel?.adapter
                if (adapter != null) {
                    var copy: ArrayList<PartitionMainModel>? = null
                    if (models != null) {
                        try {
                            // Deep copy by a Gson round trip. A failure is logged and leaves copy
                            // null, which is then passed to setAllItems.
                            copy = Gson().fromJson<ArrayList<PartitionMainModel>>(
                                JSONArray(
                                    Gson().toJson(models)
                                ).toString(), MergedListTypeToken().type
                            )
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                    adapter.setAllItems(copy)
                }
            } else {
                viewModel?.adapter?.updateItems(
                    models
                )
            }
            // Runs the current query again after every data change so the visible rows stay
            // filtered.
            viewModel?.adapter?.getFilter()?.filter(binding.mSearchView.getQuery())
        }
        // Retry state toggles the binding's toolbar flag and empty state toggles the FAB; both
        // also redraw the empty panel.
        viewModel?.retryFlag?.observe(viewLifecycleOwner) { show ->
            binding.setShowToolbar(show)
            updateEmptyState()
        }
        viewModel?.emptyFlag?.observe(viewLifecycleOwner) { show ->
            binding.setShowFab(show)
            updateEmptyState()
        }
        // When loading ends the list scrolls back to the top; pulling is allowed only while
        // progress is true.
        viewModel?.progressLiveData?.observe(viewLifecycleOwner) { show ->
            if (!show) binding.mRecyclerView.scrollToPosition(0)
            updateMenuVisibility(binding.mToolbar.menu)
            binding.setPullEnabled(show)
        }
        // The error message LiveData feeds the binding's query variable, not the search view.
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { query -> binding.setQuery(query) }
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner) { loading ->
            binding.mSwipeRefresh.setRefreshing(
                loading
            )
        }
    }

    /**
     * The FAB first clears the search with submit set to true, so the listener filters with an
     * empty query, and then calls the view model's add-group handler.
     */
    private fun setupListeners() {
        binding.mFab.setOnClickListener { onSearchClear(it) }
        binding.mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The progress indicator shows only while the query has non-blank text, and the
                // adapter filter runs on every keystroke and on submit.
                binding.setShowProgress(!TextUtils2.isBlank(query))
                viewModel?.adapter?.getFilter()?.filter(query)
                // Returning false leaves the search view's default handling in place.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                binding.setShowProgress(!TextUtils2.isBlank(query))
                viewModel?.adapter?.getFilter()?.filter(query)
                return false
            }
        })
        binding.mSwipeRefresh.setOnRefreshListener { this.onRefresh() }
    }

    /**
     * Builds the adapter from a deep copy of groups, so edits made by the adapter do not reach the
     * list that seeded the LiveData. It then registers this fragment as the adapter's results
     * callback and binds the adapter and divider decoration to the layout.
     */
    private fun setupAdapter() {
        if (viewModel != null) {
            var copy: ArrayList<PartitionMainModel>? = null
            if (groups != null) {
                try {
                    // If serialisation fails, the failure is logged and the adapter starts with a
                    // null list.
                    copy = Gson().fromJson<ArrayList<PartitionMainModel>>(
                        JSONArray(
                            Gson().toJson(groups)
                        ).toString(), PartitionListTypeToken().type
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            viewModel!!.adapter = PartitionListAdapter(
                requireContext(),
                listType,
                copy,
                null,
                viewModel
            )
        }
        viewModel?.adapter?.setResultsCallback(this)
        binding.setState(viewModel?.adapter)
        binding.setScrollListener(DividerDecoration(getResources()))
    }

    /**
     * Always makes the sort item visible; updateMenuVisibility may hide it again later. The badge
     * follows showBadge.
     */
    private fun setupJoinAction(menu: Menu?) {
        if (menu == null) return
        val item = menu.findItem(ViewIds.actionSort)
        if (item != null) {
            item.isVisible = true
            val container = item.actionView
            if (container != null) {
                // The !! throws if the action view has no sort indicator child.
                val indicator = container.findViewById<View>(ViewIds.sortIndicator)!!
                if (showBadge) indicator.visibility = View.VISIBLE else indicator.visibility =
                    View.GONE
                // An item with a custom action view does not deliver its own menu click, so the
                // click is sent to onOptionsItemSelected here.
                container.setOnClickListener { v -> onActionViewClick(item, v) }
            }
        }
    }

    private fun onActionViewClick(item: MenuItem, view: View) {
        onOptionsItemSelected(item)
    }

    private fun onRefresh() {
        loadGroups()
    }

    /**
     * Used as the FAB's click handler: it clears the query and focus first, so the list is
     * unfiltered before the view model acts.
     */
    private fun onSearchClear(v: View) {
        binding.mSearchView.setQuery("", true)
        binding.mSearchView.clearFocus()
        viewModel?.onAddGroupClicked(v)
    }

    /**
     * Only OK results with data are handled. The extras are checked in a fixed order: updated
     * detail, left group, added group, then a deleted group with isDeleted true. The first
     * non-null one found is cast and applied.
     */
    private fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("updateGroupDetail") && data.getParcelableExtra<Parcelable?>("updateGroupDetail") != null) {
                handleGroupResult(
                    data,
                    data.getParcelableExtra<Parcelable?>("updateGroupDetail") as PartitionMainModel?
                )
            } else if (data.hasExtra("isLeaveGroup") && data.getParcelableExtra<Parcelable?>("isLeaveGroup") != null) {
                handleGroupResult(
                    data,
                    data.getParcelableExtra<Parcelable?>("isLeaveGroup") as PartitionMainModel?
                )
            } else if (data.hasExtra("addGroup") && data.getParcelableExtra<Parcelable?>("addGroup") != null) {
                handleGroupResult(
                    data,
                    data.getParcelableExtra<Parcelable?>("addGroup") as PartitionMainModel?
                )
            } else if (data.hasExtra("isDeleted")) {
                if (data.getBooleanExtra("isDeleted", false)) {
                    if (data.hasExtra("deletedGroup")) {
                        if (data.getParcelableExtra<Parcelable?>("deletedGroup") != null) handleGroupResult(
                            data,
                            data.getParcelableExtra<Parcelable?>("deletedGroup") as PartitionMainModel?
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies one changed group to a copy of the visible rows and then pushes that copy to the
     * adapter. The target is found by inserting for a new group, by parent/child indexes, by a
     * top-level index, or by an id scan.
     */
    private fun handleGroupResult(data: Intent?, updated: PartitionMainModel?) {
        if (data != null && updated != null) {
            // Missing extras default to -1 and false, which sends the change to the id scan unless
            // the group is new.
            val position = data.getIntExtra("position", -1)
            val parentPos = data.getIntExtra("parentPosition", -1)
            val isDeleted = data.getBooleanExtra("isDeleted", false)
            val newGroup = data.getBooleanExtra("isNewGroup", false)
            // Falls back to an empty list when the adapter has no items, so the copy below still
            // succeeds.
            val items = if (viewModel?.adapter?.getItems() != null) viewModel!!.adapter!!
                .getItems() else ArrayList<PartitionMainModel>()
            // Work on a deep copy of the current items
            var tempItems: ArrayList<PartitionMainModel>? = null
            try {
                // If the copy fails, tempItems stays null, no branch changes anything, and null
                // reaches updateItems.
                tempItems = Gson().fromJson<ArrayList<PartitionMainModel>>(
                    JSONArray(
                        Gson().toJson(items)
                    ).toString(), GroupListTypeToken().type
                )
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }

            // New groups are always inserted at the top, without any id check.
            if (newGroup) {
                tempItems?.add(0, updated)
            } else if (parentPos >= 0 && parentPos < (tempItems?.size ?: 0)) {
                // A valid parentPos whose parent has children uses only this path: a bad child
                // index or an id mismatch changes nothing, and a childless parent falls through to
                // nothing as well.
                if (tempItems?.get(parentPos)?.let { it.subPartition != null && it.subPartition!!.isNotEmpty() } == true) {
                    if (position >= 0 && position < tempItems!![parentPos].subPartition!!.size) {
                        // An id is the id field or, when that is null, partitionId. The nullable
                        // equals used below also treats two null ids as equal.
                        val parentId: String? = if (updated.id != null)
                            updated.id else updated.partitionId
                        val childId =
                            tempItems[parentPos].subPartition!![position]?.id
                                ?: tempItems[parentPos].subPartition!![position]?.partitionId

                        // Delete removes the row. In the two user-group categories a group that is
                        // no longer joined is removed, and a joined one replaces the row. Other
                        // categories always replace it.
                        if (parentId.equals(childId)) {
                            if (isDeleted)
                                tempItems[parentPos].subPartition!!.removeAt(position)
                            else if (listType == GroupCategory.USER_GROUP_WITH_CATEGORY ||
                                listType == GroupCategory.USER_GROUP) {
                                if (updated.isJoined == true)
                                    tempItems[parentPos].subPartition!![position] = updated
                                else tempItems[parentPos].subPartition!!.removeAt(position)
                            } else tempItems[parentPos].subPartition!![position] = updated
                        }
                    }
                }
            } else if (position >= 0 && position < (tempItems?.size ?: 0)) {
                // Same rules at the top level when position points inside the list.
                val parentId: String? = if (updated.id != null)
                    updated.id else updated.partitionId
                val childId =
                    tempItems!![position]?.id ?: tempItems[position]?.partitionId

                if (parentId.equals(childId)) {
                    if (isDeleted)
                        tempItems.removeAt(position)
                    else if (listType == GroupCategory.USER_GROUP_WITH_CATEGORY ||
                        listType == GroupCategory.USER_GROUP) {
                        if (updated.isJoined == true)
                            tempItems[position] = updated
                        else tempItems.removeAt(position)
                    } else tempItems[position] = updated
                }
            } else {
                // Id scan. updateFilterData marks a child removed and platformMigrated marks a
                // child replaced, and either one stops the outer loop after the category is
                // handled.
                var updateFilterData = false
                var platformMigrated = false

                // A top-level match is applied and the loop breaks at once, so removing at i never
                // shifts an index that is still to be read.
                for (i in 0 until (tempItems?.size ?: 0)) {
                    val parentId = if (updated.id != null) updated.id else updated.partitionId

                    val childId1 = tempItems?.get(i)?.id ?: tempItems?.get(i)?.partitionId

                    if (parentId != null) {
                        if (parentId == childId1) {
                            if (isDeleted)
                                tempItems?.removeAt(i)
                            else if (listType == GroupCategory.USER_GROUP_WITH_CATEGORY ||
                                listType == GroupCategory.USER_GROUP) {
                                if (updated.isJoined == true)
                                    tempItems?.set(i, updated)
                                else tempItems?.removeAt(i)
                            } else  tempItems?.set(i, updated)
                            break
                        }
                    }
                    // Only rows typed "CATEGORY" with children are searched.
                    if (tempItems?.get(i)?.type == "CATEGORY") {
                        if (tempItems?.get(i)?.subPartition?.isNotEmpty() == true) {
                            for (k in 0 until (if (tempItems!![i].subPartition?.size == null) 0
                            else tempItems[i].subPartition!!.size)) {
                                val childId =
                                    if (updated.id != null) updated.id else updated.partitionId

                                val child =  tempItems!![i].subPartition?.get(k)?.id
                                    ?: tempItems[i].subPartition?.get(k)?.partitionId

                                // Example: rows [A "a", category with child "b"], updated "b" not
                                // joined, USER_GROUP. i=0 misses, i=1 finds child 0, removes it,
                                // sets updateFilterData and stops.
                                if (childId != null && childId == child) {
                                    if (isDeleted) {
                                        tempItems[i].subPartition?.removeAt(k)
                                        updateFilterData = true
                                        break
                                    } else if (listType == GroupCategory.USER_GROUP_WITH_CATEGORY ||
                                        listType == GroupCategory.USER_GROUP) {
                                        if (updated.isJoined == true) {
                                            tempItems[i].subPartition?.set(k, updated)
                                            platformMigrated = true
                                        }
                                        else {
                                            tempItems[i].subPartition?.removeAt(k);
                                            updateFilterData = true;
                                        }
                                        break
                                    } else {
                                        tempItems[i].subPartition?.set(k, updated)
                                        platformMigrated = true
                                        break
                                    }
                                }
                            }
                            // After a replacement the category row's nested list is refreshed
                            // directly, but only while that row is laid out on screen.
                            if (platformMigrated) {
                                val itemView: View? =
                                    binding.mRecyclerView.layoutManager?.findViewByPosition(i)
                                if (itemView != null) {
                                    val holder: PartitionListAdapter.CategoryViewHolder? =
                                        binding.mRecyclerView.findContainingViewHolder(itemView) as? PartitionListAdapter.CategoryViewHolder
                                    if (holder != null) {
                                        // Refresh the nested list shown in the category row
                                        val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder?>? =
                                            holder.getBinding().recyclerView.getAdapter()
                                        if (adapter is PartitionListAdapter) {
                                            adapter.updateItems(tempItems?.get(i)?.subPartition)
                                        }
                                    }
                                }
                                break
                            }
                            if (updateFilterData) break
                        }
                    }
                }
            }
            // Persists the group through AppUtils only for in-place edits, not for deletions or
            // new groups; favourites are updated in every case.
            if (!isDeleted && !newGroup) AppUtils.updatePartition(JSONObject(Gson().toJson(updated)))
            AppUtils.updateFavourite(JSONObject(Gson().toJson(updated)), isDeleted, newGroup)

            // Deleted groups, and in the user-group categories groups that are no longer joined,
            // are also removed from the adapter before the edited copy replaces its rows.
            if (isDeleted) viewModel?.adapter?.removeItem(updated) else if (listType == GroupCategory.USER_GROUP || listType == GroupCategory.USER_GROUP_WITH_CATEGORY) if (updated.isJoined == false) viewModel?.adapter?.removeItem(
                updated
            )
            viewModel?.adapter?.updateItems(tempItems)
            updateEmptyState()
        }
    }

    /**
     * Three identical tokens give Gson the ArrayList<PartitionMainModel> element type for the deep
     * copies in setupAdapter, handleGroupResult and the groups observer.
     */
    class PartitionListTypeToken : TypeToken<ArrayList<PartitionMainModel>>()

    class GroupListTypeToken : TypeToken<ArrayList<PartitionMainModel>>()

    class MergedListTypeToken : TypeToken<ArrayList<PartitionMainModel>>()

    companion object {
        /**
         * Stores groups directly on the instance, while only the category goes into the arguments
         * bundle that onCreate reads back.
         */
        fun newInstance(type: GroupCategory, groups: ArrayList<PartitionMainModel>?): GroupListFragment {
            val partitionFragment = GroupListFragment()
            partitionFragment.groups = groups
            val args = Bundle()
            args.putString("listType", type.value)
            partitionFragment.arguments = args
            return partitionFragment
        }
    }
}
