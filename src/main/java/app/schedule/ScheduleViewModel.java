/*
 * Loads the user's schedule for a date range, groups it by calendar day, and exposes it to a
 * screen through LiveData, along with filter and date-selection state. loadSchedule sends the
 * range in minDate and maxDate, plus the current filter label, to the API. Its callback runs
 * processSchedule, which rebuilds eventsByDate keyed "day-month-year" with a zero-based month. It
 * then posts the selected day's bucket and writes the bucket keys back into the calendar model as
 * marked dates. Later date picks inside the loaded range are served from eventsByDate, and picks
 * outside it trigger a refetch. Checkbox callbacks collect pending types, onApplyFilter turns them
 * into the applied list and label, and the nested binder sets the text, colours and icons of
 * single schedule rows.
 */
package app.schedule;

import app.util.JsonUtils;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.collapseCalendar.CollapseCalendarView;
import com.zoho.zohopulse.volley.AppController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;

import org.joda.time.LocalDate;
import org.json.JSONObject;

import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.result.ApiClient;

import kotlin.text.StringsKt;

import calendar.CalendarModel;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleViewModel extends ViewModel {

    /**
     * The one shared binder. Its constructor is private, so the three static set methods below all
     * delegate to this instance.
     */
    public static final ScheduleBinder bindingHelper = new ScheduleBinder();
    public static final int gridSpan = 8;

    /**
     * Set to true on each date pick that is handled, whether from cache or by refetch. Nothing in
     * this class sets it back to false.
     */
    private MutableLiveData<Boolean> hasSelectedDate = new MutableLiveData<>(false);
    /**
     * Set to true whenever pending filters are cleared or the "all" action finds no applied
     * filter. LiveData notifies observers on every setValue, so each call acts as a new refresh
     * signal even though the value stays true.
     */
    private MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>(false);
    /**
     * The applied type filter. It is replaced with a new list on apply or reset, so observers are
     * notified. Its value is never set to null here, which onApplyFilter relies on.
     */
    private MutableLiveData<ArrayList<String>> selectedTypes = new MutableLiveData<>(new ArrayList<>());
    /**
     * Pending types toggled by the checkboxes. The list is changed in place, so toggles notify no
     * observer until onApplyFilter copies it into selectedTypes.
     */
    private MutableLiveData<ArrayList<String>> typeFilters = new MutableLiveData<>(new ArrayList<>());
    private CalendarModel calendarModel;
    /**
     * Sent as the last argument of the schedule request. It is either "ALL" or the applied types
     * joined by commas with no spaces, as built in onApplyFilter.
     */
    private MutableLiveData<String> filterLabel = new MutableLiveData<>("ALL");
    /**
     * Holds the bucket for the selected day after a load or a cached pick, or the failure model
     * posted by onFailure.
     */
    private MutableLiveData<ScheduledEntitiesModel> scheduleLiveData = new MutableLiveData<>();
    /**
     * Upper bound of the loaded range. It is read without a null check by the request, the
     * multi-day expansion and the date listener, so setMaxDate must run before any of them.
     */
    private Calendar maxDate;
    /**
     * Lower bound of the loaded range, with the same precondition as maxDate via setMinDate.
     * Multi-day events that start earlier are expanded only from this point.
     */
    private Calendar minDate;
    /**
     * Only set to true at the end of a successful, non-empty response.
     */
    private MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);
    /**
     * Created once per view model from the shared Retrofit instance, and reused for every load.
     */
    private final ApiInterface apiService = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
    /**
     * Maps "day-month-year" keys (month zero-based, as Calendar.MONTH returns) to the
     * ScheduledEntitiesModel for that day. Each bucket can hold an event list and a task list.
     */
    private HashMap eventsByDate = new HashMap();
    private final Context context;
    private final CollapseCalendarView.DateSelectionListener dateSelectionListener;

    public ScheduleViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Decides whether a picked date can be served from eventsByDate or needs a new request.
        // Date.equals compares exact instants, so the minDate branch matches only when the picked
        // time equals minDate's time to the millisecond.
        dateSelectionListener = date -> {
            if (date != null && date.toDate().equals(minDate.getTime())) {
                hasSelectedDate.setValue(true);
                scheduleLiveData.setValue(getSelectedDayEvents());
            } else if (date.toDate().equals(maxDate.getTime()) || date.toDate().after(minDate.getTime()) && date.toDate().before(maxDate.getTime())) {
                hasSelectedDate.setValue(true);
                scheduleLiveData.setValue(getSelectedDayEvents());
            } else {
                // Outside the loaded range, a fetch is made only when online. When offline,
                // nothing is posted and hasSelectedDate is left as it was.
                if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                    hasSelectedDate.setValue(true);
                    loadSchedule();
                }
            }
        };

    }

    /**
     * Delegates to ScheduleBinder.bindScheduleText, which leaves the view untouched for a null
     * entity.
     */
    public static final void setScheduleText(CustomTextView view, ScheduleEntity scheduledEntityModel) {
        bindingHelper.bindScheduleText(view, scheduledEntityModel);
    }

    /**
     * Delegates to ScheduleBinder.bindScheduleBackground. Types other than EVENT and TOWNHALL keep
     * whatever background the view already had.
     */
    public static final void setScheduleBackground(CustomTextView view, ScheduleEntity scheduledEntityModel) {
        bindingHelper.bindScheduleBackground(view, scheduledEntityModel);
    }

    /**
     * Delegates to ScheduleBinder.bindScheduleIcon, which ignores a null type.
     */
    public static final void setScheduleIcon(CustomTextView view, String type) {
        bindingHelper.bindScheduleIcon(view, type);
    }

    /**
     * Groups the scheduled entities by a "day-month-year" key (month zero-based) into {@link #eventsByDate},
     * keeping each day's entries ordered by timestamp, and returns the entry of the selected date.
     */
    private final ScheduledEntitiesModel processSchedule(ScheduledEntitiesModel scheduledEntities) {
        // Any runtime exception inside this block is logged, and control falls through to return
        // an empty model. eventsByDate keeps whatever buckets were written before the failure.
        try {
            // Cleared in place rather than replaced, so a map already handed out by
            // getEventsByDate stays the live one.
            if (eventsByDate != null) {
                eventsByDate.clear();
            } else {
                eventsByDate = new HashMap();
            }

            if (scheduledEntities.getEventScheduledEntities() != null && !scheduledEntities.getEventScheduledEntities().isEmpty()) {
                int size = scheduledEntities.getEventScheduledEntities().size();
                for (int i = 0; i < size; ++i) {
                    ScheduleEntity entity = scheduledEntities.getEventScheduledEntities().get(i);
                    // When sync is off, entries whose type is BROADCAST (compared ignoring case)
                    // are dropped before bucketing.
                    if (!AppController.getInstance().isSyncEnabled) {
                        String str = entity.getType();
                        if (str != null && StringsKt.equals(str, "BROADCAST", true)) {
                            continue;
                        }
                    }

                    // With all six start and end day fields present, the entry takes the same-day
                    // or multi-day path. Otherwise it falls back to the timestamp-only path
                    // further down.
                    if (entity.getDay() != null && entity.getEndDay() != null && entity.getMonth() != null
                            && entity.getEndMonth() != null && entity.getYear() != null && entity.getEndYear() != null) {
                        if (Intrinsics.areEqual(entity.getDay(), entity.getEndDay()) && Intrinsics.areEqual(entity.getMonth(), entity.getEndMonth())
                                && Intrinsics.areEqual(entity.getYear(), entity.getEndYear())) {
                            // Event starting and ending on the same day
                            int day = entity.getDay();
                            // The month is reduced by one so this key matches the
                            // Calendar.get(MONTH) keys built in the other branches. For example,
                            // day 5, month 3, year y gives the key "5-2-y".
                            int month = entity.getMonth() - 1;
                            int year = entity.getYear();
                            ScheduledEntitiesModel eventsScheduledEntitiesModel = new ScheduledEntitiesModel();
                            // An existing bucket for the day is reused, so events and tasks on the
                            // same day share one model.
                            if (eventsByDate.containsKey(day + "-" + month + "-" + year) && eventsByDate.get(day + "-" + month + "-" + year) != null) {
                                eventsScheduledEntitiesModel = (ScheduledEntitiesModel) eventsByDate.get(day + "-" + month + "-" + year);
                            }

                            // Every bucket touched gets the overall overdue count from the
                            // response, not a per-day count.
                            eventsScheduledEntitiesModel.setOverDueCount(scheduledEntities.getOverDueCount());
                            // Insertion keeps the day's events ascending by timestamp. For
                            // existing timestamps [100, 300], a new 200 is inserted at index 1; a
                            // tie is placed after the equal entries, because only a strictly
                            // greater timestamp stops the scan.
                            if (eventsScheduledEntitiesModel.getEventScheduledEntities() != null && eventsScheduledEntitiesModel.getEventScheduledEntities().size() > 0) {
                                int position = 0;
                                for (; position < eventsScheduledEntitiesModel.getEventScheduledEntities().size(); ++position) {
                                    if (eventsScheduledEntitiesModel.getEventScheduledEntities().get(position) != null) {
                                        long timestamp = eventsScheduledEntitiesModel.getEventScheduledEntities().get(position).getTimestamp();
                                        if (timestamp > entity.getTimestamp()) {
                                            eventsScheduledEntitiesModel.getEventScheduledEntities().add(position, entity);
                                            break;
                                        }
                                    }
                                }

                                // The scan ran to the end without inserting, so the entry has the
                                // largest timestamp and is appended. After an insert, the position
                                // is below the new size, so this cannot double-add.
                                if (position == eventsScheduledEntitiesModel.getEventScheduledEntities().size()) {
                                    eventsScheduledEntitiesModel.getEventScheduledEntities().add(entity);
                                }
                            } else {
                                // A bucket with no event list yet starts a new one with this
                                // entry.
                                eventsScheduledEntitiesModel.setEventScheduledEntities(new ArrayList<>());
                                eventsScheduledEntitiesModel.getEventScheduledEntities().add(entity);
                            }

                            // Putting the bucket back is needed for newly created buckets. For
                            // reused ones it replaces the value with the same object.
                            eventsByDate.put(day + "-" + month + "-" + year, eventsScheduledEntitiesModel);
                            continue;
                        }

                        // Event spanning several days: added to every day from its start (or the loaded range start) to its end, up to the loaded range end
                        Calendar startCal = Calendar.getInstance();
                        Calendar endTime = Calendar.getInstance();
                        Calendar currentDate = Calendar.getInstance();
                        // The Calendar field numbers are DAY_OF_MONTH (5), MONTH (2), YEAR (1),
                        // HOUR_OF_DAY (11) and MINUTE (12). Seconds and milliseconds keep the
                        // values from getInstance.
                        startCal.set(5, entity.getDay());
                        startCal.set(2, entity.getMonth() - 1);
                        startCal.set(1, entity.getYear());
                        startCal.set(11, entity.getHour());
                        startCal.set(12, entity.getMinute());
                        endTime.set(5, entity.getEndDay());
                        endTime.set(2, entity.getEndMonth() - 1);
                        endTime.set(1, entity.getEndYear());
                        endTime.set(11, entity.getEndHour());
                        endTime.set(12, entity.getEndMinute());
                        // Expansion starts at minDate when the event began before the loaded
                        // range, so no buckets are made for days that were not requested.
                        if (startCal.getTimeInMillis() < minDate.getTimeInMillis()) {
                            currentDate.setTimeInMillis(minDate.getTimeInMillis());
                        } else {
                            currentDate.setTimeInMillis(startCal.getTimeInMillis());
                        }

                        // This walks one day at a time while on or before the end instant and not
                        // past maxDate. For example, a start of day 1 at 09:00 and an end of day 3
                        // at 17:00 fill the buckets for days 1, 2 and 3.
                        while (currentDate.getTimeInMillis() <= endTime.getTimeInMillis()) {
                            if (currentDate.getTimeInMillis() > maxDate.getTimeInMillis()) {
                                break;
                            }
                            ScheduledEntitiesModel dayModel;
                            // The key is built from Calendar.get, so the month is already
                            // zero-based here and needs no adjustment.
                            if (eventsByDate.containsKey(currentDate.get(5) + "-" + currentDate.get(2) + "-" + currentDate.get(1)) && eventsByDate.get(currentDate.get(5) + "-" + currentDate.get(2) + "-" + currentDate.get(1)) != null) {
                                dayModel = (ScheduledEntitiesModel) eventsByDate.get(currentDate.get(5) + "-" + currentDate.get(2) + "-" + currentDate.get(1));
                            } else {
                                dayModel = new ScheduledEntitiesModel();
                            }

                            dayModel.setOverDueCount(scheduledEntities.getOverDueCount());
                            // This is the same ascending-timestamp insertion as the single-day
                            // branch, repeated for each day the event covers.
                            if (dayModel.getEventScheduledEntities() != null && dayModel.getEventScheduledEntities().size() > 0) {
                                int position = 0;
                                for (; position < dayModel.getEventScheduledEntities().size(); ++position) {
                                    if (dayModel.getEventScheduledEntities().get(position) != null) {
                                        long timestamp = dayModel.getEventScheduledEntities().get(position).getTimestamp();
                                        if (timestamp > entity.getTimestamp()) {
                                            dayModel.getEventScheduledEntities().add(position, entity);
                                            break;
                                        }
                                    }
                                }

                                if (position == dayModel.getEventScheduledEntities().size()) {
                                    dayModel.getEventScheduledEntities().add(entity);
                                }
                            } else {
                                dayModel.setEventScheduledEntities(new ArrayList<>());
                                dayModel.getEventScheduledEntities().add(entity);
                            }

                            eventsByDate.put(currentDate.get(5) + "-" + currentDate.get(2) + "-" + currentDate.get(1), dayModel);
                            // Adding one day keeps the time of day, and Calendar rolls over month
                            // and year boundaries. For example, day 31 of a 31-day month becomes
                            // day 1 of the next month.
                            currentDate.add(5, 1);
                        }
                        continue;
                    }

                    // For entries missing a day field but carrying a timestamp, the entry is
                    // placed only on its start day. The key is read back from the Calendar, so any
                    // out-of-range field values are normalized before keying.
                    if (entity.getTimestamp() != null) {
                        Calendar eventDate = Calendar.getInstance();
                        eventDate.set(1, entity.getYear());
                        eventDate.set(2, entity.getMonth() - 1);
                        eventDate.set(5, entity.getDay());
                        eventDate.set(11, entity.getHour());
                        eventDate.set(12, entity.getMinute());
                        ScheduledEntitiesModel eventsScheduledEntitiesModel = new ScheduledEntitiesModel();
                        if (eventsByDate.containsKey(eventDate.get(5) + "-" + eventDate.get(2) + "-" + eventDate.get(1)) && eventsByDate.get(eventDate.get(5) + "-" + eventDate.get(2) + "-" + eventDate.get(1)) != null) {
                            eventsScheduledEntitiesModel = (ScheduledEntitiesModel) eventsByDate.get(eventDate.get(5) + "-" + eventDate.get(2) + "-" + eventDate.get(1));
                        }

                        eventsScheduledEntitiesModel.setOverDueCount(scheduledEntities.getOverDueCount());
                        if (eventsScheduledEntitiesModel.getEventScheduledEntities() != null && eventsScheduledEntitiesModel.getEventScheduledEntities().size() > 0) {
                            int position = 0;
                            for (; position < eventsScheduledEntitiesModel.getEventScheduledEntities().size(); ++position) {
                                // Pairs where either timestamp is null are skipped during the
                                // scan. An entry that never finds a larger timestamp is appended
                                // below.
                                if (eventsScheduledEntitiesModel.getEventScheduledEntities().get(position).getTimestamp() != null && entity.getTimestamp() != null) {
                                    long timestamp = eventsScheduledEntitiesModel.getEventScheduledEntities().get(position).getTimestamp();
                                    if (timestamp > entity.getTimestamp()) {
                                        eventsScheduledEntitiesModel.getEventScheduledEntities().add(position, entity);
                                        break;
                                    }
                                }
                            }

                            if (position == eventsScheduledEntitiesModel.getEventScheduledEntities().size()) {
                                eventsScheduledEntitiesModel.getEventScheduledEntities().add(entity);
                            }
                        } else {
                            eventsScheduledEntitiesModel.setEventScheduledEntities(new ArrayList<>());
                            eventsScheduledEntitiesModel.getEventScheduledEntities().add(entity);
                        }

                        eventsByDate.put(eventDate.get(5) + "-" + eventDate.get(2) + "-" + eventDate.get(1), eventsScheduledEntitiesModel);
                    }
                }
            }

            // Tasks go into the separate task list of the same day buckets, after all events, so a
            // day model can carry both lists.
            if (scheduledEntities.getTaskScheduledEntities() != null && !scheduledEntities.getTaskScheduledEntities().isEmpty()) {
                int size = scheduledEntities.getTaskScheduledEntities().size();
                for (int i = 0; i < size; ++i) {
                    ScheduleEntity task = scheduledEntities.getTaskScheduledEntities().get(i);
                    // Tasks with a null, zero or negative day are not bucketed at all.
                    if (task.getDay() != null && task.getDay() > 0) {
                        ScheduledEntitiesModel taskModel = new ScheduledEntitiesModel();
                        // The key is built directly from the task's fields with the month reduced
                        // by one, matching the event keys.
                        if (eventsByDate.containsKey(task.getDay() + "-" + (task.getMonth() - 1) + "-" + task.getYear())
                                && eventsByDate.get(task.getDay() + "-" + (task.getMonth() - 1) + "-" + task.getYear()) != null) {
                            taskModel = (ScheduledEntitiesModel) eventsByDate.get(task.getDay() + "-" + (task.getMonth() - 1) + "-" + task.getYear());
                        }

                        // Tasks are kept ascending by timestamp with the same
                        // insert-before-first-larger rule used for events.
                        if (taskModel.getTaskScheduledEntities() != null && taskModel.getTaskScheduledEntities().size() > 0) {
                            int position = 0;
                            for (; position < taskModel.getTaskScheduledEntities().size(); ++position) {
                                if (taskModel.getTaskScheduledEntities().get(position).getTimestamp() != null && task.getTimestamp() != null) {
                                    long timestamp = taskModel.getTaskScheduledEntities().get(position).getTimestamp();
                                    if (timestamp > task.getTimestamp()) {
                                        taskModel.getTaskScheduledEntities().add(position, task);
                                        break;
                                    }
                                }
                            }

                            if (position == taskModel.getTaskScheduledEntities().size()) {
                                taskModel.getTaskScheduledEntities().add(task);
                            }
                        } else {
                            taskModel.setTaskScheduledEntities(new ArrayList<>());
                            taskModel.getTaskScheduledEntities().add(task);
                        }

                        // The overdue count is set after insertion, so buckets holding only tasks
                        // also carry it.
                        taskModel.setOverDueCount(scheduledEntities.getOverDueCount());
                        eventsByDate.put(task.getDay() + "-" + (task.getMonth() - 1) + "-" + task.getYear(), taskModel);
                    }
                }
            }

            // Joda's getMonthOfYear is one-based, so it is reduced by one to form the same key. A
            // missing calendar model, missing selection or empty bucket ends in the empty model
            // below.
            if (eventsByDate != null && eventsByDate.size() > 0 && calendarModel != null && calendarModel.getSelectedDate() != null && eventsByDate .containsKey( calendarModel.getSelectedDate().getDayOfMonth() + "-" + (calendarModel .getSelectedDate().getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate().getYear()) && eventsByDate .get( calendarModel.getSelectedDate().getDayOfMonth() + "-" + (calendarModel.getSelectedDate() .getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate() .getYear()) != null) {
                return (ScheduledEntitiesModel) eventsByDate .get( calendarModel.getSelectedDate() .getDayOfMonth() + "-" + (calendarModel.getSelectedDate().getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate() .getYear());
            }
        } catch (Exception exception) {
            // The exception is logged instead of rethrown, so the caller always receives a
            // non-null model.
            ExceptionLogger.logThrowable(exception);
        }

        // An empty model is returned both when the selected day has no bucket and after an
        // exception.
        return new ScheduledEntitiesModel();
    }

    /**
     * This fires an asynchronous request whose callbacks update scheduleLiveData, eventsByDate and
     * the calendar model. When offline, the call does nothing and posts no result.
     */
    public final void loadSchedule() {
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
            // The range is sent as day, month and year for each bound. Calendar months are
            // zero-based, so one is added, and filterLabel narrows the result to the applied
            // types.
            apiService.callMyScheduleApi(AppController.getInstance().currentScopeId, minDate.get(5), minDate.get(2) + 1, minDate
                    .get(1), maxDate.get(5), maxDate.get(2) + 1, maxDate
                    .get(1), filterLabel.getValue()).enqueue(new Callback() {

                // Network or conversion failures post a model whose result is "failure" and whose
                // message is the localized request-failed text, so observers can show an error
                // state.
                @Override
                public void onFailure(Call call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // The trailing arguments are passed as given to the model's constructor, and
                    // only the result and the message are filled here.
                    ScheduledEntitiesModel eventsScheduledEntitiesModel = new ScheduledEntitiesModel("failure",
                            new AppUtils().localizeModuleNames(context, ResourceIds.requestFailed), null, null, null, 28, null);
                    scheduleLiveData.setValue(eventsScheduledEntitiesModel);

                }

                @Override
                public void onResponse(Call call, Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Unsuccessful HTTP codes or an empty body post nothing and leave the previous
                    // cache and calendar marks in place.
                    if (response.isSuccessful() && response.body() != null) {
                        ScheduledEntitiesModel eventsScheduledEntitiesModel;
                        ScheduledEntitiesMainModel eventsScheduledEntitiesMainModel = (ScheduledEntitiesMainModel) response.body();
                        // A body whose result is "failure" is converted to JSON and passed to the
                        // auth error handler. Processing still continues below with the same body.
                        if (eventsScheduledEntitiesMainModel != null && (eventsScheduledEntitiesModel =
                                eventsScheduledEntitiesMainModel.getScheduledEntities()) != null
                                && Intrinsics.areEqual(eventsScheduledEntitiesModel.getResult(), "failure")) {
                            JsonUtils jsonUtils = JsonUtils.INSTANCE;
                            ScheduledEntitiesMainModel eventsScheduledEntitiesMainModel1 = (ScheduledEntitiesMainModel) response.body();
                            JSONObject jSONObject = jsonUtils.toJsonObjectOrNull(eventsScheduledEntitiesMainModel1 != null ? eventsScheduledEntitiesMainModel1.getScheduledEntities() : null);
                            new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(jSONObject);
                        }
                        // The response is regrouped into eventsByDate, and the selected day's
                        // bucket, or an empty model, is posted.
                        MutableLiveData b_2 = scheduleLiveData;
                        ScheduledEntitiesMainModel eventsScheduledEntitiesMainModel2 = (ScheduledEntitiesMainModel) response.body();
                        Intrinsics.checkNotNull(eventsScheduledEntitiesMainModel2);
                        ScheduledEntitiesModel eventsScheduledEntitiesModel1 = eventsScheduledEntitiesMainModel2.getScheduledEntities();
                        Intrinsics.checkNotNull(eventsScheduledEntitiesModel1);
                        b_2.setValue(processSchedule(eventsScheduledEntitiesModel1));
                        // With no buckets, the method returns before the calendar dates and the
                        // progress flag are touched.
                        if (eventsByDate == null || eventsByDate.size() <= 0)
                            return;
                        ArrayList<LocalDate> dates = new ArrayList<>();
                        // Each bucket key is turned back into a LocalDate for the calendar. For
                        // example, "5-2-y" becomes LocalDate(y, 3, 5), because the month is raised
                        // by one.
                        for (Object obj : eventsByDate.keySet()) {
                            Intrinsics.checkNotNullExpressionValue(obj, "next(...)");
                            String s = (String) obj;
                            // Only keys that split into exactly three parts are parsed. Keys are
                            // always built that way in processSchedule.
                            if (StringsKt.split(s, new String[]{"-"}, false, 0).size() == 3) {
                                dates.add(new LocalDate(Integer.parseInt(StringsKt.split(s, new String[]{"-"}, false,
                                         0).get(2)), Integer.parseInt(StringsKt.split(s,
                                        new String[]{"-"}, false, 0).get(1)) + 1,
                                        Integer.parseInt(StringsKt.split(s, new String[]{"-"}, false, 0).get(0))));
                            }
                        }

                        // The calendar's marked dates are replaced as a whole, and only when at
                        // least one date was parsed.
                        if (calendarModel != null && dates.size() > 0) {
                            calendarModel.dates = (dates);
                        }

                        // This is reached only after a successful response produced a non-empty
                        // map.
                        getProgressVisible().setValue(true);

                    }
                }
            });

        }
    }

    /**
     * This empties the pending checkbox selection in place and then signals a refresh. The applied
     * selectedTypes and filterLabel are not changed here.
     */
    public final void clearTypeFilters(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (typeFilters.getValue() != null) {
            Object filters = typeFilters.getValue();
            Intrinsics.checkNotNull(filters);
            ((ArrayList) filters).clear();
        }

        refreshTrigger.setValue(true);
    }

    public final MutableLiveData<Boolean> getRefreshTrigger() {
        return refreshTrigger;
    }

    public final CalendarModel getCalendarModel() {
        return calendarModel;
    }

    public final Context getContext() {
        return context;
    }

    public final MutableLiveData<String> getFilterLabel() {
        return filterLabel;
    }

    public final MutableLiveData<ArrayList<String>> getSelectedTypes() {
        return selectedTypes;
    }

    public final CollapseCalendarView.DateSelectionListener getDateSelectionListener() {
        return dateSelectionListener;
    }


    public final MutableLiveData<Boolean> getProgressVisible() {
        return this.progressVisible;
    }

    /**
     * This uses the same lookup as the end of processSchedule and reads only the cached map, with
     * no request. The date listener uses it for picks inside the loaded range.
     */
    public final ScheduledEntitiesModel getSelectedDayEvents() {
        return eventsByDate != null && eventsByDate.size() > 0 && calendarModel != null && calendarModel.getSelectedDate() != null && eventsByDate.containsKey(calendarModel.getSelectedDate() .getDayOfMonth() + "-" + (calendarModel.getSelectedDate() .getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate() .getYear()) && eventsByDate.get(calendarModel.getSelectedDate() .getDayOfMonth() + "-" + (calendarModel.getSelectedDate().getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate() .getYear()) != null ? (ScheduledEntitiesModel) eventsByDate.get( calendarModel.getSelectedDate().getDayOfMonth() + "-" + (calendarModel.getSelectedDate().getMonthOfYear() - 1) + "-" + calendarModel.getSelectedDate() .getYear()) : new ScheduledEntitiesModel();
    }

    public final MutableLiveData<ScheduledEntitiesModel> getScheduleLiveData() {
        return this.scheduleLiveData;
    }

    /**
     * The raw map itself is returned, so changes made by the caller change this view model's
     * cache.
     */
    public final HashMap getEventsByDate() {
        return eventsByDate;
    }

    public final MutableLiveData<Boolean> getHasSelectedDate() {
        return hasSelectedDate;
    }


    /**
     * A checked button adds its tag once, so repeated checks create no duplicates, and an
     * unchecked one removes it. Null buttons, null tags and tags other than the four listed are
     * ignored.
     */
    public final void onTypeFilterChanged(CompoundButton button, boolean isChecked) {
        if (button != null && button.getTag() != null) {
            switch (button.getTag().toString()) {
                case "TASK":
                    // The pending list is assumed non-null here. It starts as an empty list and is
                    // only cleared, never set to null, in this class.
                    if (!((ArrayList) this.typeFilters.getValue()).contains("TASK") && isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).add("TASK");
                    } else if (!isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).remove("TASK");
                    }
                    break;
                case "CHECKLIST":
                    if (!((ArrayList) this.typeFilters.getValue()).contains("CHECKLIST") && isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).add("CHECKLIST");
                    } else if (!isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).remove("CHECKLIST");
                    }
                    break;
                case "EVENT":
                    if (!((ArrayList) this.typeFilters.getValue()).contains("EVENT") && isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).add("EVENT");
                    } else if (!isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).remove("EVENT");
                    }
                    break;
                case "TOWNHALL":
                    if (!((ArrayList) this.typeFilters.getValue()).contains("TOWNHALL") && isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).add("TOWNHALL");
                    } else if (!isChecked) {
                        ((ArrayList) this.typeFilters.getValue()).remove("TOWNHALL");
                    }
                    break;
            }
        }
    }


    /**
     * If a filter is applied, this resets both lists and the label to "ALL" without firing
     * refreshTrigger. If none is applied, it only clears pending choices and fires refreshTrigger.
     */
    public final void onAllFilterClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.selectedTypes.getValue() != null && ((ArrayList) this.selectedTypes.getValue()).size() > 0) {
            if (this.typeFilters.getValue() != null && ((ArrayList) this.typeFilters.getValue()).size() > 0) {
                ((ArrayList) this.typeFilters.getValue()).clear();
            }

            this.selectedTypes.setValue(new ArrayList());
            this.filterLabel.setValue("ALL");
        } else {
            if (this.typeFilters.getValue() != null && ((ArrayList) this.typeFilters.getValue()).size() > 0) {
                ((ArrayList) this.typeFilters.getValue()).clear();
            }

            this.refreshTrigger.setValue(true);
        }
    }

    /**
     * This turns the pending checkbox selection into the applied filter and label, then clears the
     * pending list and signals a refresh through clearTypeFilters.
     */
    public final void onApplyFilter(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ArrayList) this.selectedTypes.getValue()).clear();
        if (this.typeFilters.getValue() != null && ((ArrayList) this.typeFilters.getValue()).size() > 0) {
            // A separate copy is needed, because clearTypeFilters empties the pending list right
            // after. Sharing that list would wipe the applied types too.
            ArrayList list = new ArrayList();
            list.addAll((Collection) this.typeFilters.getValue());
            this.selectedTypes.setValue(new ArrayList(list));
            // The list's toString is stripped of spaces and brackets. For example, [TASK, EVENT]
            // prints as "[TASK, EVENT]" and becomes the label "TASK,EVENT".
            this.filterLabel.setValue(
                    StringsKt.replace(StringsKt.replace(StringsKt.replace(((ArrayList) this.selectedTypes.getValue()).toString(),
                            " ", "", false), "[", "", false),
                            "]", "", false));
            this.clearTypeFilters(view);
        } else {
            // No pending types means the filter goes back to everything, with an empty applied
            // list and the label "ALL".
            this.selectedTypes.setValue(new ArrayList());
            this.filterLabel.setValue("ALL");
            this.clearTypeFilters(view);
        }
    }


    /**
     * This opens the detail screen that matches the row. TASK, CHECKLIST and TOWNHALL are chosen
     * by type, and the rest by subType. Every intent carries the list position and "myschedule" as
     * its origin.
     */
    public final void openScheduleItem(View view, int position, ScheduleEntity scheduledEntityModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(scheduledEntityModel, "scheduledEntityModel");
        Intent intent;
        // The type comparisons here are case-sensitive, unlike the BROADCAST check in
        // processSchedule.
        if (scheduledEntityModel.getType() != null && StringsKt.equals(scheduledEntityModel.getType(),
                "TASK", false)) {
            intent = new Intent(view.getContext(), ConnectSingleTaskActivity.class);
            intent.putExtra("createMode", false);
            intent.putExtra("from", "myschedule");
            intent.putExtra("streamId", scheduledEntityModel.getStreamId());
            intent.putExtra("position", position);
            view.getContext().startActivity(intent);
        } else if (scheduledEntityModel.getType() != null && StringsKt.equals(scheduledEntityModel.getType(),
                "CHECKLIST", false)) {
            intent = new Intent(view.getContext(), ConnectSingleTaskActivity.class);
            intent.putExtra("createMode", false);
            intent.putExtra("from", "myschedule");
            intent.putExtra("streamId", scheduledEntityModel.getStreamId());
            // Checklists open the same task screen as tasks, with the checklist id and a CHECKLIST
            // task type added.
            intent.putExtra("checklist", scheduledEntityModel.getId());
            intent.putExtra("taskType", "CHECKLIST");
            intent.putExtra("position", position);
            view.getContext().startActivity(intent);
        } else if (scheduledEntityModel.getType() != null && StringsKt.equals(scheduledEntityModel.getType(),
                "TOWNHALL", false)) {
            intent = new Intent(view.getContext(), TownhallDetailActivity.class);
            intent.putExtra("id", scheduledEntityModel.getId());
            intent.putExtra("name", scheduledEntityModel.getTitle());
            intent.putExtra("from", "myschedule");
            if (scheduledEntityModel.getUser() != null) {
                UserDetailsMainModel user = scheduledEntityModel.getUser();
                Intrinsics.checkNotNull(user);
                // The author name and id are passed only when the entity has a user whose id is
                // not blank.
                if (!TextUtils2.isBlank(user.getId())) {
                    user = scheduledEntityModel.getUser();
                    Intrinsics.checkNotNull(user);
                    intent.putExtra("authorName", user.getName());
                    user = scheduledEntityModel.getUser();
                    Intrinsics.checkNotNull(user);
                    intent.putExtra("authorId", user.getId());
                }
            }

            intent.putExtra("position", position);
            view.getContext().startActivity(intent);
        } else if (scheduledEntityModel.getSubType() != null) {
            switch (scheduledEntityModel.getSubType()) {
                case "EVENT":
                    intent = new Intent(view.getContext(), ConnectEventSingleViewActivity.class);
                    intent.putExtra("createMode", false);
                    intent.putExtra("from", "myschedule");
                    intent.putExtra("streamId", scheduledEntityModel.getStreamId());
                    intent.putExtra("position", position);
                    view.getContext().startActivity(intent);
                    break;
                case "MEETING_EVENT":
                    intent = new Intent(view.getContext(), ConnectMeetingEventActivity.class);
                    intent.putExtra("createMode", false);
                    intent.putExtra("from", "myschedule");
                    intent.putExtra("streamId", scheduledEntityModel.getStreamId());
                    intent.putExtra("position", position);
                    view.getContext().startActivity(intent);
                    break;
                // Both subtypes open the same redirect screen with identical extras.
                case "ZOOM_MEETING":
                case "MSMEETING":
                    intent = new Intent(view.getContext(), BroadcastRedirectActivity.class);
                    intent.putExtra("createMode", false);
                    intent.putExtra("from", "myschedule");
                    intent.putExtra("streamId", scheduledEntityModel.getStreamId());
                    intent.putExtra("position", position);
                    view.getContext().startActivity(intent);
                    break;
                case "SHOWTIME_EVENT":
                    intent = new Intent(view.getContext(), ConnectShowtimeEventActivity.class);
                    intent.putExtra("createMode", false);
                    intent.putExtra("from", "myschedule");
                    intent.putExtra("streamId", scheduledEntityModel.getStreamId());
                    intent.putExtra("position", position);
                    view.getContext().startActivity(intent);
            }
        }
    }

    public final void setCalendarModel(CalendarModel calendarModel) {
        this.calendarModel = calendarModel;
    }

    /**
     * setMaxDate and setMinDate must both run before loadSchedule or any date pick, because those
     * dereference the bounds directly.
     */
    public final void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public final void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    /**
     * This is a stateless helper that fills a single schedule row's views from one entity. Each
     * method leaves the view unchanged when given null data.
     */
    public static final class ScheduleBinder {

        private ScheduleBinder() {
        }

        /**
         * For EVENT, this shows "all day" or a time range. For CHECKLIST, it shows a labelled
         * name. For other types, it shows the partition name, or a muted "no partition" text when
         * there is none.
         */
        public final void bindScheduleText(CustomTextView textView, ScheduleEntity scheduledEntityModel) {
            Intrinsics.checkNotNullParameter(textView, "textView");
            if (scheduledEntityModel != null) {
                // The normal text colour is set first, so a view that previously showed the muted
                // colour is restored. The no-partition branch overrides it again.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.scheduleText));
                if (StringsKt.equals(scheduledEntityModel.getType(), "EVENT", false)) {
                    if (StringsKt.equals(scheduledEntityModel.getAllDay(), "true", false)) {
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.allDay));
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // This uses a 12-hour clock with a marker. For example, a start of 9:05
                        // and an end of 17:30 give "09:05 AM - 05:30 PM", with the marker text
                        // depending on the default locale.
                        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
                        String s = "";
                        // The start part is shown only when a timestamp exists. Without one, the
                        // text begins with " - " followed by the end time.
                        if (scheduledEntityModel.getTimestamp() != null) {
                            calendar.set(1, scheduledEntityModel.getYear());
                            calendar.set(2, scheduledEntityModel.getMonth() - 1);
                            calendar.set(5, scheduledEntityModel.getDay());
                            calendar.set(11, scheduledEntityModel.getHour());
                            calendar.set(12, scheduledEntityModel.getMinute());
                            s = format.format(calendar.getTime());
                        }

                        // The same Calendar is reused for the end. Every field that is formatted
                        // is overwritten, so no start value leaks into the end text.
                        if (scheduledEntityModel.getEndDate() != null) {
                            calendar.set(1, scheduledEntityModel.getEndYear());
                            calendar.set(2, scheduledEntityModel.getEndMonth() - 1);
                            calendar.set(5, scheduledEntityModel.getEndDay());
                            calendar.set(11, scheduledEntityModel.getEndHour());
                            calendar.set(12, scheduledEntityModel.getEndMinute());
                            s = s + " - " + format.format(calendar.getTime());
                        }

                        textView.setText(s);
                    }
                } else if (StringsKt.equals(scheduledEntityModel.getType(), "CHECKLIST", false)) {
                    // A blank checklist name leaves the previous text on the view, although its
                    // colour has already been reset.
                    if (!TextUtils2.isBlank(scheduledEntityModel.getName())) {
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.checklist) + ": " + scheduledEntityModel.getName());
                    }
                } else if (scheduledEntityModel.getPartition() != null && scheduledEntityModel.getPartition().getName() != null) {
                    // A non-null partition name is shown as is, in the normal colour.
                    textView.setText(scheduledEntityModel.getPartition().getName());
                } else {
                    // The muted colour marks entries with no partition.
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.scheduleTextMuted));
                    textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.noPartition));
                }

            }
        }

        /**
         * Only EVENT and TOWNHALL rows get a background colour. Other types keep whatever
         * background the view already had.
         */
        public final void bindScheduleBackground(CustomTextView textView, ScheduleEntity scheduledEntityModel) {
            Intrinsics.checkNotNullParameter(textView, "textView");
            if (scheduledEntityModel != null) {
                if (StringsKt.equals(scheduledEntityModel.getType(), "EVENT", false)) {
                    if (StringsKt.equals(scheduledEntityModel.getSubType(), "EVENT", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.eventBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "MEETING_EVENT", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.meetingEventBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "SHOWTIME_EVENT", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.showtimeBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "BROADCAST", false)) {
                        // BROADCAST shares the showtime background colour.
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.showtimeBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "MSMEETING", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.msMeetingBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "ZOOM_MEETING", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.zoomMeetingBackground));
                    } else if (StringsKt.equals(scheduledEntityModel.getSubType(), "ZOHOCONFERENCE", false)) {
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.conferenceBackground));
                    } else {
                        // Any other or missing event subtype falls back to the plain event
                        // background.
                        textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.eventBackground));
                    }
                } else if (StringsKt.equals(scheduledEntityModel.getType(), "TOWNHALL", false)) {
                    textView.setBgColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), ResIdsGroupD.townhallBackground));
                }

            }
        }

        /**
         * This sets a start-side icon and a localized label for the given subtype. A null type
         * leaves the view as it is.
         */
        public final void bindScheduleIcon(CustomTextView textView, String type) {
            Intrinsics.checkNotNullParameter(textView, "textView");
            if (type != null) {
                switch (type) {
                    case "SHOWTIME_EVENT":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icShowtime), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.showtime));
                        break;
                    case "ZOOM_MEETING":
                        // The zoom and broadcast icons are tinted with the iconTint colour. The
                        // other icons are used untinted.
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icZoomMeeting), Color.parseColor(AppUtils.getColorHex(textView.getContext(), ResIdsGroupD.iconTint))), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.meeting));
                        break;
                    case "MSMEETING":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icMsMeeting), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.msMeeting));
                        break;
                    case "MEETING_EVENT":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icMeetingEvent), null, null, null);
                        // Meeting events, zoom meetings and broadcasts all show the same "meeting"
                        // label.
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.meeting));
                        break;
                    case "BROADCAST":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icBroadcast), Color.parseColor(AppUtils.getColorHex(textView.getContext(), ResIdsGroupD.iconTint))), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.meeting));
                        break;
                    case "ZOHOCONFERENCE":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icConference), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.conference));
                        break;
                    case "EVENT":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icEvent), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.event));
                        break;
                    case "TOWNHALL":
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), DrawableIds.icTownhall), null, null, null);
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.townhall));
                        break;
                    // An unknown type gets the event label but no change of icon, so any icon
                    // already on the view stays.
                    default:
                        textView.setText(new AppUtils().localizeModuleNames(textView.getContext(), ResourceIds.event));
                }

            }
        }

    }

}
