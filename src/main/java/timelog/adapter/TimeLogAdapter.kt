package timelog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimesheetItemBindingBase
import app.res.ResIdsMain
import app.timesheet.IntentLauncher
import app.timesheet.TimeLogListener
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel

/**
 * One row per user who logged time on the task (name, picture and the user's total). Tapping a
 * row asks the listener to open that user's time logs for the task held by the view model.
 */
class TimeLogAdapter(
    private var items: ArrayList<UserTimesheetModel>?,
    private val viewModel: IntentLauncher,
    private val listener: TimeLogListener
) : RecyclerView.Adapter<TimeLogAdapter.UserTimeLogHolder>() {

    fun setList(list: ArrayList<UserTimesheetModel>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTimeLogHolder {
        val binding: TimesheetItemBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            ResIdsMain.user_time_log_item_layout,
            parent,
            false
        )
        return UserTimeLogHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: UserTimeLogHolder, position: Int) {
        val model = items?.get(position) ?: return
        holder.binding.setTimesheet(model)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            val index = holder.bindingAdapterPosition
            val item = items?.getOrNull(index)
            if (item != null) {
                listener.openTimeLog(viewModel.getTaskId(), item, index)
            }
        }
    }

    class UserTimeLogHolder(val binding: TimesheetItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
