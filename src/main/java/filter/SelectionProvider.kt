package filter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.FilterDropdownListAdapter

/**
 * The handler of a filter drop-down's toolbar (ToolbarFilterBinding, EditTextLayoutBinding): a tap
 * on an item's name, on the select-all label and on the toggle icon.
 */
interface SelectionProvider {

    fun onItemClick(view: View)

    fun onSelectClick(view: View)

    fun onToggleClick(view: View)

    companion object {
        /** Shows the drop-down's items (groups or boards) in [list]. */
        @JvmStatic
        fun setListAdapter(list: RecyclerView, adapter: FilterDropdownListAdapter?) {
            if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }
    }
}
