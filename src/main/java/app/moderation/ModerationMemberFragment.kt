/*
 * Shows pending member moderation requests in a refreshable list, filtered by groups picked in a
 * bottom sheet, with accept-all and reject-all actions in an overflow popup. onViewCreated binds
 * the view model's LiveData to binding flags. Each change to requestDetails triggers a fetch, and
 * each new list resets the shared AppController counters (maxRetries, pendingRequestCount) and
 * refreshes the activity's tab titles. The confirm dialog records awaitingResult and memberCount
 * before the bulk call, so the list observer can subtract those counts when the next list arrives.
 * onItems, the adapter callback, takes one off each counter for a single handled item.
 */
package app.moderation

import app.dropdown.FilterListBottomSheetFragment
import app.config.ContentPatterns
import app.config.PrefKeys
import app.databinding.RefreshableListBinding
import app.dialog.AlertDialogHelper
import app.decor.DividerDecoration
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.UiHelper
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.moderation.AllModerationActivity
import com.zoho.zohopulse.volley.AppController
import java.util.ArrayList
import java.util.Locale

class ModerationMemberFragment : Fragment(), ItemsCallback {
    lateinit var binding: RefreshableListBinding
    lateinit var viewModel: GroupModerationViewModel
    lateinit var filterFragment: FilterListBottomSheetFragment<PartitionMainModel>
    /**
     * List size captured when a bulk accept/reject is confirmed. The list observer reads it and
     * then resets it to 0.
     */
    private var memberCount = 0
    /**
     * When true, the next list takes one off each counter. It is reset after every list.
     */
    private var bulkAction = false
    private var awaitingResult = false

    /**
     * Editor from the private preferences file. It only stores the group-request-completed flag.
     */
    private var prefsEditor: SharedPreferences.Editor? = null

    private var preferences: SharedPreferences? = null

    /**
     * Built by inflateFilterPopup and handed to showListPopup with popupView. It stays null if
     * inflation failed.
     */
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container. The lateinit binding must exist before
        // onViewCreated reads it.
        binding =
            DataBindingUtil.inflate(inflater, ResIdsMain.refreshable_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = AppController.getInstance().getSharedPreferences(PrefKeys.preferencesFileName, Context.MODE_PRIVATE)
        prefsEditor = preferences?.edit()
        // ViewModelProvider(this) scopes the view model to this fragment, so it lives across view
        // recreation while the fragment lives.
        viewModel =
            ViewModelProvider(this).get(GroupModerationViewModel::class.java)

        binding.noItemsLayout.iconImage.setImageResource(DrawableIds.ic_empty_requests)
        binding.noItemsLayout.messageText.text =
            AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_pending_requests)
        // Initial flags before any data arrives. The observers below overwrite them.
        binding.setHasMore(true)

        binding.setShowProgress(false)

        binding.refreshing = false

        binding.setShowFooter(false)

        // The sheet is a GROUPS filter. It is cast to PartitionMainModel so the selected items'
        // ids can be read for the request filter.
        filterFragment = FilterListBottomSheetFragment.newInstance(
            FilterListBottomSheetFragment.FilterType.GROUPS, true, true,
            object : FilterListBottomSheetFragment.Listener {
                override fun onItemsSelected(
                    selectedItems: ArrayList<Any>?,
                    didDone: Boolean?
                ) {
                    super.onItemsSelected(selectedItems, didDone)
                    run {
                        if (selectedItems != null) {
                            if (didDone == true) {
                                // The selected groups' ids joined by commas ("a,b") are the
                                // request filter. The value is taken from filterFragment, not
                                // from the callback argument, and only when the user confirms.
                                viewModel.requestDetails.value = filterFragment.selectedItems?.joinToString(",") { it.id ?: "" }
                            }
                            // names is replaced with the callback's items on every callback,
                            // confirmed or not. This also pushes them back into the sheet through
                            // the names observer.
                            @Suppress("UNCHECKED_CAST")
                            viewModel.names.value = selectedItems as ArrayList<PartitionMainModel>
                        }
                    }
                }
            }) as FilterListBottomSheetFragment<PartitionMainModel>
        // Every new requestDetails value refreshes the group label and refetches with that value
        // as the filter.
        viewModel.requestDetails.observe(viewLifecycleOwner) {
            updateCountText()
            viewModel.fetchModerationItems(requireContext(), it, null, null)
        }
        viewModel.hasMore.observe(viewLifecycleOwner) {
            binding.setHasMore(it)
        }
        // When the footer is shown, the empty message uses getReason2's value, or the default
        // reason text if that is null.
        viewModel.showFooter.observe(viewLifecycleOwner) {
            binding.setShowFooter(it)
            if (it)
                binding.noItemsLayout.messageText.text =
                    viewModel.getReason2().value
                        ?: AppUtils().localizeModuleNames(requireContext(), ResourceIds.default_reason_text)

        }

        // The binding flags are driven crosswise: showEmpty sets showProgress, moderationDone sets
        // showEmpty, and moderationResult sets refreshing.
        viewModel.showEmpty.observe(viewLifecycleOwner) {
            binding.setShowProgress(it)
        }

        viewModel.moderationDone.observe(viewLifecycleOwner) {
            binding.setShowEmpty(it)
        }
        viewModel.moderationResult.observe(viewLifecycleOwner) {
            binding.refreshing = it
        }

        // MEMBER mode is set before the first fetch below, so requests are made in this mode.
        viewModel.mode.value = ContentPatterns.ModerationRequestMode.MEMBER
        viewModel.list.observe(viewLifecycleOwner) {
            // Each new list clears moderationDone, which removes the empty flag set when a bulk
            // action started.
            viewModel.moderationDone.value = false
            // Undo the counts taken off by the last action, then recount from the new list
            if (bulkAction) {
                AppController.maxRetries -= 1
                AppController.pendingRequestCount -= 1

            } else if (awaitingResult) {
                // memberCount is the list size recorded when the accept/reject-all dialog was
                // confirmed. For example, with 5 pending items both counters drop by 5 here.
                AppController.maxRetries -= memberCount
                AppController.pendingRequestCount -= memberCount
            }

            bulkAction = false
            awaitingResult = false
            memberCount = 0


            // With no groups selected, the counters come from the list. For example, retryCount 3
            // and 4 items give maxRetries 4 and pendingRequestCount 7. With a strict subset of
            // groups, they are reset only if the list is larger than maxRetries.
            if (filterFragment.selectedItems == null || filterFragment.selectedItems!!.size == 0) {
                AppController.maxRetries = it?.size ?: 0
                AppController.pendingRequestCount = AppController.retryCount + (it?.size ?: 0)
            } else if (filterFragment.selectedItems != null && filterFragment.selectedItems!!.size > 0 && viewModel.names.value?.size ?: 0 > 0 && filterFragment.selectedItems!!.size < viewModel.names.value?.size ?: 0 && it?.size ?: 0 > AppController.maxRetries) {
                AppController.maxRetries = it?.size ?: 0
                AppController.pendingRequestCount = AppController.retryCount + (it?.size ?: 0)
            }

            // The tab titles read the counters just changed, so they refresh only inside
            // AllModerationActivity.
            if (requireActivity() is AllModerationActivity) {
                (requireActivity() as AllModerationActivity).updateTabTitles()
            }

            binding.refreshLayout.isRefreshing = false
            // The adapter's items are replaced only for a non-empty list and only if the adapter
            // is ModerationMemberAdapter. An empty or null list leaves the old items and shows the
            // empty state.
            if (it != null && it.size != 0) {
                if (binding.recyclerView.adapter is ModerationMemberAdapter) {
                    val moderationMemberAdapter =
                        binding.recyclerView.adapter as ModerationMemberAdapter
                    moderationMemberAdapter.items = it
                    moderationMemberAdapter.notifyDataSetChanged()
                }
            } else {
                // A strict subset means at least one group is selected and fewer than the names
                // count. For example, 2 of 5 groups shows "no requests in selected groups" and
                // sets moderationResult true.
                if (filterFragment.selectedItems != null && filterFragment.selectedItems!!.size > 0 && viewModel.names.value?.size ?: 0 > 0 && filterFragment.selectedItems!!.size < viewModel.names.value?.size ?: 0) {
                    viewModel.moderationResult.value = true
                    binding.noItemsLayout.messageText.text =
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_requests_in_selected_groups)
                } else {
                    viewModel.moderationResult.value = false
                    binding.noItemsLayout.messageText.text =
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_pending_requests)
                }
                viewModel.showEmpty.value = true
            }
        }


        // The group list feeds both the binding and the filter sheet.
        viewModel.names.observe(viewLifecycleOwner) {
            binding.setItems(it)
            filterFragment.updateItems(it)
        }

        // The first fetch runs with no filter. Later fetches come from requestDetails changes or
        // refresh.
        viewModel.fetchModerationItems(requireContext(), null, null, null)

        // Pull-to-refresh keeps the current group filter.
        binding.refreshLayout.setOnRefreshListener {

            viewModel.fetchModerationItems(requireContext(), viewModel.requestDetails.value, null, null)
        }

        setupRecyclerView()

        inflateFilterPopup()

        // Tapping the label toggles the sheet, but only when the context is AllModerationActivity.
        // Otherwise the tap does nothing.
        binding.messageText.setOnClickListener {
            if (context is AllModerationActivity) {
                if (!filterFragment.isVisible) {
                    filterFragment.show(
                        parentFragmentManager, "Filter"
                    )
                } else {
                    filterFragment.dismiss()
                }
            }
        }

        binding.moreOptions.setOnClickListener {
            // The popup has two entries. Position 0 confirms accept-all and any other position
            // confirms reject-all. Exceptions in the handler are logged, not thrown.
            UiHelper.showListPopup(
                activity,
                binding.root,
                popupWindow,
                popupView,
                mutableListOf(AppUtils().localizeModuleNames(requireContext(), ResourceIds.accept_all), AppUtils().localizeModuleNames(
                    requireContext(), ResourceIds.reject_all)),
                null,
                { parent, view, position, id ->
                    try {
                        if (popupWindow != null && popupWindow?.isShowing == true) {
                            popupWindow?.dismiss()
                        }
                        if (position == 0) {
                            showConfirmDialog(AppUtils().localizeModuleNames(requireContext(), ResourceIds.accept_all_confirmation), "accept")
                        } else {
                            showConfirmDialog(AppUtils().localizeModuleNames(requireContext(), ResourceIds.reject_all_confirmation), "reject")
                        }

                    } catch (ex: java.lang.Exception) {
                        ExceptionLogger.logThrowable(ex)
                    }
                },
                false
            )
        }
    }

    /**
     * Stores the completed flag. Only a true value refetches with the current filter and shows the
     * processed snackbar.
     */
    fun updateAcceptedState(value: Boolean) {
        prefsEditor?.putBoolean(PrefKeys.isGroupRequestCompletedKey, value)?.apply()
        if (value) {
            viewModel.fetchModerationItems(requireContext(), viewModel.requestDetails.value, null, null)
            SnackbarHelper.showSnackbar(
                AppUtils().localizeModuleNames(requireContext(), ResourceIds.requests_processed),
                binding.root
            )

        }
    }

    /**
     * The adapter starts with the list's current value, which is null before the first fetch. It
     * gets this fragment as its ItemsCallback.
     */
    fun setupRecyclerView() {
        val dividerItemDecoration = DividerDecoration(resources)

        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val moderationMemberAdapter = ModerationMemberAdapter(viewModel.list.value,this@ModerationMemberFragment)

        binding.recyclerView.adapter = moderationMemberAdapter
    }

    /**
     * Called after one item is handled. It takes one off each counter, then updates the tab
     * titles.
     */
    override fun onItems(items: ArrayList<Any>?) {
        AppController.pendingRequestCount -= 1
        AppController.maxRetries -= 1

        if (requireActivity() is AllModerationActivity) {
            (requireActivity() as AllModerationActivity).updateTabTitles()
        }

        // A null or empty remaining list turns on the progress flag and picks the empty message by
        // the same strict-subset test as the list observer.
        binding.showProgress = items == null || items.isEmpty()

        if (items == null || items.isEmpty()) {
            if (filterFragment.selectedItems != null && filterFragment.selectedItems!!.size > 0 && (viewModel.names.value?.size ?: 0) > 0 && filterFragment.selectedItems!!.size < (viewModel.names.value?.size ?: 0)) {
                viewModel.moderationResult.value = true
                binding.noItemsLayout.messageText.text =
                    AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_requests_in_selected_groups)
            } else {
                viewModel.moderationResult.value = false
                binding.noItemsLayout.messageText.text =
                    AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_pending_requests)
            }
        }
    }

    /**
     * Builds the group label from appliedItems, not selectedItems. For example, 1 of 4 gives "1
     * group selected" and 3 of 4 gives "3 groups selected". None, or all 4, gives "all groups".
     */
    fun updateCountText() {
        if (filterFragment.appliedItems != null && (filterFragment.appliedItems?.size ?: 0) > 0 && filterFragment.appliedItems!!.size < (viewModel.names.value?.size ?: 0)) {
            binding.messageText.text = "${filterFragment.appliedItems!!.size} " + AppUtils().localizeModuleNames(requireContext(), if (filterFragment.appliedItems?.size == 1) ResourceIds.group_selected else ResourceIds.groups_selected)
        } else {
            binding.messageText.text = AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_groups)
        }
    }

    /**
     * Inflates the popup list layout once per view creation. Any failure is logged and leaves the
     * popup fields as they were.
     */
    fun inflateFilterPopup() {
        try {
            val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            popupView = layoutInflater.inflate(ResIdsMain.popup_list, null, false)

            popupWindow = UiHelper.createPopupWindow(activity, popupView)
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    /**
     * A type of "accept" calls acceptAllJoinRequests and any other value calls
     * rejectAllJoinRequests, both with the current filter. Cancel has no handler, so cancelling
     * changes no state.
     */
    private fun showConfirmDialog(title: String, type: String) {
        try {
            AlertDialogHelper.showDialog(
                requireContext(),
                true,
                title,
                AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancel).uppercase(Locale.ROOT),
                null,
                AppUtils().localizeModuleNames(requireContext(), ResourceIds.proceed).uppercase(Locale.ROOT),
                { dialog, _ ->
                    run {
                        try {
                            // These values let the list observer take the processed items off the
                            // counters when the next list arrives; a cancelled dialog sets neither.
                            awaitingResult = true

                            // For example, 5 pending items here make the next list observer
                            // subtract 5 from both counters.
                            memberCount = viewModel.list.value?.size ?: 0

                            // Passing false only stores the flag. It neither refetches nor shows a
                            // snackbar.
                            updateAcceptedState(false)
                            // Setting moderationDone true sets the binding's empty flag until the
                            // next list clears it.
                            viewModel.moderationDone.value = true
                            if (type == "accept") {
                                viewModel.acceptAllJoinRequests(binding.root, viewModel.requestDetails.value)
                            } else {
                                viewModel.rejectAllJoinRequests(binding.root, viewModel.requestDetails.value)
                            }
                            // The dialog is dismissed only after the bulk call starts. If a step
                            // throws, the error is logged and the dialog stays open.
                            dialog?.dismiss()
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    companion object {
        /**
         * Takes no arguments. The fragment builds all its state in onViewCreated.
         */
        fun newInstance(): ModerationMemberFragment {
            return ModerationMemberFragment()
        }
    }


}
