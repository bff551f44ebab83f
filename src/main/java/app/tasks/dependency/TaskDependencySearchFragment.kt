/*
 * Shows a searchable list of dependency tasks for one task and hands the chosen list back to
 * whichever host holds this fragment. newInstance stores the list, list type and task id in the
 * arguments, and onViewCreated pushes the list into a fragment-scoped DependencyViewModel whose
 * allDependencies observer writes each new list back to the arguments and the binding. Typing
 * toggles the clear icon and feeds the adapter's filter. Tapping the empty text opens
 * AddTaskDependencyFragment in a child container, and addTasks later appends tasks and closes it.
 * submitSelection and finishSelection pass the list and dependant type to a parent
 * TaskDependencyFragment or to ConnectSingleTaskActivity.
 */
package app.tasks.dependency

import app.board.model.DependencyTaskModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchBinding
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.UiHelper
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.viewutils.CustomEditText

class TaskDependencySearchFragment : Fragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBinding
    /**
     * Set in onViewCreated, so addTasks and submitSelection need the view to have been created
     * first.
     */
    lateinit var viewModel: DependencyViewModel
    /** These three are kept in the arguments, so a fragment the system rebuilds (rotation, process restore) keeps them. */
    var tasksList: ArrayList<DependencyTaskModel>
        get() = arguments?.getParcelableArrayList<DependencyTaskModel>("tasksList")!!
        set(value) { arguments?.putParcelableArrayList("tasksList", value) }
    /**
     * Reads as an empty string when missing, which onViewCreated turns into SUCCESSOR.
     */
    var listType: String
        get() = arguments?.getString("listType") ?: ""
        set(value) { arguments?.putString("listType", value) }
    /**
     * Passed to the binding as searchQuery and to AddTaskDependencyFragment as the task to add
     * dependencies to.
     */
    var taskId: String
        get() = arguments?.getString("taskId") ?: ""
        set(value) { arguments?.putString("taskId", value) }

    companion object {
        fun newInstance(tasksList: ArrayList<DependencyTaskModel>, listType: String, taskId: String): TaskDependencySearchFragment {
            return TaskDependencySearchFragment().apply {
                // The bundle must exist before the setters run, because each setter writes through
                // arguments?. and would silently store nothing on a null bundle.
                arguments = Bundle()
                this.listType = listType
                this.tasksList = tasksList
                this.taskId = taskId
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, ResIdsMain.fragmentDependencySearch, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the list survives configuration changes together with the
        // fragment.
        viewModel = ViewModelProvider(this)[DependencyViewModel::class.java]
        binding.clearIcon.setOnClickListener { onBackClicked(it) }
        binding.rootLayout.setOnClickListener { onHideKeyboardClicked(it) }
        binding.emptyText.setOnClickListener { onAddDependencyClicked(it) }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Non-empty text shows the search icon at the start and the clear icon at the end;
            // empty text drops the end icon, which is what onClearIconTouched checks before
            // clearing. The context checks skip icon changes while the fragment is detached.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (context != null) {
                        binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(context!!, DrawableIds.searchIcon),
                            null,
                            ContextCompat.getDrawable(context!!, DrawableIds.clearTextIcon),
                            null
                        )
                    }
                } else {
                    if (context != null) {
                        binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(context!!, DrawableIds.searchIcon),
                            null,
                            null,
                            null
                        )
                    }
                }
                // Filtering only happens when the list uses DependencyListAdapter; any other
                // adapter is left unfiltered.
                if (binding.recyclerView.adapter is DependencyListAdapter)
                    (binding.recyclerView.adapter as DependencyListAdapter).getFilter().filter(s)
            }
        })
        // The listener returns false, so the EditText still handles each touch for focus and
        // cursor placement.
        binding.searchInput.setOnTouchListener { v, event -> onClearIconTouched(v, event) }

        // tasksList must already be set through newInstance, or this read throws.
        viewModel.allDependencies.setValue(tasksList)
        // A PREDECESSOR match from either StringsKt test, with the true flag, picks PREDECESSOR.
        // Anything else, including an empty listType, becomes SUCCESSOR.
        viewModel.dependantType.setValue(
            if (listType.contains(
                    DependencyViewModel.DependantType.PREDECESSOR.name,
                    true
                ) || listType.equals(DependencyViewModel.DependantType.PREDECESSOR.name, true)
            ) DependencyViewModel.DependantType.PREDECESSOR else DependencyViewModel.DependantType.SUCCESSOR
        )

        // LiveData sends its latest value to an observer when it becomes active, so the list set
        // above also reaches the binding. Each later list, such as one grown by addTasks, is
        // copied into the arguments so a rebuilt fragment keeps it.
        viewModel.allDependencies.observe(viewLifecycleOwner) { newList ->
            tasksList = newList!!
            binding.setItems(newList)
        }
        binding.searchQuery = taskId
        binding.item = viewModel
        binding.items = tasksList
    }

    private fun onBackClicked(view: View) {
        finishSelection()
    }

    private fun onHideKeyboardClicked(v: View) {
        hideKeyboard(v)
    }

    private fun onAddDependencyClicked(view: View) {
        hideKeyboard(view)
        showAddDependencyFragment(view, taskId)
    }

    private fun hideKeyboard(v: View) {
        // Focus is cleared before hiding the keyboard so no view keeps the input connection.
        activity?.currentFocus?.clearFocus()
        UiHelper.hideKeyboardForText(activity, binding.searchInput)
    }

    // Clears the search text when the end drawable (clear icon) is tapped; handles RTL layouts.
    private fun onClearIconTouched(v: View, event: MotionEvent): Boolean {
        return try {
            // rawX is in screen coordinates, matching the getLocationOnScreen result below, so
            // both sides of each comparison share one space.
            val upX = event.rawX
            val touchCoords = IntArray(2)
            v.getLocationOnScreen(touchCoords)
            val absoluteUpX = upX
            if (event.action == MotionEvent.ACTION_UP) {
                val cEd = v as CustomEditText?
                if (cEd!!.compoundDrawablesRelative[2] != null) {
                    if (AppUtils.isRtlLocale()) {
                        // In right-to-left layouts the end icon is on the left, so a release at or
                        // before the left edge plus paddingEnd, icon width and 16 dp clears. For
                        // example, with screen x 0, paddingEnd 20, icon 48 and 16 dp at 32 px, any
                        // x up to 100 clears.
                        if (absoluteUpX <= touchCoords[0] + cEd.paddingEnd +
                            (v as CustomEditText?)!!.compoundDrawablesRelative[2].bounds.width() + SnackbarHelper.dpToPx(
                                v.context, 16
                            )
                        ) {
                            binding.searchInput.setText("")
                        }
                    } else {
                        // In left-to-right layouts the clear icon sits at the right edge, so a
                        // release at or past the view's right edge on screen minus the icon width
                        // clears the text. For example, with screen x 0, width 1000 and an icon 48
                        // wide, any x from 952 clears.
                        if (absoluteUpX >= touchCoords[0] + v.width -
                            (v as CustomEditText?)!!.compoundDrawablesRelative[2].bounds.width()
                        ) {
                            binding.searchInput.setText("")
                        }
                    }
                }
            }
            // Always false, so the touch is never consumed here.
            false
        } catch (e: Exception) {
            // Any failure, such as the cast to CustomEditText, is logged and the touch passes on.
            ExceptionLogger.logThrowable(e)
            false
        }
    }

    private fun showAddDependencyFragment(v: View, taskId: String) {
        if (v.context is AppCompatActivity) {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // The container hosts the child fragment; addTasks hides it again.
            binding.progressContainer.visibility = View.VISIBLE
            // && binds tighter than ||, so PREDECESSOR is chosen when the tag is that very
            // constant or the view's id is addPredecessorButton; every other view gives SUCCESSOR.
            val fragment: Fragment = AddTaskDependencyFragment.newInstance(
                taskId,
                if (v.tag != null && v.tag === DependencyViewModel.DependantType.PREDECESSOR || v.id == ResourceIds2.addPredecessorButton) DependencyViewModel.DependantType.PREDECESSOR else DependencyViewModel.DependantType.SUCCESSOR
            )
            // Added to the back stack so addTasks can pop it and submitSelection can detect it
            // through backStackEntryCount.
            fragmentTransaction.add(binding.progressContainer.id, fragment).addToBackStack(null).commit()
        }
    }

    /**
     * An existing list is appended to in place and then set again so observers fire; with no list
     * yet, a copy of the input is used. Duplicates are kept.
     */
    fun addTasks(list: ArrayList<DependencyTaskModel>) {
        viewModel?.let {
            var newList: ArrayList<DependencyTaskModel>? = it.allDependencies.value
            if (newList != null) {
                newList.addAll(list)
            } else {
                newList = ArrayList(list)
            }
            it.allDependencies.setValue(newList!!)
        }

        binding.progressContainer.visibility = View.GONE
        // Removes the AddTaskDependencyFragment opened by showAddDependencyFragment.
        childFragmentManager.popBackStack()
    }

    /**
     * Picks one of three routes: a parent TaskDependencyFragment, an open add screen in the child
     * container, or a ConnectSingleTaskActivity host.
     */
    fun submitSelection() {
        if (parentFragment != null) {
            if (parentFragment is TaskDependencyFragment) {
                val parent = parentFragment as TaskDependencyFragment
                // A missing list is sent as empty, while a missing dependant type throws.
                parent.updateDependencies(
                    viewModel.allDependencies.value ?: ArrayList(), viewModel.dependantType.value!!, isReset = false
                )
            }
        } else {
            // With no parent fragment and the add screen still open, that screen is asked to clear
            // and return instead of the list being submitted.
            if (childFragmentManager.backStackEntryCount > 0) {
                if (childFragmentManager.findFragmentById(binding.progressContainer.id) is AddTaskDependencyFragment) {
                    (childFragmentManager.findFragmentById(binding.progressContainer.id) as AddTaskDependencyFragment)
                        .clearSelectionAndReturn()
                }
            } else {
                // The activity receives the list with add set to false, then the fragment in
                // dependencyContainer is removed; the !! throws if that container is empty.
                if (activity is ConnectSingleTaskActivity) {
                    (activity as ConnectSingleTaskActivity).updateDependentTasks(
                        viewModel.allDependencies.value!!, viewModel.dependantType.value!!, add = false
                    )
                    activity?.let { act ->
                        (act as ConnectSingleTaskActivity).supportFragmentManager.beginTransaction().apply {
                            remove(act.supportFragmentManager.findFragmentById(ResourceIds2.dependencyContainer)!!).commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Submits first, then, when not nested in a TaskDependencyFragment, also removes the fragment
     * in dependencyContainer from a ConnectSingleTaskActivity.
     */
    fun finishSelection() {
        submitSelection()
        if (parentFragment == null || (parentFragment !is TaskDependencyFragment)) {
            if (activity is ConnectSingleTaskActivity) {
                activity?.let { act ->
                    (act as ConnectSingleTaskActivity).supportFragmentManager.beginTransaction().apply {
                        remove(act.supportFragmentManager.findFragmentById(ResourceIds2.dependencyContainer)!!).commit()
                    }
                }
            }
        }
    }
}
