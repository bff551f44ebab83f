/*
 * Shows one of three lists, chosen by the listType string kept in the fragment arguments: boards
 * grouped by category, favourite partitions, or shared boards. A search field filters whichever
 * adapter that type uses. Rows open the board sections screen; its result code 115 patches the
 * edited entry and 116 removes one, working on a JSON deep copy of the adapter's list that is then
 * pushed back to the adapter and the ViewModel. The ViewModel's refreshing LiveData doubles as the
 * empty-state flag, set by the list observers and the adapter callbacks.
 */
package app.boardlist

import adapter.BoardListAdapter
import app.dashboard.listeners.BoardListCallbacks
import app.dashboard.listeners.ListChangeListener
import app.config.ContentPatterns.ListType
import app.databinding.SearchToolbarBinding
import app.state.ListStateHandler
import app.menu.LeftMenuViewModel
import app.partition.FavoritesAdapter
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResIdsSecondary
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import app.util.UiHelper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.BoardSectionsActivity
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import org.json.JSONArray

class BoardListFragment() :
    Fragment(),
    BoardListCallbacks,
    ListChangeListener,
    PartitionClickListener,
    BoardClickListener,
    ItemCountListener,
    ListStateHandler {

    /** Both are kept in the arguments, so a fragment the system rebuilds (rotation, process restore) shows the same list. */
    constructor(listType: String?, initialList: ArrayList<*>?) : this() {
        // The unchecked cast inspects no elements, so every element of initialList must really be
        // Parcelable for the arguments bundle to be written out.
        @Suppress("UNCHECKED_CAST")
        arguments = bundleOf("listType" to listType).apply { putParcelableArrayList("initialList", initialList as ArrayList<Parcelable>?) }
    }

    /**
     * Read from the arguments on each access; with the no-argument constructor it is null, and
     * then no branch of the when blocks below matches, so no adapter, title or load is set up.
     */
    val listType: String? get() = arguments?.getString("listType")
    /**
     * When present, restoreListState publishes this list straight into the ViewModel instead of
     * loading it.
     */
    private val initialList: ArrayList<*>? get() = arguments?.getParcelableArrayList<Parcelable>("initialList")

    /**
     * Assigned in onCreateView; every other method reaches the views through it, so none may run
     * before that.
     */
    private lateinit var manualsListingScreenBinding: SearchToolbarBinding
    /**
     * Assigned at the start of observeViewModel, so the query, refresh and adapter callbacks that
     * use it rely on onViewCreated having got that far.
     */
    lateinit var taskListViewModel: LeftMenuViewModel
    /**
     * Null until setupListeners registers it; row clicks use a safe call, so a click before then
     * launches nothing.
     */
    private var sectionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created only for "myFavourites"; the null check in initViews keeps the same adapter when the
     * view is rebuilt.
     */
    var partitionAdapter: FavoritesAdapter? = null
        private set
    /**
     * Created for "userPartitionsWithCategory" (category mode) and "sharedBoards" (plain list
     * mode); the other list types leave it null.
     */
    var boardAdapter: BoardListAdapter? = null
        private set
    /**
     * Set true in initViews and read by updateMenuItems to decide whether the search menu item
     * shows.
     */
    private var menuVisible: Boolean = false

    private fun openSearch() {
        manualsListingScreenBinding.isOpen = true
        // Turning off iconified mode expands the field so it can take focus and text at once.
        manualsListingScreenBinding.searchView.setIconifiedByDefault(false)
        manualsListingScreenBinding.searchView.requestFocus()
        UiHelper.toggleKeyboard(requireActivity(), null)
    }

    /**
     * Reloads the task count and then the list for the current type; the results come back through
     * the LiveData observers set in observeViewModel, not as return values.
     */
    private fun refreshListView() {
        taskListViewModel.loadMyTasksCount(manualsListingScreenBinding.mainFrameLayout)
        when (listType) {
            "userPartitionsWithCategory" -> {
                taskListViewModel.loadMyBoards(manualsListingScreenBinding.mainFrameLayout)
            }
            "myFavourites" -> {
                taskListViewModel.loadMyFavorites(manualsListingScreenBinding.mainFrameLayout)
            }
            "sharedBoards" -> {
                // The current sharedBoards value, cast to Int?, is passed back in as the first
                // argument of the shared boards load.
                taskListViewModel.loadSharedBoards(
                    taskListViewModel.sharedBoards?.value as Int?,
                    manualsListingScreenBinding.mainFrameLayout
                )
            }
        }
    }

    private fun setupListeners() {
        // Row clicks launch the sections screen through this launcher, and its result is handled
        // by onBoardSectionResult.
        sectionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onBoardSectionResult(result)
            }

        manualsListingScreenBinding.root.setOnClickListener { view ->
            clearSearchFocus(view)
        }

        manualsListingScreenBinding.searchView.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        manualsListingScreenBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // True while the query has text; its observer drives isShowProgress, the
                // refreshing observer then shows the search-empty message, and loadGroups skips
                // its update.
                taskListViewModel.sharedBoardsLive.value = newText != null && newText.isNotEmpty()
                when (listType) {
                    "myFavourites" -> { partitionAdapter?.getFilter()?.filter(newText) }
                    "sharedBoards", "userPartitionsWithCategory" -> { boardAdapter?.getFilter()?.filter(newText) }
                }
                // Returning false lets SearchView carry on with its own handling of the change.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                taskListViewModel.sharedBoardsLive.value = query != null && query.isNotEmpty()
                when (listType) {
                    "myFavourites" -> { partitionAdapter?.getFilter()?.filter(query) }
                    "sharedBoards", "userPartitionsWithCategory" -> { boardAdapter?.getFilter()?.filter(query) }
                }
                // Submitting does the same as typing: the flag and the filter both follow the
                // submitted query.
                return false
            }
        })

        manualsListingScreenBinding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    /**
     * Missing int extras fall back to -1, and a null position put into the launch intent also
     * reads back as -1; a result with no data does nothing.
     */
    private fun onBoardSectionResult(result: ActivityResult) {
        result.data?.let {
            val position = it.getIntExtra("position", -1)
            val parentPos = it.getIntExtra("parentPosition", -1)
            val listType = it.getStringExtra("listType")
            val newTitle = it.getStringExtra("name")
            val parcelableExtra: BoardModel? = it.getParcelableExtra("boardSections")

            when (result.resultCode) {
                115 -> {
                    // A rename needs a non-blank title, a non-negative position and a list type;
                    // ListType.valueOf throws if the type string names no constant.
                    if (!TextUtils2.isBlank(newTitle) && position >= 0 && !TextUtils2.isBlank(listType)) {
                        when (ListType.valueOf(listType!!)) {
                            ListType.BOARD_LIST, ListType.BOARD_CATEGORY -> {
                                // Edits go to a deep copy so the adapter's objects change only
                                // when updateBoards takes the new list; a failed copy gives null
                                // and the branch is skipped.
                                val boardList = copyList(boardAdapter?.getBoards(), BoardListTypeToken())
                                if (!boardList.isNullOrEmpty()) {
                                    val selectedBoard: BoardModel?
                                    if (ListType.valueOf(listType) == ListType.BOARD_CATEGORY) {
                                        selectedBoard = if (parentPos >= 0 && parentPos < boardList.size) {
                                            if (position >= 0) boardList[parentPos].subPartition?.getOrNull(position) else null
                                        } else {
                                            if (position >= 0 && position < boardList.size) boardList[position] else null
                                        }
                                    } else {
                                        selectedBoard = if (position < boardList.size) boardList[position] else null
                                    }
                                    // Every listed field is copied from the returned board; the
                                    // name comes from this parcelable, while newTitle serves only
                                    // as the guard above. Without the parcelable the selected
                                    // board is written back unchanged.
                                    parcelableExtra?.let { updated ->
                                        selectedBoard?.name = updated.name
                                        selectedBoard?.partitionUrl = updated.partitionUrl
                                        selectedBoard?.url = updated.url
                                        selectedBoard?.status = updated.status
                                        selectedBoard?.subType = updated.subType
                                        selectedBoard?.type = updated.type
                                        selectedBoard?.typeOrd = updated.typeOrd
                                        selectedBoard?.members = updated.members
                                        selectedBoard?.isUserFollow = updated.isUserFollow
                                        selectedBoard?.canCreateTask = updated.canCreateTask
                                        selectedBoard?.canCreateSection = updated.canCreateSection
                                        selectedBoard?.isFollowing = updated.isFollowing
                                        selectedBoard?.logo = updated.logo
                                        selectedBoard?.bgColor = updated.bgColor
                                        selectedBoard?.customPriority = updated.customPriority
                                        selectedBoard?.customStatus = updated.customStatus
                                        selectedBoard?.clientSharedInfo = updated.clientSharedInfo
                                        selectedBoard?.isAdmin = updated.isAdmin
                                        selectedBoard?.desc = updated.desc
                                        selectedBoard?.canFollow = updated.canFollow
                                        selectedBoard?.isCollapsed = updated.isCollapsed
                                        selectedBoard?.isFavourite = updated.isFavourite
                                        selectedBoard?.sections = updated.sections
                                    }
                                    if (selectedBoard != null) {
                                        // The write-back uses the same parentPos test as the
                                        // selection: inside a category's sub-list, otherwise at
                                        // the top level.
                                        if (parentPos >= 0 && parentPos < boardList.size) {
                                            boardList[parentPos].subPartition?.set(position, selectedBoard)
                                            boardAdapter?.updateBoards(boardList)
                                            // Publishing the filtered boards fires the boards
                                            // observer, which reapplies the current search query
                                            // to the adapter.
                                            taskListViewModel.boards?.value = boardAdapter?.getFilteredBoards()
                                        } else if (position >= 0 && position < boardList.size) {
                                            boardList[position] = selectedBoard
                                            boardAdapter?.updateBoards(boardList)
                                            taskListViewModel.boards?.value = boardAdapter?.getFilteredBoards()
                                        }
                                    }
                                }
                            }
                            ListType.BOARD_FAVORITES -> {
                                // Unlike the board branch, this renames the adapter's own allItems
                                // entry in place rather than a copy.
                                val newList = partitionAdapter?.allItems
                                if (!newList.isNullOrEmpty() && position < newList.size) {
                                    newList[position].name = newTitle
                                    partitionAdapter?.updateList(newList)
                                    taskListViewModel.favorites?.value = partitionAdapter?.items
                                    taskListViewModel.favorites?.value = newList
                                }
                            }
                            else -> { }
                        }
                    }
                }
                116 -> {
                    // Removal needs no title, only a non-negative position and a list type.
                    if (position >= 0 && !TextUtils2.isBlank(listType)) {
                        when (ListType.valueOf(listType!!)) {
                            ListType.BOARD_LIST, ListType.BOARD_CATEGORY -> {
                                val boardList = copyList(boardAdapter?.getBoards(), BoardListRestoreToken())
                                if (!boardList.isNullOrEmpty()) {
                                    val removedBoard: BoardModel?
                                    if (ListType.valueOf(listType) == ListType.BOARD_CATEGORY) {
                                        removedBoard = if (parentPos >= 0 && parentPos < boardList.size) {
                                            // A board removed from a category is not passed on as the removed board
                                            if (position >= 0 && position < (boardList[parentPos].subPartition?.size ?: 0)) {
                                                boardList[parentPos].subPartition?.removeAt(position)
                                            }
                                            null
                                        } else {
                                            // A top-level removal hands back the removed board,
                                            // for example parentPos=-1 with position=0 removes and
                                            // returns boardList[0].
                                            if (position < boardList.size) boardList.removeAt(position) else null
                                        }
                                        // The removed board is also dropped from the filtered
                                        // rows, so it disappears even while a search is showing.
                                        boardAdapter?.removeFilteredBoard(removedBoard)
                                        boardAdapter?.updateBoards(boardList)
                                        taskListViewModel.boards?.value = boardAdapter?.getFilteredBoards()
                                    } else {
                                        // In plain list mode the board is removed from the full
                                        // list only, and the filtered boards are then published.
                                        if (position < boardList.size) {
                                            boardList.removeAt(position)
                                            boardAdapter?.updateBoards(boardList)
                                            taskListViewModel.boards?.value = boardAdapter?.getFilteredBoards()
                                        }
                                    }
                                }
                            }
                            ListType.BOARD_FAVORITES -> {
                                // The copied entry at position (of the shown rows, which the
                                // click's position counts) names the partition the adapter
                                // removes, as the board lists remove theirs.
                                val newList = copyList(partitionAdapter?.items, PartitionListTypeToken())
                                if (!newList.isNullOrEmpty() && position < newList.size) {
                                    partitionAdapter?.removeItem(position, newList[position])
                                    taskListViewModel.favorites?.value = partitionAdapter?.items
                                }
                            }
                            else -> { }
                        }
                    }
                }
            }
        }
    }

    private fun clearSearchFocus(view: View) {
        // Clearing focus triggers the focus listener, which hides the keyboard.
        manualsListingScreenBinding.searchView.clearFocus()
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Only losing focus hides the keyboard; gaining focus leaves it to openSearch.
        if (!hasFocus) {
            UiHelper.hideKeyboard(requireActivity())
        }
    }

    private fun onRefreshRequested() {
        // Shows the footer while the reload runs; the list observers turn the footer and the pull
        // spinner off when data arrives.
        manualsListingScreenBinding.isShowFooter = true
        manualsListingScreenBinding.isLoading = false
        refreshListView()
    }

    private fun setupToolbar() {
        // The menu is inflated here, after observeViewModel, so any updateMenuItems calls before
        // this line find no items and change nothing.
        manualsListingScreenBinding.toolbar.inflateMenu(ResIdsSecondary.listingMenu)
        manualsListingScreenBinding.toolbar.setOnMenuItemClickListener { item -> onToolbarItemSelected(item) }
        manualsListingScreenBinding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), DrawableIds.backArrowIos)
        // The navigation arrow does not pop the screen; it posts the current list as a fragment
        // result through openMoreItems.
        manualsListingScreenBinding.toolbar.setNavigationOnClickListener { view -> onNavigateUpClicked(view) }
        updateMenuItems(manualsListingScreenBinding.toolbar.menu)
    }

    private fun onToolbarItemSelected(item: MenuItem): Boolean {
        return onOptionsItemSelected(item)
    }

    private fun onNavigateUpClicked(view: View) {
        openMoreItems()
    }

    private fun updateMenuItems(menu: Menu?) {
        menu?.let {
            // The hidden item is always hidden; a null menu or a missing item is skipped.
            it.findItem(ResourceIds2.hiddenMenuItem)?.isVisible = false
            it.findItem(ResourceIds2.searchMenuItem)?.isVisible = menuVisible
        }
    }

    private fun observeViewModel() {
        // Scoped to this fragment, so the ViewModel outlives a configuration change but is not
        // shared with the activity or other fragments.
        taskListViewModel = ViewModelProvider(this)[LeftMenuViewModel::class.java]

        taskListViewModel.run {
            // Values set here reach the observers attached below, because LiveData hands its
            // latest value to each new observer once the view lifecycle is active.
            restoreListState()
            // A true value means the list is empty; isHasMore is bound to it, and the empty-state
            // text is then chosen by search state first and list type second.
            refreshing.observe(viewLifecycleOwner) { show ->
                manualsListingScreenBinding.isHasMore = show as Boolean?
                if (show == true) {
                    when {
                        sharedBoardsLive.value == true -> {
                            manualsListingScreenBinding.noItemsLayout.emptyText.setText(
                                AppUtils().localizeModuleNames(requireContext(), ResourceIds.searchEmptyMessage)
                            )
                        }
                        listType == "sharedBoards" -> {
                            manualsListingScreenBinding.noItemsLayout.emptyText.setText(
                                AppUtils().localizeModuleNames(requireContext(), ResourceIds.sharedBoardsEmptyMessage)
                            )
                        }
                        else -> {
                            manualsListingScreenBinding.noItemsLayout.emptyText.setText(
                                AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyMessage)
                            )
                        }
                    }
                }
            }

            sharedBoardsLive.observe(viewLifecycleOwner) { show ->
                manualsListingScreenBinding.isShowProgress = show as Boolean?
            }

            // Any new favourites list ends loading, hides the footer and spinner, and sets the
            // empty flag from the list size.
            favorites.observe(viewLifecycleOwner) { list ->
                manualsListingScreenBinding.isLoading = false
                manualsListingScreenBinding.isShowFooter = false
                updateMenuItems(manualsListingScreenBinding.toolbar.menu)
                manualsListingScreenBinding.refreshLayout.setRefreshing(false)
                refreshing.value = list == null || list.isEmpty()
                // With a query present the adapter gets a deep copy; otherwise it gets the list
                // itself. The filter is then rerun so the rows match the text still in the field.
                manualsListingScreenBinding.searchView.query?.let { searchQuery ->
                    if (searchQuery.isNotEmpty()) {
                        partitionAdapter?.updateList(
                            copyList(list, PartitionSearchToken())
                        )
                    } else {
                        partitionAdapter?.updateList(list)
                    }
                } ?: run {
                    partitionAdapter?.updateList(list)
                }
                partitionAdapter?.getFilter()?.filter(manualsListingScreenBinding.searchView.query)
            }

            // Does the same for boards, but with a query present only the filtered boards are
            // replaced by a copy, and the full list in the adapter is left as it was.
            boards.observe(viewLifecycleOwner) { boardModels ->
                manualsListingScreenBinding.isLoading = false
                manualsListingScreenBinding.isShowFooter = false
                manualsListingScreenBinding.refreshLayout.setRefreshing(false)
                refreshing.value = boardModels == null || boardModels.isEmpty()
                updateMenuItems(manualsListingScreenBinding.toolbar.menu)
                manualsListingScreenBinding.searchView.query?.let { searchQuery ->
                    if (searchQuery.isNotEmpty()) {
                        boardAdapter?.setFilteredBoards(
                            copyList(boardModels, BoardSearchToken())
                        )
                    } else {
                        boardAdapter?.updateBoards(boardModels)
                    }
                } ?: run {
                    boardAdapter?.updateBoards(boardModels)
                }
                boardAdapter?.getFilter()?.filter(manualsListingScreenBinding.searchView.query)
            }
        }
    }

    private fun restoreListState() {
        // A list passed in through the arguments is shown without loading; otherwise the boards
        // come from loadMyBoards and the favourites from the cache. Shared boards are always
        // loaded.
        when (listType) {
            "userPartitionsWithCategory" -> {
                if (initialList == null) {
                    taskListViewModel.loadMyTasksCount(manualsListingScreenBinding.mainFrameLayout)
                    taskListViewModel.loadMyBoards(manualsListingScreenBinding.mainFrameLayout)
                } else {
                    taskListViewModel.boards.value = initialList as ArrayList<BoardModel>
                }
            }
            "myFavourites" -> {
                if (initialList == null) {
                    taskListViewModel.loadMyTasksCount(manualsListingScreenBinding.mainFrameLayout)
                    taskListViewModel.loadFavoritesFromCache(manualsListingScreenBinding.mainFrameLayout)
                } else {
                    taskListViewModel.favorites.value = initialList as ArrayList<PartitionMainModel>
                }
            }
            "sharedBoards" -> {
                taskListViewModel.loadMyTasksCount(manualsListingScreenBinding.mainFrameLayout)
                taskListViewModel.loadSharedBoards(
                    taskListViewModel.sharedBoards?.value as Int?,
                    manualsListingScreenBinding.mainFrameLayout
                )
            }
        }
    }

    private fun initViews() {
        manualsListingScreenBinding.noItemsLayout.emptyImage.setImageResource(DrawableIds.emptyState)
        // Starts in the loading state; the first list delivered by an observer clears it.
        manualsListingScreenBinding.isLoading = true
        manualsListingScreenBinding.isEnabled = true
        manualsListingScreenBinding.isRefreshing = false
        manualsListingScreenBinding.isSearchVisible = true
        menuVisible = true

        // A vertical divider, replaced by the app's drawable when that resource resolves.
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ResourcesCompat.getDrawable(
            resources,
            DrawableIds.divider,
            null
        )?.let {
            itemDecoration.setDrawable(it)
        }
        manualsListingScreenBinding.setItemDecoration(itemDecoration)

        when (listType) {
            "userPartitionsWithCategory" -> {
                manualsListingScreenBinding.toolbar.setTitle(AppUtils().localizeModuleNames(requireContext(), ResourceIds.userPartitionsCategoryTitle))
                if (boardAdapter == null) {
                    boardAdapter = BoardListAdapter(null, this, this, this, ListType.BOARD_CATEGORY)
                }
                // For these two types the adapter goes through the binding's adapter variable,
                // while shared boards below set it on the RecyclerView directly.
                manualsListingScreenBinding.adapter = boardAdapter
            }
            "myFavourites" -> {
                manualsListingScreenBinding.toolbar.setTitle(AppUtils().localizeModuleNames(requireContext(), ResourceIds.myFavouritesTitle))
                if (partitionAdapter == null) {
                    partitionAdapter =
                        FavoritesAdapter(null, ListType.BOARD_FAVORITES, this, this)
                }
                manualsListingScreenBinding.adapter = partitionAdapter
            }
            "sharedBoards" -> {
                manualsListingScreenBinding.toolbar.setTitle(AppUtils().localizeModuleNames(requireContext(), ResourceIds.sharedBoardsTitle))
                if (boardAdapter == null) {
                    boardAdapter = BoardListAdapter(null, this, this, this, ListType.BOARD_LIST)
                }
                manualsListingScreenBinding.recyclerView.adapter = boardAdapter
            }
        }
    }

    fun openMoreItems() {
        // Favourites send the adapter's shown items and the board types send the filtered boards,
        // so the result reflects any active search.
        val listItems = if (listType == "myFavourites") {
            partitionAdapter?.items
        } else {
            boardAdapter?.getFilteredBoards()
        }
        setFragmentResult(
            "MoreItemsFragment",
            if ("sharedBoards" != listType) {
                bundleOf(
                    "listItems" to listItems,
                    "apiName" to listType
                )
            } else {
                bundleOf(
                    "apiName" to listType
                )
            }
        )
    }

    /**
     * Passes the row's id and name, plus both positions, so the result handler can find the same
     * row again.
     */
    override fun onPartitionClick(
        partitionMainModel: PartitionMainModel,
        position: Int?,
        listType: ListType?,
        parentPos: Int?
    ) {
        val intent = Intent(requireContext(), BoardSectionsActivity::class.java)
        intent.putExtra("id", partitionMainModel.id)
        intent.putExtra("name", partitionMainModel.name)
        listType?.let {
            intent.putExtra("listType", it.name)
        }
        intent.putExtra("parentPosition", parentPos)
        intent.putExtra("position", position)
        // A safe call, so a click before setupListeners has run launches nothing.
        sectionLauncher?.launch(intent)
    }

    override fun onItemCountChanged(
        count: Int,
        itemType: String
    ) {
        // A count of zero or less marks the list empty for both the empty-state view and
        // partitionsLive.
        taskListViewModel.refreshing.value = count <= 0
        taskListViewModel.partitionsLive.value = count <= 0
    }

    /**
     * Board rows use the same intent as partition rows, so onBoardSectionResult handles both.
     */
    override fun onBoardClick(
        boardModel: BoardModel,
        position: Int?,
        listType: ListType?,
        parentPos: Int?
    ) {
        val intent = Intent(requireContext(), BoardSectionsActivity::class.java)
        intent.putExtra("id", boardModel.id)
        intent.putExtra("name", boardModel.name)
        listType?.let {
            intent.putExtra("listType", it.name)
        }
        intent.putExtra("parentPosition", parentPos)
        intent.putExtra("position", position)
        sectionLauncher?.launch(intent)
    }

    override fun onBoardsFiltered(
        list: ArrayList<BoardModel>?,
        type: ListType?
    ) {
        // An empty filter result shows the empty state, and since sharedBoardsLive is true during
        // a search, the search-empty message appears.
        taskListViewModel.refreshing.value = list == null || list.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        manualsListingScreenBinding = DataBindingUtil.inflate(inflater, LayoutIds.searchToolbar, container, false)
        return manualsListingScreenBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home item does the same as the navigation arrow.
                openMoreItems()
            }
            ResourceIds2.searchMenuItem -> {
                openSearch()
            }
        }
        // Handled items still fall through to the superclass, and its return value is passed on.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapters from initViews must exist before the observers feed them,
        // and menuVisible must be set before setupToolbar applies the menu state.
        initViews()
        setupListeners()
        observeViewModel()
        setupToolbar()
    }

    override fun loadGroups(
        list: ArrayList<*>?,
        type: ListType?
    ) {
        // The empty flag follows the size of the grouped list.
        taskListViewModel.refreshing.value = list == null || list.isEmpty()
        // Only favourites are applied, and only when sharedBoardsLive is exactly false; a null
        // value skips the update just as true does.
        if (type == ListType.BOARD_FAVORITES && taskListViewModel.sharedBoardsLive.value == false) {
            partitionAdapter?.updateList(list as ArrayList<PartitionMainModel>?)
        }
    }

    // The adapters' ListChangeListener entry: the same as a partition row click.
    override fun onPartitionClicked(
        mainModel: PartitionMainModel,
        integer: Int?,
        type: ListType?,
        disabledCardPosition: Int?
    ) {
        // Passes the disabled card position through as the parent position.
        onPartitionClick(mainModel, integer, type, disabledCardPosition)
    }

    // Deep-copies a list through a JSON round trip; returns null if the list is null or the copy fails
    private fun <T> copyList(list: ArrayList<*>?, typeToken: TypeToken<T>): T? {
        if (list == null) {
            return null
        }
        return try {
            // Gson writes the list to JSON and the token's type controls which classes it builds
            // on the way back, so the result holds new objects; the JSONArray step throws if the
            // JSON is not an array.
            val array = JSONArray(Gson().toJson(list))
            Gson().fromJson<T>(array.toString(), typeToken.type)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime for Gson; each token with the
     * same type is used at its own call site.
     */
    private class BoardListTypeToken : TypeToken<ArrayList<BoardModel>>()

    private class PartitionListTypeToken : TypeToken<ArrayList<PartitionMainModel>>()

    private class BoardListRestoreToken : TypeToken<ArrayList<BoardModel>>()

    private class PartitionSearchToken : TypeToken<ArrayList<PartitionMainModel>>()

    private class BoardSearchToken : TypeToken<ArrayList<BoardModel>>()

    companion object
}
