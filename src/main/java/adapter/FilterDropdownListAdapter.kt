/*
 * Shows a searchable list of check-box rows for either PartitionMainModel or BoardModel entries,
 * chosen by itemType, and tracks which rows are ticked. updateItems must run first: it fills two
 * separate deep copies, `items` for the rows on screen and `filteredItems` for the full list. The
 * Filter narrows `items` to entries of `filteredItems` whose name contains the query, and toggling
 * a row updates the model, the three parallel selection lists and the matching entry in the full
 * list. applySelectAll and refreshSelection rebuild the selection in bulk, and each toggle reports
 * to filterListListener whether every entry is now selected.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxBinding
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.main.peoplelist.PeopleListAdapter
import java.lang.reflect.Type
import java.util.Locale
import org.json.JSONArray

/**
 * Only PartitionMainModel rows are expected when itemType is GROUPS. Any other type is read as
 * BoardModel, because toggleItem and copyItems cast it that way. selectAll is the value
 * refreshSelection writes into every displayed model.
 */
class FilterDropdownListAdapter(val itemType: PeopleListAdapter.ItemType, private var selectAll: Boolean?, val filterListListener: PeopleListAdapter.FilterListListener) : RecyclerView.Adapter<FilterDropdownListAdapter.ItemViewHolder>(), Filterable {

    /**
     * selectedNames, selectedIds and selectedItems are changed together in every method here, so
     * index k refers to the same entry in all three.
     */
    var selectedNames = arrayListOf<String>()
    var selectedIds = arrayListOf<String>()
    /**
     * Rows currently bound. It is either a copy of the full list or the result of the last filter
     * pass.
     */
    private var items = arrayListOf<Any>()
    /**
     * The complete, unfiltered list and the source for every search. It is also the reference for
     * the select-all count, despite its name.
     */
    val filteredItems = arrayListOf<Any>()
    /**
     * True after a pass with a non-empty query over a non-empty list. It tells refreshSelection
     * and applySelectAll that `items` is no longer index-aligned with `filteredItems`.
     */
    var isFiltering = false
    var selectedItems = arrayListOf<Any>()
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching is a case-insensitive substring test in Locale.ROOT. For example, query
             * "De" against "Design", "Dev Team" and "Sales" keeps the first two. The results are
             * the same instances held in filteredItems, not copies.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults? {
                val filterResults = FilterResults()
                val filteredList = arrayListOf<Any>()
                if (charSequence?.isNotEmpty() == true) {
                    // With a non-empty query and an empty full list, no values are set.
                    // publishResults then shows an empty list, and isFiltering keeps its previous
                    // value.
                    if (filteredItems != null && filteredItems.size > 0) {
                        for (item in filteredItems) {
                            // The localized "all" entry never takes part in the search
                            if (item is PartitionMainModel) {
                                if (item.name != null && item.name != AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.allLabel)) {
                                    if (item.name!!.lowercase(Locale.ROOT) == charSequence.toString().lowercase(Locale.ROOT) || item.name!!.lowercase(Locale.ROOT).contains(charSequence.toString().lowercase(Locale.ROOT))) {
                                        filteredList.add(item)
                                    }
                                }
                            } else if (item is BoardModel) {
                                if (item.name != null && item.name != AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.allLabel)) {
                                    if (item.name!!.lowercase(Locale.ROOT) == charSequence.toString().lowercase(Locale.ROOT) || item.name!!.lowercase(Locale.ROOT).contains(charSequence.toString().lowercase(Locale.ROOT))) {
                                        filteredList.add(item)
                                    }
                                }
                            }
                        }
                        // An empty match list still counts as filtering.
                        isFiltering = true
                        filterResults.values = filteredList
                    }
                } else {
                    isFiltering = false
                    // An empty or null query hands back the full list object itself, so `items`
                    // and `filteredItems` become the same list after publishing.
                    filterResults.values = filteredItems
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null)  {
                    // The result is cast unchecked to ArrayList<Any>, and the whole adapter is
                    // redrawn.
                    items = if (filterResults.values != null) filterResults.values as ArrayList<Any> else arrayListOf()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The holder stores itself in the tags of the root view and the check box, so the listeners
     * can recover the current holder and its position from the clicked view.
     */
    inner class ItemViewHolder(private val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.tag = this
            // Rows whose model type doesn't match itemType keep whatever state and text the
            // recycled view last had.
            if (itemType == PeopleListAdapter.ItemType.GROUPS) {
                if (items[bindingAdapterPosition] is PartitionMainModel) {
                    binding.setCheckedState((items[bindingAdapterPosition] as PartitionMainModel).isSelected)
                    binding.checkBox.text = (items[bindingAdapterPosition] as PartitionMainModel).name
                }
            } else {
                if (items[bindingAdapterPosition] is BoardModel) {
                    binding.setCheckedState((items[bindingAdapterPosition] as BoardModel).isSelected)
                    binding.checkBox.text = (items[bindingAdapterPosition] as BoardModel).name
                }
            }
            binding.checkBox.tag = this
            // A tap anywhere on the row flips the check box, which then runs the checked-change
            // listener below. Both the tap and a direct tick on the box go through one path.
            binding.root.setOnClickListener {
                if (it.tag is ItemViewHolder) {
                    (it.tag as ItemViewHolder).binding.checkBox.isChecked = !(it.tag as ItemViewHolder).binding.checkBox.isChecked
                }
            }
            // The listener only toggles when the model's isSelected differs from the new checked
            // state. Setting the checked state during binding therefore doesn't toggle the item a
            // second time.
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.tag is ItemViewHolder) {
                    // Rows whose bindingAdapterPosition is negative are ignored.
                    if ((buttonView.tag as ItemViewHolder).bindingAdapterPosition >= 0) {
                        val holder = (buttonView.tag as ItemViewHolder)
                        if (items[holder.getLayoutPosition()] is PartitionMainModel) {
                            if ((items[holder.getLayoutPosition()] as PartitionMainModel).isSelected != isChecked) {
                                toggleItem(holder)
                            }
                        } else if (items[holder.getLayoutPosition()] is BoardModel) {
                            if ((items[holder.getLayoutPosition()] as BoardModel).isSelected != isChecked) {
                                toggleItem(holder)
                            }
                        }
                    }
                }
            }
            // Skips the check-box animation, so a recycled row shows its new state at once.
            binding.root.jumpDrawablesToCurrentState()
        }

        /**
         * Only an explicit false counts as unselected. For a model whose isSelected is true or
         * null, the entry is removed from the selection lists. An id already present is not added
         * twice, and models with a null id change flag but not lists.
         */
        private fun toggleItem(holder: ItemViewHolder?) {
            if (holder != null) {
                if (selectedItems == null) {
                    selectedItems = arrayListOf()
                }
                if (selectedIds == null) {
                    selectedIds = arrayListOf()
                }
                if (selectedNames == null) {
                    selectedNames = arrayListOf()
                }
                if (items[holder.getLayoutPosition()] is PartitionMainModel) {
                    val model = items[holder.getLayoutPosition()] as PartitionMainModel
                    if (model.isSelected == false) {
                        if (model.id != null) {
                            if (selectedIds.size == 0 || !selectedIds.contains(model.id)) {
                                selectedItems.add(items[holder.getLayoutPosition()])
                                selectedIds.add(model.id!!)
                                selectedNames.add(model.name!!)
                            }
                        }
                    } else {
                        if (model.id != null) {
                            if (selectedIds.contains(model.id)) {
                                selectedItems.remove(items[holder.getLayoutPosition()])
                                selectedIds.remove(model.id!!)
                                selectedNames.remove(model.name!!)
                            }
                        }
                    }
                    (items[holder.getLayoutPosition()] as PartitionMainModel).isSelected = (items[holder.getLayoutPosition()] as PartitionMainModel).isSelected?.not()
                    // Mirror the new state onto the matching copy in the unfiltered list
                    if (filteredItems != null) {
                        for (i in 0 until filteredItems.size) {
                            if ((items[holder.getLayoutPosition()] as PartitionMainModel).id == (filteredItems[i] as PartitionMainModel).id) {
                                (filteredItems[i] as PartitionMainModel).isSelected = (items[holder.getLayoutPosition()] as PartitionMainModel).isSelected
                                // Stops at the first full-list entry with the same id.
                                break
                            }

                        }

                    }
                } else {
                    val model = items[holder.getLayoutPosition()] as BoardModel
                    if (model.isSelected == false) {
                        if (model.id != null) {
                            if (selectedIds.size == 0 || !selectedIds.contains(model.id)) {
                                selectedItems.add(items[holder.getLayoutPosition()])
                                selectedIds.add(model.id!!)
                                selectedNames.add(model.name!!)
                            }
                        }
                    } else {
                        if (model.id != null) {
                            if (selectedIds.contains(model.id)) {
                                selectedItems.remove(items[holder.getLayoutPosition()])
                                selectedIds.remove(model.id!!)
                                selectedNames.remove(model.name!!)
                            }
                        }
                    }
                    (items[holder.getLayoutPosition()] as BoardModel).isSelected = (items[holder.getLayoutPosition()] as BoardModel).isSelected?.not()
                    // Mirror the new state onto the matching copy in the unfiltered list
                    if (filteredItems != null) {
                        // Every full-list entry with a matching id is updated, not just the first.
                        for (i in 0 until filteredItems.size) {
                            if ((items[holder.getLayoutPosition()] as BoardModel).id == (filteredItems[i] as BoardModel).id) {
                                (filteredItems[i] as BoardModel).isSelected = (items[holder.getLayoutPosition()] as BoardModel).isSelected
                            }

                        }

                    }
                }
                // Select-all is reported as on only when the selection count equals the full
                // list's size. With 4 entries and 4 selected it reports true, and with 3 selected
                // it reports false.
                if (selectedItems == null || filteredItems.size == selectedItems.size) filterListListener.onSelectAllStateChanged(true) else filterListListener.onSelectAllStateChanged(false)
            }
        }

    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The layout from ResIdsMain.checkBoxItem must produce a CheckBoxBinding, or this cast
        // throws.
        return ItemViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), ResIdsMain.checkBoxItem, parent, false) as CheckBoxBinding)
    }

    override fun getItemCount() = items.size

    /**
     * Rebuilds the selection lists from the rows currently in `items`, not from `list`. `list`
     * only has to be non-null for anything beyond the clearing to happen. Any exception is logged
     * instead of thrown.
     */
    fun refreshSelection(list: ArrayList<Any>?) {
        try {

            // The lists are cleared before the null check, so a null argument leaves an empty
            // selection.
            selectedItems.clear()
            selectedIds.clear()
            selectedNames.clear()
            if (list != null) {
                items.forEach { any ->
                    when (any) {
                        is PartitionMainModel -> {
                            // When selectAll is true, every row with an id is selected. Otherwise
                            // only rows already flagged true are kept.
                            if (selectAll == true) {
                                if (any.id != null) {
                                    selectedItems.add(any)
                                    selectedIds.add(any.id!!)
                                    selectedNames.add(any.name!!)
                                }
                            } else {
                                if (any.isSelected == true) {
                                    if (any.id != null) {
                                        selectedItems.add(any)
                                        selectedIds.add(any.id!!)
                                        selectedNames.add(any.name!!)
                                    }
                                }
                            }
                            // Every displayed model then takes the selectAll value, which may be
                            // null.
                            any.isSelected = selectAll
                        }
                        is BoardModel -> {
                            if (selectAll == true) {
                                if (any.id != null) {
                                    selectedItems.add(any)
                                    selectedIds.add(any.id!!)
                                    selectedNames.add(any.name!!)
                                }
                            } else {
                                if (any.isSelected == true) {
                                    if (any.id != null) {
                                        selectedItems.add(any)
                                        selectedIds.add(any.id!!)
                                        selectedNames.add(any.name!!)
                                    }
                                }
                            }
                            any.isSelected = selectAll
                        }
                    }
                }
                // Outside a search the full list is replaced by a fresh copy of the displayed one;
                // during a search only its items matching a displayed id take the new state.
                if (isFiltering) {
                    // During a search, the full list keeps its own instances and only entries
                    // whose id appears among the displayed rows are updated.
                    filteredItems.forEach { full ->
                        when (full) {
                            is PartitionMainModel -> if (items.any { it is PartitionMainModel && it.id == full.id }) full.isSelected = selectAll
                            is BoardModel -> if (items.any { it is BoardModel && it.id == full.id }) full.isSelected = selectAll
                        }
                    }
                } else {
                    // Outside a search, the full list is replaced by a fresh copy of the displayed
                    // rows.
                    val copy = copyItems(items)
                    filteredItems.clear()
                    filteredItems.addAll(copy)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Sets every entry of the full list to `checked` and rebuilds the selection from the full
     * list. When checked is false, the selection ends up empty.
     */
    fun applySelectAll(checked: Boolean) {
        if (filteredItems != null) {
            selectedItems.clear()
            selectedIds.clear()
            selectedNames.clear()
            var i = 0
            // The size is read once, and the loop walks the full list by index.
            val size = filteredItems.size
            while (i < size) {
                if (itemType == PeopleListAdapter.ItemType.GROUPS) {
                    (filteredItems[i] as PartitionMainModel).isSelected = checked
                    // Without a search, `items` is a parallel copy of the full list, so the same
                    // index is updated there too. During a search, the displayed rows share
                    // instances with the full list and pick up the change directly.
                    if (!isFiltering) {
                        if (items.size > i) {
                            if (items[i] is PartitionMainModel) {
                                (items[i] as PartitionMainModel).isSelected = checked
                            }
                        }
                    }
                    // Entries with a blank id are flagged but not added to the selection lists, so
                    // the select-all count in toggleItem can then fall short.
                    if (checked) {
                        if (!StringUtils.isBlank((filteredItems[i] as PartitionMainModel).id)) {
                            selectedItems.add(filteredItems[i])
                            selectedIds.add((filteredItems[i] as PartitionMainModel).id!!)
                            selectedNames.add((filteredItems[i] as PartitionMainModel).name!!)
                        }
                    }
                } else if (itemType == PeopleListAdapter.ItemType.BOARDS) {
                    (filteredItems[i] as BoardModel).isSelected = checked
                    if (!isFiltering) {
                        if (items.size > i) {
                            if (items[i] is BoardModel) {
                                (items[i] as BoardModel).isSelected = checked
                            }
                        }
                    }
                    if (checked) {
                        if (!StringUtils.isBlank((filteredItems[i] as BoardModel).id)) {
                            selectedItems.add(filteredItems[i])
                            selectedIds.add((filteredItems[i] as BoardModel).id!!)
                            selectedNames.add((filteredItems[i] as BoardModel).name!!)
                        }
                    }
                }
                i++
            }
        }
    }

    // Deep copy through a JSON round trip so the two lists never share model instances
    private fun copyItems(list: ArrayList<Any>?): ArrayList<Any> {
        // A null or empty input yields a new empty list.
        var copyItems = arrayListOf<Any>()
        var jsonArray = JSONArray()
        if (list != null && list.size > 0) jsonArray = JSONArray(Gson().toJson(list))
        // The element type comes from itemType, not from the list contents. BoardModel instances
        // under GROUPS would be parsed as PartitionMainModel.
        var copyItemsTypeToken: Type = if (itemType == PeopleListAdapter.ItemType.GROUPS) object : TypeToken<ArrayList<PartitionMainModel>>() {}.type else object : TypeToken<ArrayList<BoardModel>>() {}.type
        // Three BoardModels in yield three new BoardModels with the same field values, sharing no
        // instance with the input.
        if (jsonArray.length() > 0) copyItems = Gson().fromJson(jsonArray.toString(), copyItemsTypeToken)
        return copyItems
    }

    /**
     * Replaces both lists with deep copies of the input, so changes made through `items` reach
     * `filteredItems` only through the mirroring code above. This method doesn't notify the
     * RecyclerView.
     */
    fun updateItems(list: ArrayList<Any>?) {
        items = copyItems(list)
        if (items != null) {
            filteredItems.clear()
            // The full list is copied again from `items`, so the two lists hold separate
            // instances.
            filteredItems.addAll(copyItems(items))
        }

    }
}
