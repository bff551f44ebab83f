package adapters

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.stream.StreamAction
import java.util.Locale

/**
 * The rows of a stream's actions popup: one line per action, read as its label (an action enum
 * is shown as words, "TURN_OFF_NOTIFICATIONS" as "Turn off notifications"). A tap hands the
 * action itself to onSelected.
 */
class ActionsAdapter(
    private val context: Context,
    private val actions: List<*>,
    private val showDividers: Boolean,
    private val onSelected: (Any?) -> Unit
) : RecyclerView.Adapter<ActionsAdapter.ActionHolder>() {

    class ActionHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
        val label = TextView(context)
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        label.setPadding(pad, pad, pad, if (showDividers) pad else pad / 2)
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ActionHolder(label)
    }

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val action = actions[position]
        holder.label.text = labelOf(action)
        holder.label.setOnClickListener { onSelected(action) }
    }

    override fun getItemCount(): Int = actions.size

    private fun labelOf(action: Any?): String = when (action) {
        is StreamAction -> action.name.lowercase(Locale.ROOT).replace('_', ' ')
            .replaceFirstChar { it.titlecase(Locale.ROOT) }
        null -> ""
        else -> action.toString()
    }
}
