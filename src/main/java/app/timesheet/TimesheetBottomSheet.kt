/*
 * Shows a bottom sheet for one task that lists per-user timesheets under a header holding the
 * task-wide formatted total. newInstance fills the lists, total and task id before any view
 * exists, and onViewCreated then binds them into the header and a TimeLogAdapter. Tapping a row
 * reaches openTimeLog, which starts UserTimeLogActivity; its result comes back through
 * handleActivityResult and can update the total, one row, or both. Back press and dismissal
 * publish a fragment result under ConnectSingleTaskActivity.requestKey(), and onSaveInstanceState
 * and onCreate carry all four values across recreation as JSON strings.
 */
package app.timesheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommentHeaderBinding
import app.res.ResIdsExtra
import app.res.ResIdsMain
import app.res.ViewIds
import app.util.LogUtils
import app.util.TextUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.main.tasks.timelog.UserTimeLogActivity
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel
import org.json.JSONArray
import timelog.adapter.TimeLogAdapter

class TimesheetBottomSheet : BottomSheetDialogFragment(), TimeLogListener {
    private var list: ArrayList<com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel>? = null
    /**
     * Rows shown by the adapter. When one row's time changes, this whole list is replaced rather
     * than edited in place, and it is sent back on dismiss.
     */
    private var timesheetList: ArrayList<UserTimesheetModel>? = null
    /**
     * Shown in the header's actionView and included in every fragment result this sheet sends.
     */
    private var formattedTimesheet: String? = null
    private lateinit var viewModel: IntentLauncher
    private var adapter: TimeLogAdapter? = null
    private var binding : CommentHeaderBinding? = null
    /**
     * Stays null until onViewCreated registers it. Before that, openTimeLog's safe call launches
     * nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Empty until setTaskId runs. It is handed to the view model in onViewCreated.
     */
    private var taskId = ""


    fun setList(list: ArrayList<com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel>?) {
        this.list = list
    }

    fun setTimesheetList(timesheetList: ArrayList<UserTimesheetModel>?) {
        this.timesheetList = timesheetList
    }

    fun setFormattedTimesheet(formattedTimesheet: String?) {
        this.formattedTimesheet = formattedTimesheet
    }

    companion object {
        /**
         * The values go into fields, not fragment arguments, so after recreation they come back
         * only through onSaveInstanceState.
         */
        fun newInstance(
            list: ArrayList<com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel>?,
            timesheetList: ArrayList<UserTimesheetModel>,
            formattedTimesheet: String,
            taskId: String,
        ): TimesheetBottomSheet {
            return TimesheetBottomSheet().apply {
                setList(list)
                setTimesheetList(timesheetList)
                setFormattedTimesheet(formattedTimesheet)
                setTaskId(taskId)
            }
        }
        /**
         * Only result code 122 is acted on. A non-blank overall total replaces formattedTimesheet,
         * refreshes the header and is published at once. A non-blank per-user total updates the
         * row at "position". With 3 rows, position 2 updates the last row, while position 3 or a
         * missing position is ignored.
         */
        private fun handleActivityResult(sheet: TimesheetBottomSheet, result: ActivityResult) = with(sheet) {
            val resultCode = result.resultCode
            val intent = result.data
            LogUtils.logLong("resultLauncher", "${resultCode.toString()}---${intent?.hasExtra("overallFormattedTimeSheet")}---")
            if (resultCode == 122) {
                if (intent != null) {
                    if (intent.hasExtra("overallFormattedTimeSheet")) {
                        if (!TextUtils2.isBlank(intent.getStringExtra("overallFormattedTimeSheet"))) {
                            formattedTimesheet = intent.getStringExtra("overallFormattedTimeSheet")
                            binding?.actionView?.setText(formattedTimesheet)
                            setFragmentResult(
                                ConnectSingleTaskActivity.requestKey(),
                                bundleOf("formattedTimesheet" to formattedTimesheet)
                            )
                        }
                    }
                    if (intent.hasExtra("overallUserFormattedTimeSheet")) {
                        if (!TextUtils2.isBlank(intent.getStringExtra("overallUserFormattedTimeSheet"))) {
                            // The -1 default makes a missing position fail the range check below,
                            // so no row is touched.
                            val index = if (intent.hasExtra("position")) intent.getIntExtra("position", -1) else -1
                            var updatedModel : UserTimesheetModel? = null
                            if ((timesheetList?.size ?: 0) > 0 && index >= 0 && index < (timesheetList?.size ?: 0)) {
                                // Edits a copy so the adapter's setList receives new model
                                // instances, instead of mutating the objects it already holds.
                                var updatedSheets = deepCopyTimesheets(timesheetList)
                                updatedModel = updatedSheets[index]
                                updatedModel?.formattedTimeSheet = intent.getStringExtra("overallUserFormattedTimeSheet")
                                timesheetList = updatedSheets
                                adapter?.setList(updatedSheets)
                            }

                        }
                    }
                }
            }
        }
        /**
         * Called from the dialog's show listener. If the sheet container is found, it is made
         * MATCH_PARENT tall and set to collapsed, so it opens at peek height with room to expand.
         */
        private fun configureBottomSheet(bottomSheetDialog: DialogInterface) {
            val bottomSheetView = (bottomSheetDialog as BottomSheetDialog)
                .findViewById<FrameLayout>(ViewIds.bottomSheet)
            bottomSheetView?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    // Copies the list through a JSON round trip so the models are new instances.
    private fun deepCopyTimesheets(original: ArrayList<UserTimesheetModel>?): ArrayList<UserTimesheetModel> {
        var copiedList = ArrayList<UserTimesheetModel>()
        var oldArray = JSONArray()
        // A null or empty input leaves oldArray empty, so the method returns a new empty list
        // without calling fromJson.
        if ((original?.size ?: 0) > 0) oldArray = JSONArray(Gson().toJson(original))
        val type = object : TypeToken<ArrayList<UserTimesheetModel>>() {}.type
        if (oldArray.length() > 0) copiedList = Gson().fromJson(oldArray.toString(), type)
        return copiedList
    }
    fun setTaskId(taskId: String) {
        this.taskId = taskId
    }


    /**
     * Sends the row's model and its position so the result handler can tell which row to update.
     */
    override fun openTimeLog(taskId: String, userTimesheetModel: UserTimesheetModel, position: Int) {
        val intent = Intent(requireContext(), UserTimeLogActivity::class.java)
        intent.putExtra("taskId", taskId)
        intent.putExtra("timeSheetModel", userTimesheetModel)
        intent.putExtra("position", position)
        resultLauncher?.launch(intent)
    }

    override fun getTheme(): Int {
        return ResIdsExtra.bottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResIdsExtra.bottomSheetStyle)
        // After recreation the values come back from the saved state.
        if (savedInstanceState != null) {
            list = Gson().fromJson(savedInstanceState.getString("sheetList"), object : TypeToken<ArrayList<com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel>>() {}.type)
            timesheetList = Gson().fromJson(savedInstanceState.getString("sheetTimesheetList"), object : TypeToken<ArrayList<UserTimesheetModel>>() {}.type)
            formattedTimesheet = savedInstanceState.getString("sheetFormattedTimesheet")
            // Keys must match those written in onSaveInstanceState. A missing task id falls back
            // to "".
            taskId = savedInstanceState.getString("sheetTaskId", "")
        }
    }
    /**
     * Both lists are stored as Gson JSON strings, and onCreate parses them back with matching
     * TypeTokens.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sheetList", Gson().toJson(list))
        outState.putString("sheetTimesheetList", Gson().toJson(timesheetList))
        outState.putString("sheetFormattedTimesheet", formattedTimesheet)
        outState.putString("sheetTaskId", taskId)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Back press goes to sendResultAndDismiss, so the current total is published before the
        // sheet closes.
        val dialog = object : BottomSheetDialog(context, theme) {
            override fun onBackPressed() {
                sendResultAndDismiss()
            }
        }
        // Sizing waits for the show listener, because configureBottomSheet looks up the sheet
        // container inside the dialog.
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,ResIdsMain.timesheetSheetLayout, container, false)
        return binding?.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Unlike sendResultAndDismiss, this result also carries timesheetList, so the receiver
        // gets the updated rows as well as the total.
        setFragmentResult(ConnectSingleTaskActivity.requestKey(),bundleOf("formattedTimesheet" to formattedTimesheet,"timeSheetList" to timesheetList))
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback passes this sheet to the companion's handler, which works on the sheet's
        // fields through with(sheet).
        resultLauncher=
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleActivityResult(this,result)
            }
        // The view model is scoped to this fragment and receives the task id restored or set
        // earlier.
        viewModel = ViewModelProvider(this).get(IntentLauncher::class.java)
        viewModel.setTaskId(taskId)
        binding?.apply {
            actionView.setText(formattedTimesheet)
            // An adapter that survived a view recreation is reused and only given the current
            // list. Otherwise one is built with this sheet as its TimeLogListener.
            if (adapter == null) {
                adapter = TimeLogAdapter(timesheetList, viewModel, this@TimesheetBottomSheet)
                recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false, null)
                recyclerView.adapter = adapter
            } else {
                adapter?.setList(timesheetList)
            }
        }

    }
    /**
     * Publishes only the total under the same request key, then closes the sheet.
     */
    fun sendResultAndDismiss() {
        setFragmentResult(ConnectSingleTaskActivity.requestKey(),bundleOf("formattedTimesheet" to formattedTimesheet))
        dismiss()
    }

}
