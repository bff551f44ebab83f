package calendar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the collapsible calendar (CollapseCalendarView): the focused date, month or week view,
 * the allowed range, the first day of the shown month, the selected day and the days marked as
 * having items. notifyNext/notifyPrevious tell the attached view that the shown period moved.
 */
public class CalendarModel {

    public enum ViewType {
        MONTH, WEEK
    }

    /** Told when the shown period or the marks change. */
    public interface ChangeListener {
        void onCalendarChanged();
    }

    private LocalDate date;
    private ViewType viewType;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate monthStart;
    private LocalDate selectedDate;
    private ChangeListener changeListener;

    /** The marked days (days with items); a list of LocalDate. */
    public ArrayList dates = new ArrayList<>();

    public CalendarModel(LocalDate date, ViewType viewType, LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.viewType = viewType != null ? viewType : ViewType.MONTH;
        this.date = clamp(date != null ? date : LocalDate.now());
        this.selectedDate = this.date;
        this.monthStart = this.date.withDayOfMonth(1);
    }

    private LocalDate clamp(LocalDate value) {
        if (minDate != null && value.isBefore(minDate)) return minDate;
        if (maxDate != null && value.isAfter(maxDate)) return maxDate;
        return value;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = clamp(date);
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
        notifyChanged();
    }

    public LocalDate getMinDate() {
        return minDate;
    }

    public LocalDate getMaxDate() {
        return maxDate;
    }

    public LocalDate getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(LocalDate monthStart) {
        this.monthStart = monthStart;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    /** The first day of the shown period: the month's first day, or the week's first day (Sunday). */
    public LocalDate getPeriodStart() {
        if (viewType == ViewType.WEEK) {
            return date.minusDays(date.getDayOfWeek() % 7);
        }
        return monthStart;
    }

    public void setMarkedDates(List markedDates) {
        dates = markedDates != null ? new ArrayList(markedDates) : new ArrayList<>();
        notifyChanged();
    }

    public boolean isMarked(LocalDate day) {
        return dates != null && dates.contains(day);
    }

    public boolean isInRange(LocalDate day) {
        return (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
    }

    /** The shown period moved forward (the caller has already moved date). */
    public void notifyNext() {
        monthStart = date.withDayOfMonth(1);
        selectedDate = viewType == ViewType.MONTH ? monthStart : date;
        notifyChanged();
    }

    /** The shown period moved back (the caller has already moved date). */
    public void notifyPrevious() {
        monthStart = date.withDayOfMonth(1);
        selectedDate = viewType == ViewType.MONTH ? monthStart : date;
        notifyChanged();
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.onCalendarChanged();
        }
    }
}
