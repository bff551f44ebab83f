/*
 * Shows a paged list of items awaiting moderation in a RecyclerView, backed by a JSONArray that
 * grows as each page arrives. onViewCreated creates a StreamModerationHandler, sets up the list
 * and requests the first page. requestItems asks the handler to load, and the handler reports back
 * through onSuccess or onFailure with this fragment as the callback. The handler's modifiedTime is
 * the paging cursor: it is sent with a request when set, and once it comes back null, scrolling
 * stops requesting pages. Swipe-to-refresh clears the cursor and marks the list for replacement,
 * and removeModeratedItems drops items by id.
 */
package app.moderation

import adapter.FeedAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listener.CommentCallback
import app.config.ContentPatterns
import app.config.ContentPatterns.ModerationRequestMode
import app.databinding.ListScreenBinding2
import app.network3.ApiUrls
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.UiHelper
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONException

class ModerationListFragment : Fragment(), CommentCallback, View.OnClickListener {

    /**
     * Holds the paging cursor (modifiedTime) and the last response (data); a new one is created in
     * each onViewCreated.
     */
    lateinit var awaitingModerationController: StreamModerationHandler
    lateinit var binding: ListScreenBinding2

    /**
     * Assigned only in setupRecyclerView and only for the POST list type, so other types have no
     * adapter.
     */
    var adapter: FeedAdapter? = null
        private set

    /**
     * Accumulates every page received; loadInitialData starts it as an empty array, and a refresh
     * replaces it only when a non-empty response arrives.
     */
    private var items: JSONArray? = null
    /**
     * Set by refreshData so that onSuccess discards the old items only once new ones have arrived,
     * keeping the current list on screen during the refresh.
     */
    private var adapterResetNeeded = false // Track if adapter reset is needed
    /**
     * True from requestItems until onSuccess or onFailure; the scroll listener checks it so a
     * second page request is not started while one is pending.
     */
    var loading = false
    private var listType = ContentPatterns.ModerationRequestMode.POST

    private val swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshData()
    }

    /**
     * Recomputed in onSuccess as whether the handler still has a modifiedTime; a null cursor after
     * the last page stops further loads from scrolling.
     */
    var moreLoadAvailable = true
        private set
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs only when the scroll state changes, not on every scrolled pixel, so the end-of-list
        // check happens when scrolling starts, settles or stops.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Paging only works with the layout manager installed in setupRecyclerView;
                    // any other manager skips the check.
                    if (recyclerView.layoutManager is WrapContentLinearLayoutManager) {
                        val pastVisibleItems = (recyclerView.layoutManager as WrapContentLinearLayoutManager).findLastVisibleItemPosition()
                        // With 20 items and the last visible index at 19, 19 + 1 >= 20 is true, so
                        // the next page is requested.
                        if (pastVisibleItems + 1 >= recyclerView.layoutManager!!.itemCount) {
                            // The end of the list is reached, so load the next page
                            if (moreLoadAvailable && !loading) {
                                //Show loading footer
                                adapter?.setEditable(true)
                                loading = true
                                adapter?.notifyDataSetChanged()
                                requestItems()
                            }
                        }
                    }
                } else {
                    // Without a network the loading footer is hidden rather than showing a load
                    // that cannot start.
                    adapter?.setEditable(false)
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listType argument the list stays POST.
        if (arguments != null && requireArguments().containsKey("listType")) {
            listType = ModerationRequestMode.valueOfType(arguments?.getString("listType", ModerationRequestMode.POST.value))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, ResIdsMain.moderationListLayout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        awaitingModerationController = StreamModerationHandler()
        setupRecyclerView()
        setupEmptyState()
        loadInitialData()
    }

    private fun hideLoadingState() {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showLoadingState() {
        binding.titleView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.noItemsLayout.noItemsContainer.visibility = View.GONE
    }

    private fun refreshData() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Clearing the data and the cursor makes requestItems omit modifiedTime, so the
                // first page is fetched again.
                awaitingModerationController.clearData()
                awaitingModerationController.setModifiedTime(null) // Reset for fresh load
                adapterResetNeeded = true // Mark adapter reset needed
                requestItems()
            } else {
                binding.swipeRefresh.isRefreshing = false
                // Only an array that exists and is empty switches to the error state; a null array
                // falls through to the toast.
                if (items?.length() == 0) {
                    showErrorState()
                    return
                }
                Toast.makeText(
                    context, AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.noNetworkMessage
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun removeItemsById(id:String){
        try {
            // Walk backwards so removing an item does not shift the ones still to be checked
            for (i in items!!.length() - 1 downTo 0){
                items!!.apply {
                    // Ids are compared ignoring case, and every matching entry is removed, not
                    // just the first.
                    if (getJSONObject(i).getString("id").equals(id, true)){
                        removeItemAt(i)
                    }
                }
            }
        }catch (e:Exception)
        {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun removeItemAt(i:Int){
        items!!.remove(i)
    }

    /**
     * Removes the items whose ids are listed in [AppController.removedItemIds] and refreshes the list.
     */
    fun removeModeratedItems() {
        try {
            val removedIds = AppController.removedItemIds
            // With nothing to remove, the empty state is shown only if no items are loaded.
            if (removedIds != null && removedIds.size > 0) {
                for (i in 0 until AppController.removedItemIds.size) {
                    removeItemsById(AppController.removedItemIds[i])
                }
                adapter?.setPosts(items)
                adapter?.notifyDataSetChanged()
            } else {
                if (items == null || items?.length() == 0) {
                    showEmptyState()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun setupEmptyState() {
        binding.noItemsLayout.noItemsImage.setImageDrawable(AppUtils.getDrawable(context, DrawableIds.noItemsImage))
        binding.noItemsLayout.noItemsText.text = AppUtils().localizeModuleNames(requireContext(),
            ResourceIds.noItemsMessage
        )
    }

    private fun requestItems() {
        // Set here as well as in the scroll listener because refresh and retry call this directly.
        loading = true
        val extra = Bundle()
        // The request is scoped to the current user's id from AppController.
        extra.putString("scopeID", AppController.getInstance().currentUserId)
        // Pass modifiedTime only for load-more case
        if (awaitingModerationController != null && null != awaitingModerationController.modifiedTime) {
            extra.putString("modifiedTime", awaitingModerationController.modifiedTime)
        }
        val url = ApiUrls.instance.moderationItemsUrl(extra)
        if (awaitingModerationController != null) {
            // The tag and this fragment are handed to the handler, which answers through onSuccess
            // or onFailure.
            awaitingModerationController.load(activity, url, "moderationItems", this)
        }
    }

    private fun showEmptyState() {
        binding.titleView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.noItemsLayout.noItemsContainer.visibility = View.VISIBLE
    }

    private fun showErrorState(){
        binding.titleView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.noItemsLayout.noItemsContainer.visibility = View.GONE
    }

    fun loadInitialData() {
        // Starts from an empty array each time, dropping anything previously accumulated.
        items = JSONArray()
        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestItems() //initial feed call request
        } else {
            showErrorState()
            // Offline, the title view doubles as a retry button handled in onClick.
            binding.titleView.setOnClickListener(this)
        }
    }

    fun setupRecyclerView() {
        val context = requireContext()
        // The scroll listener's type check depends on this exact layout manager class.
        val linearLayoutManager: WrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false, null)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addOnScrollListener(onScrollListener)

        // Setup SwipeRefreshLayout
        UiHelper.setupSwipeRefresh(context, binding.swipeRefresh, swipeRefreshListener)

        when (listType) {
            ModerationRequestMode.POST -> {
                adapter = FeedAdapter(activity)
                adapter?.release()
                adapter?.setSearchQuery2("moderationItems")
                binding.recyclerView.adapter = adapter
            }
            else -> {

            }
        }
    }

    override fun onSuccess(requestTag: String) {
        try {
            loading = false
            // Update UI
            requireActivity().runOnUiThread {
                hideLoadingState()
            }
            // Update pagination state
            if (awaitingModerationController != null) {
                // A non-null cursor means the server may have more pages; null marks the end.
                moreLoadAvailable = (awaitingModerationController.modifiedTime != null)
            }
            // Hides the loading footer that the scroll listener showed.
            adapter?.setEditable(false)
            adapter?.notifyDataSetChanged()
            if (adapter != null) {
                if (awaitingModerationController.data != null) {
                    // Any value other than a JSONArray throws here and is logged by the outer
                    // catch, leaving the items unchanged.
                    val responseItems = awaitingModerationController.data as JSONArray
                    if (responseItems.length() > 0) {
                        // Handle adapter reset if needed
                        if (adapterResetNeeded) {
                            // The old items are dropped only now, when the refreshed first page
                            // has data.
                            items = JSONArray()
                            adapterResetNeeded = false // Reset flag after handling
                        }
                        // Add new items to existing list
                        for (i in 0 until responseItems.length()) {
                            try {
                                if (items==null)
                                items = JSONArray()
                                // An entry that is not a JSON object throws JSONException, is
                                // logged and skipped, and the remaining entries are still
                                // appended.
                                items!!.put(responseItems.getJSONObject(i))
                            } catch (e: JSONException) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                        adapter?.setPosts(items)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // An empty response ends a pending refresh without replacing the items, so
                        // the earlier list stays.
                        adapterResetNeeded = false
                        if (items == null || items?.length() == 0) {
                            showEmptyState()
                        }
                    }
                } else {
                    if (items == null || items?.length() == 0) {
                        showEmptyState()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onFailure(requestTag: String, errorMsg: String) {
        try {
            loading = false
            // A failed request leaves the accumulated items and the cursor as they were, so
            // scrolling or refreshing can try again.
            hideLoadingState()
            adapter?.setEditable(false)
            adapter?.notifyDataSetChanged()
            Toast.makeText(
                context, AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailedMessage),
                Toast.LENGTH_SHORT
            )
                .show()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    companion object {

        /**
         * Creates an instance of the moderation list fragment
         * */
        fun create(listType: ContentPatterns.ModerationRequestMode): ModerationListFragment {
            val modtionListFragment: ModerationListFragment = ModerationListFragment()
            // The mode is stored by its string value and read back in onCreate through
            // valueOfType.
            modtionListFragment.arguments = (modtionListFragment.arguments ?: Bundle()).apply { putString("listType", listType.value) }
            return modtionListFragment
        }
    }

    override fun onClick(view: View) {
        // Only the title view is handled: it re-requests the current page and shows the spinner.
        if (view.getId() == ResourceIds2.titleView) {
            requestItems()
            showLoadingState()
        }
    }

}
