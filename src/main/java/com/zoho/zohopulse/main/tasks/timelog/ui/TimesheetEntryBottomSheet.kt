/*
 * Runs a bottom sheet for adding or editing a time log entry: the user picks a start and an end
 * moment, each as a date and then a time, can switch the user the entry belongs to, and saves
 * through TimeSheetViewModel. Taps on the bound views open one shared DatePickerFragment, whose
 * selection opens one shared TimePickerFragment, and selectingStart decides whether the pickers
 * write startCalendar or endCalendar. Saving calls addTimeLog or updateTimeLog, and the
 * timeLogData observer, gated by pending, reports to saveListener or as a fragment result before
 * dismissing. User switching goes through an activity launched for a result, whose reply reaches
 * onUserSelected.
 */
package com.zoho.zohopulse.main.tasks.timelog.ui

import adapter.UserDetailsAdapter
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel
import app.config.EditionChecks
import app.customfields.DatePickerListener
import app.customfields.TimePickerListener
import app.databinding.TimesheetBinding
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import com.zoho.zohopulse.R
import app.timesheet.OnUserSelectedListener
import app.timesheet.TimesheetSaveListener
import app.util.AppUtils
import app.util.SnackbarHelper
import app.util.UiHelper
import app.timelog.viewmodel.TimeSheetViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements OnUserSelectedListener, so a picked user can arrive through that callback as well as
 * through the activity result handled below.
 */
class TimesheetEntryBottomSheet : BottomSheetDialogFragment(), OnUserSelectedListener {

    lateinit var binding: TimesheetBinding
    /**
     * True edits the log already held in viewModel.timeLogData; it also sets the approval binding
     * and picks the save call and the result path.
     */
    var editMode = false
    var selectedUserId: String? = null
    /**
     * Tells the shared date and time pickers which calendar they are filling: true for
     * startCalendar, false for endCalendar.
     */
    var selectingStart = false
    var saveListener: TimesheetSaveListener? = null
    var viewModel: TimeSheetViewModel? = null
    /**
     * Gates the timeLogData observer so only a value delivered after a save closes the sheet.
     */
    var pending = false
    var users: ArrayList<UserDetailsMainModel>? = null
    /**
     * Both calendars start at creation time and are replaced or adjusted by the pickers before
     * they are passed to addTimeLog or updateTimeLog.
     */
    var startCalendar: Calendar = Calendar.getInstance()
    var endCalendar: Calendar = Calendar.getInstance()
    private var userSelectionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * One picker instance serves both the start and the end selection, so its min, max and initial
     * dates are reset on every tap.
     */
    private val datePicker = DatePickerFragment()
    val timePicker = TimePickerFragment()
    private var userListAdapter: UserDetailsAdapter? = null

    companion object {
        /**
         * Used both as the child fragment result listener key and as the value returned by
         * requestKey.
         */
        val key: String = "selectedUser"

        /** Fragment result key under which the user picker reports the chosen user. */
        @JvmStatic
        fun requestKey(): String = key

        /**
         * Values are stored in plain fields rather than in arguments, so an instance rebuilt by
         * the framework sees them at their defaults; onCreate covers a missing viewModel.
         */
        fun newInstance(editMode: Boolean, viewModel: TimeSheetViewModel? = null, users: ArrayList<UserDetailsMainModel>? = null, selectedUserId: String? = null, saveListener: TimesheetSaveListener? = null): TimesheetEntryBottomSheet {
            val fragment = TimesheetEntryBottomSheet()
            fragment.editMode = editMode
            fragment.selectedUserId = selectedUserId
            fragment.viewModel = viewModel
            fragment.users = users
            fragment.saveListener = saveListener
            return fragment
        }
    }

    /**
     * Back presses go through finishWithResult, so edit mode still sends its fragment result
     * before dismissing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : BottomSheetDialog(requireContext(), theme) {
        override fun onBackPressed() {
            finishWithResult()
        }
    }.apply {
        // Sizing is applied on show, because the design_bottom_sheet container only exists once
        // the dialog is shown.
        setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.timesheet, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.setApproval(editMode)
        binding.setTimesheet(viewModel?.timeLogData?.value)
        binding.setUserTimesheet(viewModel?.timeSheetListData?.value)

        // Seeds the calendars from the stored millis so that the end-date limits and an unchanged
        // save use the existing times; in add mode they keep the current time.
        if (editMode) {
            viewModel?.timeLogData?.value?.startTime?.let { startCalendar.timeInMillis = it }
            viewModel?.timeLogData?.value?.endTime?.let { endCalendar.timeInMillis = it }
        }

        // Pickers and listeners are wired before observing, so a close triggered by the first
        // delivered value finds everything set up.
        setupPickers()
        setupListeners()

        // LiveData replays its current value on observe. In edit mode pending starts false, so the
        // replayed value only arms the flag and the next value, after updateTimeLog, closes the
        // sheet. In add mode pending is set on save, so the first value delivered after that is
        // taken as the saved entry.
        viewModel?.timeLogData?.observe(viewLifecycleOwner, { timesheet ->
            if (pending) {
                if (!editMode) {
                    timesheet?.let { saveListener?.onSave(it) }
                    finishWithResult()
                }
                else {
                    // Edit mode reports both overall totals under the TaskTimeLogFragment key;
                    // finishWithResult then sends formattedTimesheet under the same key.
                    setFragmentResult(TaskTimeLogFragment.companion.key, bundleOf("overallUserFormattedTimeSheet" to viewModel?.timeLogData?.value?.overallUserFormattedTimeSheet, "overallFormattedTimeSheet" to viewModel?.timeLogData?.value?.overallFormattedTimeSheet))
                    finishWithResult()
                }
            } else
                if (editMode) pending = !pending })
    }

    private fun setupListeners() {
        // Registered on childFragmentManager, so it only receives results set by child fragments
        // of this sheet.
        childFragmentManager.setFragmentResultListener(
            key,
            viewLifecycleOwner,
        ) { key, bundle ->
            onUserDetailsResult(key, bundle)
        }

        // The name text has no handler of its own; it forwards to the avatar click, which opens
        // the user picker.
        binding.nameText.setOnClickListener {
            onSelectUserClick(it)
        }

        binding.avatarImage.setOnClickListener { launchUserSelection(it) }

        // notesText holds the formatted start moment and subtitleText the end moment; onSaveClick
        // checks both for text.
        binding.notesText.setOnClickListener {
            onStartDateClick(it)
        }

        binding.subtitleText.setOnClickListener { onEndDateClick(it) }
        binding.dateText.setOnClickListener { onSaveClick(it) }
    }


    private fun onUserDetailsResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        if (requestKey == key) {
            if (bundle.containsKey("userDetails")) {
                if (bundle.getParcelable<UserDetailsMainModel>("userDetails") != null) {
                    val userDetails = bundle.getParcelable<UserDetailsMainModel>("userDetails")
                }
            }
        }
    }

    private fun onSelectUserClick(view: View) {
        binding.avatarImage.performClick()
    }

    private fun launchUserSelection(view: View) {
        // Does nothing until userTimeSheetData has a value. Each user is marked selected when its
        // id, or its zuid if id is null, matches the id in timeSheetListData.
        val usersData = viewModel?.userTimeSheetData?.value

        usersData?.let {
            val selectedUserId = viewModel?.timeSheetListData?.value?.id!!
            users?.forEach { user ->
                user.isSelected = selectedUserId == (user.id ?: user.zuid)
            }
            userListAdapter?.updateUsers(users)

            val bundle = Bundle().apply {
                putParcelableArrayList("membersList", usersData)
                putString("selectedUserId", selectedUserId)
            }

            val intent = Intent(requireContext(), UserSelectionListFragmentActivity::class.java)
            intent.putExtras(bundle)
            // The reply comes back through handleUserSelectionResult, which hands the chosen user
            // to onUserSelected.
            userSelectionLauncher?.launch(intent)
            requireActivity().overridePendingTransition(
                R.anim.show_left_anim,
                R.anim.hide_right_anim
            )
        }
    }

    override fun onUserSelected(userDetailsMainModel: UserDetailsMainModel) {
        // The project id is set only when the user has an id or a zuid; id wins when both exist.
        if (userDetailsMainModel.id != null || userDetailsMainModel.zuid != null) {
            viewModel?.setProjectId(userDetailsMainModel.id ?: userDetailsMainModel.zuid!!)
        }

        viewModel?.timeSheetListData?.value?.id = userDetailsMainModel.id ?: userDetailsMainModel.zuid
        viewModel?.timeSheetListData?.value?.name = userDetailsMainModel.name
        viewModel?.timeSheetListData?.value?.hasCustomImg = userDetailsMainModel.hasCustomImg

        // Rebinding is needed because the fields were changed in place on the current value, which
        // does not notify observers.
        binding.setUserTimesheet(viewModel?.timeSheetListData?.value)
    }

    private val handleUserSelectionResult = { result: ActivityResult ->
        // result code returned by the user selection screen when a user was picked
        if (result.resultCode == 127) {
            if (result.data != null) {
                val intent = result.data
                // Only a reply carrying selectedUserDetail is applied; any other result code or
                // missing extra leaves the current user unchanged.
                if (intent != null && intent.hasExtra("selectedUserDetail")) {
                    val userDetails = result.data?.getParcelableExtra<UserDetailsMainModel>("selectedUserDetail")
                    onUserSelected(userDetails!!)
                }
            }
        }
    }

    private fun onStartDateClick(
        view: View,
    ) {
        // Start selection allows any date from 1 January 1970 up to the max date set in
        // setupPickers, opens on the stored start or now, and allows any time of day.
        selectingStart = true
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = 1970
        calendar[Calendar.MONTH] = Calendar.JANUARY
        calendar[Calendar.DAY_OF_MONTH] = 1
        datePicker.setMinDate(calendar.timeInMillis)
        datePicker.setInitialDate(viewModel?.timeLogData?.value?.startTime ?: System.currentTimeMillis())
        timePicker.setMinTime( 0,0)
        datePicker.show(requireActivity().supportFragmentManager, "dateDialog")
    }

    private fun onEndDateClick(
        view: View,
    ) {
        selectingStart = false
        // Example: with a stored end before the chosen start, and the start earlier than now, the
        // picker opens on now; with a start in the future it opens 900000 ms after the start.
        if (startCalendar.timeInMillis < (viewModel?.timeLogData?.value?.endTime?:0)) datePicker.setInitialDate(viewModel?.timeLogData?.value?.endTime ?: System.currentTimeMillis())
        else if (startCalendar.timeInMillis < System.currentTimeMillis()) datePicker.setInitialDate(System.currentTimeMillis())
        // 15 minutes after the start
        else datePicker.setInitialDate(startCalendar.timeInMillis+900000)
        // The end cannot be dated before the start, and the time picker begins limited to the
        // start's hour and minute until onDateSelected recomputes it.
        datePicker.setMinDate(startCalendar.timeInMillis)
        timePicker.setMinTime(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE))
        datePicker.show(requireActivity().supportFragmentManager, "dateDialog")
    }

    private fun onSaveClick(view: View) {
        // Both moments must be chosen first; an empty field shows a toast and stops the save.
        if (binding.notesText.text.isEmpty()) {
            UiHelper.showShortToast(AppUtils().localizeModuleNames(requireContext(), R.string.select_start_time))
            return
        }

        if (binding.subtitleText.text.isEmpty()) {
            UiHelper.showShortToast(AppUtils().localizeModuleNames(requireContext(), R.string.select_end_time))
            return
        }

        if (editMode) viewModel?.updateTimeLog(requireContext(), startCalendar, endCalendar) else {
            // pending is set before addTimeLog, so any timeLogData value posted by the add, even
            // at once, is taken as the saved entry.
            pending = true
            viewModel?.addTimeLog(requireContext(), startCalendar, endCalendar)
        }
    }

    private fun setupPickers() {
        // Set once here, so the latest selectable date is the moment the sheet was created.
        datePicker.setMaxDate(System.currentTimeMillis())
        datePicker.setListener(object : DatePickerListener {
            override fun onCancel() {
            }

            override fun onDateSelected(date: Date?) {
                if (date != null) {
                    // The picked date replaces the whole calendar; the time picker shown next then
                    // sets its hour and minute.
                    val selected = Calendar.getInstance()
                    selected.time = date

                    if (selectingStart) {
                        startCalendar = selected
                    } else {
                        endCalendar = selected
                        // Example: start 10:30 on day 5 and end date also day 5 limits the end
                        // time to 10:30 or later; end date day 6 allows any time from 00:00.
                        if (selected.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR) && selected.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR)) {
                            timePicker.setMinTime(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE))
                        } else {
                            timePicker.setMinTime(0, 0)
                        }
                    }

                    timePicker.show(requireActivity().supportFragmentManager, "timeDialog")
                }
            }
        })

        timePicker.setCallback(object : TimePickerListener {
            override fun onTimeSelected(time: String?) {
                if (time != null) {
                    // The time arrives as "hour:minute" text; "14:30" gives hour 14 and minute 30,
                    // written onto a copy of the chosen calendar so its date is kept.
                    val hour = time.split(":")[0].toInt()
                    val minute = time.split(":")[1].toInt()
                    val timeCal = Calendar.getInstance()
                    if (selectingStart) timeCal.time = startCalendar.time else timeCal.time = endCalendar.time
                    timeCal[Calendar.HOUR_OF_DAY] = hour
                    timeCal[Calendar.MINUTE] = minute
                    if (selectingStart) startCalendar.time = timeCal.time else endCalendar.time = timeCal.time
                    // The pattern joins the display date format with a 12-hour clock plus marker
                    // when isEnabledFlag is set, otherwise a 24-hour clock, in the user's locale.
                    val sdf = SimpleDateFormat(
                        EditionChecks.displayDateFormat + ", " + (if (EditionChecks.isEnabledFlag) "hh:mm aa" else "HH:mm"),
                        AppUtils.getUserLocale()
                    )
                    if (selectingStart) binding.notesText.setText(sdf.format(timeCal.time)) else binding.subtitleText.setText(sdf.format(timeCal.time))
                }
            }
        })
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val sheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams
            // The sheet may be dragged up to full height but opens collapsed at a 400 dp peek
            // height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
            behavior.peekHeight = SnackbarHelper.dpToPx(requireContext(), 400)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun finishWithResult() {
        // Only edit mode reports a result here; add mode has already called saveListener in the
        // observer, or simply closes.
        if (editMode) setFragmentResult(
            TaskTimeLogFragment.companion.key,
            bundleOf("formattedTimesheet" to viewModel?.timeLogData?.value?.overallUserFormattedTimeSheet)
        )
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate, before the fragment is started, as the Activity
        // Result API requires.
        userSelectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), handleUserSelectionResult
        )
        // Both modes start unarmed; add mode is armed on save. See the observer in onViewCreated.
        pending = false
        // Falls back to a ViewModel scoped to this sheet when none was passed in, filling it from
        // the users and selectedUserId fields.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this@TimesheetEntryBottomSheet).get(
                TimeSheetViewModel::class.java
            )
            if (users != null) viewModel?.userTimeSheetData?.value = users
            if (!editMode) {
                // In add mode the entry defaults to the current user, using the display name as
                // its id.
                var user = UserTimesheetModel().apply {
                    id = AppUtils.getCurrentUserDisplayName()
                    name = AppUtils.getUserName()
                    hasCustomImg = AppUtils.hasCustomImage()
                }
                viewModel?.timeSheetListData?.value = user
                selectedUserId?.let { viewModel?.setTaskId(it) } }
        }
    }
}
