/*
 * Shows a task's predecessors and successors in a data-bound list section and hosts child screens
 * for adding dependencies or browsing one side. The TaskDependencyLinkModel in dependencies is the
 * working copy: parents feed firstItems and children feed secondItems, and both the view model's
 * LiveData observers and updateDependencies write to it. Child screens are added into
 * mContentFrame on the child back stack, and updateDependencies hides the frame and pops them.
 * Leaving through closeDependencyScreen first sends both lists to ConnectSingleTaskActivity
 * through pushDependenciesToActivity.
 */
package app.tasks.dependency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohopulse.R
import app.board.model.DependencyTaskModel
import app.board.model.TaskDependencyLinkModel
import app.databinding.ListSectionBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import java.lang.reflect.Type
import org.json.JSONArray

class TaskDependencyFragment : Fragment() {
    /**
     * Set by newInstance and restored in onCreate after recreation; it can stay null until
     * updateDependencies creates an empty model.
     */
    var dependencies: TaskDependencyLinkModel? = null
    lateinit var taskDependencyFragmentBinding: ListSectionBinding
    lateinit var viewModel: DependencyViewModel
    var taskId: String = ""

    companion object {
        private const val STATE_TASK_ID = "taskId"
        private const val STATE_DEPENDENCIES = "dependencies"

        /**
         * Values are stored in fields rather than in arguments, so after recreation they come back
         * only through onSaveInstanceState and onCreate.
         */
        fun newInstance(dependencies: TaskDependencyLinkModel?, taskId: String): TaskDependencyFragment {
            val fragment = TaskDependencyFragment()
            fragment.dependencies = dependencies
            fragment.taskId = taskId
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Falls back to the current taskId, empty by default, when the key is absent.
            taskId = savedInstanceState.getString(STATE_TASK_ID) ?: taskId
            // The model is rebuilt from the Gson JSON written in onSaveInstanceState.
            dependencies = Gson().fromJson(savedInstanceState.getString(STATE_DEPENDENCIES), TaskDependencyLinkModel::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TASK_ID, taskId)
        outState.putString(STATE_DEPENDENCIES, Gson().toJson(dependencies))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        taskDependencyFragmentBinding = DataBindingUtil.inflate<ListSectionBinding>(
            inflater,
            R.layout.list_section, container, false
        )
        return taskDependencyFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model is shared with nothing outside it and lives
        // as long as the fragment.
        viewModel = ViewModelProvider(this).get(DependencyViewModel::class.java)
        // mTitle starts adding a successor and mEmptyLabel a predecessor. Both headers open the
        // list screen, and the tapped header's id decides which side it shows.
        taskDependencyFragmentBinding.mTitle.setOnClickListener { onAddSuccessorClick(it) }
        taskDependencyFragmentBinding.mEmptyLabel.setOnClickListener { onAddPredecessorClick(it) }
        taskDependencyFragmentBinding.mFirstHeader.setOnClickListener { onPredecessorListClick(it) }
        taskDependencyFragmentBinding.mSecondHeader.setOnClickListener { onSuccessorListClick(it) }
        taskDependencyFragmentBinding.presenter = viewModel
        taskDependencyFragmentBinding.firstItems = dependencies?.parents
        taskDependencyFragmentBinding.secondItems = dependencies?.children
        taskDependencyFragmentBinding.searchText = taskId
        taskDependencyFragmentBinding.mAvatar.setOnClickListener { onBackClick(it) }

        // Each posted list replaces both the bound first list and parents, so the screen and the
        // model later pushed to the activity stay in step.
        viewModel.predecessors.observe(viewLifecycleOwner, Observer { result ->
            taskDependencyFragmentBinding.firstItems = result
            dependencies?.parents = result
        })

        viewModel.successors.observe(viewLifecycleOwner, Observer { result ->
            taskDependencyFragmentBinding.secondItems = result
            dependencies?.children = result
        })
    }

    private fun onAddPredecessorClick(view: View) {
        showAddDependencyFragment(view, taskId)
    }

    private fun onPredecessorListClick(view: View) {
        showDependencyListFragment(view, taskId)
    }

    private fun onSuccessorListClick(view: View) {
        showDependencyListFragment(view, taskId)
    }

    private fun onBackClick(view: View) {
        closeDependencyScreen()
    }

    private fun onAddSuccessorClick(view: View) {
        showAddDependencyFragment(view, taskId)
    }

    private fun showAddDependencyFragment(view: View, currentTaskId: String) {
        if (view.getContext() is AppCompatActivity) {
            val transaction = childFragmentManager.beginTransaction();
            taskDependencyFragmentBinding.mContentFrame.visibility = View.VISIBLE
            // Because && binds tighter than ||, a view whose id is layAddPredecessor is a
            // predecessor even without the tag. A view that is neither tagged PREDECESSOR nor that
            // id adds a successor.
            val fragment = AddTaskDependencyFragment.newInstance(
                currentTaskId, if (view.getTag() != null &&
                    (view.getTag()
                            .equals(DependencyViewModel.DependantType.PREDECESSOR)) || view.getId() === R.id.layAddPredecessor
                ) DependencyViewModel.DependantType.PREDECESSOR else DependencyViewModel.DependantType.SUCCESSOR
            )
            // The child is added rather than replacing anything, so this screen stays underneath.
            // The back-stack entry is what updateDependencies or the back button later pops.
            transaction.add(taskDependencyFragmentBinding.mContentFrame.id, fragment).addToBackStack(null).commit()
        }
    }

    private fun closeDependencyScreen() {
        // Under any other activity nothing happens: neither the push nor the back navigation runs.
        if (getActivity() is ConnectSingleTaskActivity) {
            pushDependenciesToActivity()
            (getActivity() as ConnectSingleTaskActivity).onBackPressed()
        }
    }

    private fun showDependencyListFragment(view: View, currentTaskId: String) {
        if (view.getContext() is AppCompatActivity) {
            val transaction = childFragmentManager.beginTransaction();
            taskDependencyFragmentBinding.mContentFrame.visibility = View.VISIBLE
            // A null dependencies object or list is passed as an empty list. The child gets a deep
            // copy, so its edits reach dependencies only through updateDependencies.
            val fragment = DependencyListFragment.newInstance(
                deepCopy(if (view.getId() == taskDependencyFragmentBinding.mFirstHeader.id) dependencies?.parents else dependencies?.children),
                if (view.getId() == taskDependencyFragmentBinding.mFirstHeader.id) "predecessor" else "successor", currentTaskId
            )
            transaction.add(taskDependencyFragmentBinding.mContentFrame.id, fragment).addToBackStack(null).commit()
        }
    }

    /**
     * Both lists are sent with isReset false, and null sides become empty lists, so the activity
     * always receives two lists.
     */
    fun pushDependenciesToActivity() {
        if (getActivity() is ConnectSingleTaskActivity) {
            (activity as ConnectSingleTaskActivity).updateDependentTasks(
                dependencies?.parents ?: ArrayList(),
                DependencyViewModel.DependantType.PREDECESSOR,
                false
            );
            (activity as ConnectSingleTaskActivity).updateDependentTasks(
                dependencies?.children ?: ArrayList(),
                DependencyViewModel.DependantType.SUCCESSOR,
                false
            );
        }
    }


    /**
     * Merges a list from a child screen into one side of dependencies. With isReset false the
     * result is list itself, replacing the old side; with isReset true the result is the old items
     * followed by list. The side and its bound list are only replaced when hasChange is set, but
     * the child frame is hidden and popped in every case.
     */
    fun updateDependencies(
        list: ArrayList<DependencyTaskModel>,
        dependantType: DependencyViewModel.DependantType,
        isReset: Boolean
    ) {
        if (dependencies == null) {
            dependencies = TaskDependencyLinkModel()
        }
        var finalList = ArrayList<DependencyTaskModel>()
        var hasChange = false
        if (dependantType == DependencyViewModel.DependantType.PREDECESSOR) {
            if (isReset) {
                if (dependencies?.parents != null) finalList =
                    deepCopy(dependencies?.parents)
            }
            val oldListData = deepCopy(dependencies?.parents)
            // hasChange is set when the old side is empty, or when some old item is missing from
            // list by the model's equals. retainAll runs on a copy, so the stored list is not
            // trimmed. Example: old [A, B] reset with [C] gives [A, B, C]; old [A] reset with [A]
            // changes nothing; a reset with an empty list changes nothing unless the old side was
            // empty.
            if (oldListData.isEmpty() || ((!isReset || list.isNotEmpty()) && (isReset || list.size == oldListData.size) && oldListData.retainAll(
                    list.toSet()
                ))
            ) hasChange = true
            if (list.size > 0) finalList.addAll(list)
            // Without reset, any size difference forces a replacement, so the size equality test
            // in the condition above does not change the outcome.
            if (!isReset && (dependencies?.parents == null || list.size != dependencies?.parents!!.size)) hasChange =
                true
            if (hasChange) {
                dependencies?.parents = finalList
                this.taskDependencyFragmentBinding.firstItems = finalList
            }
        } else if (dependantType == DependencyViewModel.DependantType.SUCCESSOR) {
            if (isReset) {
                if (dependencies?.children != null) finalList =
                    deepCopy(dependencies?.children)
            }
            val oldListData = deepCopy(dependencies?.children)
            // Same test as for predecessors minus the size equality check; the size check below
            // gives the same overall result.
            if (oldListData.isEmpty() || (!(isReset && list.isEmpty()) && oldListData.retainAll(
                    list.toSet()
                ))
            ) hasChange = true
            if (list.size > 0) finalList.addAll(list)
            if (!isReset && (dependencies?.children == null || list.size != dependencies?.children!!.size)) hasChange =
                true
            if (hasChange) {
                dependencies?.children = finalList
                this.taskDependencyFragmentBinding.secondItems = finalList
            }
        }
        taskDependencyFragmentBinding.mContentFrame.visibility = View.GONE
        // popBackStack is asynchronous, so the child screen leaves after this method returns.
        childFragmentManager.popBackStack()
    }

    /**
     * Asks the child shown in mContentFrame to finish: a list screen finishes its selection, and
     * an add screen clears its selection and returns. Nothing happens when the child back stack is
     * empty.
     */
    fun refreshChildFragment(){
        if(childFragmentManager != null && childFragmentManager.backStackEntryCount > 0) {
            if(childFragmentManager.findFragmentById(taskDependencyFragmentBinding.mContentFrame.id) is DependencyListFragment) (childFragmentManager.findFragmentById(taskDependencyFragmentBinding.mContentFrame.id) as DependencyListFragment).finishSelection()
            else if (childFragmentManager.findFragmentById(taskDependencyFragmentBinding.mContentFrame.id) is AddTaskDependencyFragment) (childFragmentManager.findFragmentById(taskDependencyFragmentBinding.mContentFrame.id) as AddTaskDependencyFragment).clearSelectionAndReturn()
        }
    }

    // Copies the list through a JSON round trip so the original items stay untouched
    fun deepCopy(list: ArrayList<DependencyTaskModel>?): ArrayList<DependencyTaskModel> {
        // Null or empty input gives a new empty list. showDependencyListFragment and
        // updateDependencies use the copy so they never share item objects with dependencies.
        val type: Type = object : TypeToken<ArrayList<DependencyTaskModel>>() {}.type
        var listFinal = ArrayList<DependencyTaskModel>()
        if (list != null && list.size > 0) {
            val array = JSONArray(Gson().toJson(list))
            listFinal = Gson().fromJson(array.toString(), type)
        }
        return listFinal
    }
}
