/*
 * Shows a task's checklist items in a RecyclerView and lets the user delete an item, set or clear
 * its due date, convert it into a task, or swap two items. Tapping a row's badge image opens a
 * full-screen popup whose labels come from buildMenuOptions. handleMenuAction matches the chosen
 * label, records selectedPosition, and then deletes the item, opens a date picker followed by a
 * time picker, or launches ConnectSingleTaskActivity. Server results and local edits both work the
 * same way: they deep-copy mItems, change the copy, and pass it to updateList, which diffs it
 * against the current list. The view model's stream data decides, through createMode, whether a
 * change is sent to the server or kept local.
 */
package app.tasks

import adapter.MixedItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.GeneralApiResponseParser
import api.response.UpdateTaskParser
import api.result.ApiClient
import app.board.model.CheckListModel
import app.customfields.DatePickerListener
import app.customfields.TimePickerListener
import app.databinding.ViewBindingBase
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.network3.AuthErrorHandler
import app.res.DimenIds
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The items list passed in is stored as mItems by reference. It is only replaced later, with a
 * deep copy, when updateList runs.
 */
class CheckListAdapter(private val canEdit: Boolean, viewModel: SingleTaskViewModel, items: ArrayList<CheckListModel>, anchor: View?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Outside this class mItems is read-only. Every change goes through updateList, so DiffUtil
     * always has the previous list to compare against.
     */
    var mItems: ArrayList<CheckListModel> = items
        private set

    /**
     * Supplies the context for network checks, pickers and string lookups, and is the view each
     * snackbar is attached to. When it is null, the lookups fall back to the application context.
     */
    var anchor: View? = anchor

    val taskViewModel : SingleTaskViewModel = viewModel
    /**
     * Holds the popup created by the most recent showItemMenu call, so that dismissPopup and
     * onPopupItemSelected can close it.
     */
    private var popupMenu: PopupWindow? = null
    /**
     * Must be set by the owner before "convert to task" can launch anything; while it is null,
     * that action does nothing.
     */
    var listener: ActivityResultLauncher<Intent>? = null
    var timePickerFragment: TimePickerFragment? = null
    /**
     * A single Retrofit service instance is created per adapter and used for both the update calls
     * and the delete calls.
     */
    val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)
    private var datepicker: DatePickerFragment? = null
    /**
     * startDate is loaded with the task's endDateLong and serves as the upper bound, both for the
     * date picker and for the time on that same day.
     */
    val startDate: Calendar = Calendar.getInstance()
    /**
     * endDate is loaded with the task's startDateLong and serves as the lower bound, in the same
     * way that startDate serves as the upper one.
     */
    val endDate: Calendar = Calendar.getInstance()
    /**
     * Collects the picked date first and then the picked time. Its fields are what the due-date
     * update request sends.
     */
    val currentDate: Calendar = Calendar.getInstance()
    /**
     * Set from the holder's adapter position each time a menu action is handled, and read later by
     * the picker callbacks and by removeDueDate. Its value is -1 until the first action.
     */
    var selectedPosition: Int = -1
        private set

    /**
     * Wraps the data-bound row. onBindViewHolder stores it in view tags so that click handlers can
     * recover it.
     */
    class CheckListItemHolder(val binding: ViewBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * Compares two snapshots of the checklist. A null list counts as empty, so it has a size of 0.
     */
    class ItemDiffCallback(private val oldItems: ArrayList<CheckListModel>?, private val newItems: ArrayList<CheckListModel>?) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newItems?.size ?: 0
        }

        /**
         * Rows are matched by item id. This id matching is what lets DiffUtil turn a swap into a
         * move instead of two changes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItems != null && newItems != null) {
                if (oldItems[oldItemPosition] != null && newItems[newItemPosition] != null) {
                    return oldItems[oldItemPosition].id == newItems[newItemPosition].id
                }
                return true
            }
            return false
        }

        /**
         * Returns false as soon as any compared field differs. Apart from the title rule below,
         * any change in a field not listed here leaves the row unchanged and it is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItems?.get(oldItemPosition)?.id != newItems?.get(newItemPosition)?.id) return false
            if (oldItems?.get(oldItemPosition)?.endDataLong != newItems?.get(newItemPosition)?.endDataLong) return false
            // Elvis binds tighter than !=, so a null content and "" count as equal. The same holds
            // for isCompleted, where null and false count as equal.
            if(oldItems?.get(oldItemPosition)?.content  ?: "" != newItems?.get(newItemPosition)?.content ?: "") return false
            if(oldItems?.get(oldItemPosition)?.isCompleted  ?: false != newItems?.get(newItemPosition)?.isCompleted ?: false) return false
            if(oldItems?.get(oldItemPosition)?.assignees != newItems?.get(newItemPosition)?.assignees) return false
            // Titles only count as different when the old title is null and the new one is
            // non-empty. For example, a change from null to "Buy" is reported, but a change from
            // "Buy" to "Sell" is not.
            if(oldItems?.get(oldItemPosition)?.title == null && !"".equals(newItems?.get(newItemPosition)?.title ?: "", false)) return false
            // Due-date text is compared case-sensitively, with null treated as "".
            if(!(oldItems?.get(oldItemPosition)?.formattedDueDateTime ?: "").equals(newItems?.get(newItemPosition)?.formattedDueDateTime  ?: "", false)) return false
            return true
        }
    }

    init {
        // Stable ids come from getItemId, which parses each item's id. This lets RecyclerView keep
        // row identity across rebinds.
        setHasStableIds(true)
    }

    /**
     * Attached to every row's badge image. The clicked view is passed to showItemMenu as the
     * anchor, and its tag holds the row's holder.
     */
    private val itemClickListener = View.OnClickListener { view ->
        showItemMenu(view)
    }

    /**
     * Set as the click handler of the popup's outer layout. If popupMenu is null, the resulting
     * exception is logged rather than thrown.
     */
    private fun dismissPopup(view: View) {
        try {
            popupMenu!!.dismiss()
        }
        catch (e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Captures the badge view that opened the menu, so the selection handler can rebuild the same
     * options for that row.
     */
    private fun createItemClickListener(view: View): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { adapterView, itemView, position, id -> onPopupItemSelected(view, adapterView, itemView, position, id) }
    }

    /**
     * Runs when a popup row is clicked. It closes the popup first, then resolves which label was
     * picked and which checklist row the action applies to.
     */
    private fun onPopupItemSelected(anchor: View, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            popupMenu!!.dismiss()
            if (anchor.tag is RecyclerView.ViewHolder) {
                // The options are rebuilt with the same inputs used for display, so position
                // indexes the same labels the user saw. An example is index 0 being the add/change
                // due-date label for an incomplete item.
                val options = buildMenuOptions(anchor.context, (anchor.tag as RecyclerView.ViewHolder).adapterPosition)
                if (options != null) {
                    // The action only runs when the clicked view's tag is an ImageView whose own
                    // tag is a CheckListItemHolder. In any other case the click only closes the
                    // popup.
                    if (view != null && view.tag is ImageView && (view.tag as ImageView).tag is CheckListItemHolder) {
                        val holder = (view.tag as ImageView).tag as CheckListItemHolder
                        handleMenuAction(options[position], holder)
                    }
                }
            }
        }
        catch(e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Serialises the list to JSON with Gson and parses it back, which gives new item objects.
     * Edits made on the copy therefore leave mItems untouched, so DiffUtil can still see the
     * difference. It returns null for null input or when conversion throws.
     */
    private fun deepCopy(original:ArrayList<CheckListModel>?) : ArrayList<CheckListModel>? {
        try {
            if(original != null) {
                val json = JSONArray(Gson().toJson(original))
                return Gson().fromJson(json.toString(), object : TypeToken<ArrayList<CheckListModel>>() {}.type)
            }
        }
        catch (e:Exception){
            ExceptionLogger.logThrowable(e)
        }
        return null
    }

    /**
     * Makes a one-item version of deepCopy using the same Gson round trip. It returns null for
     * null input or on failure.
     */
    private fun copyItem(original: CheckListModel?) : CheckListModel? {
        try {
            if(original != null) {
                val json = JSONObject(Gson().toJson(original))
                return Gson().fromJson(json.toString(), CheckListModel::class.java)
            }
        }
        catch (e:Exception){
            ExceptionLogger.logThrowable(e)
        }
        return null
    }

    /**
     * Dispatches on the label text, compared case-insensitively against the localized names:
     * delete, add or change due date, and convert to task. A label matching none of these does
     * nothing.
     */
    private fun handleMenuAction(action: String?, holder: CheckListItemHolder?) {
        holder?.apply {
            // Stored in a field because the date and time callbacks run later and need to know
            // which item they apply to.
            selectedPosition = holder.adapterPosition
            val context = holder.itemView.context
            // Deletion runs inside its own try, so an error in deleteItem is logged and does not
            // reach the popup handler.
            if (action.equals(AppUtils().localizeModuleNames(context, ResourceIds.delete), true)) {
                try {
                    deleteItem(holder.adapterPosition)
                }
                catch(e:Exception){
                    ExceptionLogger.logThrowable(e)
                }
            } else if (action.equals(AppUtils().localizeModuleNames(context, ResourceIds.addDueDate), true) || action.equals(AppUtils().localizeModuleNames(context, ResourceIds.changeDueDate), true)) {
                // A new date picker is built for each request. Its Remove button is only enabled
                // when the item already has a due date, meaning endDataLong is greater than 0.
                datepicker = DatePickerFragment()
                datepicker?.setNeutralButtonEnabled(((mItems?.get(selectedPosition)?.endDataLong) ?: 0) > 0)
                // The date listener chains into a time picker. The due date is only sent once both
                // the date and the time have been chosen.
                datepicker?.setListener(object : DatePickerListener {
                    // Removing a due date goes straight to removeDueDate, which uses the
                    // selectedPosition recorded above.
                    override fun onRemoveDueDate() {
                        removeDueDate()
                    }

                    override fun onDateSelected(selectedDate: Date?) {
                        if (selectedDate != null) {
                            // Keeps the chosen day in currentDate. The time picker then overwrites
                            // only the hour and minute.
                            currentDate.setTime(selectedDate)
                            // A time picker is created for each chosen date, with its callback
                            // attached before it is shown.
                            timePickerFragment = TimePickerFragment()
                            timePickerFragment?.setCallback(object : TimePickerListener {
                                override fun onTimeSelected(time: String?) {
                                    if (time != null) {
                                        // Expects "HH:mm". For example, "14:05" sets HOUR_OF_DAY
                                        // to 14 and MINUTE to 5; a string without a colon is
                                        // ignored.
                                        val timeComp = time.split(":")
                                        if (timeComp != null && timeComp.size > 1) {
                                            currentDate.set(Calendar.HOUR_OF_DAY, timeComp[0].toInt())
                                            currentDate.set(Calendar.MINUTE, timeComp[1].toInt())
                                            // The request is sent only when createMode is false;
                                            // in create mode, picking a time does not change
                                            // anything.
                                            val model = taskViewModel.mutableStreamData.value

                                            if (model?.createMode == false) {
                                                val items: ArrayList<CheckListModel>? = mItems
                                                // The position is checked again here because the
                                                // list may have changed while the pickers were open.
                                                if (selectedPosition >= 0 && selectedPosition < (items?.size ?: 0)) {
                                                    // When offline, a no-network snackbar is shown and
                                                    // nothing is sent.
                                                    if (NetworkUtils.isOnline(anchor?.context)) {
                                                        // Only the year, month, day, hour and minute
                                                        // arguments are filled in. Calendar.MONTH counts
                                                        // from zero, so June (5) is sent as 6.
                                                        apiInterface.updateTaskApi(
                                                            AppController.getInstance().getCurrentScopeId(),
                                                            (items?.get(selectedPosition)?.id)!!,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            currentDate.get(Calendar.YEAR),
                                                            (currentDate.get(Calendar.MONTH) + 1),
                                                            currentDate.get(Calendar.DATE),
                                                            currentDate.get(Calendar.HOUR_OF_DAY),
                                                            currentDate.get(Calendar.MINUTE),
                                                            null,
                                                            null,
                                                            null,
                                                            null, null, null, null, null, null
                                                        ).enqueue(object :
                                                            Callback<UpdateTaskParser> {
                                                            // A transport failure only shows the generic error.
                                                            // The list is left as it was.
                                                            override fun onFailure(
                                                                call: Call<UpdateTaskParser>,
                                                                t: Throwable
                                                            ) {
                                                                // The label is localized with the anchor's context,
                                                                // falling back to the application instance when that
                                                                // lookup yields null.
                                                                SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)), anchor)
                                                            }

                                                            // The outcomes are: a successful body with status
                                                            // "success" updates the row; any other status goes
                                                            // to the error handler; a missing body or an HTTP
                                                            // error shows the generic error.
                                                            override fun onResponse(
                                                                call: Call<UpdateTaskParser>,
                                                                response: Response<UpdateTaskParser>
                                                            ) {

                                                                if (response.isSuccessful && response.body() != null) {
                                                                    val res = response.body()
                                                                    val updateTask = res?.updateTask
                                                                    if (updateTask != null) {
                                                                        // The result status must equal "success" exactly.
                                                                        if (updateTask.resultStatus == "success") {
                                                                            // The item is changed on a copy, and the index is
                                                                            // checked against that copy, so updateList can diff
                                                                            // the new due date against the current mItems.
                                                                            val items = deepCopy(mItems)
                                                                            if (items != null && selectedPosition >= 0 && selectedPosition < items.size) {
                                                                                // The row shows the server's formatted text and end
                                                                                // date, not the locally picked values.
                                                                                items.get(selectedPosition).formattedDueDateTime=updateTask.formattedDueDateTime
                                                                                items.get(selectedPosition).endDataLong=updateTask.endDateLong
                                                                                updateList(items)
                                                                            }
                                                                        } else {
                                                                            // The failed update object is converted to JSON and
                                                                            // handed to AuthErrorHandler before the snackbar is
                                                                            // shown.
                                                                            val `object` =
                                                                                JsonUtils.toJsonObject(
                                                                                    updateTask
                                                                                )
                                                                            val authErrorHandler =
                                                                                AuthErrorHandler(
                                                                                    AppController.getInstance()
                                                                                )
                                                                            authErrorHandler.handleErrorResponse(
                                                                                `object`
                                                                            )
                                                                            // The server's reason is shown when it is present.
                                                                            // Otherwise the generic error string is used, taken
                                                                            // from the anchor or the application.
                                                                            var reason:String? = updateTask.reason
                                                                            if(reason.isNullOrEmpty()){
                                                                                reason = anchor?.context?.getString(ResourceIds.genericError) ?: AppUtils().localizeModuleNames(
                                                                                    AppController.getInstance(), ResourceIds.genericError)
                                                                            }
                                                                            SnackbarHelper.showSnackbar(reason, anchor)
                                                                        }
                                                                    } else {
                                                                        // This covers a successful HTTP response whose
                                                                        // updateTask is null.
                                                                        SnackbarHelper.showSnackbar(
                                                                            (anchor?.context?.getString(ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)), anchor
                                                                        )
                                                                    }
                                                                } else {
                                                                    // This covers a non-2xx response, or a body that is
                                                                    // null.
                                                                    SnackbarHelper.showSnackbar(
                                                                        (AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)),
                                                                        anchor
                                                                    )
                                                                }
                                                            }
                                                        })
                                                    } else {
                                                        // The offline case: only the localized no-network
                                                        // message is shown.
                                                        SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.noNetwork) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetwork)), anchor)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                            // The time limits are applied before the time picker is shown, using
                            // the Calendars that the date-picker setup below loaded from the task.
                            val streamData = taskViewModel.mutableStreamData.value
                            if (streamData != null && streamData.task != null) {
                                // Example: if the task starts on 3 June at 09:30 (held in endDate)
                                // and the user picks 3 June, the earliest selectable time becomes
                                // 09:30. A picked date on any other day leaves the minimum unset.
                                if ((((streamData.task?.startDateLong)
                                        ?: 0) > 0) && (currentDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) && (currentDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) && (currentDate.get(
                                        Calendar.DATE
                                    ) == endDate.get(Calendar.DATE))
                                ) {
                                    timePickerFragment?.setMinTime(endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE))
                                }

                                // Mirrors the minimum check. When the picked day is the task's end
                                // day (held in startDate), times later than the task's end hour
                                // and minute are blocked.
                                if ((((streamData.task?.endDateLong)
                                        ?: 0) > 0) && (currentDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) && (currentDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)) && (currentDate.get(
                                        Calendar.DATE
                                    ) == startDate.get(Calendar.DATE))
                                ) {
                                    timePickerFragment?.setMaxTime(startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE))
                                }
                            }
                            // The time picker is shown only when the anchor's context is an
                            // AppCompatActivity. In any other case the flow ends silently after
                            // the date step.
                            if (anchor?.context is AppCompatActivity && timePickerFragment != null) {
                                (anchor?.context as AppCompatActivity).supportFragmentManager?.let {
                                    timePickerFragment?.show(it, "timepicker")
                                }
                            }
                        }
                    }
                })
                // Runs once, when the due-date action is chosen. The task's end limits the latest
                // date and its start limits the earliest; a value of 0 or less means no limit.
                val model = taskViewModel.mutableStreamData.value
                if(model != null && model.task != null) {
                    if ((model?.task?.endDateLong ?: 0) > 0) {
                        startDate.timeInMillis = model?.task?.endDateLong!!
                        datepicker?.setMaxDate(startDate.timeInMillis)
                    }
                    if ((model?.task?.startDateLong ?: 0) > 0) {
                        endDate.timeInMillis = model?.task?.startDateLong!!
                        datepicker?.setMinDate(endDate.timeInMillis)
                    }
                }
                // When the item already has a due date, the picker opens on that date instead of
                // its default.
                if ((mItems?.get(selectedPosition)?.endDataLong ?: 0) > 0) {
                    datepicker?.setInitialDate(mItems?.get(selectedPosition)?.endDataLong)
                }
                // The picker can only be shown from an AppCompatActivity context, because it needs
                // the support fragment manager.
                if (anchor?.context is AppCompatActivity) {
                    datepicker?.show((anchor?.context as AppCompatActivity).supportFragmentManager, "datepicker")
                }
            } else if (action.equals(AppUtils().localizeModuleNames(context, ResourceIds.convertToTask), true)) {
                // The extras describe a new task in create mode, placed in the current task's
                // board and, when one exists, its section.
                val intent = Intent(context, ConnectSingleTaskActivity::class.java)
                intent.putExtra("createMode", true)
                // Passing the row index lets onActivityResult remove this item when the result
                // carries a position extra.
                intent.putExtra("position", selectedPosition)
                val streamData = taskViewModel.mutableStreamData.value
                intent.putExtra("boardId", streamData?.task?.partition?.id)
                intent.putExtra("boardName", streamData?.task?.partition?.name)
                val currentSection = streamData?.task?.section
                if (currentSection != null) {
                    intent.putExtra("sectionId", currentSection?.id)
                    intent.putExtra("sectionName", currentSection?.name)
                }
                // The checklist item itself is passed as a Parcelable extra.
                intent.putExtra("checklistModel", mItems?.get(holder.adapterPosition) as Parcelable)
                // With no launcher set, nothing starts. The result is handled by onActivityResult
                // when the owner forwards it there.
                listener?.launch(intent)
            }
        }
    }

    /**
     * Builds the popup labels. In create mode there is only delete. An incomplete item gets a
     * due-date label, convert and delete. A completed item, or one with a null isCompleted, gets
     * convert and delete.
     */
    private fun buildMenuOptions(context: Context, position: Int): ArrayList<String?>? {
        val streamData = taskViewModel.mutableStreamData.value
        if(streamData != null && streamData.createMode) {
            return arrayListOf(AppUtils().localizeModuleNames(context, ResourceIds.delete))
        }
        else {
            if (mItems?.get(position)?.isCompleted == false) {
                var title = AppUtils().localizeModuleNames(context, ResourceIds.addDueDate)
                // An item whose due text is not blank gets the change-due-date label; otherwise it
                // gets the add-due-date label.
                if (!TextUtils2.isBlank(mItems?.get(position)?.formattedDueDateTime)) {
                    title = AppUtils().localizeModuleNames(context, ResourceIds.changeDueDate)
                }
                return arrayListOf(
                    title,
                    AppUtils().localizeModuleNames(context, ResourceIds.convertToTask),
                    AppUtils().localizeModuleNames(context, ResourceIds.delete)
                )
            } else {
                return arrayListOf(
                    AppUtils().localizeModuleNames(context, ResourceIds.convertToTask),
                    AppUtils().localizeModuleNames(context, ResourceIds.delete)
                )
            }
        }
    }

    /**
     * Builds and shows the row's option popup. The anchor must carry a RecyclerView.ViewHolder in
     * its tag, and any exception is logged.
     */
    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    fun showItemMenu(anchor: View) {
        try {
            // The keyboard is hidden first so that it does not cover the popup.
            if (anchor.context is Activity) {
                UiHelper.hideKeyboard(anchor.context as Activity)
            }
            if (anchor.tag is RecyclerView.ViewHolder) {
                // If the list of options is empty, no popup is shown.
                val items = buildMenuOptions(anchor.context, (anchor.tag as RecyclerView.ViewHolder).adapterPosition)
                if (items != null && items.size > 0) {
                    val pView = anchor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = pView.inflate(LayoutRes.popupMenu, null, false)
                    // A new focusable popup replaces popupMenu on each call, so dismissal always
                    // targets the latest popup.
                    popupMenu = PopupWindow(popupView,-1,-1, true)
                    val menuList = popupView.findViewById<RecyclerView>(ResourceIds2.menuList)
                    menuList.setLayoutManager(LinearLayoutManager(anchor.context, RecyclerView.VERTICAL, false))
                    val parentLayout = popupView.findViewById<RelativeLayout>(ResourceIds2.popupParent)
                    // The menu adapter receives the anchor as its header view, along with a click
                    // listener bound to that anchor.
                    var adapter: MixedItemAdapter? = MixedItemAdapter(anchor.context, items, true)
                    adapter?.setHeaderView(anchor)
                    adapter?.setItemClickListener(createItemClickListener(anchor))
                    menuList.setAdapter(adapter)
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    val anchorLoc = Point()
                    anchorLoc.x = location[0]
                    anchorLoc.y = location[1]
                    popupMenu!!.setOutsideTouchable(true)
                    popupMenu!!.setFocusable(true)
                    // The popup is placed at the window origin instead of next to the anchor. Its
                    // inner parent layout then slides in.
                    popupMenu!!.showAtLocation(anchor, 0, 0, 0)
                    // The slide-in animation resource is forced to run for 200 ms.
                    val animationSlideIn = AnimationUtils.loadAnimation(anchor.context, DimenIds.slideIn)
                    animationSlideIn.duration = 200
                    parentLayout.setAnimation(animationSlideIn)
                    parentLayout.setVisibility(View.VISIBLE)
                    // Tapping the outer layout, outside the menu list, closes the popup.
                    parentLayout.setOnClickListener(View.OnClickListener { view -> dismissPopup(view) })
                }
            }
        }
        catch (e : Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The diff is computed against the old mItems before the field is replaced. The result is
     * dispatched only afterwards, so the rows that are rebound read the new copy.
     */
    fun updateList(items: ArrayList<CheckListModel>?){
        val result: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ItemDiffCallback(mItems, items))
        // The incoming list is copied, so later changes the caller makes to it do not reach the
        // adapter's data.
        val list = deepCopy(items)
        if(list != null){
            mItems = list
        }
        result.dispatchUpdatesTo(this)
    }

    /**
     * Binds one row. Data binding receives the holder, the view model and the item, and the view
     * tags give the click handlers a route back to the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckListItemHolder) {
            val viewBinding = holder.binding
            viewBinding.adapter = holder
            viewBinding.viewModel = taskViewModel
            viewBinding.itemListener=mItems?.get(position)
            val streamData = taskViewModel.mutableStreamData.value
            // Editing is enabled when there is no task. Otherwise it is enabled when the task
            // allows editing either the item or the task.
            var enable:Boolean = true
            if(streamData!!.task != null) {
                enable = (streamData.task!!.canEditItem() || streamData.task!!.canEditTask())
            }
            viewBinding?.enabled = enable
            viewBinding?.inputText?.imeOptions = EditorInfo.IME_ACTION_DONE
            viewBinding?.inputText?.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            // These tags let showItemMenu and other handlers recover the row's holder, and so its
            // adapter position, from the clicked view.
            viewBinding?.avatarImage?.tag = holder
            viewBinding?.tagsLayout?.tag = holder
            viewBinding?.badgeImage?.tag = holder
            viewBinding?.badgeImage?.setOnClickListener(itemClickListener)
            // The tags layout carries the stream-data LiveData under a keyed tag. The checkbox
            // carries it as its plain tag.
            viewBinding?.tagsLayout?.setTag(ResourceIds2.streamDataTag,taskViewModel.mutableStreamData)
            viewBinding?.selectCheckBox?.setTag(taskViewModel.mutableStreamData)
            // The subtitle is only visible when the item has a non-blank formatted due date. Its
            // text is set in both cases.
            if(TextUtils2.isBlank(mItems?.get(holder.adapterPosition)?.formattedDueDateTime)){
                viewBinding?.subtitleText?.visibility = View.GONE
            }
            else{
                viewBinding?.subtitleText?.visibility = View.VISIBLE
            }
            viewBinding?.subtitleText?.setText(AppUtils().localizeModuleNames(holder?.itemView?.context, ResourceIds.dueDate) + ": " + mItems?.get(holder.adapterPosition)?.formattedDueDateTime)
        }
    }

    /**
     * Every row uses the same checklist layout, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewBindingBase>(
            layoutInflater,
            LayoutRes.checklistItem,
            parent,
            false
        )
        return CheckListItemHolder(binding)
    }

    /**
     * Clears focus from the row's text field when the view is recycled, so the focus does not
     * carry over when the view is bound to a different item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CheckListItemHolder) {
            if (holder.binding.inputText.hasFocus()) {
                holder.binding.inputText.clearFocus()
            }
        }
    }

    /**
     * Clears the due date of the item at selectedPosition through the update API. It does nothing
     * in create mode or when selectedPosition is outside the list.
     */
    fun removeDueDate() {
        val streamData = taskViewModel.mutableStreamData.value
        if(streamData != null && !streamData.createMode) {
            val items: ArrayList<CheckListModel>? = mItems
            if (selectedPosition >= 0 && selectedPosition < (items?.size ?: 0)) {
                if (NetworkUtils.isOnline(anchor?.context)) {
                    // All update fields are null except one slot, which is set to true. The
                    // remaining arguments are only the scope and the item id.
                    apiInterface.updateTaskApi(AppController.getInstance().getCurrentScopeId(), (items?.get(selectedPosition)?.id)!!, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, null, null, null).enqueue(object :
                        Callback<UpdateTaskParser> {
                        override fun onFailure(call: Call<UpdateTaskParser>, t: Throwable) {
                            SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)), anchor)
                        }

                        override fun onResponse(call: Call<UpdateTaskParser>, response: Response<UpdateTaskParser>) {
                            if (response.isSuccessful && response.body() != null) {
                                val res = response.body()
                                val updateTask = res?.updateTask
                                if (updateTask != null) {
                                    // On success, the row takes whatever due text and end date the
                                    // server returns, applied to a copy so that the diff detects
                                    // the change.
                                    if (updateTask.resultStatus == "success") {
                                        val items = deepCopy(mItems)
                                        if (items != null && selectedPosition >= 0 && selectedPosition < items.size) {
                                            items.get(selectedPosition).formattedDueDateTime = updateTask.formattedDueDateTime
                                            items.get(selectedPosition).endDataLong = updateTask.endDateLong
                                            updateList(items)
                                        }
                                    } else {
                                        // A failed status is passed to AuthErrorHandler as JSON.
                                        // The snackbar then shows the server's reason or the
                                        // generic error.
                                        val `object` =
                                            JsonUtils.toJsonObject(
                                                updateTask
                                            )
                                        val authErrorHandler =
                                            AuthErrorHandler(AppController.getInstance())
                                        authErrorHandler.handleErrorResponse(
                                            `object`
                                        )
                                        var reason:String? = updateTask.reason
                                        if(reason.isNullOrEmpty()){
                                            reason = anchor?.context?.getString(ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)
                                        }
                                        SnackbarHelper.showSnackbar(reason, anchor)
                                    }
                                } else {
                                    SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)), anchor)
                                }
                            } else {
                                SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.genericError)), anchor)
                            }
                        }
                    })
                } else {
                    // When offline, only a no-network snackbar is shown.
                    SnackbarHelper.showSnackbar((AppUtils().localizeModuleNames(anchor?.context, ResourceIds.noNetwork) ?: AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetwork)), anchor)
                }
            }
        }
    }

    /**
     * Removes the converted item after returning from ConnectSingleTaskActivity. This only happens
     * for result code 124 with data and a position extra that is at least 0 and within the list.
     */
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 124 && result.data!=null) {
            val intent = result.data
            if(intent!!.hasExtra("position")) {
                if(intent!!.getIntExtra("position", -1) >= 0) {
                    // The removal is done on a copy so that updateList can diff it and animate the
                    // row away.
                    val items: ArrayList<CheckListModel>? = deepCopy(mItems)
                    if (items != null && intent!!.getIntExtra("position", -1) < items.size) {
                        items.removeAt(intent!!.getIntExtra("position", -1))
                        updateList(items)
                        val streamData = taskViewModel.mutableStreamData.value
                        val task = streamData?.task
                        // After updateList, mItems is the new copy. The task's subTasks and
                        // subTaskCount are pointed at it so they match what is shown.
                        task?.subTasks = mItems
                        task?.subTaskCount = mItems.size
                    }
                }
            }
        }
    }

    /**
     * Deletes the row at position. Outside create mode the server is asked first and the row is
     * removed only after it confirms success; in create mode the row is removed locally at once.
     */
    fun deleteItem(position: Int) {
        try {
            val items = mItems
            if (position < items?.size ?: 0 && position >= 0) {
                val model = taskViewModel.mutableStreamData.value
                if(model != null && !model.createMode) {
                    val id: String? = items?.get(position)?.id
                    // An item with a null or empty id is never sent for deletion, and the list
                    // stays as it is.
                    if (!id.isNullOrEmpty()) {
                        apiInterface.deleteTask(AppController.getInstance().getCurrentScopeId(), id).enqueue(object : Callback<GeneralApiResponseParser> {
                            override fun onFailure(call: Call<GeneralApiResponseParser>, t: Throwable) {
                                SnackbarHelper.showSnackbar(AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError), anchor)
                            }

                            override fun onResponse(call: Call<GeneralApiResponseParser>, response: Response<GeneralApiResponseParser>) {
                                if (response.isSuccessful && response.body() != null) {
                                    val res = response.body()
                                    if (res?.result == "success") {
                                        val currentItems = mItems
                                        // The position is checked again when the response arrives,
                                        // because mItems may have been replaced while the request
                                        // was in flight.
                                        if (position < currentItems?.size ?: 0 && position >= 0) {
                                            val items = deepCopy(mItems)
                                            if (items != null) {
                                                items.removeAt(position)
                                            }
                                            updateList(items)
                                            // The view model's reminders receive the same edited
                                            // copy that was given to updateList.
                                            taskViewModel.mutableReminders.value = items
                                            val streamData = taskViewModel.mutableStreamData.value
                                            val task = streamData?.task
                                            // At this point mItems is the copy made inside
                                            // updateList, so the task's subtasks and count follow
                                            // the displayed list.
                                            task?.subTasks = mItems
                                            taskViewModel.mutableStreamData.value?.task?.subTaskCount = mItems.size
                                        }
                                    } else {
                                        // When the body's result is not "success", it goes to
                                        // AuthErrorHandler, and the reason or the generic error is
                                        // shown.
                                        val `object` =
                                            JsonUtils.toJsonObject(res)
                                        val authErrorHandler =
                                            AuthErrorHandler(AppController.getInstance())
                                        authErrorHandler.handleErrorResponse(
                                            `object`
                                        )
                                        var reason:String? = res?.reason
                                        if(reason.isNullOrEmpty()){
                                            reason = anchor?.context?.getString(ResourceIds.genericError)
                                        }
                                        SnackbarHelper.showSnackbar(reason, anchor)
                                    }
                                } else {
                                    SnackbarHelper.showSnackbar(AppUtils().localizeModuleNames(anchor?.context, ResourceIds.genericError), anchor)
                                }
                            }
                        })
                    }
                }
                else{
                    // In create mode nothing is sent to the server; the list, the reminders, the
                    // task's subTasks and the count are all updated from the edited copy.
                    if (position < items?.size ?: 0) {
                        val items: ArrayList<CheckListModel>? = deepCopy(mItems)
                        if (items != null) {
                            items.removeAt(position)
                        }
                        updateList(items)
                        taskViewModel.mutableReminders.value = items
                        val streamData = taskViewModel.mutableStreamData.value
                        val task = streamData?.task
                        task?.subTasks = items
                        taskViewModel.mutableStreamData.value?.task?.subTaskCount = items?.size ?: 0
                    }
                }
            }
        }
        catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Swaps two rows. Both indices must be below the list size, otherwise nothing happens. For
     * example, swapping rows 0 and 2 of [A, B, C] gives [C, B, A].
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        if (fromPosition < (mItems?.size ?: 0) && toPosition < (mItems?.size ?: 0)) {
            val items: ArrayList<CheckListModel>? = deepCopy(mItems)
            if (items != null) {
                // Each swapped item is copied a second time, so the new list shares no object with
                // mItems.
                val item1 = copyItem(items.get(fromPosition))
                val item2 = copyItem(items.get(toPosition))
                if (item1 != null && item2 != null) {
                    items.set(fromPosition, item2)
                    items.set(toPosition, item1)
                }
                // calculateDiff detects moves by default. Because rows are matched by id, the swap
                // is dispatched as item moves.
                updateList(items)
            }
        }
    }

    override fun getItemCount(): Int {
        val items = mItems
        return items.size
    }

    /**
     * Stable ids are the items' id strings parsed as Long, so "42" becomes 42. A null id, or a
     * position outside the list, falls back to the default id.
     */
    override fun getItemId(position: Int): Long {
        val items = mItems
        if (position < items?.size ?: 0 && position >= 0) {
            return items?.get(position)?.id?.toLong() ?: super.getItemId(position)
        } else {
            return super.getItemId(position)
        }
    }
}
