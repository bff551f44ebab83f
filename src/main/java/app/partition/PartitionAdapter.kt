/*
 * Shows PartitionMainModel items in a RecyclerView, with a text filter over item names and an
 * optional cap on how many rows appear. The adapter keeps two private lists: allItems holds the
 * full set and displayedItems is what rows bind from. Both are Gson round-trip copies, so the
 * caller's list objects are never shared. updateList diffs the capped old and new displayed lists,
 * swaps displayedItems, dispatches the diff, and refreshes allItems unless the update came from
 * filtering. The Filter reads allItems, publishes through updateList with isFiltered true, and
 * then reports the displayed list to listChangeListener, while row clicks in the MANUALS module
 * hand a ManualsListFragment to actionListener.
 */
package app.partition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionListener
import app.dashboard.listeners.BoardListCallbacks
import app.config.AppModule
import app.config.ContentPatterns
import app.databinding.PartitionHeaderBinding
import app.manuals.ManualsListFragment
import app.res.ResIdsMain
import app.util.AppUtils
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import org.json.JSONArray

/**
 * A maxItemCount of zero or less means no cap; a positive value limits both getItemCount and the
 * lists passed to the diff.
 */
class PartitionAdapter(
    list: ArrayList<PartitionMainModel>?,
    val appType: AppModule,
    val actionListener: ActionListener?,
    val listChangeListener: BoardListCallbacks?,
    private val maxItemCount: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    // All items list
    private var allItems: ArrayList<PartitionMainModel>?
    // Currently displayed (filtered) list
    private var displayedItems: ArrayList<PartitionMainModel>?

    init {
        // displayedItems and allItems each get a separate copy, so filtering never changes the
        // source list.
        displayedItems = deepCopyList(list)
        allItems = deepCopyList(list)
    }

    /**
     * onBindViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PartitionViewHolder, so this check passes for every row;
        // bindItem reads the holder's own adapterPosition rather than the position argument.
        if (holder is PartitionViewHolder) {
            holder.bindItem()
        }
    }

    /**
     * onCreateViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The result is cast to PartitionHeaderBinding, so ResIdsMain.partitionHeaderLayout must
        // be the layout that generates that binding class, or the cast throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            ResIdsMain.partitionHeaderLayout,
            parent,
            false
        ) as PartitionHeaderBinding
        return PartitionViewHolder(binding)
    }

    /**
     * getFilter
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                val filteredList: ArrayList<PartitionMainModel> = ArrayList<PartitionMainModel>()
                if (allItems != null) {
                    // A null or empty query returns every item; otherwise an item matches when its
                    // lowercased name contains the lowercased query, so "Ops" matches "DevOps
                    // team", and items with a null name never match.
                    if (!sequence.isNullOrEmpty()) {
                        val itemsCount: Int = allItems?.size ?: 0
                        for (i in 0 until itemsCount) {
                            if (allItems?.get(i)?.name?.lowercase()
                                    .equals(
                                        sequence.toString().lowercase()
                                    ) ||
                                allItems?.get(i)?.name?.lowercase()?.contains(
                                    sequence.toString().lowercase()
                                ) == true
                            ) {
                                filteredList.add(allItems?.get(i)!!)
                            }
                        }
                    } else {
                        filteredList.addAll(allItems!!)
                    }
                }
                return FilterResults().also {
                    it.values = filteredList
                }
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                // Results that are not an ArrayList leave the display unchanged.
                val filtered = results?.values as? ArrayList<PartitionMainModel> ?: return
                // Passing isFiltered as true keeps allItems intact, so clearing the query later
                // brings back the full list.
                updateList(deepCopyList(filtered), true)
                listChangeListener?.onItemsUpdated(
                    this@PartitionAdapter.getDisplayedItems(),
                    ContentPatterns.ListType.GROUP_MANUAL_LIST
                )
            }
        }
    }

    fun getAllItems(): ArrayList<PartitionMainModel>? = allItems

    fun getDisplayedItems(): ArrayList<PartitionMainModel>? = displayedItems

    /**
     * updateList
     */
    fun updateList(list: ArrayList<PartitionMainModel>?, isFiltered: Boolean = false) {
        // Both sides are capped to maxItemCount so the diff matches what getItemCount reports;
        // with a cap of 5, going from 8 items to 3 diffs 5 old rows against 3 new ones.
        val diffResult = DiffUtil.calculateDiff(
            PartitionDiffCallback(
                capped(displayedItems),
                capped(list)
            )
        ) // Compute diff
        // displayedItems is swapped after calculateDiff has read the old list and before the
        // dispatch, because the resulting notify calls rebind rows from displayedItems.
        displayedItems = deepCopyList(list) // Update displayed list

        diffResult.dispatchUpdatesTo(this)  // Apply changes efficiently

        // A non-filtered update replaces the source list, so later filtering searches the new
        // data.
        if (!isFiltered) {
            allItems = deepCopyList(list)
        }
    }

    /**
     * Returns a new list of the first maxItemCount items only when the list is longer than the
     * cap; otherwise it returns the same list, including null.
     */
    private fun capped(list: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel>? =
        if (maxItemCount > 0 && list != null && list.size > maxItemCount) ArrayList(list.subList(0, maxItemCount)) else list

    /**
     * getItemCount
     */
    override fun getItemCount(): Int {
        // With a cap of 5 and 8 displayed items this returns 5; with a cap of -1 it returns 8.
        return if (maxItemCount > 0) {
            minOf(maxItemCount, displayedItems?.size ?: 0)
        } else {
            displayedItems?.size ?: 0
        }
    }

    /**
     * PartitionDiffCallback
     */
    inner class PartitionDiffCallback(
        private val oldItems: ArrayList<PartitionMainModel>?,
        private val newItems: ArrayList<PartitionMainModel>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems?.size ?: 0

        override fun getNewListSize(): Int = newItems?.size ?: 0

        /**
         * Items match only when both id and name are equal, with null treated as an empty string,
         * so a renamed item is dispatched as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems?.get(oldItemPosition)?.id ?: ""
            val newItem = newItems?.get(newItemPosition)?.id ?: ""
            return oldItem == newItem && oldItems?.get(oldItemPosition)?.name ?: "" == newItems?.get(newItemPosition)?.name ?: ""
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are compared by id alone, and areItemsTheSame already requires equal ids,
            // so matched items are not reported as changed.
            return oldItems?.get(oldItemPosition)?.id == newItems?.get(newItemPosition)?.id
        }
    }

    /**
     * deepCopyList
     */
    private fun deepCopyList(list: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel> {
        // The copy is a Gson serialization to JSON and back, so the returned items are new
        // objects; a null or empty input gives a new empty list.
        var listItems = ArrayList<PartitionMainModel>()
        var jsonArr = JSONArray()
        if (list != null && list.size > 0) {
            jsonArr = JSONArray(Gson().toJson(list))
        }
        // PartitionListType supplies the full generic ArrayList<PartitionMainModel> type that Gson
        // needs, which a plain class literal would lose to type erasure.
        val listType = PartitionListType().type
        if (jsonArr.length() > 0) {
            listItems = Gson().fromJson(jsonArr.toString(), listType)
        }
        return listItems
    }

    /**
     * PartitionViewHolder
     */
    inner class PartitionViewHolder(
        private val organizerItemLayoutBinding: PartitionHeaderBinding
    ) : RecyclerView.ViewHolder(organizerItemLayoutBinding.root) {

        /**
         * bindItem
         */
        fun bindItem() {
            organizerItemLayoutBinding.setPartition(displayedItems?.get(adapterPosition))
            // The title view is hidden on every row.
            organizerItemLayoutBinding.titleView.visibility = View.GONE
            if ((displayedItems?.size ?: 0) > adapterPosition) {
                // The subtitle slot gets partitionLogoUrl, falling back to logoUrl; the date slot
                // gets logo or, when that is null, initials from the name; the title slot gets
                // bgColor.
                organizerItemLayoutBinding.setHeaderSubtitle(displayedItems?.get(adapterPosition)?.partitionLogoUrl ?: displayedItems?.get(adapterPosition)?.logoUrl)
                organizerItemLayoutBinding.setHeaderDate(displayedItems?.get(adapterPosition)?.logo ?: AppUtils.getInitials(displayedItems?.get(adapterPosition)?.name))
                organizerItemLayoutBinding.setHeaderTitle(displayedItems?.get(adapterPosition)?.bgColor)
                organizerItemLayoutBinding.setHasBadge(true)
                // The tag holds this holder so that onItemClick can confirm the clicked view
                // belongs to a bound row.
                organizerItemLayoutBinding.root.tag = this
                organizerItemLayoutBinding.root.setOnClickListener { view ->
                    onItemClick(view)
                }
            }
        }

        /**
         * onItemClick
         */
        private fun onItemClick(view: View) {
            // NO_POSITION covers clicks that arrive after the row has left the adapter; only the
            // MANUALS module reacts, and other modules ignore the click.
            if (view.tag is PartitionViewHolder && adapterPosition != RecyclerView.NO_POSITION) {
                // Checking App module
                when(appType) {
                    AppModule.MANUALS -> {
                        // The fragment gets the "groupManuals" key, the clicked item's id and
                        // name, and true; actionListener decides how to show it.
                        val fragment = ManualsListFragment.newInstance(
                            "groupManuals",
                            displayedItems?.get(adapterPosition)?.id,
                            displayedItems?.get(adapterPosition)?.name,
                            true
                        )
                        actionListener?.onManualSelected(fragment)
                    }
                    else -> {}
                }
            }
        }
    }
}
