/*
 * Shows a paged, pull-to-refresh list of reported items whose kind comes from the "listType"
 * argument, with the posts kind used when it is missing. onCreate gets the MeetingsFeedFragment
 * view model and onCreateView inflates the binding. onViewCreated then sets the placeholder icon
 * and text, puts a new ReportEntityRecyclerViewAdapter on the view model and starts collecting its
 * paging flow into that adapter. A load-state listener switches the binding between loading, empty
 * and error states. Pull to refresh and refreshItem both restart collection through loadItems,
 * which relies on onViewCreated having set the adapter first.
 */
package app.report.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.actionsheet.ActionListener
import app.config.ContentPatterns
import app.databinding.RecyclerRefreshBinding
import app.res.AppResources.DrawableIds
import app.res.AppResources.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A list the system rebuilt (rotation, process restore) has no clickCallBack, so its report sheets don't call back. */
class ReportListFragment(private var clickCallBack: ActionListener? = null) : Fragment() {

    companion object {
        /**
         * Only listType goes into the arguments Bundle and survives recreation; the callback lives
         * only in the constructor field.
         */
        fun newInstance(listType: String, onReportActionClickCallBack: ActionListener): ReportListFragment {
            return ReportListFragment(onReportActionClickCallBack).apply {
                val args = Bundle()
                args.putString("listType", listType)
                this.arguments = args
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading viewBinding outside that
     * window throws a NullPointerException.
     */
    private var binding: RecyclerRefreshBinding? = null

    private val viewBinding get() = binding!!

    private lateinit var reportEntityViewModel: MeetingsFeedFragment

    /**
     * Holds the one running collection, so a restart never leaves two flows submitting to the same
     * adapter; it runs in the view lifecycle scope and also stops when the view is destroyed.
     */
    private var loadJob: Job? = null

    /**
     * Cancels the old collection and builds a new paging flow for the same listType; collectLatest
     * drops work on an older PagingData as soon as a newer one arrives.
     */
    private fun loadItems() {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            reportEntityViewModel.createPagingFlow(arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value) ?: ContentPatterns.ItemTypeKind.POSTS.value).collectLatest {
                reportEntityViewModel.feedAdapter.submitData(it)
            }
        }
    }

    /**
     * Reloads the whole list through loadItems; an exception, such as reaching viewLifecycleOwner
     * while no view exists, is logged instead of thrown.
     */
    fun refreshItem(itemId: String) {
        try {
            loadItems()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and the adapter stored on it outlive view
        // recreation but not the fragment.
        reportEntityViewModel = ViewModelProvider(this).get(MeetingsFeedFragment::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only USERS selects the users icon; any other kind, an unknown value or a null result
        // from fromValue falls back to the posts icon.
        val iconRes = when (arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value)?.let { ContentPatterns.ItemTypeKind.fromValue(it) }) {
            ContentPatterns.ItemTypeKind.USERS -> {
                DrawableIds.usersListIcon
            }
            else -> {
                DrawableIds.postsListIcon
            }
        }
        viewBinding.loadingScreen.icon.setImageResource(iconRes)

        val messageRes = when (arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value)?.let { ContentPatterns.ItemTypeKind.fromValue(it) }) {
            ContentPatterns.ItemTypeKind.USERS -> {
                ResourceIds.usersListMessage
            }
            else -> {
                ResourceIds.postsListMessage
            }
        }

        viewBinding.loadingScreen.message.text = AppUtils().localizeModuleNames(requireContext(), messageRes)

        // Starting flags, set before any load state arrives.
        binding?.setIsEmpty(true)
        binding?.setIsLoading(false)

        binding?.setTitle(arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value)
            ?: ContentPatterns.ItemTypeKind.POSTS.value) // Pass the title

        // Each new view gets a new adapter that replaces the one on the view model; it carries
        // clickCallBack, which may be null.
        reportEntityViewModel.feedAdapter = ReportEntityRecyclerViewAdapter(clickCallBack)

        viewBinding.setViewModel(reportEntityViewModel)

        binding?.setListModel(reportEntityViewModel.feedAdapter)

        // Same collection as loadItems, started only after the adapter above is set.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            reportEntityViewModel.createPagingFlow(arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value) ?: ContentPatterns.ItemTypeKind.POSTS.value).collectLatest {
                reportEntityViewModel.feedAdapter.submitData(it)
            }
        }

        // Runs on every load-state change; with a finished refresh, no further pages and 0 items,
        // isLoading becomes true and isEmpty false.
        reportEntityViewModel.feedAdapter.addLoadStateListener { loadState->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && reportEntityViewModel.feedAdapter.itemCount == 0) {
                viewBinding.isLoading = reportEntityViewModel.feedAdapter.itemCount == 0
                viewBinding.setIsEmpty(false)
                viewBinding.swipeRefresh.isRefreshing = false
            } else {
                // Checked in the order prepend, append, refresh, so when append and refresh have
                // both failed, the append error is shown.
                val error = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend
                    loadState.append is LoadState.Error -> loadState.append
                    loadState.refresh is LoadState.Error -> loadState.refresh
                    else -> null
                }

                error?.let {
                    throwable ->
                    throwable.error?.let { exception ->
                        if (reportEntityViewModel.feedAdapter.itemCount == 0) {
                            viewBinding.setIsLoading(true)
                            viewBinding.setIsEmpty(false)
                            viewBinding.swipeRefresh.isRefreshing = false
                            viewBinding.loadingScreen.message.text = exception.message ?: AppUtils().localizeModuleNames(requireContext(), ResourceIds.errorMessage)
                            viewBinding.loadingScreen.root.visibility = View.VISIBLE // Show error in binding
                        } else {
                            // Connectivity failures show localized text instead of the exception
                            // message; a failure while showing that snackbar is logged.
                            if (exception is NoConnectivityException){
                                try {
                                    SnackbarHelper.showSnackbarWithAction(AppUtils().localizeModuleNames(requireContext(), ResourceIds.noConnectivityMessage), "", null, viewBinding.rootLayout)
                                }catch (ex: Exception){
                                    ExceptionLogger.logThrowable(ex)
                                }
                            }else{
                                SnackbarHelper.showSnackbarWithAction(exception.message ?: AppUtils().localizeModuleNames(requireContext(), ResourceIds.errorMessage), "", null, viewBinding.rootLayout)
                            }
                        }
                    }
                }?: run {
                    // With no error both flags follow the item count: 0 items sets isLoading and
                    // isEmpty true, 5 items sets both false.
                    viewBinding.isLoading = reportEntityViewModel.feedAdapter.itemCount == 0
                    viewBinding.isEmpty = reportEntityViewModel.feedAdapter.itemCount == 0
                    viewBinding.swipeRefresh.isRefreshing = false
                    val messageRes = when (arguments?.getString("listType", ContentPatterns.ItemTypeKind.POSTS.value)?.let { ContentPatterns.ItemTypeKind.fromValue(it) }) {
                        ContentPatterns.ItemTypeKind.USERS -> {
                            ResourceIds.usersListMessage
                        }
                        else -> {
                            ResourceIds.postsListMessage
                        }
                    }
                    // Puts back the type-specific text, replacing any error text shown earlier in
                    // the loading screen.
                    viewBinding.loadingScreen.message.text = AppUtils().localizeModuleNames(requireContext(), messageRes)
                }
            }
        }

        // A pull starts a new paging flow through loadItems; the refresh spinner is cleared by the
        // load-state listener.
        viewBinding.swipeRefresh.setOnRefreshListener {
            loadItems()
        }

    }
}
