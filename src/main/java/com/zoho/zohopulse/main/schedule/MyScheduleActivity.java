/*
 * Shows the signed-in user's schedule as a collapsible calendar with lists of tasks and events and
 * overdue counts, and handles navigating between periods and filtering. onCreate wires the views
 * and a CalendarModel into ScheduleViewModel, sets the first month's date range on the view model,
 * registers LiveData observers and starts the first load through refreshScheduleData. The arrow
 * listener moves the shared CalendarModel and loads again only when the month changes. The
 * schedule observer renders each published ScheduledEntitiesModel into the overdue rows and two
 * RecyclerViews through setupListAdapter. The hasSelectedDate LiveData is used as the loading
 * flag: set true before a load, false once data or an offline state is shown.
 */
package com.zoho.zohopulse.main.schedule;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;

import app.databinding.CalendarBaseBinding;

import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleFilterSheet;
import app.schedule.ScheduleViewModel;
import app.schedule.ScheduledEntitiesModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.tasks.MyTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.collapseCalendar.CollapseCalendarView;

import app.decor.DividerDecoration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.dashboard2.AccountViewModelFactory;

import calendar.CalendarModel;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.LocalDate;

import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;
import app.res.ResourceIds2;

/**
 * Every view and model field is filled in onCreate. Many reads repeat a null check that throws
 * Kotlin's uninitialized-property exception, so a field read before onCreate has set it fails
 * loudly instead of raising a plain NullPointerException.
 */
public final class MyScheduleActivity extends BaseActivity2 {
    /**
     * Binding for the calendar_base layout inflated into the base activity's contentFrame. It
     * holds the calendar view, the overdue rows, both lists and the scroll container.
     */
    private CalendarBaseBinding binding;

    /**
     * Activity-scoped view model obtained from ViewModelProvider. Every observer and both load
     * paths go through this instance.
     */
    private ScheduleViewModel scheduleVM;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;

    private LinearLayout loadingLayout;
    private LinearLayout blankStateLayout;
    private CustomTextView blankStateText;
    private ImageView blankStateImage;

    private ImageView calPreviousBtn;
    private ImageView calNextBtn;

    /**
     * Calendar state created once in onCreate and handed to both the calendar view and scheduleVM.
     * The arrow listener later reaches the same object through scheduleVM.getCalendarModel().
     */
    private CalendarModel calendarManager;
    /**
     * Month of year (1 to 12, Joda numbering) of the range last sent to the view model. The arrow
     * listener compares against it to decide whether a new fetch is needed. It stays -1 until
     * onCreate sets it.
     */
    private int currentMonth = -1;
    /**
     * Year paired with currentMonth. It is stored but not compared anywhere in this class.
     */
    private int currentYear = -1;

    /**
     * One adapter per list, created on first use by setupListAdapter and then reused. Tasks go to
     * secondaryList and events to itemsList.
     */
    private ScheduleAdapter taskAdapter;
    private ScheduleAdapter eventAdapter;
    /**
     * Observers collapse this sheet behaviour only when it is non-null.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Menu captured in onCreateOptionsMenu so the filter item's action view can be looked up.
     */
    private Menu menu;
    /**
     * Badge inside the filter action view. It stays null until the options menu is created, so
     * filter changes that arrive earlier leave its visibility untouched.
     */
    private CustomTextView filterBadge;

    /**
     * Shared click handler for both calendar arrows; each arrow is told apart by its view tag.
     * Month view steps by one month and week view steps by one week, then notifies the model. In
     * month view it resets the month's dates and start day, then re-initialises the calendar view.
     * A new month triggers a fresh range and network load; otherwise only the selected day's
     * events are re-read. Any exception is logged and swallowed, so a bad tap cannot crash the
     * screen.
     */
    private final View.OnClickListener navClickListener = view -> {
        try {
            // This throws when the view model is missing, so the calls below never run on a null
            // scheduleVM.
            if (scheduleVM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            }
            if (scheduleVM.getCalendarModel() != null) {
                // The tags "next" and "previous" are set in onCreate. A view with any other tag
                // skips both moves, but the calendar is still re-initialised below.
                if(Intrinsics.areEqual(view.getTag().toString(), "next")) {
                    // The step size follows the current view type. For example, from the 15th in
                    // month view, "next" lands on the 15th of the following month, while week view
                    // adds seven days.
                    if(scheduleVM.getCalendarModel().getViewType() == CalendarModel.ViewType.MONTH) {
                        scheduleVM.getCalendarModel().setDate(scheduleVM.getCalendarModel().getDate().plusMonths(1));
                    } else {
                        scheduleVM.getCalendarModel().setDate(scheduleVM.getCalendarModel().getDate().plusWeeks(1));
                    }
                    // The model is notified only after its date has moved, so it sees the new
                    // position.
                    scheduleVM.getCalendarModel().notifyNext();
                } else if (Intrinsics.areEqual(view.getTag().toString(), "previous")) {
                    if(scheduleVM.getCalendarModel().getViewType() == CalendarModel.ViewType.MONTH) {
                        scheduleVM.getCalendarModel().setDate(scheduleVM.getCalendarModel().getDate().minusMonths(1));
                    } else {
                        scheduleVM.getCalendarModel().setDate(scheduleVM.getCalendarModel().getDate().minusWeeks(1));
                    }
                    scheduleVM.getCalendarModel().notifyPrevious();
                }

                // In month view the cached date list is cleared and the month start is reset to
                // day 1 of the new date. This lets init below rebuild the grid for the new month
                // instead of keeping the old days.
                if(scheduleVM.getCalendarModel().getViewType() == CalendarModel.ViewType.MONTH) {
                    scheduleVM.getCalendarModel().dates = new ArrayList<>();
                    scheduleVM.getCalendarModel().setMonthStart(scheduleVM.getCalendarModel().getDate().withDayOfMonth(1));
                }

                CalendarBaseBinding calendarBaseBinding = this.binding;
                if (calendarBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding = null;
                }
                // The view is re-initialised from the same model instance so it draws the moved
                // date.
                calendarBaseBinding.calendarView.init(scheduleVM.getCalendarModel());
                // Only a change of month-of-year causes a new fetch. In week view, stepping from
                // the 3rd to the 10th of the same month just re-reads the selected day's events.
                // Stepping from the 28th into the next month rebuilds the range and loads again.
                if (scheduleVM.getCalendarModel().getDate().getMonthOfYear() != this.currentMonth) {
                    // The progress flag is reset before the new range is set, so a pending
                    // calendar refresh from the progress observer is not re-run for the old month.
                    scheduleVM.getProgressVisible().setValue(false);
                    this.currentMonth = scheduleVM.getCalendarModel().getDate().getMonthOfYear();
                    this.currentYear = scheduleVM.getCalendarModel().getDate().getYear();
                    // minCalendar becomes the Monday on or before the 1st of the shown month, at
                    // 00:00. Months are converted from Joda's 1-based value to Calendar's 0-based
                    // one by subtracting 1.
                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                    minCalendar.set(Calendar.MONTH, scheduleVM.getCalendarModel().getDate().getMonthOfYear() - 1);
                    minCalendar.set(Calendar.YEAR, scheduleVM.getCalendarModel().getDate().getYear());
                    minCalendar.set(Calendar.DATE, 1);
                    minCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    minCalendar.set(Calendar.MINUTE, 0);
                    // getTime() forces Calendar to recompute its fields from the date just set.
                    // Without it, the DAY_OF_WEEK set below could be resolved against stale week
                    // fields. With Monday as first day, setting MONDAY then moves within that
                    // week: if the 1st is a Thursday, the result is the Monday three days earlier,
                    // in the previous month.
                    minCalendar.getTime();
                    minCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                    // maxCalendar becomes the Sunday on or after the month's last day, at 23:59.
                    // getActualMaximum gives the real length of that month, for example 29 for
                    // February in a leap year and 28 otherwise.
                    Calendar maxCalendar = Calendar.getInstance();
                    maxCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                    maxCalendar.set(Calendar.MONTH, scheduleVM.getCalendarModel().getDate().getMonthOfYear() - 1);
                    maxCalendar.set(Calendar.YEAR, scheduleVM.getCalendarModel().getDate().getYear());
                    maxCalendar.set(Calendar.DATE, 1);
                    final int dateNum = maxCalendar.getActualMaximum(Calendar.DATE);
                    maxCalendar.set(Calendar.DATE, dateNum);
                    maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    maxCalendar.set(Calendar.MINUTE, 59);
                    maxCalendar.getTime();
                    // With Monday as first day of week, Sunday is the week's last day. If the
                    // month ends on a Tuesday, this moves forward five days into the next month,
                    // so the range covers whole Monday-to-Sunday weeks.
                    maxCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    // The padded range is stored on the view model before refreshScheduleData, so
                    // loadSchedule reads the new bounds.
                    scheduleVM.setMinDate(minCalendar);
                    scheduleVM.setMaxDate(maxCalendar);
                    refreshScheduleData();
                } else {
                    // The month is unchanged, so no network call is made and the view model is
                    // only asked for the selected day's events.
                    scheduleVM.getSelectedDayEvents();
                }
            }

        } catch (Exception e) {
            // Any failure in navigation is logged here and the tap is dropped.
            ExceptionLogger.logThrowable(e);
        }
    };

    /**
     * Setup runs in a fixed order. Views and toolbar come first, then the view model and
     * CalendarModel are created and linked, then the first month's range is stored. Observers are
     * registered after that, and the loading flag and first load come last. The observers
     * reference views and adapters built earlier, so the view lookups must stay before them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached to the base activity's contentFrame, not set as the whole content
        // view. The toolbar lookups below therefore search the activity's full hierarchy.
        ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), ResIdsMain.calendar_base, this.contentFrame, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (CalendarBaseBinding) inflate;
        View findViewById = findViewById(ResourceIds2.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.toolbar = (Toolbar) findViewById;
        View findViewById2 = findViewById(ResourceIds2.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.toolbarTitle = (CustomTextView) findViewById2;
        CustomTextView customTextView = this.toolbarTitle;
        if (customTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
            customTextView = null;
        }
        // The title comes from AppUtils.localizeModuleNames rather than a plain string lookup.
        customTextView.setText(new AppUtils().localizeModuleNames(this, ResourceIds.my_schedule));
        View findViewById3 = findViewById(ResourceIds2.loading_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.loadingLayout = (LinearLayout) findViewById3;
        LinearLayout linearLayout = this.loadingLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            linearLayout = null;
        }
        // The loading overlay gets its background colour here. Its visibility is driven later by
        // the hasSelectedDate observer.
        linearLayout.setBackgroundColor(ContextCompat.getColor(this, ResIdsGroupD.loading_background));
        View findViewById4 = findViewById(ResourceIds2.blank_state_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.blankStateLayout = (LinearLayout) findViewById4;
        View findViewById5 = findViewById(ResourceIds2.blank_state_text);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.blankStateText = (CustomTextView) findViewById5;
        CustomTextView customTextView2 = this.blankStateText;
        if (customTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blankStateText");
            customTextView2 = null;
        }
        // This is the default empty-state text. refreshScheduleData swaps it for the no-network
        // text when offline, and the schedule observer restores it.
        customTextView2.setText(ResourceIds.blank_state_message);

        View findViewById6 = findViewById(ResourceIds2.blank_state_image);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.blankStateImage = (ImageView) findViewById6;
        ImageView imageView = this.blankStateImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blankStateImage");
            imageView = null;
        }
        imageView.setImageResource(DrawableIds.schedule_blank_state);
        CalendarBaseBinding calendarBaseBinding = this.binding;
        if (calendarBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding = null;
        }
        // The arrow buttons live inside the calendar view, so they are looked up on calendarView
        // rather than on the activity.
        View findViewById7 = calendarBaseBinding.calendarView.findViewById(ResourceIds2.calendar_previous);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.calPreviousBtn = (ImageView) findViewById7;

        CalendarBaseBinding calendarBaseBinding2 = this.binding;
        if (calendarBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding2 = null;
        }
        View findViewById8 = calendarBaseBinding2.calendarView.findViewById(ResourceIds2.calendar_next);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.calNextBtn = (ImageView) findViewById8;
        ImageView nextButton = this.calNextBtn;
        if (nextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calNextBtn");
            nextButton = null;
        }
        // These tags are the only thing navClickListener uses to tell the two arrows apart;
        // renaming one breaks navigation in that direction.
        nextButton.setTag("next");
        ImageView previousButton = this.calPreviousBtn;
        if (previousButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calPreviousBtn");
            previousButton = null;
        }
        previousButton.setTag("previous");
        ImageView nextArrow = this.calNextBtn;
        if (nextArrow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calNextBtn");
            nextArrow = null;
        }
        // Both arrows share the one listener instance declared as a field.
        nextArrow.setOnClickListener(this.navClickListener);
        ImageView previousArrow = this.calPreviousBtn;
        if (previousArrow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calPreviousBtn");
            previousArrow = null;
        }
        previousArrow.setOnClickListener(this.navClickListener);
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            toolbar = null;
        }
        // The toolbar becomes the action bar with an up arrow. The built-in title is hidden
        // because toolbarTitle shows the localized title instead. The home tap is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setDisplayShowTitleEnabled(false);


        // The factory is built with this activity. The provider below uses it to build the view
        // model, so the instance survives configuration changes.
        final AccountViewModelFactory factory = new AccountViewModelFactory(this, null, 2, null);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
        new ScheduleViewModel(this);
        // This is the instance every observer and load path in the activity uses.
        this.scheduleVM = viewModelProvider.get(ScheduleViewModel.class);

        LocalDate now = LocalDate.now();
        CalendarModel.ViewType mode = CalendarModel.ViewType.MONTH;
        LocalDate now3 = LocalDate.now();
        // The model starts on today in month view. Its bounds run from 1 January ten years ago to
        // 31 December ten years ahead, for roughly twenty-one calendar years of navigation.
        this.calendarManager = new CalendarModel(now, mode, now3.minusYears(10).withMonthOfYear(1).withDayOfMonth(1), LocalDate.now().plusYears(10).withMonthOfYear(12).withDayOfMonth(31));
        CalendarBaseBinding calendarBaseBinding3 = this.binding;
        if (calendarBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding3 = null;
        }
        CollapseCalendarView collapseCalendarView = calendarBaseBinding3.calendarView;
        CalendarModel calendarModel = this.calendarManager;
        if (calendarModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarManager");
            calendarModel = null;
        }
        // The view is initialised with the model before the listener and view model are wired to
        // it.
        collapseCalendarView.init(calendarModel);

        CalendarBaseBinding calendarBaseBinding4 = this.binding;
        if (calendarBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding4 = null;
        }
        CollapseCalendarView collapseCalendarView2 = calendarBaseBinding4.calendarView;
        ScheduleViewModel scheduleViewModel3 = this.scheduleVM;
        if (scheduleViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel3 = null;
        }
        // Day taps on the calendar go straight to the view model's listener, not through this
        // activity.
        collapseCalendarView2.setListener(scheduleViewModel3.getDateSelectionListener());

        ScheduleViewModel scheduleViewModel4 = this.scheduleVM;
        if (scheduleViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel4 = null;
        }
        CalendarModel calendarModel2 = this.calendarManager;
        if (calendarModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarManager");
            calendarModel2 = null;
        }
        // The view model gets the same model object the view was initialised with. Because the
        // arrow listener moves it through scheduleVM, the view and view model stay in step.
        scheduleViewModel4.setCalendarModel(calendarModel2);
        ScheduleViewModel scheduleViewModel5 = this.scheduleVM;
        if (scheduleViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel5 = null;
        }
        CalendarModel calendarModel8 = scheduleViewModel5.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel8);
        // The starting month and year are recorded so the first arrow tap can tell whether it has
        // left this month.
        this.currentMonth = calendarModel8.getDate().getMonthOfYear();
        ScheduleViewModel scheduleViewModel6 = this.scheduleVM;
        if (scheduleViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel6 = null;
        }
        CalendarModel calendarModel3 = scheduleViewModel6.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel3);
        this.currentYear = calendarModel3.getDate().getYear();
        // This is the same Monday-before-the-1st computation as in navClickListener, done here for
        // today's month so the first load has a range.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        ScheduleViewModel scheduleViewModel7 = this.scheduleVM;
        if (scheduleViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel7 = null;
        }
        CalendarModel calendarModel4 = scheduleViewModel7.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel4);
        minCalendar.set(Calendar.MONTH, calendarModel4.getDate().getMonthOfYear() - 1);
        ScheduleViewModel scheduleViewModel8 = this.scheduleVM;
        if (scheduleViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel8 = null;
        }
        CalendarModel calendarModel5 = scheduleViewModel8.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel5);
        minCalendar.set(Calendar.YEAR, calendarModel5.getDate().getYear());
        minCalendar.set(Calendar.DATE, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        // As in the listener, getTime() settles the date fields before the weekday adjustment
        // moves back to that week's Monday.
        minCalendar.getTime();
        minCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        ScheduleViewModel scheduleViewModel9 = this.scheduleVM;
        if (scheduleViewModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel9 = null;
        }
        CalendarModel calendarModel6 = scheduleViewModel9.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel6);
        maxCalendar.set(Calendar.MONTH, calendarModel6.getDate().getMonthOfYear() - 1);
        ScheduleViewModel scheduleViewModel10 = this.scheduleVM;
        if (scheduleViewModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel10 = null;
        }
        CalendarModel calendarModel7 = scheduleViewModel10.getCalendarModel();
        Intrinsics.checkNotNull(calendarModel7);
        maxCalendar.set(Calendar.YEAR, calendarModel7.getDate().getYear());
        maxCalendar.set(Calendar.DATE, 1);


        // This gives the last day of the current month at 23:59, then moves to that week's Sunday.
        final int dateNum = maxCalendar.getActualMaximum(Calendar.DATE);
        maxCalendar.set(Calendar.DATE, dateNum);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.getTime();
        // The value 1 is Calendar.SUNDAY, so this matches the SUNDAY used in navClickListener.
        maxCalendar.set(Calendar.DAY_OF_WEEK, 1);
        ScheduleViewModel scheduleViewModel11 = this.scheduleVM;
        if (scheduleViewModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel11 = null;
        }
        // Both bounds must be stored before refreshScheduleData at the end of onCreate triggers
        // the first load.
        scheduleViewModel11.setMinDate(minCalendar);
        ScheduleViewModel scheduleViewModel12 = this.scheduleVM;
        if (scheduleViewModel12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel12 = null;
        }
        scheduleViewModel12.setMaxDate(maxCalendar);
        CalendarBaseBinding calendarBaseBinding5 = this.binding;
        if (calendarBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding5 = null;
        }
        // Tapping the overdue-tasks row opens MyTaskActivity with taskType "tasks".
        calendarBaseBinding5.footerText.setOnClickListener(view -> {
            Intrinsics.checkNotNull(view);
            Context context = view.getContext();
            Intent intent = new Intent(context, MyTaskActivity.class);
            intent.putExtra("taskType", "tasks");
            this.startActivity(intent);
        });

        CalendarBaseBinding calendarBaseBinding6 = this.binding;
        if (calendarBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            calendarBaseBinding6 = null;
        }
        // Tapping the overdue-checklists row opens the same activity with taskType
        // "checklistsAssignedToMe".
        calendarBaseBinding6.subtitle.setOnClickListener(view -> {
            Intrinsics.checkNotNull(view);
            Context context = view.getContext();
            Intent intent = new Intent(context, MyTaskActivity.class);
            intent.putExtra("taskType", "checklistsAssignedToMe");
            this.startActivity(intent);
        });

        ScheduleViewModel scheduleViewModel13 = this.scheduleVM;
        if (scheduleViewModel13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel13 = null;
        }
        // hasSelectedDate is used here purely as a loading flag: true shows the loading overlay
        // and false hides it. Code that starts a load sets it true, and the schedule observer and
        // the offline path set it false.
        scheduleViewModel13.getHasSelectedDate().observe(this, value -> {
            Boolean hasSelectedDate = value;
            Intrinsics.checkNotNull(hasSelectedDate);
            if (hasSelectedDate) {
                LinearLayout loadingView = this.loadingLayout;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                    loadingView = null;
                }
                loadingView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout loadingView2 = this.loadingLayout;
                if (loadingView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                    loadingView2 = null;
                }
                loadingView2.setVisibility(View.GONE);
            }
        });
        ScheduleViewModel scheduleViewModel14 = this.scheduleVM;
        if (scheduleViewModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
            scheduleViewModel14 = null;
        }
        // When refreshTrigger becomes true and a sheet behaviour exists, the sheet is collapsed. A
        // false value does nothing.
        scheduleViewModel14.getRefreshTrigger().observe(this, value -> {
            Boolean sheetOpen = value;
            Intrinsics.checkNotNull(sheetOpen);
            if(sheetOpen && this.bottomSheetBehavior != null) {
                this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // This is the same object as scheduleVM. The alias lets the lambdas below use it without
        // repeating the null checks.
        final ScheduleViewModel viewModel = scheduleViewModel13;

        // Each new filter label shows the loading overlay and reloads the schedule. The badge is
        // hidden for "ALL" and shown for any other non-null label. A null label skips the badge
        // but still reloads. If the label already holds a value, LiveData delivers it once the
        // activity starts, which runs another load.
        viewModel.getFilterLabel().observe(this, value -> {
            String label = value;
            viewModel.getHasSelectedDate().setValue(true);
            if(label != null && filterBadge != null) {
                if(Intrinsics.areEqual(label, "ALL")) {
                    filterBadge.setVisibility(View.GONE);
                } else {
                    filterBadge.setVisibility(View.VISIBLE);
                }
            }
            refreshScheduleData();
            if(bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // The flag acts as a one-shot signal: a true value redraws the calendar view, then is set
        // back to false so the redraw does not repeat on the next delivery.
        viewModel.getProgressVisible().observe(this, value -> {
            Boolean calendarRefresh = value;
            Intrinsics.checkNotNull(calendarRefresh);
            if (calendarRefresh) {
                CalendarBaseBinding calendarBaseBinding7 = this.binding;
                if(calendarBaseBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding7 = null;
                }
                calendarBaseBinding7.calendarView.refresh();
                viewModel.getProgressVisible().setValue(false);
            }
        });

        // This renders each published schedule. It sets the overdue rows first, then the task
        // list, then the event list, and finally chooses between the lists and the blank state.
        // Every branch sets the visibility of each view it touches, so nothing from the previous
        // schedule is left showing.
        viewModel.getScheduleLiveData().observe(this, value -> {
            ScheduledEntitiesModel holder = value;
            // The overdue area is filled only when at least one count is above zero. With a null
            // overdue object or both counts at zero, the else branch hides the whole area.
            if (holder.getOverDueCount() != null && (holder.getOverDueCount().getChecklistCount() > 0 || holder.getOverDueCount().getTaskCount() > 0)) {
                CalendarBaseBinding calendarBaseBinding8 = this.binding;
                if (calendarBaseBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding8 = null;
                }
                // actionText is hidden in both branches, so this screen never shows it.
                calendarBaseBinding8.actionText.setVisibility(View.GONE);
                if (holder.getOverDueCount().getChecklistCount() > 0) {
                    CalendarBaseBinding calendarBaseBinding9 = this.binding;
                    if (calendarBaseBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding9 = null;
                    }
                    // The subtitle is hidden while its text is rebuilt and shown again after the
                    // divider is set.
                    calendarBaseBinding9.subtitle.setVisibility(View.GONE);
                    CalendarBaseBinding calendarBaseBinding10 = this.binding;
                    if (calendarBaseBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding10 = null;
                    }
                    TextView subtitleText = calendarBaseBinding10.subtitle;
                    String content1 = new AppUtils().localizeModuleNames(this, ResourceIds.overdue_count_format);
                    Intrinsics.checkNotNullExpressionValue(content1, "getString(...)");
                    String module = new AppUtils().localizeModuleNames(this, ResourceIds.checklists);
                    Intrinsics.checkNotNullExpressionValue(module, "getString(...)");
                    // The placeholder token in the localized format is replaced with the localized
                    // checklists name. The same token is replaced with the tasks name for the
                    // footer below.
                    content1 = StringsKt.replace(content1, "*^$@_APPTYPE_*^$@", module, false);

                    // For example, 3 overdue checklists produce the formatted label followed by ":
                    // 3".
                    subtitleText.setText(content1 + ": " + holder.getOverDueCount().getChecklistCount());
                    if (holder.getOverDueCount().getTaskCount() > 0) {
                        CalendarBaseBinding calendarBaseBinding11 = this.binding;
                        if (calendarBaseBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            calendarBaseBinding11 = null;
                        }
                        // The divider separates the two overdue rows, so it is visible only when
                        // both counts are above zero. The task branch below applies the same rule.
                        calendarBaseBinding11.divider.setVisibility(View.VISIBLE);
                    } else {
                        CalendarBaseBinding calendarBaseBinding12 = this.binding;
                        if (calendarBaseBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            calendarBaseBinding12 = null;
                        }
                        calendarBaseBinding12.divider.setVisibility(View.GONE);
                    }

                    CalendarBaseBinding calendarBaseBinding13 = this.binding;
                    if (calendarBaseBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding13 = null;
                    }
                    calendarBaseBinding13.subtitle.setVisibility(View.VISIBLE);
                } else {
                    CalendarBaseBinding calendarBaseBinding14 = this.binding;
                    if (calendarBaseBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding14 = null;
                    }
                    calendarBaseBinding14.divider.setVisibility(View.GONE);
                    CalendarBaseBinding calendarBaseBinding15 = this.binding;
                    if (calendarBaseBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding15 = null;
                    }
                    calendarBaseBinding15.subtitle.setVisibility(View.GONE);
                }

                // This mirrors the checklist row for tasks. The footer text shows the task count,
                // and the footer opens the task list when tapped.
                if (holder.getOverDueCount().getTaskCount() > 0) {
                    CalendarBaseBinding calendarBaseBinding16 = this.binding;
                    if (calendarBaseBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding16 = null;
                    }
                    calendarBaseBinding16.footerText.setVisibility(View.GONE);
                    CalendarBaseBinding calendarBaseBinding17 = this.binding;
                    if (calendarBaseBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding17 = null;
                    }
                    TextView footerTextView = calendarBaseBinding17.footerText;
                    String content2 = new AppUtils().localizeModuleNames(this, ResourceIds.overdue_count_format);
                    Intrinsics.checkNotNullExpressionValue(content2, "getString(...)");
                    String taskModule = new AppUtils().localizeModuleNames(this, ResourceIds.tasks);
                    Intrinsics.checkNotNullExpressionValue(taskModule, "getString(...)");
                    content2 = StringsKt.replace(content2, "*^$@_APPTYPE_*^$@", taskModule, false);
                    footerTextView.setText(content2 + ": " + holder.getOverDueCount().getTaskCount());
                    if (holder.getOverDueCount().getChecklistCount() > 0) {
                        CalendarBaseBinding calendarBaseBinding18 = this.binding;
                        if (calendarBaseBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            calendarBaseBinding18 = null;
                        }
                        calendarBaseBinding18.divider.setVisibility(View.VISIBLE);
                    } else {
                        CalendarBaseBinding calendarBaseBinding19 = this.binding;
                        if (calendarBaseBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            calendarBaseBinding19 = null;
                        }
                        calendarBaseBinding19.divider.setVisibility(View.GONE);
                    }

                    CalendarBaseBinding calendarBaseBinding20 = this.binding;
                    if (calendarBaseBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding20 = null;
                    }
                    calendarBaseBinding20.footerText.setVisibility(View.VISIBLE);
                } else {
                    CalendarBaseBinding calendarBaseBinding21 = this.binding;
                    if (calendarBaseBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        calendarBaseBinding21 = null;
                    }
                    calendarBaseBinding21.footerText.setVisibility(View.GONE);
                }
            } else {
                // With no overdue counts, the action text, divider and both overdue rows are
                // hidden.
                CalendarBaseBinding calendarBaseBinding22 = this.binding;
                if (calendarBaseBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding22 = null;
                }
                calendarBaseBinding22.actionText.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding23 = this.binding;
                if (calendarBaseBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding23 = null;
                }
                calendarBaseBinding23.divider.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding24 = this.binding;
                if (calendarBaseBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding24 = null;
                }
                calendarBaseBinding24.subtitle.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding25 = this.binding;
                if (calendarBaseBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding25 = null;
                }
                calendarBaseBinding25.footerText.setVisibility(View.GONE);
            }

            // The tasks header shows the localized module name with the count in brackets. For
            // example, 4 tasks show the name followed by " (4)". A null or empty list hides the
            // header and secondaryList.
            if (holder.getTaskScheduledEntities() != null && !holder.getTaskScheduledEntities().isEmpty()) {
                CalendarBaseBinding calendarBaseBinding26 = this.binding;
                if (calendarBaseBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding26 = null;
                }
                calendarBaseBinding26.headerText.setVisibility(View.VISIBLE);
                CalendarBaseBinding calendarBaseBinding27 = this.binding;
                if (calendarBaseBinding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding27 = null;
                }
                calendarBaseBinding27.secondaryList.setVisibility(View.VISIBLE);
                CalendarBaseBinding calendarBaseBinding28 = this.binding;
                if (calendarBaseBinding28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding28 = null;
                }
                TextView headerTextView = calendarBaseBinding28.headerText;
                String tasksTitle = new AppUtils().localizeModuleNames(this, ResourceIds.tasks);
                headerTextView.setText(tasksTitle + " (" + holder.getTaskScheduledEntities().size() + ")");
            } else {
                CalendarBaseBinding calendarBaseBinding29 = this.binding;
                if (calendarBaseBinding29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding29 = null;
                }
                calendarBaseBinding29.headerText.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding30 = this.binding;
                if (calendarBaseBinding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding30 = null;
                }
                calendarBaseBinding30.secondaryList.setVisibility(View.GONE);
            }

            // The adapter is updated even when the list is null or empty, so stale rows from a
            // previous schedule are replaced.
            setupListAdapter(holder.getTaskScheduledEntities(), "TASK");

            // Events use emptyTitle as their header and itemsList as their list, with the same
            // name-plus-count format as tasks.
            if (holder.getEventScheduledEntities() != null && !holder.getEventScheduledEntities().isEmpty()) {
                CalendarBaseBinding calendarBaseBinding31 = this.binding;
                if (calendarBaseBinding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding31 = null;
                }
                calendarBaseBinding31.emptyTitle.setVisibility(View.VISIBLE);
                CalendarBaseBinding calendarBaseBinding32 = this.binding;
                if (calendarBaseBinding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding32 = null;
                }
                calendarBaseBinding32.itemsList.setVisibility(View.VISIBLE);
                CalendarBaseBinding calendarBaseBinding33 = this.binding;
                if (calendarBaseBinding33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding33 = null;
                }
                TextView eventsTitleView = calendarBaseBinding33.emptyTitle;
                String eventsTitle = new AppUtils().localizeModuleNames(this, ResourceIds.events);
                eventsTitleView.setText(eventsTitle + " (" + holder.getEventScheduledEntities().size() + ")");
            } else {
                CalendarBaseBinding calendarBaseBinding34 = this.binding;
                if (calendarBaseBinding34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding34 = null;
                }
                calendarBaseBinding34.emptyTitle.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding35 = this.binding;
                if (calendarBaseBinding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding35 = null;
                }
                calendarBaseBinding35.itemsList.setVisibility(View.GONE);
            }

            setupListAdapter(holder.getEventScheduledEntities(), "EVENT");
            // If either list has entries, the scroll container is shown. Otherwise the blank state
            // replaces it. Both branches clear the loading flag, which hides the overlay once a
            // schedule has been rendered.
            if (holder.getTaskScheduledEntities() != null && !holder.getTaskScheduledEntities().isEmpty() || holder.getEventScheduledEntities() != null && !holder.getEventScheduledEntities().isEmpty()) {
                View blankStateView = this.blankStateLayout;
                if (blankStateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blankStateLayout");
                    blankStateView = null;
                }

                blankStateView.setVisibility(View.GONE);
                CalendarBaseBinding calendarBaseBinding36 = this.binding;
                if (calendarBaseBinding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding36 = null;
                }

                calendarBaseBinding36.scrollContainer.setVisibility(View.VISIBLE);
                viewModel.getHasSelectedDate().setValue(false);
            } else {
                View blankStateView2 = this.blankStateLayout;
                if (blankStateView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blankStateLayout");
                    blankStateView2 = null;
                }

                blankStateView2.setVisibility(View.VISIBLE);
                // The default empty message is restored here because an earlier offline attempt
                // may have replaced it with the no-network text.
                blankStateText.setText(ResourceIds.blank_state_message);
                CalendarBaseBinding calendarBaseBinding37 = this.binding;
                if (calendarBaseBinding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding37 = null;
                }

                calendarBaseBinding37.scrollContainer.setVisibility(View.GONE);
                viewModel.getHasSelectedDate().setValue(false);
            }
        });


        // The overlay is shown before the first load; the schedule observer hides it once data
        // arrives.
        viewModel.getHasSelectedDate().setValue(true);
        refreshScheduleData();

    }

    /**
     * This starts a load for the range stored on the view model. Online, loadSchedule is called,
     * and its results reach the screen through the schedule observer registered in onCreate.
     * Offline, the method clears the loading flag and shows the blank state with the localized
     * no-network text instead of the lists. It also shows a snackbar with the same text on
     * contentFrame.
     */
    private void refreshScheduleData() {
        if(scheduleVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            scheduleVM.loadSchedule();
        } else {
            scheduleVM.getHasSelectedDate().setValue(false);
            LinearLayout blankStateView = blankStateLayout;
            if (blankStateView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blankStateLayout");
                blankStateView = null;
            }
            blankStateView.setVisibility(View.VISIBLE);
            binding.scrollContainer.setVisibility(View.GONE);
            CustomTextView blankStateTextView = blankStateText;
            if (blankStateTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blankStateText");
                blankStateTextView = null;
            }
            blankStateTextView.setText(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));

            SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(this, ResourceIds.no_network), "", null, contentFrame);

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed. When AppUtils.isNotRootTask returns false, the feed
        // is opened before finishing; otherwise the activity just finishes.
        if (!AppUtils.isNotRootTask(this)) {
            AppUtils.openFeed(this);
            finish();
        } else {
            finish();
        }

    }

    /**
     * This binds a schedule list to its RecyclerView. "TASK" selects taskAdapter and
     * secondaryList; any other value selects eventAdapter and itemsList. Each adapter is built
     * once with the view model and then reused through setItems. A RecyclerView is given its
     * layout manager, divider and adapter only while it has no adapter. After that, the method
     * only calls notifyDataSetChanged.
     */
    private final void setupListAdapter(final ArrayList items, final String taskType) {
        CalendarBaseBinding adapterBinding;
        if (Intrinsics.areEqual(taskType, "TASK")) {
            if (taskAdapter == null) {
                ScheduleViewModel scheduleViewModel = this.scheduleVM;
                if (scheduleViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
                    scheduleViewModel = null;
                }

                taskAdapter = new ScheduleAdapter(this, scheduleViewModel, items);
            } else {
                Intrinsics.checkNotNull(taskAdapter);
                taskAdapter.setItems(items);
            }
            CalendarBaseBinding calendarBaseBinding = this.binding;
            if (calendarBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                calendarBaseBinding = null;
            }

            // The missing-adapter check makes this setup run only once per list. Repeating it on
            // every schedule would add another divider decoration each time and stack the
            // dividers.
            if (calendarBaseBinding.secondaryList.getAdapter() == null) {
                CalendarBaseBinding calendarBaseBinding2 = this.binding;
                if (calendarBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding2 = null;
                }

                calendarBaseBinding2.secondaryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                DividerDecoration dividerDecoration = new DividerDecoration(getResources());
                // The divider gets zero insets on all four sides, so it runs the full row width.
                dividerDecoration.setInsets(0, 0, 0, 0);
                CalendarBaseBinding calendarBaseBinding3 = this.binding;
                if (calendarBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding3 = null;
                }

                calendarBaseBinding3.secondaryList.addItemDecoration(dividerDecoration);
                adapterBinding = this.binding;
                if (adapterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adapterBinding = null;
                }

                adapterBinding.secondaryList.setAdapter(taskAdapter);
            } else {
                // The list was already attached, so setItems above has swapped the data and this
                // redraws every row.
                RecyclerView.Adapter adapter = taskAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (eventAdapter == null) {
                ScheduleViewModel scheduleViewModel2 = this.scheduleVM;
                if (scheduleViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleVM");
                    scheduleViewModel2 = null;
                }

                eventAdapter = new ScheduleAdapter(this, scheduleViewModel2, items);
            } else {
                Intrinsics.checkNotNull(eventAdapter);
                eventAdapter.setItems(items);
            }
            CalendarBaseBinding calendarBaseBinding4 = this.binding;
            if (calendarBaseBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                calendarBaseBinding4 = null;
            }

            if (calendarBaseBinding4.itemsList.getAdapter() == null) {
                CalendarBaseBinding calendarBaseBinding5 = this.binding;
                if (calendarBaseBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding5 = null;
                }

                calendarBaseBinding5.itemsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                DividerDecoration dividerDecoration2 = new DividerDecoration(getResources());
                dividerDecoration2.setInsets(0, 0, 0, 0);
                CalendarBaseBinding calendarBaseBinding6 = this.binding;
                if (calendarBaseBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    calendarBaseBinding6 = null;
                }

                calendarBaseBinding6.itemsList.addItemDecoration(dividerDecoration2);
                adapterBinding = this.binding;
                if (adapterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adapterBinding = null;
                }

                adapterBinding.itemsList.setAdapter(eventAdapter);
            } else {
                RecyclerView.Adapter adapter2 = eventAdapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyDataSetChanged();
            }
        }

    }

    /**
     * This inflates the schedule menu and keeps a reference to it. The filter item uses a custom
     * action view, so taps on it are wired here directly to showFilterSheet. The badge inside that
     * view is also cached for the filter-label observer.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        int menuRes = ResIdsSecondary.schedule_menu;
        menuInflater.inflate(menuRes, menu);
        this.menu = menu;
        if (menu != null) {
            Intrinsics.checkNotNull(menu);
            if (menu.findItem(ResourceIds2.action_filter) != null) {
                Menu optionsMenu = this.menu;
                Intrinsics.checkNotNull(optionsMenu);
                MenuItem filterItem = optionsMenu.findItem(ResourceIds2.action_filter);
                if (filterItem.getActionView() != null) {
                    View actionView = filterItem.getActionView();
                    if (actionView != null) {
                        actionView.setOnClickListener(view -> showFilterSheet());
                    }
                    View actionView2 = filterItem.getActionView();
                    // The badge is looked up only when an action view exists, and stays null
                    // otherwise.
                    filterBadge = actionView2 != null ? (CustomTextView) actionView2.findViewById(ResourceIds2.filter_badge) : null;
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The filter item opens the sheet, and the toolbar home arrow behaves like back, including the
     * open-feed rule in onBackPressed. The call still falls through to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds2.action_filter) {

            showFilterSheet();

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds and shows a new filter sheet, tagged with this activity's class name. The
     * peek height of 120 dp is converted to pixels for the current screen density and passed in
     * the arguments bundle.
     */
    private void showFilterSheet() {
        final ScheduleFilterSheet bottomSheet = new ScheduleFilterSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("peekHeight", SnackbarHelper.dpToPx(this, 120));
        bottomSheet.setArguments(bundle);
        bottomSheet.show(this.getSupportFragmentManager(), MyScheduleActivity.class.getName());
    }
}
