/*
 * Builds its views in code: a scrolling column of check boxes above an optional done button.
 * selectedItems holds the live selection, and bindItems redraws the boxes from items and
 * selectedItems once the view exists. updateItems may run before onCreateView, in which case the
 * boxes are drawn when the view is created. newInstance sets the options on a fresh fragment,
 * before the sheet is shown.
 */
package app.dropdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * A bottom sheet of filter choices with a check box each (the moderation screen offers the groups
 * of its pending requests). Every change reports the current selection to the listener with
 * didDone false; the done button (when shown) reports it with didDone true, keeps it as the
 * applied selection and closes the sheet.
 */
class FilterListBottomSheetFragment<T> : BottomSheetDialogFragment() {

    enum class FilterType { GROUPS }

    interface Listener {
        fun onItemsSelected(selectedItems: ArrayList<Any>?, didDone: Boolean?) {}
    }

    var selectedItems: ArrayList<T>? = null
    var appliedItems: ArrayList<T>? = null

    private var items: ArrayList<T> = ArrayList()
    private var filterType: FilterType = FilterType.GROUPS
    private var multiSelect = true
    private var showDone = true
    private var listener: Listener? = null
    private var listLayout: LinearLayout? = null

    /** Replaces the choices; a selection of items no longer offered is dropped. */
    fun updateItems(newItems: ArrayList<T>?) {
        items = newItems ?: ArrayList()
        // Keeps only the chosen items that are still offered. For a selection [a, b] and new items
        // [b, c], the selection becomes [b]. A null selection stays null.
        selectedItems = selectedItems?.filterTo(ArrayList()) { items.contains(it) }
        bindItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(context)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        scroll.addView(list)
        // A height of 0 with weight 1 gives the list the space left above the done button, so the
        // button stays visible when the list is long.
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        listLayout = list
        if (showDone) {
            val done = Button(context)
            done.text = context.getString(android.R.string.ok)
            done.setOnClickListener {
                // Copies the list because onItemChecked changes selectedItems in place in
                // multi-select mode, which would otherwise alter the applied selection too.
                appliedItems = selectedItems?.let { ArrayList(it) }
                @Suppress("UNCHECKED_CAST")
                listener?.onItemsSelected(selectedItems as ArrayList<Any>?, true)
                dismiss()
            }
            root.addView(done)
        }
        bindItems()
        return root
    }

    private fun bindItems() {
        // Before onCreateView there is no list to fill, so this returns early.
        val list = listLayout ?: return
        list.removeAllViews()
        for (item in items) {
            val box = CheckBox(list.context)
            box.text = labelOf(item)
            box.isChecked = selectedItems?.contains(item) == true
            // The listener is attached after isChecked is set, so restoring the check state on a
            // rebind does not call onItemChecked.
            box.setOnCheckedChangeListener { _, checked -> onItemChecked(item, checked) }
            list.addView(box)
        }
    }

    private fun onItemChecked(item: T, checked: Boolean) {
        // In single-select mode a fresh list replaces the selection, so checking an item drops the
        // earlier one, and unchecking leaves the selection empty.
        val selection = if (multiSelect) (selectedItems ?: ArrayList()) else ArrayList()
        if (checked) {
            if (!selection.contains(item)) selection.add(item)
        } else {
            selection.remove(item)
        }
        selectedItems = selection
        // Rebinds so that the box checked before shows as unchecked in single-select mode.
        if (!multiSelect) bindItems()
        @Suppress("UNCHECKED_CAST")
        listener?.onItemsSelected(selection as ArrayList<Any>?, false)
    }

    /**
     * Group models show their name, or an empty label when the name is null; any other item uses
     * toString.
     */
    private fun labelOf(item: T): String = when (item) {
        is PartitionMainModel -> item.name ?: ""
        else -> item.toString()
    }

    companion object {
        fun newInstance(type: FilterType, multiSelect: Boolean, showDone: Boolean, listener: Listener): FilterListBottomSheetFragment<*> {
            val fragment = FilterListBottomSheetFragment<Any>()
            fragment.filterType = type
            fragment.multiSelect = multiSelect
            fragment.showDone = showDone
            fragment.listener = listener
            return fragment
        }
    }
}
