/*
 * Keeps no day state of its own: every redraw reads the period, the view type, the marks, the
 * range and the selection from CalendarModel and rebuilds every cell. setCalendarModel registers
 * the view as the model's change listener, so model changes and day taps both end in
 * refreshCalendar. A tap writes the selection into the model and redraws before the listener is
 * told.
 */
package com.zoho.zohopulse.viewutils.collapseCalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.Locale;

import app.res.ResIdsMain;
import calendar.CalendarModel;

/**
 * The collapsible month/week calendar of the events list and the schedule screen, built in code:
 * a header (previous button, month title, next button), the weekday names and the day grid of the
 * period CalendarModel shows. Days marked in the model carry a dot; tapping a day in range selects
 * it and tells the listener. The previous/next buttons only carry ids (previous_month_button,
 * next_month_button): the screens set their own click handlers on them and then hand the moved
 * model back through setCalendarModel.
 */
public class CollapseCalendarView extends LinearLayout implements CalendarModel.ChangeListener {

    /** A day was tapped. */
    public interface OnDateSelectedListener {
        void onDateSelected(LocalDate date);
    }

    /** The same callback under the name the schedule screen uses. */
    public interface DateSelectionListener extends OnDateSelectedListener {
    }

    /**
     * Null until setCalendarModel is called; while it is null the grid stays empty and
     * getSelectedDate returns today.
     */
    private CalendarModel model;
    private OnDateSelectedListener listener;
    private final TextView titleView;
    private final ImageView previousButton;
    private final ImageView nextButton;
    private final LinearLayout weekDaysRow;
    private final LinearLayout daysGrid;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = new ImageView(context);
        previousButton.setId(ResIdsMain.previous_month_button);
        previousButton.setImageResource(android.R.drawable.ic_media_previous);
        nextButton = new ImageView(context);
        nextButton.setId(ResIdsMain.next_month_button);
        nextButton.setImageResource(android.R.drawable.ic_media_next);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = dp(8);
        previousButton.setPadding(pad, pad, pad, pad);
        nextButton.setPadding(pad, pad, pad, pad);
        header.addView(previousButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The title takes all the width left between the two buttons.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDaysRow = new LinearLayout(context);
        weekDaysRow.setOrientation(HORIZONTAL);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        daysGrid = new LinearLayout(context);
        daysGrid.setOrientation(VERTICAL);
        addView(daysGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCalendarModel(CalendarModel model) {
        this.model = model;
        if (model != null) {
            // Registering here makes later changes to the model redraw this view.
            model.setChangeListener(this);
        }
        refreshCalendar();
    }

    /** The schedule screen's name for setCalendarModel. */
    public void init(CalendarModel model) {
        setCalendarModel(model);
    }

    public CalendarModel getCalendarModel() {
        return model;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The selected day, or the model's date when none was tapped yet. */
    public LocalDate getSelectedDate() {
        if (model == null) {
            return LocalDate.now();
        }
        return model.getSelectedDate() != null ? model.getSelectedDate() : model.getDate();
    }

    public void refresh() {
        refreshCalendar();
    }

    @Override
    public void onCalendarChanged() {
        refreshCalendar();
    }

    /** Rebuilds the title, the weekday row and the day grid from the model. */
    public void refreshCalendar() {
        // Cleared first, so repeated refreshes replace the rows instead of stacking them.
        weekDaysRow.removeAllViews();
        daysGrid.removeAllViews();
        if (model == null) {
            titleView.setText("");
            return;
        }
        LocalDate periodStart = model.getPeriodStart();
        titleView.setText(periodStart.monthOfYear().getAsText(Locale.getDefault()) + " " + periodStart.getYear());

        // Weeks start on Sunday (Joda: Monday = 1 ... Sunday = 7).
        LocalDate firstShown = periodStart.minusDays(periodStart.getDayOfWeek() % 7);
        // Names come from the seven dates starting at firstShown, so the localized row always
        // starts on Sunday, e.g. a month starting on Wednesday (Joda 3) steps back 3 days, while a
        // Sunday (7 % 7 = 0) stays put.
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(firstShown.plusDays(i).dayOfWeek().getAsShortText(Locale.getDefault()));
            weekDaysRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        int weeks;
        if (model.getViewType() == CalendarModel.ViewType.WEEK) {
            // Week view shows a single row, starting on the Sunday on or before periodStart.
            weeks = 1;
        } else {
            LocalDate monthEnd = periodStart.dayOfMonth().withMaximumValue();
            int days = monthEnd.getDayOfMonth() + (periodStart.getDayOfWeek() % 7);
            // Day count plus leading cells, rounded up to whole weeks, e.g. 31 days starting on
            // Saturday give 31 + 6 = 37, so (37 + 6) / 7 = 6 rows; a 28-day month starting on
            // Sunday gives 34 / 7 = 4 rows.
            weeks = (days + 6) / 7;
        }
        LocalDate selected = getSelectedDate();
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < 7; d++) {
                final LocalDate day = firstShown.plusDays(w * 7 + d);
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, dp(6), 0, dp(6));
                // In week view every cell counts as inside the period; in month view, days of the
                // neighbouring months are not.
                boolean inPeriod = model.getViewType() == CalendarModel.ViewType.WEEK
                        || day.getMonthOfYear() == periodStart.getMonthOfYear();
                String text = String.valueOf(day.getDayOfMonth());
                if (model.isMarked(day)) {
                    // The bullet on a second line marks days flagged by the model.
                    text = text + "\n\u2022";
                }
                cell.setText(text);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Dimmed when the day is outside the month or outside the model's range.
                if (!inPeriod || !model.isInRange(day)) {
                    cell.setAlpha(0.35f);
                }
                // The highlight applies even to a dimmed cell.
                if (day.equals(selected)) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(Color.DKGRAY);
                }
                // Only in-range days respond to taps, including days of a neighbouring month that
                // fall in range.
                if (model.isInRange(day)) {
                    cell.setOnClickListener(v -> selectDate(day));
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            daysGrid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void selectDate(LocalDate day) {
        // The model and the grid are updated before the listener runs, so a listener reading
        // getSelectedDate sees the new day.
        model.setSelectedDate(day);
        refreshCalendar();
        if (listener != null) {
            listener.onDateSelected(day);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncated by the cast, e.g. 8 dp at density 2.75 gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
