/*
 * Shows the manuals landing screen: three vertical lists for secondary tabs, favorites and groups,
 * all filled from the shared LeftMenuViewModel's LiveData. Its setup runs in a fixed order: the
 * view is inflated, the observers are registered, the lists get layout managers and adapters, then
 * the view model is asked to load. Every observer emission copies the model's lists into the
 * adapters and shows or hides each section, the empty state and the error snackbars. Results from
 * the manual detail screen and from the "MoreItemsFragment" fragment result are written back into
 * the view model's model, so the same observer redraws the lists.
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
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.ManualDetailActivity
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuModel
import app.config.AppModule
import app.config.ContentPatterns
import app.databinding.ContentListBinding
import app.leftmenu.LeftMenuViewModel
import app.partition.AppOrganizerItemsAdapter
import app.partition.FavoritesAdapter
import app.partition.PartitionAdapter
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.callbacks.ActionListener
import app.dashboard.listeners.ListChangeListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import org.json.JSONObject

/**
 * Acts as the callback target for its own adapters (ActionListener) and for the listing fragments
 * it opens, which receive this instance as a parameter.
 */
class ManualsFragment : Fragment(), ActionListener, ListChangeListener {

    /**
     * Assigned in onCreateView and never cleared here, so every use goes through safe calls.
     */
    private var binding: ContentListBinding? = null
    private var favoritesAdapter: FavoritesAdapter? = null
    private var groupsAdapter: PartitionAdapter? = null
    private var secondaryTabsAdapter: AppOrganizerItemsAdapter? = null
    private var source: String? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var viewModel: LeftMenuViewModel? = null
    private var spanCount = 2

    /**
     * requireArguments() throws when the fragment was created without a Bundle, so callers must
     * always pass arguments even when "from" is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireArguments().containsKey("from")) {
            source = requireArguments().getString("from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            ResIdsMain.contentList,
            container,
            false
        )
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use getViewLifecycleOwner(), which exists only once the view is created, so
        // they are registered here and stop with the view.
        observeViewModel()

        // Starts in the loading state with the localized loading text until the view model reports
        // its first result.
        binding?.setLoading(true)
        binding?.statusInclude?.imageView?.setImageResource(DrawableIds.emptyStateImage)
        binding?.statusInclude?.titleText?.text =
            AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadingMessage)

        // One divider decoration is shared by all three lists; when the custom drawable cannot be
        // loaded, the decoration's default divider is kept.
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        val drawable =
            ResourcesCompat.getDrawable(getResources(), DrawableIds.listDivider, null)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }

        binding?.thirdList?.setLayoutManager(
            WrapContentLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
                null
            )
        )
        binding?.thirdList?.addItemDecoration(dividerItemDecoration)

        binding?.secondList?.setLayoutManager(
            WrapContentLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
                null
            )
        )
        binding?.secondList?.addItemDecoration(dividerItemDecoration)

        binding?.firstList?.setLayoutManager(
            WrapContentLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
                null
            )
        )
        binding?.firstList?.addItemDecoration(dividerItemDecoration)
        // Adapters are attached after the layout managers, and loading starts only after the
        // observers exist, so the first results reach the adapters and visibility rules.
        setupAdapters()
        bindViewModelActions()

        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()

        // Marks the manuals list as the current page each time the fragment returns to the
        // foreground, not only on creation.
        AppController.getInstance().currentPage =
            AppController.NavigationPage.MANUALS_LIST

        // Toolbar setup applies only inside a BaseActivity and is given this fragment's arguments,
        // which may be null.
        if (getContext() is BaseActivity) {
            val context = getContext() as BaseActivity
            context.configureToolbarForFragment(getArguments())
        }
    }

    private fun setupAdapters() {
        // Each adapter is created at most once per fragment instance and is attached to its list
        // each time the view is created, so a rebuilt view shows the same adapters.
        if (secondaryTabsAdapter == null) {
            secondaryTabsAdapter = AppOrganizerItemsAdapter(
                java.util.ArrayList<SecondaryTabsModel>(),
                this@ManualsFragment,
                AppModule.MANUALS
            )
        }
        binding?.thirdList?.setAdapter(secondaryTabsAdapter)

        if (favoritesAdapter == null) {
            // Starts with a null list; the observer supplies items later through updateList.
            favoritesAdapter =
                FavoritesAdapter(
                    null,
                    ContentPatterns.ListType.MANUAL_FAVORITES,
                    this@ManualsFragment,
                    null,
                    5
                )
        }
        binding?.firstList?.setAdapter(favoritesAdapter)

        if (groupsAdapter == null) {
            groupsAdapter = PartitionAdapter(
                java.util.ArrayList<PartitionMainModel>(),
                AppModule.MANUALS,
                this@ManualsFragment,
                null,
                5
            )
        }
        binding?.secondList?.setAdapter(groupsAdapter)
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(LeftMenuViewModel::class.java)

        // Each section is handled on its own: a non-empty list fills its adapter and shows the
        // list with its header, and a null or empty list hides them.
        viewModel?.getLeftMenuModel()?.observe(
            getViewLifecycleOwner()
        ) { model: AppLeftMenuModel? ->
            if (model?.secondaryTabs != null && !model.secondaryTabs!!.isEmpty()) {
                secondaryTabsAdapter?.updateItems(model.secondaryTabs!!)
                binding?.thirdList?.visibility = View.VISIBLE
            } else {
                binding?.thirdList?.visibility = View.GONE
            }

            // The "view more" links are shown only for more than five items
            if (model?.groups != null && !model.groups!!.isEmpty()) {
                groupsAdapter?.updateList(model.groups)
                // The footer opens the full group listing, so with 7 groups it is visible, while
                // with exactly 5 it stays hidden.
                binding?.footerView?.visibility =
                    if ((model.groups?.size ?: 0) <= 5) View.GONE else View.VISIBLE
                binding?.secondList?.visibility = View.VISIBLE
                binding?.countView?.visibility = View.VISIBLE
            } else {
                binding?.footerView?.visibility = View.GONE
                binding?.secondList?.visibility = View.GONE
                binding?.countView?.visibility = View.GONE
            }

            if (model?.favorites != null && !model.favorites!!.isEmpty()) {
                favoritesAdapter?.updateList(model.favorites)
                // Same five-item threshold as for groups, applied to the favorites "view more"
                // subtitle.
                binding?.subtitleView?.visibility =
                    if ((model.favorites?.size ?: 0) <= 5) View.GONE else View.VISIBLE
                binding?.firstList?.visibility = View.VISIBLE
                binding?.titleView?.visibility = View.VISIBLE
            } else {
                binding?.subtitleView?.visibility = View.GONE
                binding?.titleView?.visibility = View.GONE
                binding?.firstList?.visibility = View.GONE
            }

            // Empty state only when there are no tabs, favorites or groups at all
            if (model?.secondaryTabs?.isEmpty() == false
                || model?.favorites?.isEmpty() == false
                || model?.groups?.isEmpty() == false
            ) {
                binding?.statusInclude?.titleText?.visibility = View.GONE
            } else {
                // For a null model, or for lists that are all null, each check yields null rather
                // than false, so the status text is shown.
                binding?.statusInclude?.titleText?.visibility = View.VISIBLE
            }
        }

        // Clears the swipe spinner only when loading ends; the !! holds because the value just
        // compared equal to false.
        viewModel?.getFavoritesLoading()?.observe(
            getViewLifecycleOwner()
        ) { isLoading: Boolean? ->
            binding?.setLoading(isLoading)
            if (isLoading == false) {
                binding?.refreshLayout?.isRefreshing = isLoading!!
            }
        }

        // This block runs on every emission of the left-menu loading flag, true or false, so when
        // the tabs are empty a snackbar can appear both at the start and at the end of a load.
        viewModel?.getLeftMenuLoading()?.observe(
            getViewLifecycleOwner()
        ) { isLoading: Boolean? ->
            binding?.setRefreshing(isLoading)
            if (viewModel?.getSecondaryTabsEmpty()?.getValue() == false) {
                binding?.statusInclude?.titleText?.text =
                    AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadingMessage)
            }
            if (viewModel?.getSecondaryTabsEmpty()?.getValue() == true) {
                // The retry snackbar is chosen by comparing the error text with the localized
                // retryable message; its action calls loadData again with the same anchor layout.
                if (viewModel?.getErrorMessage()?.getValue()?.equals(
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.retryableErrorMessage)
                    ) == true
                ) {
                    SnackbarHelper.showSnackbarWithAction(
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.retryableErrorMessage),
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.retryLabel),
                        { _ -> viewModel?.loadData(binding?.topLayout) },
                        binding?.topLayout
                    )
                } else {
                    // Any other error shows a plain snackbar, falling back to the default message
                    // when the view model holds no error text.
                    SnackbarHelper.showSnackbar(
                        viewModel?.getErrorMessage()?.getValue()
                            ?: AppUtils().localizeModuleNames(requireContext(), ResourceIds.defaultErrorMessage),
                        binding?.topLayout
                    )
                }
            }
        }

        // The empty flag drives the empty-state layout, and the status text takes the current
        // error message or the default one.
        viewModel?.getSecondaryTabsEmpty()?.observe(
            getViewLifecycleOwner()
        ) { isEmpty: Boolean? ->
            binding?.setEmpty(isEmpty)
            binding?.statusInclude?.titleText?.text = viewModel?.getErrorMessage()?.getValue()
                ?: AppUtils().localizeModuleNames(requireContext(), ResourceIds.defaultErrorMessage)
        }
    }

    private fun bindViewModelActions() {
        // Both requests receive topLayout, the view also used to anchor snackbars.
        viewModel?.refreshSecondaryTabs(binding?.topLayout)

        viewModel?.loadData(binding?.topLayout)
    }

    private fun setupClickListeners() {
        // The listener is set on the activity's fragment manager but tied to this view's
        // lifecycle, so a result sent by a listing fragment in the shared container reaches this
        // fragment and stops arriving once the view is destroyed.
        Companion.observeMoreItemsResult(this)

        // registerForActivityResult must run before the fragment is started, which onViewCreated
        // satisfies; results are handled by handleEditResult.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleEditResult(this, result)
        }

        binding?.refreshLayout?.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener { refreshList(this) })

        binding?.footerView?.setOnClickListener(View.OnClickListener { v: View ->
            openAllGroups(this, v)
        })

        binding?.subtitleView?.setOnClickListener(View.OnClickListener { v: View ->
            openFavourites(this, v)
        })
    }

    /**
     * Puts the given fragment on top of the shared container and adds the step to the back stack,
     * so Back removes it again.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
            .add(ResourceIds2.fragmentContainer, fragment)
            .addToBackStack(null).commit()
    }

    /**
     * The clicked model travels as a JSON string under "manualObject", with its list position
     * under "position", so the detail screen's result can point back to the same favorites row.
     */
    override fun onPartitionClicked(
        partitionMainModel: PartitionMainModel,
        `val`: Int?,
        listType: ContentPatterns.ListType?,
        extra: Int?
    ) {
        val intent = Intent(
            requireContext(),
            ManualDetailActivity::class.java
        )
        intent.putExtra("position", `val`)
        intent.putExtra("manualObject", Gson().toJson(partitionMainModel))

        activityLauncher?.launch(intent)
    }

    override fun onSecondaryTabSelected(secondaryTabsModel: SecondaryTabsModel) {
    }

    /**
     * A result with RESULT_OK triggers a refresh when a network is available; offline, it triggers
     * one only when the result reports a deletion. Any exception is logged and not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (NetworkUtils.isConnected(getContext())) {
                    onDataRefresh()
                } else {
                    if (data != null) {
                        if (data.hasExtra("isDeleted") && data.getBooleanExtra(
                                "isDeleted",
                                false
                            )
                        ) {
                            onDataRefresh()
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    private fun onDataRefresh() {
    }

    fun getFavoritesAdapter(): FavoritesAdapter? {
        return this.favoritesAdapter
    }

    fun getGroupsAdapter(): PartitionAdapter? {
        return this.groupsAdapter
    }

    fun getBinding(): ContentListBinding? {
        return binding
    }

    /**
     * Handles Back in three cases: a listing fragment on top of the container returns to its
     * more-items view; an empty container either finishes the activity, when opened from
     * "tabGroups", or defers to the activity's own navigation; any other top fragment is removed
     * and the back stack is popped.
     */
    fun navigateBack() {
        if (getActivity()?.getSupportFragmentManager()
                ?.findFragmentById(ResourceIds2.fragmentContainer) is ManualsListingFragment
        ) {
            (getActivity()?.getSupportFragmentManager()
                ?.findFragmentById(ResourceIds2.fragmentContainer) as ManualsListingFragment).openMoreItems()
        } else if (getActivity()?.getSupportFragmentManager()
                ?.findFragmentById(ResourceIds2.fragmentContainer) == null
        ) {
            if (getContext() is BaseActivity) {
                val mainActivityBase = getContext() as BaseActivity
                if (getArguments() != null && requireArguments().containsKey("from") && requireArguments()
                        .getString("from") == "tabGroups"
                ) {
                    mainActivityBase.finish()
                } else {
                    mainActivityBase.navigateBackOrFinish()
                }
            }
        } else {
            // The !! depends on the earlier null check on the same container lookup, which sent
            // the null case to the previous branch.
            requireActivity().getSupportFragmentManager().beginTransaction().remove(
                getActivity()?.getSupportFragmentManager()?.findFragmentById(
                    ResourceIds2.fragmentContainer
                )!!
            ).commit()
            requireActivity().getSupportFragmentManager().popBackStack()
        }
    }

    companion object {

        /**
         * The companion helpers take the fragment as a parameter and reach its private adapters
         * and view model through it.
         */
        private fun observeMoreItemsResult(obj: ManualsFragment) {
            obj.requireActivity().getSupportFragmentManager()
                .setFragmentResultListener(
                    "MoreItemsFragment",
                    obj.getViewLifecycleOwner()
                ) { requestKey: String, bundle: Bundle ->
                    onMoreItemsResult(obj, requestKey, bundle)
                }
        }

        /**
         * Reloads the cached favorites first. When "apiName" is present, the returned "listItems"
         * replace either the favorites ("myFavourites") or the groups (any other name, only once
         * the groups adapter exists), and setValue re-runs the left-menu observer. For example, 3
         * returned favorites hide the favorites subtitle, since 3 ≤ 5. The fragment in the shared
         * container is then removed and the back stack is popped.
         */
        private fun onMoreItemsResult(obj: ManualsFragment, requestKey: String, bundle: Bundle) {
            val model: AppLeftMenuModel?
            if (requestKey == "MoreItemsFragment") {
                obj.viewModel?.loadFavoritesFromCache()
                if (bundle.containsKey("apiName")) {
                    if (bundle.getString("apiName").equals("myFavourites")) {
                        if (bundle.getParcelableArrayList<PartitionMainModel>("listItems") != null) {
                            val favoriteMainModels =
                                bundle.getParcelableArrayList<PartitionMainModel>("listItems")
                            model = obj.viewModel?.getLeftMenuModel()?.getValue()
                            model?.favorites = favoriteMainModels
                            obj.viewModel?.getLeftMenuModel()?.setValue(model)
                        }
                    } else if (bundle.getParcelableArrayList<PartitionMainModel>("listItems") != null && obj.groupsAdapter != null) {
                        val groupModels =
                            bundle.getParcelableArrayList<PartitionMainModel>("listItems")
                        model = obj.viewModel?.getLeftMenuModel()?.getValue()
                        model?.groups = groupModels
                        obj.viewModel?.getLeftMenuModel()?.setValue(model)
                    }

                    // Closing runs whenever "apiName" is present, even when no list came back.
                    if (obj.requireActivity().getSupportFragmentManager()
                            .findFragmentById(ResourceIds2.fragmentContainer) != null
                    ) {
                        obj.requireActivity().getSupportFragmentManager().beginTransaction()
                            .remove(
                                obj.requireActivity().getSupportFragmentManager()
                                    .findFragmentById(ResourceIds2.fragmentContainer)!!
                            ).commit()
                        obj.requireActivity().getSupportFragmentManager().popBackStack()
                    }
                }
            }
        }

        /**
         * Accepts both RESULT_OK and RESULT_CANCELED as long as data is attached. The position
         * only indexes the favorites adapter, and an out-of-range position leaves everything
         * unchanged.
         */
        private fun handleEditResult(obj: ManualsFragment, result: ActivityResult) {
            val data = result.data
            if ((result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) && data != null) {
                // A deletion result ends the handling here, whether or not the position matched a
                // row. With 4 favorites and position 2, the third item is removed and the
                // remaining 3 are published to the model.
                if (data.hasExtra("isDeleted") && data.getBooleanExtra("isDeleted", false)) {
                    if (data.hasExtra("position") && data.getIntExtra("position", -1) >= 0) {
                        val tempPos = data.getIntExtra("position", -1)
                        if (tempPos < (obj.favoritesAdapter?.items?.size ?: 0)) {
                            obj.favoritesAdapter?.removeItem(
                                tempPos, obj.favoritesAdapter?.items?.get(tempPos)!!
                            )
                            val model = obj.viewModel?.getLeftMenuModel()?.getValue()
                            model?.favorites = obj.favoritesAdapter?.items
                            if (model != null) obj.viewModel?.getLeftMenuModel()?.setValue(model)
                        }
                    }
                    return
                }
                if (data.hasExtra("manualObject") && !TextUtils2.isBlank(
                        data.getStringExtra("manualObject")
                    )
                ) {
                    // The JSONObject constructor throws JSONException on text that does not parse,
                    // and this method does not catch it.
                    val jsobj = JSONObject(data.getStringExtra("manualObject")!!)
                    if (data.hasExtra("position") && data.getIntExtra(
                            "position",
                            -1
                        ) >= 0
                    ) {
                        val `val` = data.getIntExtra("position", -1)
                        // Only the name field is copied from the returned JSON; the adapter row is
                        // refreshed and the edited list is published back to the model so the
                        // observer stays in step.
                        if (`val` >= 0 && `val` < (obj.favoritesAdapter?.items?.size ?: 0)) {
                            obj.favoritesAdapter?.items?.get(`val`)
                                ?.name = jsobj.optString("name")
                            obj.favoritesAdapter?.updateItem(
                                `val`,
                                obj.favoritesAdapter?.items?.get(`val`)!!
                            )
                            val model = obj.viewModel?.getLeftMenuModel()?.getValue()
                            model?.favorites = obj.favoritesAdapter?.items
                            if (model != null) obj.viewModel?.getLeftMenuModel()?.setValue(model)
                        }
                    }
                }
            }
        }

        /**
         * Swipe-to-refresh repeats the full data load rather than reloading a single list.
         */
        private fun refreshList(obj: ManualsFragment) {
            obj.viewModel?.loadData(obj.binding?.topLayout)
        }

        /**
         * Opens the group listing ("appEnabledGroups") on top of the container with the same view
         * model instance, so changes made there share the same state.
         */
        private fun openAllGroups(obj: ManualsFragment, v: View) {
            val manualsListingFragment: ManualsListingFragment =
                ManualsListingFragment.Companion.create(
                    "appEnabledGroups",
                    obj,
                    AppModule.MANUALS,
                    obj.viewModel
                )
            obj.requireActivity().getSupportFragmentManager().beginTransaction().add(
                ResourceIds2.fragmentContainer, manualsListingFragment
            ).addToBackStack(null).commit()
        }

        /**
         * Opens the favorites listing under "myFavourites", the same name that onMoreItemsResult
         * checks to decide that a returned list replaces the favorites.
         */
        private fun openFavourites(obj: ManualsFragment, v: View) {
            val listingFragment: ManualsListingFragment =
                ManualsListingFragment.Companion.create(
                    "myFavourites",
                    obj,
                    AppModule.MANUALS,
                    obj.viewModel
                )
            obj.requireActivity().getSupportFragmentManager().beginTransaction().add(
                ResourceIds2.fragmentContainer, listingFragment
            ).addToBackStack(null).commit()
        }
    }
}
