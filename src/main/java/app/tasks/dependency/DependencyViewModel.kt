/*
 * Holds a task's dependency lists as LiveData and binds them to RecyclerViews through a
 * data-binding adapter. Edits never change the current list in place: removeDependency and
 * updateDependency take a JSON deep copy of the chosen list, change the copy and post it back, so
 * observers receive a new list instance. The binding adapter sets up each RecyclerView once and
 * afterwards only pushes new lists into its DependencyListAdapter.
 */
package app.tasks.dependency

import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.R
import app.board.model.DependencyTaskModel
import app.decor.DividerDecoration
import app.tasks.TaskSingleStreamModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONArray
import spans.EditorContentFormatter

class DependencyViewModel : ViewModel() {
    /**
     * Selects which list an edit targets; wherever a DependantType parameter is null, the combined
     * allDependencies list is used instead.
     */
    enum class DependantType{
        SUCCESSOR,PREDECESSOR
    }
     val allDependencies = MutableLiveData<ArrayList<DependencyTaskModel>>()
     val predecessors = MutableLiveData<ArrayList<DependencyTaskModel>>()
     val successors = MutableLiveData<ArrayList<DependencyTaskModel>>()
     /**
      * Read only when the binding adapter creates a RecyclerView's adapter; when it is null, the
      * RecyclerView id decides the type.
      */
     val dependantType = MutableLiveData<DependantType?>()

    companion object {
        // Data binding calls this whenever any of the three bound values changes. The first call
        // on a RecyclerView installs the divider, a vertical layout manager and the adapter; later
        // calls only hand the new list to an existing DependencyListAdapter, and any other adapter
        // type is left alone.
        @BindingAdapter("loadDependencyList", "dependantId", "presenter")
        @JvmStatic
        fun bindRecyclerView(recyclerview: RecyclerView, list: ArrayList<DependencyTaskModel>?,taskId: String,viewModel: DependencyViewModel) {
            if (recyclerview.adapter == null) {
                val resources: Resources = recyclerview.context.resources
                // Only the search list gets dividers without header support.
                val isHeaderSupported = recyclerview.id != R.id.rvSearch
                val dividerDecoration =
                    DividerDecoration(resources, 0, false, isHeaderSupported)
                dividerDecoration.setDivider(
                    ContextCompat.getDrawable(
                        recyclerview.context,
                        R.drawable.divider_inset
                    )
                )
                recyclerview.addItemDecoration(dividerDecoration)
                recyclerview.layoutManager = LinearLayoutManager(
                    recyclerview.context, LinearLayoutManager.VERTICAL,
                    false
                )
                var type = viewModel.dependantType.value
                // Fallback by view: rvFirstList shows predecessors and any other RecyclerView
                // shows successors. The type stays fixed for that adapter, because later binds do
                // not recreate it.
                if(type == null) type = if(recyclerview.id == R.id.rvFirstList) DependencyViewModel.DependantType.PREDECESSOR else DependencyViewModel.DependantType.SUCCESSOR
                recyclerview.adapter = DependencyListAdapter(viewModel,taskId,list,type)
            } else if (recyclerview.adapter is DependencyListAdapter) {
                (recyclerview.adapter as DependencyListAdapter).updateList(list, false)
            }
        }
    }

    // Copies the list through a JSON round trip so the live data values stay untouched
    private fun deepCopy(list: ArrayList<DependencyTaskModel>?): ArrayList<DependencyTaskModel> {
        val type: Type = object : TypeToken<ArrayList<DependencyTaskModel>?>() {}.type
        var listFinal = ArrayList<DependencyTaskModel>()
        // A null or empty input yields a fresh empty list rather than null, so callers can index
        // and post the result without null checks.
        if (list != null && list.size > 0) {
            val array = JSONArray(Gson().toJson(list))
            listFinal = Gson().fromJson(array.toString(), type)
        }
        return listFinal
    }

    /**
     * Removes the item at index i from the list chosen by type. An index at or past the end leaves
     * the copy unchanged, but the copy is still posted, so observers fire either way. For example,
     * with three predecessors, i = 1 drops the middle one and predecessors receives a new two-item
     * list.
     */
    fun removeDependency(i:Int,type: DependencyViewModel.DependantType?) {
        if(type != null){
            if(type.equals(DependencyViewModel.DependantType.PREDECESSOR)){
                val predecessor = deepCopy(predecessors.value)
                if (predecessor.size > i) predecessor.removeAt(i)
                // Setting value goes through LiveData setValue, so this must run on the main
                // thread.
                predecessors.value = predecessor
            } else {
                val successors = deepCopy(this.successors.value)
                if (successors.size > i) successors.removeAt(i)
                this.successors.value = successors
            }
        } else {
            val dependencies = deepCopy(allDependencies.value)
            if (dependencies.size > i) dependencies.removeAt(i)
            this.allDependencies.value = dependencies
        }
    }

    /**
     * Refreshes the item at index i in the chosen list from a loaded TaskSingleStreamModel:
     * taskTitle and title both get the same HTML built from its titles, and the formatted due date
     * and section name are copied over. As in removeDependency, the copy is posted even when i is
     * out of range.
     */
    fun updateDependency(connectSingleStreamModel: TaskSingleStreamModel,i: Int, type: DependantType?) {
        if(type != null){
            if(type.equals(DependencyViewModel.DependantType.PREDECESSOR)){
                val predecessor = deepCopy(predecessors.value)
                if (predecessor.size > i){
                    var model = predecessor.get(i)
                    model.taskTitle = EditorContentFormatter.toHtml(
                        JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                        false,
                        false
                    )
                    model.dueDate = connectSingleStreamModel.formattedDueDate
                    // A missing section sets the stored section name to null.
                    model.sectionName = connectSingleStreamModel.section?.name
                    model.title = EditorContentFormatter.toHtml(
                        JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                        false,
                        false
                    )
                }
                predecessors.value = predecessor
            } else {
                val successors = deepCopy(this.successors.value)
                if (successors.size > i){
                    var model = successors.get(i)
                    model.taskTitle = EditorContentFormatter.toHtml(
                        JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                        false,
                        false
                    )
                    model.dueDate = connectSingleStreamModel.formattedDueDate
                    model.sectionName = connectSingleStreamModel.section?.name
                    model.title = EditorContentFormatter.toHtml(
                        JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                        false,
                        false
                    )
                }
                this.successors.value = successors
            }
        } else {
            val dependencies = deepCopy(allDependencies.value)
            if (dependencies.size > i) {
                var model = dependencies.get(i)
                model.taskTitle = EditorContentFormatter.toHtml(
                    JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                    false,
                    false
                )
                model.dueDate = connectSingleStreamModel.formattedDueDate
                model.sectionName = connectSingleStreamModel.section?.name
                model.title = EditorContentFormatter.toHtml(
                    JSONArray(Gson().toJson(connectSingleStreamModel.titles)),
                    false,
                    false
                )
            }
            this.allDependencies.value = dependencies
        }
    }
}
