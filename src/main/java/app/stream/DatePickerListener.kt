package app.stream

import android.text.format.DateUtils
import app.event.ui.TimePickerFragment
import app.customfields.DatePickerListener as DateSelectListener
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Date

internal class DatePickerListener(
    private val year: Ref.IntRef,
    private val month: Ref.IntRef,
    private val day: Ref.IntRef,
    private val timePicker: TimePickerFragment,
    private val controller: StreamDetailController
) : DateSelectListener {

    /** No-op when the date picker is dismissed. */
    override fun onDismissed() {

    }

    /** Sets the time picker's minimum time for the picked date and shows it. */
    override fun onDateSelected(date: Date) {
        // year, month and day are shared refs, so the caller sees the picked date after this
        // returns.
        val startCal: Calendar = Calendar.getInstance()
        startCal.time = date
        year.element = startCal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is stored as 1.
        month.element = startCal.get(Calendar.MONTH) + 1
        day.element = startCal.get(Calendar.DAY_OF_MONTH)
        if (DateUtils.isToday(date.time)) {
            // For today, the minimum is the next minute of the current hour. When the current
            // minute equals the compared code, the minimum is minute 0 of the next hour instead.
            val currentMinute = if(Calendar.getInstance()[Calendar.MINUTE] != '\u003B'.code) (Calendar.getInstance()[Calendar.MINUTE] + 1) else 0
            timePicker.setMinTime(Calendar.getInstance()[Calendar.HOUR_OF_DAY] + (if (currentMinute == 0) 1 else 0), currentMinute)
        } else {
            timePicker.setMinTime(0, 0)
        }
        // The time picker is requested only when it is not already added, so it is never shown
        // twice.
        if (!timePicker.isAdded) {
            controller.timePickerCallback?.invoke(null,timePicker)
        }
    }
}
