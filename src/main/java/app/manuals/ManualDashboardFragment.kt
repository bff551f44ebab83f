/*
 * Hosts the manual dashboard: it inflates the data-bound layout, builds three horizontal lists
 * (featured, favorites, others) and a vertical group list, then observes the fragment-scoped
 * ManualDashboardViewModel and routes dashboard, following-manuals and page-index emissions to
 * DashboardModelHandler, FollowingManualsHandler and ScrollPositionHandler. Those handlers write
 * back into the view model and into this fragment's binding and adapters, so the adapters are
 * created before the observers start. Tapping an item opens ManualDetailActivity through an
 * activity-result launcher, and the returned extras are used to delete or rename the matching row
 * in place before the empty state is recomputed.
 */
package app.manuals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ManualDashboardBinding
import app.leftmenu.ManualDashboardViewModel
import app.dashboard.listeners.ActionListener
import app.partition.ManualDashboardItemAdapter
import app.partition.ManualGroupsAdapter
import com.zoho.zohopulse.volley.DashboardGroupManualsParser
import com.zoho.zohopulse.volley.FollowingManualsModel
import com.zoho.zohopulse.volley.ManualDashboardModel
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import com.google.gson.Gson
import com.zoho.zohopulse.main.ManualDetailActivity
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import org.json.JSONObject

/**
 * Acts as the item callback and action listener passed to every adapter it creates.
 */
class ManualDashboardFragment : Fragment(), ItemActionCallback, ActionListener {

    companion object {
        /**
         * Takes no arguments; all state is built later, in onViewCreated.
         */
        fun create() = ManualDashboardFragment()
    }

    /**
     * Null until observeViewModel obtains it, so fetchManuals and the empty-state updates do
     * nothing before then.
     */
    private var viewModel: ManualDashboardViewModel? = null
    /**
     * Assigned in onCreateView; the handler classes also write to it directly, so it has to be set
     * before any observer fires.
     */
    lateinit var binding: ManualDashboardBinding

    /**
     * Created in initAdapters with null items; DashboardModelHandler and FollowingManualsHandler
     * fill them through the OrNull accessors at the end of the class.
     */
    private var featuredAdapter: ManualDashboardItemAdapter? = null
    private var favoritesAdapter: ManualDashboardItemAdapter? = null
    private var othersAdapter: ManualDashboardItemAdapter? = null
    /**
     * Readable from outside but replaced only here; its groups list is cast to
     * ArrayList<DashboardGroupManualsParser> and edited in place when detail results come back.
     */
    var groupsAdapter: ManualGroupsAdapter? = null
        private set
    /**
     * Registered in setupListeners; until then onItemAction launches nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Each list gets its own LinearLayoutManager, since one manager can be attached to only a
     * single RecyclerView. The string tags given to the item adapters match the listType cases
     * handled in handleActivityResult.
     */
    private fun initAdapters() {
        binding.featuredRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.favoritesRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.othersRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        featuredAdapter = ManualDashboardItemAdapter(null, "featured", this)
        binding.featuredRecycler.adapter = featuredAdapter
        favoritesAdapter = ManualDashboardItemAdapter(null, "favorites", this)
        binding.favoritesRecycler.adapter = favoritesAdapter
        groupsAdapter = ManualGroupsAdapter(null, this, this)
        binding.groupsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.groupsRecycler.adapter = groupsAdapter
        othersAdapter = ManualDashboardItemAdapter(null, "others", this)
        binding.othersRecycler.adapter = othersAdapter
    }

    /**
     * Shows the progress state with featured content hidden, gets the view model, starts the first
     * fetch and then subscribes each LiveData with viewLifecycleOwner so the observers stop with
     * the view. Any exception during setup is logged and the remaining setup steps are skipped.
     */
    fun observeViewModel() {
        try {
            binding.header.logoImage.setImageResource(DrawableIds.header_icon)
            binding.featuredVisible = false
            binding.progress = true

            // Scoped to this fragment, so the same instance and its loaded data outlive a
            // recreated view.
            viewModel = ViewModelProvider(this)[ManualDashboardViewModel::class.java]

            viewModel?.let { dashboardViewModel ->
                fetchManuals()

                // Every observer takes Any? and casts, so each LiveData has to carry the type cast
                // to here or the cast throws.
                dashboardViewModel.loading.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.progress = it as Boolean?
                })
                // showRetry drives both the bound refreshing flag and the swipe-refresh spinner,
                // so setting it to false ends a pull-to-refresh started in refreshData.
                dashboardViewModel.showRetry.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.refreshing = it as Boolean?
                    binding.swipeRefresh.isRefreshing = it!!
                })
                // showEmpty is mapped onto the binding's featuredVisible flag;
                // DashboardModelHandler and updateEmptyState set it.
                dashboardViewModel.showEmpty.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.featuredVisible = it as Boolean?
                })
                dashboardViewModel.fetchMoreOtherManuals.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.fetchMoreOtherManuals = it
                })
                // A new handler is built for every emission; the handlers hold no state beyond
                // references to the view model and this fragment.
                dashboardViewModel.followingManuals?.observe(viewLifecycleOwner, FunctionObserver<Any?>{
                    FollowingManualsHandler(dashboardViewModel, this).invoke(it as FollowingManualsModel?)
                })
                // The group list is hidden when the emitted list is null or empty, and the loading
                // and retry flags are cleared on every groups emission before the adapter gets the
                // new list.
                dashboardViewModel.groups?.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.groupsRecycler.visibility =  if (!(it as ArrayList<*>?).isNullOrEmpty()) View.VISIBLE else View.GONE
                    dashboardViewModel.loading.value = false
                    dashboardViewModel.showRetry.value = false
                    groupsAdapter?.updateGroups(it)
                }
                )
                // Passes each page index to ScrollPositionHandler, which requests that index;
                // DashboardModelHandler writes each model's groupIndex here.
                dashboardViewModel.pageNumber?.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    ScrollPositionHandler(dashboardViewModel, this).invoke(it as Int?)
                })
                // showError toggles the otherManualsVisible binding flag, and errorMessage becomes
                // the header title, which is how failure reasons and the no-manuals text reach the
                // screen.
                dashboardViewModel.showError.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.otherManualsVisible = it as Boolean?
                })
                dashboardViewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    binding.header.titleText.text = it as String?
                })
                dashboardViewModel.dashboardModel?.observe(viewLifecycleOwner, FunctionObserver<Any?> {
                    DashboardModelHandler(dashboardViewModel, this).invoke(it as ManualDashboardModel?)
                })
            }
        } catch (e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Left empty; this fragment opens manuals through onItemAction.
     */
    override fun onManualClicked(secondaryTabsModel: SecondaryTabsModel) {
    }

    /**
     * position is the row inside its list and parentPosition the group row for group items;
     * handleActivityResult reads these same keys, plus listType, from the returned Intent to find
     * the row to patch.
     */
    override fun onItemAction(position: Int, parentPosition: Int, listType: String, partitionMainModel: PartitionMainModel) {
        val intent = Intent(requireContext(), ManualDetailActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("listType", listType)
        intent.putExtra("parentPosition", parentPosition)
        // The manual goes over as a Gson JSON string; a returned manualObject is read back with
        // JSONObject and only its name field is used.
        intent.putExtra("manualObject", Gson().toJson(partitionMainModel))
        activityLauncher?.launch(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, ResIdsMain.fragment_manual_dashboard, container, false)
        return binding.root
    }

    /**
     * Adapters are created before the observers so the first emissions can fill them; listeners
     * and the result launcher are set up last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()
        observeViewModel()
        setupListeners()
    }

    fun setupListeners() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }
        // Pull-to-refresh reuses the same fetch as the first load; the spinner stops once
        // showRetry becomes false.
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.featuredButton.setOnClickListener { openFeaturedManuals(it) }
        binding.favoritesButton.setOnClickListener { openFavoriteManuals(it) }
        binding.othersButton.setOnClickListener { openOtherManuals(it) }

        binding.backButton.setOnClickListener {
            navigateBack(it)
        }
    }

    /**
     * fetchManuals passes no page index, the same request observeViewModel makes at start.
     */
    private fun refreshData() {
        binding.refreshing = true
        fetchManuals()
    }

    /**
     * Each of the three list buttons opens ManualsListFragment with a list key and a localized
     * title, replacing this fragment through onFragmentOpened.
     */
    private fun openFeaturedManuals(view: View) {
        onFragmentOpened(
            ManualsListFragment.newInstance(
                "featuredManuals", null,
                AppUtils().localizeModuleNames(view.context, ResourceIds.featured_manuals),
                isGroup = false
            )
        )
    }

    private fun openFavoriteManuals(view: View) {
        onFragmentOpened(
            ManualsListFragment.newInstance(
                "favoriteManuals", null,
                AppUtils().localizeModuleNames(view.context, ResourceIds.favorite_manuals),
                isGroup = false
            )
        )
    }

    private fun openOtherManuals(view: View) {
        onFragmentOpened(
            ManualsListFragment.newInstance(
                "otherManuals", null,
                AppUtils().localizeModuleNames(view.context, ResourceIds.other_manuals),
                isGroup = false
            )
        )
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The replacement goes on the back stack, so back returns to this dashboard; this fragment's
     * view is destroyed and rebuilt on return, which runs onViewCreated again.
     */
    override fun onFragmentOpened(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(ResourceIds2.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Does nothing while viewModel is still null.
     */
    private fun fetchManuals() {
        viewModel?.loadManualDashboard(requireContext(), null)
    }

    /**
     * A list whose adapter holds no items gets its binding field cleared; a null adapter is
     * skipped for this step.
     */
    private fun updateEmptyState() {
        if (featuredAdapter?.itemCount == 0) {
            binding.featured = null
        }
        if (favoritesAdapter?.itemCount == 0) {
            binding.favourites = null
        }
        if (othersAdapter?.itemCount == 0) {
            binding.otherManuals = null
        }

        // The screen counts as empty only when all four adapters report zero items, a null adapter
        // counting as zero; for example featured 0, favorites 0, others 0 and groups 2 keeps
        // showEmpty false.
        if (((featuredAdapter?.itemCount ?: 0) == 0) && ((favoritesAdapter?.itemCount ?: 0) == 0) && ((othersAdapter?.itemCount ?: 0) == 0) && ((groupsAdapter?.itemCount ?: 0) == 0)) {
            viewModel?.showEmpty?.value = true
            // The errorMessage observer shows this text as the header title.
            viewModel?.errorMessage?.value = AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_manuals)
        } else {
            viewModel?.showEmpty?.value = false
        }
    }

    /**
     * Handles results from ManualDetailActivity launched in onItemAction. Deletions remove the row
     * at the returned position; other results carrying a manualObject rename the row in place. The
     * empty state is recomputed at the end in every case.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // Cancelled results are handled like OK ones as long as an Intent came back.
        if ((resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null ) {
            // A missing or blank listType becomes null, which matches no case below and leaves the
            // lists untouched.
            var type = if (data.hasExtra("listType")) {if (!TextUtils2.isBlank(data.getStringExtra("listType"))) data.getStringExtra(
                "listType") else null} else null
            // In the flat lists a missing or negative position is ignored; otherwise the row is
            // removed from the adapter's own item list and reported with notifyItemRemoved.
            if (data.hasExtra("isDeleted") && data.getBooleanExtra("isDeleted", false)) {
                when (type) {
                    "featured" -> {
                        if (data.hasExtra("position")) {
                            val position = data.getIntExtra("position", -1)
                            if (position >= 0) {
                                featuredAdapter?.items?.removeAt(position)
                                featuredAdapter?.notifyItemRemoved(position)
                            }
                        }
                    }
                    "favorites" -> {
                        if (data.hasExtra("position")) {
                            val position = data.getIntExtra("position", -1)
                            if (position >= 0) {
                                favoritesAdapter?.items?.removeAt(position)
                                favoritesAdapter?.notifyItemRemoved(position)
                            }
                        }
                    }
                    "others" -> {
                        if (data.hasExtra("position")) {
                            val position = data.getIntExtra("position", -1)
                            if (position >= 0) {
                                othersAdapter?.items?.removeAt(position)
                                othersAdapter?.notifyItemRemoved(position)
                            }
                        }
                    }
                    "groups" -> {
                        // For groups, parentPosition selects the group row and position the manual
                        // within it.
                        if (data.hasExtra("parentPosition")) {
                            val parentPosition = data.getIntExtra("parentPosition", -1)
                            if (parentPosition >= 0) {
                                val groupParser = (groupsAdapter?.groups as ArrayList<DashboardGroupManualsParser>?)?.get(parentPosition)
                                val manuals = groupParser?.group?.manuals
                                // A group with more than one manual loses just that manual and its
                                // row is redrawn; a group with one manual, or a null list, is
                                // removed whole. For example a group at row 2 holding [A, B] with
                                // position 1 becomes [A] and row 2 is redrawn, while a group
                                // holding only [A] is dropped and row 3 moves up to 2.
                                if (manuals != null && manuals.size > 1) {
                                    val position = data.getIntExtra("position", -1)
                                    manuals.removeAt(position)
                                    groupsAdapter?.notifyItemChanged(parentPosition)
                                } else {
                                    (groupsAdapter?.groups as ArrayList<DashboardGroupManualsParser>?)?.removeAt(parentPosition)
                                    groupsAdapter?.notifyItemRemoved(parentPosition)
                                }
                            }
                        }
                    }
                }
            }
            else {
                // For a non-delete result only the returned manual's name is copied onto the
                // existing item.
                if (data.hasExtra("manualObject")) {
                    val manualObject = data.getStringExtra("manualObject")
                    if (!TextUtils2.isBlank(manualObject)) {
                        val json = JSONObject(manualObject)
                        if (data.hasExtra("position")) {
                            val position = data.getIntExtra("position", -1)
                            if (position >= 0) {
                                // parentPosition defaults to -1 and is used only for group items.
                                val parentPosition = data.getIntExtra("parentPosition", -1)
                                val isGroup = type=="groups"
                                val isFavourite = type=="favorites"
                                val isFeatured = type=="featured"
                                val isOthers = type=="others"
                                // For group items the name is written into the groups adapter's
                                // data first; then, if that group row currently has a view holder,
                                // its inner ManualDashboardItemAdapter gets the updated manual at
                                // the same position and redraws it. Rows without a view holder are
                                // not touched here.
                                if (isGroup) {
                                    (groupsAdapter?.groups as ArrayList<DashboardGroupManualsParser>?)?.get(parentPosition)?.group?.manuals?.get(position)?.name = json.optString("name")
                                    // Also update the inner list of the group row that is currently shown
                                    if (binding.groupsRecycler.findViewHolderForAdapterPosition(parentPosition) is ManualGroupsAdapter.ManualGroupViewHolder) {
                                        val holder = binding.groupsRecycler.findViewHolderForAdapterPosition(parentPosition) as ManualGroupsAdapter.ManualGroupViewHolder
                                        // The count check keeps set() inside the inner list; for
                                        // example position 3 is skipped when the inner adapter
                                        // holds 3 items.
                                        if ((holder.binding.recyclerList.adapter?.itemCount ?: 0) > position && holder.binding.recyclerList.adapter is ManualDashboardItemAdapter) {
                                            val itemAdapter = holder.binding.recyclerList.adapter as ManualDashboardItemAdapter
                                            if ((groupsAdapter?.groups as ArrayList<DashboardGroupManualsParser>?)?.get(parentPosition)?.group?.manuals?.get(position) != null) {
                                                itemAdapter.items?.set(position, (groupsAdapter?.groups as ArrayList<DashboardGroupManualsParser>?)?.get(parentPosition)?.group?.manuals?.get(position)!!)
                                            }
                                            itemAdapter.notifyItemChanged(position)
                                        }
                                    }
                                } else if (isFavourite) {
                                    // The flat lists rename the item at position and redraw only
                                    // that row.
                                    favoritesAdapter?.items?.get(position)?.name = json.optString("name")
                                    favoritesAdapter?.notifyItemChanged(position)
                                } else if (isFeatured) {
                                    featuredAdapter?.items?.get(position)?.name = json.optString("name")
                                    featuredAdapter?.notifyItemChanged(position)
                                } else if (isOthers) {
                                    othersAdapter?.items?.get(position)?.name = json.optString("name")
                                    othersAdapter?.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs for every result, including ones that returned no Intent.
        updateEmptyState()
    }

    /**
     * Lets DashboardModelHandler run the private empty-state check.
     */
    fun updateEmptyStateFromHandler() {
        updateEmptyState()
    }

    /**
     * These expose the private adapters to the handler classes; each returns null until
     * initAdapters has run.
     */
    fun featuredAdapterOrNull() = featuredAdapter
    fun favoritesAdapterOrNull() = favoritesAdapter
    fun othersAdapterOrNull() = othersAdapter
}
