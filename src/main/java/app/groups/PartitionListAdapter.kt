/*
 * Feeds a RecyclerView with group entries, where entries typed "CATEGORY" become headers that host
 * their own nested adapter of sub-entries. Two lists are kept: items is what is shown, and
 * allItems is the full set that the Filter searches. Filter results come back through
 * publishResults into updateItems. updateItems diffs the shown list, swaps in a copy, and either
 * replaces allItems or merges the results into it, depending on isFiltering. The constructor,
 * updateItems and the nested category adapter all take their lists through a Gson round-trip copy.
 */
package app.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.R
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import app.databinding.BasePartitionItemBinding
import app.databinding.BoardListBinding
import app.databinding.PartitionItemBinding
import app.databinding.PartitionItemBinding3
import app.decor.DividerDecoration
import app.state.ListStateHandler
import org.json.JSONArray
import app.config.ContentPatterns.GroupCategory
import app.util.ExceptionLogger

/**
 * A null items gives a count of zero, and a maxItems of 0 or less means no cap on the count.
 */
class PartitionListAdapter(private val context: Context, private val listType: GroupCategory,
    private var items: ArrayList<PartitionMainModel>? = null,
    private val listener: PartitionActionListener? = null, private val categoryListener: GroupListViewModel? = null, private val maxItems: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Built from a copy of items at construction, so filtering and later merges do not modify the
     * constructor's items list.
     */
    private var allItems: ArrayList<PartitionMainModel>? = deepCopy(items)
    private var resultsCallback: ListStateHandler? = null
    private var recyclerView: RecyclerView? = null
    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder;
     * any code other than 1, 2 or 3 falls through to the category layout.
     */
    private val groupViewType: Int = 1
    private val groupListViewType: Int = 2
    private val categoryViewType: Int = 0
    private val sideMenuViewType: Int = 3
    override fun getItemCount(): Int {
        // The cap applies only when maxItems is positive: with maxItems 5 and 8 items the count is
        // 5, and with maxItems 0 it is 8.
        return if (maxItems > 0) kotlin.math.min(maxItems, items?.size ?: 0) else items?.size ?: 0
    }
    override fun getItemViewType(position: Int): Int {
        val model = items?.get(position)
        // A CATEGORY entry gets the category layout in every list type, while other entries get a
        // layout chosen by listType alone.
        return if (model?.type == "CATEGORY")
            categoryViewType
        else {
            when (listType) {
                GroupCategory.USER_GROUP_WITH_CATEGORY -> groupListViewType
                GroupCategory.GROUP_SIDE_MENU_WITH_CATEGORY -> sideMenuViewType
                else -> groupViewType
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the holders can check the parent list's id and copy its tag onto their rows.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GroupViewHolder is handed the model; the other holders read items themselves at
        // their adapter position.
        when (holder) {
            is GroupViewHolder -> holder.bind(items?.get(position))
            is CategoryViewHolder -> holder.bind()
            is SeeAllViewHolder -> holder.bind()
            is GroupListViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding?
        if (viewType == groupViewType) {
            binding = DataBindingUtil.inflate<PartitionItemBinding3>(LayoutInflater.from(parent.context),
                R.layout.group_item, parent, false)
            return GroupViewHolder(binding)
        } else if (viewType == groupListViewType) {
            binding = DataBindingUtil.inflate<BasePartitionItemBinding>(LayoutInflater.from(parent.context),
                R.layout.group_list_item, parent, false)
            return GroupListViewHolder(binding)
        } else if (viewType == sideMenuViewType) {
            binding = DataBindingUtil.inflate<PartitionItemBinding>(LayoutInflater.from(parent.context),
                R.layout.side_menu_group_item, parent, false)
            return SeeAllViewHolder(binding)
        } else {
            binding = DataBindingUtil.inflate<BoardListBinding>(LayoutInflater.from(parent.context),
                R.layout.categories_item, parent, false)
            return CategoryViewHolder(binding)
        }
    }

    fun getAllItems(): ArrayList<PartitionMainModel>? {
        return allItems
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread and publishResults on the UI thread. Matching
             * is a case-insensitive substring test on name: with constraint "des", a category
             * holding "Design" and "Ops" adds only "Design".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val filteredData = ArrayList<PartitionMainModel>()
                val allItems = this@PartitionListAdapter.allItems
                // With a null or empty allItems, values stays null, so publishResults skips the
                // update and the callback.
                if (allItems != null && allItems!!.size > 0) {
                    if (constraint != null && constraint.isNotEmpty()) {
                        for (i in 0 until (allItems?.size ?: 0)) {
                            // A category with sub-entries is replaced by its matching sub-entries,
                            // so headers never show while a non-empty constraint is active. A
                            // category with no sub-entries is tested by its own name instead.
                            if (allItems!![i].type == "CATEGORY" &&
                                allItems!![i].subPartition != null && allItems!![i].subPartition!!.isNotEmpty()
                            ) {
                                for (j in 0 until allItems!![i].subPartition!!.size) {
                                    if (allItems!![i].subPartition?.get(j)?.name?.contains(
                                            constraint, true
                                        ) ?: false ||
                                        constraint.toString().equals(
                                            allItems!![i].subPartition?.get(j)?.name ?: "", true
                                        )
                                    ) {
                                        filteredData.add(allItems!![i].subPartition!![j])
                                    }
                                }

                            } else if (allItems!![i].name?.contains(
                                    constraint, true
                                ) ?: false || constraint.toString().equals(
                                    allItems!![i].name ?: "", true
                                )
                            ) {
                                filteredData.add(allItems!![i])
                            }
                        }
                    } else {
                        // An empty constraint restores the whole list, categories included.
                        filteredData.addAll(allItems!!)
                    }
                    results.values = filteredData
                    results.count = filteredData.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.values is ArrayList<*>) {
                    // Read by updateItems to decide whether to merge into allItems or replace it.
                    isFiltering = constraint != null && constraint.isNotEmpty()
                    // The list passed on holds the same model objects as allItems, not copies.
                    updateItems(results.values as ArrayList<PartitionMainModel>)
                    // The count reported is the number of matches, which can exceed what
                    // getItemCount shows when maxItems is set.
                    resultsCallback?.onResultCount(results.count, "Groups")
                }
            }
        }
    }

    fun getCategoryListener(): GroupListViewModel? {
        return categoryListener
    }

    inner class GroupViewHolder(private val binding: PartitionItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {
        private fun shouldShowJoinButton(model: PartitionMainModel): Boolean {
            // Joining is never offered in user, user-with-category or favorite lists.
            if (listType == null || listType == GroupCategory.USER_GROUP_WITH_CATEGORY || listType == GroupCategory.USER_GROUP || listType == GroupCategory.FAVORITE_GROUP)
                return false
            if (model.role == "ADMIN") {
                return false
            }
            // A closed group needs canRequestToJoin true. For example, closed with
            // canRequestToJoin true falls through and shows; closed with it null hides. Otherwise
            // the result is true if any of joined, can request or can join holds.
            return if (model.isClosed == true && (model.canRequestToJoin == false || model.canRequestToJoin == null)) {
                false
            } else model.isJoined == true ||
                    model.canRequestToJoin == true ||
                    model.canJoin == true
        }

        fun bind(model: PartitionMainModel?) {
            // A null model binds nothing, so a recycled view keeps its previous values.
            if (model != null) {
                binding.setPartition(model)
                binding.root.tag = this
                binding.setViewModel(categoryListener)
                // The join decision is stored in the binding's expanded variable.
                binding.setExpanded(shouldShowJoinButton(model))
                binding.setListener(listType)
                binding.badgeText.tag = this
                binding.badgeText.setTag(R.id.list_type, listType)
                binding.badgeText.setEnabled(true)
            }
        }
    }

    inner class SeeAllViewHolder(private val binding: PartitionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.tag = this
            // The model is taken at getAdapterPosition, not at the position passed to
            // onBindViewHolder.
            binding.setPartition(items?.get(getAdapterPosition()))

            // The parent tag is set only inside the list with id group_list; elsewhere the row
            // keeps any earlier parent tag.
            if (recyclerView != null && recyclerView!!.id == R.id.group_list) {
                binding.root.setTag(R.id.parent_tag, recyclerView!!.tag)
            }
            // This holder tags list_type with listType.value, while GroupViewHolder tags its badge
            // with the enum itself.
            binding.root.setTag(R.id.list_type, listType.value)
            binding.setPartitionState(categoryListener)
        }
    }

    inner class GroupListViewHolder(private val binding: BasePartitionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            if (recyclerView != null && recyclerView!!.id == R.id.group_list) {
                binding.root.setTag(R.id.parent_tag, recyclerView!!.tag)
            }
            binding.root.setTag(R.id.list_type, listType.value)
            binding.root.tag = this
            binding.setPartition(items?.get(getAdapterPosition()))
            binding.setEnabled(true)
            binding.setPresenter(categoryListener)
        }
    }

    inner class CategoryViewHolder(private val binding: BoardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): BoardListBinding = binding

        private fun onCategoryClicked(adapter: PartitionListAdapter, view: View) {
            adapter.getCategoryListener()?.onCollapseToggle(view)
        }

        fun bind() {
            binding.recyclerView.tag = this
            binding.root.tag = this
            // Clicking the header forwards the view to categoryListener.onCollapseToggle; nothing
            // happens if categoryListener is null.
            binding.root.setOnClickListener {
                onCategoryClicked(this@PartitionListAdapter, it)
            }
            binding.setItemDecoration(listType)
            binding.setPartition(items?.get(getAdapterPosition()))
            binding.recyclerView.removeAllViews()
            // A fresh nested adapter is built on every bind from a copy of the category's
            // sub-entries, with no cap and no action listener. Changes made inside it do not reach
            // this adapter's lists. It uses the same listType, so sub-entries get layouts by the
            // same rules.
            binding.setAdapter(PartitionListAdapter(
                binding.recyclerView.context,
                listType,
                deepCopy(items?.get(getAdapterPosition())?.subPartition),
                null,
                categoryListener
            ))
            // The DividerDecoration is passed to the binding for every list type except the side
            // menu.
            if (listType != GroupCategory.GROUP_SIDE_MENU_WITH_CATEGORY) {
                binding.setLayoutManager(
                    binding.root.context.resources.let {
                        DividerDecoration(
                            it,
                            0,
                            false,
                            true
                        )
                    })
            }
            binding.setIsEmpty(items?.get(getAdapterPosition())?.subPartition?.isNotEmpty())
            binding.setIsLoading(items?.get(getAdapterPosition())?.isCollapsed)
        }
    }

    /**
     * The caller's list object itself becomes allItems, uncopied, so later merges in updateItems
     * and removals in removeItem change that caller-owned list.
     */
    fun setAllItems(items: ArrayList<PartitionMainModel>?) {
        allItems = items
    }

    /**
     * This is also set by publishResults on every filter pass, so a value set through setFiltering
     * lasts only until the next filter result.
     */
    private var isFiltering = false
    fun setFiltering(filtering: Boolean) {
        isFiltering = filtering
    }

    fun setResultsCallback(resultsCallback: ListStateHandler) {
        this.resultsCallback = resultsCallback
    }

    // Copies the list by serializing it to JSON and reading it back.
    fun deepCopy(list: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel>? {
        // A null input gives null. Any exception in the round trip is logged and also yields null,
        // leaving the receiving list null.
        if (list != null) {
            return try {
                val array = JSONArray(Gson().toJson(list))
                Gson().fromJson<ArrayList<PartitionMainModel>>(array.toString(), PartitionListTypeToken().type)
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
                null
            }
        }
        return null
    }

    fun getItems(): ArrayList<PartitionMainModel>? {
        return items
    }

    fun getListType(): GroupCategory {
        return listType
    }

    fun updateItems(list: ArrayList<PartitionMainModel>?) {
        // The diff must be computed before items is replaced, because it needs the old list. Both
        // sides are capped so the diff's sizes agree with getItemCount.
        val result = DiffUtil.calculateDiff(PartitionDiffCallback(capped(items), capped(list)))
        items = deepCopy(list)
        // Outside filtering, the new list fully replaces the searchable set.
        if (!isFiltering)
            allItems = deepCopy(list)
        else {
            // While filtering, replace matching items in the full list (also inside categories)
            // and put the ones not found there at its start.
            val newItems = ArrayList<PartitionMainModel>()
            // For example, with allItems [A, Cat{B, C}] and list [B2, D], where B2 has B's id: B
            // is replaced inside Cat and D is prepended, giving [D, A, Cat{B2, C}].
            for (i in 0 until (list?.size ?: 0)) {
                var found = false
                for (j in 0 until (allItems?.size ?: 0)) {
                    // Every entry with a matching id is replaced, not just the first. Null ids
                    // also match each other.
                    if (allItems?.get(j)?.id == list?.get(i)?.id) {
                        allItems?.set(j, list?.get(i)!!)
                        found = true
                    } else if (allItems?.get(j)?.type == "CATEGORY" && allItems?.get(
                            j
                        ) != null && allItems?.get(j)?.subPartition != null && allItems?.get(j)?.subPartition!!.isNotEmpty()
                    ) {
                        for (k in 0 until allItems?.get(j)?.subPartition?.size!!) {
                            if (allItems?.get(j)?.subPartition!![k].id == list?.get(i)?.id) {
                                allItems?.get(j)?.subPartition?.set(k, list?.get(i)!!)
                                found = true
                            }
                        }
                    }
                }
                if (!found && list?.get(i) != null) {
                    newItems.add(list[i])
                }
            }
            // New entries keep their order from list and go ahead of everything already in
            // allItems.
            if (newItems.isNotEmpty()) {
                allItems?.addAll(0, newItems)
            }
        }
        // Notifications go out after items is swapped, so rebinding reads the new data.
        result.dispatchUpdatesTo(this)
    }

    /**
     * With maxItems 3 and a list of 5, this returns a new list of the first 3 entries. Lists
     * already at or under the cap are returned as they are.
     */
    private fun capped(list: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel>? =
        if (maxItems > 0 && list != null && list.size > maxItems) ArrayList(list.subList(0, maxItems)) else list

    /**
     * Matches on id, falling back to partitionId when id is null, on both sides. Only the first
     * match is removed, and only from allItems.
     */
    fun removeItem(model: PartitionMainModel) {
        val listCount = allItems?.size ?: 0
        for (li in 0 until listCount) {
            if ((model.id ?: model.partitionId) == (allItems?.get(li)?.id
                    ?: allItems?.get(li)?.partitionId)
            ) {
                allItems?.removeAt(li)
                return
            }
        }
    }

    inner class PartitionDiffCallback(
        private val oldItems: ArrayList<PartitionMainModel>?,
        private val newItems: ArrayList<PartitionMainModel>?
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems?.size ?: 0

        override fun getNewListSize(): Int = newItems?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the id alone. Kotlin's nullable equals makes two null ids count as the
            // same item.
            return oldItems?.get(oldItemPosition)?.id.equals(
                newItems?.get(newItemPosition)?.id
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Any differing field here makes DiffUtil report a change and rebind the row. A null
            // isCollapsed counts as false, and a null subPartition counts as an empty list. The
            // sub-lists are then compared element by element with the model's own equals.
            return oldItems?.get(oldItemPosition)?.id.equals(
                newItems?.get(newItemPosition)?.id
            ) &&
                    oldItems?.get(oldItemPosition)?.name.equals(
                        newItems?.get(newItemPosition)?.name
                    ) &&
                    oldItems?.get(oldItemPosition)?.type.equals(
                        newItems?.get(newItemPosition)?.type
                    ) &&
                    oldItems?.get(oldItemPosition)?.subType.equals(
                        newItems?.get(newItemPosition)?.subType
                    ) &&
                    oldItems?.get(oldItemPosition)?.isPrivate == newItems?.get(newItemPosition)?.isPrivate &&
                    oldItems?.get(oldItemPosition)?.isClosed == newItems?.get(newItemPosition)?.isClosed &&
                    oldItems?.get(oldItemPosition)?.isRequestPrivate == newItems?.get(
                newItemPosition
            )?.isRequestPrivate &&
                    oldItems?.get(oldItemPosition)?.isRequestPublic == newItems?.get(
                newItemPosition
            )?.isRequestPublic &&
                    oldItems?.get(oldItemPosition)?.canRequestToJoin == newItems?.get(
                newItemPosition
            )?.canRequestToJoin &&
                    oldItems?.get(oldItemPosition)?.canJoin == newItems?.get(newItemPosition)?.canJoin &&
                    oldItems?.get(oldItemPosition)?.isJoined == newItems?.get(newItemPosition)?.isJoined &&
                    oldItems?.get(oldItemPosition)?.isRequested == newItems?.get(newItemPosition)?.isRequested &&
                    oldItems?.get(oldItemPosition)?.partitionLogoUrl.equals(
                        newItems?.get(newItemPosition)?.partitionLogoUrl
                    ) &&
                    oldItems?.get(oldItemPosition)?.logoUrl.equals(
                        newItems?.get(newItemPosition)?.logoUrl
                    ) &&
                    oldItems?.get(oldItemPosition)?.logo.equals(
                        newItems?.get(newItemPosition)?.logo
                    ) &&
                    oldItems?.get(oldItemPosition)?.bgColor.equals(
                        newItems?.get(newItemPosition)?.bgColor
                    ) &&
                    oldItems?.get(oldItemPosition)?.accessType.equals(
                        newItems?.get(newItemPosition)?.accessType
                    ) &&
                    (oldItems?.get(oldItemPosition)?.isCollapsed
                        ?: false) == (newItems?.get(newItemPosition)?.isCollapsed ?: false) &&
                    (oldItems?.get(oldItemPosition)?.subPartition?.size
                        ?: 0) == (newItems?.get(newItemPosition)?.subPartition?.size
                        ?: 0) &&
                    (oldItems?.get(oldItemPosition)?.subPartition
                        ?: ArrayList<PartitionMainModel>()) == (newItems?.get(newItemPosition)?.subPartition
                        ?: ArrayList<PartitionMainModel>())
        }
    }

    /**
     * Only onItemClick must be implemented; the other two have empty default bodies.
     */
    interface PartitionActionListener {
        fun onItemClick(partitionMainModel: PartitionMainModel, position: Int, type: GroupCategory?, flag: Int?)
        fun onItemLongClick(partitionMainModel: PartitionMainModel, position: Int, type: GroupCategory, flag: Int?) {}
        fun onTitleChanged(title: String) {}
    }
}
