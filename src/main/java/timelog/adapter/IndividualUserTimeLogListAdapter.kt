/*
 * Shows a list of timesheet entries in a RecyclerView, binding each row through data binding and
 * formatting its millisecond duration as hours, minutes and seconds. Tapping a row copies that
 * entry into the TimeSheetViewModel and tells the listener which position was chosen. The options
 * view asks for confirmation first, then does the same copy and reports a delete. submitList diffs
 * the adapter's stored list against the incoming one, then keeps a JSON deep copy, so the next
 * diff compares against the adapter's own snapshot rather than objects the caller may change.
 */
package timelog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimesheetItemBinding3
import app.dialog.AlertDialogHelper
import app.res.ResIdsMain
import app.res.ResourceIds
import app.timesheet.TimeLogChangeListener
import app.timelog.viewmodel.TimeSheetViewModel
import app.util.AppUtils
import app.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel
import org.json.JSONArray
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A null items list is treated as empty for the row count, and editable is passed straight into
 * each row's expanded binding flag.
 */
class IndividualUserTimeLogListAdapter(
    var items: ArrayList<TimesheetModel>?,
    var editable: Boolean?, var timeSheetViewModel:TimeSheetViewModel,
    val onTimeLogChangeListener: TimeLogChangeListener
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TimesheetItemBinding3 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            ResIdsMain.user_time_log_list_item_layout,
            parent,
            false
        )
        return TimeLogViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.let { it.size } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bind ignores the position argument and reads the holder's own adapterPosition instead.
        if(holder is TimeLogViewHolder){
            holder.bind()
        }
    }

    inner class TimeLogViewHolder(private val userTimeLogListItemLayoutBinding: TimesheetItemBinding3):RecyclerView.ViewHolder(userTimeLogListItemLayoutBinding.root){

        fun bind(){
            userTimeLogListItemLayoutBinding.timesheet = items!![adapterPosition]
            userTimeLogListItemLayoutBinding.expanded = editable
            // Each view's tag holds its holder, so the click handlers look up the position when
            // the click happens rather than using the position at bind time.
            userTimeLogListItemLayoutBinding.timeLogItemView.tag = this
            userTimeLogListItemLayoutBinding.timeLogOptionsView.tag = this

            // The text is cleared first because recycled rows would otherwise keep the previous
            // entry's duration when timeDiff is null or not positive.
            userTimeLogListItemLayoutBinding.timeLogDurationText.setText("")
            items!![adapterPosition].timeDiff?.let {
                var timeDiff = it
                // Only a positive duration sets the text; zero or negative leaves it blank.
                if(timeDiff > 0){
                    // For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
                    // 5 seconds, shown as "01:02:05". Hours are not wrapped, so 25 hours shows as
                    // "25".
                    var toHour = TimeUnit.HOURS.convert(timeDiff, TimeUnit.MILLISECONDS).toInt()

                    var toMin = (TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS))%60

                    var toSec = (TimeUnit.SECONDS.convert(timeDiff, TimeUnit.MILLISECONDS))%60

                    userTimeLogListItemLayoutBinding.timeLogDurationText.setText(String.format("%02d",toHour)+":" +String.format("%02d",toMin)+":"+String.format("%02d",toSec))
                }


            }

            userTimeLogListItemLayoutBinding.timeLogItemView.setOnClickListener { view ->
                if(view.tag is TimeLogViewHolder){
                    val holder = view.tag as TimeLogViewHolder
                    // NO_POSITION means the row no longer maps to an adapter item, so the click is
                    // dropped.
                    if(holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    timeSheetViewModel.setSelectedPosition(holder.adapterPosition)
                    // The Gson round trip hands the view model a separate copy, so later edits to
                    // it do not change the object held in items.
                    timeSheetViewModel.timeLogData.value = Gson().fromJson(Gson().toJson(items?.get(holder.adapterPosition)).toString(), TimesheetModel::class.java)
                    onTimeLogChangeListener?.onItemClicked(holder.adapterPosition)
                }
            }

            userTimeLogListItemLayoutBinding.timeLogOptionsView.setOnClickListener { view ->
                if(view.tag is TimeLogViewHolder){
                    // The entry's id is captured when the dialog opens, so the confirm action can
                    // check that the row still holds the same entry.
                    val clickedId = items?.getOrNull((view.tag as TimeLogViewHolder).adapterPosition)?.id
                    AlertDialogHelper.showDialog(
                        view.context,
                        false,
                        AppUtils().localizeModuleNames(view.context, ResourceIds.time_log_dialog_title),
                        AppUtils().localizeModuleNames(view.context, ResourceIds.time_log_dialog_message),
                        { dialog, which ->

                        },
                        AppUtils().localizeModuleNames(view.context, ResourceIds.time_log_confirm_label) + ", " + AppUtils().localizeModuleNames(
                            view.context,
                            ResourceIds.time_log_confirm_suffix
                        ).lowercase(
                            Locale.ROOT
                        ),
                        { dialog, which ->
                            val holder = view.tag as TimeLogViewHolder
                            val position = holder.adapterPosition
                            // The delete only proceeds if the holder still has a valid position
                            // and the item there has the id captured at click time. If the list
                            // changed while the dialog was open, the confirmation does nothing.
                            if(position != RecyclerView.NO_POSITION && items?.getOrNull(position)?.id == clickedId){
                            timeSheetViewModel.setSelectedPosition(holder.adapterPosition)
                            timeSheetViewModel.timeLogData.value = Gson().fromJson(Gson().toJson(items?.get(holder.adapterPosition)).toString(), TimesheetModel::class.java)
                            onTimeLogChangeListener?.onItemDeleted(holder.adapterPosition)
                            }
                        },
                        null
                    )
                }
            }

        }
    }

    fun submitList(newItems:ArrayList<TimesheetModel>?){
        // The diff is computed against the current items before they are replaced, and the stored
        // copy is taken only after the updates are dispatched.
        var diff = DiffUtil.calculateDiff(TimeLogDiffCallback(items,newItems))
        diff.dispatchUpdatesTo(this)
        items = deepCopy(newItems)
    }

    /**
     * Rows are matched by id. Their contents count as unchanged only when the formatted start, end
     * and label date, timeDiff, endTime and startTime all match.
     */
    inner class TimeLogDiffCallback(private val oldList:ArrayList<TimesheetModel>?, private val newList:ArrayList<TimesheetModel>?):DiffUtil.Callback(){
        override fun getOldListSize(): Int {
            return oldList?.size?.let { it } ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size?.let { it} ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList?.get(oldItemPosition)?.id == newList?.get(newItemPosition)?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This flag is used only in the log line below and does not affect the result.
            val timediff_isequal = oldList?.get(oldItemPosition)?.timeDiff == newList?.get(newItemPosition)?.timeDiff
            LogUtils.logLong("chk_timediff","${oldList?.get(oldItemPosition)?.timeDiff}---${newList?.get(newItemPosition)?.timeDiff}---${timediff_isequal}")
            // Kotlin's nullable String equals treats two nulls as equal, so missing formatted
            // fields on both sides still match.
            return oldList?.get(oldItemPosition)?.formattedStartTime.equals(
                newList?.get(
                    newItemPosition
                )?.formattedStartTime) && oldList?.get(oldItemPosition)?.formattedEndTime.equals(
                newList?.get(
                    newItemPosition
                )?.formattedEndTime) && oldList?.get(oldItemPosition)?.formattedLabelDate.equals(
                newList?.get(
                    newItemPosition
                )?.formattedLabelDate) && oldList?.get(oldItemPosition)?.timeDiff == newList?.get(
                newItemPosition
            )?.timeDiff && oldList?.get(oldItemPosition)?.endTime == newList?.get(newItemPosition)?.endTime && oldList?.get(oldItemPosition)?.startTime == newList?.get(newItemPosition)?.startTime
        }
    }

    // Copies the list through JSON so the adapter keeps its own model instances.
    private fun deepCopy(list:ArrayList<TimesheetModel>?):ArrayList<TimesheetModel>{
        // A null or empty input returns a new empty list, never null.
        var timesheetList:ArrayList<TimesheetModel> = ArrayList()
        var copiedArray = JSONArray()
        if(list?.size ?: 0 > 0){
            copiedArray = JSONArray(Gson().toJson(list))
        }

        // The TypeToken keeps the generic element type, so Gson rebuilds TimesheetModel objects
        // instead of generic maps.
        var type = object :TypeToken<ArrayList<TimesheetModel>>(){}.type
        if(copiedArray.length() > 0){
            timesheetList = Gson().fromJson(copiedArray.toString(), type)
        }

        return timesheetList
    }

}
