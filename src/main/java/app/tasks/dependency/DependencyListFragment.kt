package app.tasks.dependency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board.model.DependencyTaskModel

/**
 * All predecessors or all successors of a task (opened from the task's dependency screen), with
 * a button that adds more. Tasks picked in the add screen come back through addTasks; leaving the
 * list hands it back to the dependency screen (finishSelection / submitSelection).
 */
class DependencyListFragment : Fragment() {

    lateinit var viewModel: DependencyViewModel
    /** These three are kept in the arguments, so a list the system rebuilds (rotation, process restore) keeps its tasks. */
    private var items: ArrayList<DependencyTaskModel>
        get() = arguments?.getParcelableArrayList<DependencyTaskModel>("items") ?: ArrayList()
        set(value) { arguments?.putParcelableArrayList("items", value) }
    private val listType: String get() = arguments?.getString("listType") ?: "predecessor"
    private val taskId: String get() = arguments?.getString("taskId") ?: ""
    private var recyclerView: RecyclerView? = null
    private var frameId: Int = 0

    companion object {
        fun newInstance(items: ArrayList<DependencyTaskModel>, listType: String, taskId: String): DependencyListFragment {
            val fragment = DependencyListFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("items", items)
                putString("listType", listType)
                putString("taskId", taskId)
            }
            return fragment
        }
    }

    private val dependantType: DependencyViewModel.DependantType
        get() = if (listType == "predecessor") DependencyViewModel.DependantType.PREDECESSOR else DependencyViewModel.DependantType.SUCCESSOR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root frame has an id so the add screen (a child fragment) is shown in it, over the list.
        val root = FrameLayout(inflater.context)
        frameId = frameId.takeIf { it != 0 } ?: savedInstanceState?.getInt("frameId", 0)?.takeIf { it != 0 } ?: View.generateViewId()
        root.id = frameId
        val column = LinearLayout(inflater.context)
        root.addView(column)
        column.orientation = LinearLayout.VERTICAL
        val addButton = Button(inflater.context)
        addButton.text = "+"
        addButton.setOnClickListener { openAdd() }
        column.addView(addButton)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        column.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(DependencyViewModel::class.java)
        viewModel.dependantType.value = dependantType
        if (dependantType == DependencyViewModel.DependantType.PREDECESSOR) viewModel.predecessors.value = items
        else viewModel.successors.value = items
        recyclerView?.adapter = DependencyListAdapter(viewModel, taskId, items, dependantType)
        val live = if (dependantType == DependencyViewModel.DependantType.PREDECESSOR) viewModel.predecessors else viewModel.successors
        live.observe(viewLifecycleOwner) { result ->
            items = result ?: ArrayList()
            (recyclerView?.adapter as? DependencyListAdapter)?.updateList(items, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("frameId", frameId)
    }

    private fun openAdd() {
        val frame = view?.id ?: return
        childFragmentManager.beginTransaction()
            .add(frame, AddTaskDependencyFragment.newInstance(taskId, dependantType))
            .addToBackStack(null).commit()
    }

    /** Tasks picked in the add screen join the list. */
    fun addTasks(picked: ArrayList<DependencyTaskModel>?) {
        if (picked.isNullOrEmpty()) return
        val merged = ArrayList(items)
        picked.forEach { p -> if (merged.none { it.id == p.id }) merged.add(p) }
        items = merged
        if (dependantType == DependencyViewModel.DependantType.PREDECESSOR) viewModel.predecessors.value = merged
        else viewModel.successors.value = merged
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
    }

    /** Hands the list back to the dependency screen and closes this one. */
    fun finishSelection() {
        (parentFragment as? TaskDependencyFragment)?.updateDependencies(items, dependantType, true)
        parentFragmentManager.popBackStack()
    }

    fun submitSelection() {
        finishSelection()
    }
}
