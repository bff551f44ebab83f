/*
 * Shows events for one partition, either as an upcoming list grouped into today, tomorrow and
 * month buckets, or as a month calendar whose selected day narrows the list. Setup binds the
 * views, builds the calendar model and a partition picker, then asks an UpcomingEvents loader to
 * fetch, passing this fragment as its EventsListener. onEventsChanged reads the loader's result
 * and, by isMonthView, either takes the selected day's cached list or flattens the whole
 * date-keyed map on a worker thread, then updates the adapter and empty view on the main looper.
 * Tapping a row opens a detail screen with its position and grouping flags, and onActivityResult
 * uses them to replace, delete or add entries. The events array, eventsLoader, viewMode and
 * isMonthView are shared by all of these paths, so a change to one path needs the others checked.
 */
package com.zoho.zohopulse.main;

import app.decor.NinePatchItemDecoration;

import app.listeners.EventsListener;
import callbacks.ResponseListener;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.model.FeedItem2;
import com.zoho.zohopulse.main.model.ItemListModel;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.collapseCalendar.CollapseCalendarView;
import com.zoho.zohopulse.volley.AppController;

import app.comments2.MembersFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

import app.res.LayoutIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;

import adapter.EventListAdapter;
import adapter.SearchListAdapter;

import app.network3.DownloadCallback;
import app.network3.PulseApi;
import app.network3.StreamJsonParser;

import app.config.PrefKeys;

import app.dashboard2.AnalyticsTracker;

import app.tasks2.UpcomingEvents;

import calendar.CalendarModel;

/**
 * Serves as its own swipe-refresh listener, as the EventsListener handed to the loader, and as the
 * calendar's date listener, so loader results and day taps both land in this class and both write
 * the same events array.
 */
public class EventsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EventsListener, CollapseCalendarView.OnDateSelectedListener {
    View rootView;
    RecyclerView eventsRecyclerView;
    ImageView previousButton;
    ImageView nextButton;
    LinearLayout emptyView;
    RelativeLayout calendarPanel;
    EventListAdapter eventAdapter;
    SwipeRefreshLayout swipeRefresh;
    AppBarLayout appBar;
    CollapseCalendarView calendarView;
    CalendarModel calendarState;
    LinearLayoutManager layoutManager;
    CustomTextView titleText;
    ImageView headerImage;
    RecyclerView dateRecyclerView;
    CustomEditText searchEditText;
    SearchListAdapter dateAdapter;
    SharedPreferences preferences = null;
    boolean isMonthView = false;
    /**
     * Null until initPreferences runs in initView; setupDateList and setupAdapter both use it, so
     * they must run after that call.
     */
    Context appContext;
    /**
     * An empty partitionId is what the loader receives for the default all-events view.
     * partitionUrl comes from the arguments and picks the partition to preselect: "default"
     * selects the my-events entry, and any other value is matched against each group's url.
     */
    String partitionId = "", partitionName, partitionUrl = "", pendingKey = "";
    private View.OnClickListener rootClickListener;
    MembersFragment filterFragment;
    LinearLayout progressLayout, filterLayout;
    /**
     * Set to this fragment in initPreferences and passed into every UpcomingEvents constructor, so
     * a loader built before initView would get a null listener.
     */
    EventsListener dataListener;
    /**
     * Reassigned by every load path. loadEventsFromMap fills a new array on a worker thread and
     * assigns it on the main thread before the refresh. openEventAt and onActivityResult index into it by
     * adapter position.
     */
    protected JSONArray events = new JSONArray();
    /**
     * Index into the partition list of the entry to select once groups arrive; -1 means none was
     * matched, and buildListItems keeps the first match it finds.
     */
    int defaultPartitionIndex = -1;
    /**
     * Built lazily by reloadEvents or by the month navigation listener. Besides fetching, it
     * caches results by date key, and onDateSelected, onActivityResult and both result handlers
     * read that cache, so they depend on it having been created first.
     */
    UpcomingEvents eventsLoader;
    /**
     * Copied from the selected partition object's isPrivate and isSharedWithMe flags and handed to
     * the loader on every fetch.
     */
    boolean isPrivatePartition, isSharedWithMe;
    /**
     * Either "upcomingEvents" or "monthEvents". It is kept in step with isMonthView by onResume
     * and onOptionsItemSelected, sent to the loader as the event type, and sent to the adapter as
     * the list type.
     */
    String viewMode = "upcomingEvents";
    View.OnClickListener createClickListener, toggleClickListener;
    /**
     * Both stay at -1 until initCalendar copies them from the calendar model. The navigation
     * listener compares the shown month against month to decide whether to refetch or to reuse the
     * cache.
     */
    int month = -1, year = -1;
    /**
     * Dates that get a mark in the calendar. handleMonthEvents replaces this list after each month
     * result, and applyPendingDates hands it to the calendar model.
     */
    ArrayList pendingDates = new ArrayList();

    public EventsListFragment() {
        // All listeners are built here. The listener fields declared after the constructor have no
        // initializers, so the values assigned here are kept.
        rootClickListener = v -> onRootClick(v);
        createClickListener = v -> openCreateEvent(v);
        toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The panel starts GONE in bindViews, so the first toggle shows it. Hiding it
                    // also removes any member filter fragment left in the filter container.
                    if (calendarPanel.getVisibility() == View.GONE) {
                        showCalendar();
                    } else {
                        hideCalendar();
                        closeFragment();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The clear icon goes in the end slot only while there is text.
                    // clearTouchListener checks that same slot, so an empty field never reacts to
                    // taps there.
                    searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_search, 0, editable.length() > 0 ? DrawableIds.ic_clear_search : 0, 0);
                    // Filters the partition picker by the typed text. The search field filters
                    // partitions, not events.
                    dateAdapter.getFilter().filter(editable);
                    dateAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        clearTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Gets the field's left edge in screen coordinates so it can be compared with
                    // getRawX, which is also measured in screen coordinates.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                        // Clears only on ACTION_UP inside the icon area. Other events, or taps
                        // outside that area, fall through to return false so the EditText still
                        // gets them.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                                // The clear icon sits at the start of the field in RTL layouts
                                if (AppUtils.isRtlLocale()) {
                                    // In this layout the icon sits at the start edge, so the hit
                                    // area runs from the left edge across the end padding, the
                                    // icon width and 10dp of extra slack.
                                    if (event.getRawX() <= (location[0] + v.getPaddingEnd() + ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(v.getContext(), 10))) {
                                        searchEditText.setText("");
                                        return true;
                                    }
                                } else {
                                    // In LTR the hit area is the rightmost icon width. Example: a
                                    // field at x 0, 400 px wide, with a 48 px icon clears on
                                    // releases at raw x 352 or more.
                                    if (event.getRawX() >= (location[0] + v.getWidth() - ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width())) {
                                        searchEditText.setText("");
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                // Returning false leaves caret placement and focus to the EditText's own touch
                // handling.
                return false;
            }
        };
        navClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only acts in month view. In list mode the calendar is hidden, so these
                    // buttons should not be reachable.
                    if (isMonthView) {
                        // The tags "next" and "previous" are set in setupListeners. A button
                        // without a tag throws on toString, and the catch below logs it.
                        if (v.getTag().toString().equals("next")) {
                            // The step depends on the view type: a whole month when the calendar
                            // is expanded, one week when it is collapsed.
                            if (calendarState.getViewType() == CalendarModel.ViewType.MONTH) {
                                calendarState.setDate(calendarState.getDate().plusMonths(1));
                            } else {
                                calendarState.setDate(calendarState.getDate().plusWeeks(1));
                            }
                            calendarState.notifyNext();
                        } else if (v.getTag().toString().equals("previous")) {
                            if (calendarState.getViewType() == CalendarModel.ViewType.MONTH) {
                                calendarState.setDate(calendarState.getDate().minusMonths(1));
                            } else {
                                calendarState.setDate(calendarState.getDate().minusWeeks(1));
                            }
                            calendarState.notifyPrevious();
                        }
                        // In month view the cached dates are dropped and the month start is moved
                        // to day 1, so the model redraws the new month from its first day.
                        if (calendarState.getViewType() == CalendarModel.ViewType.MONTH) {
                            calendarState.dates = new ArrayList<>();
                            calendarState.setMonthStart(calendarState.getDate().withDayOfMonth(1));
                        }
                        calendarView.setCalendarModel(calendarState);
                        // Only the month number is compared. Each tap moves by one month or one
                        // week, so crossing into a new month always changes this number, and that
                        // triggers a new fetch.
                        if (calendarState.getDate().getMonthOfYear() != month) {
                            month = calendarState.getDate().getMonthOfYear();
                            year = calendarState.getDate().getYear();
                            if (eventsLoader == null) {
                                // A first loader is created in month mode, using the month and
                                // year just taken from the calendar.
                                eventsLoader = new UpcomingEvents("monthEvents", partitionId, month, year, getActivity(), dataListener, isPrivatePartition, isSharedWithMe);
                            } else {
                                Calendar todayStart = Calendar.getInstance();
                                todayStart.setFirstDayOfWeek(Calendar.MONDAY);
                                todayStart.set(Calendar.MONTH, calendarState.getDate().getMonthOfYear() - 1);
                                todayStart.set(Calendar.YEAR, calendarState.getDate().getYear());
                                todayStart.set(Calendar.DAY_OF_MONTH, 1);
                                todayStart.set(Calendar.HOUR_OF_DAY, 0);
                                todayStart.set(Calendar.MINUTE, 0);
                                // getTime forces the calendar to compute its fields from the
                                // month, year and day 1 set above. The DAY_OF_WEEK set that
                                // follows then applies to the week holding the 1st, not to the
                                // week of today.
                                todayStart.getTime();
                                // With Monday as the first day, this moves back to the Monday of
                                // the 1st's week. For example, if the 1st is a Thursday, the start
                                // moves back three days into the previous month.
                                todayStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                Calendar endOfWeek = Calendar.getInstance();
                                endOfWeek.setFirstDayOfWeek(Calendar.MONDAY);
                                endOfWeek.set(Calendar.MONTH, calendarState.getDate().getMonthOfYear() - 1);
                                endOfWeek.set(Calendar.YEAR, calendarState.getDate().getYear());
                                // Day 1 is set before reading the actual maximum. Otherwise
                                // today's day number, such as 31, could roll a 30-day month into
                                // the next one when the fields are computed.
                                endOfWeek.set(Calendar.DAY_OF_MONTH, 1);
                                endOfWeek.set(Calendar.DAY_OF_MONTH, endOfWeek.getActualMaximum(Calendar.DATE));
                                endOfWeek.set(Calendar.HOUR_OF_DAY, 23);
                                endOfWeek.set(Calendar.MINUTE, 59);
                                endOfWeek.getTime();
                                // Moves forward to the Sunday of the week holding the last day.
                                // For example, if the last day is a Wednesday, the end moves four
                                // days into the next month, so the fetch covers whole calendar
                                // weeks.
                                endOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                                eventsLoader.setTodayStart(todayStart);
                                eventsLoader.setRangeEnd(endOfWeek);
                                eventsLoader.setEventType(viewMode);
                                eventsLoader.setPartitionId(partitionId);
                                eventsLoader.setMonth(month);
                                eventsLoader.setYear(year);
                                eventsLoader.setMonthMode(isPrivatePartition);
                                eventsLoader.setSharedWithMe(isSharedWithMe);
                            }
                            eventsLoader.setShouldFetch(true);
                            // In Joda's LocalDate, field index 2 is the day of month.
                            eventsLoader.setDayOfMonth(calendarState.getDate().getValue(2));
                            // setShouldFetch(true) is set first on every path so the loader
                            // performs a fetch. The result comes back through onEventsChanged.
                            eventsLoader.fetchUpcomingEvents();
                        } else {
                            // Same month: no fetch. The list is rebuilt from the loader's cache
                            // for the day the calendar has selected.
                            eventsLoader.setDayOfMonth(calendarView.getSelectedDate().getValue(2));
                            // Cache keys are "day-zeroBasedMonth-year". For example, the 5th of
                            // the third month gives a key beginning "5-2-".
                            events = eventsLoader.getEventsForKey(calendarView.getSelectedDate().getDayOfMonth() + "-"
                                    + (calendarView.getSelectedDate().getMonthOfYear() - 1) + "-" + calendarView.getSelectedDate().getYear());
                            eventAdapter.setEvents(events);
                            eventAdapter.notifyDataSetChanged();
                        }
                        // In the fetch branch, events still holds the list from before the tap at
                        // this point. The list from the new fetch is applied later through
                        // onEventsChanged.
                        if (events.length() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            eventsRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            eventsRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Any scroll of the partition list closes the soft keyboard that the search
                    // field opened.
                    UiHelper.hideKeyboard(getActivity());
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
    }

    private View.OnClickListener navClickListener;
    RecyclerView.OnScrollListener scrollListener;
    private TextWatcher searchWatcher;
    private View.OnTouchListener clearTouchListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so partitionId and partitionUrl are already
        // set for the first fetch and for the partition matching.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getLayoutInflater().inflate(LayoutIds.zp_panel_dashboard_upcoming_events, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because setupListeners and initView dereference the views it
        // finds. The progress layout is shown before loading starts.
        bindViews();
        setProgressVisible(true);
        setupListeners();
        initView();
    }

    /**
     * Keys that are absent keep their defaults: partitionId and partitionUrl stay "", and
     * partitionName stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("partitionId")) {
                partitionId = getArguments().getString("partitionId");
            }
            if (getArguments().containsKey("partitionUrl")) {
                partitionUrl = getArguments().getString("partitionUrl");
            }
            if (getArguments().containsKey("partitionName")) {
                partitionName = getArguments().getString("partitionName");
            }
        }
    }

    void initView() {
        // Runs first so that appContext and dataListener exist before the adapters and the loader
        // are built.
        initPreferences();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The picker adapter must exist before loadPartitions fills it.
        setupDateList();
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).setupToolbar();
            // The partition name is used as the title only when both id and name came in the
            // arguments. Otherwise the localized all-events label is shown.
            if (!TextUtils2.isBlank(partitionId) && !TextUtils2.isBlank(partitionName)) {
                ((BaseActivity) getContext()).setToolbarTitle(partitionName);
            } else {
                ((BaseActivity) getContext()).setToolbarTitle(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_events));
            }
        }
        // initCalendar must precede refreshData because reloadEvents reads calendarState's date
        // for the day of month.
        initCalendar();
        loadPartitions();
        setupAdapter();
        refreshData();
    }

    private void setupAdapter() {
        try {
            // The adapter starts with the current, empty events array. Later loads pass new arrays
            // through setEvents, because events is reassigned rather than filled in place.
            eventAdapter = new EventListAdapter(this, events, "upcomingEvents");
            // The divider drawable is cast to NinePatchDrawable. If that cast fails, the catch
            // logs it, and the adapter and layout manager are never set.
            eventsRecyclerView.addItemDecoration(new NinePatchItemDecoration((NinePatchDrawable) ContextCompat.getDrawable(appContext, DrawableIds.list_divider)));
            eventsRecyclerView.setAdapter(eventAdapter);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            eventsRecyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindViews() {
        try {
            calendarPanel = rootView.findViewById(ResIdsMain.rl_2);
            // The calendar panel starts hidden. The toggle listener and handleBack decide what to
            // do from this visibility.
            calendarPanel.setVisibility(View.GONE);
            searchEditText = rootView.findViewById(ResIdsMain.et_search);
            swipeRefresh = rootView.findViewById(ResIdsMain.swipe);
            appBar = rootView.findViewById(ResIdsMain.appbar);
            progressLayout = rootView.findViewById(ResIdsMain.progress);
            filterLayout = rootView.findViewById(ResIdsMain.ll_filter);
            titleText = rootView.findViewById(ResIdsMain.txt_title);
            // The empty-state text and image are set once here. Later code only switches the
            // visibility of emptyView.
            titleText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_events));
            emptyView = rootView.findViewById(ResIdsMain.ll_empty);
            headerImage = rootView.findViewById(ResIdsMain.img_header);
            headerImage.setImageResource(DrawableIds.img_no_events);
            calendarView = rootView.findViewById(ResIdsMain.calendar_view);
            eventsRecyclerView = rootView.findViewById(ResIdsMain.battle_cards);
            // The month arrows are looked up inside the calendar view, not the root, because that
            // view owns them.
            previousButton = calendarView.findViewById(ResIdsMain.previous_month_button);
            nextButton = calendarView.findViewById(ResIdsMain.next_month_button);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void initPreferences() {
        try {
            preferences = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
            appContext = getContext();
            dataListener = this;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a picker entry. Whether it is marked shared-with-me or private depends only on a
     * case-insensitive match of its name against the localized labels, and selectPartition later
     * reads those flags.
     */
    JSONObject buildPartitionObject(String name, String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("id", id);
            if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.shared_with_me))) {
                object.put("isSharedWithMe", true);
            } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.private_partition))) {
                object.put("isPrivate", true);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return object;
    }

    /**
     * A section title for the group rows. It has isHeader but no id.
     */
    JSONObject buildGroupHeader() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groups_header));
            object.put("isHeader", true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return object;
    }

    private void initCalendar() {
        try {
            // Opens on today in month mode. Navigation is bounded from 1 January of last year to
            // 31 December of next year.
            calendarState = new CalendarModel(LocalDate.now(), CalendarModel.ViewType.MONTH, LocalDate.now().minusYears(1).withMonthOfYear(1).withDayOfMonth(1), LocalDate.now().plusYears(1).withMonthOfYear(12).withDayOfMonth(31));
            // Seeds month and year so the first arrow tap compares against the month actually
            // shown.
            month = calendarState.getDate().getMonthOfYear();
            year = calendarState.getDate().getYear();
            calendarView.setCalendarModel(calendarState);
            calendarView.setListener(this);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void refreshData() {
        try {
            // Hides both the list and the empty view and shows the progress layout. hideRefreshing
            // undoes this when the loader reports back.
            eventsRecyclerView.setVisibility(View.GONE);
            setProgressVisible(true);
            emptyView.setVisibility(View.GONE);
            reloadEvents();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void clearActivityReference() {
        try {
            // Clears the app-wide current activity only when the stored one equals this object.
            // Any other stored value is left as it is.
            Activity activity = AppController.getInstance().getCurrentActivity();
            if (activity != null) {
                if (activity.equals(this)) {
                    AppController.getInstance().setCurrentActivity(null);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void setupListeners() {
        try {
            // These tags are the strings navClickListener compares against.
            previousButton.setTag("previous");
            nextButton.setTag("next");
            previousButton.setOnClickListener(navClickListener);
            nextButton.setOnClickListener(navClickListener);
            calendarPanel.setOnClickListener(rootClickListener);
            // Swipe calls this lambda, not the fragment's own onRefresh, so a pull reloads without
            // hiding the list or showing the progress layout.
            swipeRefresh.setOnRefreshListener(() -> reloadEvents());
            searchEditText.addTextChangedListener(searchWatcher);
            searchEditText.setOnTouchListener(clearTouchListener);
            // Hides the bars after scrolling down far enough and shows them again after scrolling back up
            eventsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int totalScrollY = 0;
                boolean scrollingDown = false;
                // showThreshold (120) decides when to hide the bars, and hideThreshold (20)
                // decides when to show them again, so hiding needs more travel than showing.
                final int showThreshold = 120;
                final int hideThreshold = 20;
                int scrollOffset = 0;
                boolean barsVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalScrollY += dy;
                    scrollingDown = dy > 0;

                    // The check uses the offset gathered before this callback. For example,
                    // downward steps of 50 give offsets 50, 100 and 150, and the bars hide on the
                    // fourth callback, after which the offset goes back to 0.
                    if (scrollOffset > showThreshold && barsVisible) {
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).hideBottomActions();
                        }
                        barsVisible = false;
                        scrollOffset = 0;
                    } else if (scrollOffset < -hideThreshold && !barsVisible) {
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).showBottomActions();
                        }
                        barsVisible = true;
                        scrollOffset = 0;
                    }

                    // Only movement toward the other state is counted: downward while the bars are
                    // visible, upward while hidden. A change of direction therefore does not
                    // cancel progress that has already built up.
                    if ((barsVisible && dy > 0) || (!barsVisible && dy < 0)) {
                        scrollOffset += dy;
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void closeFragment() {
        try {
            if (getContext() instanceof BaseActivity) {
                FragmentManager fm = ((BaseActivity) getContext()).getSupportFragmentManager();
                if (fm != null) {
                    // Removes the fragment only if the filter container holds a MembersFragment,
                    // and clears the reference so a later open builds a new one.
                    if (fm.findFragmentById(ResIdsMain.fl_filter) instanceof MembersFragment) {
                        fm.beginTransaction().remove(fm.findFragmentById(ResIdsMain.fl_filter)).commit();
                        filterFragment = null;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onDateSelected(LocalDate date) {
        try {
            // Reads the loader's cache only, with no network call. A day with no key produces an
            // empty list, and the empty view is shown.
            events = eventsLoader.getEventsForKey(date.getDayOfMonth() + "-" + (date.getMonthOfYear() - 1) + "-" + date.getYear());
            eventAdapter.setEvents(events);
            eventAdapter.notifyDataSetChanged();
            if (events.length() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                eventsRecyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                eventsRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void hideCalendar() {
        try {
            UiHelper.hideKeyboard(getActivity());
            calendarPanel.setVisibility(View.GONE);
            // The floating action button, hidden by showCalendar, is shown again when the panel
            // closes.
            if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).getFab() != null) {
                ((BaseActivity) getContext()).getFab().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void setupDateList() {
        try {
            // This list hosts the partition picker that loadPartitions fills, and the search field
            // filters it.
            dateRecyclerView = rootView.findViewById(ResIdsMain.rv_chatlist);
            dateRecyclerView.addOnScrollListener(scrollListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            dateRecyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // Starts with no items. loadPartitions supplies them through updateItems.
            dateAdapter = new SearchListAdapter(appContext, null);
            dateRecyclerView.setAdapter(dateAdapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Goes through refreshData, which also resets the progress and empty views before
            // reloading.
            refreshData();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onEventsChanged() {
        try {
            // hideRefreshing changes views, so it is posted to the main looper. That also turns
            // off the swipe spinner and the progress layout before the lists are rebuilt.
            new Handler(Looper.getMainLooper()).post(() -> hideRefreshing());
            // Starts from an empty array so that a result with no success caption leaves no stale
            // rows.
            events = new JSONArray();
            // The branch depends on the current isMonthView. If the mode was toggled while a fetch
            // was running, the result is handled for the new mode.
            if (isMonthView) {
                handleMonthEvents(eventsLoader.getEventsResult());
            } else {
                handleUpcomingEvents(eventsLoader.getEventsResult());
            }
            if (eventAdapter != null) {
                eventAdapter.setListType(viewMode);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void handleBack() {
        try {
            // An open calendar panel takes priority. Back only closes it.
            if (calendarPanel.getVisibility() == View.VISIBLE) {
                hideCalendar();
            } else if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                ((BaseActivity) getContext()).finish();
            } else {
                if (getContext() != null && getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).navigateBackOrFinish();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void selectPartition(JSONObject partition) {
        try {
            // Closing the panel and clearing the search run before the switch. Clearing the text
            // also makes the watcher refilter the picker with an empty query.
            hideCalendar();
            searchEditText.setText("");
            try {
                // Group objects may carry zuid instead of id. If neither key is present, getString
                // throws, the inner catch logs it, and no refresh happens.
                partitionId = partition.getString(partition.has("id") ? "id" : "zuid");
                partitionName = partition.optString("name", "");
                ((BaseActivity) getContext()).setToolbarTitle(partitionName);
                trackEventsScreen();
                isPrivatePartition = partition.optBoolean("isPrivate", false);
                isSharedWithMe = partition.optBoolean("isSharedWithMe", false);
                // Reloads with the new partitionId and flags, because reloadEvents passes all of
                // them to the loader.
                refreshData();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setProgressVisible(boolean isShow) {
        try {
            progressLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Result code 11 reloads for any request, but only when a network is available.
            // Otherwise the request codes below are checked.
            if (resultCode == 11 && NetworkUtils.isNetworkAvailable(getContext()))
                reloadEvents();
            else if (requestCode == 108) {
                if (resultCode == 108) {
                    try {
                        if (data != null) {
                            // A missing or negative position means the edited row cannot be
                            // located, so nothing is done.
                            if (data.hasExtra("position") && data.getIntExtra("position", -1) >= 0) {
                                if (data.hasExtra("selectedObj")) {
                                    // Turns the returned FeedItem2 into an event JSON object on a
                                    // worker thread. onResponse then runs on that worker thread.
                                    processInBackground(data.getParcelableExtra("selectedObj"), new ResponseListener() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            try {
                                                // Puts back the grouping flags that openEventAt sent
                                                // out, so the rebuilt object keeps the same
                                                // monthNumber, isToday or isTomorrow bucket as the
                                                // row it replaces.
                                                if (data.hasExtra("monthNumber")) {
                                                    response.put("monthNumber", data.getIntExtra("monthNumber", 0));
                                                }
                                                if (data.hasExtra("isToday")) {
                                                    response.put("isToday", data.getBooleanExtra("isToday", false));
                                                }
                                                if (data.hasExtra("isTomorrow")) {
                                                    response.put("isTomorrow", data.getBooleanExtra("isTomorrow", false));
                                                }
                                                // onResponse runs on the worker thread started by
                                                // processInBackground, so the list update and the
                                                // adapter notification are posted to the main looper.
                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    try {
                                                        // The bounds are checked again on the main thread,
                                                        // because events may have been replaced by a reload
                                                        // while the detail screen was open.
                                                        if (events != null && events.length() > data.getIntExtra("position", -1) && data.getIntExtra("position", -1) >= 0) {
                                                            if (events.getJSONObject(data.getIntExtra("position", -1)).optBoolean("isRepeatEvent", false)) {
                                                                // A row is replaced only when it is a repeat event
                                                                // whose exactTime differs from the returned
                                                                // startTime. In every other case the adapter is just
                                                                // refreshed with the current array.
                                                                if (events.getJSONObject(data.getIntExtra("position", -1)).optLong("exactTime", 0) != response.optLong("startTime", 0)) {
                                                                    events.put(data.getIntExtra("position", -1), response);
                                                                }
                                                            }
                                                        }
                                                        eventAdapter.setEvents(events);
                                                        notifyAdapter();
                                                    } catch (Exception e) {
                                                        ExceptionLogger.logThrowable(e);
                                                    }
                                                });

                                            } catch (Exception e) {
                                                ExceptionLogger.logThrowable(e);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                } else if (resultCode == 109) {
                    try {
                        if (data != null) {
                            if (data.hasExtra("position") && data.getIntExtra("position", -1) >= 0) {
                                if (data.hasExtra("deletedStreamId")) {
                                    eventsLoader.updateEvent(null, UpcomingEvents.ChangeType.DELETE, data.getStringExtra("deletedStreamId"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            } else if (resultCode == 107) {
                try {
                    if (data != null) {
                        if (data.hasExtra("selectedObj")) {
                            processInBackground(data.getParcelableExtra("selectedObj"), new ResponseListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Runs on the worker thread that processInBackground started.
                                    eventsLoader.updateEvent(response, UpcomingEvents.ChangeType.ADD, null);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppController.getInstance().currentPage = AppController.NavigationPage.EVENTS_LIST;
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
            }
            // Brings viewMode and the calendar visibility back in line with isMonthView each time
            // the fragment resumes. The menu icon is not changed here.
            if (isMonthView) {
                viewMode = "monthEvents";
                calendarView.setVisibility(View.VISIBLE);
            } else {
                viewMode = "upcomingEvents";
                calendarView.setVisibility(View.GONE);
            }
            if (eventAdapter != null) {
                eventAdapter.setListType(viewMode);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppController.getInstance().currentModule = "EVENTS";
    }

    @Override
    public void onDestroy() {
        try {
            clearActivityReference();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            clearActivityReference();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            if (item.getItemId() == ResIdsMain.menu_calendar) {
                // Switches between the upcoming list and the month calendar
                isMonthView = !isMonthView;
                if (isMonthView) {
                    item.setIcon(DrawableIds.ic_list_view);
                    // Only the list icon used in month view gets tinted. The calendar icon is set
                    // untinted.
                    item.setIcon(AppUtils.tintMenuIcon(item, AppUtils.getColorHex(requireContext(), ResIdsGroupD.menu_icon_tint)));
                    viewMode = "monthEvents";
                    // Pull to refresh is turned off in month view. There, reloads come from the
                    // arrows or the menu instead.
                    swipeRefresh.setEnabled(false);
                    calendarView.setVisibility(View.VISIBLE);
                } else {
                    item.setIcon(DrawableIds.ic_calendar_view);
                    viewMode = "upcomingEvents";
                    swipeRefresh.setEnabled(true);
                    calendarView.setVisibility(View.GONE);
                }
                if (eventAdapter != null) {
                    eventAdapter.setListType(viewMode);
                }
                // Refetches for the new mode. reloadEvents picks the date range from viewMode.
                refreshData();
            } else if (item.getItemId() == android.R.id.home) {
                // Home is consumed here. The calendar item falls through to the superclass return.
                handleBack();
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a month result: takes the selected day's events from the loader's cache, collects
     * every cached date as a calendar mark, and posts all view updates to the main looper.
     */
    void handleMonthEvents(ItemListModel result) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // The local list shadows the field, so the field is replaced only once, with a copy
            // made after collection has finished.
            ArrayList pendingDates = new ArrayList();
            if (result != null && result.getCaption() != null) {
                if (result.getCaption().equalsIgnoreCase("success")) {
                    events = eventsLoader.getEventsForKey(calendarView.getSelectedDate().getDayOfMonth() + "-"
                            + (calendarView.getSelectedDate().getMonthOfYear() - 1) + "-" + calendarView.getSelectedDate().getYear());
                    // Keys are "day-zeroBasedMonth-year"
                    for (Object key : eventsLoader.getEventsByDate().keySet()) {
                        // Splits a "day-zeroBasedMonth-year" key and adds 1 to the month. For
                        // example, a key of the form "5-2-year" becomes the 5th of month 3. A key
                        // in any other form throws, and the catch skips the remaining posts.
                        pendingDates.add(new LocalDate(Integer.valueOf(key.toString().split("-")[2]),
                                Integer.valueOf(key.toString().split("-")[1]) + 1, Integer.valueOf(key.toString().split("-")[0])));
                    }
                    // Rows are set only when the day has events. showEventsOrEmpty, posted next,
                    // switches to the empty view otherwise.
                    if (events != null && events.length() > 0) {
                        eventAdapter.setEvents(events);
                        handler.post(() -> notifyAdapter());
                    }
                    handler.post(() -> showEventsOrEmpty());
                } else {
                    handler.post(() -> showEmptyState());
                }
                // Runs for both success and failure captions, so the adapter redraws whatever
                // events now holds.
                handler.post(() -> refreshAdapter());
            }
            // A null result or caption leaves the collected list empty. applyPendingDates then
            // clears existing marks if there are any.
            this.pendingDates = new ArrayList(pendingDates);
            handler.post(() -> applyPendingDates());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void refreshAdapter() {
        eventAdapter.notifyDataSetChanged();
    }

    private void applyPendingDates() {
        // A non-empty list is always applied. An empty list is applied only when the model already
        // has dates, so redraws that would clear nothing are skipped.
        if (pendingDates.size() > 0) {
            calendarState.setMarkedDates(pendingDates);
            calendarView.refreshCalendar();
        } else {
            if (calendarState.dates != null && calendarState.dates.size() > 0) {
                calendarState.setMarkedDates(pendingDates);
                calendarView.refreshCalendar();
            }
        }
    }

    private void notifyAdapter() {
        eventAdapter.notifyDataSetChanged();
    }

    private void showEventsOrEmpty() {
        // The list is shown only when events has rows. A null or empty array shows the empty view.
        if (events != null && events.length() != 0) {
            eventAdapter.setEvents(events);
            eventAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            eventsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            eventsRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        eventsRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Handles an upcoming result. On a success caption, the loader's date map is flattened off the
     * main thread, and the list or empty view is updated when the flattening finishes.
     */
    void handleUpcomingEvents(ItemListModel result) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            if (result != null && result.getCaption() != null) {
                if (result.getCaption().equalsIgnoreCase("success")) {
                    loadEventsAsync(new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            refreshList();
                        }

                        @Override
                        public void onFailure() {
                            // NOOP
                        }

                        // Runs on the main looper, because loadEventsFromMap posts onSuccess there
                        // after assigning the new events array.
                        private void refreshList() {
                            if (events.length() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                eventsRecyclerView.setVisibility(View.GONE);
                            } else {
                                eventAdapter.setEvents(events);
                                eventAdapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.GONE);
                                eventsRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    // Any caption other than success shows the empty view. A null result or
                    // caption changes nothing here.
                    handler.post(() -> showEmptyView());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        eventsRecyclerView.setVisibility(View.GONE);
    }

    void loadEventsAsync(DownloadCallback callback) {
        try {
            // Each call gets its own single-thread executor. shutdown lets the submitted task
            // finish and then lets the thread end, with no extra work accepted.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                loadEventsFromMap(callback);
            });
            executor.shutdown();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Flattens the loader's date-keyed map into one array in display order: today, tomorrow, then
     * month buckets 0 to 11. Each row is tagged with its bucket so openEventAt and
     * onActivityResult can carry that tag through.
     */
    private void loadEventsFromMap(DownloadCallback callback) {
        try {
            // A local array is built here. The field is assigned only on the main thread below, so
            // the adapter never sees a half-filled list.
            JSONArray events = new JSONArray();
            ArrayMap data = eventsLoader.getEventsByDate();
            if (data != null && data.size() > 0) {
                if (data.containsKey("today")) {
                    if (data.get("today") != null && ((JSONArray) data.get("today")).length() > 0) {
                        // The bucket is parsed again from its string form, so the flags added
                        // below go on fresh objects and not on the loader's cached ones.
                        JSONArray array = new JSONArray(data.get("today").toString());
                        for (int i = 0; i < array.length(); i++) {
                            array.getJSONObject(i).put("isToday", true);
                            events.put(array.getJSONObject(i));
                        }
                    }
                }
                if (data.containsKey("tomorrow")) {
                    if (data.get("tomorrow") != null && ((JSONArray) data.get("tomorrow")).length() > 0) {
                        JSONArray array = new JSONArray(data.get("tomorrow").toString());
                        for (int i = 0; i < array.length(); i++) {
                            array.getJSONObject(i).put("isTomorrow", true);
                            events.put(array.getJSONObject(i));
                        }
                    }
                }
                // Remaining events are grouped by month number
                for (int i = 0; i != 12; i++) {
                    if (data.containsKey(i) && data.get(i) != null && ((JSONArray) data.get(i)).length() > 0) {
                        JSONArray array = new JSONArray(data.get(i).toString());
                        for (int j = 0; j < array.length(); j++) {
                            array.getJSONObject(j).put("monthNumber", i);
                            events.put(array.getJSONObject(j));
                        }
                    }
                }
            }
            // If an exception is thrown above, this post never happens. events keeps its old value
            // and the callback is not called.
            new Handler(Looper.getMainLooper()).post(() -> {
                this.events = events;
                if (callback != null) {
                    callback.onSuccess();
                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void reloadEvents() {
        try {
            // The first call builds the loader with the current mode, partition and month. The
            // setters after this block still run for it.
            if (eventsLoader == null) {
                eventsLoader = new UpcomingEvents(viewMode, partitionId, month, year, getActivity(), dataListener, isPrivatePartition, isSharedWithMe);
            } else {
                // Upcoming mode: from midnight today to 23:59 on the last day of December of the
                // current year. Month and year are not changed on the loader in this mode.
                if (viewMode == null || !viewMode.equalsIgnoreCase("monthEvents")) {
                    Calendar todayStart = Calendar.getInstance();
                    todayStart.set(Calendar.HOUR_OF_DAY, 0);
                    todayStart.set(Calendar.MINUTE, 0);
                    Calendar endOfWeek = Calendar.getInstance();
                    endOfWeek.set(Calendar.MONTH, 11);
                    // Day 1 is set before the month's actual maximum is read, so today's day
                    // number cannot roll December's fields over.
                    endOfWeek.set(Calendar.DAY_OF_MONTH, 1);
                    endOfWeek.set(Calendar.DAY_OF_MONTH, endOfWeek.getActualMaximum(Calendar.DATE));
                    endOfWeek.set(Calendar.HOUR_OF_DAY, 23);
                    endOfWeek.set(Calendar.MINUTE, 59);
                    endOfWeek.getTime();

                    eventsLoader.setTodayStart(todayStart);
                    eventsLoader.setRangeEnd(endOfWeek);
                } else {
                    // Month mode uses the same whole-week range as the arrow listener: from the
                    // Monday of the week holding the 1st to the Sunday of the week holding the
                    // last day.
                    Calendar todayStart = Calendar.getInstance();
                    todayStart.setFirstDayOfWeek(Calendar.MONDAY);
                    todayStart.set(Calendar.MONTH, calendarState.getDate().getMonthOfYear() - 1);
                    todayStart.set(Calendar.YEAR, calendarState.getDate().getYear());
                    todayStart.set(Calendar.DAY_OF_MONTH, 1);
                    todayStart.set(Calendar.HOUR_OF_DAY, 0);
                    todayStart.set(Calendar.MINUTE, 0);
                    todayStart.getTime();
                    todayStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    Calendar endOfWeek = Calendar.getInstance();
                    endOfWeek.setFirstDayOfWeek(Calendar.MONDAY);
                    endOfWeek.set(Calendar.MONTH, calendarState.getDate().getMonthOfYear() - 1);
                    endOfWeek.set(Calendar.YEAR, calendarState.getDate().getYear());
                    endOfWeek.set(Calendar.DAY_OF_MONTH, 1);
                    endOfWeek.set(Calendar.DAY_OF_MONTH, endOfWeek.getActualMaximum(Calendar.DATE));
                    endOfWeek.set(Calendar.HOUR_OF_DAY, 23);
                    endOfWeek.set(Calendar.MINUTE, 59);
                    endOfWeek.getTime();
                    endOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                    eventsLoader.setTodayStart(todayStart);
                    eventsLoader.setRangeEnd(endOfWeek);
                    eventsLoader.setMonth(month);
                    eventsLoader.setYear(year);
                }
            }
            // Partition, type and flags are applied on every path, so a partition switch or mode
            // toggle always reaches the loader before it fetches.
            eventsLoader.setPartitionId(partitionId);
            eventsLoader.setEventType(viewMode);
            eventsLoader.setMonthMode(isPrivatePartition);
            eventsLoader.setSharedWithMe(isSharedWithMe);
            eventsLoader.setShouldFetch(true);
            // Joda field index 2 is the day of month, taken from the calendar model's current
            // date.
            eventsLoader.setDayOfMonth(calendarState.getDate().getValue(2));
            eventsLoader.fetchUpcomingEvents();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showCalendar() {
        try {
            calendarPanel.setVisibility(View.VISIBLE);
            // Hides the floating action button while the calendar panel is open. hideCalendar
            // shows it again.
            if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).getFab() != null) {
                ((BaseActivity) getContext()).getFab().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openCreateEvent(View v) {
        try {
            Intent intent = new Intent(getContext(), ConnectEventSingleViewActivity.class);
            // Request code 107 matches the branch in onActivityResult that adds the new event to
            // the loader. The activity is started from the host activity.
            intent.putExtra("createMode", true);
            ((Activity) getContext()).startActivityForResult(intent, 107);
            ((Activity) getContext()).overridePendingTransition(DimenIds.create_enter, DimenIds.create_exit);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onRootClick(View v) {
        try {
            // A tap on the panel background closes the panel and any member filter.
            hideCalendar();
            closeFragment();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
        setProgressVisible(false);
        // Makes the list visible as soon as loading ends. The result handlers then swap to the
        // empty view if there is nothing to show.
        eventsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void trackEventsScreen() {
        try {
            AnalyticsTracker.logScreenView("List", "Events");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the event JSON on a new single-thread executor. The listener is called on that worker
     * thread, so callers must post any view changes themselves.
     */
    private void processInBackground(Object obj, ResponseListener listener) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            buildEventJson(obj, listener);
        });
        executor.shutdown();
    }

    /**
     * Converts a FeedItem2 into the stream JSON shape the event list uses. Any other object type
     * produces no output, and the listener is not called.
     */
    private static void buildEventJson(Object obj, ResponseListener listener) {
        try {
            JSONObject object = new JSONObject();
            if (obj instanceof FeedItem2) {
                FeedItem2 feedItem = (FeedItem2) obj;
                object.put("id", feedItem.getId());
                object.put("type", feedItem.getType());
                object.put("formatedTime", feedItem.getFormattedTime());
                // canHide is always true. Nested objects such as userDetails, partition and reason
                // are attached only when at least one of their fields was set.
                object.put("canHide", true);
                object.put("time", feedItem.getTime());
                JSONObject userDetails = new JSONObject();
                if (!TextUtils2.isBlank(feedItem.getUserZuid())) {
                    userDetails.put("zuid", feedItem.getUserZuid());
                }
                if (!TextUtils2.isBlank(feedItem.getUserName())) {
                    userDetails.put("name", feedItem.getUserName());
                }
                if (!TextUtils2.isBlank(feedItem.getUserType())) {
                    userDetails.put("type", feedItem.getUserType());
                }
                if (userDetails.length() > 0) {
                    object.put("userDetails", userDetails);
                }
                JSONObject partition = new JSONObject();

                if (!TextUtils2.isBlank(feedItem.getHeader())) {
                    partition.put("zuid", feedItem.getHeader());
                }
                if (!TextUtils2.isBlank(feedItem.getPartitionName())) {
                    partition.put("name", feedItem.getPartitionName());
                }
                if (!TextUtils2.isBlank(feedItem.getHint())) {
                    partition.put("type", feedItem.getHint());
                }
                if (partition.length() > 0) {
                    object.put("partition", partition);
                }
                JSONObject reason = new JSONObject();
                if (!TextUtils2.isBlank(feedItem.getReasonMessage())) {
                    reason.put("msg", feedItem.getReasonMessage());
                }
                if (feedItem.getReasonItems() != null) {
                    reason.put("items", feedItem.getReasonItems());
                }
                if (reason.length() > 0) {
                    object.put("reason", reason);
                }
                if (feedItem.getImageList() != null && feedItem.getImageList().length() > 0) {
                    object.put("images", feedItem.getImageList());
                }
                if (feedItem.getAttachmentList() != null && feedItem.getAttachmentList().length() > 0) {
                    object.put("attachments", feedItem.getAttachmentList());
                }
                if (feedItem.getUniqueViewCount() > 0) {
                    object.put("uniqueViewCount", feedItem.getUniqueViewCount());
                }
                if (feedItem.getViewCount() > 0) {
                    object.put("viewCount", feedItem.getViewCount());
                }
                if (feedItem.getLikeCount() > 0) {
                    object.put("likeCount", feedItem.getLikeCount());
                }
                if (feedItem.getCommentCount() > 0) {
                    object.put("commentCount", feedItem.getCommentCount());
                }
                if (feedItem.getLikeList() != null && feedItem.getLikeList().length() > 0) {
                    object.put("likes", feedItem.getLikeList());
                }
                if (feedItem.getReactions() != null && feedItem.getReactions().length() > 0) {
                    object.put("reactions", feedItem.getReactions());
                }
                if (!TextUtils2.isBlank(feedItem.getReactionType())) {
                    object.put("reactionType", feedItem.getReactionType());
                }
                if (!TextUtils2.isBlank(feedItem.getUrl())) {
                    object.put("url", feedItem.getUrl());
                }
                // The permission and state flags are always written, even when false, unlike the
                // optional fields above.
                object.put("canComment", feedItem.canComment());
                object.put("canLike", feedItem.canLike());
                object.put("allowFooter", feedItem.allowFooter());
                object.put("isApproved", feedItem.isApproved());
                object.put("isAuthorLiked", feedItem.isAuthorLiked());
                object.put("canShare", feedItem.canShare());
                object.put("canAddTask", feedItem.canAddTask());

                //event
                JSONObject event = new JSONObject();
                // The title is always written. The date and time parts are added only when
                // positive, so a value of 0 is left out.
                event.put("title", feedItem.getTitle4());
                if (feedItem.getLevel2() > 0) {
                    event.put("startDate", feedItem.getLevel2());
                }
                if (feedItem.getStartTime() > 0) {
                    event.put("startTime", feedItem.getStartTime());
                }
                if (feedItem.getEndTime() > 0) {
                    event.put("endTime", feedItem.getEndTime());
                }
                if (feedItem.getWidth() > 0) {
                    event.put("startMonth", feedItem.getWidth());
                }
                if (feedItem.getFontSize() > 0) {
                    event.put("startYear", feedItem.getFontSize());
                }
                if (feedItem.getColumnCount() > 0) {
                    event.put("startHour", feedItem.getColumnCount());
                }
                if (feedItem.getRowCount() > 0) {
                    event.put("startMin", feedItem.getRowCount());
                }
                if (feedItem.getIndex2() > 0) {
                    event.put("endDate", feedItem.getIndex2());
                }
                if (feedItem.getLimit2() > 0) {
                    event.put("endMonth", feedItem.getLimit2());
                }
                if (feedItem.getViewType() > 0) {
                    event.put("endYear", feedItem.getViewType());
                }
                if (feedItem.getDepth() > 0) {
                    event.put("endHour", feedItem.getDepth());
                }
                if (feedItem.getSpacing() > 0) {
                    event.put("endMin", feedItem.getSpacing());
                }
                if (!TextUtils2.isBlank(feedItem.getLocation())) {
                    event.put("location", feedItem.getLocation());
                }
                if (!TextUtils2.isBlank(feedItem.getText2())) {
                    event.put("desc", feedItem.getText2());
                }
                // These event flags come from getters whose names differ from the keys. The
                // mapping fixed here is what convertStream receives.
                event.put("isStarted", feedItem.isSelectable());
                event.put("isExpired", feedItem.isPinned());
                event.put("canRSVP", feedItem.isDirty());
                event.put("canDelete", feedItem.canDelete());
                event.put("isPrivateEvent", feedItem.isHidden());
                event.put("canEdit", feedItem.canEdit());
                event.put("isAllDay", feedItem.isBookmarked());
                if (!TextUtils2.isBlank(feedItem.getSourceUrl())) {
                    event.put("eventInviteType", feedItem.getSourceUrl());
                }
                if (!TextUtils2.isBlank(feedItem.getCaption())) {
                    event.put("googleCalendarUrl", feedItem.getCaption());
                }
                if (!TextUtils2.isBlank(feedItem.getSummary2())) {
                    event.put("formattedStartTime", feedItem.getSummary2());
                }
                if (!TextUtils2.isBlank(feedItem.getDescription())) {
                    event.put("formattedEndTime", feedItem.getDescription());
                }
                JSONObject participants = new JSONObject();
                if (feedItem.getImages() != null && feedItem.getImages().length() > 0) {
                    participants.put("invitedGroups", feedItem.getImages());
                }
                if (feedItem.getAttachments3() != null && feedItem.getAttachments3().length() > 0) {
                    participants.put("yesUsers", feedItem.getAttachments3());
                }
                if (feedItem.getTags2() != null && feedItem.getTags2().length() > 0) {
                    participants.put("maybeUsers", feedItem.getTags2());
                }
                if (feedItem.getComments() != null && feedItem.getComments().length() > 0) {
                    participants.put("noUsers", feedItem.getComments());
                }
                if (feedItem.getMedia() != null && feedItem.getMedia().length() > 0) {
                    participants.put("pendingUsers", feedItem.getMedia());
                }
                if (participants.length() > 0) {
                    event.put("participants", participants);
                }
                // Each invited user object is wrapped in its own object under "invitedUser" before
                // being added to the list.
                JSONArray userArray = new JSONArray();
                if (feedItem.getLinks2() != null && feedItem.getLinks2().length() > 0) {
                    for (int c = 0; c < feedItem.getLinks2().length(); c++) {
                        JSONObject user = new JSONObject();
                        user.put("invitedUser", feedItem.getLinks2().getJSONObject(c));
                        userArray.put(user);
                    }
                }
                if (userArray.length() > 0) {
                    event.put("invitedUserList", userArray);
                }
                if (feedItem.getOptions2() != null && feedItem.getOptions2().length() > 0) {
                    event.put("sharedUserList", feedItem.getOptions2());
                }
                // status is written for 0 and above, so only negative values leave it out.
                if (feedItem.getMaxLines() > -1) {
                    event.put("status", feedItem.getMaxLines());
                }
                object.put("event", event);
                // Reshapes the assembled object with the stream parser before it is handed to the
                // listener.
                object = new StreamJsonParser().convertStream("stream", object, null, 1);
                if (listener != null) {
                    listener.onResponse(object);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the screen that matches the row's type. The row's position goes in the extras so
     * onActivityResult can find the same row later.
     */
    public void openEventAt(int position) {
        try {
            Intent intent = null;
            // Town hall rows go to their own screen with request code 35, which onActivityResult
            // does not handle.
            if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("TOWNHALL")) {
                intent = new Intent(getContext(), TownhallDetailActivity.class);
                intent.putExtra("id", events.getJSONObject(position).optString("id", ""));
                intent.putExtra("name", events.getJSONObject(position).optString("name", ""));
                intent.putExtra("url", events.getJSONObject(position).optString("url", ""));
                if (events.getJSONObject(position).has("userDetails")) {
                    intent.putExtra("authorName", events.getJSONObject(position).getJSONObject("userDetails").optString("name"));
                    intent.putExtra("authorId", events.getJSONObject(position).getJSONObject("userDetails").optString("id"));
                }
                intent.putExtra("date", events.getJSONObject(position).optString("formattedStartTime"));
                intent.putExtra("position", position);
                ((Activity) getContext()).startActivityForResult(intent, 35);
            } else {
                // Each supported type picks an activity and a singleStreamType extra. Three of the
                // types share the redirect activity.
                if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("SHOWTIME_EVENT")) {
                    intent = new Intent(appContext, ConnectShowtimeEventActivity.class);
                    intent.putExtra("singleStreamType", "SHOWTIME_EVENT");
                } else if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("EVENT")) {
                    intent = new Intent(appContext, ConnectEventSingleViewActivity.class);
                    intent.putExtra("singleStreamType", "EVENT");
                } else if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("MEETING_EVENT")) {
                    intent = new Intent(appContext, ConnectMeetingEventActivity.class);
                    intent.putExtra("singleStreamType", "MEETING_EVENT");
                } else if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("ZOOM_MEETING")) {
                    intent = new Intent(appContext, BroadcastRedirectActivity.class);
                    intent.putExtra("singleStreamType", "ZOOM_MEETING");
                } else if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("BROADCAST")) {
                    intent = new Intent(appContext, BroadcastRedirectActivity.class);
                    intent.putExtra("singleStreamType", "BROADCAST");
                } else if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("MSMEETING")) {
                    intent = new Intent(appContext, BroadcastRedirectActivity.class);
                    intent.putExtra("singleStreamType", "MSMEETING");
                }
                // A row with no type, or an unsupported one, leaves intent null, so nothing opens.
                if (intent != null) {
                    intent.putExtra("createMode", false);
                    intent.putExtra("viewType", 1);
                    intent.putExtra("position", position);
                    intent.putExtra("from", "eventList");
                    try {
                        intent.putExtra("eventObject", events.getJSONObject(position).toString());
                        // Uses streamId when present, otherwise id, otherwise an empty string.
                        intent.putExtra("streamId", events.getJSONObject(position).optString("streamId", events.getJSONObject(position).optString("id", "")));
                        // A partition without id or name throws here. The inner catch logs it and
                        // still opens the screen, without the extras that follow it in this block.
                        if (events.getJSONObject(position).has("partition")) {
                            intent.putExtra("partitionstreamId", events.getJSONObject(position).getJSONObject("partition").getString("id"));
                            intent.putExtra("partitionstream", events.getJSONObject(position).getJSONObject("partition").getString("name"));
                        }
                        intent.putExtra("isCreateMode", false);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    // The grouping flags go out so the 108 result can put them back onto the
                    // rebuilt object.
                    if (events.getJSONObject(position).has("monthNumber")) {
                        intent.putExtra("monthNumber", events.getJSONObject(position).getInt("monthNumber"));
                    }
                    if (events.getJSONObject(position).has("isToday")) {
                        intent.putExtra("isToday", events.getJSONObject(position).getBoolean("isToday"));
                    }
                    if (events.getJSONObject(position).has("isTomorrow")) {
                        intent.putExtra("isTomorrow", events.getJSONObject(position).getBoolean("isTomorrow"));
                    }
                    ((Activity) getContext()).startActivityForResult(intent, 108);
                    ((Activity) getContext()).overridePendingTransition(DimenIds.detail_transition, DimenIds.detail_transition);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Returns the list straight away, before any groups are fetched. The fetch callback later
     * appends to that same list object and notifies the picker adapter.
     */
    ArrayList buildPartitionList(ArrayList list) {
        PulseApi.fetchEnabledGroups(appContext, 2, (callback) -> {
            buildListItems(list, callback);
            dateAdapter.notifyDataSetChanged();
        });
        return list;
    }

    private void buildListItems(ArrayList list, String fetchedGroups) {
        try {
            // A blank response still offers the shared-with-me entry.
            if (TextUtils2.isBlank(fetchedGroups)) {
                list.add(buildPartitionObject(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.shared_with_me), ""));
            } else {
                JSONObject obj = new JSONObject(fetchedGroups);
                if (obj.has("default") || obj.has("groups")) {
                    if (obj.has("default")) {
                        // The private and my-events entries are added only when the response has
                        // "default" and a default partition is stored.
                        if (AppPrefsStore.INSTANCE.getDefaultPartition2() != null) {
                            String privateName = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.private_partition);
                            AppUtils.initCurrentUser();
                            list.add(buildPartitionObject(privateName, AppUtils.getCurrentUserId2()));
                            if (!TextUtils2.isBlank(partitionUrl) && partitionUrl.equals("default")) {
                                // This index points at the my-events entry added next. For
                                // example, with all events at 0 and private at 1, the size is 2,
                                // so my events is preselected.
                                defaultPartitionIndex = list.size();
                            }
                            list.add(buildPartitionObject(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.my_events), AppUtils.getCurrentUserId()));
                        }
                    }
                    list.add(buildPartitionObject(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.shared_with_me), ""));
                    if (obj.has("groups") && obj.getJSONArray("groups").length() > 0) {
                        list.add(buildGroupHeader());
                        JSONArray groups = obj.getJSONArray("groups");
                        for (int i = 0; i < groups.length(); i++) {
                            // The first group whose url, or partitionUrl, equals the requested one
                            // is preselected, unless a default was already picked.
                            if (defaultPartitionIndex < 0 && !TextUtils2.isBlank(partitionUrl) && groups.getJSONObject(i).optString("url", groups.getJSONObject(i).optString("partitionUrl", "")).equals(partitionUrl)) {
                                defaultPartitionIndex = list.size();
                            }
                            list.add(groups.getJSONObject(i));
                        }
                    }
                } else {
                    list.add(buildPartitionObject(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.shared_with_me), ""));
                }
            }
            // Selecting the matched entry reloads events for it. No match leaves the current
            // partition as it is.
            if (defaultPartitionIndex > -1 && defaultPartitionIndex < list.size()) {
                selectPartition((JSONObject) list.get(defaultPartitionIndex));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void loadPartitions() {
        try {
            ArrayList partitionList = new ArrayList();
            try {
                // The all-events entry, with an empty id, is always first, so indexes counted in
                // buildListItems start after it.
                partitionList.add(buildPartitionObject(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_events), ""));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            dateAdapter.updateItems(buildPartitionList(partitionList));
            dateAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
