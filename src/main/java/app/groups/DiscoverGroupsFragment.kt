/*
 * Loads a discover-groups payload for the current scope and shows it as four horizontal group
 * lists: most active, recent, popular and most populated. onViewCreated binds the views, sets up
 * each list's layout manager, snap helper and adapter, and then starts the request. The response
 * fills discoverDetail and each section's adapter, and it sets whether the loading, empty-state,
 * section and view-all views are shown. The view-all handlers pass a section's list to a group
 * list screen and register a result listener, so handleFragmentResult can write the returned list
 * back into discoverDetail and the adapter. Swipe-to-refresh reruns the same request, and
 * scrolling hides or shows the host activity's bottom actions.
 */
package app.groups

import app.listener.ResponseListener
import adapter.GroupsAdapter
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.result.ApiClient
import app.config.ContentPatterns.GroupCategory
import app.decor.GravitySnapHelper
import app.dashboard2.GroupsListFragment
import app.network3.AuthErrorHandler
import app.res.DrawableIds
import app.res.ResIdsGroupE
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.UiHelper
import com.google.gson.Gson
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.DiscoverGroupsInnerModel
import com.zoho.zohopulse.volley.GroupsListMainModel
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the PartitionActionListener handed to all four GroupsAdapter instances in
 * setupRecyclerViews, so item clicks and long clicks from every list arrive at this class and are
 * told apart by their GroupCategory argument.
 */
class DiscoverGroupsFragment : Fragment(), ResponseListener, PartitionListAdapter.PartitionActionListener {


    /**
     * Width in pixels of the default display; setupRecyclerViews fills this field and the two
     * below from display metrics and dimension resources, adding 12 dp to each dimension.
     */
    private var screenWidth = 0
    private var itemWidth = 0
    private var itemSpacing = 0

    private lateinit var activeGroupsRecycler: RecyclerView
    private lateinit var recentGroupsRecycler: RecyclerView
    private lateinit var mostPopulatedRecycler: RecyclerView
    private lateinit var popularRecycler: RecyclerView
    private lateinit var backButton: ImageView
    /**
     * setupRecyclerViews assigns this four times, so afterwards it refers only to the most
     * populated list's manager.
     */
    private lateinit var layoutManager: CustomLinearLayoutManager
    /**
     * Item-count thresholds, both set to 4 in setupRecyclerViews: a section's view-all link is
     * shown only when its list holds more groups than the threshold. On load the active section
     * compares against activeVisibleCount, while handleFragmentResult compares all four sections
     * against visibleCount.
     */
    var activeVisibleCount = 0
    var visibleCount = 0
    lateinit var loadingLayout: LinearLayout
    lateinit var activeGroupsLayout: LinearLayout
    lateinit var recentGroupsLayout: LinearLayout
    lateinit var mostPopulatedLayout: LinearLayout
    lateinit var popularGroupsLayout: LinearLayout
    lateinit var activeViewAll: CustomTextView
    lateinit var recentViewAll: CustomTextView
    lateinit var popularViewAll: CustomTextView
    lateinit var mostPopulatedViewAll: CustomTextView
    lateinit var emptyStateLayout: LinearLayout
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Scrolling container for all four sections; it stays hidden until a response brings a
     * non-null payload.
     */
    var scrollView: RichEditorScroll? = null
    var rootLayout: RelativeLayout? = null
    private lateinit var headerTitle: CustomTextView
    lateinit var activeAdapter: GroupsAdapter
    lateinit var popularAdapter: GroupsAdapter
    lateinit var mostPopulatedAdapter: GroupsAdapter
    lateinit var recentAdapter: GroupsAdapter
    private lateinit var headerIcon:ImageView
    /**
     * The API proxy is built when the fragment instance is constructed, before any view exists.
     */
    private val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)
    private var rootView: View? = null

    /**
     * Last payload from the server, null until a successful response carries one. The response
     * handler replaces it as a whole, while handleFragmentResult and onItemLongClick change its
     * lists in place.
     */
    var discoverDetail: DiscoverGroupsInnerModel? = null

    /**
     * Views are looked up through rootView, so onCreateView must assign it before onViewCreated
     * calls this method; the view parameter is not read.
     */
    private fun bindViews(view: View) {
        activeGroupsRecycler = rootView!!.findViewById(ResourceIds2.active_groups_recycler)
        recentGroupsRecycler = rootView!!.findViewById(ResourceIds2.recent_groups_recycler)
        mostPopulatedRecycler = rootView!!.findViewById(ResourceIds2.most_populated_recycler)
        popularRecycler = rootView!!.findViewById(ResourceIds2.popular_groups_recycler)
        backButton = rootView!!.findViewById(ResourceIds2.back_button)
        swipeRefresh = rootView!!.findViewById(ResourceIds2.swipe_refresh)
        loadingLayout = rootView!!.findViewById(ResourceIds2.loading_layout)
        activeGroupsLayout = rootView!!.findViewById(ResourceIds2.active_groups_layout)
        recentGroupsLayout = rootView!!.findViewById(ResourceIds2.recent_groups_layout)
        mostPopulatedLayout = rootView!!.findViewById(ResourceIds2.most_populated_layout)
        popularGroupsLayout = rootView!!.findViewById(ResourceIds2.popular_groups_layout)
        activeViewAll = rootView!!.findViewById(ResourceIds2.active_view_all)
        recentViewAll = rootView!!.findViewById(ResourceIds2.recent_view_all)
        popularViewAll = rootView!!.findViewById(ResourceIds2.popular_view_all)
        mostPopulatedViewAll = rootView!!.findViewById(ResourceIds2.most_populated_view_all)
        headerTitle = rootView!!.findViewById(ResourceIds2.header_title)
        headerTitle.text = AppUtils().getString(requireContext(), ResourceIds.header_title)
        headerIcon = rootView!!.findViewById(ResourceIds2.header_icon)
        headerIcon.setImageResource(DrawableIds.header_icon)
        emptyStateLayout = rootView!!.findViewById(ResourceIds2.empty_state_layout)
        // Starts in the loading state: the empty state and the content are hidden and the loader
        // is shown, until a response callback changes them.
        emptyStateLayout.visibility = View.GONE
        scrollView = rootView!!.findViewById(ResourceIds2.scroll_view)
        rootLayout = rootView!!.findViewById(ResourceIds2.root_layout)
        scrollView!!.visibility = View.GONE

        loadingLayout.visibility = View.VISIBLE
        // SwipeRefreshLayout starts a refresh only when this returns false. While the scroll view
        // can still scroll upward, canScrollVertically(-1) is true and a downward pull scrolls the
        // content instead of refreshing.
        swipeRefresh.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, view: View?): Boolean {
                if (scrollView != null) {
                    return scrollView?.canScrollVertically(-1) ?: true
                }
                return false
            }
        })

        // Hides the bottom actions after a run of downward scrolling longer than hideThreshold
        // while they are shown. It shows them after a run of upward scrolling beyond showThreshold
        // while they are hidden.
        scrollView!!.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // Pixel limits for headerOffset: above 120 hides the actions, below -20 shows them
            // again.
            private val hideThreshold = 120
            private val showThreshold = -20

            // Distance scrolled in the current direction since the bottom actions were last toggled
            private var headerOffset = 0
            private var totalOffset = 0
            private var scrollingDown = false
            // The listener keeps its own record of the bottom actions' state and assumes they
            // start out shown; it does not read the activity's real state.
            private var isBottomTabVisible = true

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                try {
                    v.isNestedScrollingEnabled = true

                    // Positive when scrollY grew since the last event, negative when it decreased.
                    // For example, oldScrollY 260 and scrollY 300 give 40.
                    val diff = scrollY - oldScrollY

                    totalOffset += diff
                    scrollingDown = diff > 0

                    // The test runs before this event's diff is added, so the toggle happens one
                    // event after the limit is passed. Example while shown, with steps of 40:
                    // headerOffset goes 40, 80, 120, then 160 because 120 is not greater than 120,
                    // and the fifth event hides.
                    if (headerOffset > hideThreshold && isBottomTabVisible) {
                        // The activity is called only when it is a BaseActivity, but the flag and
                        // offset below change either way.
                        if (activity is BaseActivity) {
                            (activity as BaseActivity).hideBottomActions()
                        }
                        isBottomTabVisible = false
                        // Resetting means the opposite direction builds up its own distance from
                        // zero.
                        headerOffset = 0
                    } else if (headerOffset < showThreshold && !isBottomTabVisible) {
                        if (activity is BaseActivity) {
                            (activity as BaseActivity).showBottomActions()
                        }
                        isBottomTabVisible = true
                        headerOffset = 0
                    }

                    // Only movement that could cause the next toggle is added: down while shown,
                    // up while hidden. Movement the other way is ignored rather than subtracted.
                    // Example while hidden: diffs of -15 and -10 give -25, and the next event
                    // shows the actions.
                    if ((isBottomTabVisible && diff > 0) || (!isBottomTabVisible && diff < 0)) {
                        headerOffset += diff
                    }
                } catch (ex: Exception) {
                    // Any exception raised while handling a scroll event is logged, and scrolling
                    // carries on.
                    ExceptionLogger.logThrowable(ex)
                }
            }
        })

        // Each view-all link opens the full list for its section, and back is passed to the
        // activity.
        backButton.setOnClickListener { handleBackClick() }
        activeViewAll.setOnClickListener { openActiveGroups() }
        recentViewAll.setOnClickListener { openRecentGroups() }
        popularViewAll.setOnClickListener { openPopularGroups() }
        mostPopulatedViewAll.setOnClickListener { openMostPopulatedGroups() }
    }

    private fun handleBackClick() {
        requireActivity().onBackPressed()
    }

    /**
     * Does nothing unless the payload has a non-empty most-active list. The result listener is
     * registered before the list screen is shown, so its result reaches handleFragmentResult.
     * Registering uses the activity's fragment manager with this fragment as lifecycle owner, and
     * the listener is dropped when this fragment is destroyed.
     */
    private fun openActiveGroups() {
        try {
            discoverDetail?.mostActiveGroup?.let { items ->
                if (items.isNotEmpty()) {
                    val title = GroupCategory.ACTIVE_GROUPS
                    val fragment = GroupListFragment.newInstance(title, items)
                    // A new listener for the same request key replaces the one from any earlier
                    // click.
                    requireActivity().supportFragmentManager.setFragmentResultListener(
                        title.type,
                        this
                    ) { requestKey: String, result: Bundle ->
                        handleFragmentResult(requestKey, result)
                    }

                    val parent = parentFragment
                    // Inside GroupsListFragment the parent swaps the screen. Otherwise the list is
                    // added over this fragment in the activity container and pushed on the back
                    // stack, so back returns here with this view still in place.
                    if (parent is GroupsListFragment) {
                        parent.replaceFragment(fragment)
                    } else {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .add(ResourceIds2.fragment_container, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Same steps as openActiveGroups, applied to the recent list and the RECENT_GROUPS key.
     */
    private fun openRecentGroups() {
        try {
            discoverDetail?.recentGroups?.let { items ->
                if (items.isNotEmpty()) {
                    val title = GroupCategory.RECENT_GROUPS
                    val fragment = GroupListFragment.newInstance(title, items)
                    requireActivity().supportFragmentManager.setFragmentResultListener(
                        title.type,
                        this
                    ) { requestKey: String, result: Bundle ->
                        handleFragmentResult(requestKey, result)
                    }

                    val parent = parentFragment
                    if (parent is GroupsListFragment) {
                        parent.replaceFragment(fragment)
                    } else {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .add(ResourceIds2.fragment_container, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Same steps as openActiveGroups, applied to the popular list and the POPULAR_GROUPS key.
     */
    private fun openPopularGroups() {
        try {
        discoverDetail?.popularGroups?.let { items ->
            if (items.isNotEmpty()) {
                val title = GroupCategory.POPULAR_GROUPS
                val fragment = GroupListFragment.newInstance(title, items)
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    title.type,
                    this
                ) { requestKey: String, result: Bundle? ->
                    handleFragmentResult(requestKey, result)
                }
                val parent = parentFragment
                if (parent is GroupsListFragment) {
                    parent.replaceFragment(fragment)
                } else {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(ResourceIds2.fragment_container, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Same steps as openActiveGroups, applied to the populated list and the MOST_POPULATED_GROUPS
     * key.
     */
    private fun openMostPopulatedGroups() {
         try{
        discoverDetail?.populatedGroups?.let { items ->
            if (items.isNotEmpty()) {
                val title = GroupCategory.MOST_POPULATED_GROUPS
                val fragment = GroupListFragment.newInstance(title, items)
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    title.type,
                    this
                ) { requestKey: String, result: Bundle ->
                    handleFragmentResult(requestKey, result)
                }
                val parent = parentFragment
                if (parent is GroupsListFragment) {
                    parent.replaceFragment(fragment)
                } else {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(ResourceIds2.fragment_container, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
         } catch (e: Exception) {
             ExceptionLogger.logThrowable(e)
         }
    }

    /**
     * The full-screen loader is hidden because the swipe spinner shows progress during a refresh;
     * every response and failure path turns the spinner off again.
     */
    private fun refreshGroups() {
        try {
        loadingLayout.visibility = View.GONE
        swipeRefresh.isRefreshing = true
        loadDiscoverGroups()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The request runs asynchronously with enqueue, and Retrofit on Android delivers both
     * callbacks on the main thread, so they can update views directly. The try block covers only
     * building and queueing the call, not the callbacks that run later.
     */
    private fun loadDiscoverGroups() {
        try{
        val currentScopeId = AppController.getInstance().currentScopeId
        apiInterface.getDiscoverGroups(currentScopeId)
            .enqueue(object : Callback<GroupsListMainModel?> {
                override fun onResponse(
                    call: Call<GroupsListMainModel?>,
                    response: Response<GroupsListMainModel?>
                ) {
                    // Three outcomes follow: a body whose inner result is "failure", a usable
                    // body, and a non-success status or missing body.
                    if (response.isSuccessful && response.body() != null) {
                        // Failure path: the inner model is turned into JSON for AuthErrorHandler.
                        // The message is the server's reason, or the generic string when no reason
                        // is given.
                        if (response.body()?.groupsInnerModel?.result == "failure") {
                            val innerModelForError =
                                JsonUtils.toJsonObject(response.body()?.groupsInnerModel)
                            AuthErrorHandler(AppController.getInstance()).handleErrorResponse(innerModelForError)
                            val errorMessage =
                                response.body()?.groupsInnerModel?.reason ?: AppUtils().getString(
                                    context ?: return, ResourceIds.error_message
                                )
                            showMessage(
                                errorMessage!!, rootLayout
                            )
                            swipeRefresh.isRefreshing = false
                            loadingLayout.visibility = View.GONE
                            emptyStateLayout.visibility = View.VISIBLE
                        } else {
                            // Replaces the earlier payload even when the new one is null.
                            discoverDetail = response.body()?.groupsInnerModel?.grpDiscoverDetail
                            try {
                                swipeRefresh.isRefreshing = false
                                if (discoverDetail != null) {
                                    scrollView!!.visibility = View.VISIBLE
                                    emptyStateLayout.visibility = View.GONE
                                    // A section is shown only when its list is non-null and
                                    // non-empty. The adapter gets the list serialized to a
                                    // JSONArray through Gson. The view-all link shows when the
                                    // list is longer than the threshold: 6 groups against 4 shows
                                    // it, 4 groups hides it.
                                    if (discoverDetail?.mostActiveGroup != null && !discoverDetail?.mostActiveGroup!!.isEmpty()) {
                                        activeGroupsLayout.visibility = View.VISIBLE
                                        activeAdapter.setGroups(
                                            JSONArray(
                                                Gson().toJson(discoverDetail?.mostActiveGroup)
                                            )
                                        )
                                        activeAdapter.notifyDataSetChanged()

                                        if (activeVisibleCount < (discoverDetail?.mostActiveGroup?.size ?: 0)) {
                                            activeViewAll.visibility = View.VISIBLE
                                        } else {
                                            activeViewAll.visibility = View.GONE
                                        }
                                    } else {
                                        activeGroupsLayout.visibility = View.GONE
                                    }

                                    // Same pattern for recent groups, compared against
                                    // visibleCount.
                                    if (discoverDetail?.recentGroups != null && !discoverDetail?.recentGroups!!.isEmpty()) {
                                        recentGroupsLayout.visibility = View.VISIBLE
                                        recentAdapter.setGroups(
                                            JSONArray(
                                                Gson().toJson(discoverDetail?.recentGroups)
                                            )
                                        )
                                        recentAdapter.notifyDataSetChanged()

                                        if (visibleCount < (discoverDetail?.recentGroups?.size ?: 0)) {
                                            recentViewAll.visibility = View.VISIBLE
                                        } else {
                                            recentViewAll.visibility = View.GONE
                                        }
                                    } else {
                                        recentGroupsLayout.visibility = View.GONE
                                    }

                                    // Same pattern for popular groups.
                                    if (discoverDetail?.popularGroups != null && !discoverDetail?.popularGroups!!.isEmpty()) {
                                        popularGroupsLayout.visibility = View.VISIBLE
                                        popularAdapter.setGroups(
                                            JSONArray(
                                                Gson().toJson(discoverDetail?.popularGroups)
                                            )
                                        )

                                        popularAdapter.notifyDataSetChanged()

                                        if (visibleCount < (discoverDetail?.popularGroups?.size ?: 0)) {
                                            popularViewAll.visibility = View.VISIBLE
                                        } else {
                                            popularViewAll.visibility = View.GONE
                                        }
                                    } else {
                                        popularGroupsLayout.visibility = View.GONE
                                    }

                                    // Same pattern for most populated groups.
                                    if (discoverDetail?.populatedGroups != null && !discoverDetail?.populatedGroups!!.isEmpty()) {
                                        mostPopulatedLayout.visibility = View.VISIBLE
                                        mostPopulatedAdapter.setGroups(
                                            JSONArray(
                                                Gson().toJson(discoverDetail?.populatedGroups)
                                            )
                                        )
                                        mostPopulatedAdapter.notifyDataSetChanged()

                                        if (visibleCount < (discoverDetail?.populatedGroups?.size ?: 0)) {
                                            mostPopulatedViewAll.visibility = View.VISIBLE
                                        } else {
                                            mostPopulatedViewAll.visibility = View.GONE
                                        }
                                    } else {
                                        mostPopulatedLayout.visibility = View.GONE
                                    }


                                    loadingLayout.visibility = View.GONE

                                } else {
                                    // A null payload shows the empty state and leaves the scroll
                                    // view as it was.
                                    loadingLayout.visibility = View.GONE
                                    emptyStateLayout.visibility = View.VISIBLE
                                }

                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                            // This runs after the try block, so it applies even if filling stopped
                            // partway. When all four sections are hidden, the empty state is shown
                            // as well.
                            if (activeGroupsLayout.visibility == View.GONE && recentGroupsLayout.visibility == View.GONE && popularGroupsLayout.visibility == View.GONE && mostPopulatedLayout.visibility == View.GONE) {
                                emptyStateLayout.visibility = View.VISIBLE
                            }


                        }
                    } else {
                        // Non-success or missing body: the views are reset first, so a detached
                        // fragment only loses the snackbar when the context check returns.
                        swipeRefresh.isRefreshing = false
                        loadingLayout.visibility = View.GONE
                        emptyStateLayout.visibility = View.VISIBLE
                        val errorMessage = AppUtils().getString(
                            context ?: return, ResourceIds.error_message
                        )
                        showMessage(
                            errorMessage!!, rootLayout
                        )
                    }
                }

                // A transport failure stops the loading and refresh indicators, shows the empty
                // state when no content is shown, shows the generic message and logs the throwable.
                override fun onFailure(call: Call<GroupsListMainModel?>, t: Throwable) {
                    swipeRefresh.isRefreshing = false
                    loadingLayout.visibility = View.GONE
                    // The empty state is shown only when no content is visible, so a failed
                    // refresh keeps the lists that were already loaded.
                    if (scrollView?.visibility != View.VISIBLE) {
                        emptyStateLayout.visibility = View.VISIBLE
                    }
                    // A detached fragment returns here, before the message and the log call.
                    val ctx = context ?: return
                    val errorMessage = AppUtils().getString(
                        ctx, ResourceIds.error_message
                    )
                    showMessage(
                        errorMessage!!, rootLayout
                    )
                    ExceptionLogger.logThrowable(t)
                }
            })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Handles the group list returned by a group list screen opened from this fragment.
     */
    private fun handleFragmentResult(requestKey: String, result: Bundle?) {
        // The request key picks the section to update. A branch updates only when the bundle holds
        // a non-null parcelable list under "list"; otherwise that section is hidden.
        try {
            when {
            requestKey === GroupCategory.ACTIVE_GROUPS.type -> {
                if (result != null && result.containsKey("list") && result.getParcelableArrayList<PartitionMainModel>("list") != null) {
                    activeGroupsLayout.visibility = View.VISIBLE
                    // The returned list replaces the one in discoverDetail only when the payload
                    // is non-null. It is then serialized through Gson again for the adapter, and
                    // view-all compares the new length with visibleCount: 3 returned groups hides
                    // it.
                    discoverDetail?.mostActiveGroup = result.getParcelableArrayList("list")
                    val list =
                        Gson().toJson(discoverDetail?.mostActiveGroup)
                    val jsonArray = JSONArray(list)
                    activeAdapter.setGroups(jsonArray)
                    activeAdapter.notifyDataSetChanged()
                    if (visibleCount < jsonArray.length()) {
                        activeViewAll.visibility = View.VISIBLE
                    } else {
                        activeViewAll.visibility = View.GONE
                    }
                } else {
                    activeGroupsLayout.visibility = View.GONE
                }

            }

            // Same steps for the recent section.
            requestKey === GroupCategory.RECENT_GROUPS.type -> {
                if (result != null && result.containsKey("list") && result.getParcelableArrayList<PartitionMainModel>("list") != null) {
                    recentGroupsLayout.visibility = View.VISIBLE
                    discoverDetail?.recentGroups = result.getParcelableArrayList("list")
                    val list =
                        Gson().toJson(discoverDetail?.recentGroups)
                    val jsonArray = JSONArray(list)
                    recentAdapter.setGroups(jsonArray)
                    recentAdapter.notifyDataSetChanged()
                    if (visibleCount < jsonArray.length()) {
                        recentViewAll.visibility = View.VISIBLE
                    } else {
                        recentViewAll.visibility = View.GONE
                    }
                } else {
                    recentGroupsLayout.visibility = View.GONE
                }

            }

            // Same steps for the most populated section.
            requestKey === GroupCategory.MOST_POPULATED_GROUPS.type -> {
                if (result != null && result.containsKey("list") && result.getParcelableArrayList<PartitionMainModel>("list") != null) {
                    mostPopulatedLayout.visibility = View.VISIBLE
                    discoverDetail?.populatedGroups = result.getParcelableArrayList("list")
                    val list =
                        Gson().toJson(discoverDetail?.populatedGroups)
                    val jsonArray = JSONArray(list)
                    mostPopulatedAdapter.setGroups(jsonArray)
                    mostPopulatedAdapter.notifyDataSetChanged()
                    if (visibleCount < jsonArray.length()) {
                        mostPopulatedViewAll.visibility = View.VISIBLE
                    } else {
                        mostPopulatedViewAll.visibility = View.GONE
                    }
                } else {
                    mostPopulatedLayout.visibility = View.GONE
                }

            }

            // Same steps for the popular section.
            requestKey === GroupCategory.POPULAR_GROUPS.type -> {
                if (result != null && result.containsKey("list") && result.getParcelableArrayList<PartitionMainModel>("list") != null) {
                    popularGroupsLayout.visibility = View.VISIBLE
                    discoverDetail?.popularGroups = result.getParcelableArrayList("list")
                    val list =
                        Gson().toJson(discoverDetail?.popularGroups)
                    val jsonArray = JSONArray(list)
                    popularAdapter.setGroups(jsonArray)
                    popularAdapter.notifyDataSetChanged()
                    if (visibleCount < jsonArray.length()) {
                        popularViewAll.visibility = View.VISIBLE
                    } else {
                        popularViewAll.visibility = View.GONE
                    }
                } else {
                    popularGroupsLayout.visibility = View.GONE
                }

            }

            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Shows a snackbar anchored on root; with a null root the message is dropped.
     */
    fun showMessage(msg: String, root: View?) {
        if (root != null) {
            SnackbarHelper.showSnackbar(msg, root)
        }
    }

    override fun onItemClick(
        model: PartitionMainModel,
        pos: Int,
        type: GroupCategory?,
        id: Int?
    ) {
    }

    /**
     * Removes the item at pos from the matching discoverDetail list, but only when the model is
     * marked joined; a null isJoined counts as not joined. Only discoverDetail is changed, and
     * each adapter keeps the JSONArray it received until setGroups is called again.
     */
    override fun onItemLongClick(
        model: PartitionMainModel,
        pos: Int,
        type: GroupCategory,
        id: Int?
    ) {
        if (type == GroupCategory.ACTIVE_GROUPS) {
            if (discoverDetail != null && model.isJoined == true) {
                discoverDetail!!.mostActiveGroup?.removeAt(pos)
            }

        } else if (type == GroupCategory.RECENT_GROUPS) {
            if (discoverDetail != null && model.isJoined == true) {
                discoverDetail!!.recentGroups?.removeAt(pos)
            }

        } else if (type == GroupCategory.POPULAR_GROUPS) {
            if (discoverDetail != null && model.isJoined == true) {
                discoverDetail!!.popularGroups?.removeAt(pos)
            }

        } else if (type == GroupCategory.MOST_POPULATED_GROUPS) {
            if (discoverDetail != null && model.isJoined == true) {
                discoverDetail!!.populatedGroups?.removeAt(pos)
            }

        }
    }

    /**
     * Needs bindViews first, since it configures the bound recyclers and swipeRefresh. It must
     * also run before loadDiscoverGroups, which uses these adapters and thresholds.
     */
    private fun setupRecyclerViews() {
        // Screen width comes from the default display's metrics in pixels, and the item sizes are
        // the dimension resources plus 12 dp each.
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()

        wm.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        itemWidth= (resources.getDimension(ResIdsGroupE.group_item_width)
                + SnackbarHelper.dpToPx(requireActivity(), 12)).toInt()
        itemSpacing = (resources.getDimension(ResIdsGroupE.group_item_spacing)
                + SnackbarHelper.dpToPx(requireActivity(), 12)).toInt()
        // Horizontal layout managers for the four group lists
         layoutManager = CustomLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        activeGroupsRecycler.layoutManager = layoutManager
        // A RecyclerView cannot share a LayoutManager that is already attached to another one, so
        // each list gets a new horizontal instance.
        layoutManager = CustomLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recentGroupsRecycler.layoutManager = layoutManager
        layoutManager = CustomLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        popularRecycler.layoutManager = layoutManager
        layoutManager = CustomLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mostPopulatedRecycler.layoutManager = layoutManager

        // Each list gets its own GravitySnapHelper, aligned to the start edge.
        val start = GravitySnapHelper(Gravity.START)
        start.attachToRecyclerView(activeGroupsRecycler)
        val startSnapHelper= GravitySnapHelper(Gravity.START)
        startSnapHelper.attachToRecyclerView(recentGroupsRecycler)
        val popularStartHelper=GravitySnapHelper(Gravity.START)
        popularStartHelper.attachToRecyclerView(popularRecycler)
        val snapHelper=GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(mostPopulatedRecycler)
        // Initialize adapters
        activeAdapter = GroupsAdapter(context, GroupCategory.ACTIVE_GROUPS, null, this)
        recentAdapter = GroupsAdapter(context, GroupCategory.RECENT_GROUPS, null, this)
         mostPopulatedAdapter = GroupsAdapter(context, GroupCategory.MOST_POPULATED_GROUPS, null, this)
        popularAdapter= GroupsAdapter(context, GroupCategory.POPULAR_GROUPS, null, this)
        // Set adapters
        activeGroupsRecycler.adapter = activeAdapter
        recentGroupsRecycler.adapter = recentAdapter
        popularRecycler.adapter = popularAdapter
        mostPopulatedRecycler.adapter = mostPopulatedAdapter

        // A pull on swipeRefresh calls refreshGroups, which repeats the same request.
        UiHelper.setupSwipeRefresh(activity, swipeRefresh) { refreshGroups() }
        // Both thresholds are set here, before onViewCreated starts the load that reads them.
        activeVisibleCount = 4
        visibleCount = 4
    }

    override fun onJsonReceived(jsonObject: JSONObject) {
    }


    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
        rootView = inflater.inflate(ResIdsMain.fragment_discover_groups, container, false)
            return rootView
        } catch (e: Exception) {
            // On failure this returns null, and Fragment does not call onViewCreated for a null
            // view, so binding and loading do not run.
            ExceptionLogger.logThrowable(e)
            return null
        }
    }

    /**
     * Runs the base teardown first, then detaches the inflated root. Exceptions raised while
     * detaching are logged, not thrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Removes rootView from the container it sits in, leaving its siblings in place.
            rootView?.let { view ->
                // Detach from the parent if attached
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    /**
     * The order matters: binding provides the views, setup attaches adapters and sets thresholds,
     * and only then does the request start to fill them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecyclerViews()
        loadDiscoverGroups()
    }
    companion object {
        /**
         * Takes no arguments; all data comes from the request started in onViewCreated.
         */
        fun newInstance(): DiscoverGroupsFragment {
            return DiscoverGroupsFragment()
        }
    }

    /**
     * The qualified super call runs ResponseListener's default body for this method.
     */
    override fun onTitleChanged(title: String) {
        super<ResponseListener>.onTitleChanged(title)
    }


}
