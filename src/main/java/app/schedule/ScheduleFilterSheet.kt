/*
 * Shows the schedule types picked in an activity-scoped ScheduleViewModel as a row of chips inside
 * a bottom sheet, and reloads the schedule when the view model's filter label changes.
 * onCreateView binds the layout to the view model. onViewCreated reads the optional arguments and
 * starts the observers. A posted setupBottomSheet then finds the sheet's BottomSheetBehavior,
 * installs a state callback and opens the sheet expanded. Later selection changes collapse the
 * sheet, or hide it, which dismisses it. Each chip render re-measures the collapsed height. Until
 * setup runs, sheetBehavior is null, so selection changes before then only touch the views.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.CheckBoxRowBinding2
import app.res.ResIdsExtra
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.SnackbarHelper
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController

class ScheduleFilterSheet : BottomSheetDialogFragment() {
    lateinit var scheduleFilterLayoutBinding: CheckBoxRowBinding2
    /**
     * Stays null until the posted setupBottomSheet assigns it, which is why most uses check for
     * null first.
     */
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    val viewModel: ScheduleViewModel by activityViewModels()
    /**
     * Starts as 120 dp in pixels. The "peekHeight" argument can replace it, and updatePeekHeight
     * later replaces it with the measured header plus chip row height.
     */
    private var peekHeight = SnackbarHelper.dpToPx(AppController.getInstance(), 120)
    private var title: String? = null
    override fun getTheme(): Int {
        return ResIdsExtra.bottomSheetTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (view != null) {
            // Posted so it runs once the view sits inside the dialog's sheet container.
            // setupBottomSheet needs that container as view.parent to find the behavior.
            requireView().post { setupBottomSheet(requireView()) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached; the dialog fragment adds the returned view
        // itself.
        val view = inflater.inflate(ResIdsMain.scheduleFilterLayout, null, false)
        scheduleFilterLayoutBinding = CheckBoxRowBinding2.bind(view)
        scheduleFilterLayoutBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        scheduleFilterLayoutBinding.setLifecycleOwner(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        if (arguments != null) {
            // Arguments are read here, before the posted setupBottomSheet applies peekHeight, so a
            // passed value is used as the initial peek.
            if (arguments!!.containsKey("peekHeight")) peekHeight =
                arguments!!.getInt("peekHeight")
            if (arguments!!.containsKey("title")) title = "" + arguments!!.getString("title")
        }
        // Each new selection list redraws the chips and moves the sheet between collapsed and
        // hidden.
        viewModel.selectedTypes.observe(viewLifecycleOwner) { items ->
            onItemsChanged(items)
        }
        // Only a true value acts. A null value throws at the non-null assertion.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { value ->
            if (value!!) {
                updateSheetState()
            }
        }
        // Runs on every label emission, including the current value that LiveData redelivers when
        // observation starts. Without a network, a snackbar is shown instead and nothing is
        // reloaded.
        viewModel.filterLabel.observe(viewLifecycleOwner) {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                viewModel.hasSelectedDate.setValue(true)
                viewModel.loadSchedule()
            } else {
                SnackbarHelper.showSnackbarWithAction(
                    AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.noNetworkMessage
                    ), null, null, scheduleFilterLayoutBinding.root
                )
            }
        }
    }

    /**
     * An empty list hides the sheet once it is set up, and the callback's hidden branch then
     * dismisses it. A null list throws.
     */
    private fun onItemsChanged(items: ArrayList<String?>?) {
        if (items!!.size == 0) {
            scheduleFilterLayoutBinding.chipScroll.setVisibility(View.GONE)
            if (sheetBehavior != null) {
                sheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        } else {
            scheduleFilterLayoutBinding.chipScroll.setVisibility(View.VISIBLE)
            if (sheetBehavior != null) {
                sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        renderChips(items)
    }

    private fun setupBottomSheet(view: View) {
        // The dialog places this view in a container that carries the BottomSheetBehavior.
        // BottomSheetBehavior.from throws if that container's layout params have none.
        val sheetParent = view.parent as View
        sheetBehavior = BottomSheetBehavior.from(sheetParent)

        sheetBehavior?.setPeekHeight(peekHeight)
        // With collapsing not skipped, the sheet can rest at peekHeight instead of going straight
        // from expanded to hidden.
        sheetBehavior?.setSkipCollapsed(false)
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // In the expanded state, the title and divider show instead of the chips. In the
                // collapsed state, the subtitle and chips show, and the chips are redrawn from the
                // current selection.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        scheduleFilterLayoutBinding.chipScroll.setVisibility(View.GONE)
                        scheduleFilterLayoutBinding.titleText.setVisibility(View.VISIBLE)
                        scheduleFilterLayoutBinding.subtitleText.setVisibility(View.GONE)
                        scheduleFilterLayoutBinding.endDivider.setVisibility(View.VISIBLE)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        scheduleFilterLayoutBinding.titleText.setVisibility(View.GONE)
                        scheduleFilterLayoutBinding.endDivider.setVisibility(View.GONE)

                        // The subtitle is shown only when at least one type is selected, for
                        // example ["TASK"]. With an empty or missing list it is hidden.
                        if (viewModel.selectedTypes.value != null && viewModel.selectedTypes.value!!.size>0)
                        {
                            scheduleFilterLayoutBinding.subtitleText.setVisibility(View.VISIBLE)
                        } else
                        {
                            scheduleFilterLayoutBinding.subtitleText.setVisibility(View.GONE)
                        }
                        renderChips(viewModel.selectedTypes.value);
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Sets the first header: with selections the subtitle replaces the title, and without them
        // the title shows.
        if (viewModel.selectedTypes != null)
        {
            if (viewModel.selectedTypes.value!!.size > 0) {
                scheduleFilterLayoutBinding.subtitleText.setVisibility(View.VISIBLE)
                scheduleFilterLayoutBinding.titleText.setVisibility(View.GONE)
            } else {
                scheduleFilterLayoutBinding.subtitleText.setVisibility(View.GONE)
                scheduleFilterLayoutBinding.titleText.setVisibility(View.VISIBLE)
            }
        } else {
            scheduleFilterLayoutBinding.subtitleText.setVisibility(View.GONE)
            scheduleFilterLayoutBinding.titleText.setVisibility(View.VISIBLE)
        }
        // Opening expanded fires the callback's expanded branch, which hides the chip row until
        // the sheet is collapsed.
        sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun renderChips(items: ArrayList<String?>?) {
        // Returns before clearing, so earlier chips stay in actionsLayout while the row is hidden.
        if (items == null || items.size <= 0) {
            scheduleFilterLayoutBinding.chipScroll.setVisibility(View.GONE)
            return
        }

        // Clearing first keeps repeated renders from stacking duplicate chips.
        scheduleFilterLayoutBinding.actionsLayout.removeAllViews()
        scheduleFilterLayoutBinding.chipScroll.setVisibility(View.VISIBLE)
        for (i in items.indices) {
            val textView = LayoutInflater.from(scheduleFilterLayoutBinding.chipScroll.context)
                .inflate(ResIdsMain.scheduleFilterChip, null) as CustomTextView
            // A type not listed here gets the chip layout's default text.
            when (items[i]) {
                "TASK" -> textView.setText(
                    AppUtils().localizeModuleNames(
                        requireContext(), ResourceIds.taskLabel
                    )
                )

                "EVENT" -> textView.setText(
                    AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.eventLabel
                    )
                )

                "TOWNHALL" -> textView.setText(
                    AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.townhallLabel
                    )
                )

                "CHECKLIST" -> textView.setText(
                    AppUtils().localizeModuleNames(
                        requireContext(),
                        ResourceIds.checklistLabel
                    )
                )
            }

            // Set layout params for FlexboxLayout
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // For three items, each chip gets a 16 dp left margin and only the third gets a 16 dp
            // right margin, so the row ends with 16 dp of space.
            layoutParams.setMargins(
                SnackbarHelper.dpToPx(AppController.getInstance(), 16),
                0,
                if (i == items.size - 1) SnackbarHelper.dpToPx(AppController.getInstance(), 16) else 0,
                0
            )
            // Also sets the relative start and end margins with the same values, so the spacing
            // follows layout direction.
            layoutParams.setMarginStart(SnackbarHelper.dpToPx(AppController.getInstance(), 16))
            layoutParams.setMarginEnd(if (i == items.size - 1) SnackbarHelper.dpToPx(AppController.getInstance(), 16) else 0)
            textView.setLayoutParams(layoutParams)
            scheduleFilterLayoutBinding.actionsLayout.addView(textView)
        }

        // Posted so the header and chip row have been laid out and report real heights.
        scheduleFilterLayoutBinding.actionsLayout.post { updatePeekHeight() }
    }

    // The collapsed sheet shows the header and the chip row
    private fun updatePeekHeight() {
        // For example, a 56 px header and a 48 px chip row give a 104 px peek, so the collapsed
        // sheet shows exactly those two parts.
        peekHeight = scheduleFilterLayoutBinding.headerLayout.height + scheduleFilterLayoutBinding.chipScroll.height
        if (sheetBehavior != null) {
            sheetBehavior!!.setPeekHeight(peekHeight)
        }
    }

    /**
     * Runs when refreshTrigger emits true. It does nothing before the behavior exists.
     */
    private fun updateSheetState() {
        if (sheetBehavior == null) return
        if (viewModel.selectedTypes.value != null && viewModel.selectedTypes.value!!.size > 0) sheetBehavior!!.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        ) else {
            // With no selections, the sheet is hidden and the dialog dismissed here, as well as
            // through the callback's hidden branch.
            sheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            dismiss()
        }

    }
}
