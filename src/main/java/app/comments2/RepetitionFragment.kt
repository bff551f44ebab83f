/*
 * Edits a repeat rule for a task or event through a form of dropdown-style fields, then hands the
 * rule back to the hosting activity. onViewCreated reads the RepetitionModel argument, creates six
 * option lists, copies the model into the form in bindRepetitionData, fills the option adapters
 * and wires the listeners, in that order. Each dropdown field opens a PopupWindow that holds one
 * RecyclerView fed by OptionAdapter, and the list leaves out the value the field already shows.
 * buildRepetitionSummary writes the form state back into repetition and renders the localized
 * summary; radio, weekday box, option pick and date picker listeners all end by calling it.
 */
package app.comments2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customfields.DatePickerListener
import app.event.ui.DatePickerFragment
import app.databinding.FormBinding2
import app.res.DrawableIds
import app.res.ResIdsGroupA
import app.res.ResIdsGroupD
import app.res.ResIdsGroupE
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.connect.DateNames
import com.ibm.icu.text.RuleBasedNumberFormat
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity
import com.zoho.zohopulse.main.model.RepetitionModel
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomTextView
import org.json.JSONArray
import org.json.JSONObject
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements DatePickerListener so that the end date picker reports back through onDateSelected
 * and onCancelled. Most fields below come in groups of six: RecyclerViews, their adapters and
 * their popups, one of each per dropdown field; the popups are built again on every open.
 */
class RepetitionFragment : Fragment(), DatePickerListener {

    /**
     * Assigned in buildRepetitionSummary and read by endDateClickListener, so the end date picker
     * relies on a summary having been built first; bindRepetitionData and updateDayOptions use
     * their own local DateNames instances instead.
     */
    private lateinit var localeHelper: DateNames

    private lateinit var binding: FormBinding2

    private lateinit var datePicker: DatePickerFragment
    /**
     * Looked up from the fragment view in setupViews; its height sets the bottom padding of the
     * form after each summary rebuild.
     */
    private var bottomContainer: FrameLayout? = null
    /**
     * Chosen end date in epoch millis: it starts as now in bindRepetitionData, is replaced by a
     * stored end date or a picker choice, and is copied into repetitionEndTime while radioFour is
     * checked.
     */
    private var endTimeMillis: Long? = null

    /**
     * Created in code by createRecyclerViews rather than inflated, then moved into whichever popup
     * is opened, because a view can have only one parent at a time.
     */
    private lateinit var repeatTypeList: RecyclerView
    private lateinit var everyList: RecyclerView
    private lateinit var dayList: RecyclerView
    private lateinit var monthList: RecyclerView
    private lateinit var weekNumberList: RecyclerView
    private lateinit var weekdayList: RecyclerView

    /**
     * The mode number given to each OptionAdapter picks the field that a tap writes: 0 repeat
     * type, 1 every, 2 labelSix, 3 month, 4 week number, 5 weekday, 6 labelEight. dayAdapter is
     * the only adapter built again when its popup opens.
     */
    private var repeatTypeAdapter: OptionAdapter? = null
    private var everyAdapter: OptionAdapter? = null
    private var weekNumberAdapter: OptionAdapter? = null
    private var weekdayAdapter: OptionAdapter? = null
    private var dayAdapter: OptionAdapter? = null
    private var monthAdapter: OptionAdapter? = null

    private lateinit var repeatTypePopup: PopupWindow
    private lateinit var everyPopup: PopupWindow
    private lateinit var dayPopup: PopupWindow
    private lateinit var monthPopup: PopupWindow
    private lateinit var weekNumberPopup: PopupWindow
    private lateinit var weekdayPopup: PopupWindow
    /**
     * Localized repeat types from resources; bindRepetitionData picks the event or task variant,
     * and the index of a pick in this array becomes repeatType.
     */
    private lateinit var repeatTaskTypes: Array<out String>
    /**
     * Localized numbers 1 to 30 for the every field, built in setupAdapters.
     */
    private lateinit var everyValueArray: Array<String?>
    /**
     * Localized day numbers from 1 up to the relevant month length, built again by
     * updateDayOptions.
     */
    private lateinit var dayValueArray: Array<String?>
    /**
     * Twelve short month names, taken from DateNames.monthShortName with indexes 0 to 11 in
     * bindRepetitionData.
     */
    private lateinit var monthValueArray: Array<String?>
    /**
     * Week-number labels from a string array; bindRepetitionData reads it at the stored
     * repetitionWeekType index.
     */
    private lateinit var monthOption2NumbersArray: Array<out String>
    /**
     * From DateFormatSymbols in onCreate, indexed 1 for Sunday to 7 for Saturday like
     * Calendar.DAY_OF_WEEK; bindListeners labels the seven weekday boxes from it.
     */
    private lateinit var shortWeekDays: Array<String>
    /**
     * Also from DateFormatSymbols, but onViewCreated drops the blank entries so that index 0
     * becomes Sunday; code that reads it subtracts one from a Calendar weekday number.
     */
    private lateinit var fullWeekDays: Array<out String?>

    /**
     * Opens the repeat type list next to the repeats field. The popup content is a vertical
     * container holding a header row that echoes the current value with a dropdown arrow, then a
     * divider, then the shared RecyclerView; the other five show methods build their popups the
     * same way.
     */
    private fun showRepeatTypePopup() {
        // Refreshes the list so it omits the type now shown; filterOptions returns one entry fewer
        // than repeatTaskTypes.
        repeatTypeAdapter?.setValues(filterOptions(binding.repeatsValue, repeatTaskTypes))
        // A new PopupWindow is built on every open, and the field keeps only the latest one, which
        // OptionAdapter dismisses after a pick.
        repeatTypePopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable and outside touchable, with a background drawable set, so a tap outside the
        // popup or the back key dismisses it without a pick.
        repeatTypePopup.isFocusable = true
        repeatTypePopup.isOutsideTouchable = true
        repeatTypePopup.animationStyle = android.R.style.Animation_Dialog
        repeatTypePopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Fresh wrap-content params are given to the list on every open, which also clears any
        // height cap that the previous open's post block left on it.
        repeatTypeList.layoutParams = recyclerParams
        // Header row that repeats the field's current text and text colors, with the arrow at the
        // end; list rows are the only views here with click handlers.
        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        selectedValue.text = binding.repeatsValue.text
        // The arrow drawable is tinted with the inactive text color and placed on the end side,
        // which follows the layout direction.
        val originalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.dropdownArrow)

        val tintedDrawable = AppUtils.tintWithColor(originalDrawable, AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding

        selectedValue.setTextColor(binding.repeatsValue.textColors)

        // Set text size
        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.divider))

        linearLayout.addView(divider)
        // The RecyclerView is reused across opens and still sits in the previous popup's
        // container; ViewGroup.addView throws IllegalStateException for a child that already has a
        // parent, so it is detached first.
        if (repeatTypeList.parent != null) {
            (repeatTypeList.parent as ViewGroup).removeView(repeatTypeList)
        }
        repeatTypeList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(repeatTypeList)

        // Set layout as popup content
        repeatTypePopup.contentView = linearLayout

        // Add shadow elevation
        repeatTypePopup.elevation = SnackbarHelper.dpToPx(context, 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                // Runs after the container has been laid out, so the widths are real. Example: a
                // header 300 px wide and a list 220 px wide leave both at 300 px. A list taller
                // than 250 dp is held to that height and scrolls, and a shorter one keeps its
                // wrapped height.
                repeatTypeList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = linearLayout.layoutParams
                    val rp = repeatTypeList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, repeatTypeList.width)
                    rp.width = Math.max(selectedValue.width, repeatTypeList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    repeatTypeList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = repeatTypeList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, repeatTypeList.width)
                    rp.width = Math.max(selectedValue.width, repeatTypeList.width)
                    linearLayout.layoutParams = lp
                    repeatTypeList.layoutParams = rp
                }

            }

        }
        // The offsets come from the field's x and y within its parent, moved down by 20 px; with
        // Gravity.NO_GRAVITY, showAtLocation treats them as offsets from the window's top-left
        // corner.
        val xOffset = binding.repeatsValue.x.toInt()
        val yOffset = binding.repeatsValue.y.toInt() + 20
        repeatTypePopup.showAtLocation(binding.repeatsValue, Gravity.NO_GRAVITY , xOffset, yOffset)
    }

    /**
     * Same build as showRepeatTypePopup, but for the view passed in; its text and colors are
     * copied into the header only when it is a CustomTextView.
     */
    private fun showMonthPopup(view: View) {
        // filterOptions matches view.id against the month field, so the list omits the month now
        // shown.
        monthAdapter?.setValues(filterOptions(view, monthValueArray))
        monthPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        monthPopup.isFocusable = true
        monthPopup.isOutsideTouchable = true
        monthPopup.animationStyle = android.R.style.Animation_Dialog
        monthPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        monthList.layoutParams = recyclerParams

        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        if (view is CustomTextView) {
            selectedValue.text = view.text
            selectedValue.setTextColor(view.textColors)
        }
        val originalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.dropdownArrow)

        val tintedDrawable = AppUtils.tintWithColor(originalDrawable, AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding

        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.divider))
        linearLayout.addView(divider)
        // Detaches monthList from the previous popup's container before adding it here, as in
        // showRepeatTypePopup.
        if (monthList.parent != null) {
            (monthList.parent as ViewGroup).removeView(monthList)
        }
        monthList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(monthList)

        // Set layout as popup content
        monthPopup.contentView = linearLayout

        // Add shadow elevation
        monthPopup.elevation = SnackbarHelper.dpToPx(context, 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                // Same width matching and 250 dp height cap as in the repeat type popup.
                monthList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = monthList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, monthList.width)
                    rp.width = Math.max(selectedValue.width, monthList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    monthList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = monthList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, monthList.width)
                    rp.width = Math.max(selectedValue.width, monthList.width)
                    linearLayout.layoutParams = lp
                    monthList.layoutParams = rp
                }

            }
        }
        // Positioned from the passed view rather than from a fixed field.
        val xOffset = view.x.toInt()
        val yOffset = view.y.toInt() + 20
        monthPopup.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    /**
     * Opens the day list for labelSix, used by yearly rules, or for labelEight, used by monthly
     * rules; both fields share dayList, dayAdapter and dayPopup.
     */
    private fun showDayPopup(view: View) {
        // When the adapter exists and the shown day is not offered, the field is first reset to
        // day 1. The adapter is then rebuilt so picks go to the tapped label, and the list omits
        // the shown day.
        if (dayAdapter != null) {
            if (view is CustomTextView && !dayValueArray.contains(view.text.toString())) {
                (view as TextView).text = dayValueArray[0]
            }

            // Example: with 31 day options and labelEight showing 15, the new adapter holds 30
            // entries, 1 to 31 without 15, and runs in mode 6.
            dayAdapter = OptionAdapter(context, filterOptions(view, dayValueArray), if (view.id == binding.labelSix.id) 2 else 6)
            dayList.adapter = dayAdapter

        }
        // From here the popup is built the same way as for the month field.
        dayPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dayPopup.isFocusable = true
        dayPopup.isOutsideTouchable = true
        dayPopup.animationStyle = android.R.style.Animation_Dialog
        dayPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dayList.layoutParams = recyclerParams

        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        if (view is CustomTextView) {
            selectedValue.text = view.text
            selectedValue.setTextColor(view.textColors)
        }
        val originalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.dropdownArrow)

        val tintedDrawable = AppUtils.tintWithColor(originalDrawable, AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding
        // Set text size
        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.divider ))
        linearLayout.addView(divider)
        // Detaches the shared dayList before adding it again, as in the other popups.
        if (dayList.parent != null) {
            (dayList.parent as ViewGroup).removeView(dayList)
        }
        dayList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(dayList)

        // Set layout as popup content
        dayPopup.contentView = linearLayout

        // Add shadow elevation
        dayPopup.elevation = SnackbarHelper.dpToPx(context, 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                dayList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = dayList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, dayList.width)
                    rp.width = Math.max(selectedValue.width, dayList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    dayList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = dayList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, dayList.width)
                    rp.width = Math.max(selectedValue.width, dayList.width)
                    linearLayout.layoutParams = lp
                    dayList.layoutParams = rp
                }
            }

        }
        val xOffset = view.x.toInt()
        val yOffset = view.y.toInt() + 20
        dayPopup.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    // Returns the options without the one currently shown in the given view
    private fun filterOptions(view: View, values: Array<out String?>): Array<String?> {

        // Matching ignores case, and only the branch whose id equals the view's id runs; for a
        // view that matches no branch the result stays all null.
        var idx = 0
        // The result has one slot fewer than the input, so callers keep the shown text among the
        // options: setupAdapters and showDayPopup fill or reset a field first. Example: 12 months
        // with Mar shown give 11 entries.
        val size = values.size - 1
        var filterArray: Array<String?> = arrayOfNulls<String>(size)
        when (view.id) {
            binding.repeatsValue.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.repeatsValue.text.toString(), true)) {
                        // This branch stops writing once the result is full, so a shown type that
                        // matches no entry drops the last type instead of overrunning the array.
                        if (idx < size) {
                            filterArray[idx] = values[iii]!!
                        }

                        idx++
                    }
                }
            }

            // The branches below repeat the same filter, each keyed to one field's id and its
            // current text.
            binding.everyValue.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.everyValue.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }

            binding.labelSix.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.labelSix.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }

            binding.labelEight.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.labelEight.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }

            binding.everySpecificValue2.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.everySpecificValue2.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }

            binding.monthOption2Value1.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.monthOption2Value1.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }

            binding.monthOption2Weekdays.id -> {
                for (iii in values.indices) {
                    if (!values[iii].equals(binding.monthOption2Weekdays.text.toString(), true)) {
                        filterArray[idx] = values[iii]!!
                        idx++
                    }
                }
            }
        }

        return filterArray
    }

    /**
     * Loads the repetition to edit and the entity type from the fragment arguments; a missing or
     * null repetition entry gives a new RepetitionModel. Exceptions are logged and not rethrown.
     */
    fun readArguments() {
        try {
            if (arguments != null) {


                // repetition is the instance the form edits and sends back; repetitionModel is
                // read only in onViewCreated to set the initial binding values.
                if (requireArguments()!!.containsKey("repetition") && requireArguments()!!.getParcelable<RepetitionModel>("repetition") != null) {
                    repetition = requireArguments()!!.getParcelable<RepetitionModel>("repetition")
                    repetitionModel = requireArguments()!!.getParcelable<RepetitionModel>("repetition")!!
                } else {
                    repetition = RepetitionModel()
                    repetitionModel = RepetitionModel()
                }

                // entityType stays null when the entry is absent; setHeaderTitle and
                // bindRepetitionData then use the task strings.
                if (requireArguments()!!.getString("type") != null) {
                    entityType = requireArguments()!!.getString("type")
                }


            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Maps a repeat type index to its label: 0 daily, 1 weekly, 2 monthly, 3 yearly, and any other
     * value no repeat. Every branch replaces the initial weekly lookup.
     */
    private fun buildRepeatTypeLabel(position: Int): String {

        var grammarLabel = AppUtils().getString(requireContext(), ResourceIds.repeatWeekly)

        return when (position) {
            0 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.repeatDaily)
                grammarLabel
            }

            1 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.repeatWeekly)
                grammarLabel
            }

            2 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.repeatMonthly)
                // Side effect: choosing monthly turns flagB on in the binding, the same value that
                // radioOne's listener sets.
                binding.setFlagB(true)
                grammarLabel
            }

            3 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.repeatYearly)
                grammarLabel
            }

            else -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.noRepeat)
                grammarLabel
            }

        }
    }

    /**
     * Maps the same index to the unit shown beside the every value: 0 days, 1 weeks, 2 months; 3,
     * 4 and any other value keep the years string read first.
     */
    private fun buildRepeatUnitLabel(position: Int): String {

        var grammarLabel = AppUtils().getString(requireContext(), ResourceIds.unitYears)
        return when (position) {
            0 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.unitDays)
                grammarLabel

            }

            1 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.unitWeeks)
                grammarLabel
            }

            2 -> {
                grammarLabel = AppUtils().getString(requireContext(), ResourceIds.unitMonths)
                grammarLabel
            }

            else -> {
                grammarLabel

            }

        }
    }

    /**
     * Turns the shown week-number label back into the index stored as repetitionWeekType, by exact
     * string comparison against six resource strings; text that matches none of them gives 6. The
     * strings are read again on every call.
     */
    private fun getWeekNumberIndex(weekNumber: String): Int {
        return when (weekNumber) {
            AppUtils().getString(requireContext(), ResourceIds.firstWeekOption) -> 0
            AppUtils().getString(requireContext(), ResourceIds.secondWeekOption) -> 1
            AppUtils().getString(requireContext(), ResourceIds.thirdWeekOption) -> 2
            AppUtils().getString(requireContext(), ResourceIds.fourthWeekOption) -> 3
            AppUtils().getString(requireContext(), ResourceIds.fifthWeekOption) -> 4
            AppUtils().getString(requireContext(), ResourceIds.sixthWeekOption) -> 5
            else -> 6
        }
    }

    /**
     * Builds the option arrays and adapters for every dropdown. It needs the RecyclerViews from
     * createRecyclerViews and the month, week-number and type arrays set in bindRepetitionData,
     * which onViewCreated runs first; exceptions are only logged.
     */
    private fun setupAdapters() {
        try {
            // An empty type array leaves repeatTypeAdapter null, and the null-safe refresh in
            // showRepeatTypePopup then does nothing.
            if (repeatTaskTypes.size != 0) {
                repeatTypeAdapter = OptionAdapter(context, filterOptions(binding.repeatsValue, repeatTaskTypes), 0)
                repeatTypeList.adapter = repeatTypeAdapter
            }

            everyValueArray = arrayOfNulls<String>(30)

            for (index in 0 until everyValueArray.size) {
                // Each number is formatted in the user locale, and leading zeros are stripped
                // while a lone 0 is kept. Example: index 4 gives 5, written in that locale's
                // digits.
                everyValueArray[index] = NumberFormat.getInstance(AppUtils.getUserLocale()).format(index + 1).replace(Regex("^0+(?!$)"), "")
            }

            everyAdapter = OptionAdapter(context, filterOptions(binding.everyValue, everyValueArray), 1)
            everyList.adapter = everyAdapter

            // A blank field gets the first option before filtering, because filterOptions expects
            // the shown text to be one of the options it drops.
            if (binding.everySpecificValue2.text.length == 0) {
                binding.everySpecificValue2.text = monthValueArray[0].toString()
            }

            monthAdapter = OptionAdapter(context, filterOptions(binding.everySpecificValue2, monthValueArray), 3)
            monthList.adapter = monthAdapter

            if (binding.monthOption2Value1.text.length == 0) {
                binding.monthOption2Value1.text = monthOption2NumbersArray[0]
            }

            weekNumberAdapter = OptionAdapter(context, filterOptions(binding.monthOption2Value1, monthOption2NumbersArray), 4)
            weekNumberList.adapter = weekNumberAdapter

            if (binding.monthOption2Weekdays.text.length == 0) {
                binding.monthOption2Weekdays.text = fullWeekDays[0]
            }

            weekdayAdapter = OptionAdapter(context, filterOptions(binding.monthOption2Weekdays, fullWeekDays), 5)
            weekdayList.adapter = weekdayAdapter

            // Day options depend on the repeat type and month already shown in the form, so they
            // are built last.
            updateDayOptions()

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Rebuilds dayValueArray for the field that applies now: labelSix with the chosen month's
     * length when the shown repeat type is yearly, otherwise labelEight with 31 days.
     * setupAdapters calls it at its end.
     */
    fun updateDayOptions() {
        var selectedView = if (binding.repeatsValue.text.toString().equals(AppUtils().getString(requireContext(), ResourceIds.repeatYearly), true)) binding.labelSix else binding.labelEight

        val localeHelper = DateNames()

        // The month length comes from a calendar set in year 1. Example: if getLocaleMonthNumber
        // returns 4, month index 3 gives 30 entries; February gives 28 because year 1 is not a
        // leap year; other repeat types use January, so 31.
        val daysCount = if (binding.repeatsValue.text.toString().equals(AppUtils().getString(requireContext(), ResourceIds.repeatYearly), true)) {
            val monthNum = localeHelper.getLocaleMonthNumber(binding.everySpecificValue2.text.toString()).toInt()
            GregorianCalendar(1, monthNum - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        } else {
            GregorianCalendar(1, 0, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        dayValueArray = arrayOfNulls<String>(daysCount)

        for (i in 0 until daysCount) {
            dayValueArray[i] = NumberFormat.getInstance(AppUtils.getUserLocale()).format(i + 1).replace(Regex("^0+(?!$)"), "")
        }

        val filteredArray = filterOptions(selectedView, dayValueArray)


        if (dayAdapter == null) {
            // Mode 2 writes picks to labelSix and mode 6 to labelEight. Later calls here only swap
            // the values; showDayPopup rebuilds the adapter for the tapped label.
            dayAdapter = OptionAdapter(context, filteredArray, if (selectedView.id == binding.labelSix.id) 2 else 6)
        } else {
            dayAdapter?.setValues(filteredArray)
        }


        // Assigning the adapter again makes dayList rebind every row, even when only the values
        // changed.
        dayList.adapter = dayAdapter


        // Lowers the shown day to the new last day when it is past it. Example: labelSix on 31
        // with the month switched to one of 30 days becomes 30.
        if (selectedView.text.toString().toInt() > dayValueArray[dayValueArray.size - 1]!!.toInt()) {
            selectedView.text = dayValueArray[dayValueArray.size - 1]!!.replace(Regex("^0+(?!$)"), "")
        }
    }

    /**
     * Fills the lookup arrays, creates the date picker, then copies repetition into the form:
     * defaults when there is none or its type is negative, otherwise field by field. It ends by
     * building the summary, which writes the form back into repetition; exceptions are only
     * logged.
     */
    private fun bindRepetitionData() {


        try {
            val localeHelper = DateNames()
            monthValueArray = arrayOfNulls<String>(12)

            for (index in 0 until 12) {
                monthValueArray[index] = localeHelper.monthShortName(index)
            }

            monthOption2NumbersArray = resources.getStringArray(ResIdsGroupA.weekNumbers)
            // The end date starts at now; endCalendar likewise holds its creation time until a
            // stored end date or a picker choice replaces it.
            endTimeMillis = Calendar.getInstance().timeInMillis
            // One picker instance serves every open, and this fragment receives its result through
            // onDateSelected.
            datePicker = DatePickerFragment()
            datePicker.setListener(this)
            // Event types come from their own string array; a null entity type or any other value
            // uses the task array.
            if (entityType != null) {
                repeatTaskTypes = if (entityType!!.lowercase(Locale.ROOT) == "event") {
                    requireContext().resources.getStringArray(ResIdsGroupA.eventRepeatTypes)
                } else {
                    requireContext().resources.getStringArray(ResIdsGroupA.taskRepeatTypes)
                }
            } else {
                repeatTaskTypes = requireContext().resources.getStringArray(ResIdsGroupA.taskRepeatTypes)
            }
            // Defaults: every 1, day of month today, month this month, never ending, and only
            // today's weekday box checked; repeatType keeps its initial value of 1.
            if (repetition == null || repetition!!.repetitionType < 0) {

                binding.everyValue.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(1.toLong()).replace(Regex("^0+(?!$)"), "")
                binding.labelSix.text = SimpleDateFormat("d", AppUtils.getUserLocale()).format(Calendar.getInstance().time).replace(Regex("^0+(?!$)"), "")
                binding.everySpecificValue2.text = localeHelper.monthShortName(Calendar.getInstance().get(Calendar.MONTH))

                binding.radioThree.isChecked = true
                binding.radioFour.isChecked = false


                binding.labelOne.text = SimpleDateFormat("dd MMM yyyy", AppUtils.getUserLocale()).format(Calendar.getInstance().time)
                binding.labelOne.setOnClickListener(null)
                // Flexbox child i stands for Calendar weekday i + 1, so today's box is DAY_OF_WEEK
                // - 1. Example: Tuesday is 3, which is box 2.
                for (it in 0 until binding.flexboxLayout.childCount) {
                    (binding.flexboxLayout.getChildAt(it) as CustomCheckBox).isChecked = false
                }

                (binding.flexboxLayout.getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) as CustomCheckBox).isChecked = true

            } else {


                // From here the stored model is copied in; repeatType has to be set before
                // buildRepetitionSummary, which writes it back into the model.
                repeatType = repetition!!.repetitionType
                if (repetition!!.howOftenRepetition > 0) {
                    binding.everyValue.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(repetition!!.howOftenRepetition).replace(Regex("^0+(?!$)"), "")
                } else {
                    binding.everyValue.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(1.toLong())
                }

                // Monthly rules keep the day of month in labelEight and other rules in labelSix; a
                // day that is not positive shows as 1.
                if (repetition!!.repetitionDayOfMonth > 0) {
                    if (repetition!!.repetitionType == 2) {
                        binding.labelEight.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(repetition!!.repetitionDayOfMonth).replace(Regex("^0+(?!$)"), "")
                    } else {
                        binding.labelSix.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(repetition!!.repetitionDayOfMonth).replace(Regex("^0+(?!$)"), "")
                    }
                } else {

                    if (repetition!!.repetitionType == 2) {
                        binding.labelEight.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(NumberFormat.getInstance(AppUtils.getUserLocale()).format(1.toLong()).replace(Regex("^0+(?!$)"), "").toInt()).replace(Regex("^0+(?!$)"), "")
                    } else {
                        binding.labelSix.text = NumberFormat.getInstance(AppUtils.getUserLocale()).format(NumberFormat.getInstance(AppUtils.getUserLocale()).format(1.toLong()).replace(Regex("^0+(?!$)"), "").toInt()).replace(Regex("^0+(?!$)"), "")
                    }
                }

                // repetitionMonthOfYear is 0-based, the same way buildRepetitionSummary stores it,
                // and it is passed straight to monthShortName.
                if (repetition!!.repetitionDayOfMonth > 0) {
                    binding.everySpecificValue2.text = localeHelper.monthShortName(repetition!!.repetitionMonthOfYear)
                } else {
                    binding.everySpecificValue2.text = localeHelper.monthShortName(NumberFormat.getInstance(AppUtils.getUserLocale()).format(1.toLong()).toInt())
                }

                // repetitionWeekType indexes monthOption2NumbersArray, so a stored value has to
                // lie within that array.
                if (repetition!!.repetitionWeekType >= 0) {
                    binding.monthOption2Value1.text = monthOption2NumbersArray[repetition!!.repetitionWeekType]
                }

                // repetitionDaysOfWeek holds weekday numbers as strings, 1 for Sunday to 7 for
                // Saturday, as buildRepetitionSummary writes them. For monthly rules a value names
                // the weekday field through fullWeekDays; otherwise it checks box value - 1.
                // Example: "6" shows the sixth name or checks box 5.
                if ((repetition!!.repetitionDaysOfWeek?.size ?: 0) > 0) {

                    for (it in 0 until binding.flexboxLayout.childCount) {
                        (binding.flexboxLayout.getChildAt(it) as CustomCheckBox).isChecked = false
                    }

                    for (i in 0 until repetition!!.repetitionDaysOfWeek!!.size) {

                        if (repeatType == 2 && repetition!!.repetitionDaysOfWeek!![i].toInt() >= 0) {
                            binding.monthOption2Weekdays.text = fullWeekDays[repetition!!.repetitionDaysOfWeek!![i].toInt() - 1]
                        } else {
                            (binding.flexboxLayout.getChildAt(repetition!!.repetitionDaysOfWeek!![i].toInt() - 1) as CustomCheckBox).isChecked = true
                        }

                    }

                } else {
                    for (it in 0 until binding.flexboxLayout.childCount) {
                        (binding.flexboxLayout.getChildAt(it) as CustomCheckBox).isChecked = false
                    }
                    (binding.flexboxLayout.getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) as CustomCheckBox).isChecked = true
                }

                // flagB is true in the same case in which radioOne's listener sets it: a stored
                // monthly rule with a negative week type.
                if (repetition!!.repetitionType == 2) {
                    binding.setFlagB(repetition!!.repetitionWeekType < 0)
                }


                // A never-ending rule shows today's date in labelOne, with radioThree checked.
                if (repetition!!.isNeverEndRepetition) {
                    binding.labelOne.text = SimpleDateFormat("dd MMM yyyy", AppUtils.getUserLocale()).format(Calendar.getInstance().time)
                    binding.radioFour.isChecked = false
                    binding.radioThree.isChecked = true
                } else {
                    // A stored end date is used only when day, month and year are all positive;
                    // the month is 1-based in the model and 0-based in Calendar, so month 3 sets
                    // Calendar.MONTH to 2.
                    if (repetition!!.repetitionEndDate > 0 && repetition!!.repetitionEndMonth > 0 && repetition!!.repetitionEndYear > 0) {
                        endCalendar.set(Calendar.DATE, repetition!!.repetitionEndDate)
                        endCalendar.set(Calendar.MONTH, repetition!!.repetitionEndMonth - 1)
                        endCalendar.set(Calendar.YEAR, repetition!!.repetitionEndYear)
                        endTimeMillis = endCalendar.timeInMillis
                        repetition!!.repetitionEndTime = endTimeMillis!!
                        binding.labelOne.text = SimpleDateFormat("dd MMM yyyy", AppUtils.getUserLocale()).format(endCalendar.time)
                        binding.radioFour.isChecked = true
                        binding.radioThree.isChecked = false
                    }
                }
            }

            buildRepetitionSummary()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    /**
     * Same popup build as showRepeatTypePopup, for the every field and its 30 numbers.
     */
    private fun showEveryPopup() {
        everyAdapter?.setValues(filterOptions(binding.everyValue, everyValueArray))
        everyPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        everyPopup.isFocusable = true
        everyPopup.isOutsideTouchable = true
        everyPopup.animationStyle = android.R.style.Animation_Dialog
        everyPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        everyList.layoutParams = recyclerParams

        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        selectedValue.text = binding.everyValue.text
        // The arrow is loaded here through Resources.getDrawable, while the other popups use
        // ContextCompat; the tint that follows is the same.
        val originalDrawable: Drawable? = requireContext().resources.getDrawable(DrawableIds.dropdownArrow)

        val tintedDrawable = AppUtils.tintWithColor(originalDrawable,AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding

        selectedValue.setTextColor(binding.everyValue.textColors)

        // Set text size
        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.divider))
        linearLayout.addView(divider)
        if (everyList.parent != null) {
            (everyList.parent as ViewGroup).removeView(everyList)
        }
        everyList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(everyList)

        // Set layout as popup content
        everyPopup.contentView = linearLayout

        // Add shadow elevation
        everyPopup.elevation = SnackbarHelper.dpToPx(context, 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                everyList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = everyList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, everyList.width)
                    rp.width = Math.max(selectedValue.width, everyList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    everyList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = everyList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, everyList.width)
                    rp.width = Math.max(selectedValue.width, everyList.width)
                    linearLayout.layoutParams = lp
                    everyList.layoutParams = rp
                }

            }
        }
        val xOffset = binding.everyValue.x.toInt()
        val yOffset = binding.everyValue.y.toInt() + 20
        everyPopup.showAtLocation(binding.everyValue, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    /**
     * Same popup build as showRepeatTypePopup, for the week-number field; picks go through mode 4.
     */
    private fun showWeekNumberPopup() {
        weekNumberAdapter?.setValues(filterOptions(binding.monthOption2Value1, monthOption2NumbersArray))
        weekNumberPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weekNumberPopup.isFocusable = true
        weekNumberPopup.isOutsideTouchable = true
        weekNumberPopup.animationStyle = android.R.style.Animation_Dialog
        weekNumberPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(requireContext().resources.getColor(ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weekNumberList.layoutParams = recyclerParams

        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        selectedValue.text = binding.monthOption2Value1.text
        val originalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.dropdownArrow)

        val tintedDrawable = AppUtils.tintWithColor(originalDrawable,  AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding

        selectedValue.setTextColor(binding.monthOption2Value1.textColors)

        // Set text size
        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.divider ))
        linearLayout.addView(divider)
        if (weekNumberList.parent != null) {
            (weekNumberList.parent as ViewGroup).removeView(weekNumberList)
        }
        weekNumberList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(weekNumberList)

        // Set layout as popup content
        weekNumberPopup.contentView = linearLayout

        // Add shadow elevation
        weekNumberPopup.elevation = SnackbarHelper.dpToPx(requireContext(), 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                weekNumberList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = weekNumberList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, weekNumberList.width)
                    rp.width = Math.max(selectedValue.width, weekNumberList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    weekNumberList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = weekNumberList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, weekNumberList.width)
                    rp.width = Math.max(selectedValue.width, weekNumberList.width)
                    linearLayout.layoutParams = lp
                    weekNumberList.layoutParams = rp
                }

            }
        }
        val xOffset = binding.monthOption2Value1.x.toInt()
        val yOffset = binding.monthOption2Value1.y.toInt() + 20
        weekNumberPopup.showAtLocation(binding.monthOption2Value1, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    /**
     * Same popup build as showRepeatTypePopup, for the weekday field of monthly rules; picks go
     * through mode 5.
     */
    private fun showWeekdayPopup() {
        weekdayAdapter?.setValues(filterOptions(binding.monthOption2Weekdays, fullWeekDays))
        weekdayPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weekdayPopup.isFocusable = true
        weekdayPopup.isOutsideTouchable = true
        weekdayPopup.animationStyle = android.R.style.Animation_Dialog
        weekdayPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Create inner container
        val linearLayout = LinearLayout(context)
        linearLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.popupBackground))
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 10, 10, 10)
        lp.marginStart = 10
        lp.marginEnd = 10
        linearLayout.layoutParams = lp

        // RecyclerView layout params
        val recyclerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weekdayList.layoutParams = recyclerParams

        val selectedValue = CustomTextView(requireContext())

        selectedValue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
            ViewGroup.LayoutParams.WRAP_CONTENT   // Height
        )
        selectedValue.text = binding.monthOption2Weekdays.text
        val originalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.dropdownArrow)

        val tintedDrawable =AppUtils.tintWithColor(originalDrawable, AppUtils.getColorHex(context, ResIdsGroupD.inactiveText))

        selectedValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedDrawable, null)
        selectedValue.compoundDrawablePadding = SnackbarHelper.dpToPx(context, 8)
        selectedValue.setPaddingRelative(SnackbarHelper.dpToPx(context, 32), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 24))  // Padding

        selectedValue.setTextColor(binding.monthOption2Weekdays.textColors)

        // Set text size
        selectedValue.textSize = 15f

        // Add to layout
        linearLayout.addView(selectedValue)
        val divider = View(context)
        val dividerHeight = SnackbarHelper.dpToPx(context, 1)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        divider.layoutParams = dividerParams
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.divider ))
        linearLayout.addView(divider)
        if (weekdayList.parent != null) {
            (weekdayList.parent as ViewGroup).removeView(weekdayList)
        }
        weekdayList.overScrollMode = View.OVER_SCROLL_NEVER
        linearLayout.addView(weekdayList)

        // Set layout as popup content
        weekdayPopup.contentView = linearLayout

        // Add shadow elevation
        weekdayPopup.elevation = SnackbarHelper.dpToPx(requireContext(), 10).toFloat()

        // Once laid out, match the widths and cap the list height
        linearLayout.post() {
            when {
                weekdayList.height > SnackbarHelper.dpToPx(context, 250) -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = weekdayList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, weekdayList.width)
                    rp.width = Math.max(selectedValue.width, weekdayList.width)
                    linearLayout.layoutParams = lp
                    rp.height = SnackbarHelper.dpToPx(context, 250)
                    weekdayList.layoutParams = rp
                }

                else -> {
                    val lp = (linearLayout.layoutParams)
                    val rp = weekdayList.layoutParams as LinearLayout.LayoutParams
                    lp.width = Math.max(selectedValue.width, weekdayList.width)
                    rp.width = Math.max(selectedValue.width, weekdayList.width)
                    linearLayout.layoutParams = lp
                    weekdayList.layoutParams = rp
                }

            }
        }
        val xOffset = binding.monthOption2Weekdays.x.toInt()
        val yOffset = binding.monthOption2Weekdays.y.toInt() + 20
        weekdayPopup.showAtLocation(binding.monthOption2Weekdays, Gravity.NO_GRAVITY, xOffset, yOffset)
    }


    /**
     * Sets the header text from entityType: blank gives the task title, "event" or "task" in any
     * letter case gives its own title, and any other value leaves labelFourteen unchanged.
     */
    private fun setHeaderTitle() {

        if (TextUtils2.isBlank(entityType)!!) {
            binding.labelFourteen.text = AppUtils().getString(requireContext(), ResourceIds.taskRepeatTitle)
        } else {

            if (entityType!!.lowercase(Locale.ROOT) == "event") {
                binding.labelFourteen.text = AppUtils().getString(requireContext(), ResourceIds.eventRepeatTitle)
            } else if (entityType!!.lowercase(Locale.ROOT) == "task") {
                binding.labelFourteen.text = AppUtils().getString(requireContext(), ResourceIds.taskRepeatTitle)
            }
        }

    }

    /**
     * Picks a template string for repeatType, singular when the every value is 1 and plural
     * otherwise, fills its placeholder tokens from the form and writes the matching repetition
     * fields. A field whose token does not appear in the template is reset to -1 or null, so the
     * template decides which fields a rule keeps.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun buildRepetitionSummary() {



        try {
            localeHelper = DateNames()
            val summaryTitle = AppUtils().getString(requireContext(), ResourceIds.repetitionSummaryTitle)
            repetition!!.repetitionType = repeatType
            // Rule set 2 is ICU's ordinal formatter; with the "%digits-ordinal" rule set used
            // below, 21 formats as 21st in English.
            val o = RuleBasedNumberFormat(AppUtils.getUserLocale(), 2)
            var mItem = ""
            var repetitionMessage = ""
            when (repeatType) {
                0 -> {
                    if (binding.everyValue.text.toString().toInt() == 1) {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.repeatDaily)
                    } else {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.repeatDailyPlural)
                    }
                }

                1 -> {
                    if (binding.everyValue.text.toString().toInt() == 1) {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.weeklySummary)
                    } else {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.weeklySummaryPlural)
                    }
                }

                // Monthly uses the by-day templates when radioOne is checked and the by-weekday
                // templates otherwise.
                2 -> {
                    repetitionMessage = if (binding.radioOne.isChecked) {
                        if (binding.everyValue.text.toString().toInt() == 1) {
                            AppUtils().getString(requireContext(), ResourceIds.monthlyByDaySummary)
                        } else {
                            AppUtils().getString(requireContext(), ResourceIds.monthlyByDaySummaryPlural)
                        }
                    } else {
                        if (binding.everyValue.text.toString().toInt() == 1) {
                            AppUtils().getString(requireContext(), ResourceIds.monthlyByWeekdaySummary)
                        } else {
                            AppUtils().getString(requireContext(), ResourceIds.monthlyByWeekdaySummaryPlural)
                        }
                    }
                }

                3 -> {
                    if (binding.everyValue.text.toString().toInt() == 1) {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.yearlySummary)
                    } else {
                        repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.yearlySummaryPlural)
                    }
                }

                // No repeat stores only its message; the branch below skips every other field and
                // the styled summary.
                4 -> {
                    repetitionMessage = AppUtils().getString(requireContext(), ResourceIds.noRepeat)
                    repetition!!.repetitionMessage = repetitionMessage
                }
            }
            // For no repeat the summary is plain text naming the entity type, which is task unless
            // entityType is event.
            if (repeatType == 4) {
                val userTypeText = if (entityType?.lowercase(Locale.ROOT) == "event") {
                    AppUtils().getString(requireContext(), ResourceIds.eventLabel).lowercase(Locale.ROOT)
                } else {
                    getString(ResourceIds.taskLabel).lowercase(Locale.ROOT)
                }

                binding.labelNineteen.text = AppUtils().getString(requireContext(), ResourceIds.noRepeatMessage).replace("*^\$@_APPTYPE_*^$@", userTypeText, false)
            } else {
                // An end date appends a suffix template whose end date token takes labelOne's
                // text, and the model gets the end time plus the day, the 1-based month and the
                // year from endCalendar. Otherwise the rule is marked never ending with end time
                // 0.
                if (binding.radioFour.isChecked) {

                    repetitionMessage += ", " + AppUtils().getString(requireContext(), ResourceIds.endDateSuffix)
                    repetitionMessage = repetitionMessage.replace("*^\$@_ENDDATE_*^$@", binding.labelOne.text.toString(), false)
                    repetition!!.repetitionEndTime = endTimeMillis ?: -1L
                    repetition!!.repetitionEndDate = endCalendar.get(Calendar.DATE)
                    repetition!!.repetitionEndMonth = endCalendar.get(Calendar.MONTH) + 1
                    repetition!!.repetitionEndYear = endCalendar.get(Calendar.YEAR)
                    repetition!!.isNeverEndRepetition = false
                } else {
                    repetition!!.isNeverEndRepetition = true
                    repetition!!.repetitionEndTime = 0L
                }
                repetition!!.howOftenRepetition = binding.everyValue.text.toString().toInt()
                if (repetitionMessage.contains("*^$@_EVERYVALUE_*^$@", false)) {
                    repetitionMessage = repetitionMessage.replace("*^$@_EVERYVALUE_*^$@", binding.everyValue.text.toString(), false)
                }
                // The week type index is saved only when the template carries the week type token.
                if (repetitionMessage.contains("*^$@_WEEKTYPE_*^$@", false)) {
                    repetitionMessage = repetitionMessage.replace("*^$@_WEEKTYPE_*^$@", binding.monthOption2Value1.text.toString(), false)
                    repetition!!.repetitionWeekType = getWeekNumberIndex(binding.monthOption2Value1.text.toString())
                }
                // Weekly rules list the checked boxes from Sunday onward, adding box number i + 1
                // to the array and its name to the text, with a comma before each name after the
                // first; other rules take the single weekday field through DateNames.weekdayIndex.
                if (repetitionMessage.contains("*^$@_WEEKDAYS_*^$@", false)) {
                    val mWeekArray = JSONArray()
                    if (repeatType == 1) {
                        for (it in 0 until binding.flexboxLayout.childCount) {

                            if ((binding.flexboxLayout.getChildAt(it) as CustomCheckBox).isChecked) {
                                if (mItem.length > 1) {
                                    mItem += ", "
                                }
                                mWeekArray.put(it + 1)
                                mItem += localeHelper.weekdayName(it + 1)

                            }

                        }

                    } else {
                        mItem += binding.monthOption2Weekdays.text
                        mWeekArray.put(localeHelper.weekdayIndex(binding.monthOption2Weekdays.text.toString()))
                    }

                    // Gson reads the JSON numbers into the string list, so [2,6] becomes "2" and
                    // "6"; an empty array leaves the previous repetitionDaysOfWeek in place.
                    if (mWeekArray.length() > 0) {
                        repetition!!.repetitionDaysOfWeek = Gson().fromJson(mWeekArray.toString(), object : TypeToken<ArrayList<String>>() {}.type)
                    }

                    repetitionMessage = repetitionMessage.replace("*^$@_WEEKDAYS_*^$@", mItem, false)
                } else {
                    repetition!!.repetitionDaysOfWeek = null
                }
                if (repetitionMessage.contains("*^$@_SPECIFICDAY_*^$@", false)) {
                    // Yearly rules take the day from labelSix and other rules from labelEight; the
                    // token gets the ordinal form, whose suffix the pattern below raises.
                    repetition!!.repetitionDayOfMonth = if (repeatType == 3) binding.labelSix.text.toString().toInt() else binding.labelEight.text.toString().toInt()
                    repetitionMessage = repetitionMessage.replace(
                        "*^$@_SPECIFICDAY_*^$@",
                        o.format(if (repeatType == 3) binding.labelSix.text.toString().toLong() else binding.labelEight.text.toString().toLong(), "%digits-ordinal"),
                        false
                    )
                } else {
                    repetition!!.repetitionDayOfMonth = -1
                }
                if (repetitionMessage.contains("*^$@_SPECIFICMONTH_*^$@", false)) {
                    // Stored 0-based, one less than the locale month number.
                    repetition!!.repetitionMonthOfYear = localeHelper.getLocaleMonthNumber(binding.everySpecificValue2.text.toString()).toInt() - 1
                    repetitionMessage = repetitionMessage.replace("*^$@_SPECIFICMONTH_*^$@", binding.everySpecificValue2.text.toString(), false)
                } else {
                    repetition!!.repetitionMonthOfYear = -1
                }
                repetition!!.repetitionMessage = repetitionMessage
                // boldPos is the title length, which after Html.fromHtml is the index of the
                // newline made from <br>. summaryHtml.length - 3 is the parsed length, since the
                // four characters of <br> turn into one newline. Example: a 7-character title and
                // a 20-character message give 31, so spans run from 7 to 28.
                val boldPos = summaryTitle.length
                val summaryHtml = "$summaryTitle<br>$repetitionMessage"

                // StyleSpan applies only the style flags of the asset font, not the font itself;
                // the size span covers the same message range.
                val typeface = Typeface.createFromAsset(requireContext().assets, "fonts/" + AppUtils().getString(requireContext(), ResourceIds.summaryFontName))
                val spannableString = SpannableString(Html.fromHtml(summaryHtml))
                spannableString.setSpan(StyleSpan(typeface.style), boldPos, summaryHtml.length - 3,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableString.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(ResIdsGroupE.summaryTextSize)), boldPos, summaryHtml.length - 3,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Parsed a second time so that the pattern runs over the same plain text whose
                // indexes the spans on spannableString use.
                val spanned = Html.fromHtml(summaryHtml)

                val matcher = ORDINAL_SUFFIX_PATTERN.matcher(spanned)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()

                    // Superscript the ordinal suffix
                    val superscriptSpan = SuperscriptSpan()
                    val sizeSpan = RelativeSizeSpan(0.7f) // make suffix smaller
                    spannableString.setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Reduce suffix size
                    spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }


                binding.labelNineteen.text = spannableString

                // The 100 ms delay lets layout pass before bottomContainer's height is read; the
                // form's bottom padding becomes that height plus 32 dp.
                Handler().postDelayed(Runnable {
                    binding.constraintLayout.setPaddingRelative(0, 0, 0, bottomContainer!!.height + SnackbarHelper.dpToPx(context, 32))
                }, 100)
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }


    /**
     * Compared with "event" and "task" after lowercasing.
     */
    private var entityType: String? = null
    /**
     * The model edited in place and sent back by labelEighteen; most writes to it use !!, so it
     * has to be set by readArguments.
     */
    private var repetition: RepetitionModel? = null
    private lateinit var repetitionModel: RepetitionModel
    /**
     * Holds the chosen end date and supplies its day, month and year to the model.
     */
    private val endCalendar: Calendar = Calendar.getInstance()
    /**
     * Index into repeatTaskTypes as the summary branches read it: 0 daily, 1 weekly, 2 monthly, 3
     * yearly, 4 none; it starts at weekly.
     */
    private var repeatType = 1

    /**
     * The order matters: arguments come first because repetitionModel is read below; weekday names
     * are trimmed before the weekday field uses index 0; views come before adapters;
     * bindRepetitionData runs before setupAdapters because it fills the month, week-number and
     * type arrays; listeners come last, so the initial radio and checkbox settings fire no summary
     * rebuilds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        var monthsArray = mutableListOf<String>()
        val countWeek = fullWeekDays.size
        for (iii in 0 until countWeek) {
            // DateFormatSymbols weekday arrays leave index 0 blank; dropping the blanks leaves
            // seven names with Sunday at 0, which the minus-one lookups elsewhere rely on.
            if (fullWeekDays[iii] != null && fullWeekDays[iii]!!.length > 0) {
                monthsArray.add(fullWeekDays[iii]!!)
            }
        }

        fullWeekDays = monthsArray.toTypedArray()
        binding.monthOption2Weekdays.text = fullWeekDays[0]
        // Initial binding values come from the passed model: count and both labels from its type,
        // flagA from its never-ending flag.
        binding.setCount(repetitionModel.repetitionType)
        binding.setSubtitle(buildRepeatTypeLabel(repetitionModel.repetitionType))
        binding.setTitle(buildRepeatUnitLabel(repetitionModel.repetitionType))
        binding.setFlagA(repetitionModel.isNeverEndRepetition)
        setupViews(view)
        bindRepetitionData()
        setupAdapters()
        bindListeners()
    }

    /**
     * Sets the header, finds the bottom container and creates the six RecyclerViews; it has to run
     * before setupAdapters assigns adapters to them.
     */
    fun setupViews(view: View) {
        setHeaderTitle()
        bottomContainer = view.findViewById(ResourceIds2.bottomContainer)

        createRecyclerViews()
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, since a layout manager can be attached
     * to only one RecyclerView, plus 12 dp top and 16 dp bottom padding.
     */
    fun createRecyclerViews() {

        repeatTypeList = RecyclerView(requireContext())
        everyList = RecyclerView(requireContext())
        dayList = RecyclerView(requireContext())
        monthList = RecyclerView(requireContext())
        weekNumberList = RecyclerView(requireContext())
        weekdayList = RecyclerView(requireContext())
        repeatTypeList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))
        everyList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))
        dayList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))
        monthList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))
        weekNumberList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))
        weekdayList.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 12), 0, SnackbarHelper.dpToPx(context, 16))

        val repeatTypeLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val everyLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dayLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val monthLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val weekNumberLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val weekdayLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // set layout managers
        repeatTypeList.layoutManager = repeatTypeLayoutManager
        everyList.layoutManager = everyLayoutManager
        dayList.layoutManager = dayLayoutManager
        monthList.layoutManager = monthLayoutManager
        weekNumberList.layoutManager = weekNumberLayoutManager
        weekdayList.layoutManager = weekdayLayoutManager
    }

    /**
     * Wires every interactive view; it runs after the form is filled, so only later user changes
     * reach these listeners.
     */
    fun bindListeners() {

        // A tap on the root layout closes the screen through the host activity's back handling,
        // and does so only for the two activity types checked.
        binding.rootLayout.setOnClickListener {
            val context = this.context
            if (context is ConnectSingleTaskActivity) {
                context.onBackPressed()
            } else if (context is ConnectEventSingleViewActivity) {
                context.onBackPressed()
            }
        }

        // radioOne and radioTwo are kept exclusive by hand: by-day clears the weekday list and
        // week type, by-weekday clears the day of month, and each rebuilds the summary; unchecks
        // are ignored.
        binding.radioOne.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.radioTwo.isChecked = false
                    binding.setFlagB(true)
                    repetition?.repetitionDaysOfWeek = ArrayList()
                    repetition?.repetitionWeekType = -1
                    buildRepetitionSummary()
                }
            }
        })

        binding.radioTwo.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.radioOne.isChecked = false
                    binding.setFlagB(false)
                    repetition?.repetitionDayOfMonth = -1
                    buildRepetitionSummary()
                }
            }
        })

        // labelEighteen returns the edited model: the task activity gets the object itself, the
        // event activity a JSONObject built from its Gson form.
        binding.labelEighteen.setOnClickListener {
            val context = this.context
            if (context is ConnectSingleTaskActivity) {
                context.applyRepetition(repetition!!)
            } else if (context is ConnectEventSingleViewActivity) {
                context.applyRepetitionMessage(JSONObject(Gson().toJson(repetition)))
            }
        }

        binding.repeatsValue.setOnClickListener {
            showRepeatTypePopup()
        }

        binding.everyValue.setOnClickListener {
            showEveryPopup()
        }

        // Both day fields open the same popup; showDayPopup tells them apart by id.
        binding.labelSix.setOnClickListener {
            showDayPopup(it)
        }

        binding.labelEight.setOnClickListener {
            showDayPopup(it)
        }

        binding.everySpecificValue2.setOnClickListener {
            showMonthPopup(it)
        }

        binding.monthOption2Value1.setOnClickListener {
            showWeekNumberPopup()
        }

        binding.monthOption2Weekdays.setOnClickListener {
            showWeekdayPopup()
        }

        // radioFour, ending on a date, makes labelOne active and clickable to open the picker, and
        // radioThree makes it inactive; both rebuild the summary on check and on uncheck, so one
        // switch builds it twice.
        binding.radioFour.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioThree.isChecked = false
                binding.labelOne.setTextColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.activeText))
                binding.labelOne.setOnClickListener(endDateClickListener)
            }
            buildRepetitionSummary()
        }

        binding.radioThree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioFour.isChecked = false
                binding.labelOne.setTextColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.inactiveText ))
                binding.labelOne.setOnClickListener(null)
            }
            buildRepetitionSummary()
        }

        // Sets labelOne's click handling to match the radio state left by bindRepetitionData,
        // since no listener saw that state.
        if (binding.radioFour.isChecked) {
            binding.labelOne.setOnClickListener(endDateClickListener)
        } else binding.labelOne.setOnClickListener(null)


        // Box i - 1 gets shortWeekDays[i], so the boxes run from Sunday to Saturday.
        for (iii in 1..7) {
            (binding.flexboxLayout.getChildAt(iii - 1) as CustomCheckBox).text = shortWeekDays[iii]
        }

        // Unchecking the last checked box checks today's box again, so at least one weekday stays
        // selected; that check runs today's listener, which rebuilds the summary before this one
        // does.
        for (it in 0 until binding.flexboxLayout.childCount) {
            (binding.flexboxLayout.getChildAt(it) as CustomCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) {
                    var mFlag = false
                    for (i in 0 until binding.flexboxLayout.childCount) {
                        if ((binding.flexboxLayout.getChildAt(i) as CustomCheckBox).isChecked) {
                            mFlag = true
                            break
                        }
                    }
                    if (!mFlag) {
                        (binding.flexboxLayout.getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) as CustomCheckBox).isChecked = true
                    }
                }
                buildRepetitionSummary()
            }
        }
    }

    /**
     * Weekday names are read here in the user locale so that they exist before onViewCreated trims
     * fullWeekDays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shortWeekDays = DateFormatSymbols.getInstance(AppUtils.getUserLocale()).shortWeekdays
        fullWeekDays = DateFormatSymbols.getInstance(AppUtils.getUserLocale()).weekdays
    }

    /**
     * Inflates the data-bound layout; every other method uses binding, so none of them may run
     * before this one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View? {
        binding =  DataBindingUtil.inflate<FormBinding2>(inflater, ResIdsMain.fragmentRepetition, container, false)

        return binding.root

    }

    /**
     * One adapter class serves all six lists. Its repeatType is the mode number that picks the
     * field a tap writes, and it shadows the fragment's repeatType, hence the
     * this@RepetitionFragment qualifier below.
     */
    inner class OptionAdapter(val context: Context?, arrayValues: Array<String?>, private val repeatType: Int) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
        private var values: Array<String?> = arrayValues

        /**
         * Replaces the array and redraws every row; each popup open calls it to drop the current
         * value.
         */
        fun setValues(values: Array<String?>) {
            this.values = values
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val view = LayoutInflater.from(context).inflate(ResIdsMain.optionItem, parent, false)
            return OptionViewHolder(view)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            when (holder) {
                is OptionViewHolder -> {
                    holder.checkLayout.visibility = View.GONE
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val relativeLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    holder.rowLayout.layoutParams = layoutParams
                    // The row's tag carries its position for the click handler, which reads it
                    // back with parseInt.
                    holder.rowLayout.tag = position
                    holder.labelView.text = values[position]
                    holder.labelView.layoutParams = relativeLayoutParams
                    holder.rowLayout.setOnClickListener {
                        val index = Integer.parseInt(it.tag.toString())

                        when (repeatType) {

                            // Mode 0 looks the picked label up in repeatTaskTypes, ignoring case,
                            // and makes its index the fragment's repeatType and the source of the
                            // binding labels.
                            0 -> {

                                for (iii in repeatTaskTypes.indices) {
                                    if (values[index].equals(repeatTaskTypes[iii], true)) {

                                        this@RepetitionFragment.repeatType = iii
                                        binding.setCount(iii)
                                        binding.setSubtitle(buildRepeatTypeLabel(iii))
                                        binding.setTitle(buildRepeatUnitLabel(iii))
                                    }
                                }
                                repeatTypePopup.dismiss()
                            }


                            1 -> {
                                binding.everyValue.text = values[index]
                                everyPopup.dismiss()
                            }

                            // Picks are stripped of leading zeros again before display; a label
                            // without leading zeros passes through unchanged.
                            2 -> {
                                binding.labelSix.text = values[index]!!.replace(Regex("^0+(?!$)"), "")
                                dayPopup.dismiss()
                            }

                            3 -> {
                                binding.everySpecificValue2.text = values[index]!!.replace(Regex("^0+(?!$)"), "")
                                monthPopup.dismiss()
                            }
                            4 -> {
                                binding.monthOption2Value1.text = values[index]!!.replace(Regex("^0+(?!$)"), "")
                                weekNumberPopup.dismiss()
                            }

                            5 -> {
                                binding.monthOption2Weekdays.text = values[index]!!.replace(Regex("^0+(?!$)"), "")
                                weekdayPopup.dismiss()
                            }

                            6 -> {
                                binding.labelEight.text = values[index]!!.replace(Regex("^0+(?!$)"), "")
                                dayPopup.dismiss()
                            }
                        }


                        // After any pick while the rule is weekly, the weekday boxes reset to only
                        // today's box.
                        if (this@RepetitionFragment.repeatType == 1) {
                            for (i in 0 until binding.flexboxLayout.childCount) {
                                (binding.flexboxLayout.getChildAt(i) as CustomCheckBox).isChecked = false
                            }

                            (binding.flexboxLayout.getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) as CustomCheckBox).isChecked = true
                        }
                        buildRepetitionSummary()
                    }
                }
            }
        }

        override fun getItemCount(): Int {

            return values.size
        }

        /**
         * Property initializers and init blocks run from top to bottom: the padding is applied
         * once rowLayout is found, and the second init block has to stay below checkLayout and
         * labelView so that they are assigned before it uses them.
         */
        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rowLayout: RelativeLayout = itemView.findViewById(ResourceIds2.rowLayout)

            init {
                rowLayout.setPaddingRelative(
                    SnackbarHelper.dpToPx(context, 32),  // left padding
                    SnackbarHelper.dpToPx(context, 12),  // top padding
                    SnackbarHelper.dpToPx(context, 24), // right padding
                    SnackbarHelper.dpToPx(context, 12)  // bottom padding
                )

            }

            val checkLayout: LinearLayout = itemView.findViewById(ResourceIds2.checkLayout)
            val labelView: CustomTextView = itemView.findViewById(ResourceIds2.optionLabel)

            init {
                labelView.textSize = 15f
                labelView.setFontByName(requireContext(), AppUtils().getString(requireContext(), ResourceIds.optionFontName))
                labelView.setTextColor(requireContext().resources.getColor(ResIdsGroupD.optionText))
            }




        }
    }

    // Opens the end date picker with a minimum date derived from the chosen repetition
    private val endDateClickListener = View.OnClickListener {
        // isAdded keeps a second tap from showing the same picker fragment again; the calendar
        // below starts at now and is moved to the rule's next occurrence.
        if (!datePicker.isAdded) {
            val calendar = Calendar.getInstance()
            when {
                repeatType == 1 -> {
                    var addDays = 0
                    // Boxes are scanned from Saturday down to Sunday, and the checked day with the
                    // fewest days ahead wins. A checked box for today keeps the previous value.
                    // Example: today is Wednesday (4) with Monday and Friday checked; Friday gives
                    // 2 and Monday gives 7 - 4 + 2 = 5, so the minimum is this Friday.
                    for (i in binding.flexboxLayout.childCount - 1 downTo 0) {
                        if ((binding.flexboxLayout.getChildAt(i) as CustomCheckBox).isChecked) {
                            val nextDays = if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) < i + 1) {
                                (i + 1) - Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                            } else if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) > i + 1) {
                                7 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + (i + 1)
                            }
                            else addDays
                            // An addDays of 0 means no match yet, so the first checked box always
                            // sets it.
                            if (addDays == 0 || nextDays < addDays) addDays = nextDays
                        }
                    }

                    calendar.add(Calendar.DATE, addDays)
                }

                // Monthly moves to the chosen day in this month, or in next month once today is
                // past it. Example: today the 20th with day 15 gives the 15th of next month; day
                // 25 gives the 25th of this month.
                repeatType == 2 -> {
                    calendar.set(Calendar.DAY_OF_MONTH, binding.labelEight.text.toString().toInt())
                    if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > binding.labelEight.text.toString().toInt()) {
                        calendar.add(Calendar.MONTH, 1)
                    }
                }

                // Yearly sets the chosen month and day, then moves a year ahead when that month is
                // already past, or when it is this month and the day is past.
                repeatType == 3 -> {
                    calendar.set(Calendar.MONTH, localeHelper.getLocaleMonthNumber(binding.everySpecificValue2.text.toString()).toInt() - 1)
                    calendar.set(Calendar.DAY_OF_MONTH, binding.labelSix.text.toString().toInt())
                    if (localeHelper.getLocaleMonthNumber(binding.everySpecificValue2.text.toString()).toInt() - 1 < Calendar.getInstance().get(Calendar.MONTH)) {
                        calendar.add(Calendar.YEAR, 1)
                    } else if (localeHelper.getLocaleMonthNumber(binding.everySpecificValue2.text.toString()).toInt() - 1 == Calendar.getInstance().get(Calendar.MONTH)) {
                        if (binding.labelSix.text.toString().toInt() < Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                            calendar.add(Calendar.YEAR, 1)
                        }
                    }
                }

                else -> {
                    // Daily and no-repeat rules start the minimum one day from now.
                    calendar.add(Calendar.HOUR_OF_DAY, 24)
                }
            }

            // The picker opens on the stored end date and receives the computed date as its
            // minimum.
            datePicker.setInitialDate(endCalendar.timeInMillis)
            datePicker.setMinDate(calendar.timeInMillis)
            datePicker.show(parentFragmentManager,"Date_picker")
        }
    }

    /**
     * A dismissed picker leaves the end date and the summary unchanged.
     */
    override fun onCancelled() {

    }

    /**
     * Stores the pick in endTimeMillis and endCalendar, shows it in labelOne and rebuilds the
     * summary, which copies its day, month and year into repetition when radioFour is checked; a
     * null date is ignored.
     */
    override fun onDateSelected(date: Date?) {
        if (date != null) {
            endTimeMillis = date.time
            endCalendar.setTimeInMillis(date.time)
            binding.labelOne.text = android.text.format.DateFormat.format("dd MMM yyyy", date)
            buildRepetitionSummary()
        }

    }

    companion object {
        /**
         * Matches st, nd, rd or th after up to ten digits at a word start and before a word
         * boundary. Example: in 21st only st matches, and it gets the superscript and 70% size
         * spans.
         */
        private val ORDINAL_SUFFIX_PATTERN: Pattern = Pattern.compile("(?<=\\b\\d{0,10})(st|nd|rd|th)(?=\\b)")
    }

}
