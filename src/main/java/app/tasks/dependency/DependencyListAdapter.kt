/*
 * Holds two lists: allItems is every task given, and items is the part on screen. The filter
 * builds a subset of allItems on a background thread, and publishResults swaps that subset into
 * items. updateList replaces allItems. Unless keepFilter is set it also resets the shown rows.
 * Rows bind straight from items, so getItemCount and onBindViewHolder always agree with the last
 * published list.
 */
package app.tasks.dependency

import android.content.Intent
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.board.model.DependencyTaskModel
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity

/**
 * The predecessors or successors of a task, one row each (title, section and due date). A row
 * opens its task. The search box of the list filters the rows by title.
 */
class DependencyListAdapter(
    private val viewModel: DependencyViewModel,
    private val taskId: String,
    list: ArrayList<DependencyTaskModel>?,
    private val type: DependencyViewModel.DependantType?
) : RecyclerView.Adapter<DependencyListAdapter.DependencyHolder>(), Filterable {

    /**
     * Copies the caller's list, so later changes to that list do not alter the rows; a null list
     * gives an empty adapter.
     */
    private var allItems: ArrayList<DependencyTaskModel> = ArrayList(list ?: ArrayList())
    private var items: ArrayList<DependencyTaskModel> = ArrayList(allItems)

    /**
     * With keepFilter true, only allItems changes and the shown rows stay as they were until the
     * next filter pass.
     */
    fun updateList(list: ArrayList<DependencyTaskModel>?, keepFilter: Boolean) {
        allItems = ArrayList(list ?: ArrayList())
        if (!keepFilter) items = ArrayList(allItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DependencyHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(parent.context)
        val detail = TextView(parent.context)
        row.addView(title)
        row.addView(detail)
        return DependencyHolder(row, title, detail)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DependencyHolder, position: Int) {
        val item = items[position]
        // The title falls back from taskTitle to title, then to an empty string.
        holder.title.text = item.taskTitle ?: item.title ?: ""
        // Null or empty parts are dropped, so a row with only a section shows just that section,
        // with no separator.
        holder.detail.text = listOfNotNull(item.sectionName, item.dueDate).filter { it.isNotEmpty() }.joinToString(" · ")
        holder.itemView.setOnClickListener {
            // The task to open is its streamId, or else its id; when both are null the tap does
            // nothing.
            val streamId = item.streamId ?: item.id
            if (streamId != null) {
                val intent = Intent(it.context, ConnectSingleTaskActivity::class.java)
                intent.putExtra("createMode", false)
                intent.putExtra("streamId", streamId)
                intent.putExtra("from", "dependency")
                it.context.startActivity(intent)
            }
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or blank query shows every task again.
            val query = constraint?.toString()?.trim() ?: ""
            // The match ignores case and can be anywhere in the title, so "api" matches "Fix API
            // login".
            val filtered = if (query.isEmpty()) ArrayList(allItems)
            else ArrayList(allItems.filter { (it.taskTitle ?: it.title ?: "").contains(query, true) })
            results.values = filtered
            results.count = filtered.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // If the results hold no list of this type, every task is shown.
            items = (results?.values as? ArrayList<DependencyTaskModel>) ?: ArrayList(allItems)
            notifyDataSetChanged()
        }
    }

    class DependencyHolder(view: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(view)
}
