/*
 * Shows link suggestions for one task and passes the tasks the user picks back to whoever opened
 * it as new dependencies. onViewCreated binds a TaskDependencyViewModel, starts loading
 * suggestions for the task id from the arguments, and observes its LiveData for loading state,
 * suggestions, title text and two link results. The batch result (parentDependencyResult) and the
 * single result (taskLinkResult) are handled the same way. On success, the selected items get
 * their returned link ids and returnToCaller hands them to the parent fragment or host activity.
 * On failure or a missing result, visible rows are unticked, the selection is cleared and a toast
 * is shown. viewmodel.selectedItems is the shared state: the result handlers, returnToCaller and
 * clearSelectionAndReturn all read or clear it.
 */
package app.tasks.dependency

import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.UiHelper

import app.board.model.DependencyTaskModel

import app.databinding.FragmentListBinding

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.viewutils.CustomEditText

import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.DrawableIds

class AddTaskDependencyFragment : Fragment() {
    /** Both are kept in the arguments, so a fragment the system rebuilds (rotation, process restore) keeps them. */
    private val taskId: String? get() = arguments?.getString("taskId")
    /**
     * The non-null cast needs newInstance to have stored the type; a missing argument makes the
     * cast throw.
     */
    private val dependantType: DependencyViewModel.DependantType
        get() = arguments?.getSerializable("dependantType") as DependencyViewModel.DependantType
    /**
     * Assigned in onViewCreated; returnToCaller and clearSelectionAndReturn read it, so they must
     * not run before the view exists.
     */
    private lateinit var viewmodel: TaskDependencyViewModel
    private lateinit var addTaskDependencyBinding: FragmentListBinding
    /**
     * Replaced by each list linkSuggestions emits.
     */
    private var dependencies: ArrayList<DependencyTaskModel> = ArrayList()

    companion object {
        // The argument keys here must match the ones the taskId and dependantType getters read.
        fun newInstance(
            taskId: String,
            dependantType: DependencyViewModel.DependantType
        ): AddTaskDependencyFragment {
            val fragment = AddTaskDependencyFragment()
            fragment.arguments = Bundle().apply {
                putString("taskId", taskId)
                putSerializable("dependantType", dependantType)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addTaskDependencyBinding = DataBindingUtil.inflate(inflater, ResIdsMain.fragment_list, container, false)
        return addTaskDependencyBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner and the visible flag start on and stay on until loading emits false; the
        // empty filteredItems keeps the binding from starting unset.
        addTaskDependencyBinding.isRefreshing = true
        addTaskDependencyBinding.isVisible = true
        addTaskDependencyBinding.filteredItems = ArrayList<Any>()

        viewmodel = ViewModelProvider(this).get(TaskDependencyViewModel::class.java)
        addTaskDependencyBinding.backIcon.setOnClickListener {
            onClearClick(it)
        }
        // Seeds the submit state from the current value so the layout has it before the first
        // observer dispatch.
        addTaskDependencyBinding.isLoading = viewmodel.submitEnabled.value
        viewmodel.submitEnabled.observe(viewLifecycleOwner) {
            addTaskDependencyBinding.isLoading = it
        }
        // Must be set before any result arrives, because the fragment branch of returnToCaller
        // reads it back from the viewmodel.
        viewmodel.dependantType = dependantType
        // Any emission rebinds filteredItems to the current selection; the failure branches set it
        // to true to push the just-cleared list.
        viewmodel.hasSuggestions.observe(viewLifecycleOwner) {
            addTaskDependencyBinding.filteredItems = viewmodel.selectedItems
        }
        // Three outcomes: "failure" and a null result both undo the selection, while "success"
        // (case-insensitive) stores the link ids and returns.
        viewmodel.parentDependencyResult.observe(viewLifecycleOwner) { model->
            if (model.result != null) {
                if (model.result.equals("failure", true)) {
                   // Each selected item's row index is its position in linkSuggestions;
                   // findViewHolderForAdapterPosition yields a holder only for rows that are laid
                   // out, so only those rows are unticked, and setStatus rebinds the changed
                   // status.
                   for(x in viewmodel.selectedItems){
                       if(viewmodel.linkSuggestions!!.value != null){
                           if(viewmodel.linkSuggestions!!.value != null && viewmodel.linkSuggestions!!.value!!.contains(x)){
                               if(addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) is TaskSuggestionListAdapter.TaskSuggestionItemHolder) {
                                   (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status?.isSelected =
                                       false
                                   (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.setStatus((addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status)
                               }
                           }
                       }
                    }
                    // Cleared only after the loop, because the loop iterates this list.
                    viewmodel.selectedItems.clear()
                    viewmodel.hasSuggestions.value = true
                    // The server's reason wins; otherwise a localized default message is shown.
                    UiHelper.showShortToast(
                        model.reason ?: AppUtils().localizeModuleNames(
                            requireContext(),
                            ResourceIds.dependency_update_failed
                        )
                    )
                }
                else if (model.result.equals("success", true)) {
                    // Keep the original id as taskId and store the returned link id as id
                    if (model.taskLinkIds != null && !model.taskLinkIds.isNullOrEmpty())
                        // Link ids are matched to selected items by position, so the list may not
                        // be longer than selectedItems; e.g. selected [A, B] with ids [L1, L2]
                        // gives A.taskId = A's old id, A.id = L1, and B likewise with L2.
                        for (position in model.taskLinkIds!!.indices) {
                            viewmodel.selectedItems[position].taskId =
                                viewmodel.selectedItems[position].id
                            viewmodel.selectedItems[position].id =
                                model.taskLinkIds!![position]
                        }
                    returnToCaller()
                }
            }
            else{
                // A result with no status string is treated like a failure.
                for(x in viewmodel.selectedItems){
                    if(viewmodel.linkSuggestions != null) {
                        if(viewmodel.linkSuggestions!!.value != null) {
                            if (viewmodel.linkSuggestions!!.value != null && viewmodel.linkSuggestions!!.value!!.contains(x)) {
                                if (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) is TaskSuggestionListAdapter.TaskSuggestionItemHolder) {
                                    (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status?.isSelected =
                                        false
                                    (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.setStatus((addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status)
                                }
                            }
                        }
                    }
                }
                viewmodel.selectedItems.clear()
                viewmodel.hasSuggestions.value = true
                UiHelper.showShortToast(
                    model.reason ?: AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.dependency_update_failed
                    )
                )
            }
        }

        // Single-link result; its success path updates only the first selected item.
        viewmodel.taskLinkResult.observe(viewLifecycleOwner) {
            if (it.result != null) {
                if (it.result.equals("failure", true)) {
                    for(x in viewmodel.selectedItems){
                        if(viewmodel.linkSuggestions != null) {
                            if(viewmodel.linkSuggestions!!.value != null) {
                                if (viewmodel.linkSuggestions!!.value != null && viewmodel.linkSuggestions!!.value!!.contains(x)) {
                                    if (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) is TaskSuggestionListAdapter.TaskSuggestionItemHolder) {
                                        (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status?.isSelected =
                                            false
                                        (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.setStatus((addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status)
                                    }
                                }
                            }
                        }
                    }
                    viewmodel.selectedItems.clear()
                    viewmodel.hasSuggestions.value = true
                    UiHelper.showShortToast(
                        it.reason ?: AppUtils().localizeModuleNames(
                            requireContext(),
                            ResourceIds.dependency_update_failed
                        )
                    )
                }
                else if (it.result.equals("success", true)) {
                    // Keep the original id as taskId and store the returned link id as id
                        viewmodel.selectedItems[0].taskId =
                            viewmodel.selectedItems[0].id!!
                        // The previous id was copied into taskId on the line above, so overwriting
                        // id with the returned link id keeps both values.
                        viewmodel.selectedItems[0].id =
                            it.taskLinkId
                    returnToCaller()
                }
            }
            else{
                // Same unticking as the other failure paths, reading linkSuggestions' value
                // directly.
                for(x in viewmodel.selectedItems){
                    if(viewmodel.linkSuggestions!!.value!!.contains(x)) {
                        if (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) is TaskSuggestionListAdapter.TaskSuggestionItemHolder) {
                            (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status?.isSelected =
                                false
                            (addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.setStatus((addTaskDependencyBinding.recyclerView.findViewHolderForAdapterPosition(viewmodel.linkSuggestions!!.value!!.indexOf(x)) as TaskSuggestionListAdapter.TaskSuggestionItemHolder).binding.status)
                        }
                    }
                }
                viewmodel.selectedItems.clear()
                viewmodel.hasSuggestions.value = true
                UiHelper.showShortToast(
                    it.reason ?: AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.dependency_update_failed
                    )
                )
            }
        }

        // The search field is hidden, but its watcher and touch listener below stay attached.
        addTaskDependencyBinding.searchInput.visibility = View.GONE
        addTaskDependencyBinding.divider.visibility = View.GONE
        addTaskDependencyBinding.model = viewmodel
        // Starts the load for this task; results arrive through linkSuggestions, whose observer
        // added below still receives the latest value because LiveData redelivers it on observe.
        viewmodel.loadLinkSuggestions(requireContext(), taskId!!, null)
        addTaskDependencyBinding.query = taskId
        // A non-empty error message replaces the title; null or empty restores the localized
        // default title.
        viewmodel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty())
                addTaskDependencyBinding.title = it
            else
                addTaskDependencyBinding.title = AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_link_default_title)
        }
        // If linkSuggestions itself is null, no observer is attached and loading never turns off
        // here.
        viewmodel.linkSuggestions?.observe(viewLifecycleOwner) {
            addTaskDependencyBinding.items = it
            dependencies = it
            // Only non-empty lists reach dependencyObserver, with showError defaulting to false
            // when unset.
            if (it != null && it.size > 0) {
                viewmodel.dependencyObserver.updateItems(it, viewmodel.showError.value ?: false)
            }
            // Any non-null list, including an empty one, ends loading.
            if (it != null) {
                viewmodel.loading.setValue(false)
            }
        }
        // false also hides the visible flag, while true leaves it unchanged.
        viewmodel.loading.observe(viewLifecycleOwner) {
            addTaskDependencyBinding.isRefreshing = it
            if (!it)
                addTaskDependencyBinding.isVisible = false
        }
        addTaskDependencyBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Both branches set isEmpty to true; non-empty text filters and adds a clear icon at
            // the end, while empty text resets the filter with "" and keeps only the search icon.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    addTaskDependencyBinding.isEmpty = true
                    viewmodel.dependencyObserver.filter.filter(s.toString())
                    if( context != null) {
                        addTaskDependencyBinding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context!!,
                            DrawableIds.search_icon), null,
                            ContextCompat.getDrawable(context!!,
                                DrawableIds.clear_icon)
                            , null)
                    }
                }
                else {
                    if( context != null)
                        addTaskDependencyBinding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context!!,
                        DrawableIds.search_icon), null, null, null)
                    addTaskDependencyBinding.isEmpty = true
                    viewmodel.dependencyObserver.filter.filter("")
                }
            }

        })

        // The listener always returns false, so the field still handles the touch normally.
        addTaskDependencyBinding.searchInput.setOnTouchListener { v, event ->
            onDrawableTouch(v, event)
        }

    }

    private fun onClearClick(view: View) {
        clearSelectionAndReturn()
    }

    // Clears the search text when the end drawable is tapped
    @SuppressLint("ClickableViewAccessibility")
    private fun onDrawableTouch(v: View, event: MotionEvent): Boolean {
        // getLocationOnScreen and event.rawX are both screen coordinates, so they can be compared
        // directly.
        try {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            // Index 2 of compoundDrawablesRelative is the end drawable; taps count only on
            // ACTION_UP while it is present.
            if (event.action == MotionEvent.ACTION_UP &&
                (v as CustomEditText).compoundDrawablesRelative[2] != null
            ) {
                val isRtlLocale = AppUtils.isRtlLocale()
                if (isRtlLocale) {
                    // In RTL the end drawable sits on the left; e.g. left edge 100, paddingEnd 12,
                    // drawable width 24 and 16dp = 32px at density 2 clear the text for rawX ≤
                    // 168.
                    if (event.rawX <= location[0] +
                        v.paddingEnd +
                        v.compoundDrawablesRelative[2]!!
                            .bounds.width() + SnackbarHelper.dpToPx(
                            v.context,
                            16
                        )
                    ) {
                        addTaskDependencyBinding.searchInput.setText("")
                    }
                } else {
                    // In LTR the end drawable sits on the right; e.g. left 0, width 600, drawable
                    // 48 and paddingEnd 24 clear the text for rawX ≥ 528.
                    if (event.rawX >= location[0] + v.width - v.compoundDrawablesRelative[2]!!
                            .bounds.width() - v.paddingEnd
                    ) {
                        addTaskDependencyBinding.searchInput.setText("")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast to CustomEditText, is logged and not
            // rethrown.
            ExceptionLogger.logThrowable(e)
        }
        return false
    }

    /**
     * A parent fragment takes priority and other parent types get nothing; only when there is no
     * parent fragment does a ConnectSingleTaskActivity host get the update and then a back press.
     */
    fun returnToCaller() {
        (parentFragment)?.let { fragment ->
            if (fragment is DependencyListFragment) {
                fragment.addTasks(viewmodel.selectedItems)
            } else if (fragment is TaskDependencyFragment) {
                fragment.updateDependencies(
                    viewmodel.selectedItems,
                    dependantType = viewmodel.dependantType,
                    isReset = true
                )
            }
        } ?: run {
            // This branch reads dependantType from the arguments, while the fragment branch reads
            // the copy set on the viewmodel.
            if (activity is ConnectSingleTaskActivity) {
                (activity as ConnectSingleTaskActivity).updateDependentTasks(
                    viewmodel.selectedItems,
                    dependantType!!,
                    add = true
                )
                (activity as ConnectSingleTaskActivity).onBackPressed()
            }
        }
    }

    /**
     * The selection is emptied before returning, so the caller receives an empty list; the back
     * icon goes through here.
     */
    fun clearSelectionAndReturn() {
        viewmodel.selectedItems?.let {
            it?.clear()
        }
        returnToCaller()
    }
}
