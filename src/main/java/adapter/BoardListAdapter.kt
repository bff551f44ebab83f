/*
 * Feeds a RecyclerView with boards and collapsible category rows, and supports text filtering;
 * each category row hosts a nested adapter of the same class for its sub-partitions. Two lists are
 * kept: boards is what is currently shown, and filteredBoards is the full copy that filtering
 * searches and that is restored when the query is cleared. updateBoards is the one path for
 * changing content: it diffs the shown list against the new one, dispatches the changes, and then
 * either refreshes the full copy or, while a filter is active, patches the matching items into it.
 * Row clicks either report the board to the click listener or toggle a category's collapse state
 * through updateBoards.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.boardlist.BoardClickListener
import app.boardlist.ItemCountListener
import app.boardlist.PartitionClickListener
import app.config.ContentPatterns
import app.databinding.BoardListBinding
import app.databinding.TwoTextBinding
import app.decor.DividerDecoration
import app.res.ResIdsMain
import com.google.gson.Gson
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.model.BoardModel
import org.json.JSONArray
import java.lang.reflect.Type

/**
 * maxItems caps the number of rows shown; the default of -1, or any value of zero or below, means
 * no cap.
 */
class BoardListAdapter(
    list: ArrayList<BoardModel>?, private val clickListener: BoardClickListener?,
    private val secondaryListener: ItemCountListener?,
    private val resultListener: PartitionClickListener?, private val listType: ContentPatterns.ListType,
    private val maxItems: Int = -1
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; rows whose
     * type is "CATEGORY" use the first, and every other row uses the second.
     */
    private val categoryViewType = 0
    private val boardViewType = 1
    /**
     * The list currently on screen; getItemCount, getItemId and both holders read it.
     */
    private var boards: ArrayList<BoardModel>? = list
    /**
     * Captured on attach so that clicks in a nested adapter can read the tag that the parent
     * category row puts on this RecyclerView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Despite its name, this holds the complete list that performFiltering searches and that
     * publishResults restores when the query is cleared.
     */
    private var filteredBoards: ArrayList<BoardModel>? = cloneBoards(list)
    /**
     * Set to true by a non-empty query and to false by an empty one; updateBoards reads it to
     * decide whether to replace the full copy or patch it.
     */
    private var filterActive: Boolean? = false

    init {
        // Stable ids come from getItemId, which turns each board id into a Long.
        this.setHasStableIds(true)
    }

    // Deep copy through a JSON round trip so later edits don't touch the source list
    private fun cloneBoards(list: ArrayList<BoardModel>?): ArrayList<BoardModel> {
        var temp = arrayListOf<BoardModel>()
        var tempObject = JSONArray()
        // A null or empty list skips serialization, so the result is a new empty list, never null.
        if (list != null && list.isNotEmpty()) {
            tempObject = JSONArray(Gson().toJson(list))
        }
        val cloneType: Type = object : com.google.gson.reflect.TypeToken<ArrayList<BoardModel>?>() {}.type
        if (tempObject.length() > 0) {
            temp = Gson().fromJson(tempObject.toString(), cloneType)
        }
        return temp
    }

    /**
     * Positions past the end of boards fall through to the board view type instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < boards?.size ?: 0) {
            val type = boards?.get(position)?.type
            if (type == "CATEGORY")
                return categoryViewType
        }
        return boardViewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BoardsItemHolder) {
            holder.bind()
        } else if (holder is CategoryItemHolder) {
            holder.bind()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TwoTextBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResIdsMain.organizerItemLayout,
                parent,
                false
            )
        val categoryBinding: BoardListBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResIdsMain.categoryItemLayout,
                parent,
                false
            )
        // Both bindings are inflated, and viewType decides which one is wrapped in a holder.
        return if (viewType == categoryViewType) {
            CategoryItemHolder(categoryBinding)
        } else {
            BoardsItemHolder(binding)
        }
    }

    fun getClickListener(): BoardClickListener? {
        return clickListener
    }

    fun getBoards(): ArrayList<BoardModel>? {
        return boards
    }

    fun getFilteredBoards(): ArrayList<BoardModel>? {
        return filteredBoards
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching is case-insensitive on name, and category rows are flattened. For example,
             * the query "ma" against a category holding "Marketing" and "Sales" adds only the
             * "Marketing" sub-item, not the category row, and a top-level board "Roadmap" is added
             * as well.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList = arrayListOf<BoardModel>()
                val results = FilterResults()
                // An empty or null query leaves results.values null, which sends publishResults
                // down its restore branch.
                if (constraint != null && constraint.isNotEmpty()) {
                    filterActive = true
                    for (i in 0 until (filteredBoards?.size ?: 0)) {
                        if (filteredBoards?.get(i)?.type == "CATEGORY" && !filteredBoards?.get(i)?.subPartition.isNullOrEmpty()) {
                            for (k in 0 until (filteredBoards?.get(i)?.subPartition?.size ?: 0)) {
                                if (filteredBoards?.get(i)?.subPartition?.get(k)?.name?.contains(
                                        constraint,
                                        true
                                    ) == true ||
                                    constraint.toString().equals(
                                        filteredBoards?.get(i)?.subPartition?.get(k)?.name ?: "",
                                        true
                                    )
                                ) {
                                    // The sub-partition item itself is added, so filtered results
                                    // hold no category rows.
                                    filteredList.add(filteredBoards?.get(i)!!.subPartition!![k])
                                }
                            }
                        } else if (filteredBoards?.get(i)?.name?.startsWith(constraint, true) == true ||
                            filteredBoards?.get(i)?.name?.contains(constraint, true) == true) {
                            filteredList.add(filteredBoards?.get(i)!!)
                        }
                    }

                    // Only a non-empty query fills the results; the count is the number of
                    // matches, which can be zero.
                    results.count = filteredList.size
                    results.values = filteredList
                } else {
                    filterActive = false
                }

                return results
            }

            /**
             * A list of matches, even an empty one, replaces the shown rows; anything else
             * restores the full copy. Either way the result listener is told which list is now
             * shown and for which list type.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (constraint != null && results?.values is ArrayList<*>) {
                    val result = results.values as ArrayList<BoardModel>
                    updateBoards(result)
                    resultListener?.onBoardsFiltered(result,listType)
                } else {
                    updateBoards(filteredBoards)
                    resultListener?.onBoardsFiltered(filteredBoards,listType)
                }
            }


        }
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getListType(): ContentPatterns.ListType {
        return listType
    }

    fun getResultListener(): PartitionClickListener? {
        return resultListener
    }

    /**
     * Removes the first item in the full copy whose id equals the given board's id, then stops.
     * The shown list is left unchanged, and a null full copy returns at once.
     */
    fun removeFilteredBoard(board: BoardModel?) {
        for (i in 0 until (filteredBoards?.size ?: return)) {
            run {
                if (filteredBoards?.get(i)?.id == board?.id) {
                    filteredBoards?.removeAt(i)
                    return
                }
            }
        }
    }

    fun setFilteredBoards(filteredBoards: ArrayList<BoardModel>?) {
        this.filteredBoards = filteredBoards
    }

    fun setFilterActive(filterActive: Boolean?) {
        this.filterActive = filterActive
    }

    /**
     * Callers pass the list that should be shown; the adapter stores a clone of it, so later edits
     * to the caller's list do not reach boards.
     */
    fun updateBoards(list: ArrayList<BoardModel>?) {
        // The old and new lists are compared before boards is replaced, so the diff sees the
        // previous contents.
        val diffCallback = BoardDiffCallback(boards, list)
        val diff = DiffUtil.calculateDiff(diffCallback)
        diff.dispatchUpdatesTo(this)
        boards = cloneBoards(list)
        // While filtering, carry the updated items over into the unfiltered copy
        if (filterActive != null && filterActive != false) for (i in 0 until (filteredBoards?.size ?: 0)) {
            for (j in 0 until (list?.size ?: 0)) {
                // A top-level item whose id matches is swapped for the new instance, which keeps
                // the full copy in step with edits made while a filter hides other rows.
                if (list?.get(j)?.id != null && list?.get(j)?.id == filteredBoards?.get(i)?.id) {
                    filteredBoards?.set(i, list!![j])
                } else if (filteredBoards?.get(i)?.type == "CATEGORY" && !filteredBoards?.get(i)?.subPartition.isNullOrEmpty()) {
                    // Inside a category, a sub-partition entry with a matching id is replaced,
                    // because filtered results hold sub-items taken out of their categories.
                    for (k in 0 until filteredBoards?.get(i)?.subPartition?.size!!) {
                        if (filteredBoards?.get(i)?.subPartition!![k]?.id == list?.get(j)?.id) {
                            filteredBoards?.get(i)?.subPartition?.set(k, list?.get(j)!!)
                        }
                    }
                }
            }
        } else {
            // With no filter active, the new list becomes the full copy as well, so clearing a
            // later query restores it.
            filteredBoards = cloneBoards(list)
        }
    }

    /**
     * With maxItems 5 and 12 boards this returns 5; with maxItems -1 it returns 12.
     */
    override fun getItemCount(): Int {
        if (maxItems > 0)
            return minOf(maxItems, boards?.size ?: 0)
        return boards?.size ?: 0
    }

    /**
     * A board with a null id, or a position past the end of boards, falls back to the base class
     * id, which is RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        if (boards != null && boards!!.size > position) {
            val id = boards?.get(position)?.id
            return id?.toLong() ?: super.getItemId(position)
        }
        return super.getItemId(position)
    }

    /**
     * Category rows show the name and a nested list of sub-partitions, and expand or collapse on
     * click.
     */
    inner class CategoryItemHolder(private val categoryBinding: BoardListBinding) :
        RecyclerView.ViewHolder(categoryBinding.root) {
        private fun onCategoryClick(boardListAdapter: BoardListAdapter, view: View) {
            if (view.tag is CategoryItemHolder) {
                // The toggle is made on a clone, so the old list keeps the previous isCollapsed
                // value; the diff in updateBoards then sees the row as changed and rebinds it.
                val list = cloneBoards(boardListAdapter.getBoards())
                val item = list?.get((view.tag as CategoryItemHolder).adapterPosition)
                if (item != null) {
                    // A null isCollapsed stays null after this toggle.
                    item.isCollapsed = item.isCollapsed?.not()
                    list[(view.tag as CategoryItemHolder).adapterPosition] = item
                    boardListAdapter.updateBoards(list)
                }
            }
        }

        fun bind() {
            categoryBinding.board = boards?.get(adapterPosition)
            categoryBinding.boardName.text = boards?.get(adapterPosition)?.name
            // The nested list is tagged with this row's position; nested BoardsItemHolder clicks
            // read it back through getRecyclerView and pass it as the parent category position.
            categoryBinding.subPartitionList.tag = adapterPosition
            categoryBinding.subPartitionList.removeAllViews()
            categoryBinding.isEmpty = !boards?.get(adapterPosition)?.subPartition.isNullOrEmpty()
            categoryBinding.isLoading = boards?.get(adapterPosition)?.isCollapsed ?: false
            if (!boards?.get(adapterPosition)?.subPartition.isNullOrEmpty()) {
                categoryBinding.subPartitionList.layoutManager =
                    WrapContentLinearLayoutManager(
                        itemView.context,
                        RecyclerView.VERTICAL,
                        false,
                        null
                    )
                val dividerItemDecoration = DividerDecoration(
                    itemView.context.resources,
                    0, false, true
                )
                categoryBinding.layoutManager = dividerItemDecoration
                // The nested adapter gets only the click listener and the BOARD_CATEGORY list
                // type, so filter and count callbacks are never raised from sub-partition lists.
                categoryBinding.adapter = BoardListAdapter(
                    boards?.get(adapterPosition)?.subPartition,
                    clickListener,
                    null,
                    null,
                    ContentPatterns.ListType.BOARD_CATEGORY
                )
            }
            // The root is tagged with the holder so the click handler can read the current adapter
            // position from the tag.
            categoryBinding.root.tag = this@CategoryItemHolder
            categoryBinding.root.setOnClickListener { onCategoryClick(this@BoardListAdapter, it) }
        }

    }

    inner class BoardsItemHolder(private val organizerBinding: TwoTextBinding) :
        RecyclerView.ViewHolder(organizerBinding.root) {

        /**
         * Reports the clicked board, its position and the list type. The last argument is the
         * parent category's position when this adapter is nested inside a category, and -1
         * otherwise.
         */
        private fun onItemClick(boardListAdapter: BoardListAdapter, view: View) {
            if (view.tag is BoardsItemHolder) {
                val item = boardListAdapter.getBoards()
                    ?.get((view.tag as BoardsItemHolder).adapterPosition)
                if (item != null) {
                    boardListAdapter.getClickListener()?.onBoardClick(
                        item,
                        (view.tag as BoardsItemHolder).adapterPosition,
                        boardListAdapter.getListType(),
                        if (boardListAdapter.getListType() == ContentPatterns.ListType.BOARD_CATEGORY
                            && boardListAdapter.getRecyclerView()?.tag is Int
                        )
                            boardListAdapter.getRecyclerView()?.tag as Int
                        else
                            -1
                    )
                }
            }

        }

        fun bind() {
            // The size guard skips binding when the position lies past the end of boards.
            if (getBoards()?.size ?: 0 > adapterPosition) {
                organizerBinding.secondaryText.text = getBoards()?.get(adapterPosition)?.name
                organizerBinding.primaryText.visibility =
                    if ((getBoards()?.get(adapterPosition)?.count ?: 0) > 0) View.VISIBLE else View.GONE
                organizerBinding.primaryText.text =
                    (getBoards()?.get(adapterPosition)?.count ?: 0).toString()
                organizerBinding.root.tag = this@BoardsItemHolder
                organizerBinding.root.setOnClickListener { onItemClick(this@BoardListAdapter, it) }
            }
        }
    }


    /**
     * Items count as the same when their ids are equal; with Kotlin's nullable equals, two null
     * ids also match.
     */
    inner class BoardDiffCallback(private val oldBoard: ArrayList<BoardModel>?, private val newBoard: ArrayList<BoardModel>?) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldBoard?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newBoard?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBoard?.get(oldItemPosition)?.id.equals(newBoard?.get(newItemPosition)?.id)
        }

        /**
         * Contents are equal when name, count (null as zero), isCollapsed and the number of
         * sub-partitions all match; any other field change does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBoard?.get(oldItemPosition)?.name.equals(newBoard?.get(newItemPosition)?.name) &&
                    (oldBoard?.get(oldItemPosition)?.count ?: 0) == (newBoard?.get(newItemPosition)?.count
                        ?: 0)
                    && oldBoard?.get(oldItemPosition)?.isCollapsed == newBoard?.get(newItemPosition)?.isCollapsed ?: false
                    && (oldBoard?.get(oldItemPosition)?.subPartition?.size ?: 0) == (newBoard?.get(newItemPosition)?.subPartition?.size ?: 0)
        }
    }

}
