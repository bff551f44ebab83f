package adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.main.model.TabGroupModel

/**
 * Rows of a group's tabs popup: one row per tab (its name); a sections adapter (the board
 * sections of the group's task tab), when set, lists its rows after the tabs. A tap is reported
 * to the adapter's item click listener with the row's position in its own list.
 */
class GroupTabsAdapter(
    private val context: Context,
    items: List<TabGroupModel>?,
    private val isTabs: Boolean,
    private val showDivider: Boolean
) : RecyclerView.Adapter<GroupTabsAdapter.TabViewHolder>() {

    private var items: List<TabGroupModel> = items ?: emptyList()
    private var listener: AdapterView.OnItemClickListener? = null
    private var sectionsAdapter: GroupTabsAdapter? = null

    class TabViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(items: List<TabGroupModel>?) {
        this.items = items ?: emptyList()
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        this.listener = listener
    }

    fun setSectionsAdapter(adapter: GroupTabsAdapter?) {
        sectionsAdapter = adapter
    }

    override fun getItemCount(): Int = items.size + (sectionsAdapter?.items?.size ?: 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val textView = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TabViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val sections = sectionsAdapter
        if (position < items.size) {
            holder.textView.text = items[position].name
            holder.textView.setOnClickListener { view: View -> listener?.onItemClick(null, view, position, position.toLong()) }
        } else if (sections != null) {
            val sectionPosition = position - items.size
            holder.textView.text = sections.items[sectionPosition].name
            holder.textView.setOnClickListener { view: View ->
                sections.listener?.onItemClick(null, view, sectionPosition, sectionPosition.toLong())
            }
        }
    }
}
