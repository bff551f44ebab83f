/*
 * Shows task suggestions in a RecyclerView, lets the user select at most 10 of them, and filters
 * them by title text. The adapter keeps two lists: items, which is what is displayed, and
 * allItems, the full set that the filter searches. Both lists hold JSON-cloned copies of the lists
 * passed in. Filter results are not applied to the adapter directly but pushed into the view
 * model's linkSuggestions. A tap toggles a cloned item's selection and writes it back into items,
 * allItems, selectedItems and linkSuggestions, while list replacement goes through updateItems and
 * a DiffUtil pass keyed on task id.
 */
package app.tasks.dependency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.volley.AppController
import app.databinding.StatusItemBinding
import app.board.model.DependencyTaskModel
import org.json.JSONArray
import org.json.JSONObject
import app.res.LayoutIds
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.util.AppUtils
import app.util.UiHelper

class TaskSuggestionListAdapter(var viewModel: TaskDependencyViewModel?, var items: ArrayList<DependencyTaskModel>?) : RecyclerView.Adapter<TaskSuggestionListAdapter.TaskSuggestionItemHolder>(), Filterable {

    // Deep copy through a JSON round trip, so the adapter keeps its own item instances
    private fun cloneList(itemsToClone: ArrayList<DependencyTaskModel>?): ArrayList<DependencyTaskModel> {
        var clonedItems = ArrayList<DependencyTaskModel>()
        // The TypeToken carries the generic element type, so Gson rebuilds DependencyTaskModel
        // objects rather than generic maps.
        val itemClass = object : TypeToken<ArrayList<DependencyTaskModel>>() {}.type
        // A null or empty input skips serialization and yields a new empty list, so callers never
        // get null back.
        if (itemsToClone != null && itemsToClone.size > 0) {
            val jsonArray = JSONArray(Gson().toJson(itemsToClone))
            clonedItems = Gson().fromJson(jsonArray.toString(), itemClass)
        }
        return clonedItems
    }


    fun cloneTask(itemToClone: DependencyTaskModel?): DependencyTaskModel {
        // With a null input the result is a default-constructed model rather than null.
        var clonedItem = DependencyTaskModel()
        if (itemToClone != null) {
            val json = JSONObject(Gson().toJson(itemToClone))
            clonedItem = Gson().fromJson(json.toString(), DependencyTaskModel::class.java)
        }
        return clonedItem
    }

    /**
     * Filled from the constructor's items; only updateItems replaces the list, though
     * onItemClicked swaps individual elements inside it.
     */
    var allItems = cloneList(items)
        private set

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Android's Filter runs this off the main thread, so it only reads allItems and builds
             * a new list.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {

                val results = FilterResults()
                var filteredList = ArrayList<DependencyTaskModel>()

                // An empty query restores the whole set as fresh copies, which resets the
                // suggestions to every task.
                if (charSequence.isNullOrEmpty()) {
                    filteredList.addAll(cloneList(allItems))
                } else if (allItems.size > 0) {
                    for (index in allItems.indices) {
                        // Matching ignores case and checks taskTitle first, falling back to title
                        // only when taskTitle is null or does not match; for example, the query
                        // "rev" matches the taskTitle "Review docs".
                        if (allItems[index].taskTitle != null && (allItems[index].taskTitle!!.contains(charSequence, true) || allItems[index].taskTitle!!.equals(charSequence.toString(), true))) {
                            filteredList.add(allItems[index])
                        } else if (allItems[index].title != null && (allItems[index].title!!.contains(charSequence, true) || allItems[index].title!!.equals(charSequence.toString(), true))) {
                            filteredList.add(allItems[index])
                        }
                    }
                }

                results.values = filteredList
                results.count = filteredList.size

                return results
            }

            /**
             * Runs on the main thread; error visibility and the message are set before the new
             * list is posted.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (viewModel != null) {
                    viewModel?.showError?.setValue(true)
                    if (filterResults?.values == null || (filterResults.values as ArrayList<DependencyTaskModel>).size == 0) {
                        viewModel?.errorMessage?.setValue(AppUtils().localizeModuleNames(AppController.getInstance(), ResIdsMain.emptyResultsMessage))
                    }

                    // The adapter's own items are not touched here; the filtered list reaches the
                    // screen only through linkSuggestions.
                    viewModel?.linkSuggestions!!.setValue(filterResults?.values as ArrayList<DependencyTaskModel>)

                    // This repeats the empty check against the value just posted, so the
                    // empty-results message is also set when the values were null.
                    if (viewModel?.linkSuggestions!!.value == null || viewModel?.linkSuggestions!!.value!!.size == 0) {
                        viewModel?.errorMessage!!.setValue(AppUtils().localizeModuleNames(AppController.getInstance(), ResIdsMain.emptyResultsMessage))
                    }
                }
            }
        }
    }

    inner class TaskSuggestionItemHolder(var binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dependencyTaskModel: DependencyTaskModel) {
            binding.status = dependencyTaskModel
            val rowView = binding.rowView
            rowView.setBackgroundColor(ContextCompat.getColor(rowView.context, ResIdsGroupD.rowBackground))
            binding.visible = true
            // The holder is stored as the view's tag so the click handler can get back to its
            // position and binding.
            binding.root.tag = this
            binding.root.setOnClickListener { view ->
                onItemClicked(this@TaskSuggestionListAdapter, view)
            }
            // Forces the binding to apply now, so a rebound or toggled row shows its new state
            // without waiting a frame.
            binding.executePendingBindings()
        }


        fun currentBinding() = binding


        private fun onItemClicked(adapter: TaskSuggestionListAdapter, view: View) {

            // Selection is limited to 10 tasks
            if (adapter.viewModel != null && ((adapter.viewModel?.selectedItems?.size ?: 0)!! < 10 || (view.tag as? TaskSuggestionItemHolder)?.binding?.status?.isSelected == true)) {
                if (view.tag is TaskSuggestionItemHolder) {
                    if (adapter.viewModel!!.selectedItems == null) {
                        adapter.viewModel!!.selectedItems = ArrayList<DependencyTaskModel>()
                    }

                    // layoutPosition indexes into items, the displayed list, not into allItems.
                    val itemClicked = adapter.items!!.get((view.tag as TaskSuggestionItemHolder).layoutPosition)
                    val clickedItem = adapter.cloneTask(itemClicked)
                    // The clone is found in allItems only if DependencyTaskModel equality treats
                    // it as equal to the stored entry; otherwise only items and linkSuggestions
                    // receive the toggled copy.
                    var clickedItemIndex = if (adapter.allItems.contains(clickedItem)) adapter.allItems.indexOf(clickedItem) else -1
                    // The toggle assumes isSelected is non-null on every item.
                    clickedItem.isSelected = !clickedItem.isSelected!!
                    if (clickedItemIndex in 0 until adapter.allItems.size) {
                        adapter.allItems[clickedItemIndex] = clickedItem
                    }

                    adapter.items!!.set((view.tag as TaskSuggestionItemHolder).layoutPosition, clickedItem)

                    if (clickedItem.isSelected != null) {
                        if (clickedItem.isSelected!!) {
                            adapter.viewModel!!.submitEnabled.setValue(true)
                            adapter.viewModel!!.selectedItems.add(clickedItem)
                        } else {
                            // Removes the object currently bound to the row, which is the instance
                            // added on an earlier selection tap.
                            adapter.viewModel!!.selectedItems.remove((view.tag as TaskSuggestionItemHolder).binding.status)
                            if (adapter.viewModel!!.selectedItems.size == 0) {
                                adapter.viewModel!!.submitEnabled.setValue(false)
                            }
                        }
                        adapter.viewModel!!.hasSuggestions.setValue(true)
                    }

                    (view.tag as TaskSuggestionItemHolder).binding.status = clickedItem

                    // Keeps the view model's suggestion list in step with the row, so a later post
                    // of that list shows the same selection.
                    adapter.viewModel!!.linkSuggestions?.value?.set((view.tag as TaskSuggestionItemHolder).layoutPosition, clickedItem)
                }
            } else {
                // Reached when there is no view model, or the selection already holds 10 tasks and the tapped task is not selected.
                UiHelper.showShortToast(AppUtils().localizeModuleNames(view.context, ResIdsMain.selectionLimitMessage))
            }
        }
    }

    fun updateItems(itemsParameter: ArrayList<DependencyTaskModel>?, fromFilter: Boolean) {
        // The diff treats the current items as the old list, so it must be computed before items
        // is replaced below.
        val result = DiffUtil.calculateDiff(DependencyTaskDiffCallback(items, itemsParameter))
        result.dispatchUpdatesTo(this)
        items = cloneList(itemsParameter)
        // Results coming from the filter replace only the displayed list; otherwise allItems would
        // shrink to the filtered subset and later searches would miss tasks.
        if (!fromFilter) {
            allItems = cloneList(itemsParameter)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: TaskSuggestionItemHolder, position: Int) {
        items?.let {
            val item = it[position]
            if (item != null) {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskSuggestionItemHolder {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<StatusItemBinding>(LayoutInflater.from(parent.context), LayoutIds.statusItem, parent, false)!!
        return TaskSuggestionItemHolder(binding)
    }


    inner class DependencyTaskDiffCallback(private var oldList: ArrayList<DependencyTaskModel>?, private var newList: ArrayList<DependencyTaskModel>?) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTask = oldList?.get(oldItemPosition)
            val newTask = newList?.get(newItemPosition)
            // Rows are matched across lists by id alone.
            return oldTask?.id == newTask?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTask = oldList?.get(oldItemPosition)
            val newTask = newList?.get(newItemPosition)
            // Only the listed fields count as content, so a change to any other field, such as
            // title, does not rebind the row.
            return oldTask?.id == newTask?.id
                    && oldTask?.taskId == newTask?.taskId
                    && oldTask?.completed == newTask?.completed
                    && oldTask?.isSelected == newTask?.isSelected
                    && oldTask?.isViewable == newTask?.isViewable
                    && oldTask?.dueDate == newTask?.dueDate
                    && oldTask?.sectionName == newTask?.sectionName
                    && oldTask?.taskTitle == newTask?.taskTitle
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }
    }
}
